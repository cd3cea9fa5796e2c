/*
 * Supplies the app's toast look on top of ToastBlackStyle: background and text colors come from
 * color resources through IxtaNiaApplicationLike, while corner radius, padding and text size are
 * converted from dp and sp into pixels.
 */
package com.ixtania.widgets;

import android.content.Context;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.utils.toast.style.ToastBlackStyle;

/**
 * 默认Toast样式
 */
public class DefaultToastStyle extends ToastBlackStyle {

    public DefaultToastStyle(Context context) {
        super(context);
    }

    @Override
    public int getZ() {
        return 15;
    }

    @Override
    public int getBackgroundColor() {
        return IxtaNiaApplicationLike.getMyColor(R.color.toast_bg);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5f);
    }

    @Override
    public float getTextSize() {
        return sp2px(12f);
    }

    @Override
    public int getTextColor() {
        return IxtaNiaApplicationLike.getMyColor(R.color.toast_text);
    }

    @Override
    public int getpaddingLeft() {
        // Only the left and top padding are overridden here, so any other padding getter keeps the
        // value ToastBlackStyle gives.
        return dp2px(10f);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(8f);
    }
}
