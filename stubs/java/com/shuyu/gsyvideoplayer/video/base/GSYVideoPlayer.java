// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoPlayer, a small stand-in written
// from the app's calls: a player whose media goes through the shared GSYVideoManager.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void releaseVideos() {
        getGSYVideoManager().releaseAllVideos();
    }
}
