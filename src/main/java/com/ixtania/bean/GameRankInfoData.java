/*
 * Groups the data for a game ranking screen: three RankLadder boards, an OperCoin, lists of
 * OperCoinBetting records and PrizeConfig entries, and a long currentTimeMillis that arrives with
 * them. It is Serializable and has plain accessors. The lists are handed out and stored by
 * reference, with no copy, so edits through a getter change this object.
 */
package com.ixtania.bean;

import java.io.Serializable;
import java.util.List;

public class GameRankInfoData implements Serializable {
    /**
     * A stored value only; this class never compares it with the device clock.
     */
    long currentTimeMillis;
    RankLadder fragmentUseBoard;
    RankLadder goldGetBoard;
    RankLadder goldUseBoard;
    OperCoin operCoin;
    /**
     * Stays null until set; there is no empty-list default.
     */
    List<OperCoinBetting> operCoinBettings;
    List<PrizeConfig> prizeConfig;

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public RankLadder getFragmentUseBoard() {
        return fragmentUseBoard;
    }

    public RankLadder getGoldGetBoard() {
        return goldGetBoard;
    }

    public RankLadder getGoldUseBoard() {
        return goldUseBoard;
    }

    public OperCoin getOperCoin() {
        return operCoin;
    }

    public List<OperCoinBetting> getOperCoinBettings() {
        return operCoinBettings;
    }

    public List<PrizeConfig> getPrizeConfig() {
        return prizeConfig;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setFragmentUseBoard(RankLadder fragmentUseBoard) {
        this.fragmentUseBoard = fragmentUseBoard;
    }

    public void setGoldGetBoard(RankLadder goldGetBoard) {
        this.goldGetBoard = goldGetBoard;
    }

    public void setGoldUseBoard(RankLadder goldUseBoard) {
        this.goldUseBoard = goldUseBoard;
    }

    public void setOperCoin(OperCoin operCoin) {
        this.operCoin = operCoin;
    }

    public void setOperCoinBettings(List<OperCoinBetting> operCoinBettings) {
        this.operCoinBettings = operCoinBettings;
    }

    public void setPrizeConfig(List<PrizeConfig> prizeConfig) {
        this.prizeConfig = prizeConfig;
    }

}
