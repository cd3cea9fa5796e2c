// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a small stand-in written from the app's calls.
package com.opensource.svgaplayer;

import android.content.Context;

/** 解析器。本实现不解码 SVGA 数据，decode 只返回记住来源的 SVGAVideoEntity。 */
public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static SVGAParser sShared;

    private Context context;

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            synchronized (SVGAParser.class) {
                if (sShared == null) {
                    sShared = new SVGAParser();
                }
                return sShared;
            }
        }
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public SVGAVideoEntity decode(String source) {
        return new SVGAVideoEntity(source);
    }
}
