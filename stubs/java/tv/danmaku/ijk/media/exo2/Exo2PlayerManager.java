// Stand-in for GSYVideoPlayer's exo2 module Exo2PlayerManager (tv.danmaku.ijk.media.exo2), a small
// stand-in written from the app's calls: creates an IjkExo2MediaPlayer for each prepare.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager implements IPlayerManager {
    private IjkExo2MediaPlayer mediaPlayer;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, GSYModel model, List<VideoOptionModel> optionModelList) {
        mediaPlayer = new IjkExo2MediaPlayer(context);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
