/*
 * Holds an amount and a frozen amount as strings, both null until set, plus an int field open that
 * defaults to 0; all three change only through the setters.
 */
package com.ixtania.bean;

public class WalletInfo {
    private String amount;
    private String freezeAmount;
    private int open;

    public String getAmount() {
        return amount;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public int getOpen() {
        return open;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
