/*
 * Holds one page of game list entries as total plus rows, where each row is a RowsBean with plain
 * getters and setters and no logic. Nothing here checks that total matches rows.size() or that
 * rows is non-null.
 */
package com.ixtania.bean;

import java.util.List;

public class DZGameData {

    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One game entry. gameId and id are separate string fields, and gameType sits next to
     * gameTypeId; the class does not relate them.
     */
    public static class RowsBean {

        private String gameId;
        private String gameName;
        /**
         * isNew, isHot and isCollect are ints rather than booleans. The class stores whatever
         * number it receives, so any reading of these values as flags happens in callers.
         */
        private int isNew;
        private int isHot;
        /**
         * picUrl is stored exactly as given; no URL checking happens here.
         */
        private String picUrl;
        private int isCollect;
        private String id;
        private String gameType;
        private String gameTypeId;

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameType() {
            return gameType;
        }

        public String getGameTypeId() {
            return gameTypeId;
        }

        public String getId() {
            return id;
        }

        /**
         * The int getters return 0 when the value was never set.
         */
        public int getIsCollect() {
            return isCollect;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setGameTypeId(String gameTypeId) {
            this.gameTypeId = gameTypeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
