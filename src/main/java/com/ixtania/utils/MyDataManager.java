/*
 * Groups static helpers for local storage. It sums and empties the internal and external cache
 * directories, fetches startup ad images on a worker thread and deletes stale ones, and removes an
 * update APK recorded by id in SPUtil once it is no newer than the installed app. It also asks for
 * storage permission through a headless fragment. Download results and permission grants reach the
 * caller through ResultCallback.
 */
package com.ixtania.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.interfaces.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 本地数据管理：缓存大小与清理、启动广告图的下载与删除、更新包的清理、读写权限
 */
public class MyDataManager {

    /** 清空缓存后显示的大小 */
    public static final String DEFAULT_FILE_SIZE = getFormatSize(0);

    private static final String PERMISSION_FRAGMENT_TAG = "MyDataManager.permission";

    // ---------------- 缓存 ----------------

    /**
     * 应用缓存目录（内部与外部）的总大小，格式如 "1.25MB"
     */
    public static String getInternalCache(Context context) {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    /**
     * 删除应用缓存目录（内部与外部）里的全部内容
     */
    public static void deleteAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteDirContent(external);
        }
    }

    /**
     * Recursively sums file lengths. A missing path counts as 0, and a directory whose listFiles
     * returns null adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Only the contents are deleted; dir itself stays.
     */
    private static void deleteDirContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    /**
     * 字节数转成带单位的字符串，两位小数：B / KB / MB / GB
     */
    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB, e.g. 5,000,000 → 4882.8
        // → 4.768 → "4.77MB". Larger sizes stay in GB, so 5 TB shows as "5120.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            // 不足 1KB 时也按 KB 显示
            value = size / 1024d;
            unit = 1;
        }
        // new BigDecimal(double) takes the exact binary value, and HALF_UP then rounds it to two
        // places.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    // ---------------- 启动广告图 ----------------

    /**
     * 在后台依次下载 urls 的图片到 ImageUtils.adGuideFile 指定的位置（已有的跳过），
     * 全部结束后在主线程回调：全部成功为 true。callback 可为 null
     */
    public static void downLoadImage(final Context context, List<String> urls, final ResultCallback<Boolean> callback) {
        // The list is copied before the thread starts, so later changes by the caller do not
        // affect the loop. Null becomes an empty list, which still calls back true.
        final List<String> list = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            boolean allSuccess = true;
            for (String url : list) {
                // URLs for which ImageUtils.getAdGuideFile returns a file are treated as already
                // downloaded; they are skipped and do not affect allSuccess.
                if (ImageUtils.getAdGuideFile(context, url) != null) {
                    continue;
                }
                if (!download(client, url, ImageUtils.adGuideFile(context, url))) {
                    // One failure marks the batch as failed, but the loop goes on with the
                    // remaining URLs.
                    allSuccess = false;
                }
            }
            if (callback != null) {
                final boolean success = allSuccess;
                IxtaNiaApplicationLike.post(() -> callback.onCallBack(success));
            }
        }).start();
    }

    /**
     * Returns true only when the response is successful with a body, the bytes are fully written
     * and the rename succeeds. A null target or a parent directory that cannot be created fails
     * early.
     */
    private static boolean download(OkHttpClient client, String url, File target) {
        if (target == null) {
            return false;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Bytes go to a .tmp sibling and are renamed into place at the end, so an interrupted
        // download never leaves a partial image under the target name.
        File temp = new File(target.getPath() + ".tmp");
        // try-with-resources closes the Response, and with it the body, on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return temp.renameTo(target);
        } catch (Exception e) {
            LogUtils.e(e);
            // Any exception from the request, the stream or the file write removes the partial
            // temp file.
            temp.delete();
            return false;
        }
    }

    /**
     * 删除已下架广告在本地的图片
     */
    public static void deleteOverdueAd(Context context, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Uses the same path scheme as downloads, so the file for each given URL is removed if
            // it exists.
            File file = ImageUtils.adGuideFile(context, url);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    // ---------------- 更新包 ----------------

    /**
     * 安装包文件的版本名，不是有效安装包时返回 ""
     */
    public static String GetApkVersionName(Context context, String path) {
        if (context == null || path == null) {
            return "";
        }
        // getPackageArchiveInfo reads the manifest of the APK at path without installing it, and
        // returns null if the file cannot be parsed.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * 删除 DownloadManager 下载的更新包，并重置更新相关的记录
     */
    public static void deleteUpdateApk(Context context) {
        long id = SPUtil.getDownloadId();
        // A negative id means no download is recorded, so only the saved update state is reset.
        if (id >= 0) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm != null) {
                // DownloadManager.remove deletes both the download entry and its downloaded file.
                dm.remove(id);
            }
        }
        SPUtil.reSetUpdate();
    }

    /**
     * 已下载的更新包版本不比当前安装的新（已装过或无效）时把它删掉
     */
    public static void cleanVersion(Context context) {
        String path = getDownloadedApkPath(context);
        if (path == null) {
            return;
        }
        String apkVersion = GetApkVersionName(context, path);
        // Example: a downloaded 2.1.0 with 2.1.0 installed compares as 0 and is deleted; 2.2.0
        // against 2.1.0 compares as 1 and is kept for installation.
        if (compareVersion(apkVersion, AppUtils.getVersionName(context)) <= 0) {
            deleteUpdateApk(context);
        }
    }

    private static String getDownloadedApkPath(Context context) {
        long id = SPUtil.getDownloadId();
        if (id < 0) {
            return null;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return null;
        }
        // The query is filtered by the stored id. If no row matches, or the local URI column is
        // absent or null, there is no path.
        try (Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String uri = index >= 0 ? cursor.getString(index) : null;
                // COLUMN_LOCAL_URI holds a file URI, and getPath strips the scheme to give a path
                // that getPackageArchiveInfo can read.
                return uri == null ? null : Uri.parse(uri).getPath();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 比较点分版本号（如 1.0.10 与 1.0.9），无法比较的段按 0 算
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        // Walks the longer of the two segment arrays and treats missing segments as 0, so "1.2"
        // equals "1.2.0". Segments compare numerically, so 1.0.10 is greater than 1.0.9.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Non-digits are stripped before conversion, so a segment such as "3b" compares as 3.
            int x = i < a.length ? NumberUtils.stringToInt(a[i].replaceAll("\\D", "")) : 0;
            int y = i < b.length ? NumberUtils.stringToInt(b[i].replaceAll("\\D", "")) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    // ---------------- 权限 ----------------

    /**
     * 申请存储读写权限，已有或获准后回调 onCallBack(true)；被拒不回调。
     * Android 11 起应用不再需要这项权限，直接回调
     */
    public static void setPermission(Activity activity, ResultCallback<Boolean> callback) {
        if (activity == null) {
            return;
        }
        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below API 23, permissions are granted at install time, and from API 30 the method treats
        // them as not needed. Only in between is the runtime state checked.
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (!granted) {
            granted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            if (callback != null) {
                callback.onCallBack(true);
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Once the activity has saved its state, a normal fragment commit would throw, so the
        // request is dropped and no callback fires.
        if (fm.isStateSaved()) {
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // Inputs are passed through fields rather than arguments, so they are lost if the system
        // recreates the fragment; onCreate handles that case.
        fragment.permissions = permissions;
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment，用来发起权限申请并接收结果，结束后自行移除
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Matches the code passed to requestPermissions, so onRequestPermissionsResult ignores
         * results for other requests.
         */
        private static final int REQUEST_CODE = 0x5101;
        String[] permissions;
        ResultCallback<Boolean> callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 进程重建后没有申请内容，直接移除
                removeSelf();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty grantResults array means the request was interrupted, which counts as not
            // granted.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted && callback != null) {
                callback.onCallBack(true);
            }
            // Removal happens on both outcomes, so each request adds one fragment and later
            // removes it.
            removeSelf();
        }

        private void removeSelf() {
            if (isAdded()) {
                // commitAllowingStateLoss lets removal proceed even if the host has already saved
                // its state.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
