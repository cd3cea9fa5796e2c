// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYModel, a small stand-in written from the app's calls:
// what one prepare was asked to play.
package com.shuyu.gsyvideoplayer.model;

import java.io.File;
import java.util.Map;

public class GSYModel {
    private final String url;
    private final Map<String, String> mapHeadData;
    private final boolean looping;
    private final float speed;
    private final boolean isCache;
    private final File cachePath;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean looping, float speed,
                    boolean isCache, File cachePath) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
        this.speed = speed;
        this.isCache = isCache;
        this.cachePath = cachePath;
    }
}
