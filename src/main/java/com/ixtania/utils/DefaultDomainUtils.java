/*
 * At startup, init runs a worker thread. It gathers candidate hosts, probes them in order with
 * HEAD requests, posts a sticky FlagEvent saying whether any answered, sets the chosen host (or
 * the first candidate) as base URL with its cached IP, saves it through SPUtil, then passes the
 * candidate list to the listener on the main thread. unloadDomainList sets unloaded, drops the
 * listener, clears pending posts and interrupts the worker; both the worker and the posted
 * callback check unloaded. requestGetDomainUrl is a separate blocking fetch of a remote
 * ConfigBean.
 */
package com.ixtania.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixtania.AppBuildConfig;
import com.ixtania.eventbus.FlagEvent;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.ConfigBean;
import com.ixtania.utils.wustrive.AESCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 默认域名：启动时从已知的 h5 域名里选出第一个能连上的作为 webBaseUrl/apiBaseUrl，
 * 并提供拉取远程域名配置的方法。
 */
public class DefaultDomainUtils {

    /**
     * Connect and read timeouts for each probe, and for the remote config request.
     */
    private static final long PROBE_TIMEOUT_MS = 3000;
    private static final long CONFIG_TIMEOUT_MS = 10000;

    /**
     * 接口报错后是否已经刷新过域名配置；每次进程启动时重置
     */
    private static volatile boolean updatedConfigForApiError = false;

    /**
     * Listener callbacks are posted here; unloadDomainList clears everything queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The volatile fields are written on the calling thread and read by the worker and the posted
     * runnable.
     */
    private volatile OnDomainListener listener;
    private volatile boolean unloaded = false;
    private Thread worker;

    public static void setUpdatedConfigForApiError(boolean updated) {
        updatedConfigForApiError = updated;
    }

    /**
     * 在工作线程里选出可用域名并设置到 HttpRequestUtil，完成后在主线程回调候选域名列表
     */
    public void init(Activity activity, OnDomainListener listener) {
        this.listener = listener;
        // Resetting the flag lets the same instance run again after unloadDomainList.
        this.unloaded = false;
        worker = new Thread(() -> {
            List<String> hosts = collectHosts();
            String chosen = pickReachableHost(hosts);
            // Checked after probing so an unload during a slow probe skips every side effect: no
            // event, no base-URL change and no callback.
            if (unloaded || Thread.currentThread().isInterrupted()) {
                return;
            }
            // 线路检测结果：都连不上时主页改用 HttpDNS 解析（MainActivity.onDnsParse）
            EventBus.getDefault().postSticky(new FlagEvent(chosen != null));
            if (chosen == null && !hosts.isEmpty()) {
                // Falls back to the first candidate even though it did not answer, so a base URL
                // is set whenever any candidate exists.
                chosen = hosts.get(0);
            }
            if (!TextUtils.isEmpty(chosen)) {
                // findIp returns "" when no IP is cached, and updateBaseUrl receives that value as
                // is.
                HttpRequestUtil.updateBaseUrl(findIp(chosen), chosen);
                SPUtil.setFirstDomainUrl(chosen);
            }
            LogUtils.d("default domain: " + chosen + " of " + hosts);
            mainHandler.post(() -> {
                // Read into a local because unloadDomainList can null the field between the check
                // and the call.
                OnDomainListener l = DefaultDomainUtils.this.listener;
                if (!unloaded && l != null) {
                    // Delivers the whole candidate list, not just the chosen host.
                    l.onDomainList(hosts);
                }
            });
        }, "DefaultDomain");
        worker.start();
    }

    /**
     * 不再需要结果：丢掉回调，之后的结果不再派发
     */
    public void unloadDomainList() {
        unloaded = true;
        listener = null;
        // Removes runnables already queued, so a result posted just before unloading is not
        // delivered.
        mainHandler.removeCallbacksAndMessages(null);
        if (worker != null && worker.isAlive()) {
            // Interruption is checked between probes and after them in the worker.
            worker.interrupt();
        }
        worker = null;
    }

    /**
     * 同步拉取 url 处的域名配置（AES 加密的 ConfigBean JSON，也接受明文 JSON）。
     * 必须在工作线程调用；失败返回 null。
     *
     * @param urlSafe 传给 AESCipher 的 Base64 变体标志
     */
    public ConfigBean requestGetDomainUrl(String url, Context context, boolean urlSafe) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONFIG_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(CONFIG_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response and its body on every path.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e("domain config " + url + " http " + response.code());
                return null;
            }
            String body = response.body().string().trim();
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            // A body starting with "{" is taken as plain JSON; anything else goes through
            // AESCipher.getDecrypt with urlSafe passed along.
            String json = body.startsWith("{") ? body : AESCipher.getDecrypt(body, urlSafe);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return JSONUtils.fromJson(json, ConfigBean.class);
        } catch (Exception e) {
            LogUtils.e("domain config " + url + " failed: " + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 候选域名：缓存/内置的 h5 域名列表；都没有时用构建配置里的接口地址
     */
    private List<String> collectHosts() {
        List<String> hosts = new ArrayList<>();
        try {
            for (String host : HttpRequestUtil.getWebHosts()) {
                // Blank entries and duplicates are dropped while first-seen order is kept, so
                // probing follows the order of getWebHosts.
                if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                    hosts.add(host);
                }
            }
        } catch (Exception e) {
            // A failure partway through keeps the hosts gathered before it.
            LogUtils.e(Log.getStackTraceString(e));
        }
        if (hosts.isEmpty() && !TextUtils.isEmpty(AppBuildConfig.API_BASE_URL)) {
            hosts.add(AppBuildConfig.API_BASE_URL);
        }
        return hosts;
    }

    /**
     * 依次探测，返回第一个有 HTTP 响应的域名；都连不上或没有候选时返回 null
     */
    private String pickReachableHost(List<String> hosts) {
        if (hosts.isEmpty()) {
            return null;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .build();
        for (String host : hosts) {
            if (unloaded || Thread.currentThread().isInterrupted()) {
                break;
            }
            // Any HTTP response, including 4xx or 5xx, counts as reachable; only an exception
            // moves on to the next host.
            try (Response ignored = client.newCall(new Request.Builder().url(host).head().build()).execute()) {
                return host;
            } catch (Exception e) {
                LogUtils.d("domain probe failed " + host + ": " + e);
            }
        }
        return null;
    }

    /**
     * HttpDNS 缓存里该域名的第一个 IP，没有时返回空字符串
     */
    private String findIp(String url) {
        try {
            Map<String, List<String>> ips = HttpRequestUtil.getWebDomainIps();
            // The cache is keyed by the host part that AppUtils.getHost extracts from the URL.
            List<String> list = ips == null ? null : ips.get(app.config.AppUtils.getHost(url));
            // Only the first IP in the list is used, and only if it is not null.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                return list.get(0);
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return "";
    }

    public interface OnDomainListener {
        void onDomainList(List<String> list);
    }
}
