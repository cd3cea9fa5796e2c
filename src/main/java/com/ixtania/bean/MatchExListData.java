/*
 * Groups a league's name and icon URL with a list of match beans, and adds static helpers that
 * work on those beans. The status helpers compare raw status strings against fixed codes. The
 * clock helpers read a bean's "mm:ss" time through getMs, and setNewTime writes it back, so each
 * nextTime call moves a running clock forward one second. getSportBetDialogData builds a bet
 * dialog object from a match and one handicap entry. DataDayLetBallVosBean and its nested AhBean
 * and OuBean are Parcelable, so each write order must match its reading constructor field for
 * field.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NumberUtils;

import java.util.List;

public class MatchExListData {
    /**
     * String codes that a status field may hold. isEnd and noStart compare against them with
     * equals, so a value must match exactly, including case.
     */
    public interface MatchStatus {
        String N = "N";
        String Q1 = "Q1";
        String Q2 = "Q2";
        String Q3 = "Q3";
        String Q4 = "Q4";
        String EF = "EF";
        String OT = "OT";
        /**
         * A Java identifier cannot start with a digit, hence the leading underscore; the stored
         * value is still "1H".
         */
        String _1H = "1H";
        String HT = "HT";
        String _2H = "2H";
        String E = "E";
    }

    /**
     * True for either end code, E or EF. Calling equals on the constant means a null status gives
     * false instead of throwing.
     */
    public static boolean isEnd(String status) {
        return MatchStatus.E.equals(status) || MatchStatus.EF.equals(status);
    }

    /**
     * Matches only the exact string "7". Null or any other text, such as " 7" or "07", gives
     * false.
     */
    public static boolean isBK(String status) {
        return "7".equals(status);
    }

    /**
     * Same exact-match rule as isBK, here against "5".
     */
    public static boolean isFT(String status) {
        return "5".equals(status);
    }

    /**
     * Only the N code counts. A null status gives false, so a match with no status is not reported
     * as unstarted.
     */
    public static boolean noStart(String status) {
        return MatchStatus.N.equals(status);
    }

    /**
     * 滚球时间共用方法
     * <p/>
     * 增加毫秒
     */
    public static void nextTime(DataDayLetBallVosBean match) {
        //获取毫秒
        long ms = getMs(match);
        // getMs returns -1 for every case it cannot read, so any negative value leaves the bean's
        // time as it was instead of rewriting it.
        if (ms < 0) {
            return;
        }
        // Adds one second to the parsed total and writes it back: "12:30" parses to 750000 ms,
        // becomes 751000, and is written as "12:31".
        setNewTime(true, match, ms);
    }

    /**
     * 设置最新时间
     *
     * @param add true增加一秒，false不增加
     */
    public static void setNewTime(boolean add, DataDayLetBallVosBean match, long ms) {

        //增加一秒
        if (add) {
            // ms is used as given. Only nextTime filters out the -1 that getMs returns, so direct
            // callers must pass a real total.
            ms += 1000;
        }

        //拆分为分钟和秒
        long minuteTime = 60 * 1000;
        // Integer division drops the seconds. Minutes are not wrapped at 60, so 3900000 ms gives
        // minute 65 and the text "65:00".
        long minute = ms / minuteTime;
        // Takes the remainder after whole minutes, then drops the milliseconds below a second:
        // 61500 ms gives minute 1 and second 1.
        long second = (ms - minute * minuteTime) / 1000;

        String minStr = minute + "";
        String secondStr = second + "";
        // Pads single digits to two characters so the text keeps the "mm:ss" shape that getMs
        // splits on. Totals of 100 minutes or more simply come out with three minute digits.
        if (minute < 10) {
            minStr = "0" + minute;
        }
        if (second < 10) {
            secondStr = "0" + second;
        }
        // Overwrites the bean's time in place, so the next getMs call reads this new value.
        match.setTime(minStr + ":" + secondStr);
    }

    /**
     * 滚球时间共用方法
     * <p/>
     * 获取总毫秒数
     */
    public static long getMs(DataDayLetBallVosBean match) {
        // Every failure path returns -1 rather than throwing; nextTime reads that as "do nothing".
        if (match == null) {
            return -1;
        }

        String timeStr = match.getTime();
        // A time string that CommonUtils.StringNotNull rejects cannot be parsed, so it also gives
        // -1.
        if (!CommonUtils.StringNotNull(timeStr)) {
            return -1;
        }

        // Parsing happens only when timekeeping is "1" (see getTimekeeping) and the text contains
        // a colon. A stopped clock, or any time text without a colon, gives -1.
        boolean statusOn = match.getTimekeeping();
        if (statusOn && timeStr.contains(":")) {
            String[] str = timeStr.split(":");
            // String.split drops trailing empty parts, so "12:" splits into one element and
            // returns -1 here instead of failing at str[1].
            if (str.length < 2) {
                return -1;
            }

            // Only the first two parts are used. For "1:02:03" that is 1 minute and 2 seconds,
            // giving 62000 ms.
            int min = NumberUtils.stringToInt(str[0]);
            int second = NumberUtils.stringToInt(str[1]);

            // Works out total seconds first, then milliseconds: "12:30" gives 12*60+30 = 750, then
            // 750000 ms.
            long ms = min * 60 + second;
            ms *= 1000;
            return ms;
        }

        return -1;
    }

    //投注的类型
    public interface BET_TYPE {
        /**
         * Four int codes, 0 to 3, each pairing a home or away side with a left or right position.
         */
        public static final int HOME_LEFT = 0;
        public static final int AWAY_LEFT = 1;
        public static final int HOME_RIGHT = 2;
        public static final int AWAY_RIGHT = 3;

    }

    /**
     * 获取投注对象
     *
     * @param homeBet 是否投注主队
     * @param mhps    盘口信息
     */
    public static SportBetDialogData getSportBetDialogData(boolean homeBet, EEOB_MatchExData mainData, EEOB_MatchExData.Hps mhps) {
        // Returns null when either input is missing, so callers must check the result for null.
        if (mainData == null || mhps == null) {
            return null;
        }
        try {
            SportBetDialogData data = new SportBetDialogData();
            data.setData(mainData);
            data.setHpid(mhps.getHpid());
            // Only the first element of mhps.getHl() is used; its hid and one of its outcomes
            // identify the bet.
            data.setHid(mhps.getHl().get(0).getHid());
            if (homeBet) {
                // A home bet takes the outcome at index 0 of getOl() and an away bet the one at
                // index 1, so an away bet needs at least two entries.
                data.setOid(mhps.getHl().get(0).getOl().get(0).getOid());
            } else {
                data.setOid(mhps.getHl().get(0).getOl().get(1).getOid());
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    //赛事列表
    private List<DataDayLetBallVosBean> dataDayLetBallVos;
    /**
     * League name and icon URL for the whole list. Each match bean also has its own leagueName and
     * leagueNameUrl fields, and nothing here keeps the two in step.
     */
    private String leagueName;
    private String leagueNameUrl;

    public List<DataDayLetBallVosBean> getDataDayLetBallVos() {
        return dataDayLetBallVos;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueNameUrl() {
        return leagueNameUrl;
    }

    public void setDataDayLetBallVos(List<DataDayLetBallVosBean> dataDayLetBallVos) {
        this.dataDayLetBallVos = dataDayLetBallVos;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueNameUrl(String leagueNameUrl) {
        this.leagueNameUrl = leagueNameUrl;
    }


    /**
     * One match row: team names and URLs, scores, clock text, status, flags, two nested groups
     * (AhBean and OuBean) and an optional MatchLive.
     */
    public static class DataDayLetBallVosBean implements Parcelable {

        private String gameId;
        private String gdate;
        /**
         * Clock text in "mm:ss" form while timekeeping is on. getMs reads it and setNewTime
         * rewrites it.
         */
        private String time;
        /**
         * Kept as a raw string; getTimekeeping turns it into a boolean.
         */
        private String timekeeping;

        private long myGTime;
        private String teamC;
        private String scoreC;
        private String teamH;
        private String scoreH;
        private String gid;
        private String updateTime;
        private String hf;
        private int wnum;
        private String teamhUrl;
        private String teamcUrl;
        private String status;
        private AhBean ah;
        private OuBean ou;
        private boolean collect;


        private String leagueName;
        private String corner;
        private String matchType;
        private String leagueNameUrl;
        private int close;
        /**
         * live is neither written to nor read from the parcel, so a bean rebuilt through CREATOR
         * has live null.
         */
        private MatchLive live;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGdate() {
            return gdate;
        }

        public void setGdate(String gdate) {
            this.gdate = gdate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean getTimekeeping() {
            // Only the exact string "1" means the clock is running. Null, "0" or any other text
            // gives false, and getMs then returns -1.
            if ("1".equals(timekeeping)) {
                return true;
            }
            return false;
        }

        public void setTimekeeping(String timekeeping) {
            this.timekeeping = timekeeping;
        }

        public long getMyGTime() {
            return myGTime;
        }

        public void setMyGTime(long myGTime) {
            this.myGTime = myGTime;
        }

        public String getTeamC() {
            return teamC;
        }

        public void setTeamC(String teamC) {
            this.teamC = teamC;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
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

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getHf() {
            return hf;
        }

        public void setHf(String hf) {
            this.hf = hf;
        }

        public int getWnum() {
            return wnum;
        }

        public void setWnum(int wnum) {
            this.wnum = wnum;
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

        public AhBean getAh() {
            return ah;
        }

        public void setAh(AhBean ah) {
            this.ah = ah;
        }

        public OuBean getOu() {
            return ou;
        }

        public void setOu(OuBean ou) {
            this.ou = ou;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getCorner() {
            return corner;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getMatchType() {
            return matchType;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public String getLeagueNameUrl() {
            return leagueNameUrl;
        }

        public void setLeagueNameUrl(String leagueNameUrl) {
            this.leagueNameUrl = leagueNameUrl;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public boolean isCollect() {
            return collect;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the parcel format. The Parcel constructor reads in exactly this
            // sequence, so any added, removed or moved field must change in both places, or later
            // values land in the wrong fields.
            dest.writeString(this.gameId);
            dest.writeString(this.gdate);
            dest.writeString(this.time);
            dest.writeString(this.timekeeping);
            dest.writeLong(this.myGTime);
            dest.writeString(this.teamC);
            dest.writeString(this.scoreC);
            dest.writeString(this.teamH);
            dest.writeString(this.scoreH);
            dest.writeString(this.gid);
            dest.writeString(this.updateTime);
            dest.writeString(this.hf);
            dest.writeInt(this.wnum);
            dest.writeString(this.teamhUrl);
            dest.writeString(this.teamcUrl);
            dest.writeString(this.status);
            // writeParcelable also records each nested bean's class so the reader can find its
            // CREATOR. A null ah or ou is written as null and read back as null.
            dest.writeParcelable(this.ah, flags);
            dest.writeParcelable(this.ou, flags);
            // collect is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
            dest.writeString(this.leagueName);
            dest.writeInt(this.close);
            dest.writeString(this.corner);
            dest.writeString(this.matchType);
            dest.writeString(this.leagueNameUrl);
        }

        public DataDayLetBallVosBean() {
        }

        /**
         * Mirrors writeToParcel step for step; it is reached through CREATOR.
         */
        protected DataDayLetBallVosBean(Parcel in) {
            this.gameId = in.readString();
            this.gdate = in.readString();
            this.time = in.readString();
            this.timekeeping = in.readString();
            this.myGTime = in.readLong();
            this.teamC = in.readString();
            this.scoreC = in.readString();
            this.teamH = in.readString();
            this.scoreH = in.readString();
            this.gid = in.readString();
            this.updateTime = in.readString();
            this.hf = in.readString();
            this.wnum = in.readInt();
            this.teamhUrl = in.readString();
            this.teamcUrl = in.readString();
            this.status = in.readString();
            // Each nested bean is read with its own class's loader so Parcel can resolve that
            // class and its CREATOR.
            this.ah = in.readParcelable(AhBean.class.getClassLoader());
            this.ou = in.readParcelable(OuBean.class.getClassLoader());
            this.collect = in.readByte() != 0;
            this.leagueName = in.readString();
            this.close = in.readInt();
            this.corner = in.readString();
            this.matchType = in.readString();
            this.leagueNameUrl = in.readString();
        }

        /**
         * Android's parceling code finds this public static CREATOR by name and uses it to rebuild
         * single beans and arrays of them.
         */
        public static final Creator<DataDayLetBallVosBean> CREATOR = new Creator<DataDayLetBallVosBean>() {
            @Override
            public DataDayLetBallVosBean createFromParcel(Parcel source) {
                return new DataDayLetBallVosBean(source);
            }

            @Override
            public DataDayLetBallVosBean[] newArray(int size) {
                return new DataDayLetBallVosBean[size];
            }
        };

        public MatchLive getLive() {
            return live;
        }

        public void setLive(MatchLive live) {
            this.live = live;
        }

        /**
         * Holds eight strings but parcels only seven. code is neither written nor read, so it is
         * null after a parcel round trip.
         */
        public static class AhBean implements Parcelable {

            private String code;
            private String ah;
            private String hh;
            private String avid;
            private String av;
            private String hvid;
            private String hv;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public String getAvid() {
                return avid;
            }

            public void setAvid(String avid) {
                this.avid = avid;
            }

            public String getAv() {
                return av;
            }

            public void setAv(String av) {
                this.av = av;
            }

            public String getHvid() {
                return hvid;
            }

            public void setHvid(String hvid) {
                this.hvid = hvid;
            }

            public String getHv() {
                return hv;
            }

            public void setHv(String hv) {
                this.hv = hv;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same positional rule as the outer bean: this order must match the AhBean(Parcel)
                // constructor.
                dest.writeString(this.ah);
                dest.writeString(this.hh);
                dest.writeString(this.avid);
                dest.writeString(this.av);
                dest.writeString(this.hvid);
                dest.writeString(this.hv);
                dest.writeString(this.name);
            }

            public AhBean() {
            }

            protected AhBean(Parcel in) {
                this.ah = in.readString();
                this.hh = in.readString();
                this.avid = in.readString();
                this.av = in.readString();
                this.hvid = in.readString();
                this.hv = in.readString();
                this.name = in.readString();
            }

            public static final Creator<AhBean> CREATOR = new Creator<AhBean>() {
                @Override
                public AhBean createFromParcel(Parcel source) {
                    return new AhBean(source);
                }

                @Override
                public AhBean[] newArray(int size) {
                    return new AhBean[size];
                }
            };
        }

        /**
         * Same fields and parcel layout as AhBean, as a separate type. Here too, code does not
         * survive a parcel round trip.
         */
        public static class OuBean implements Parcelable {

            private String code;
            private String ah;
            private String hh;
            private String avid;
            private String av;
            private String hvid;
            private String hv;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public String getAvid() {
                return avid;
            }

            public void setAvid(String avid) {
                this.avid = avid;
            }

            public String getAv() {
                return av;
            }

            public void setAv(String av) {
                this.av = av;
            }

            public String getHvid() {
                return hvid;
            }

            public void setHvid(String hvid) {
                this.hvid = hvid;
            }

            public String getHv() {
                return hv;
            }

            public void setHv(String hv) {
                this.hv = hv;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ah);
                dest.writeString(this.hh);
                dest.writeString(this.avid);
                dest.writeString(this.av);
                dest.writeString(this.hvid);
                dest.writeString(this.hv);
                dest.writeString(this.name);
            }

            public OuBean() {
            }

            /**
             * Reads in the order OuBean.writeToParcel writes.
             */
            protected OuBean(Parcel in) {
                this.ah = in.readString();
                this.hh = in.readString();
                this.avid = in.readString();
                this.av = in.readString();
                this.hvid = in.readString();
                this.hv = in.readString();
                this.name = in.readString();
            }

            public static final Creator<OuBean> CREATOR = new Creator<OuBean>() {
                @Override
                public OuBean createFromParcel(Parcel source) {
                    return new OuBean(source);
                }

                @Override
                public OuBean[] newArray(int size) {
                    return new OuBean[size];
                }
            };
        }
    }
}
