/*
 * Carries the traceId for an auto-bet history dialog; the no-argument constructor leaves it null.
 */
package com.ixtania.bean;

/**
 * @Title: AutoBetHistoryDialogData
 */
public class AutoBetHistoryDialogData {
    public String traceId;

    public AutoBetHistoryDialogData() {
    }
    public AutoBetHistoryDialogData(String traceId ) {
        this.traceId = traceId;
    }
}
