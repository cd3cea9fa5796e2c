/*
 * Logging front end: each level turns its message into text with String.valueOf and forwards it to
 * a replaceable LogPrinter, which starts as a DebugLogger. It also measures launch phases by
 * subtracting wall-clock times from timestart or from a previous checkpoint.
 */
package com.ixtania.utils;

import android.util.Log;

import com.ixtania.AppBuildConfig;
import com.ixtania.base.DebugLogger;

import log.LogPrinter;

/**
 * 日志工具：只在调试包（AppBuildConfig.DEBUG）里输出
 */
public class LogUtils {

    private static final String TAG = "ixtania";

    /** 是否调试包，跟随构建配置 */
    public static boolean IS_DEBUG = AppBuildConfig.DEBUG;

    /** 日志输出，Application 初始化时由 setLog 设置 */
    private static LogPrinter printer = new DebugLogger();

    public static void setLogPrinter(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    /** 应用启动的起点时间（毫秒），由 Application 在初始化开始时写入 */
    public static long timestart;

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        printer.debug(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        printer.info(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(Throwable e) {
        // Throwables are printed with their full stack trace under the default tag.
        printer.error(TAG, Log.getStackTraceString(e));
    }

    public static void e(String tag, Object msg) {
        printer.error(tag, String.valueOf(msg));
    }

    /**
     * 记录启动过程的耗时：打印从 begin（为 0 时从 timestart 起）到现在的毫秒数，返回现在的时间，
     * 供下一段计时作起点
     */
    public static long logBeginLaunchTime(String msg, long begin) {
        long now = System.currentTimeMillis();
        // Example: with timestart 1000, a call at 1250 with begin 0 logs 250ms; passing the
        // returned 1250 as the next begin measures only the following phase.
        long start = begin > 0 ? begin : timestart;
        d("launchTime", msg + (now - start) + "ms");
        return now;
    }
}
