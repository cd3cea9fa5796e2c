/*
 * Adds no behavior over CleanEditTextView; its three constructors only forward to the matching
 * parent constructors, so everything it does comes from that parent.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 账号 / 密码输入框：带清除按钮（见 CleanEditTextView），密码是否明文由页面上的眼睛图标通过
 * setTransformationMethod 切换。
 */
public class PasswordEditTextView extends CleanEditTextView {
    public PasswordEditTextView(Context context) {
        super(context);
    }

    public PasswordEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
