/*
 * Preloads splash-ad and guide images in the background. start packs the URL list into an intent.
 * onHandleIntent runs on the IntentService worker thread, downloads each URL through GlideUtil,
 * and stores every file that comes back via ImageUtil.
 */
package com.ixtania.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtania.base.HttpRequestUtil;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.bigimageViewpage.tool.utility.image.ImageUtil;
import com.ixtania.widgets.glide.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页广告、引导页静默下载(预加载图片)
 */
public class StartAdService extends IntentService {
    
    public static void start(Context context, List<String> loadImageUrls) {
        Intent inIntent = new Intent(context, StartAdService.class);
        // The cast needs an ArrayList. Any other List type throws ClassCastException here, outside
        // the try.
        inIntent.putStringArrayListExtra("loadImageUrls", (ArrayList<String>) loadImageUrls);
        // startService can throw, for example when background service starts are refused. The
        // error is only printed, so preloading is skipped.
        try {
            context.startService(inIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public StartAdService() {
        super("StartAdService");
    }
    
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            ArrayList<String> list = intent.getStringArrayListExtra("loadImageUrls");;
            if (CommonUtils.ListNotNull(list) ) {
                for (String url : list) {
                    // The download uses the URL built by buildApiUrl, but the file is saved under
                    // the raw url. A null file is skipped without retrying.
                    File f = GlideUtil.loadFile(getApplicationContext(), HttpRequestUtil.buildApiUrl(url));
                    if (f != null) ImageUtil.saveAdGuideFile(getApplicationContext(), f, url);
                }
            }
        }
    }
}
