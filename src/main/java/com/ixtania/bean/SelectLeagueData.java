/*
 * Pairs a string ch with a list of EEOB_SelectLeagueData entries, using getters and setters only.
 */
package com.ixtania.bean;

import java.util.List;

public class SelectLeagueData {
    private String ch;
    private List<EEOB_SelectLeagueData> dataLeagueBoForChes;

    public String getCh() {
        return ch;
    }

    public List<EEOB_SelectLeagueData> getDataLeagueBoForChes() {
        return dataLeagueBoForChes;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setDataLeagueBoForChes(List<EEOB_SelectLeagueData> dataLeagueBoForChes) {
        this.dataLeagueBoForChes = dataLeagueBoForChes;
    }

}
