/*
 * Pairs the SportBetDialogData describing a placed pick with an EEOB_BetResultData result, for a
 * finish dialog; it has only plain getters and setters.
 */
package com.ixtania.bean;

public class SportBetFinishDialogData {
    SportBetDialogData dialogData;
    EEOB_BetResultData resultData;

    public SportBetDialogData getDialogData() {
        return dialogData;
    }

    public EEOB_BetResultData getResultData() {
        return resultData;
    }

    public void setDialogData(SportBetDialogData dialogData) {
        this.dialogData = dialogData;
    }

    public void setResultData(EEOB_BetResultData resultData) {
        this.resultData = resultData;
    }
}
