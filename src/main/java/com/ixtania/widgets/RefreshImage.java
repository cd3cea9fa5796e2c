/*
 * Provides a refresh icon that spins endlessly while loading and records whether loading is in
 * progress. ViewBase inflates the layout returned by getViewId and calls afterViews, which builds
 * the rotation. start and stop set isLoading, which callers read through isLoading, and run or
 * cancel the animation.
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

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;

/**
 * <p>描述：刷新</p>
 */

public class RefreshImage extends ViewBase {
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    private RotateAnimation anim;
    private boolean isLoading;

    public RefreshImage(Context context) {
        super(context);
    }

    public RefreshImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.refresh_image;
    }

    @Override
    public void afterViews(View view) {
        initAnim();
    }

    private void initAnim() {
        // Rotates a full turn about the view's own centre (the 0.5 relative pivots), once every
        // 3,000 ms, forever, at a constant speed. It keeps the end state when stopped.
        anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(3000);
        anim.setFillAfter(true);
        anim.setRepeatCount(Animation.INFINITE);
    }

    public void start() {
        // The flag is set even if the image or animation is not ready yet, so isLoading reflects
        // the request rather than what is visible.
        isLoading = true;
        if (ivRefresh != null) {
            if (anim != null) {
                ivRefresh.startAnimation(anim);
            }
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void stop() {
        isLoading = false;
        // Cancelling leaves ivRefresh at its current angle because of fill-after.
        if (anim != null) {
            anim.cancel();
        }
    }

}
