/*
 * Click throttle with its own caller-chosen interval, so separate buttons don't block each other.
 * Example: with interval 1000 and clicks at 5000 and 5600 ms, the second returns true and
 * lastClickTime stays 5000.
 */
package com.ixtania.utils;

import android.os.SystemClock;

/**
 * 带自身间隔的防重复点击，每个实例单独计时
 */
public class JudgeDoubler {

    private final long interval;
    private long lastClickTime;

    /**
     * @param interval 两次点击的最小间隔（毫秒）
     */
    public JudgeDoubler(long interval) {
        this.interval = interval;
    }

    /**
     * 距上次被接受的点击不足 interval 时返回 true；否则记下本次时间并返回 false
     */
    public synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
