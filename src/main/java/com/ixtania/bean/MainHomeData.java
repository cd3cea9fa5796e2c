/*
 * Describes one row of the home list: itemTypes picks the row kind by a Type key, and the other
 * fields carry that row's ads, banner lists, title flag and horizontal scroll position and offset.
 * Most setters return this, so a row can be built in one chained expression. setHorizontalOffset
 * and setBannerLoopState return void and must be called as separate statements.
 */
package com.ixtania.bean;

import java.util.List;

/***
 *  首页各种不同类型数据Bean
 */
public class MainHomeData {

    /**
     * -1000 equals no Type key (those run from 0 to 13), so a row has no valid kind until
     * setItemTypes is called.
     */
    private int itemTypes = -1000; // 类型
    private boolean needPlateTitle; // 是否需要标题
    private AdvertData.ChildBean commAd; // 通用广告实体类

    private List<AdvertData.ChildBean> commBanner; // 通用广告列表实体类
    private List<AdvertData.ChildBean> roundBannerData; // 中路轮播数据
    private List<AdvertData.ChildBean> recreationList;
    private int horizontalPosition;
    private boolean hasBannerTop;//是否有TopBanner
    private int diffCount;
    private int horizontalOffset;
    private int bannerLoopState;

    public int getBannerLoopState() {
        return bannerLoopState;
    }

    /**
     * Returns this for chaining, e.g. new
     * MainHomeData().setItemTypes(Type.HOME_BANNER.getKey()).setCommAd(ad).
     */
    public MainHomeData setCommAd(AdvertData.ChildBean commAd) {
        this.commAd = commAd;
        return this;
    }

    public AdvertData.ChildBean getCommAd() {
        return commAd;
    }

    public MainHomeData setCommBanner(List<AdvertData.ChildBean> commBanner) {
        this.commBanner = commBanner;
        return this;
    }

    public List<AdvertData.ChildBean> getCommBanner() {
        return commBanner;
    }

    public boolean isNeedPlateTitle() {
        return needPlateTitle;
    }

    public MainHomeData setNeedPlateTitle(boolean needPlateTitle) {
        this.needPlateTitle = needPlateTitle;
        return this;
    }

    public int getItemTypes() {
        return itemTypes;
    }

    public MainHomeData setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public MainHomeData setHasBannerTop(boolean hasBannerTop) {
        this.hasBannerTop = hasBannerTop;
        return this;
    }

    public boolean isHasBannerTop() {
        return hasBannerTop;
    }

    public MainHomeData setDiffCount(int diffCount) {
        this.diffCount = diffCount;
        return this;
    }

    public int getDiffCount() {
        return diffCount;
    }

    public MainHomeData setHorizontalPosition(int horizontalPosition) {
        this.horizontalPosition = horizontalPosition;
        return this;
    }

    public int getHorizontalPosition() {
        return horizontalPosition;
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    /**
     * Returns void, unlike the setters above, so it cannot sit in a chain.
     */
    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public void setBannerLoopState(int bannerLoopState) {
        this.bannerLoopState = bannerLoopState;
    }

    public MainHomeData setRoundBannerData(List<AdvertData.ChildBean> roundBannerData) {
        this.roundBannerData = roundBannerData;
        return this;
    }

    public List<AdvertData.ChildBean> getRoundBannerData() {
        return roundBannerData;
    }

    public MainHomeData setRecreationList(List<AdvertData.ChildBean> recreationList) {
        this.recreationList = recreationList;
        return this;
    }

    public List<AdvertData.ChildBean> getRecreationList() {
        return recreationList;
    }

    /**
     * Row kinds with explicit int keys stored in itemTypes. The keys currently equal the ordinals,
     * 占位 at 0 through HOME_TOP_NORMAL at 13, but comparing with getKey() keeps stored values
     * stable if constants are reordered.
     */
    public enum Type {
        占位(0),
        /***
         *  首页轮播图
         */
        HOME_BANNER(1),
        HOME_SUBCATEGORY(2),
        HOME_PLATE_ONE(3),
        HOME_PLATE_TWO(4),
        /***
         * 快速分类
         */
        HOME_CLASSIFY_AD(5),
        /***
         *  中部轮播
         */
        HOME_ROUND_BANNER(6),
        /***
         *  热门联赛
         */
        HOME_HOT_LIST(7),
        /***
         *  娱乐城
         */
        RECREATION_LIST(8),
        HOME_PLATE_THREE(9),
        HOME_PLATE_FOUR(10),
        HOME_PLATE_FIVE(11),
        HOME_TOP_ONE(12),
        HOME_TOP_NORMAL(13);
        /**
         * Set by the constructor from each constant's declared number.
         */
        int key;

        public int getKey() {
            return key;
        }

        Type(int key) {
            this.key = key;
        }
    }

}
