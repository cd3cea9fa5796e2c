/*
 * Continue button of the 604 dialog: submits the withdrawal with the callback's needDialog flag,
 * then closes the dialog.
 */
package com.ixtania.ui.activity;

import android.view.View;

class RetryWithdrawClickListener implements View.OnClickListener {

    final BankCardCheckCallback callback;

    RetryWithdrawClickListener(BankCardCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.submitWithdraw(callback.needDialog);
        callback.activity.closeCommonDialog();
    }

}
