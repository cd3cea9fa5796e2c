/*
 * Reports WebView main-frame load errors as an analytics event, at most MAX_REPORTS_PER_URL times
 * per failing URL. reportError drops errors that have neither a description nor a URL, reads the
 * URL's count from the static reportCounts map, and works out how long the load took. It then
 * hands sendReport to a cached thread pool. sendReport merges device and user fields with the
 * error fields, sends them as one string under "data", and only then records the new count for the
 * URL.
 */
package app.diag;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.ConfigBean;
import com.ixtania.thread.ThreadPoolManager;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.NetWorkUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * webviewMainError上报工具类
 */
public class WebViewErrorReporter {

    private static final String ERROR_EVENT_ID = "WebViewMainFrameError";

    /**
     * With a limit of 1, each URL is reported once and later errors for it are dropped.
     */
    private static final Integer MAX_REPORTS_PER_URL = 1;

    /**
     * Maps a failed URL to the number of reports recorded for it. It is read on the caller's
     * thread and written on pool threads. Entries are only ever put, never removed, so the limit
     * lasts for the life of the process.
     */
    private static final ConcurrentHashMap<String, Integer> reportCounts = new ConcurrentHashMap<>();

    // 创建公共参数Map
    private static Map<String, String> buildCommonParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("mm", String.valueOf(Build.MODEL));// 设备型号
        params.put("ov", String.valueOf(Build.VERSION.RELEASE));// Android系统版本号
        params.put("mf", String.valueOf(Build.MANUFACTURER));// 手机厂商
        params.put("bd", String.valueOf(Build.BRAND));// 手机品牌
        params.put("nt", ClientInfo.GetNetworkType(ctx));// 联网方式
        params.put("un", SPUtil.getUserAccount());// 账号
        params.put("nn", SPUtil.getNickName());// 昵称
        params.put("av", ClientInfo.getVersionCode(ctx));// 版本号
        // The "vpn" key is present only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            params.put("vpn", String.valueOf(NetWorkUtils.isVPNActive()));
        }
        // A failed lookup leaves the "ip" key out while the other fields are still sent.
        try {
            params.put("ip", ClientInfo.getPublicIpAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    // 创建发送的参数Map
    private static void sendReport(Context ctx, int errorCode, String errorDesc, String failedUrl, long transType, String ipAddress, Integer count) {
        try {
            Map<String, Object> map = new HashMap<>();

            Map<String, String> params = new HashMap<String, String>(buildCommonParams(ctx));// 设备公共属性

            params.put("ec", String.valueOf(errorCode));// 错误代码
            params.put("ed", errorDesc);// 错误描述
            params.put("url", failedUrl);// 错误链接
            // This holds the elapsed milliseconds from the caller's startTime to the reportError
            // call, not a transfer type.
            params.put("tc", String.valueOf(transType));// 连接的HTTP请求耗时(ms)
            params.put("rip", String.valueOf(ipAddress));// 远程HTTP地址
            params.put("t", DateUtils.getCurrentEastAsiaTime());// 发生时间

            ConfigBean config = HttpRequestUtil.getConfigBean();
            // Report the client DNS switch state
            if (config != null) {
                params.put("dns", String.valueOf(config.getAndroidDnsSwitch()));
            }

            // The parameters travel as one string in HashMap.toString form, such as "{ec=-2,
            // url=...}", with no fixed key order.
            map.put("data", params.toString());// 发送参数

            LogUtils.d("report params: " + params);

            MobclickAgent.onEventObject(ctx, ERROR_EVENT_ID, map);
            // The count is recorded only after the event has been handed off, and only when there
            // is a URL and the device is online. An error without a URL or while offline therefore
            // leaves the quota unused, so a later error can still be reported.
            if (failedUrl != null && ClientInfo.isConnectedToInternet(ctx)) {
                reportCounts.put(failedUrl, count);
                logReportCounts();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs one "count : url" line per tracked URL.
     */
    private static void logReportCounts() {
        Set<Map.Entry<String, Integer>> countEntries = reportCounts.entrySet();

        StringBuilder builder = new StringBuilder();
        builder.append("\n");

        for (Map.Entry<String, Integer> count : countEntries) {
            builder.append(count.getValue());
            builder.append(" : ");
            builder.append(count.getKey());
            builder.append("\n");
        }

        LogUtils.d(builder.toString());
    }

    /**
     * webviewMainError上报
     * @param errorCode 错误代码
     * @param errorDesc 错误描述
     * @param failedUrl 错误链接
     * @param ip HTTP地址
     * @param startTime 加载开始时间
     */
    public static void reportError(int errorCode, String errorDesc, String failedUrl, String ip, long startTime) {

        // 错误描述和错误链接都为空则不上报
        if (StringUtils.isNullOrBlank(errorDesc) && StringUtils.isNullOrBlank(failedUrl)) {
            return;
        }

        // 达到最大上报次数则不上报
        Integer count = failedUrl == null ? null : reportCounts.get(failedUrl);
        if (count == null) {
            count = 0;
        }

        // With a limit of 1, the first error sees a count of 0 and is sent, storing 1. The second
        // error sees 1 >= 1 and returns here.
        if (count >= MAX_REPORTS_PER_URL) {
            LogUtils.d("Error report count(" + count + ") has exceeded the max limit. Url: " + failedUrl);
            return;
        }

        final Context ctx = IxtaNiaApplicationLike.getContext();
        final Integer nextCount = count + 1;
        long endTime = System.currentTimeMillis();
        // For example, a startTime of 1000 and a current time of 3500 send 2500 under "tc".
        long transType = endTime - startTime;
        ThreadPoolManager.getInstance().executeCached(() -> sendReport(ctx, errorCode, errorDesc, failedUrl, transType, ip, nextCount));
    }
}
