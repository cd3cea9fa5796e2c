/*
 * A SeekBar that reacts only to gestures starting on or near its thumb and relays its own change
 * events to one ValidateSeekBarCallBack. Each constructor registers the bar as its own
 * OnSeekBarChangeListener, so a later outside call to setOnSeekBarChangeListener would replace
 * this relay. onTouchEvent decides on ACTION_DOWN whether the finger hit the enlarged thumb area
 * and keeps that answer for the rest of the gesture.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 滑块验证用的 SeekBar：只能按住滑块拖动，点击进度条其他位置不跳进度
 */
@SuppressLint("AppCompatCustomView")
public class NoClickSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private ValidateSeekBarCallBack callBack;
    /**
     * Set only on ACTION_DOWN; moves and ups reuse the value chosen for that gesture.
     */
    private boolean touchOnThumb;

    public NoClickSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public NoClickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public NoClickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Drawable thumb = getThumb();
            touchOnThumb = false;
            if (thumb != null) {
                Rect bounds = new Rect(thumb.getBounds());
                // Thumb bounds are relative to where the track is drawn, so left padding minus
                // thumb offset and top padding move them into view coordinates.
                bounds.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
                // 手指稍大一些，放宽判定
                bounds.inset(-bounds.width() / 2, -bounds.height() / 2);
                // The negative insets above grow the rect by half its size on each side, so a
                // 40x40 thumb becomes an 80x80 hit area with the same center.
                touchOnThumb = bounds.contains((int) event.getX(), (int) event.getY());
            }
        }
        if (!touchOnThumb) {
            // Returning false on ACTION_DOWN leaves the whole gesture unconsumed, so taps on the
            // track never move the progress.
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setProgressChangedCallback(ValidateSeekBarCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (callBack != null) {
            callBack.onProgressChangedCallBack(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (callBack != null) {
            callBack.onStartTrackingTouchCallBack(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (callBack != null) {
            callBack.onStopTrackingTouchCallBack(seekBar);
        }
    }

    public interface ValidateSeekBarCallBack {
        void onProgressChangedCallBack(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouchCallBack(SeekBar seekBar);

        void onStopTrackingTouchCallBack(SeekBar seekBar);
    }
}
