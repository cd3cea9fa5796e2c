/*
 * Parameters for an auto-bet task: the game id, how many bets to place in total, and a bet payload
 * of any type.
 */
package com.ixtania.bean;

/**
 * @Title: AutoBetParam
 * @Description: 自动盘的参数
 */
public class AutoBetParam {
    private int gameId = 0;
    private int betTotalCount = 0;
    private Object betParam = null;
    /**
     * transient keeps the attached GameInfoData out of serializers that honour the keyword, while
     * the other fields travel with the object.
     */
    public transient GameInfoData gameInfoData;

    public AutoBetParam() {
    }

    public int getBetTotalCount() {
        return betTotalCount;
    }

    public void setBetTotalCount(int betTotalCount) {
        this.betTotalCount = betTotalCount;
    }

    public Object getBetParam() {
        return betParam;
    }

    public void setBetParam(Object betParam) {
        this.betParam = betParam;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
