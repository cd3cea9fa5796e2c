/*
 * Singleton that drives two independent repeating callbacks through
 * IxtaNiaApplicationLike.postDelayed: one at a caller-set delay (repeatTask with activeCallback)
 * and one at a fixed 5000 ms (periodicTask with pendingCallback). Each task calls its callback
 * with true and re-posts itself only while that callback field is non-null, so a stop method ends
 * its loop by clearing the field and removing the queued runnable. Each start method first stops
 * its own loop, so repeated starts never leave two posts of the same task queued.
 */
package com.ixtania.present;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.interfaces.ResultCallback;

public class CallbackScheduler {

    private long delayMs;

    private final long defaultIntervalMs = 5000L;

    /**
     * Read by repeatTask on every run; null stops the delayed loop after its current run.
     */
    ResultCallback<Boolean> activeCallback = null;

    /**
     * Lambda fixed at construction, so removeCallbacks(periodicTask) matches the same instance
     * that was posted.
     */
    private Runnable periodicTask = () -> fireCallback();

    private Runnable repeatTask;

    private ResultCallback<Boolean> pendingCallback;

    private void fireCallback() {
        if (pendingCallback != null) {
            pendingCallback.onCallBack(true);
            IxtaNiaApplicationLike.postDelayed(periodicTask, defaultIntervalMs);
        }
    }

    /**
     * delaysec is stored unscaled and posted as milliseconds, e.g. 3000 gives a 3000 ms cycle; the
     * callback also fires once immediately, before the first delay elapses.
     */
    public void startDelayed(int delaysec, ResultCallback<Boolean> callback) {
        stopRepeat();
        activeCallback = callback;
        delayMs = delaysec;
        IxtaNiaApplicationLike.postDelayed(repeatTask, delayMs);
        if (callback != null) {
            callback.onCallBack(true);
        }
    }

    public void startPeriodic(boolean immediate, ResultCallback<Boolean> callback) {
        stopCallback();
        pendingCallback = callback;
        IxtaNiaApplicationLike.postDelayed(periodicTask, defaultIntervalMs);
        if (immediate && callback != null) {
            callback.onCallBack(true);
        }
    }

    public void stopRepeat() {
        activeCallback = null;
        IxtaNiaApplicationLike.removeCallbacks(repeatTask);
    }

    public void stopCallback() {
        pendingCallback = null;
        IxtaNiaApplicationLike.removeCallbacks(periodicTask);
    }

    public static CallbackScheduler getInstance() {
        return CallbackScheduler.InstanceHolder.instance;
    }

    /**
     * Holder class defers creating the instance until getInstance first loads it, with JVM
     * class-init locking.
     */
    private static class InstanceHolder {
        private static final CallbackScheduler instance = new CallbackScheduler();
    }

    private CallbackScheduler() {
        // Until startDelayed sets it, the delayed loop would use the same 5000 ms default.
        delayMs = defaultIntervalMs;
        // re-posts itself every delayMs while a callback is set
        repeatTask = new Runnable() {
            @Override
            public void run() {
                if (activeCallback != null) {
                    activeCallback.onCallBack(true);
                    IxtaNiaApplicationLike.postDelayed(this, delayMs);
                }
            }
        };

    }
}
