package com.ixtania.utils;

import com.ixtania.base.HttpRequestUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * OkHttp 的 DNS：先用 HttpDNS 预解析并缓存的 IP（HttpRequestUtil.getWebDomainIps），
 * 没有时用系统 DNS，系统解析超过 timeout 即失败。
 */
public class XDns implements Dns {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "XDns");
        t.setDaemon(true);
        return t;
    });

    private long timeoutMillis;

    public XDns(long timeout, TimeUnit unit) {
        this.timeoutMillis = unit.toMillis(timeout);
    }

    /**
     * @param timeout 毫秒
     */
    public void setTimeout(long timeout) {
        this.timeoutMillis = timeout;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        List<InetAddress> cached = lookupCached(hostname);
        if (!cached.isEmpty()) {
            return cached;
        }
        Future<List<InetAddress>> future = EXECUTOR.submit(() -> Dns.SYSTEM.lookup(hostname));
        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
            UnknownHostException ex = new UnknownHostException("DNS timeout after " + timeoutMillis + " ms: " + hostname);
            ex.initCause(e);
            throw ex;
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UnknownHostException) {
                throw (UnknownHostException) e.getCause();
            }
            UnknownHostException ex = new UnknownHostException("DNS failed: " + hostname);
            ex.initCause(e.getCause());
            throw ex;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            UnknownHostException ex = new UnknownHostException("DNS interrupted: " + hostname);
            ex.initCause(e);
            throw ex;
        }
    }

    private List<InetAddress> lookupCached(String hostname) {
        List<InetAddress> result = new ArrayList<>();
        try {
            if (!HttpRequestUtil.isIpFallbackEnabled()) {
                return result;
            }
            Map<String, List<String>> ips = HttpRequestUtil.getWebDomainIps();
            List<String> list = ips == null ? null : ips.get(hostname);
            if (list == null) {
                return result;
            }
            for (String ip : list) {
                // 只接受字面 IP，不触发新的解析
                if (ip != null && ip.matches("[0-9.]+|[0-9a-fA-F:]+")) {
                    result.add(InetAddress.getByName(ip));
                }
            }
        } catch (Exception e) {
            LogUtils.e("XDns cached lookup failed: " + e);
            return Collections.emptyList();
        }
        return result;
    }
}
