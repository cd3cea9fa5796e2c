/*
 * Static client state, filled by init at startup: screen density, version name and the application
 * context, followed by the common request headers from initHeadParams. The header map is rebuilt
 * as a new map and published by swapping a volatile reference, so readers of getHeadMap see the
 * whole old set or the whole new set, read-only. The network helpers ask ConnectivityManager
 * through the given context or the saved application context, and getPublicIpAddress scans the
 * local network interfaces.
 */
package com.ixtania.bean;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixtania.AppBuildConfig;
import com.ixtania.utils.SPUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户端信息：版本、终端类型、屏幕密度、联网方式，以及每个请求都带的公共请求头。
 */
public class ClientInfo {
    /**
     * 版本名，如 1.0.1
     */
    public static String VER = AppBuildConfig.VERSION_NAME;
    /**
     * 终端类型，放在请求头 x-terminal-type
     */
    public static String DEVICE = "android";
    /**
     * 屏幕密度，init 之前为 1
     */
    public static float scale = 1f;

    /**
     * Set by init, or by updata if still null; passed to getVersionCode and used as the fallback
     * context for network queries.
     */
    private static Context appContext;
    /**
     * Replaced but never changed in place, so a reader never sees a half-filled map; it stays
     * empty until initHeadParams runs.
     */
    private static volatile Map<String, String> headMap = new HashMap<>();

    private ClientInfo() {
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
        scale = application.getResources().getDisplayMetrics().density;
        VER = AppBuildConfig.VERSION_NAME;
        initHeadParams();
    }

    /**
     * 登录后刷新（token 变了）
     */
    public static void updata(Context context) {
        // An existing application context is kept, and one is only filled in when init has not
        // run; the headers are rebuilt either way, picking up a new token.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
        initHeadParams();
    }

    /**
     * 重新生成公共请求头；登录、退出后调用，token 从本地读取。
     */
    public static void initHeadParams() {
        // The map is built locally and assigned once at the end, so readers of headMap switch to
        // the new set in a single step.
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null model or release into the text "null" instead of throwing.
        map.put("phonemodel", String.valueOf(Build.MODEL));
        map.put("osver", String.valueOf(Build.VERSION.RELEASE));
        // notNull turns a missing device id or token into an empty string, so the header is still
        // sent.
        map.put("imei", notNull(SPUtil.getDeviceId()));
        map.put("x-terminal-type", DEVICE);
        map.put("x-auth-token", notNull(SPUtil.getToken()));
        map.put("ver", getVersionCode(appContext));
        headMap = map;
    }

    /**
     * 公共请求头（只读）
     */
    public static Map<String, String> getHeadMap() {
        return Collections.unmodifiableMap(headMap);
    }

    /**
     * 版本号 AppBuildConfig.VERSION_CODE 的字符串形式
     */
    public static String getVersionCode(Context context) {
        return String.valueOf(AppBuildConfig.VERSION_CODE);
    }

    public static boolean isConnectedToInternet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 联网方式：WIFI、2G、3G、4G、5G、MOBILE、ETHERNET、OTHER，未联网为 NONE
     */
    public static String GetNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                // For mobile the subtype picks the generation, for example NETWORK_TYPE_LTE gives
                // "4G".
                return getMobileType(info.getSubtype());
            default:
                return "OTHER";
        }
    }

    private static String getMobileType(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // Subtypes not listed above, unknown ones included, fall back to the generic
                // "MOBILE".
                return "MOBILE";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context falls back to the saved application context; before init both are null,
        // and the result is null, which callers treat as not connected.
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    /**
     * 本机网卡上第一个非回环的 IPv4 地址，没有时为 ""
     */
    public static String getPublicIpAddress() {
        try {
            // Interfaces and addresses are checked in the order the system lists them; the first
            // IPv4 address that is not loopback, on an interface that is up and not loopback, is
            // the result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null interface list, is printed, and the method then
            // returns "".
            e.printStackTrace();
        }
        return "";
    }

    private static String notNull(String value) {
        return value == null ? "" : value;
    }
}
