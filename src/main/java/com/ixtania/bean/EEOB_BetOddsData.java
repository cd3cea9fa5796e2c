/*
 * Holds one match's odds record: match-level ints and strings plus a list of MarketOdd entries,
 * each with an id, status, type, int value and option text. Every accessor stores or returns its
 * field as it is, with no parsing or checks.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class EEOB_BetOddsData {

    String away;
    String home;
    String id;
    /**
     * Null until set. getMarketOddsList returns this same list, so adding or removing entries
     * through it changes this object.
     */
    ArrayList<MarketOdd> marketOddsList;
    String marketValue;
    /**
     * matchHandicapStatus, matchOver, matchPeriodId, matchStatus and status are plain ints with no
     * checked range, and each reads 0 if never set.
     */
    int matchHandicapStatus;
    String matchInfoId;
    int matchOver;
    int matchPeriodId;
    int matchStatus;
    int placeNum;
    /**
     * An int here, while EEOB_BetMaxMoneyParam and EEOB_BetMaxMoneyData hold playId as a String,
     * so passing it between them needs a conversion such as String.valueOf.
     */
    int playId;
    String playName;
    String score;
    int status;

    public String getAway() {
        return away;
    }

    public String getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    public ArrayList<MarketOdd> getMarketOddsList() {
        return marketOddsList;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public int getMatchHandicapStatus() {
        return matchHandicapStatus;
    }

    public String getMatchInfoId() {
        return matchInfoId;
    }

    public int getMatchOver() {
        return matchOver;
    }

    public int getMatchPeriodId() {
        return matchPeriodId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getPlaceNum() {
        return placeNum;
    }

    public int getPlayId() {
        return playId;
    }

    public String getPlayName() {
        return playName;
    }

    public String getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarketOddsList(ArrayList<MarketOdd> marketOddsList) {
        this.marketOddsList = marketOddsList;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public void setMatchHandicapStatus(int matchHandicapStatus) {
        this.matchHandicapStatus = matchHandicapStatus;
    }

    public void setMatchInfoId(String matchInfoId) {
        this.matchInfoId = matchInfoId;
    }

    public void setMatchOver(int matchOver) {
        this.matchOver = matchOver;
    }

    public void setMatchPeriodId(int matchPeriodId) {
        this.matchPeriodId = matchPeriodId;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setPlaceNum(int placeNum) {
        this.placeNum = placeNum;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each MarketOdd holds a reference to an EEOB_BetOddsData
     * instance. Creating one from code therefore needs an outer object, as in data.new
     * MarketOdd().
     */
    public class MarketOdd {

        String id;
        int oddsStatus;
        String oddsType;
        /**
         * An int, so odds cannot carry a fractional part here, unlike the Double oddsValue in
         * EEOB_BetMaxMoneyParam. Values passed to setOddsValue are stored as given.
         */
        int oddsValue;
        String playOptions;

        public String getId() {
            return id;
        }

        public int getOddsStatus() {
            return oddsStatus;
        }

        public String getOddsType() {
            return oddsType;
        }

        public int getOddsValue() {
            return oddsValue;
        }

        public String getPlayOptions() {
            return playOptions;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOddsStatus(int oddsStatus) {
            this.oddsStatus = oddsStatus;
        }

        public void setOddsType(String oddsType) {
            this.oddsType = oddsType;
        }

        public void setOddsValue(int oddsValue) {
            this.oddsValue = oddsValue;
        }

        public void setPlayOptions(String playOptions) {
            this.playOptions = playOptions;
        }
    }
}
