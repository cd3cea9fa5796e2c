/*
 * Singleton that drives one DanmakuVideoPlayer for a match detail screen: setup, playback of the
 * chosen live source, a playback timeout, screen rotation and a popup for switching sources. init
 * must run first; it stores the activity, player and source list, builds the switch popup and
 * popup builder once, and attaches the player's callbacks. Most other calls go through
 * getCurrentPlayer, which picks the full-window copy when the player is fullscreen, so commands
 * reach whichever player is on screen. sourcePosition, rotateAllowed and videoRunning are shared
 * across these calls. destroy clears the references and resets this state, after which init is
 * needed again.
 */
package com.ixtania.present;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import app.config.AppUtils;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchDetailData;
import com.ixtania.interfaces.SelectionListener;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.widgets.videoplayer.CustomVideoSwitchPopup;
import com.ixtania.widgets.videoplayer.DanmakuVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import n0.b_2;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * 播放器控制类
 */

public class  LiveVideoController {
    private XPopup.Builder popupBuilder;
    private BasePopupView switchPopupView;
    private CustomVideoSwitchPopup switchPopup;
    private DanmakuVideoPlayer player;
    private MatchDetailActivity activity;
    private OrientationUtils orientationUtils;
    /**
     * Same list object the caller passes to init; destroy clears it, which also empties the
     * caller's list.
     */
    private ArrayList<MatchDetailData.LiveBean> liveList;//直播源，可能存在多个
    /**
     * Gate read only by enableOrientation; setOrientationEnable ignores it.
     */
    private boolean rotateAllowed = false;//是否允许旋转屏幕
    /**
     * Index into liveList that play hands to the player; it can differ from the player's own
     * position until play or changeSourcePosition runs.
     */
    private int sourcePosition = 0;//直播源索引，用来更新player的播放源
    private SelectionListener presentListener; //播放源切换的外部监听
    /**
     * False only after the timeout runnable has ended playback; cancelHide sets it back to true.
     */
    private boolean videoRunning = true;//是否播放中，用于倒计时关闭处理

    private static LiveVideoController instance;

    private LiveVideoController() {
    }

