/*
 * Dialog subclass that adds nothing beyond a constructor passing the context through.
 */
package com.ixtania.widgets.umengshare;

import android.app.Dialog;
import android.content.Context;

/**
 * 分享弹窗（友盟分享）
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }
}
