/*
 * Maps a launch ad image URL to a cache file under the app's files directory, named by the URL's
 * MD5 so each URL always gets the same file. adGuideFile only builds the path; getAdGuideFile
 * returns it only when a non-empty regular file is there.
 */
package com.ixtania.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.widgets.bigimageViewpage.tool.utility.text.MD5Util;

import java.io.File;

/**
 * 启动广告图片的本地缓存位置
 */
public class ImageUtils {

    private static final String AD_GUIDE_DIR = "ad_guide";

    /**
     * 已下载到本地的广告图，没有时返回 null
     */
    public static File getAdGuideFile(Context context, String url) {
        File file = adGuideFile(context, url);
        return file != null && file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * url 对应的广告图缓存文件（不论是否存在），文件名取 url 的 MD5
     */
    public static File adGuideFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(context.getFilesDir(), AD_GUIDE_DIR);
        return new File(dir, MD5Util.md5Encode(url));
    }
}
