/*
 * Wraps a fixed-size thread pool. Each initThread call builds a new pool of maxThreadNum threads,
 * and addRunnable queues non-null tasks, which wait while all threads are busy.
 */
package com.ixtania.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private ExecutorService executorService;

    private ThreadUtils(int maxThreadNum) {
        executorService = Executors.newFixedThreadPool(maxThreadNum);
    }

    public static ThreadUtils initThread(int maxThreadNum) {
        return new ThreadUtils(maxThreadNum);
    }

    public void addRunnable(Runnable myRunnable) {
        if (myRunnable != null) {
            executorService.execute(myRunnable);
        }
    }

}
