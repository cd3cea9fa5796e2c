/*
 * Models match results grouped by league: each group has a league name, an icon URL and a list of
 * ListBean entries. A ListBean holds one match's teams, date, status, score records and name/value
 * details. getMatchDetailData turns it into a MatchDetailData with the status fixed to the end
 * code. SerializedName annotations let Gson read team keys in either camel case or lower case.
 */
package com.ixtania.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 赛果==列表
 */
public class MatchResultListData {
    private String leagueName;
    private String leagueNameUrl;
    /**
     * Under Gson's default field naming the JSON key is "lists", while the accessors are named
     * getList and setList.
     */
    private List<ListBean> lists;

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueNameUrl() {
        return leagueNameUrl;
    }

    public List<ListBean> getList() {
        return lists;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueNameUrl(String leagueNameUrl) {
        this.leagueNameUrl = leagueNameUrl;
    }

    public void setList(List<ListBean> list) {
        this.lists = list;
    }

    public static class ListBean {

        private String corner;
        private String leagueName;
        private String leagueNameUrl;
        private String gameId;
        /**
         * Gson writes the key "teamH" and, when reading, accepts either "teamH" or "teamh". The
         * next three team fields follow the same pattern.
         */
        @SerializedName(alternate = {"teamh"}, value = "teamH")
        private String teamH;
        @SerializedName(alternate = {"teamc"}, value = "teamC")
        private String teamC;
        @SerializedName(alternate = {"teamhurl"}, value = "teamhUrl")
        private String teamhUrl;
        @SerializedName(alternate = {"teamcurl",}, value = "teamcUrl")
        private String teamcUrl;
        private String gdate;
        private String status;
        /**
         * Raw text; getGoalsFirsthalf reports only whether it holds a usable value, not the value
         * itself.
         */
        private String goalsFirsthalf;
        /**
         * result supplies the scores that getMatchDetailData copies. resultList and details are
         * only held here and play no part in that conversion.
         */
        private ResultBean result;
        private List<String> periods;
        private List<ResultBean> resultList;
        private List<TapeListBean> details;

        /**
         * 现在数据转换类----》新数据结构
         */
        public MatchDetailData getMatchDetailData(String gType) {
            // Builds a new MatchDetailData on every call; nothing is cached, and this bean is not
            // changed.
            MatchDetailData matchDetailData = new MatchDetailData();
            // The status is always MatchStatus.E, whatever this bean's own status field says, so
            // isEnd treats every converted result as finished.
            matchDetailData.setStatus(MatchExListData.MatchStatus.E);
            //关闭默认是0
            matchDetailData.setClose(0);
            //收藏
            matchDetailData.setCollect(false);
            matchDetailData.setCorner(corner);
            //时间
            matchDetailData.setTime("");
            //类型
            matchDetailData.setGtype(gType);
            //id
            matchDetailData.setGameId(gameId);
            //主队
            matchDetailData.setTeamH(teamH);
            //客队
            matchDetailData.setTeamC(teamC);
            //主队 url
            matchDetailData.setTeamhUrl(teamhUrl);
            //客队 url
            matchDetailData.setTeamcUrl(teamcUrl);
            //联赛图标
            matchDetailData.setLeagueNameUrl(leagueNameUrl);
            ///联赛名字
            matchDetailData.setLeague(leagueName);
            //比赛日期
            matchDetailData.setGdate(gdate);
            //主分数
            if (result != null) {
                // Scores come from result.h for the home side and result.c for the away side, and
                // only when result is present. Otherwise the score setters are never called.
                matchDetailData.setScoreH(result.getH());
                //客队分数
                matchDetailData.setScoreC(result.getC());
            }
            //节分信息
            matchDetailData.setPeriods(periods);
            // periods is passed on as the same list object, not a copy, so a change made through
            // either object shows in both.
            return matchDetailData;
        }

        public String getCorner() {
            return corner;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getLeagueNameUrl() {
            return leagueNameUrl;
        }

        public String getGameId() {
            return gameId;
        }

        public String getTeamH() {
            return teamH;
        }

        public String getTeamC() {
            return teamC;
        }

        public String getTeamhUrl() {
            return teamhUrl;
        }

        public String getTeamcUrl() {
            return teamcUrl;
        }

        public String getGdate() {
            return gdate;
        }

        public String getStatus() {
            return status;
        }

        public boolean getGoalsFirsthalf() {
            // True only for text that is non-null, non-empty and not the literal string "null".
            // For example "2-1" gives true, while "" and "null" give false.
            return goalsFirsthalf != null && !TextUtils.isEmpty(goalsFirsthalf) && !"null".equals(goalsFirsthalf);
        }

        public ResultBean getResult() {
            return result;
        }

        public List<String> getPeriods() {
            return periods;
        }

        public List<ResultBean> getResultList() {
            return resultList;
        }

        public List<TapeListBean> getDetails() {
            return details;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public void setLeagueNameUrl(String leagueNameUrl) {
            this.leagueNameUrl = leagueNameUrl;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setTeamH(String teamH) {
            this.teamH = teamH;
        }

        public void setTeamC(String teamC) {
            this.teamC = teamC;
        }

        public void setTeamhUrl(String teamhUrl) {
            this.teamhUrl = teamhUrl;
        }

        public void setTeamcUrl(String teamcUrl) {
            this.teamcUrl = teamcUrl;
        }

        public void setGdate(String gdate) {
            this.gdate = gdate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setGoalsFirsthalf(String goalsFirsthalf) {
            this.goalsFirsthalf = goalsFirsthalf;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setPeriods(List<String> periods) {
            this.periods = periods;
        }

        public void setResultList(List<ResultBean> resultList) {
            this.resultList = resultList;
        }

        public void setDetails(List<TapeListBean> details) {
            this.details = details;
        }

        /**
         * One named score record. h and c hold the two sides' scores as text, which
         * getMatchDetailData copies into scoreH and scoreC.
         */
        public static class ResultBean {

            private String name;
            private String h;
            private String c;

            public String getName() {
                return name;
            }

            public String getH() {
                return h;
            }

            public String getC() {
                return c;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setH(String h) {
                this.h = h;
            }

            public void setC(String c) {
                this.c = c;
            }
        }

        /**
         * A plain name/value text pair; ListBean keeps a list of these in details.
         */
        public static class TapeListBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
