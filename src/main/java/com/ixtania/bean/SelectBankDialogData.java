/*
 * Carries what a bank-selection dialog needs: a title, the channel entries to list, a placeholder
 * logo resource and a callback for a clicked entry. All fields are public and can be set directly
 * after construction.
 */
package com.ixtania.bean;

import com.ixtania.R;
import com.ixtania.interfaces.ResultCallback;

import java.util.List;

public class SelectBankDialogData {
    public List<DepositChannelType.ChannelDetailsBean> list;
    /**
     * Defaults to R.drawable.icon_bank_logo, and among the constructors only the four-argument one
     * replaces it.
     */
    public int logoPlaceholder = R.drawable.icon_bank_logo;
    public String title;
    public ResultCallback<DepositChannelType.ChannelDetailsBean> listener; //item的点击事件。

    public SelectBankDialogData() {

    }

    public SelectBankDialogData(String title) {
        this.title = title;
    }

    /**
     * Leaves title null and keeps the default placeholder logo.
     */
    public SelectBankDialogData(List<DepositChannelType.ChannelDetailsBean> list, ResultCallback<DepositChannelType.ChannelDetailsBean> listener) {
        this.list = list;
        this.listener = listener;
    }

    public SelectBankDialogData(String title, int logoPlaceholder, List<DepositChannelType.ChannelDetailsBean> list, ResultCallback<DepositChannelType.ChannelDetailsBean> listener) {
        this.list = list;
        this.logoPlaceholder = logoPlaceholder;
        this.listener = listener;
        this.title = title;
    }
}
