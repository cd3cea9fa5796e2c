/*
 * Cancel button of the 604 dialog: closes the dialog and hides the soft keyboard, leaving the
 * withdrawal unsent.
 */
package com.ixtania.ui.activity;

import android.view.View;

import app.config.AppUtils;

class CloseDialogClickListener implements View.OnClickListener {

    final BankCardCheckCallback callback;

    CloseDialogClickListener(BankCardCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.closeCommonDialog();
        AppUtils.hideKeyboard(callback.activity.getActivity());
    }

}
