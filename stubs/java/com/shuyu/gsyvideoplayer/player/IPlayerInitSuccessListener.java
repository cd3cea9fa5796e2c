// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) IPlayerInitSuccessListener, a small stand-in written from
// the app's calls: told each time a media player has been created for a prepare.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IMediaPlayer player, GSYModel model);
}
