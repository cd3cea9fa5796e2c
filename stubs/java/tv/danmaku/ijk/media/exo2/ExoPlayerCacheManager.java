// Stand-in for GSYVideoPlayer's exo2 module ExoPlayerCacheManager (tv.danmaku.ijk.media.exo2), a
// small stand-in written from the app's calls: the cache manager class the app names to
// CacheFactory (this stand-in plays nothing, so it caches nothing).
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
