// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) IPlayerManager, a small stand-in written from the app's
// calls: creates and releases the media player behind GSYVideoManager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, GSYModel model, List<VideoOptionModel> optionModelList);

    void release();
}
