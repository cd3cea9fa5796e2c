// Stand-in for GSYVideoPlayer's exo2 module IjkExo2MediaPlayer (tv.danmaku.ijk.media.exo2), a small
// stand-in written from the app's calls: keeps the ExoPlayer track selector and load control it is
// given (no playback in this stand-in).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkExo2MediaPlayer implements IMediaPlayer {
    protected Context mAppContext;
    protected TrackSelector mTrackSelector;
    protected LoadControl mLoadControl;

    public IjkExo2MediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }

    @Override
    public void release() {
        mTrackSelector = null;
        mLoadControl = null;
    }
}
