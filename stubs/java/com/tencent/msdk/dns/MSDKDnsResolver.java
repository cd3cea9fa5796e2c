// Stand-in for Tencent HTTPDNS's MSDKDnsResolver (com.tencent.msdk.dns), a small stand-in written from
// the app's calls: resolves through the system resolver (InetAddress) instead of the HTTPDNS
// service, within the init timeout, and answers the observer on the main thread.
package com.tencent.msdk.dns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.msdk.dns.core.IpSet;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MSDKDnsResolver {
    private static volatile MSDKDnsResolver sInstance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile HttpDnsResponseObserver observer;
    private volatile int timeoutMillis = 1000;

    public static MSDKDnsResolver getInstance() {
        if (sInstance == null) {
            synchronized (MSDKDnsResolver.class) {
                if (sInstance == null) {
                    sInstance = new MSDKDnsResolver();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only the timeout (ms) is used; the HTTPDNS account and server are not contacted.
     */
    public void init(Context context, String appId, String dnsId, String dnsKey, String dnsIp,
                     boolean debug, int timeout) {
        if (timeout > 0) {
            timeoutMillis = timeout;
        }
    }

    public void setHttpDnsResponseObserver(HttpDnsResponseObserver observer) {
        this.observer = observer;
    }

    /**
     * Resolves each comma-separated domain; the observer gets an IpSet of "host:ip" entries.
     */
    public void getAddrsByNameAsync(final String domains, final String tag) {
        executor.execute(() -> {
            final long deadline = System.currentTimeMillis() + timeoutMillis;
            List<String> v4 = new ArrayList<>();
            List<String> v6 = new ArrayList<>();
            if (!TextUtils.isEmpty(domains)) {
                for (String d : domains.split(",")) {
                    final String host = d.trim();
                    if (host.isEmpty()) {
                        continue;
                    }
                    try {
                        Future<InetAddress[]> future = executor.submit(() -> InetAddress.getAllByName(host));
                        long left = Math.max(1, deadline - System.currentTimeMillis());
                        for (InetAddress address : future.get(left, TimeUnit.MILLISECONDS)) {
                            if (address instanceof Inet4Address) {
                                v4.add(host + ":" + address.getHostAddress());
                            } else if (address instanceof Inet6Address) {
                                v6.add(host + ":" + address.getHostAddress());
                            }
                        }
                    } catch (Exception ignored) {
                        // 解析失败或超时：该域名没有结果
                    }
                }
            }
            final IpSet ipSet = new IpSet(v4.toArray(new String[0]), v6.toArray(new String[0]));
            mainHandler.post(() -> {
                HttpDnsResponseObserver o = observer;
                if (o != null) {
                    o.onHttpDnsResponse(tag, domains, ipSet);
                }
            });
        });
    }
}
