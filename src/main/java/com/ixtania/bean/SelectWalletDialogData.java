/*
 * Bundles ProjectListData.ItemBean entries with a ResultCallback typed to that item as the input
 * for a wallet-picking dialog; both fields are public and can also be set by the constructor.
 */
package com.ixtania.bean;

import com.ixtania.interfaces.ResultCallback;

import java.util.List;

public class SelectWalletDialogData {
    public List<ProjectListData.ItemBean> list;
    public ResultCallback<ProjectListData.ItemBean> listener;

    public SelectWalletDialogData() {
    }

    public SelectWalletDialogData(List<ProjectListData.ItemBean> list, ResultCallback<ProjectListData.ItemBean> listener) {
        this.list = list;
        this.listener = listener;
    }
}
