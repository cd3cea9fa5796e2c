// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) PlayerFactory, a small stand-in written from the app's
// calls: which IPlayerManager class GSYVideoManager instantiates.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    /**
     * A new instance of the configured class, or null when none is set or it cannot be created.
     */
    public static IPlayerManager getPlayManager() {
        if (sPlayerManager == null) {
            return null;
        }
        try {
            return sPlayerManager.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
