/*
 * Continue button of the dialog DepositConfirmCallback shows on code "604": it submits the order
 * with the callback's stored arguments, then closes the dialog.
 */
package com.ixtania.ui.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DepositConfirmCallback callback;

    @Override
    public void onClick(View view) {
        DepositActivity depositactivity = callback.activity;
        depositactivity.submitOrder(callback
                .mode, callback.thirdBank, callback.channelTypeCode, callback.channelId, callback.cardName);
        callback.activity.closeCommonDialog();
    }

    ConfirmClickListener(DepositConfirmCallback depositConfirmCallback) {
        callback = depositConfirmCallback;
    }
}
