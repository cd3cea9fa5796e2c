/*
 * Bundles a list of EEOB_MatchExData with a game id and a league name. Either build it empty and
 * use the setters, or pass all three to the second constructor.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class MatchRecommendDialogData {

    private ArrayList<EEOB_MatchExData> list;
    private String gameId;
    private String leagueName;

    public MatchRecommendDialogData() {

    }

    /**
     * The list reference is stored as given, not copied, so the caller and this object share one
     * list.
     */
    public MatchRecommendDialogData(ArrayList<EEOB_MatchExData> list, String gameId, String leagueName) {
        this.list = list;
        this.gameId = gameId;
        this.leagueName = leagueName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public ArrayList<EEOB_MatchExData> getList() {
        return list;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setList(ArrayList<EEOB_MatchExData> list) {
        this.list = list;
    }
}
