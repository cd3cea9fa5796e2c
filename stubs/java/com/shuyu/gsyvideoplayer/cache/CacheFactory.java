// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) CacheFactory, a small stand-in written from the app's
// calls: records which cache manager class the player should use (this stand-in plays nothing,
// so nothing is cached).
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}
