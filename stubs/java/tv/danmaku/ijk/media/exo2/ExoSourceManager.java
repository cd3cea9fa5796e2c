// Stand-in for GSYVideoPlayer's exo2 module ExoSourceManager (tv.danmaku.ijk.media.exo2), a small
// stand-in written from the app's calls: global settings for building ExoPlayer sources.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static boolean sSkipSSLChain;
    private static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    public static void setSkipSSLChain(boolean skipSSLChain) {
        sSkipSSLChain = skipSSLChain;
    }

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }
}
