/*
 * Schedules retries of a failing request and tells the caller when to resend by calling its
 * callback with true. While fewer than two retries have run, each call posts one retry 10 seconds
 * later. After that, a call only waits for the network to come back, and only if it is down at
 * that moment. The counter lives in the shared instance and is never reset to zero.
 */
package com.ixtania.present;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.NetWorkUtils;

public class NetworkRetryHelper {

    private int retryCount = 0;
    /**
     * Replaced on every requestWithRetry, so only the latest caller hears of a retry.
     */
    private ResultCallback<Boolean> callback;

    private static class InstanceHolder {
        private static final NetworkRetryHelper instance = new NetworkRetryHelper();
    }

    private NetworkRetryHelper() {
    }

    public static NetworkRetryHelper getInstance() {
        return NetworkRetryHelper.InstanceHolder.instance;
    }

    private void retryRequest() {
        retryCount++;
        LogUtils.d("\u63a5\u53e3\u91cd\u8bd5:" + retryCount);
        if (callback != null) callback.onCallBack(true);
    }

    private void scheduleRetry() {
        // When the limit is reached and the network is connected, nothing is scheduled and the
        // callback is not called.
        if (retryCount >= 2) {
            if (!NetWorkUtils.isNetworkConnected()) NetWorkUtils.setListener(retryListener);
        } else {
            IxtaNiaApplicationLike.postDelayed(() -> {
                retryRequest();
            }, 10000L);
        }
    }

    public void requestWithRetry(ResultCallback<Boolean> callback) {
        this.callback = callback;
        this.scheduleRetry();
    }

    // Called when the network is connected again; retries the request
    private ResultCallback retryListener = new ResultCallback<Boolean>() {
        @Override
        public void onCallBack(Boolean result) {
            // The listener unregisters itself so it fires only once. Resetting the count to 1 allows
            // one more timed retry before the limit.
            NetWorkUtils.setListener(null);
            retryCount = 1;
            LogUtils.d("\u7f51\u7edc\u8054\u901a,\u63a5\u53e3\u91cd\u8bd5");
            if (callback != null) callback.onCallBack(true);
        }
    };

}
