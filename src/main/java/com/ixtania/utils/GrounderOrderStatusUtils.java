/*
 * Batch-polls in-play bet orders that are under review. When addIds takes the queue from empty to
 * non-empty, it schedules a poll 3 s later. Each poll sends all queued ids in one request and
 * removes those no longer reviewing. It posts them to EventBus outside the lock, then reschedules
 * while ids remain. The id set and the querying flag are guarded by the instance monitor, since
 * callers and network callbacks both touch them. clearAll empties the queue and cancels the
 * pending poll.
 */
package com.ixtania.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.OrderStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.api.SportMatchApi;

/**
 * 滚球注单确认轮询：滚球投注后订单处于“审核中”，这里定时批量查询，
 * 订单离开审核状态时把它的 OrderStatus 发到 EventBus 并移出队列，队列空了就停止。
 */
public class GrounderOrderStatusUtils {

    /**
     * 审核中
     */
    private static final int STATUS_REVIEWING = 2;
    private static final long INTERVAL_MS = 3000;

    private static GrounderOrderStatusUtils manager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered and duplicate-free, so an id added twice is queued once and requests carry
     * ids in the order they were added.
     */
    private final Set<String> orderIds = new LinkedHashSet<>();
    /**
     * True while a request is in flight; the response callback reschedules, so addIds must not
     * start a second timer.
     */
    private boolean querying = false;

    public static synchronized GrounderOrderStatusUtils getManager() {
        if (manager == null) {
            manager = new GrounderOrderStatusUtils();
        }
        return manager;
    }

    public synchronized void addIds(List<String> ids) {
        if (ids == null) {
            return;
        }
        boolean wasEmpty = orderIds.isEmpty();
        for (String id : ids) {
            if (CommonUtils.StringNotNull(id)) {
                orderIds.add(id);
            }
        }
        // Only an empty-to-non-empty change starts the timer; otherwise a running loop already
        // picks up the new ids. Example: with {A} queued, addIds([B]) leaves the timer alone.
        if (wasEmpty && !orderIds.isEmpty() && !querying) {
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, INTERVAL_MS);
        }
    }

    public synchronized void clearAll() {
        orderIds.clear();
        handler.removeCallbacks(pollRunnable);
    }

    private final Runnable pollRunnable = this::query;

    private void query() {
        final List<String> ids;
        synchronized (this) {
            if (orderIds.isEmpty()) {
                return;
            }
            // Copied under the lock so the request uses a snapshot while addIds may keep changing
            // the set.
            ids = new ArrayList<>(orderIds);
            querying = true;
        }
        new SportMatchApi(new JsonNetCallback<List<OrderStatus>>(null, OrderStatus.class) {
            @Override
            public void onSuccess(List<OrderStatus> data) {
                List<OrderStatus> finished = new ArrayList<>();
                synchronized (GrounderOrderStatusUtils.this) {
                    querying = false;
                    if (data != null) {
                        for (OrderStatus status : data) {
                            // Null entries and orders still reviewing are skipped, so their ids
                            // stay queued for the next round.
                            if (status == null || status.getStatus() == STATUS_REVIEWING) {
                                continue;
                            }
                            Iterator<String> it = orderIds.iterator();
                            while (it.hasNext()) {
                                if (it.next().equals(status.getOrderNo())) {
                                    it.remove();
                                    finished.add(status);
                                }
                            }
                        }
                    }
                }
                // Posted after leaving the synchronized block so subscribers never run while this
                // lock is held.
                for (OrderStatus status : finished) {
                    EventBusUtil.post(status);
                }
                scheduleNext();
            }

            @Override
            public void onError(String msg, String code) {
                synchronized (GrounderOrderStatusUtils.this) {
                    querying = false;
                }
                scheduleNext();
            }
        }.setNeedDialog(false).setNeedToast(false)).queryOrderStatus(ids);
    }

    /**
     * Ends the loop once the queue is empty; removeCallbacks first keeps at most one poll pending.
     */
    private synchronized void scheduleNext() {
        if (!orderIds.isEmpty()) {
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, INTERVAL_MS);
        }
    }
}
