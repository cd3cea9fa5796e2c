/*
 * Carries the inputs for a maximum-bet lookup as a mutable holder whose setters and getters store
 * and return values unchanged.
 */
package com.ixtania.bean;

/**
 * Request parameters for a maximum-bet lookup. The fields are package-private and writable from
 * anywhere in com.ixtania.bean.
 */
public class EEOB_BetMaxMoneyParam {

    /**
     * The int fields default to 0 when never set, which a receiver cannot tell apart from an
     * explicit 0.
     */
    int deviceType;
    String marketId;
    String matchId;
    int matchType;
    /**
     * A boxed Double, so unlike the int fields it is null until set rather than 0. Unboxing it
     * while it is null throws a NullPointerException.
     */
    Double oddsValue;
    int openMiltSingle;
    String playId;
    String playOptionId;

    public int getDeviceType() {
        return deviceType;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public Double getOddsValue() {
        return oddsValue;
    }

    public int getOpenMiltSingle() {
        return openMiltSingle;
    }

    public String getPlayId() {
        return playId;
    }

    public String getPlayOptionId() {
        return playOptionId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setOddsValue(Double oddsValue) {
        this.oddsValue = oddsValue;
    }

    public void setOpenMiltSingle(int openMiltSingle) {
        this.openMiltSingle = openMiltSingle;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayOptionId(String playOptionId) {
        this.playOptionId = playOptionId;
    }
}
