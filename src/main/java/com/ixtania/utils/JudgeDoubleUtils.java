/*
 * One global click throttle shared by all callers: isDoubleClick rejects clicks less than 500 ms
 * after the last accepted one, and setLastClickTime sets that mark by hand.
 */
package com.ixtania.utils;

import android.os.SystemClock;

/**
 * 全局防重复点击：两次点击间隔不足 MIN_CLICK_DELAY_TIME 视为重复
 */
public class JudgeDoubleUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 距上次被接受的点击不足间隔时返回 true；否则记下本次时间并返回 false
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been recorded, so the first call is accepted.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 把现在记为最近一次点击，使紧随其后的点击被判为重复
     */
    public static synchronized void setLastClickTime() {
        lastClickTime = SystemClock.elapsedRealtime();
    }
}
