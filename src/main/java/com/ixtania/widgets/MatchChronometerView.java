/*
 * Counts elapsed match time upward in milliseconds and shows it as minutes:seconds in the
 * tv_chronometer text of a layout chosen by getView. startString parses a start time, then ticks
 * itself once per second by posting this Runnable; outside code can also drive it through
 * nextTime. The running flag lets ticking continue after the view is detached and attached again.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.R;

/**
 * 比赛进行时间（正计时，每秒加一秒，显示 分:秒）。
 * 布局由子类的 getView() 给出，其中 R.id.tv_chronometer 显示时间。
 * startString 自己每秒走一次；列表里的由页面统一调用 nextTime 走时。
 */
public class MatchChronometerView extends RelativeLayout implements Runnable {
    private TextView tvTime;
    /**
     * 已进行的毫秒数
     */
    private long timeMs;
    private boolean running;
    /**
     * 停止时是否把显示归零
     */
    private boolean needTimeZero = true;

    public MatchChronometerView(Context context) {
        super(context);
        initView(context);
    }

    public MatchChronometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchChronometerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // getView is called from the constructor, so an override runs before the subclass's own
        // fields are set up and must not depend on them.
        inflate(context, getView(), this);
        tvTime = findViewById(R.id.tv_chronometer);
    }

    public int getView() {
        return R.layout.match_chronometer_view;
    }

    /**
     * 设置已进行的毫秒数并显示
     */
    public void setTime(long timeMs) {
        this.timeMs = Math.max(0L, timeMs);
        showTime();
    }

    /**
     * 走一秒
     */
    public void nextTime() {
        timeMs += 1000L;
        showTime();
    }

    public MatchChronometerView setNeedTimeZero(boolean needTimeZero) {
        this.needTimeZero = needTimeZero;
        return this;
    }

    /**
     * 从 "分:秒"（或 "时:分:秒"）开始每秒走时
     */
    public void startString(String time) {
        setTime(parseTime(time));
        // Removing the old callback first keeps only one tick pending, so calling startString
        // again does not make the clock run twice as fast.
        removeCallbacks(this);
        running = true;
        postDelayed(this, 1000L);
    }

    @Override
    public void run() {
        // A tick that was already posted before stop or stopNow ends here instead of scheduling
        // the next one.
        if (!running) {
            return;
        }
        nextTime();
        postDelayed(this, 1000L);
    }

    /**
     * 停止走时；needTimeZero 时显示归零
     */
    public void stop() {
        running = false;
        removeCallbacks(this);
        if (needTimeZero) {
            setTime(0L);
        }
    }

    /**
     * 立即停止并清零，不看 needTimeZero
     */
    public void stopNow() {
        running = false;
        removeCallbacks(this);
        setTime(0L);
    }

    private void showTime() {
        if (tvTime == null) {
            return;
        }
        long totalSeconds = timeMs / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        // Minutes are not wrapped into hours: 3725000 ms is 3725 s, which shows as "62:05".
        tvTime.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
    }

    private static long parseTime(String time) {
        if (time == null) {
            return 0L;
        }
        String[] parts = time.trim().split(":");
        long seconds = 0L;
        try {
            for (String part : parts) {
                // Each field multiplies the running total by 60: "1:02:03" gives (1 × 60 + 2) × 60
                // + 3 = 3723 s. Any non-numeric field, including the empty one from a blank
                // string, makes the whole result 0.
                seconds = seconds * 60L + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0L;
        }
        return seconds * 1000L;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(this);
            // Detaching dropped the pending tick, so it is posted again here if the timer is still
            // running.
            postDelayed(this, 1000L);
        }
    }
}
