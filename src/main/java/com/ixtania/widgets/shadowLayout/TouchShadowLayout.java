/*
 * ShadowLayout that dims itself and its children to 70% opacity while the view's pressed state is
 * on, and restores full opacity when it turns off.
 */
package com.ixtania.widgets.shadowLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按下时变暗的 ShadowLayout，给可点击的条目一个按压反馈
 */
public class TouchShadowLayout extends ShadowLayout {

    private static final float PRESSED_ALPHA = 0.7f;

    public TouchShadowLayout(Context context) {
        super(context);
    }

    public TouchShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha applies to the whole layout, the shadow included.
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
