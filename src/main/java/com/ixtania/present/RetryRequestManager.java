/*
 * Polls a manual transaction result every two seconds until the server returns true or ten
 * requests have been sent. startRetry resets state and posts the first attempt after two seconds,
 * and each attempt sends one request and, while retrying is still on, posts the next. A true
 * result or the retry limit calls stopRetry, which clears the count and flag and removes the
 * queued runnable. One shared instance holds this state, so a new startRetry ends the run before
 * it.
 */
package com.ixtania.present;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.interfaces.ResultCallback;

import app.api.WalletRequestImpl;

public class RetryRequestManager {

    /**
     * Attempts made in the current run; stopRetry resets it to 0.
     */
    private int retryCount;
    /**
     * Every queued attempt checks this first, so a stop ends the chain even if a runnable was
     * already posted.
     */
    private boolean isRetrying;
    class RetryRunnable implements Runnable {

        private RetryRunnable(String url, ResultCallback<Boolean> callback) {
            this.url = url;
            this.callback = callback;
        }

        public RetryRunnable() {
        }

        String url;
        ResultCallback<Boolean> callback;
        @Override
        public void run() {
            queryWithRetry(url, callback);
        }
    }

    // 私有静态内部类，只有在调用时才加载
    private static class InstanceHolder {
        /**
         * Created when getInstance first loads the holder class.
         */
        private static final RetryRequestManager instance = new RetryRequestManager();
    }

    /**
     * Serves both as the request timeout and as the gap between attempts.
     */
    private final int timeoutMillis = 2000; // 2秒

    private final int maxRetry = 10;

    /**
     * Holds only the latest posted attempt, which stopRetry removes.
     */
    private RetryRunnable pendingRunnable;

    private RetryRequestManager() {}

    public static RetryRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    private void retryQuery(String url, ResultCallback callback) {
        queryWithRetry(url, callback);
    }
    private void queryWithRetry(String url, ResultCallback<Boolean> callback) {
        if(!isRetrying){
            return;
        }
        retryCount++;
        // Requests 1 to 10 are sent; the run whose count reaches 11 reports false instead.
        if (retryCount > maxRetry) {
            stopRetry();
            if (callback != null) callback.onCallBack(false);
            return;
        }
        WalletRequestImpl request = new WalletRequestImpl(new JsonNetCallback<Boolean>(null, Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                // A false or null result does nothing here; the next scheduled attempt asks again.
                if (data == null || !data || callback == null) {
                    return;
                }
                stopRetry();
                callback.onCallBack(true);
            }
        }.setTimeOut(timeoutMillis).setNeedToast(false).setNeedDialog(false)); // 请求超时2秒
        request.queryManualTransactionResult(url);

        // 安排下一次重试，除非已被取消
        if(isRetrying){
            // The next attempt is posted two seconds after this request is sent, whether or not
            // its response has arrived.
            pendingRunnable = new RetryRunnable(url, callback);
            IxtaNiaApplicationLike.postDelayed(pendingRunnable, timeoutMillis);
        }
    }

    private void stopRetry() {
        retryCount = 0;
        isRetrying = false;
        // The most recently queued runnable is removed here. Later attempts end through the
        // isRetrying check.
        if (pendingRunnable != null) {
            IxtaNiaApplicationLike.removeCallbacks(pendingRunnable);
        }
    }

    /**
     * 启动单条记录重试查询
     *
     * @param transactionId 单条记录ID
     * @param callback      请求结果
     */
    public void startRetry(String transactionId, ResultCallback<Boolean> callback) {
        // Ends any earlier run first, since the instance is shared.
        stopRetry();
        // Stored so stopRetry can remove it before it runs.
        RetryRunnable runnable = this.pendingRunnable = new RetryRunnable(transactionId, callback);
        isRetrying = true;
        IxtaNiaApplicationLike.postDelayed(runnable,timeoutMillis);
    }
}
