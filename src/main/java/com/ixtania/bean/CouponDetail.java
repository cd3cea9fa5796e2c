/*
 * Plain data holder for a coupon's detail fields: thirteen private fields, each with a getter and
 * setter that store and return the value unchanged, with no validation or defaults. Fields that
 * are never set stay at Java defaults: null for the strings, 0 for the ints and the float, and
 * false for useWeek.
 */
package com.ixtania.bean;

public class CouponDetail {
    private String coinOrderNo;
    private int couponWeekNum;
    private int couponWithdrawalTimes;
    /**
     * depositAmount is a float, so amounts are held in binary; for example 0.1 is stored as the
     * nearest float value, not exactly.
     */
    private float depositAmount;
    private String description;
    /**
     * expireTime is kept as a String, so any parsing or comparison of the time happens outside
     * this class.
     */
    private String expireTime;
    private String img;
    private String imgDetail;
    private String orderAndType;
    private int popularity;
    private String title;
    /**
     * useWeek and useWeekNum are separate fields; nothing here ties the flag to the count.
     */
    private boolean useWeek;
    private int useWeekNum;

    public String getCoinOrderNo() {
        return coinOrderNo;
    }

    public int getCouponWeekNum() {
        return couponWeekNum;
    }

    public int getCouponWithdrawalTimes() {
        return couponWithdrawalTimes;
    }

    public float getDepositAmount() {
        return depositAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getImg() {
        return img;
    }

    public String getImgDetail() {
        return imgDetail;
    }

    public String getOrderAndType() {
        return orderAndType;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getTitle() {
        return title;
    }

    public int getUseWeekNum() {
        return useWeekNum;
    }

    /**
     * The boolean getter uses the is prefix, so under JavaBeans naming it exposes the property
     * useWeek.
     */
    public boolean isUseWeek() {
        return useWeek;
    }

    public void setCoinOrderNo(String coinOrderNo) {
        this.coinOrderNo = coinOrderNo;
    }

    public void setCouponWeekNum(int couponWeekNum) {
        this.couponWeekNum = couponWeekNum;
    }

    public void setCouponWithdrawalTimes(int couponWithdrawalTimes) {
        this.couponWithdrawalTimes = couponWithdrawalTimes;
    }

    public void setDepositAmount(float depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgDetail(String imgDetail) {
        this.imgDetail = imgDetail;
    }

    public void setOrderAndType(String orderAndType) {
        this.orderAndType = orderAndType;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseWeek(boolean useWeek) {
        this.useWeek = useWeek;
    }

    public void setUseWeekNum(int useWeekNum) {
        this.useWeekNum = useWeekNum;
    }

}
