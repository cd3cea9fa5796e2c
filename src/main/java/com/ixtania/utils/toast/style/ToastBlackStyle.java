/*
 * Supplies fixed toast style values, converting dp and sp sizes to pixels with the context's
 * current display metrics on every call.
 */
package com.ixtania.utils.toast.style;

import android.content.Context;
import android.util.TypedValue;

import com.ixtania.utils.toast.IToastStyle;

/**
 * 黑底白字的 Toast 样式，子类可覆盖各项
 */
public class ToastBlackStyle implements IToastStyle {

    private final Context context;

    public ToastBlackStyle(Context context) {
        this.context = context;
    }

    @Override
    public int getZ() {
        // Returned as a raw pixel elevation, not scaled by density.
        return 30;
    }

    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getCornerRadius() {
        return dp2px(24f);
    }

    @Override
    public float getTextSize() {
        return sp2px(14f);
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public int getpaddingLeft() {
        return dp2px(24f);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(16f);
    }

    /**
     * Truncates toward zero: at density 3, 24dp gives 72 px and 16dp gives 48 px.
     */
    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Also follows the user's font scale: 14sp at density 3 and font scale 1.0 gives 42.0 px, kept
     * as a float.
     */
    protected float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
