/*
 * Handles the reply to the bank-card status check that runs before a bank withdrawal. Success
 * submits the withdrawal. Error code 604 asks the user through a two-button dialog. Any other
 * error goes to the base handler.
 */
package com.ixtania.ui.activity;

import com.ixtania.base.BaseView;
import com.ixtania.base.JsonNetCallback;

class BankCardCheckCallback extends JsonNetCallback<Object> {

    final WithdrawalActivity activity;
    /**
     * Passed on to submitWithdraw, both on success and when the user chooses to retry.
     */
    final boolean needDialog;

    BankCardCheckCallback(WithdrawalActivity activity, BaseView view, Class clzz, boolean needDialog) {
        super(view, clzz);
        this.activity = activity;
        this.needDialog = needDialog;
    }

    @Override
    public void onSuccess(Object data) {
        activity.submitWithdraw(needDialog);
    }

    @Override
    public void onError(String errorMsg, String errorCode) {
        if ("604".equals(errorCode)) {
            activity.showCommonDialog("温馨提示", errorMsg, "取消", "继续银行卡取款",
                    new CloseDialogClickListener(this), new RetryWithdrawClickListener(this));
        } else {
            super.onError(errorMsg, errorCode);
        }

    }

}
