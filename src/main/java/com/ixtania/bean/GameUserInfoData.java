/*
 * Holds a game user's account figures: an id, a member id, an agent id, gold and away amounts,
 * remaining time, a skip-coin game id and a username. There are plain getters and setters only.
 * Nothing is validated; int fields stay 0 and String fields stay null until set.
 */
package com.ixtania.bean;

public class GameUserInfoData {
    int agentId;
    int awayAmount;
    int goldAmount;
    /**
     * id is an int while memberId is a String; they are separate fields, and nothing here keeps
     * them in step.
     */
    int id;
    /**
     * A bare int; this class does no unit conversion or countdown.
     */
    int remainTime;
    int skipCoinGameId;
    String memberId;
    String username;

    public                      int extraA, extraB, extraC, extraD, extraE, extraF, extraG, extraH, extraI, extraJ;
    public                      int extraK, extraL, extraM, extraN, extraO, extraP, extraQ, extraR, extraS, extraT;
    public                      int extraU, extraV, extraW, extraX, extraY, extraZ;

    public int getAgentId() {
        return agentId;
    }

    public int getAwayAmount() {
        return awayAmount;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public int getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getSkipCoinGameId() {
        return skipCoinGameId;
    }

    public String getUsername() {
        return username;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAwayAmount(int awayAmount) {
        this.awayAmount = awayAmount;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setSkipCoinGameId(int skipCoinGameId) {
        this.skipCoinGameId = skipCoinGameId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
