/*
 * Keeps the app running after uncaught exceptions. install sets a process-wide default handler
 * once. Off the main thread, the error is passed to the handler. On the main thread, the error is
 * reported and Looper.loop() is then restarted on that thread. Separately, it replaces the
 * Callback of ActivityThread's internal Handler through reflection, so lifecycle messages run
 * inside a try block. Both paths read the static sExceptionHandler that install sets.
 */
package com.ixtania.cockroach;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;

/**
 * 崩溃保护：主线程的异常交给 {@link ExceptionHandlerBase}，主线程的消息循环重新开始，应用继续运行；
 * 生命周期消息里抛出的异常会结束对应的 Activity（{@link ActivityMessageHandler}），其他线程的异常交给
 * onUncaughtException。
 */
public final class Cockroach {
    // ActivityThread.H 的生命周期消息
    private static final int PAUSE_ACTIVITY = 101;
    private static final int STOP_ACTIVITY = 103;
    private static final int RESUME_ACTIVITY = 107;
    private static final int DESTROY_ACTIVITY = 109;
    private static final int EXECUTE_TRANSACTION = 159;

    private static ExceptionHandlerBase sExceptionHandler;
    private static ActivityMessageHandler sActivityKiller;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    /**
     * synchronized together with sInstalled turns repeat calls into no-ops, so the first caller's
     * handler is the one kept.
     */
    public static synchronized void install(Context ctx, ExceptionHandlerBase exceptionHandler) {
        if (sInstalled) {
            return;
        }
        // Set before the hooks are installed, so a second call that arrives while install is
        // running returns at once.
        sInstalled = true;
        sExceptionHandler = exceptionHandler;
        initActivityKiller();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread != Looper.getMainLooper().getThread()) {
                sExceptionHandler.safeOnUncaught(thread, e);
                return;
            }
            // 主线程的消息循环因异常退出：交给 handler 后在这个线程上重新开始消息循环，应用继续运行
            onMainThreadException(e);
            // Each pass reruns the main message queue. When a message throws, the catch reports it
            // and the loop starts again, so this handler never returns on the main thread.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e2) {
                    onMainThreadException(e2);
                }
            }
        });
    }

    private static void onMainThreadException(Throwable e) {
        // Errors raised inside Choreographer.doFrame go to the silent handler, and all others go
        // to the normal one.
        if (isChoreographerException(e)) {
            // 绘制过程中的异常会导致黑屏
            sExceptionHandler.safeOnSilentException(e);
        } else {
            sExceptionHandler.safeOnException(e);
        }
    }

    /**
     * 替换 ActivityThread.mH 的 Callback：生命周期消息出错时结束该 Activity，而不是让进程崩溃。
     */
    private static void initActivityKiller() {
        // Android P and later use the modern finisher, earlier versions the legacy one, matching
        // the EXECUTE_TRANSACTION message used from P onward.
        sActivityKiller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new ActivityFinisherModern() : new ActivityFinisherLegacy();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null);
            Field mhField = activityThreadClass.getDeclaredField("mH");
            mhField.setAccessible(true);
            final Handler mhHandler = (Handler) mhField.get(activityThread);
            Field callbackField = Handler.class.getDeclaredField("mCallback");
            callbackField.setAccessible(true);
            // Handler.dispatchMessage calls mCallback first and skips handleMessage when it
            // returns true. As a result, a handled message runs once, inside the try below.
            callbackField.set(mhHandler, (Handler.Callback) msg -> handleLifecycleMessage(mhHandler, msg));
        } catch (Throwable e) {
            // If reflection fails, only the default handler is active, and lifecycle errors are
            // not caught here.
            e.printStackTrace();
        }
    }

    private static boolean handleLifecycleMessage(Handler mhHandler, Message msg) {
        int what = msg.what;
        if (what != PAUSE_ACTIVITY && what != STOP_ACTIVITY && what != RESUME_ACTIVITY
                && what != DESTROY_ACTIVITY && what != EXECUTE_TRANSACTION) {
            // Returning false lets the Handler process every other message as usual.
            return false;
        }
        try {
            // Calls handleMessage directly, the same work dispatchMessage would do, but now inside
            // a try block.
            mhHandler.handleMessage(msg);
        } catch (Throwable e) {
            if (what == PAUSE_ACTIVITY) {
                sActivityKiller.onPause(msg);
            } else if (what == STOP_ACTIVITY) {
                sActivityKiller.onStop(msg);
            } else if (what == RESUME_ACTIVITY) {
                sActivityKiller.onResume(msg);
            } else {
                // Both DESTROY_ACTIVITY and EXECUTE_TRANSACTION reach this branch, so on newer
                // versions every transaction failure goes through onDestroy.
                sActivityKiller.onDestroy(msg);
            }
            sExceptionHandler.safeOnException(e);
        }
        // Returning true in both cases tells dispatchMessage that the message is consumed.
        return true;
    }

    private static boolean isChoreographerException(Throwable e) {
        StackTraceElement[] elements = e == null ? null : e.getStackTrace();
        if (elements == null) {
            return false;
        }
        // Scans from the bottom of the stack upward, checking at most the 20 deepest frames. For
        // example, with 50 frames, indexes 49 down to 30 are checked. At index 29, 50 - 29 = 21,
        // which is more than 20, so the method returns false.
        for (int i = elements.length - 1; i > -1; i--) {
            if (elements.length - i > 20) {
                return false;
            }
            StackTraceElement element = elements[i];
            // Class, file and method name must all match for a frame to count.
            if ("android.view.Choreographer".equals(element.getClassName())
                    && "Choreographer.java".equals(element.getFileName())
                    && "doFrame".equals(element.getMethodName())) {
                return true;
            }
        }
        return false;
    }
}
