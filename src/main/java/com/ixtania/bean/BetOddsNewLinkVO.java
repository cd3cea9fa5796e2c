/*
 * Describes one bet selection: game id, odds, match type, market codes, bet content, extra bet
 * data and bet name, all as Strings. It can be built empty and filled through setters, or built in
 * one step with the eight-argument constructor. The getters return the fields as stored, with no
 * parsing or checks.
 */
package com.ixtania.bean;

/**
 * @Title: BetOddsNewLinkVO
 * @Description: 投注信息列表
 */
public class BetOddsNewLinkVO {
    private String gid;
    private String odds;
    private String matchType;
    private String pkCode;
    private String pkType;
    private String betContent;
    private String betExtend;
    private String betName;

    /**
     * Leaves every field null until its setter is called.
     */
    public BetOddsNewLinkVO( ){
    }
    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles; the
     * order is gid, odds, matchType, pkCode, pkType, betContent, betExtend, betName.
     */
    public BetOddsNewLinkVO(String gid, String odds, String matchType, String pkCode,
                            String pkType, String betContent, String betExtend, String betName) {
        this.gid = gid;
        this.odds = odds;
        this.matchType = matchType;
        this.pkCode = pkCode;
        this.pkType = pkType;
        this.betContent = betContent;
        this.betExtend = betExtend;
        this.betName = betName;
    }
    public String getBetContent() {
        return betContent;
    }

    public String getBetExtend() {
        return betExtend;
    }

    public String getBetName() {
        return betName;
    }

    public String getGid() {
        return gid;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getOdds() {
        return odds;
    }

    public String getPkCode() {
        return pkCode;
    }

    public String getPkType() {
        return pkType;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public void setBetExtend(String betExtend) {
        this.betExtend = betExtend;
    }

    public void setBetName(String betName) {
        this.betName = betName;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setPkCode(String pkCode) {
        this.pkCode = pkCode;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }
}
