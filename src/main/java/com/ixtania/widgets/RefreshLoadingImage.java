/*
 * Provides an ImageView that spins while it is visible and stops when it is hidden. The rotation
 * is built in onFinishInflate, so only instances inflated from XML get one. For an instance built
 * in code, anim stays null and start, stop and the visibility hook do nothing.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * <p>描述：刷新图标</p>
 */

public class RefreshLoadingImage extends ImageView {
    private RotateAnimation anim;

    public RefreshLoadingImage(Context context) {
        super(context);
    }

    public RefreshLoadingImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLoadingImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAnim() {
        // One full turn about the centre every 1,200 ms, repeated without end at a linear speed.
        anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1200);
        anim.setFillAfter(true);
        anim.setRepeatCount(Animation.INFINITE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initAnim();
    }

    @Override
    public void setVisibility(int visibility) {
        // Ties the spin to visibility. VISIBLE starts it, while INVISIBLE and GONE both cancel it.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Restarts the same animation object, so a second start begins again from angle 0.
     */
    public void start() {
        if (anim != null) {
            startAnimation(anim);
        }
    }

    public void stop() {
        if (anim != null) {
            anim.cancel();
        }
    }
}
