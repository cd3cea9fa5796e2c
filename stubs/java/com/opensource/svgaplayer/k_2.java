// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a small stand-in written from the app's calls.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * app 以短名调用的 SVGA 加载器：c() 取单例，d(url, cb) 按地址加载（同一地址只解析一次）并在主线程回调，
 * g() 清空已加载的缓存。
 */
public class k_2 {
    private static final k_2 INSTANCE = new k_2();

    public interface b_2 {
        void onCallBack(SVGAVideoEntity videoItem);
    }

    private final Map<String, SVGAVideoEntity> loaded = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static k_2 c() {
        return INSTANCE;
    }

    public void d(String url, b_2 callback) {
        if (url == null || url.isEmpty()) {
            return;
        }
        SVGAVideoEntity entity;
        synchronized (loaded) {
            entity = loaded.get(url);
            if (entity == null) {
                entity = SVGAParser.Companion.shareParser().decode(url);
                loaded.put(url, entity);
            }
        }
        SVGAVideoEntity result = entity;
        if (callback != null) {
            mainHandler.post(() -> callback.onCallBack(result));
        }
    }

    public void g() {
        synchronized (loaded) {
            loaded.clear();
        }
    }
}
