/*
 * Polls the status of one deposit order on the main thread. start records the order number, picks
 * a 5 s or 10 s interval and posts pollRunnable. Each query sends a wallet request. The callback
 * either posts a non-pending OrderStatus to EventBus and stops, or schedules the next poll. The
 * stop flag and orderNo are shared by the Handler loop and the callbacks, and setStop(true)
 * cancels any queued poll. getInstance returns null until initInstance has run, and initInstance
 * stops the previous instance before replacing it.
 */
package com.ixtania.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.OrderStatus;

import app.api.WalletRequestImpl;

/**
 * 存款订单状态轮询：start 后每隔一段时间查询一次订单状态，
 * 状态不再是“待处理”时把 OrderStatus 发到 EventBus（OrderActivity 接收）并停止。
 */
public class DepositOrderStatusUtils {

    /**
     * 待处理（未到账）
     */
    private static final int STATUS_PENDING = 0;
    private static final long NORMAL_INTERVAL_MS = 5000;
    /**
     * 虚拟币订单确认慢，间隔放长
     */
    private static final long VIRTUAL_INTERVAL_MS = 10000;

    /**
     * Replaced on every initInstance call.
     */
    private static DepositOrderStatusUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String orderNo;
    private long interval = NORMAL_INTERVAL_MS;
    /**
     * Starts true so nothing polls before start; volatile so every reader sees the latest value
     * written by start or setStop.
     */
    private volatile boolean stop = true;

    public static synchronized void initInstance() {
        if (instance != null) {
            instance.setStop(true);
        }
        instance = new DepositOrderStatusUtils();
    }

    public static synchronized DepositOrderStatusUtils getInstance() {
        return instance;
    }

    /**
     * @param orderNo 订单号
     * @param type    0: 普通存款订单 1: 虚拟币订单
     */
    public void start(String orderNo, int type) {
        if (!CommonUtils.StringNotNull(orderNo)) {
            return;
        }
        this.orderNo = orderNo;
        this.interval = type == 1 ? VIRTUAL_INTERVAL_MS : NORMAL_INTERVAL_MS;
        this.stop = false;
        // Drops any poll already queued, so calling start again never leaves two loops running.
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, interval);
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        if (stop) {
            handler.removeCallbacks(pollRunnable);
        }
    }

    private final Runnable pollRunnable = this::query;

    private void query() {
        if (stop) {
            return;
        }
        // Captured so a response for an earlier order, arriving after start switched orderNo, is
        // recognised and ignored in onSuccess.
        final String queryOrderNo = orderNo;
        new WalletRequestImpl(new JsonNetCallback<OrderStatus>(null, OrderStatus.class) {
            @Override
            public void onSuccess(OrderStatus data) {
                if (stop || !queryOrderNo.equals(orderNo)) {
                    return;
                }
                // Null data or a pending status keeps polling; a missing order number is filled
                // from the request so receivers can match the event.
                if (data != null && data.getStatus() != STATUS_PENDING) {
                    if (!CommonUtils.StringNotNull(data.getOrderNo())) {
                        data.setOrderNo(queryOrderNo);
                    }
                    setStop(true);
                    EventBusUtil.post(data);
                } else {
                    scheduleNext();
                }
            }

            @Override
            public void onError(String msg, String code) {
                // Errors do not stop polling; the next attempt waits the same interval.
                scheduleNext();
            }
        }.setNeedDialog(false).setNeedToast(false)).queryDepositOrderStatus(queryOrderNo);
    }

    private void scheduleNext() {
        if (!stop) {
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, interval);
        }
    }
}
