/*
 * Holds the result of a withdrawal check: an int status and two fee values kept as strings, read
 * and written only through plain accessors.
 */
package com.ixtania.bean;

public class WithdrawalCheck {
    /**
     * status : 0
     * administrationFee : string
     * poundage : string
     */

    private int status;
    /**
     * Both fees stay strings, null until set, so callers parse them before any arithmetic.
     */
    private String administrationFee;
    private String poundage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdministrationFee() {
        return administrationFee;
    }

    public void setAdministrationFee(String administrationFee) {
        this.administrationFee = administrationFee;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }
}
