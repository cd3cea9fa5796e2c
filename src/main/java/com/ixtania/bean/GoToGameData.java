/*
 * Carries the reply used to open a game: its address, transaction id, project and nav names, user
 * name and maintenance info. Every field is a String with plain accessors and no checks.
 */
package com.ixtania.bean;

public class GoToGameData {
    /**
     * userName : string
     * gameUrl : string
     * transactionId : string
     * projectName : string
     * navName : string
     */

    private String gameUrl;
    /**
     * Carried in addition to the five keys in the sample above; no getter treats it as a flag, so
     * callers read its text.
     */
    private String maintenanceInfo;
    private String navName;
    private String projectName;
    private String transactionId;
    private String userName;

    public String getGameUrl() {
        return gameUrl;
    }

    public String getMaintenanceInfo() {
        return maintenanceInfo;
    }

    public String getNavName() {
        return navName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setMaintenanceInfo(String maintenanceInfo) {
        this.maintenanceInfo = maintenanceInfo;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
