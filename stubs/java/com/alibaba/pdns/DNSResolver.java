// Stand-in for Alibaba Cloud HTTPDNS's DNSResolver (com.alibaba.pdns), a small stand-in written from
// the app's calls: resolves through the system resolver (InetAddress); the service settings are
// only kept.
package com.alibaba.pdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class DNSResolver {
    private static volatile DNSResolver sInstance;
    private static String sAccountId;
    private static String sSchemaType = "https";
    private static boolean sEnableLogger;
    private static boolean sEnableCache = true;
    private static boolean sEnableSpeedTest;
    private static boolean sIspEnable;

    public static void Init(Context context, String accountId, String accessKeyId,
                            String accessKeySecret) {
        sAccountId = accountId;
    }

    public static void setSchemaType(String schemaType) {
        sSchemaType = schemaType;
    }

    public static void setEnableLogger(boolean enable) {
        sEnableLogger = enable;
    }

    public static void setEnableCache(boolean enable) {
        sEnableCache = enable;
    }

    public static void setEnableSpeedTest(boolean enable) {
        sEnableSpeedTest = enable;
    }

    public static void setIspEnable(boolean enable) {
        sIspEnable = enable;
    }

    public static DNSResolver getInstance() {
        if (sInstance == null) {
            synchronized (DNSResolver.class) {
                if (sInstance == null) {
                    sInstance = new DNSResolver();
                }
            }
        }
        return sInstance;
    }

    /**
     * IPv4 addresses of the host (blocking); an empty array when it does not resolve.
     */
    public String[] getIPsV4ByHost(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    ips.add(address.getHostAddress());
                }
            }
        } catch (Exception ignored) {
        }
        return ips.toArray(new String[0]);
    }
}
