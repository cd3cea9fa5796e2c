/*
 * Plain holder for one leaderboard entry: member and record ids, lottery type, site, an untyped
 * params value, a long quantity and a user name.
 */
package com.ixtania.bean;

/**
 * 排行榜数据
 */
public class RankLadder {
    /**
     * Fields have no access modifier, so any class in com.ixtania.bean can read or write them
     * directly, not only through the getters.
     */
    int memberId;
    int lotteryType;
    int id;
    int site;
    /**
     * Declared as Object, so callers must check its runtime type before casting.
     */
    Object params;
    /**
     * A long, so values beyond the int range are held without overflow.
     */
    long quantity;
    String userName;

    public int getId() {
        return id;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public int getMemberId() {
        return memberId;
    }

    public Object getParams() {
        return params;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getSite() {
        return site;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
