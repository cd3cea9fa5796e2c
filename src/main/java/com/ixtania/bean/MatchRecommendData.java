/*
 * Carries one recommended match as plain properties: game id, league and team names with their
 * image URLs, scores, corner, clock text, status and a list of period strings. There is no logic.
 * Each getter returns the stored value or reference as is, and a field never set stays null.
 */
package com.ixtania.bean;

import java.util.List;

public class MatchRecommendData {

    private String gameId;
    private String leagueName;
    private String leagueNameUrl;
    /**
     * The field is spelled gtype, but its accessors are getgType and setgType. Code that derives
     * property names from accessors sees gType, not gtype.
     */
    private String gtype;
    /**
     * Clock text kept as a plain string; nothing here parses or checks its format.
     */
    private String time;
    private String teamH;
    private String teamhUrl;
    private String teamC;
    private String teamcUrl;
    private String scoreH;
    private String scoreC;
    private String corner;
    private String status;
    /**
     * Period entries as strings, in list order. The setter stores the caller's own list, so later
     * changes to that list show up here.
     */
    private List<String> periods;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueNameUrl() {
        return leagueNameUrl;
    }

    public void setLeagueNameUrl(String leagueNameUrl) {
        this.leagueNameUrl = leagueNameUrl;
    }

    public String getgType() {
        return gtype;
    }

    public void setgType(String gtype) {
        this.gtype = gtype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeamH() {
        return teamH;
    }

    public void setTeamH(String teamH) {
        this.teamH = teamH;
    }

    public String getTeamhUrl() {
        return teamhUrl;
    }

    public void setTeamhUrl(String teamhUrl) {
        this.teamhUrl = teamhUrl;
    }

    public String getTeamC() {
        return teamC;
    }

    public void setTeamC(String teamC) {
        this.teamC = teamC;
    }

    public String getTeamcUrl() {
        return teamcUrl;
    }

    public void setTeamcUrl(String teamcUrl) {
        this.teamcUrl = teamcUrl;
    }

    public String getScoreH() {
        return scoreH;
    }

    public void setScoreH(String scoreH) {
        this.scoreH = scoreH;
    }

    public String getScoreC() {
        return scoreC;
    }

    public void setScoreC(String scoreC) {
        this.scoreC = scoreC;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getPeriods() {
        return periods;
    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }


}
