/*
 * Bundles what a record dialog shows: a list of OperCoinBetting entries, a map of fragment types
 * and an int showMode, with plain accessors only.
 */
package com.ixtania.bean;

import java.util.HashMap;
import java.util.List;

public class GameRankRecordDialogData {
    /**
     * Starts at 0 until setShowMode changes it; no range is checked.
     */
    int showMode = 0;
    List<OperCoinBetting> recordList;
    HashMap<String,String> debrisMap;//各种碎片类型对应的后端编码

    public HashMap<String, String> getDebrisMap() {
        return debrisMap;
    }

    public List<OperCoinBetting> getRecordList() {
        return recordList;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setDebrisMap(HashMap<String, String> debrisMap) {
        this.debrisMap = debrisMap;
    }

    public void setRecordList(List<OperCoinBetting> recordList) {
        this.recordList = recordList;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }
}
