/*
 * Click listener base class that passes a click on to onNoDoubleClick only when more than the
 * configured gap has passed since the last click it passed on. Clicks that come too soon are
 * logged and dropped. The gap and the last timestamp are state on each instance, so a view is
 * debounced only while it keeps the same listener instance.
 */
package com.ixtania.interfaces;

import android.view.View;

import com.ixtania.utils.LogUtils;

import java.util.Calendar;

/**
 * REASON  防抖动点击事件（防止500毫秒内重复点击）
 *
 */
public abstract class DebouncedClickListener implements View.OnClickListener {


    private int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The check is strictly greater than. With a 500 ms gap and a click passed on at t=1000, a
        // click at 1500 is dropped and one at 1501 goes through. The initial value of 0 lets the
        // first click through.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only clicks that are passed on update the timestamp, so a burst of dropped clicks
            // does not extend the blocked window.
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        } else {
            LogUtils.d("NoDoubleClick","NoDoubleClick");
        }
    }


    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Setting 0 lets the next click through; setting the current time blocks clicks for one more
     * gap.
     */
    public DebouncedClickListener setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
        return this;
    }

    public DebouncedClickListener setMinClickDelayTime(int minClickDelayTime) {
        MIN_CLICK_DELAY_TIME = minClickDelayTime;
        return this;
    }

    protected abstract void onNoDoubleClick(View v);

}
