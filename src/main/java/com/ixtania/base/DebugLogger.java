/*
 * Routes log calls to Android's Log class, one method per level with and without a Throwable.
 * Every method first checks LogUtils.IS_DEBUG and returns at once when it is false, so nothing is
 * written in that state. When the flag is true, each call passes its tag, message and throwable
 * unchanged to the matching Log method. It implements the LogPrinter interface, so callers reach
 * it through that interface rather than Log directly.
 */
package com.ixtania.base;

import android.util.Log;

import log.LogPrinter;

import com.ixtania.utils.LogUtils;

/**
 * 类描述:log处理类
 */
public class DebugLogger implements LogPrinter {


    public DebugLogger() {
    }

    @Override
    public void warn(String tag, Throwable obj) {
        // The flag is read on every call, not once at construction, so a change to
        // LogUtils.IS_DEBUG while the app runs takes effect on the next call.
        if (!LogUtils.IS_DEBUG) {
            return;
        }

       Log.w(tag, obj);
    }

    @Override
    public void wtf(String tag, String msg, Throwable obj) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        // Log.wtf reports a condition that should never happen; depending on system settings the
        // platform may also end the process, unlike the other levels.
        Log.wtf(tag, msg, obj);
    }

    @Override
    public void verbose(String tag, String msg) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.v(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.e(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.wtf(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg, Throwable obj) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.v(tag, msg, obj);
    }

    @Override
    public void wtf(String tag, Throwable obj) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.wtf(tag, obj);
    }

    @Override
    public void debug(String tag, String msg, Throwable obj) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.d(tag, msg, obj);
    }

    @Override
    public void info(String tag, String msg, Throwable obj) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.i(tag, msg, obj);
    }
    @Override
    public void error(String tag, String msg, Throwable obj) {
        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.e(tag, msg, obj);
    }
    @Override
    public void info(String tag, String msg) {

        if (!LogUtils.IS_DEBUG) {
            return;
        }

        Log.i(tag, msg);
    }


}
