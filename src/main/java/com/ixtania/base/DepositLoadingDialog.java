/*
 * Loading dialog whose message line can be hidden. showLoading resets the message visibility, so
 * call setShowMessage after it.
 */
package com.ixtania.base;

import android.content.Context;
import android.view.View;

/**
 * 存款页的加载框，可隐藏文字只显示转圈
 */
public class DepositLoadingDialog extends LoadingDialog {

    public DepositLoadingDialog(Context context) {
        super(context);
    }

    public void setShowMessage(boolean showMessage) {
        messageView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
    }
}
