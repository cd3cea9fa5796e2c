/*
 * Keeps two process-wide executors behind a lazily created singleton. One is a ThreadPoolExecutor
 * sized from the CPU count and fed by an unbounded queue; the other is a cached pool that adds
 * threads on demand. Callers get the instance from getInstance, submit Runnables through
 * executeOnPool or executeCached, and stop both executors with shutdown2.
 */
package com.ixtania.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理单例，提供有界线程池与缓存线程池两种执行器。
 *
 */
public class ThreadPoolManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * This clamps CPU_COUNT - 1 into the range 2 to 4. With 8 CPUs, min(7, 4) = 4; with 2 CPUs,
     * max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    // 核心线程数受限的线程池
    private final ThreadPoolExecutor pool;
    // 无界线程池：任务过多时无限增加线程
    private final Executor cachedPool;

    private ThreadPoolManager() {
        // The LinkedBlockingQueue has no capacity bound, so tasks beyond the core threads wait in
        // the queue. The executor adds threads past CORE_POOL_SIZE only when the queue is full.
        pool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );

        cachedPool = Executors.newCachedThreadPool();
    }

    /**
     * 调用此方法添加一个要执行的 {@link Runnable}。
     *
     * @param execution 要执行的指令。
     */
    public void executeOnPool(Runnable execution) {
        pool.execute(execution);
    }

    /**
     * 调用此方法添加一个要执行的 {@link Runnable}。
     *
     * @param execution 要执行的指令。
     */
    public void executeCached(Runnable execution) {
        cachedPool.execute(execution);
    }

    private static final class SingletonHolder {
        /**
         * The JVM initializes this holder class once, on first access from getInstance.
         * Construction is therefore lazy, and concurrent first callers all receive the same
         * instance.
         */
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManager.SingletonHolder.INSTANCE;
    }

    public void shutdown2(){
        // After shutdown, queued tasks still run but new submissions are rejected. The singleton
        // is never rebuilt, so later execute calls on this instance fail. The cast holds because
        // newCachedThreadPool returns an ExecutorService.
        pool.shutdown();
        ((ExecutorService) cachedPool).shutdown();
    }
}
