/*
 * Reads connectivity through the application's ConnectivityManager and lets one caller wait for
 * the next available network. setListener stores the pending callback and registers a single
 * default-network callback. onNetworkAvailable takes and clears the listener, unregisters, and
 * posts true to the main thread. Both methods are synchronized on the class, so listener and
 * networkCallback change together.
 */
package com.ixtania.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.interfaces.ResultCallback;

/**
 * 网络连接状态：是否联网、是否走 VPN，以及断网后等待重新联网
 */
public class NetWorkUtils {

    /**
     * The pending one-shot callback; null when nobody is waiting.
     */
    private static ResultCallback<Boolean> listener;
    /**
     * Non-null exactly while a system callback is registered, which prevents registering twice.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;

    private static ConnectivityManager getConnectivityManager() {
        Context context = IxtaNiaApplicationLike.getContext();
        // Without an application context, every query reports no network and no VPN.
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否经由 VPN
     */
    public static boolean isVPNActive() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * 等待网络恢复：下次联网时在主线程回调一次 onCallBack(true)，之后自动移除。
     * 再次设置会替换前一个监听
     */
    public static synchronized void setListener(ResultCallback<Boolean> callback) {
        listener = callback;
        // When a callback is already registered, only the listener is swapped. Passing null clears
        // the listener but leaves the registration, whose next onAvailable then unregisters
        // without calling anyone.
        if (callback == null || networkCallback != null) {
            return;
        }
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onNetworkAvailable();
            }
        };
        try {
            // If a default network already exists, the system reports it right away, so the
            // listener may fire shortly after being set.
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            LogUtils.e(e);
            networkCallback = null;
        }
    }

    private static synchronized void onNetworkAvailable() {
        final ResultCallback<Boolean> callback = listener;
        listener = null;
        ConnectivityManager cm = getConnectivityManager();
        if (cm != null && networkCallback != null) {
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        networkCallback = null;
        if (callback != null) {
            // onAvailable arrives on a system callback thread, which is why the result is posted.
            IxtaNiaApplicationLike.post(() -> callback.onCallBack(true));
        }
    }
}
