/*
 * Static helpers that read app and device details through Context and PackageManager, start a
 * package install, and decide whether the current process is the main one. getDeviceInfo gathers
 * build, network, account and version values into a string map under short keys. isAppMainProcess
 * uses getAppNameByPID to find the current process name among running processes and compares it
 * with the given name.
 */
package com.ixtania.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.ClientInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    public static String getApplicationName(Context cxt) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = cxt.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    cxt.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public static int getAppVersionCode(Context cxt) {
        // -1 is returned when the package lookup throws.
        int version = -1;
        PackageManager manager = cxt.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(cxt.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string rather than null when the package is not found.
            return "";
        }
    }

    /**
     * 获取客户端信息
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mm", String.valueOf(Build.MODEL));
        map.put("ov", String.valueOf(Build.VERSION.RELEASE));
        map.put("mf", String.valueOf(Build.MANUFACTURER));
        map.put("bd", String.valueOf(Build.BRAND));
        map.put("nt", ClientInfo.GetNetworkType(context));
        map.put("un", SPUtil.getUserAccount());
        map.put("nn", SPUtil.getNickName());
        map.put("av", ClientInfo.getVersionCode(context));
        // The VPN entry is added only on API 23 (M) and up, so readers of the map must handle its
        // absence.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean vpnActive = NetWorkUtils.isVPNActive();
            map.put("vpn", String.valueOf(vpnActive));
        }
        // A failure reading the public IP is logged and the key is left out, so the map is still
        // returned.
        try {
            map.put("ip", ClientInfo.getPublicIpAddress());
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return map;
    }

    public static void installAPK(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package-archive MIME type routes the intent to the system's package installer.
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isAppMainProcess(String processName, Context context) {
        try {
            String mainProcessName = getAppNameByPID(context, android.os.Process.myPid());
            // Counts as the main process when the name lookup yields empty, when the names match
            // ignoring case, or when the lookup throws; only a different non-empty name gives
            // false.
            if (TextUtils.isEmpty(mainProcessName)) {
                return true;
            }
            if (processName.equalsIgnoreCase(mainProcessName)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }


    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Linear scan of the running processes; an empty string comes back when no entry has the
        // pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * 判断是否是BET365包
     */
    public static boolean isBet365() {
        // True when the app's package name contains a fixed substring.
        return IxtaNiaApplicationLike.getContext()
                .getPackageName().contains("com.pk.HbrBtxf");
    }
}
