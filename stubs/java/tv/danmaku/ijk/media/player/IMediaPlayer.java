// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), a small stand-in written from
// the app's calls: the player type GSYVideoManager hands to IPlayerInitSuccessListener.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void release();
}
