/*
 * Holds one prize configuration entry: the strings extra1, extra3 and rankString alongside the
 * ints extra2, odds, quantity and type. Each field has a plain getter and setter with no
 * validation, so unset fields read as null or zero.
 */
package com.ixtania.bean;

public class PrizeConfig {

    String extra1;
    String rankString;
    /**
     * Unlike extra1 and extra3, extra2 is an int, so its getter and setter take and return int.
     */
    int extra2;
    String extra3;
    int odds;
    int quantity;
    int type;

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getRankString() {
        return rankString;
    }

    public void setRankString(String rankString) {
        this.rankString = rankString;
    }

    public int getExtra2() {
        return extra2;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public int getOdds() {
        return odds;
    }

    public void setOdds(int odds) {
        this.odds = odds;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
