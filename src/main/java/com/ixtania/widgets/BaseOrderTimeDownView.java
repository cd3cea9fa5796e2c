/*
 * Counts down a remaining duration in milliseconds and shows it as zero-padded day, hour, minute
 * and second text, ticking once a second by posting itself to the view's message queue.
 * start(long) splits the milliseconds into fields through formatTime, then run() removes a second
 * with ComputeTime, writes the text and reports the remaining milliseconds to currentListener.
 * After each tick, run() either reposts itself, or ends by calling onTimeEndListener and stop(),
 * or shows zeros when the run flag has been cleared. pause() and calTimeDiffAndStart() bracket a
 * pause by wall-clock time, and showTime() only renders a duration without ticking.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.interfaces.ResultCallback;

/**
 *  倒计时控件，它可以自动倒计时
 */

public class BaseOrderTimeDownView extends RelativeLayout implements Runnable {
    /**
     * initView does not look this up, so it stays null unless set elsewhere; while null, days are
     * folded into hours and left out of the end check.
     */
    protected TextView orderTimedown_day;
    protected TextView orderTimedown_hour;
    protected TextView orderTimedown_min;
    protected TextView orderTimedown_second;
    protected TextView tvOrderTimeDownOne;
    protected TextView tvOrderTimeDownTwo;
    /**
     * The fields shown on screen; ComputeTime lowers them one second per tick, and isTimeUp reads
     * them to decide when the countdown is over.
     */
    private long mday, mhour, mmin, msecond;
    /**
     * Only stored by setTimes and returned by getTimes; the countdown itself never reads it.
     */
    private int[] times;
    /**
     * start(long) only begins when this is false, and run() reposts only while it is true.
     */
    private boolean run = false;
    /**
     * Remaining milliseconds, lowered by 1000 per tick in step with the fields, reported to
     * currentListener and reset to 0 by stop().
     */
    private long mCurrentMS = 0;
    /**
     * Wall-clock time at pause(); calTimeDiffAndStart subtracts it from the resume time to get the
     * paused span.
     */
    private long mPauseStartTime = 0;
    private long mPauseEndTime = 0;
    OnTimeEndListener onTimeEndListener;

    /**
     * Called with getCurrentMs() after every tick.
     */
    ResultCallback<Long> currentListener;

