/*
 * Holds one child entry of a top navigation menu and can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor move eighteen values in one fixed order that
 * both sides must share. ViewType, is88 and appNavigationNameEn are not in that sequence, so a
 * copy rebuilt from a Parcel has them at their defaults: getViewType then gives "", is88() gives
 * false and getAppNavigationNameEn gives null. Two getters add logic: getViewType turns null or
 * empty into "", and is88 tests for exactly 1.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 顶部导航-子数据
 */
public class NavigationChild implements Parcelable {

    /**
     * Read only through getViewType, which replaces null with an empty string.
     */
    private String ViewType;

    /**
     * Only 1 counts as true in is88(); 0, 2 or any other value gives false.
     */
    private int is88; // 是否为88投注   1=是

    private int navigationId;
    private int projectId;

    private int h;
    private String remark;
    private String urlLink;
    private String webNavigationName;
    private int parentId;
    private int orderNum;
    private String target;
    private String appImgUrl;
    private String pcImgUrl;
    private String iconUrl;
    private String iconHighlightUrl;
    private String gameTypeId;
    private String appNavigationName;
    private String appNavigationNameEn;
    private String lg;
    private String ct;

    private int w;

    // 为空时返回空字符串
    public String getViewType() {
        // Writes the empty string back into the field, so after the first call the field itself is
        // no longer null, not just the return value.
        if (TextUtils.isEmpty(ViewType)) ViewType = "";
        return ViewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.navigationId);
        dest.writeInt(this.projectId);
        dest.writeString(this.gameTypeId);
        dest.writeString(this.appNavigationName);
        dest.writeString(this.webNavigationName);
        dest.writeInt(this.parentId);
        dest.writeInt(this.orderNum);
        dest.writeString(this.urlLink);
        dest.writeString(this.target);
        dest.writeString(this.appImgUrl);
        dest.writeString(this.pcImgUrl);
        dest.writeString(this.remark);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconHighlightUrl);
        dest.writeString(this.lg);
        dest.writeString(this.ct);
        // w is written before h, and the constructor reads them in that same order.
        dest.writeInt(this.w);
        dest.writeInt(this.h);
    }

    /**
     * Empty constructor for building an instance and filling it with setters.
     */
    public NavigationChild() {
    }

    /**
     * Reads the same eighteen values in the order writeToParcel wrote them; fields that were not
     * written keep their Java defaults (0 or null).
     */
    protected NavigationChild(Parcel in) {
        this.navigationId = in.readInt();
        this.projectId = in.readInt();
        this.gameTypeId = in.readString();
        this.appNavigationName = in.readString();
        this.webNavigationName = in.readString();
        this.parentId = in.readInt();
        this.orderNum = in.readInt();
        this.urlLink = in.readString();
        this.target = in.readString();
        this.appImgUrl = in.readString();
        this.pcImgUrl = in.readString();
        this.remark = in.readString();
        this.iconUrl = in.readString();
        this.iconHighlightUrl = in.readString();
        this.lg = in.readString();
        this.ct = in.readString();
        this.w = in.readInt();
        this.h = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild NavigationChild objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<NavigationChild> CREATOR = new Parcelable.Creator<NavigationChild>() {
        @Override
        public NavigationChild createFromParcel(Parcel source) {
            return new NavigationChild(source);
        }

        @Override
        public NavigationChild[] newArray(int size) {
            return new NavigationChild[size];
        }
    };

    public String getAppImgUrl() {
        return appImgUrl;
    }

    public String getAppNavigationName() {
        return appNavigationName;
    }

    public String getAppNavigationNameEn() {
        return appNavigationNameEn;
    }

    public String getCt() {
        return ct;
    }

    public String getGameTypeId() {
        return gameTypeId;
    }

    public int getH() {
        return h;
    }

    public String getIconHighlightUrl() {
        return iconHighlightUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLg() {
        return lg;
    }

    public int getNavigationId() {
        return navigationId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPcImgUrl() {
        return pcImgUrl;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTarget() {
        return target;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public int getW() {
        return w;
    }

    public String getWebNavigationName() {
        return webNavigationName;
    }

    // 是否为88投注，1= 是
    public boolean is88() {
        return is88 == 1;
    }

    public void setAppImgUrl(String appImgUrl) {
        this.appImgUrl = appImgUrl;
    }

    public void setAppNavigationName(String appNavigationName) {
        this.appNavigationName = appNavigationName;
    }

    public void setAppNavigationNameEn(String appNavigationNameEn) {
        this.appNavigationNameEn = appNavigationNameEn;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setGameTypeId(String gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setIconHighlightUrl(String iconHighlightUrl) {
        this.iconHighlightUrl = iconHighlightUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIs88(int is88) {
        this.is88 = is88;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public void setNavigationId(int navigationId) {
        this.navigationId = navigationId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPcImgUrl(String pcImgUrl) {
        this.pcImgUrl = pcImgUrl;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    /**
     * Stores null or empty unchanged; getViewType converts it to "" on the next read.
     */
    public void setViewType(String ViewType) {
        this.ViewType = ViewType;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setWebNavigationName(String webNavigationName) {
        this.webNavigationName = webNavigationName;
    }
}
