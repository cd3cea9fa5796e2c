/*
 * Holds one match's detail: team names, logos and scores, league, status and dates, betting rows
 * and the live rooms linked to it. Betting rows are BBean objects, kept both as a flat list and as
 * listMap, a list of row groups, and each BBean carries its own list of OBean options. A few
 * getters convert raw values: timekeeping "1" becomes true, and a zero column becomes 1. The
 * static showSportBetDialog turns a JSON bet string into SportBetDialogData and hands it to
 * MyDialogManager.
 */
package com.ixtania.bean;

import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.MyDialogManager;

import java.io.Serializable;
import java.util.List;

public class MatchDetailData implements Serializable {

    private String gameId;
    private String time;
    /**
     * Raw string; only getTimekeeping reads it, and that getter returns a boolean rather than this
     * string.
     */
    private String timekeeping;
    private String teamC;
    private String scoreC;
    private String teamH;
    private String scoreH;
    private String updateTime;
    private String teamhUrl;
    private String teamcUrl;
    private String status;
    private String gdate;
    private String league;
    private String leagueNameUrl;
    private String leagueId;
    private String gtype;
    private String rtype;
    private String pkType;
    private String corner;
    private boolean collect;
    private int close;
    private boolean hintBetHistory;
    /**
     * Nested lists of BBean rows. BBean and OBean each define toString, so printing this class
     * shows every row and option.
     */
    private List<List<BBean>> listMap;
    private List<String> strs;
    private List<String> periods;
    /**
     * Flat row list kept alongside listMap; each has its own setter, and setting one does not
     * change the other.
     */
    private List<BBean> list;


    private List<LiveBean> live; //当前关联的直播列表

    public List<LiveBean> getLive() {
        return live;
    }

