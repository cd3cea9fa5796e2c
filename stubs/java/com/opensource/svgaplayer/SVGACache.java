// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a small stand-in written from the app's calls.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

/** 缓存设置：FILE 时在应用缓存目录下建 svga 子目录。 */
public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    public enum Type {
        DEFAULT, FILE
    }

    private Type type = Type.DEFAULT;
    private File cacheDir;

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
        this.type = type == null ? Type.DEFAULT : type;
        if (this.type == Type.FILE && context != null) {
            cacheDir = new File(context.getCacheDir(), "svga");
            cacheDir.mkdirs();
        }
    }

    public Type getType() {
        return type;
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
