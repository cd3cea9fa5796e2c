package com.ixtania.bean;

/**
 * The fields are package-private, so besides the setters any class in com.ixtania.bean can write
 * them directly. minBet, orderMaxPay and seriesOdds are numbers held as text. Callers must parse
 * them and handle null or non-numeric values.
 */
public class EEOB_BetMaxMoneyData {

    /**
     * code is a primitive int and reads 0 when never set.
     */
    int code;
    String globalId;
    String minBet;
    String orderMaxPay;
    String playId;
    String playOptionsId;
    String seriesOdds;
    String type;

    public int getCode() {
        return code;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getMinBet() {
        return minBet;
    }

    public String getOrderMaxPay() {
        return orderMaxPay;
    }

    public String getPlayId() {
        return playId;
    }

    public String getPlayOptionsId() {
        return playOptionsId;
    }

    public String getSeriesOdds() {
        return seriesOdds;
    }

    public String getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setMinBet(String minBet) {
        this.minBet = minBet;
    }

    public void setOrderMaxPay(String orderMaxPay) {
        this.orderMaxPay = orderMaxPay;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayOptionsId(String playOptionsId) {
        this.playOptionsId = playOptionsId;
    }

    public void setSeriesOdds(String seriesOdds) {
        this.seriesOdds = seriesOdds;
    }

    public void setType(String type) {
        this.type = type;
    }
}
