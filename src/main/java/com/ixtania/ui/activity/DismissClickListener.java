/*
 * Cancel button of that same dialog: it closes the dialog and hides the keyboard, leaving the
 * order unsubmitted.
 */
package com.ixtania.ui.activity;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
    final DepositConfirmCallback callback;

    @Override
    public void onClick(View view) {
        callback.activity.closeCommonDialog();
        callback.activity.hideKeyboard();
    }

    DismissClickListener(DepositConfirmCallback depositConfirmCallback) {
        callback = depositConfirmCallback;
    }
}
