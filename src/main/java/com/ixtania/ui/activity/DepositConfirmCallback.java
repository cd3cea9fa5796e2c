/*
 * Result handler for the channel-open check started by createOrder; it holds the order arguments
 * until submission. Success calls submitOrder with them. On error, a second argument of "604"
 * opens a dialog whose continue button submits anyway and whose cancel button only closes it. Both
 * handlers make the confirm button clickable again.
 */
package com.ixtania.ui.activity;

import com.ixtania.base.BaseView;
import com.ixtania.base.JsonNetCallback;

class DepositConfirmCallback extends JsonNetCallback<Object> {

    final DepositActivity activity;
    final int mode;
    final boolean thirdBank;
    final String channelTypeCode;
    final long channelId;
    final String cardName;

    @Override
    public void onError(String message, String code) {
        super.onError(message, code);
        if ("604".equals(code)) {
            activity.showCommonDialog("温馨提示", message, "取消", "继续", new DismissClickListener(this), new ConfirmClickListener(this));
        }
        activity.slConfirm.setClickable(true);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.submitOrder(mode, thirdBank, channelTypeCode, channelId, cardName);
        activity.slConfirm.setClickable(true);
    }

    DepositConfirmCallback(DepositActivity activity, BaseView view, Class clazz, int mode, boolean thirdBank, String channelTypeCode, long channelId, String cardName) {
        super(view, clazz);
        this.activity = activity;
        this.mode = mode;
        this.thirdBank = thirdBank;
        this.channelTypeCode = channelTypeCode;
        this.channelId = channelId;
        this.cardName = cardName;
    }
}
