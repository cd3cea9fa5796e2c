/*
 * Holds the account overview: a central wallet, a list of per-project entries reused from
 * ProjectListData.ItemBean, and a total stored as a string. Every getter returns the stored value
 * unchanged.
 */
package com.ixtania.bean;

import java.util.List;

/**
 *  我的 - 我的账户 - 首页
 */
public class MyWalletData {

    private CenterWalletBean centerWallet;
    private List<ProjectListData.ItemBean> projects;
    /**
     * Kept as text; it is not summed from the wallet and project amounts in this class.
     */
    private String totalAssets;

    public CenterWalletBean getCenterWallet() {
        return centerWallet;
    }

    public List<ProjectListData.ItemBean> getProjects() {
        return projects;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public void setCenterWallet(CenterWalletBean centerWallet) {
        this.centerWallet = centerWallet;
    }

    public void setProjects(List<ProjectListData.ItemBean> projects) {
        this.projects = projects;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public static class CenterWalletBean {

        /**
         * amount and freezeAmount are strings, so comparing or adding them needs parsing first.
         */
        private String amount;
        private String freezeAmount;
        /**
         * An int flag passed through unchanged.
         */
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
}
