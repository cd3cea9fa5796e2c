/*
 * One entry in a list of bet information, with game, league, bet name and content, odds, and
 * several codes. Every field is plain data set and read through setters and getters with no checks
 * or conversion. Odds are held as a String, so the value keeps the exact text it was given. Both
 * an int state and a String status are stored, and each is set on its own.
 */
package com.ixtania.bean;

/**
 * @Title: BetOddsNewDTO
 * @Description: 投注信息列表
 */
public class BetOddsNewDTO {
    private String betContent;
    private String betName;
    private String gameId;
    private String league;
    private String odds;
    private int state;
    private String status;
    private String sx;
    private String vid;
    private String vs;

    public String getBetContent() {
        return betContent;
    }

    public String getBetName() {
        return betName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getLeague() {
        return league;
    }

    public String getOdds() {
        return odds;
    }

    /**
     * state is an int, while status below is a separate String field; setting one does not change
     * the other.
     */
    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getSx() {
        return sx;
    }

    public String getVid() {
        return vid;
    }

    public String getVs() {
        return vs;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public void setBetName(String betName) {
        this.betName = betName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSx(String sx) {
        this.sx = sx;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }
}
