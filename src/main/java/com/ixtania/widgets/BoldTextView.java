/*
 * Draws a TextView's text with fake bold by setting the flag on the view's own paint. Every
 * constructor turns it on, and setTextBold(false) turns it off again.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Bold Type Face
 */
public class BoldTextView extends TextView {
    private TextPaint paint;

    public BoldTextView(Context context) {
        super(context);
        setTextBold();
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextBold();
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextBold();
    }

    public void setTextBold() {
        setTextBold(true);
    }

    public void setTextBold(boolean value) {
        // getPaint returns the paint this view draws with, so the flag takes effect in later
        // drawing.
        paint = super.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(value);
        }
    }
}
