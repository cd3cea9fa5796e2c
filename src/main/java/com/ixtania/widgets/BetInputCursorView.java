/*
 * Blinks a cursor by animating the view's alpha from 0 to 1 and back without end. The animator is
 * created only in onFinishInflate, so a view built in code keeps a null animator, and its attach
 * and detach hooks do nothing. Detaching cancels the animation and attaching starts it again.
 */
package com.ixtania.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class BetInputCursorView extends View {
    public BetInputCursorView(Context context) {
        super(context);
    }

    public BetInputCursorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BetInputCursorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ValueAnimator valueAnimator;

    private void initAnim() {
        // With REVERSE and INFINITE, each leg lasts 600 ms, so one full fade in and out takes 1200
        // ms.
        valueAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0f, 1.0f});
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(600);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // clearAnimation removes only a view Animation; the alpha ValueAnimator is handled
        // separately below.
        clearAnimation();
        // This restarts the animator that onDetachedFromWindow cancelled.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
