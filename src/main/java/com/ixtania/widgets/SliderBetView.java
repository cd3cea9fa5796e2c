/*
 * Slide-to-confirm bet control. The NoClickSeekBar reports each progress change into the progress
 * field. When the user releases at 100 or more, the loading overlay appears and the listener
 * receives true; otherwise initPro animates the slider back to 0. Callers also use initPro to
 * reset the control, since it hides the overlay as well.
 */
package com.ixtania.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;
import com.ixtania.interfaces.ResultCallback;

public class SliderBetView extends ViewBase implements NoClickSeekBar.ValidateSeekBarCallBack, View.OnClickListener {
    @BindView(R.id.sb_slider)
    NoClickSeekBar sbSlider;
    @BindView(R.id.rl_loading_content)
    RelativeLayout rlLoadingContent;
    @BindView(R.id.iv_loading_bet)
    RefreshLoadingImage ivLoadingBet;

    private ResultCallback<Boolean> listener;
    /**
     * Last value reported by the seek bar, which onStopTrackingTouchCallBack checks against 100.
     */
    private int progress;

    public SliderBetView(Context context) {
        super(context);
    }

    public SliderBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderBetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getViewId() {
        return R.layout.view_slider_bet;
    }

    private void showLoading(boolean show) {
        rlLoadingContent.setVisibility(show ? View.VISIBLE : View.GONE);
        ivLoadingBet.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterViews(View v) {
        sbSlider.setProgressChangedCallback(this);
        showLoading(false);
        // Registering a click listener makes the overlay clickable, so it takes taps meant for the
        // views beneath while loading shows.
        rlLoadingContent.setOnClickListener(this);
    }


    /**
     * The overlay is hidden first, and a slider already at 0 returns without animating.
     */
    public void initPro() {
        showLoading(false);
        if (progress == 0) {
            return;
        }

        // Example: releasing at 60 animates from 60 to 0 over 300 ms, and each frame sets the seek
        // bar's progress; the lambda's local progress hides the field.
        ValueAnimator animator = ValueAnimator.ofInt(progress, 0);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            int progress = (Integer) animation.getAnimatedValue();
            sbSlider.setProgress(progress);
        });
        animator.start();
    }

    @Override
    public void onStartTrackingTouchCallBack(SeekBar seekBar) {
    }


    @Override
    public void onStopTrackingTouchCallBack(SeekBar seekBar) {
        // The overlay shows even when no listener is set.
        if (progress >= 100) {
            showLoading(true);
            if (listener != null) {
                listener.onCallBack(true);
            }
        } else {
            initPro();
        }
    }

    @Override
    public void onProgressChangedCallBack(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
    }

    public void setListener(ResultCallback<Boolean> listener) {
        this.listener = listener;
    }
}
