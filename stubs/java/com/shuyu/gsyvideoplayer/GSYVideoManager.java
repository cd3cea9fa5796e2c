// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoManager, a small stand-in written
// from the app's calls: the single media player slot shared by all player views. It creates the
// player through PlayerFactory but plays nothing; a prepare that is not answered within the
// timeout is reported to the current player as an error, as the real manager does.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GSYVideoManager {
    /** 缓冲超时错误码 */
    public static final int BUFFER_TIME_OUT_ERROR = -192;

    private static GSYVideoManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerInitSuccessListener playerInitSuccessListener;
    private List<VideoOptionModel> optionModelList;
    private int timeOut = -1;
    private boolean needTimeOutOther;
    private IPlayerManager playerManager;
    private GSYBaseVideoPlayer listener;
    private GSYBaseVideoPlayer lastListener;
    private boolean playing;
    private long currentPosition;
    private int videoWidth;
    private int videoHeight;

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onError(BUFFER_TIME_OUT_ERROR, BUFFER_TIME_OUT_ERROR);
            }
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.playerInitSuccessListener = listener;
    }

    /**
     * @param timeOut          ms a prepare may take before it is reported as an error
     * @param needTimeOutOther whether the timeout applies beyond http(s) urls
     */
    public void setTimeOut(int timeOut, boolean needTimeOutOther) {
        this.timeOut = timeOut;
        this.needTimeOutOther = needTimeOutOther;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public GSYBaseVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYBaseVideoPlayer lastListener) {
        this.lastListener = lastListener;
    }

    /**
     * Creates a media player for the url and tells the init listener; preparing then waits for the
     * timeout (nothing is decoded in this stand-in).
     */
    public void prepare(Context context, String url, Map<String, String> mapHeadData, boolean loop,
                        float speed, boolean cache, File cachePath) {
        releaseMediaPlayer();
        GSYModel model = new GSYModel(url, mapHeadData, loop, speed, cache, cachePath);
        playerManager = PlayerFactory.getPlayManager();
        if (playerManager != null) {
            playerManager.initVideoPlayer(context.getApplicationContext(), model, optionModelList);
            if (playerInitSuccessListener != null && playerManager.getMediaPlayer() != null) {
                playerInitSuccessListener.onPlayerInitSuccess(playerManager.getMediaPlayer(), model);
            }
        }
        boolean http = url != null && (url.startsWith("http:") || url.startsWith("https:"));
        if (timeOut > 0 && (http || needTimeOutOther)) {
            mainHandler.postDelayed(timeOutRunnable, timeOut);
        }
    }

    public void releaseMediaPlayer() {
        mainHandler.removeCallbacks(timeOutRunnable);
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        playing = false;
        currentPosition = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    /**
     * Ends whatever the current player shows and releases the media player.
     */
    public void releaseAllVideos() {
        GSYBaseVideoPlayer current = listener;
        listener = null;
        if (current != null) {
            current.onCompletion();
        }
        releaseMediaPlayer();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = playerManager != null;
    }

    public void pause() {
        playing = false;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Leaves window fullscreen if the activity shows it; true when it did.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.getActivityContext(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View full = vp == null ? null : vp.findViewById(GSYBaseVideoPlayer.getFullId());
        if (full == null) {
            return false;
        }
        GSYBaseVideoPlayer source = full instanceof GSYBaseVideoPlayer
                ? ((GSYBaseVideoPlayer) full).getFullSource() : null;
        if (source != null) {
            source.onBackFullscreen();
        } else {
            vp.removeView((View) full.getParent());
        }
        return true;
    }
}
