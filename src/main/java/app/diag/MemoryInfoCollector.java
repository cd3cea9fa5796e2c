/*
 * Gathers a snapshot of device memory, this process's native heap and the Java heap into a string
 * map, logs it as JSON, and returns it. collect() clears and refills one static map, so every call
 * returns the same instance and overwrites what an earlier call returned. Device and Java heap
 * figures are whole megabytes. If any step throws, filling stops and the entries put so far are
 * still returned.
 */
package app.diag;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存信息收集类
 */
public class MemoryInfoCollector {
    // System memory information
    public final static String KEY_TOTAL = "t";
    public final static String KEY_AVAILABLE = "ta";
    public final static String KEY_THRESHOLD = "thr";
    public final static String KEY_LOW_MEMORY = "low";

    // JVM memory information
    public final static String KEY_JAVA_TOTAL = "jt";
    public final static String KEY_JAVA_FREE = "ja";

    // Used JNI native heap
    public final static String KEY_JNI_PSS = "jniu";

    // Bytes
    public final static long BYTES_PER_MB = 1024 * 1024;
    public final static long BYTES_PER_KB = 1024;

    /**
     * One map is shared by all calls; a caller that keeps an earlier result will see it cleared
     * and refilled by the next collect().
     */
    private static Map<String, String> memoryInfo = new HashMap<>();

    public static Map<String, String> collect(Context context) {
        memoryInfo.clear();

        // An exception at any step skips the remaining puts and the log line, and the partly
        // filled map is returned.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // 系统内存信息
            ActivityManager.MemoryInfo systemMemInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(systemMemInfo);
            // Integer division truncates; for example, a totalMem of 3,900,000,000 bytes is stored
            // as "3719".
            memoryInfo.put(KEY_TOTAL, String.valueOf(systemMemInfo.totalMem / BYTES_PER_MB));
            memoryInfo.put(KEY_AVAILABLE, String.valueOf(systemMemInfo.availMem / BYTES_PER_MB));
            memoryInfo.put(KEY_THRESHOLD, String.valueOf(systemMemInfo.threshold / BYTES_PER_MB));
            memoryInfo.put(KEY_LOW_MEMORY, String.valueOf(systemMemInfo.lowMemory));

            // JNI native heap
            int nativePid = android.os.Process.myPid();
            Debug.MemoryInfo[] processMemInfo = manager.getProcessMemoryInfo(new int[] {nativePid});

            if (processMemInfo != null && processMemInfo.length >= 1) {
                // Debug.MemoryInfo reports nativePss in kilobytes, so dividing by 1024 gives
                // megabytes. The key is left out when no process entry comes back.
                memoryInfo.put(KEY_JNI_PSS, String.valueOf(processMemInfo[0].nativePss / BYTES_PER_KB));
            }

            // Java heap
            Runtime runtime = Runtime.getRuntime();
            memoryInfo.put(KEY_JAVA_TOTAL, String.valueOf(runtime.totalMemory() / BYTES_PER_MB));
            // freeMemory is free space inside the heap already allocated (totalMemory), not space
            // up to the heap's maximum.
            memoryInfo.put(KEY_JAVA_FREE, String.valueOf(runtime.freeMemory() / BYTES_PER_MB));

            logMemoryInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memoryInfo;
    }

    private static void logMemoryInfo() {
        // log memory info
        LogUtils.d("---------- memory info --------\n" + JSONUtils.toJson(memoryInfo) +"\n---------- memory info --------");
    }
}
