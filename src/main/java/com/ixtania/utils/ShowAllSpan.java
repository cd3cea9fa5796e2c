/*
 * A clickable text span that passes taps to an optional listener and draws a transparent
 * background behind its text.
 */
package com.ixtania.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;

public class ShowAllSpan extends ClickableSpan {

    private Context context;

    private OnAllSpanClickListener clickListener;

    private boolean isPressed = false;

    public ShowAllSpan(Context context, OnAllSpanClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a tap does nothing.
        if (clickListener!=null)clickListener.onClick(widget);
    }

    /**
     * Not calling super skips ClickableSpan's link colour and underline, so only the background
     * changes, set to the skin's transparent colour.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = SkinResourcesUtils.getColor(android.R.color.transparent);
    }

    public void setPressed(boolean pressed) {
        this.isPressed = pressed;
    }


    public interface OnAllSpanClickListener {
        void onClick(View v);
    }
}
