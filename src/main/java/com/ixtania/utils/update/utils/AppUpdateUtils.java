/*
 * Shows the update dialog on the given Activity and downloads a hot patch. downloadFile runs on
 * its own thread: it derives a file name from the URL, streams the response into a .tmp file under
 * the app's private patch directory, renames it to the final name and only then passes the path to
 * TinkerInstaller. Every failure is logged and ends the thread without calling Tinker.
 */
package com.ixtania.utils.update.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixtania.bean.UpdateDate;
import com.ixtania.utils.LogUtils;
import com.ixtania.widgets.UpdateDialog;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用更新：显示更新弹窗；下载热更新补丁并交给 Tinker 合成
 */
public class AppUpdateUtils {

    private static final String PATCH_DIR = "patch";

    private final Activity activity;

    public AppUpdateUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示更新弹窗并返回它（由 MyDialogManager 管理关闭）
     */
    public UpdateDialog startUpdate(UpdateDate data) {
        UpdateDialog dialog = new UpdateDialog(activity, data);
        dialog.show();
        return dialog;
    }

    /**
     * 在后台线程下载补丁到应用私有目录 patch/，成功后交给 Tinker 合成（下次启动生效）
     */
    public void downloadFile(final String url) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // Only the application context is captured by the thread, so the download does not depend
        // on the Activity staying alive.
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            File dir = new File(context.getFilesDir(), PATCH_DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtils.e("patch dir not created: " + dir);
                return;
            }
            // The name is the last path segment without its query: a URL ending in "/fix.apk?v=2"
            // gives "fix.apk"; one ending in "/" gives an empty name and falls back to patch.apk.
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            if (TextUtils.isEmpty(name)) {
                name = "patch.apk";
            }
            File target = new File(dir, name);
            File temp = new File(dir, name + ".tmp");
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    LogUtils.e("patch download http " + response.code() + " " + url);
                    return;
                }
                // Writing to the .tmp file first means target only ever appears complete, after
                // the rename below.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                // Removes a previous patch of the same name so renameTo has a free destination.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    LogUtils.e("patch rename failed " + target);
                    return;
                }
                LogUtils.d("patch downloaded: " + target);
                TinkerInstaller.onReceiveUpgradePatch(context, target.getAbsolutePath());
            } catch (IOException e) {
                // Any IOException, whether from the request, the copy or the close, discards the
                // partial .tmp file.
                temp.delete();
                LogUtils.e("patch download failed: " + Log.getStackTraceString(e));
            }
        }, "PatchDownload").start();
    }
}