    public void setLive(List<LiveBean> live) {
        this.live = live;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Only the exact string "1" yields true; null, "0", "" or " 1" all yield false. Calling equals
     * on the literal avoids a NullPointerException when timekeeping is null.
     */
    public boolean getTimekeeping() {
        if ("1".equals(timekeeping)) {
            return true;
        } else {
            return false;
        }
    }

    public void setTimekeeping(String timekeeping) {
        this.timekeeping = timekeeping;
    }

    public String getTeamC() {
        return teamC;
    }

    public void setTeamC(String teamC) {
        this.teamC = teamC;
    }

    public String getScoreC() {
        return scoreC;
    }

    public void setScoreC(String scoreC) {
        this.scoreC = scoreC;
    }

    public String getTeamH() {
        return teamH;
    }

    public void setTeamH(String teamH) {
        this.teamH = teamH;
    }

    public String getScoreH() {
        return scoreH;
    }

    public void setScoreH(String scoreH) {
        this.scoreH = scoreH;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTeamhUrl() {
        return teamhUrl;
    }

    public void setTeamhUrl(String teamhUrl) {
        this.teamhUrl = teamhUrl;
    }

    public String getTeamcUrl() {
        return teamcUrl;
    }

    public void setTeamcUrl(String teamcUrl) {
        this.teamcUrl = teamcUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGdate() {
        return gdate;
    }

    public void setGdate(String gdate) {
        this.gdate = gdate;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeagueNameUrl() {
        return leagueNameUrl;
    }

    public void setLeagueNameUrl(String leagueNameUrl) {
        this.leagueNameUrl = leagueNameUrl;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getPkType() {
        return pkType;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public boolean isHintBetHistory() {
        return hintBetHistory;
    }

    public void setHintBetHistory(boolean hintBetHistory) {
        this.hintBetHistory = hintBetHistory;
    }

    public List<List<BBean>> getListMap() {
        return listMap;
    }

    public void setListMap(List<List<BBean>> listMap) {
        this.listMap = listMap;
    }

    public List<String> getStrs() {
        return strs;
    }

    public void setStrs(List<String> strs) {
        this.strs = strs;
    }

    public List<String> getPeriods() {
        return periods;
    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }

    public List<BBean> getList() {
        return list;
    }

    public void setList(List<BBean> list) {
        this.list = list;
    }

    /**
     * One betting row for this match: names and codes, a list of OBean options, an isTop flag and
     * a column count.
     */
    public static class BBean {

        private String codeName;
        private String gid;
        private String teamh;
        private String teamc;
        private String teamDraw;
        private String ah;
        private String hh;
        private String cod;
        /**
         * The getter is isTop() and the setter setTop(), so accessor-based bean tools see a
         * property named "top". Gson, which reads fields, uses the key "isTop".
         */
        private boolean isTop;
        /**
         * 0 is the default when no value is given; getColumn treats it as 1, while getRealColumn
         * exposes it.
         */
        private int column;

        private List<OBean> o;

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTeamh() {
            return teamh;
        }

        public void setTeamh(String teamh) {
            this.teamh = teamh;
        }

        public String getTeamc() {
            return teamc;
        }

        public void setTeamc(String teamc) {
            this.teamc = teamc;
        }

        public String getTeamDraw() {
            return teamDraw;
        }

        public void setTeamDraw(String teamDraw) {
            this.teamDraw = teamDraw;
        }

        public String getAh() {
            return ah;
        }

        public void setAh(String ah) {
            this.ah = ah;
        }

        public String getHh() {
            return hh;
        }

        public void setHh(String hh) {
            this.hh = hh;
        }

        public String getCod() {
            return cod;
        }

        public void setCod(String cod) {
            this.cod = cod;
        }

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }

        /**
         * Maps the unset value to a usable count: column 0 gives 1, and column 3 gives 3. Negative
         * values are returned unchanged.
         */
        public int getColumn() {
            if (column == 0) {
                return 1;
            }
            return column;
        }
        
        /**
         * Raw value, so callers can tell a stored 0 from a real 1, which getColumn makes look the
         * same.
         */
        public int getRealColumn(){
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public List<OBean> getO() {
            return o;
        }

        public void setO(List<OBean> o) {
            this.o = o;
        }

        /**
         * Includes the option list through OBean.toString, so one call prints a row together with
         * all its options.
         */
        @Override
        public String toString() {
            return "BBean{" +
                    "codeName='" + codeName + '\'' +
                    ", gid='" + gid + '\'' +
                    ", teamh='" + teamh + '\'' +
                    ", teamc='" + teamc + '\'' +
                    ", teamDraw='" + teamDraw + '\'' +
                    ", ah='" + ah + '\'' +
                    ", hh='" + hh + '\'' +
                    ", cod='" + cod + '\'' +
                    ", o=" + o +
                    ", isTop=" + isTop +
                    ", column=" + column +
                    '}';
        }

        /**
         * One option inside a row, holding sx, v, id and an integer closeStatus.
         */
        public static class OBean {

            private String sx;
            private String v;
            private String id;
            private int closeStatus;

            public OBean() {
            }

            /**
             * Leaves closeStatus at 0; it can be set in the same expression, e.g. new OBean(sx, v,
             * id).setCloseStatus(1).
             */
            public OBean(String sx, String v, String id) {
                this.sx = sx;
                this.v = v;
                this.id = id;
            }

            public String getSx() {
                return sx;
            }

            public void setSx(String sx) {
                this.sx = sx;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getCloseStatus() {
                return closeStatus;
            }

            /**
             * Unlike the other setters here, it returns this, which allows the chained form right
             * after construction.
             */
            public OBean setCloseStatus(int closeStatus) {
                this.closeStatus = closeStatus;
                return this;
            }

            @Override
            public String toString() {
                return "OBean{" +
                        "sx='" + sx + '\'' +
                        ", v='" + v + '\'' +
                        ", id='" + id + '\'' +
                        ", closeStatus=" + closeStatus +
                        '}';
            }
        }
    }

    /**
     * One live room linked to the match, with room id, int status, title, int type and url.
     */
    public static class LiveBean {

        private String roomId;
        /**
         * An int here, while the match's own status field is a String.
         */
        private int status;
        private String title;
        private int type;
        private String url;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints status, type, url and roomId; the title is not part of the text.
         */
        @Override
        public String toString() {
            return "LiveBean{" +
                    "status=" + status +
                    ", type=" + type +
                    ", url=" + url +
                    ", roomId=" + roomId +
                    '}';
        }
    }


    /**
     * Opens a bet dialog from a JSON bet string. If CommonUtils.StringNotNull rejects odds, it
     * returns at once. Otherwise JSONUtils parses odds into SportBetDialogData, and
     * MyDialogManager receives it at level THREE under the SportBetDialog key.
     */
    public static void showSportBetDialog(String odds) {
        // Any exception thrown while parsing or handing over the dialog is caught and printed. The
        // method then returns normally, so the caller gets no signal that no dialog was added.
        try {

            if(!CommonUtils.StringNotNull(odds)){
                return;
            }
            // 跟单：晒出的注单内容，排队打开投注弹窗，下注金额由跟单的人自己输入
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetDialog, JSONUtils.fromJson(odds, SportBetDialogData.class));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public static SportBetDialogData getSportBetDialogData(MatchDetailData data, MatchDetailData.BBean.OBean bean, String odds, String title, String playName, String showOdds, int boxNum) {
        // Stays null when data is null, so callers must check the result before using it.
        SportBetDialogData sportData = null;

        if (data != null) {
            sportData = new SportBetDialogData();

        }

        return sportData;
    }


    /**
     * Dumps the scalar fields and the betting lists for logging; the live list is not included.
     */
    @Override
    public String toString() {
        return "MatchDetailData{" +
                "gameId='" + gameId + '\'' +
                ", time='" + time + '\'' +
                ", timekeeping='" + timekeeping + '\'' +
                ", teamC='" + teamC + '\'' +
                ", scoreC='" + scoreC + '\'' +
                ", teamH='" + teamH + '\'' +
                ", scoreH='" + scoreH + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", teamhUrl='" + teamhUrl + '\'' +
                ", teamcUrl='" + teamcUrl + '\'' +
                ", status='" + status + '\'' +
                ", gdate='" + gdate + '\'' +
                ", league='" + league + '\'' +
                ", leagueNameUrl='" + leagueNameUrl + '\'' +
                ", leagueId='" + leagueId + '\'' +
                ", listMap=" + listMap +
                ", strs=" + strs +
                ", gtype='" + gtype + '\'' +
                ", rtype='" + rtype + '\'' +
                ", pkType='" + pkType + '\'' +
                ", corner='" + corner + '\'' +
                ", collect=" + collect +
                ", periods=" + periods +
                ", close=" + close +
                ", list=" + list +
                ", hintBetHistory=" + hintBetHistory +
                '}';
    }
}
