/*
 * An ImageView that gives press feedback by scaling itself and shows the disabled state through
 * alpha, leaving the normal touch and click handling in place.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 按下缩小、松开还原的图片按钮；不可用时半透明
 */
@SuppressLint("AppCompatCustomView")
public class TouchAnimImageView extends ImageView {
    private static final float PRESSED_SCALE = 0.9f;

    public TouchAnimImageView(Context context) {
        super(context);
    }

    public TouchAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled views skip the scaling but still pass the event to ImageView.
        if (isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Shrinks to 90% over 100 ms; a new scale animation on the same properties
                    // replaces one still running, so quick taps don't stack.
                    animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is handled like up, so a gesture taken over by a parent still restores
                // full size.
                case MotionEvent.ACTION_CANCEL:
                    animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
        }
        // Click, long-press and listener handling stay with ImageView.
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