    /**
     * Lazily creates the single instance, taking the class lock only while it is still null.
     */
    public static LiveVideoController getInstance() {
        if (instance == null) {
            synchronized (LiveVideoController.class) {
                if (instance == null) {
                    instance = new LiveVideoController();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化播放器
     *
     * @param activity 目标activity
     * @param player   目标播放器
     * @param list     直播源集合
     */
    public void init(@NonNull MatchDetailActivity activity, @NonNull final DanmakuVideoPlayer player, final ArrayList<MatchDetailData.LiveBean> list) {
        this.activity = activity;
        this.player = player;
        this.liveList = list;
        // The popup and builder are made only on the first init, or the first one after destroy;
        // later calls keep the earlier popup with its original list.
        if (switchPopup == null) {
            switchPopup = new CustomVideoSwitchPopup(activity, list, getPlayerSourcePosition());
            popupBuilder = new XPopup.Builder(activity);
        }
        IxtaNiaApplicationLike.getSampleApplicationLike().registeredGSYHttpDataListener(player);
        //设置旋转
        orientationUtils = new OrientationUtils(activity, player);
        // Rotation starts disabled, and enableOrientation cannot turn it on until rotateAllowed
        // becomes true in the player callback below.
        disableOrientation();
        //设置播放器全屏按钮切换的图标
        player.setShrinkImageRes(R.drawable.custom_shrink);
        player.setEnlargeImageRes(R.drawable.custom_enlarge);
        //设置是否自动隐藏顶部和底部View
        player.setDismissControlTime(3 * 1000);//3秒隐藏部分控件
        player.getTitleTextView().setVisibility(View.GONE);//隐藏播放器标题
        player.getBackButton().setVisibility(View.GONE);//隐藏播放器返回按钮
        //设置播放器是否收触摸事件影响
        player.setIsTouchWiget(false);
        player.setRotateViewAuto(false);//关闭自动旋转
        player.setNeedLockFull(true);//全屏时显示锁定按钮
        player.setLockLand(false);//全屏时不锁定横屏
        player.setShowFullAnimation(false);//关闭全屏动画
        player.setAutoFullWithSize(true);//是否根据视频尺寸自动选择竖屏全屏或者横屏全屏
        player.addOnSwitchTypeClickListener(new DanmakuVideoPlayer.OnSwitchTypeClickListener() {
            @Override
            public void onPlayStateCode(int stateCode) {
            }

            @Override
            public void selectType(boolean fullWindow, int pos, String content) {
                // Only selections made in the full-window player are handled. Rotation is locked,
                // and the listener gets the source's room id and title, or an empty id with
                // AppUtils.videoKeyName for sources of type 0.
                if (fullWindow) {
                    rotateAllowed = false;
                    disableOrientation();
                    MatchDetailData.LiveBean liveBean = list.get(pos);
                    if (presentListener != null) {
                        if (liveBean.getType() == 0) {
                            presentListener.onSelected("", AppUtils.videoKeyName);
                        } else {
                            presentListener.onSelected(liveBean.getRoomId(), liveBean.getTitle());
                        }
                    }
                }
            }
        });
        player.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
        // Each override calls super first and then adjusts the rotation state kept by this
        // controller.
        player.setVideoAllCallBack(new b_2() {
            @Override
            public void p(String url, Object... objects) {
                super.p(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void m(String url, Object... objects) {
                super.m(url, objects);

            }

            @Override
            public void j(String url, Object... objects) {
                super.j(url, objects);
                // Turns rotation off and clears rotateAllowed, so enableOrientation has no effect
                // until the override below sets it again.
                rotateAllowed = false;
                disableOrientation();
            }

            @Override
            public void w(String url, Object... objects) {
                super.w(url, objects);
                //恢复跟随系统的旋转设置
                if (LiveVideoController.this.player != null) {
                    setOrientationEnable(LiveVideoController.this.player.isRotateWithSystem());
                }
                // From here enableOrientation may turn rotation on. After 1.5 seconds the second
                // callback argument is cast to DanmakuVideoPlayer and its bottom margins are set,
                // so that argument must be such a player.
                rotateAllowed = true;
                IxtaNiaApplicationLike.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DanmakuVideoPlayer) objects[1]).setPlayingBottomMargins(2);
                    }
                }, 1500);
            }
        });
        // Locking the player disables rotation and unlocking enables it again.
        player.setLockClickListener((view, lock) -> onLockClick(view, lock));
    }

    public void play() {
        // Does nothing until init has supplied a player and a non-empty source list.
        if (player != null && liveList != null && liveList.size() > 0) {
            //防止快速点击切换
            JudgeDoubleUtils.setLastClickTime();
            DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
            if (currentPlayer != null) {
                if (presentListener != null) {
                    //播放之前尝试更新聊天室id
                    MatchDetailData.LiveBean liveBean = liveList.get(sourcePosition);
                    if (liveBean.getType() != 0) {
                        presentListener.onSelected(liveBean.getRoomId(), liveBean.getTitle());
                    }
                }
                currentPlayer.setmSourcePosition(sourcePosition);
                // The whole list is passed, and the player picks the source by the position set
                // just before. scheduleHide then starts the timeout before playback begins.
                currentPlayer.setUp(liveList, false, "");
                //开始计时，超时后结束播放
                scheduleHide();
                //立即开始播放视频
                currentPlayer.startPlayLogic();
            }
        }
    }

    public void dismissPopup() {
        if (switchPopupView != null && switchPopupView.isShow()) {
            switchPopupView.dismiss();
        }
    }

    public void resumePlaying() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.isVideoStateToPlaying();
        }
    }

    public void onApiNetSuccess() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.apiNetSuccess();
        }
    }

    public void showNormalDanmaku() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.setNormalDanmakuView();
        }
    }

    public void onApiVideoFinished() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.setApiZbVideoToFinsh();
        }
    }

    public void clearDanmaku() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.clearDanmakusToStart(currentPlayer);
        }
    }

    public void prepareDanmaku() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.onPrepareDanmaku(currentPlayer);
        }
    }

    //仅控制屏幕旋转
    public void setOrientationEnable(boolean enable) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(enable);
        }
    }

    public void disableOrientation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
    }

    public void enableOrientation() {
        // Unlike setOrientationEnable, enabling here needs rotateAllowed to be true.
        if (orientationUtils != null && rotateAllowed) {
            orientationUtils.setEnable(true);
        }
    }

    //释放弹幕
    public void releaseDanmaku() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.releaseDanmaku(currentPlayer);
        }
    }

    //更新切换弹窗的list数据
    public void updateSwitchList(List<MatchDetailData.LiveBean> list, int pos) {
        // Only refreshes the popup while it is on screen; otherwise showSwitchPopup refreshes it
        // when it next opens.
        if (switchPopup != null && isPopupShowing()) {
            switchPopup.setNewListData(list, pos);
        }
    }

    public void setMatchData(EEOB_MatchExData data) {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.setData(data);
        }
    }

    public void setCoverImage(int width, int height, String url) {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.setVideoImageView(width, height, url);
        }
    }

    public void changeSourcePosition(int pos) {
        // Stores the index and passes it to the visible player at once, whereas
        // setSourcePositionOnly leaves the player untouched until play.
        sourcePosition = pos;
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.setmSourcePosition(sourcePosition);
        }
    }

    public void setSourcePositionOnly(int pos) {
        sourcePosition = pos;
    }

    public boolean isPopupShowing() {
        // False before the first popup is shown and after destroy.
        return switchPopupView == null ? false : switchPopupView.isShow();
    }

    public CustomVideoSwitchPopup getSwitchPopup() {
        return switchPopup;
    }

    public boolean isRotateAllowed() {
        return rotateAllowed;
    }

    public void setRotateAllowed(boolean allowed) {
        rotateAllowed = allowed;
    }

    //使用这个方法开始弹出类
    public void showSwitchPopup(List<MatchDetailData.LiveBean> list) {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            if (list.size() > 0) {//有直播源才能点击
                //更新切换弹窗的list数据
                if (switchPopup != null) {
                    // Passes the visible player's current index along with the new list.
                    switchPopup.setNewListData(list, currentPlayer.getmSourcePosition());
                }
                // Needs the popupBuilder made in init. The popup is shown at the top with no
                // animation and switchPopup as its content, and the returned view is kept so
                // isPopupShowing and dismissPopup can reach it.
                switchPopupView = popupBuilder
                        .U(true)
                        .Q(Boolean.FALSE)
                        .popupPosition(PopupPosition.Top)
                        .E(currentPlayer.getTvSwitchSize())
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .T(true)
                        .F(Boolean.TRUE)
                        .Z(true)
                        .asCustom(switchPopup)
                        .show();
            }
        }
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public void showVideo() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.showVideo();
        }
    }

    public void scheduleHide() {
        // Removing any pending runnable first means repeated calls restart the timeout instead of
        // stacking; after AppUtils.timeoutMillis, finishRunnable ends playback.
        cancelHide();
        IxtaNiaApplicationLike.postDelayed(finishRunnable, AppUtils.timeoutMillis);
    }

    private void onFullscreenClick(View view) {
        /**直接横屏**/
        orientationUtils.resolveByClick();
        /**第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar*/
        player.startWindowFullscreen(activity, true, true);
    }


    private void onLockClick(View view, boolean lock) {
        if (orientationUtils != null) {
            //锁定时禁止旋转
            setOrientationEnable(!lock);
        }
    }

    public void clearTime() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.clearTime();
        }
    }

    public void closeVideo() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.closeVideo();
        }
    }

    /**
     * Kept in one field so that removeCallbacks in cancelHide matches the same object that
     * scheduleHide posted.
     */
    private final Runnable finishRunnable = this::onVideoFinished;

    private void onVideoFinished() {
        // Records that the timeout ended playback; isVideoRunning then returns false until
        // cancelHide runs.
        videoRunning = false;
        //倒计时结束,关闭播放
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.setVideoToFinsh();
        }
    }

    public DanmakuVideoPlayer getCurrentPlayer() {
        // When the inline player has gone fullscreen, commands go to the full-window player it
        // reports. Otherwise they go to the inline player, which is null before init and after
        // destroy.
        if (player != null && player.isIfCurrentIsFullscreen()) {
            return (DanmakuVideoPlayer) player.getFullWindowPlayer();
        }
        return player;
    }

    public int getPlayerSourcePosition() {
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        // Falls back to 0 when there is no player.
        return currentPlayer != null ? currentPlayer.getmSourcePosition() : 0;
    }

    public void cancelHide() {
        videoRunning = true;
        IxtaNiaApplicationLike.removeCallbacks(finishRunnable);
    }

    /**
     * @param notifyListener 释放后是否需要通知监听器
     */
    public void releaseWithNotify(boolean notifyListener) {
        // Rotation, the rotate gate and the timeout are all switched off before playback stops.
        disableOrientation();
        rotateAllowed = false;
        cancelHide();
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        //主要是停止播放
        if (currentPlayer != null) {
            currentPlayer.releaseOnlyVideoPlay();
        }
        try {
            if (notifyListener && presentListener != null && player != null) {
                // When the playing source has a non-zero type, or the index is past the end of the
                // list, the listener gets an empty id with AppUtils.videoKeyName; a type-0 source
                // sends nothing. Exceptions in this step are printed and ignored.
                if (liveList != null && liveList.size() > 0) {
                    int pos = getPlayerSourcePosition();
                    if (pos < liveList.size()) {
                        MatchDetailData.LiveBean liveBean = liveList.get(pos);
                        if (liveBean.getType() != 0) {
                            presentListener.onSelected("", AppUtils.videoKeyName);
                        }
                    } else {
                        presentListener.onSelected("", AppUtils.videoKeyName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放播放器及相关引用
     */

    public void destroy() {
        // The visible player, which may be the full-window one, is released first, and then the
        // inline player.
        DanmakuVideoPlayer currentPlayer = getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        rotateAllowed = false;
        activity = null;
        videoRunning = true;
        sourcePosition = 0;
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        // Both popup references are dropped together, and switchPopup is destroyed next, so init
        // will build a new one.
        if (popupBuilder != null || switchPopupView != null) {
            switchPopupView = null;
            popupBuilder = null;
        }
        if (switchPopup != null) {
            switchPopup.destroy();
            switchPopup = null;
        }

        if (presentListener != null) {
            presentListener = null;
        }
        // Clearing here also empties the list that was given to init.
        if (liveList != null) {
            liveList.clear();
            liveList = null;
        }
        // cancelHide runs last, removing any pending timeout and leaving videoRunning true.
        cancelHide();
        IxtaNiaApplicationLike.getSampleApplicationLike().unRegisterGSYHttpDataListener();
    }

    public boolean isVideoRunning() {
        return videoRunning;
    }

    public void setOnvideopresentlistener(SelectionListener videopresentlistener) {
        this.presentListener = videopresentlistener;
    }


    /**
     * 根据屏幕方向开启或关闭滑动返回
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // Returns early when either argument is null or no swipe wrapper is found for the
        // activity.
        if (activity == null || newConfig == null) {
            return;
        }
        SmartSwipeWrapper wrapper = com.billy.android.swipe.b_2.m(activity);
        if (wrapper == null) {
            return;
        }
        //竖屏需要能滑动返回（方向1）
        wrapper.enableDirection(1, newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
}
