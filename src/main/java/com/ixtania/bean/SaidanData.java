/*
 * Groups an int lintMoney, an enabled flag and a list of SportBetDialogData orders, with getters
 * and setters only.
 */
package com.ixtania.bean;

import java.util.List;

public class SaidanData {
    private int lintMoney;
    /**
     * Uses the is-prefixed field name with getter isEnabled and setter setEnabled.
     */
    private boolean isEnabled;
    private List<SportBetDialogData> orderList;

    public int getLintMoney() {
        return lintMoney;
    }

    public List<SportBetDialogData> getOrderList() {
        return orderList;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setLintMoney(int lintMoney) {
        this.lintMoney = lintMoney;
    }

    public void setOrderList(List<SportBetDialogData> orderList) {
        this.orderList = orderList;
    }

}