    /**
     * 计算剩余时间
     *
     */
    private void ComputeTime() {
        //注意  秒  不等于  毫秒  并且秒不能为小数这样精确度太低   对倒计时来说
        if (isTimeUp()) {
            // Once every counted field is zero, the early return keeps the fields from going
            // negative.
            return;
        }
        // Example: 1h0m0s goes to 0h59m59s, because the second borrows from the minute and the
        // minute then borrows from the hour.
        mCurrentMS -= 1000;

        // Seconds borrow from minutes, minutes from hours and hours from days. Seconds and minutes
        // restart at 59 after a borrow, hours at 23.
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    mhour = 23;
                    mday--;
                }
            }
        }
    }

    /*********************
     * convert mCurrentMS to Date e.g. 1d10h30m51s *********************
     * @param mCurrentMS */
    public void converTimeToDate(long mCurrentMS) {
        // Splits the value by repeated division, day first, and drops any rest below a second.
        // Example: 90061500 ms gives 1 day, then 3661500 left gives 1 hour, 61500 gives 1 minute
        // and 1500 gives 1 second, with 500 ms dropped; with no day view the hour becomes 25.
        long day = 0L;
        long hour = 0L;
        long min = 0L;
        long second = 0L;
        // Zero or negative input zeroes all four fields and leaves this.mCurrentMS as it was.
        if (mCurrentMS <= 0) {
            mday = day;
            mhour = hour;
            mmin = min;
            msecond = second;
            return;
        } else {
            this.mCurrentMS = mCurrentMS;
        }
        final long ONE_DAY = 1000 * 60 * 60 * 24L;
        final long ONE_HOUR = 1000 * 60 * 60L;
        final long ONE_MIN = 1000 * 60L;
        final long ONE_SECOND = 1000L;

        day = mCurrentMS / ONE_DAY;
        // From here the parameter holds only the remainder; the full value was already saved in
        // this.mCurrentMS.
        mCurrentMS = mCurrentMS - day * ONE_DAY;
        hour = mCurrentMS / ONE_HOUR;
        mCurrentMS = mCurrentMS - hour * ONE_HOUR;
        min = mCurrentMS / ONE_MIN;
        mCurrentMS = mCurrentMS - min * ONE_MIN;
        second = mCurrentMS / ONE_SECOND;
        mCurrentMS = mCurrentMS - second * ONE_SECOND;
        // 没有显示天数的控件时，天数折算到小时里
        if (orderTimedown_day == null) {
            hour = hour + day * 24;
        }
        mday = day;
        mhour = hour;
        mmin = min;
        msecond = second;
    }

    /**
     * 将显示的数字格式化，顺便起到初始化一些成员变量的作用
     *
     */
    public void formatTime(long mCurrentMS) {
        // 此处千万要对线程进行管理，否则，多线程下会出现时间跳秒bug
        removeCallbacks(this);
        // Same split as converTimeToDate; the difference is that any pending tick was cancelled
        // first.
        long day = 0L;
        long hour = 0L;
        long min = 0L;
        long second = 0L;

        if (mCurrentMS <= 0) {
            mday = day;
            mhour = hour;
            mmin = min;
            msecond = second;
            return;
        } else {
            this.mCurrentMS = mCurrentMS;
        }
        final long ONE_DAY = 1000 * 60 * 60 * 24L;
        final long ONE_HOUR = 1000 * 60 * 60L;
        final long ONE_MIN = 1000 * 60L;
        final long ONE_SECOND = 1000L;

        day = mCurrentMS / ONE_DAY;
        mCurrentMS = mCurrentMS - day * ONE_DAY;
        hour = mCurrentMS / ONE_HOUR;
        mCurrentMS = mCurrentMS - hour * ONE_HOUR;
        min = mCurrentMS / ONE_MIN;
        mCurrentMS = mCurrentMS - min * ONE_MIN;
        second = mCurrentMS / ONE_SECOND;
        mCurrentMS = mCurrentMS - second * ONE_SECOND;
        // 没有显示天数的控件时，天数折算到小时里
        if (orderTimedown_day == null) {
            hour = hour + day * 24;
        }
        mday = day;
        mhour = hour;
        mmin = min;
        msecond = second;
        System.out.println("lintao formatTime" + " mhour = " + mhour + " mmin = " + mmin + " msecond = " + msecond);
    }


    public BaseOrderTimeDownView(Context context) {
        super(context);
        initView(context);
    }

    public BaseOrderTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseOrderTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * run() and showTime() write to the hour, minute and second views without null checks, and
     * run() also writes to both separators, so the inflated layout must contain these ids.
     */
    protected void initView(Context context) {
        inflate(context, getView(), this);

        orderTimedown_hour = findViewById(R.id.order_timedown_hour);
        tvOrderTimeDownOne = findViewById(R.id.tv_order_timedown_one);
        orderTimedown_min = findViewById(R.id.order_timedown_min);
        tvOrderTimeDownTwo = (TextView) findViewById(R.id.tv_order_timedown_two);
        orderTimedown_second = findViewById(R.id.order_timedown_second);
    }

    /**
     * Overriding this changes the layout that initView inflates, and the ids looked up there must
     * still exist in it.
     */
    public int getView() {
        return R.layout.base_ordertimedown_layout;
    }

    public void calTimeDiffAndStart() {
        // Example: paused with 60000 ms left and resumed 15000 ms later gives start(45000). If
        // pause() was not called first, the start time is 0, the difference is the whole epoch
        // time, and start gets a negative value that formatTime turns into all-zero fields.
        mPauseEndTime = System.currentTimeMillis();
        long diff = mPauseEndTime - mPauseStartTime;
        long currentMS = mCurrentMS;
        start(currentMS - diff);
        mPauseStartTime = 0;
        mPauseEndTime = 0;
    }

    public void pause() {
        // The tick already posted still fires once: it counts one more second, finds the flag
        // cleared, shows zeros and does not repost.
        mPauseStartTime = System.currentTimeMillis();
        setRun(false);
    }

    public void release() {
        // Cancels the pending tick and drops the hour, minute and day views. After this, both
        // setStopTime methods skip their hour, minute and second branch.
        removeCallbacks(this);
        orderTimedown_hour = null;
        orderTimedown_day = null;
        orderTimedown_min = null;
    }

    /**
     * 当创建这个类的实例的时候要使用此方法开启倒计时
     */
    public void start(long times) {
        // formatTime cancels any pending tick before run() does the first tick right away. That
        // tick already removes a second, so start(65000) first shows 0h1m4s and leaves 64000 ms.
        if (!isRun()) {
            setRun(true);
            formatTime(times);
            run();
        }
    }

    /**
     * 当创建这个类的实例的时候要使用此方法开启倒计时
     */
    public void start() {
        // Unlike start(long), this does not check the flag or recompute the fields from
        // milliseconds, so it carries on from whatever setTimes or the setters left.
        setRun(true);
        run();
    }

    @Override
    public void run() {
        // A tick that finds the time already up changes nothing and goes straight to the end
        // branch below.
        ComputeTime();
        String day = mday + "";
        String hour = mhour + "";
        String min = mmin + "";
        String second = msecond + "";
        if (mday < 10) {
            day = "0" + mday;
        }

        if (mhour < 10) {
            hour = "0" + mhour;
        }
        if (mmin < 10) {
            min = "0" + mmin;
        }
        if (msecond < 10) {
            second = "0" + msecond;
        }
        if (orderTimedown_day != null) {
            orderTimedown_day.setText(day + "");
        }

        orderTimedown_hour.setText(hour + "");
        tvOrderTimeDownOne.setText(":");
        orderTimedown_min.setText(min + "");
        tvOrderTimeDownTwo.setText(":");
        orderTimedown_second.setText(second + "");
        if (currentListener != null) {
            currentListener.onCallBack(getCurrentMs());
        }
        // 结束判断看时、分、秒，有天数控件时也包含天数
        if (isTimeUp()) {
            if (onTimeEndListener != null) {
                onTimeEndListener.onEnd();
            }
            // stop() clears the flag and sets the remaining milliseconds to 0, so no further tick
            // is posted.
            stop();
        } else if (!isRun()) {
            // Reached after pause() or stop() cleared the flag while a tick was still queued.
            setStopTimeZero();
        } else {
            // 每隔一秒调用一次
            postDelayed(this, 1000);
        }
    }

    /**
     * Shows dashes for an unknown time; the hour, minute and second views are written only when
     * all three are still present.
     */
    public void setStopTimeInit() {
        if (orderTimedown_day != null) {
            orderTimedown_day.setText("--");
        }
        if (orderTimedown_hour != null && orderTimedown_min != null && orderTimedown_second != null) {
            orderTimedown_hour.setText("--");
            orderTimedown_min.setText("--");
            orderTimedown_second.setText("--");
        }
    }


    public void setStopTimeZero() {
        if (orderTimedown_day != null) {
            orderTimedown_day.setText("0");
        }
        if (orderTimedown_hour != null && orderTimedown_min != null && orderTimedown_second != null) {
            orderTimedown_hour.setText("00");
            orderTimedown_min.setText("00");
            orderTimedown_second.setText("00");
        }
    }

    /**
     * Needs at least four elements, in the order day, hour, minute, second. mCurrentMS is not
     * changed, so getCurrentMs keeps its previous value.
     */
    public void setTimes(int[] times) {
        this.times = times;
        this.mday = times[0];
        this.mhour = times[1];
        this.mmin = times[2];
        this.msecond = times[3];
    }

    /**
     * Renders without posting a tick and leaves the separators alone. It still stores a positive
     * value in mCurrentMS through converTimeToDate, which a later calTimeDiffAndStart would count
     * down from.
     */
    public void showTime(long currentMS) {
        // 展示数字的时候不用再次转换成ms.
        converTimeToDate(currentMS);
        String day = mday + "";
        String hour = mhour + "";
        String min = mmin + "";
        String second = msecond + "";

        if (mday < 10) {
            day = "0" + mday;
        }

        if (mhour < 10) {
            hour = "0" + mhour;
        }
        if (mmin < 10) {
            min = "0" + mmin;
        }
        if (msecond < 10) {
            second = "0" + msecond;
        }
        if (orderTimedown_day != null) {
            orderTimedown_day.setText(day + "");
        }
        orderTimedown_hour.setText(hour + "");

        orderTimedown_min.setText(min + "");
        orderTimedown_second.setText(second + "");
    }

    /**
     * Like the other field setters, this only changes state; nothing is redrawn until the next
     * tick or showTime.
     */
    public void setDay(int day) {
        this.mday = day;
    }

    public void setHour(int hour) {
        this.mhour = hour;
    }

    public void setMin(int min) {
        this.mmin = min;
    }

    public void setSec(int sec) {
        this.msecond = sec;
    }

    public int[] getTimes() {
        return times;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public long getCurrentMs() {
        return mCurrentMS;
    }

    public void stop() {
        setRun(false);
        mCurrentMS = 0L;
        mPauseStartTime = 0;
        mPauseEndTime = 0;

    }

    private boolean isTimeUp() {
        // Example: with no day view, 2 days and 0h0m0s counts as up; converTimeToDate avoids this
        // by folding days into hours in that case.
        return (orderTimedown_day == null || mday <= 0) && mhour <= 0 && mmin <= 0 && msecond <= 0;
    }

    public void setCurrentListener(ResultCallback<Long> currentListener) {
        this.currentListener = currentListener;
    }

    public void setOnTimeEndListener(OnTimeEndListener onTimeEndListener) {
        this.onTimeEndListener = onTimeEndListener;
    }

    public interface OnTimeEndListener {
        void onEnd();
    }
}
