/*
 * Turns the GSY normal video player into a live-match player. It overlays a comment layer,
 * switches between several live sources, shows a scoreboard in fullscreen and sets its own control
 * visibility for each playback state. The list given to setUp(List, ...) is indexed by
 * mSourcePosition, and the chosen entry's URL goes to the base setUp. Errors, source switches and
 * long pauses all reload through that same path. Opening fullscreen hands this instance's fields
 * and comment state to the new player, and resolveNormalVideoShow copies them back on exit.
 * Comment text arrives from the hosting MatchDetailActivity through onAddDanmaku.
 */
package com.ixtania.widgets.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.ChatRoomLimitEvent;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchDetailData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.interfaces.DanmakuListener;
import com.ixtania.present.LiveVideoController;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.MatchDetailHelper;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.MatchDetailHeadTimeDownView;
import com.ixtania.widgets.MyRelativeLayout;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.TXTextView;
import com.ixtania.widgets.bigimageViewpage.tool.utility.ui.PhoneUtil;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.videoplayer.exosource.OnGSYDefaultHttpDataListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.k_2;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕以及全屏小窗口视频播放
 */

public class DanmakuVideoPlayer extends NormalGSYVideoPlayer implements OnGSYDefaultHttpDataListener, DanmakuListener {
    /**
     * Static, so every instance shares it, including the fullscreen copy; a pause recorded by one
     * is what checkPlaying on another compares against.
     */
    private static long toPauseTime;

    private IDanmakuView mDanmakuView;
    /**
     * 开启弹幕
     */
    private boolean mDanmaKuShow = true;
    private DanmakuContext mDanmakuContext;
    private BaseDanmakuParser mParser;
    private MyRelativeLayout myRelativeLayout;

    // 默认播放源
    private int mSourcePosition = 0;
    /**
     * Source list that mSourcePosition indexes. If the index is at or past its size, setUp returns
     * false, and checkPlaying and setVideoToFinsh go to the error state.
     */
    private List<MatchDetailData.LiveBean> mUrlList;
    private EEOB_MatchExData dataScore;
    private int videoNtive = 2;//1关闭，3打开
    private int videoAnchor = 2;//3时可点击
    private String gType = "";
    //是否已点击显示视频
    private boolean isOnClikShowVideo = false;

    /**
     * Counts the reloads onError has made. resolveTypeUI, closeVideo, a 702 info event, auto
     * completion and the non-retry branch of onError all reset it.
     */
    private int isRetriesCount = 0;//重试次数
    /**
     * With 3, onError reloads after the first, second and third error and passes the fourth to the
     * base error handling.
     */
    private static final int MAX_RETRIES = 3;
    private String nowTitle = "";

    private ViewGroup surfaceContainer;
    private MatchDetailHeadTimeDownView timeDownHead;
    private ViewGroup matchLetailVideo_land, matchDetailVideoNormal, rlOnclikKeyboard_land, tvBarrage_parent, barrageLayout, flFullscreen_parent;
    private TextView tvSwitchSize, tvBkTime, tvStateTitle, tvHomeName, tvAwayName, tvStatus, tvSendland;
    private ImageView ivNative, tvBarrage, ivAnchor, ivLoadingState, ivHomeLogo, ivHomeLogo2, ivAwayLogo, ivAwayLogo2, ivMsgTipLand;
    private OddsTextView tvScore;
    private TXTextView tvVs;
    private Button StateBtn;
    private LinearLayout llStatusContent, llHomeContent, llAwayContent;


    private Context dContext;
    private OnSwitchTypeClickListener onswitchtypeclicklistener;
    private OnVideoPlayClickListener onvideoplayclicklistener;
    /**
     * setThumbError sets this when the user taps to show controls while preparing, and
     * changeUiToPreparingShow reads it to decide whether the top and bottom bars appear; it is
     * cleared whenever preparation restarts.
     */
    private boolean isThumbError_Perpareing = false;

    /**
     * Only one listener is held, and addOnSwitchTypeClickListener replaces any earlier one.
     * selectType is called after a manual switch with isChange true, and onPlayStateCode receives
     * HTTP codes only for the URL now playing.
     */
    public interface OnSwitchTypeClickListener {
        void selectType(boolean isChange, int position, String url);

        void onPlayStateCode(int code);
    }

    /**
     * itemVideoClick receives 0 from the iv_native button and 1 from the iv_anchor button, each
     * only when its flag equals 3.
     */
    public interface OnVideoPlayClickListener {
        void itemVideoClick(View view, int isNative);
    }

    public void addOnSwitchTypeClickListener(OnSwitchTypeClickListener listener) {
        onswitchtypeclicklistener = listener;
    }

    public void addOnVideoPlayClickListener(OnVideoPlayClickListener listener) {
        onvideoplayclicklistener = listener;
    }

    /**
     * Each constructor keeps the context in dContext. init assigns it as well, before
     * updataListener reads it.
     */
    public DanmakuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.dContext = context;
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dContext = context;
    }

    public DanmakuVideoPlayer(Context context) {
        super(context);
        this.dContext = context;
    }

    /**
     * The fullscreen instance inflates the landscape layout, so both layouts need every id that
     * init looks up; several of those views are used later without a null check.
     */
    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.danmaku_layout_land;
        }
        return R.layout.danmaku_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        this.dContext = context;
        // Registering here means each instance built, including a fullscreen copy, receives
        // onAddDanmaku from a MatchDetailActivity host.
        updataListener();
        myRelativeLayout = (MyRelativeLayout) findViewById(R.id.myrl_parent);
        surfaceContainer = findViewById(R.id.surface_container);//主视频容器
        mThumbImageViewLayout = findViewById(R.id.thumb);//缩略外层
        mDanmakuView = (DanmakuView) findViewById(R.id.danmaku_view);//弹幕
        mTopContainer = findViewById(R.id.layout_top);//顶部框架
        mBackButton = findViewById(R.id.back);//返回按钮
        mTitleTextView = findViewById(R.id.title);

        mBottomContainer = findViewById(R.id.layout_bottom);//底部框架
        matchLetailVideo_land = findViewById(R.id.match_detail_video_land);//全屏底部必需框架
        matchDetailVideoNormal = findViewById(R.id.match_detail_video_normal);//主视频底部框架

        rlOnclikKeyboard_land = findViewById(R.id.rl_onclik_keyboard_land);//全屏底部键盘文字
        tvBarrage_parent = findViewById(R.id.fl_barrage_layout);//打开与关闭弹幕
        barrageLayout = findViewById(R.id.barrageLayout);
        // The comment input row starts hidden, and no other method in this class shows it.
        setViewShowState(barrageLayout, GONE);
        tvBarrage = findViewById(R.id.iv_barrage);
        ivNative = findViewById(R.id.iv_native);
        ivAnchor = findViewById(R.id.iv_anchor);
        tvSwitchSize = findViewById(R.id.switchSize);//切换视频按钮

        flFullscreen_parent = findViewById(R.id.fl_fullscreen_parent);//全屏按钮
        mFullscreenButton = findViewById(R.id.fullscreen);//全屏按钮图片

        ivLoadingState = findViewById(R.id.iv_loading_state);//加载状态
        tvStateTitle = findViewById(R.id.tv_state_title);
        StateBtn = findViewById(R.id.btn_state);//重新加载按钮
        mLockScreen = findViewById(R.id.lock_screen);//锁屏按钮
        tvSendland = findViewById(R.id.tv_send_land);
        ivMsgTipLand = findViewById(R.id.iv_msg_tip_land);

        //分数部分
        llHomeContent = findViewById(R.id.ll_home_content);
        tvHomeName = findViewById(R.id.tv_home_name);//主名字
        ivHomeLogo = findViewById(R.id.iv_home_logo);//主图标
        ivHomeLogo2 = findViewById(R.id.iv_home_logo2);//主图标2
        llStatusContent = findViewById(R.id.ll_status_content);
        timeDownHead = findViewById(R.id.time_down_head);//头部计时时间
        tvStatus = findViewById(R.id.tv_status);//状态
        tvBkTime = findViewById(R.id.tv_bk_time);//篮球专用时间
        tvScore = findViewById(R.id.tv_score);//比分部分
        tvVs = findViewById(R.id.tv_vs);//vs
        llAwayContent = findViewById(R.id.ll_away_content);
        ivAwayLogo = findViewById(R.id.iv_away_logo);//客图标
        ivAwayLogo2 = findViewById(R.id.iv_away_logo2);//客图标2
        tvAwayName = findViewById(R.id.tv_away_name);

        // The scoreboard groups stay invisible until setData fills them, which it does only in
        // fullscreen.
        setViewShowState(llStatusContent, INVISIBLE);
        setViewShowState(llHomeContent, INVISIBLE);
        setViewShowState(llAwayContent, INVISIBLE);

        // initDanmaku needs mDanmakuView to be looked up already, since it sets that view's
        // callback and prepares it. resolveDanmakuShow then posts the button and visibility sync.
        initDanmaku();
        resolveDanmakuShow();
        //点击开启关闭弹幕
        tvBarrage_parent.setOnClickListener(this);
        //直播切换按钮
        tvSwitchSize.setOnClickListener(this);
        // Every listener set here routes to onClick below, which lets the base class handle the
        // click first.
        StateBtn.setOnClickListener(this);
        ivNative.setOnClickListener(this);
        ivAnchor.setOnClickListener(this);
        rlOnclikKeyboard_land.setOnClickListener(this);
    }

    /**
     * 更新监听借口
     */
    private void updataListener() {
        // Only a MatchDetailActivity host gets the registration; in any other context no comments
        // reach this player.
        if (dContext instanceof MatchDetailActivity) {
            MatchDetailActivity activity = (MatchDetailActivity) dContext;
            activity.addOnDanmakuUpdateListener(this);//添加弹幕监听
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base builds the fullscreen player, and this instance's fields are then copied onto
        // it: source index, list, score data, flags and title, so the landscape view continues the
        // same stream. resolveTypeUI on the copy is posted and runs on a later main-thread pass.
        // onPrepareDanmaku prepares the copy's comment view when that view's i() check is false.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        DanmakuVideoPlayer danmakuVideoPlayer = (DanmakuVideoPlayer) gsyBaseVideoPlayer;
        // A null result from the base returns null without touching any state.
        if (null == danmakuVideoPlayer) return null;
        //UI切换
        danmakuVideoPlayer.mSourcePosition = mSourcePosition;
        danmakuVideoPlayer.mDanmaKuShow = mDanmaKuShow;
        danmakuVideoPlayer.mUrlList = mUrlList;
        danmakuVideoPlayer.dataScore = dataScore;
        danmakuVideoPlayer.videoNtive = videoNtive;
        danmakuVideoPlayer.videoAnchor = videoAnchor;
        danmakuVideoPlayer.gType = gType;
        danmakuVideoPlayer.nowTitle = nowTitle;
        danmakuVideoPlayer.isOnClikShowVideo = isOnClikShowVideo;
        danmakuVideoPlayer.resolveTypeUI();
        danmakuVideoPlayer.setDanmaKuShow(getDanmaKuShow());
        resolveDanmakuShow();//设置按钮
        //弹幕状态，弹幕数据
        onPrepareDanmaku(danmakuVideoPlayer);
        return danmakuVideoPlayer;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // mChangePosition is cleared after the base has processed the move, so drag gestures in
        // fullscreen do not take the base's change-position path.
        mChangePosition = false;
    }

    //弹幕状态，弹幕数据
    public void onPrepareDanmaku(DanmakuVideoPlayer danmakuVideoPlayer) {
        //弹幕开启或准备开启
        if (danmakuVideoPlayer.getDanmakuView() != null && !danmakuVideoPlayer.getDanmakuView().i()
                && danmakuVideoPlayer.getParser() != null) {
            // Prepare is issued only when the view exists, its i() check is false and a parser
            // exists. getParser never returns null, so in practice the first two conditions
            // decide. The prepared() callback set in initDanmaku then starts the view.
            danmakuVideoPlayer.getDanmakuView().prepare(danmakuVideoPlayer.getParser(), danmakuVideoPlayer.getDanmakuContext());
        }
    }

    /**
     * Empty override: a double tap on the surface does nothing in this player.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    // 初始化弹幕
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 4); // 滚动弹幕最大显示4行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        // addDanmaku creates its items from this same context, and onPrepareDanmaku passes it to
        // prepare, so it must exist before either of them runs.
        mDanmakuContext = DanmakuContext.e();
        mDanmakuContext.G(0)
                .K(false)
                .W(1.2f)
                .V(1.2f)
                .setCacheStuffer(new k_2(), null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);//设置防重叠

        if (mDanmakuView != null) {
            // Only prepared() does anything: it starts the view, which completes the prepare
            // issued by onPrepareDanmaku.
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    if (getDanmakuView() != null) {
                        getDanmakuView().start();
                    }
                }
            });
            // Called after setCallback so that the prepared() notification has a receiver.
            onPrepareDanmaku(this);
            mDanmakuView.setDrawingThreadType(2);
            mDanmakuView.t(false);
        }
    }

    // danmaku parser
    public BaseDanmakuParser getParser() {
        // Built lazily, once per instance. parse returns an empty collection, so the layer loads
        // no stored comments and shows only what addDanmaku pushes at run time.
        if (mParser == null) {
            mParser = new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        return mParser;
    }

    @Override
    public void onVideoPause() {
        // The time is recorded on every call, even when nothing is paused, so checkPlaying
        // measures from the most recent pause call.
        toPauseTime = System.currentTimeMillis();
        // During preparation this only sets mPauseBeforePrepared, because the manager is not yet
        // playing and the block below is skipped.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        try {
            if (getGSYVideoManager() != null && getGSYVideoManager().isPlaying()) {
                // Pauses only a video the user has opened. The current position is saved in
                // mCurrentPosition before pause is called.
                if (isOnClikShowVideo) {
                    setStateAndUi(CURRENT_STATE_PAUSE);
                    mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                    if (getGSYVideoManager() != null) {
                        getGSYVideoManager().pause();
                    }
                    mCurrentState = CURRENT_STATE_PAUSE;
                }

            }
        } catch (Exception e) {
            // Exceptions are only logged, so the player keeps whatever state it reached before the
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoResume(boolean seek) {
        checkPlaying();
    }

    /**
     * Acts only in the paused state and only for an opened video. Example: paused at T and resumed
     * at T+90000 ms gives 90000 < 120000, so the existing player restarts and audio focus is
     * requested. At T+150000 ms the current source is set up again from scratch, or the error UI
     * appears when mSourcePosition is outside mUrlList.
     */
    private void checkPlaying() {
        long currentTime = System.currentTimeMillis();
        // Cleared on every resume, whatever the current state.
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (currentTime - toPauseTime < 2 * 60 * 1000) {//当在两分钟以内回来时不需要重新加载
                    if (getGSYVideoManager() != null && isOnClikShowVideo) {
                        getGSYVideoManager().start();
                        setStateAndUi(CURRENT_STATE_PLAYING);
                        if (mAudioManager != null && !mReleaseWhenLossAudio) {
                            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        }
                    }

                } else {//当在两分钟以外，并且播放状态时，需要重新加载视频
                    if (getGSYVideoManager() != null && isOnClikShowVideo) {
                        // The size check needs mUrlList from an earlier setUp. If it is missing,
                        // the resulting exception is caught below and shows the error UI.
                        if (mSourcePosition < mUrlList.size()) {
                            // Order: preparing state first, then release the old player, stop the
                            // progress timer, set up the same source and start. hideAllWidget runs
                            // last so the bars stay hidden while loading.
                            setStateAndUi(CURRENT_STATE_PREPAREING);
                            getGSYVideoManager().releaseMediaPlayer();
                            cancelProgressTimer();
                            mPauseBeforePrepared = false;
                            setUp(mUrlList, mCache, "");
                            LiveVideoController.getInstance().scheduleHide();
                            startPlayLogic();
                            hideAllWidget();
                        } else {
                            // The index is beyond the list: show the error UI, then release the
                            // player.
                            setErrorToRetryVideo();
                            getGSYVideoManager().releaseMediaPlayer();
                            cancelProgressTimer();
                            hideAllWidget();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during resume ends in the error state with the retry button.
                e.printStackTrace();
                setErrorToRetryVideo();
            }

        }
    }

    /**
     * Public entry point for callers outside the player. It uses the same resume path as
     * onVideoResume but runs only for an opened, paused video.
     */
    public void isVideoStateToPlaying() {
        if (isOnClikShowVideo && mCurrentState == CURRENT_STATE_PAUSE) {
            checkPlaying();
        }
    }

    public IDanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    public boolean getDanmaKuShow() {
        return mDanmaKuShow;
    }

    public DanmakuContext getDanmakuContext() {
        return mDanmakuContext;
    }

    public void setDanmaKuShow(boolean mDanmaKuShow) {
        this.mDanmaKuShow = mDanmaKuShow;
    }


    public void danmakuOnPause() {
        if (mDanmakuView != null && mDanmakuView.i()) {
            mDanmakuView.pause();
        }
    }

    public void danmakuOnResume() {
        if (mDanmakuView != null && mDanmakuView.i() && mDanmakuView.r()) {
            mDanmakuView.g();
        }
    }

    /**
     * Acts on the given player's comment view, which may not be this instance's. A null player or
     * null view is ignored.
     */
    public void clearDanmakusToStart(DanmakuVideoPlayer danmakuVideoPlayer) {
        if (danmakuVideoPlayer != null) {
            IDanmakuView view = danmakuVideoPlayer.getDanmakuView();
            if (view != null) {
                view.p();
                view.d(true);
            }
        }
    }

    /**
     * Releases the comment view of the player passed in, as resolveNormalVideoShow does for the
     * fullscreen copy; a null player or view is ignored.
     */
    public void releaseDanmaku(DanmakuVideoPlayer danmakuVideoPlayer) {
        if (danmakuVideoPlayer != null) {
            IDanmakuView view = danmakuVideoPlayer.getDanmakuView();
            if (view != null) {
                view.release();
            }
        }
    }


    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs when fullscreen closes. The fullscreen instance's state is copied back, including
        // any source switch or comment toggle made there, and updataListener re-adds this inline
        // player. When the fullscreen comment view's i() check is true, the button is refreshed
        // and that fullscreen view is released.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            DanmakuVideoPlayer danmakuVideoPlayer = (DanmakuVideoPlayer) gsyVideoPlayer;
            mSourcePosition = danmakuVideoPlayer.mSourcePosition;
            mDanmaKuShow = danmakuVideoPlayer.mDanmaKuShow;
            mUrlList = danmakuVideoPlayer.mUrlList;
            dataScore = danmakuVideoPlayer.dataScore;
            videoNtive = danmakuVideoPlayer.videoNtive;
            videoAnchor = danmakuVideoPlayer.videoAnchor;
            gType = danmakuVideoPlayer.gType;
            nowTitle = danmakuVideoPlayer.nowTitle;
            isOnClikShowVideo = danmakuVideoPlayer.isOnClikShowVideo;
            resolveTypeUI();
            //弹幕全屏，创建监听
            updataListener();
            setDanmaKuShow(danmakuVideoPlayer.getDanmaKuShow());
            //继承弹幕状态
            if (danmakuVideoPlayer.getDanmakuView() != null && danmakuVideoPlayer.getDanmakuView().i()) {
                resolveDanmakuShow();//设置按钮
                releaseDanmaku(danmakuVideoPlayer);
            }
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
    }

    @Override
    public void release() {
        // mSaveChangeViewTIme is zeroed before the check, so the elapsed-time test compares the
        // current clock against 0 and passes. The video release then depends only on
        // isCurrentMediaListener, and the comment view is released in every case.
        mSaveChangeViewTIme = 0;
        if (isCurrentMediaListener() && (System.currentTimeMillis() - mSaveChangeViewTIme) > 2000L) {
            releaseVideos();
        }
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
    }

    //直播退出时仅仅释放视频播放
    public void releaseOnlyVideoPlay() {
        // Same video release as release(), but the comment view is left alive.
        mSaveChangeViewTIme = 0;
        if (isCurrentMediaListener() && (System.currentTimeMillis() - mSaveChangeViewTIme) > 2000L) {
            releaseVideos();
        }
    }

    //弹幕关或者开的UI切换
    private void resolveDanmakuShow() {
        // Posted, so the flag is read when the runnable runs on the main thread, not when this
        // method is called; two quick toggles before it runs end with the last value. show() or
        // p() is called only when the view's shown state differs from the flag, and the button
        // drawable always follows the flag.
        post(() -> {
            if (mDanmaKuShow) {
                if (!getDanmakuView().isShown()) {
                    getDanmakuView().show();
                }
                tvBarrage.setBackgroundResource(R.drawable.barrage_btn);
            } else {
                if (getDanmakuView().isShown()) {
                    getDanmakuView().p();
                }
                tvBarrage.setBackgroundResource(R.drawable.barrage_btn_closed);
            }
        });
    }

    //UI切换状态
    private void resolveTypeUI() {
        // Posted like resolveDanmakuShow. It resets the retries and the preparing-tap flag, then
        // rebuilds the title, margins, dismiss timer, surface visibility, native button, thumbnail
        // and scoreboard from the current fields. It is called on the fullscreen copy after its
        // fields are filled, and on this instance after they are copied back.
        post(() -> {
            isRetriesCount = 0;
            isThumbError_Perpareing = false;//进来重新默认视频未开始
            //全屏UI
            tvSwitchSize.setText(nowTitle);
            setScreenLandView();
            // The auto-hide timer restarts only if the bottom bar is showing; otherwise any
            // pending hide is cancelled.
            if (mBottomContainer.getVisibility() == VISIBLE) {
                startDismissControlViewTimer();
            } else {
                cancelDismissControlViewTimer();
            }
            setViewShowState(tvBarrage_parent, VISIBLE);
            // The surface stays GONE until showVideo sets isOnClikShowVideo.
            setViewShowState(surfaceContainer, isOnClikShowVideo ? VISIBLE : GONE);
            ivNative.setBackgroundResource(videoNtive == 3 ? R.drawable.native_open : R.drawable.native_close);
            setJudgeThumbImageView();//设置背景
            setData(dataScore);
        });
    }

    //设置视频
    public void setVideoImageView(int videoNative, int videoAnchor, String gType) {
        // Stores the flags that onClick, closeVideo and resolveTypeUI read later. ivNative is
        // hidden while the video is open and shown otherwise, and it gets the open drawable only
        // for value 3.
        this.videoNtive = videoNative;
        this.videoAnchor = videoAnchor;
        this.gType = gType;
        if (isOnClikShowVideo) {
            if (ivNative != null && ivNative.getVisibility() != GONE) {
                setViewShowState(ivNative, GONE);
            }
        } else {
            if (ivNative != null && ivNative.getVisibility() != VISIBLE) {
                setViewShowState(ivNative, VISIBLE);
            }
        }
        if (videoNative == 3) {
            if (ivNative != null) ivNative.setBackgroundResource(R.drawable.native_open);
        } else {
            if (ivNative != null) ivNative.setBackgroundResource(R.drawable.native_close);
        }
    }


    //设置所有按钮隐藏
    @Override
    protected void hideAllWidget() {
        // The start button and bottom progress bar always hide. The top and bottom bars stay
        // visible while LiveVideoController reports its popup showing.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        if (!LiveVideoController.getInstance().isPopupShowing()) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    /**
     * The *Show methods and changeUiToError call this last, so in those states these three views
     * end GONE even where the same method first set them VISIBLE. In this class, apiNetSuccess,
     * showVideo, closeVideo and resolveTypeUI make tvBarrage_parent visible again.
     */
    void setViewVisivle() {
        setViewShowState(tvBarrage_parent, GONE);
        setViewShowState(tvSwitchSize, GONE);
        setViewShowState(rlOnclikKeyboard_land, GONE);
    }

    /**
     * 设置底部边距
     */
    public void setPlayingBottomMargins(int status) {
        // Status 0 clears all margins, 1 sets a 5 dp bottom margin, and 2 applies only in
        // fullscreen. Any other value changes nothing, and exceptions are only logged.
        if (dContext == null) return;
        try {
            switch (status) {
                case 0:
                    UIUtils.setMargins2(mBottomContainer, 0, 0, 0, 0);
                    break;
                case 1:
                    UIUtils.setMargins2(mBottomContainer, 0, 0, 0, PhoneUtil.dp2px(dContext, 5));
                    break;
                case 2:// 全屏时按视频比例设置底部框架边距
                    if (!mIfCurrentIsFullscreen) return;
                    int bottom = PhoneUtil.dp2px(dContext, 15);
                    try {
                        long mScreenWidth = UIUtils.getScreenWidth();
                        long mScreenHeight = UIUtils.getScreenHeight();
                        long mVideoWidth = getGSYVideoManager().getVideoWidth();
                        long mVideoHeight = getGSYVideoManager().getVideoHeight();

                        if (mScreenWidth > 0 && mScreenHeight > 0) {
                            // Example: a 2400×1080 screen with a 1280×720 video gives 1080/720 =
                            // 1.50 after rounding to two places. That is a scaled width of 1920
                            // and a margin of (2400 − 1920) / 2 = 240 px, passed as the third
                            // margin argument with the 15 dp bottom. Because the ratio is rounded,
                            // 1080/1088 ≈ 0.9926 becomes 0.99.
                            if (mVideoWidth > 0 && mVideoHeight > 0) {
                                // 按屏幕高度缩放后的视频宽度
                                double big = mVideoWidth * new BigDecimal((float) mScreenHeight / mVideoHeight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                //左右边距
                                int margin = (int) ((mScreenWidth - big) / 2);
                                UIUtils.setMargins2(mBottomContainer, 0, 0, margin, bottom);
                            } else {// 当视频宽高都为0的时候
                                // While the video size is still 0, a 16:9 frame is assumed: 1080 /
                                // 9 × 16 = 1920, so a 2400 px wide screen again gives 240.
                                int margin = (int) ((mScreenWidth - mScreenHeight / 9.0f * 16.0f) / 2.0f);
                                UIUtils.setMargins2(mBottomContainer, 0, 0, margin, bottom);
                            }
                        } else {
                            // The screen size is unknown, so only the bottom margin is set.
                            UIUtils.setMargins2(mBottomContainer, 0, 0, 0, bottom);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure reading sizes falls back to the bottom margin alone.
                        UIUtils.setMargins2(mBottomContainer, 0, 0, 0, bottom);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns comments back on if they were off; when they are already on, nothing happens.
     */
    public void setNormalDanmakuView() {
        if (!getDanmaKuShow()) {
            setDanmaKuShow(true);
            resolveDanmakuShow();
        }
    }

    /*********************添加弹幕**********************/
    public void addDanmaku(boolean islive, SpannableString message) {
        // mParser is used directly, so getParser must already have run, as initDanmaku's
        // onPrepareDanmaku call does when the comment view exists. Items are added only while
        // mDanmaKuShow is true, so messages arriving with comments off are dropped, not queued. G
        // receives the view's current time plus 500, e.g. 10000 becomes 10500. l is (a() − 0.6) ×
        // 18, so a displayer value of 1.6 yields 18.
        DanmakuContext danmakuContext = getDanmakuContext();
        //新写只要传来字符串来直接写入
        BaseDanmaku danmaku = danmakuContext.A.b(1);
        if (danmaku != null && getDanmakuView() != null && mDanmaKuShow) {
            danmaku.c = message;
            danmaku.n = 5;
            danmaku.o = 2;
            danmaku.z = islive;
            danmaku.G(getDanmakuView().getCurrentTime() + 500);
            danmaku.l = (mParser.getDisplayer().a() - 0.6f) * 18;
            danmaku.g = Color.WHITE;
            getDanmakuView().addDanmaku(danmaku);
        }
    }

    @Override
    public void onAddDanmaku(SpannableString message) {
        // Null messages, or a player without a context, are ignored. Comments from the activity
        // are always added with islive false.
        if (dContext != null && message != null) {
            addDanmaku(false, message);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; the cases below then act on this layout's
        // extra views.
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the thumbnail toggles the controls, but setThumbError does so only while
            // preparing or after completion.
            case R.id.thumb:
                setThumbError();
                break;
            case R.id.btn_state:
                LiveVideoController.getInstance().scheduleHide();
                clickStartIcon();
                break;
            case R.id.switchSize://切换直播源点击
                // A second tap that JudgeDoubleUtils counts as a double click is ignored, so the
                // popup is not opened twice.
                if (JudgeDoubleUtils.isDoubleClick()) return;
                showSwitchType();
                break;
            case R.id.fl_barrage_layout://开或关闭弹幕
                // Only the flag flips here. resolveDanmakuShow applies it later on the main
                // thread, while addDanmaku starts dropping or accepting messages immediately.
                mDanmaKuShow = !mDanmaKuShow;
                resolveDanmakuShow();
                break;
            case R.id.iv_native:
                // Forwards with 0 only when videoNtive is 3, the value that also selects the open
                // drawable; any other value does nothing.
                if (onvideoplayclicklistener != null && 3 == videoNtive) {
                    onvideoplayclicklistener.itemVideoClick(v, 0);
                }
                break;

            case R.id.iv_anchor:
                if (onvideoplayclicklistener != null && 3 == videoAnchor) {
                    onvideoplayclicklistener.itemVideoClick(v, 1);
                }
                break;
            case R.id.rl_onclik_keyboard_land:
                if (dContext instanceof MatchDetailActivity) {
                    MatchDetailActivity activity = (MatchDetailActivity) dContext;
                    // With chat disabled, a ChatRoomLimitEvent is posted and the landscape tip and
                    // text show the limit from getMountLimit. A limit of 5 fills the format's
                    // number with 5, a toast repeats the text, and no message is sent.
                    int fansBadgeLevel = activity.getMountLimit();
                    boolean isOpenChat = activity.isChatEnabled();//发言开关
                    if (!isOpenChat) {//未开启
                        EventBusUtil.post(new ChatRoomLimitEvent(true));
                        ivMsgTipLand.setVisibility(View.VISIBLE);
                        tvSendland.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_MountIsGreater), fansBadgeLevel));
                        activity.showToast(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_MountIsGreater), fansBadgeLevel));
                        return;
                    }
                    activity.sendChatMessage(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Auto-hide stops while the popup is up, and onSwitchDismiss restarts it. A new item listener
     * is registered on the popup on each call.
     */
    public void showSwitchType() {
        cancelDismissControlViewTimer();//禁止隐藏
        LiveVideoController.getInstance().showSwitchPopup(mUrlList);
        LiveVideoController.getInstance().getSwitchPopup().addVideoTypeItemClickListener(new CustomVideoSwitchPopup.onVideoTypeItemClickListener() {
            @Override
            public void oderBtnClick(View v, int position) {
                // Picking the current source, or one whose status is not 1, leaves the popup open
                // and changes nothing. Otherwise the index and title update, the popup closes and
                // the listener hears selectType(true, ...). Playback is then paused, reset and
                // released before setUp reloads mUrlList at the new index and startPlayLogic
                // starts it.
                MatchDetailData.LiveBean live = mUrlList.get(position);
                if (mSourcePosition != position) {
                    if (1 == live.getStatus()) {
                        mSourcePosition = position;
                        nowTitle = live.getTitle();
                        tvSwitchSize.setText(nowTitle);
                        LiveVideoController.getInstance().dismissPopup();
                        if (null != onswitchtypeclicklistener) {
                            onswitchtypeclicklistener.selectType(true, position, mUrlList.get(position).getUrl());
                        }
                        onVideoPause();
                        onVideoReset();
                        getGSYVideoManager().releaseMediaPlayer();
                        cancelProgressTimer();
                        mPauseBeforePrepared = false;
                        setUp(mUrlList, mCache, "");
                        LiveVideoController.getInstance().scheduleHide();
                        startPlayLogic();
                        hideAllWidget();
                    }
                }
            }

            @Override
            public void onSwitchDismiss() {
                startDismissControlViewTimer();
            }

        });

    }

    /**
     * Every gType value falls to the default branch, so the same background image is returned
     * whatever gType holds.
     */
    private ImageView setIvCencle() {
        ImageView centerCenclePriview = new ImageView(dContext);
        centerCenclePriview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (gType) {
            default:
                centerCenclePriview.setImageResource(R.drawable.bg_default_background);
                break;
        }
        return centerCenclePriview;
    }

    /**
     * A new ImageView is built on each call and handed to the base as the thumbnail; without a
     * context nothing is set.
     */
    private void setJudgeThumbImageView() {
        if (dContext == null) return;
        ImageView ivThumbImageView = setIvCencle();
        setThumbImageView(ivThumbImageView);
    }

    /**
     * Acts only once the video is open, and rotation is locked first in every such case. The
     * completed UI appears only when the current source has status 2 and its URL equals the one
     * being played. A missing entry, another status, a different URL, an out-of-range index or any
     * exception gives the error UI with retry instead.
     */
    public void setVideoToFinsh() {
        try {
            if (isOnClikShowVideo) {
                LiveVideoController.getInstance().setRotateAllowed(false);
                LiveVideoController.getInstance().disableOrientation();
                if (mSourcePosition < mUrlList.size()) {
                    MatchDetailData.LiveBean live = mUrlList.get(mSourcePosition);
                    if (live != null) {
                        if (2 == live.getStatus() && mOriginUrl.equals(live.getUrl())) {
                            setCompleteVideo();
                        } else {
                            setErrorToRetryVideo();
                        }
                    } else {
                        setErrorToRetryVideo();
                    }
                } else {
                    setErrorToRetryVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setErrorToRetryVideo();
        }
    }

    /**
     * Pause, then release, then the AUTO_COMPLETE state. The dismiss timer then hides the bars
     * after mDismissControlTime.
     */
    public void setCompleteVideo() {
        onVideoPause();
        getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        startDismissControlViewTimer();
    }

    /**
     * The retry button shown for this state is btn_state, which calls clickStartIcon in onClick.
     */
    public void setErrorToRetryVideo() {
        onVideoPause();
        getGSYVideoManager().releaseMediaPlayer();
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /**
     * Stricter than setVideoToFinsh. It acts only when the video is open and not already complete,
     * the current source has type 1 and status 2, and its URL matches the playing one. Every other
     * case leaves playback alone instead of showing an error, and exceptions are only logged.
     */
    public void setApiZbVideoToFinsh() {
        try {
            if (isOnClikShowVideo)
                if (mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                    if (mSourcePosition < mUrlList.size()) {
                        MatchDetailData.LiveBean live = mUrlList.get(mSourcePosition);
                        if (live != null) {
                            if (1 == live.getType() && 2 == live.getStatus()) {
                                if (mOriginUrl.equals(live.getUrl())) {
                                    LiveVideoController.getInstance().setRotateAllowed(false);
                                    LiveVideoController.getInstance().disableOrientation();
                                    LiveVideoController.getInstance().cancelHide();
                                    setCompleteVideo();
                                }
                            }
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps mSourcePosition unchanged and plays that entry, also showing its title on the switch
     * button. It returns false without touching the player when the index is out of range, e.g.
     * index 2 in a list of size 2.
     */
    public boolean setUp(List<MatchDetailData.LiveBean> urlList, boolean cacheWithPlay,
                         String cachePath) {
        mUrlList = urlList;
        if (mSourcePosition < mUrlList.size()) {
            MatchDetailData.LiveBean liveBean = mUrlList.get(mSourcePosition);
            nowTitle = liveBean.getTitle();
            tvSwitchSize.setText(nowTitle);
            return setUp(liveBean.getUrl(), cacheWithPlay, null, headMap, cachePath);
        }
        return false;
    }

    @Override
    protected void prepareVideo() {
        // A null or empty origin URL goes straight to the error UI instead of preparing. With lazy
        // setup, the stored URL, cache flag, path, headers and title are applied first.
        if (TextUtils.isEmpty(mOriginUrl)) {
            setErrorToRetryVideo();
        } else {
            if (mSetUpLazy) {
                super.setUp(mOriginUrl, mCache, mCachePath, headMap, mTitle);
            }

            super.prepareVideo();
        }
    }

    /**
     * Public and mutable; whatever callers put here is passed as headers on every setUp made from
     * the source list.
     */
    public HashMap<String, String> headMap = new HashMap<>();


    @Override
    public void onVideoHttpCode(Uri url, int mCurrent) {
        // Codes for any URL other than mOriginUrl are ignored, so a late response for a source
        // that was switched away from never reaches the listener.
        String urlType = url.toString();
        boolean korem = mOriginUrl.equals(urlType);
        if (null != onswitchtypeclicklistener && korem) {
            onswitchtypeclicklistener.onPlayStateCode(mCurrent);
        }
    }

    @Override
    public void onError(int what, int extra) {
        //可重试时重新加载当前播放源，最多重试 MAX_RETRIES 次
        if (LiveVideoController.getInstance().isVideoRunning() && what != 38 && what != -38 && isRetriesCount < MAX_RETRIES) {
            // Errors one to three each reload the current source, raising the count to 1, 2 and 3,
            // and the fourth reaches the base error path. A what value of 38 or -38, or a
            // LiveVideoController that is not running, skips retries entirely. A 702 info event in
            // between resets the count.
            isThumbError_Perpareing = false;
            ++isRetriesCount;
            getGSYVideoManager().releaseMediaPlayer();
            cancelProgressTimer();
            mPauseBeforePrepared = false;
            setUp(mUrlList, mCache, "");
            startPlayLogic();
            cancelDismissControlViewTimer();
            return;
        }
        // This is reached when no retry is made or the retries are used up. The count is reset and
        // the base class shows the error state.
        isRetriesCount = 0;
        LiveVideoController.getInstance().cancelHide();
        super.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        // The hide is scheduled only after the video has played once and while the state is above
        // 0 and not preparing. The end-of-buffering branch resets retries unless
        // mBackUpPlayingBufferState is -1.
        if (what == 701) { // 开始缓冲
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                LiveVideoController.getInstance().scheduleHide();
            }
        } else if (what == 702 && mBackUpPlayingBufferState != -1) { // 缓冲结束成功播放
            isRetriesCount = 0;
            LiveVideoController.getInstance().cancelHide();
        }

        // The base class receives every info event after these checks.
        super.onInfo(what, extra);
    }

    @Override
    public void onAutoCompletion() {
        // A natural end clears retries and any pending hide before the base handles completion.
        isRetriesCount = 0;
        LiveVideoController.getInstance().cancelHide();
        super.onAutoCompletion();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window; clearTime calls stopNow instead.
        if (timeDownHead != null) timeDownHead.stop();
    }

    public void clearTime() {
        if (timeDownHead != null) timeDownHead.stopNow();
    }

    /**
     * Shows the comment toggle again after setViewVisivle has hidden it in the playback states.
     */
    public void apiNetSuccess() {
        if (tvBarrage_parent != null && tvBarrage_parent.getVisibility() != VISIBLE) {
            setViewShowState(tvBarrage_parent, VISIBLE);
        }
    }

    /**
     * Marks the video as opened, which onVideoPause, checkPlaying, setVideoToFinsh and
     * setApiZbVideoToFinsh require. It puts the inline layout into its loading look: thumbnail,
     * loading image and text, top and bottom bars, no native button and no source switch.
     * setScreenLandView then applies margins and the show type for the current mode.
     */
    public void showVideo() {
        isOnClikShowVideo = true;
        isThumbError_Perpareing = false;//默认视频未开始
        setJudgeThumbImageView();
        setPlayingBottomMargins(1);
        matchDetailVideoNormal.setBackgroundResource(R.color.transparent);
        setViewShowState(surfaceContainer, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(true, false);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(matchLetailVideo_land, GONE);//全屏视图隐藏，非全屏隐藏
        setViewShowState(rlOnclikKeyboard_land, GONE);
        setViewShowState(tvBarrage_parent, VISIBLE);//弹幕一直不影响
        setViewShowState(ivNative, GONE);
        setViewShowState(tvSwitchSize, GONE);//切换直播源按钮
        setViewShowState(flFullscreen_parent, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        setScreenLandView();
    }

    /**
     * Reverses showVideo. isOnClikShowVideo is cleared before setVideoClose, so the onVideoPause
     * inside it neither pauses nor changes mCurrentState, and the release and NORMAL state that
     * follow stop playback. The bottom bar stays visible without the fullscreen button, and
     * ivNative is hidden only when videoNtive is 1.
     */
    public void closeVideo() {
        toPauseTime = 0;
        isOnClikShowVideo = false;
        isThumbError_Perpareing = false;
        cancelDismissControlViewTimer();
        isRetriesCount = 0;
        LiveVideoController.getInstance().cancelHide();
        setVideoClose();
        setPlayingBottomMargins(0);
        matchDetailVideoNormal.setBackgroundResource(R.color.danmaku_btn_bg);
        setViewShowState(surfaceContainer, GONE);
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, GONE);
        setViewShowState(tvStateTitle, GONE);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);//直接显示底部框架
        setViewShowState(matchLetailVideo_land, GONE);//全屏视图隐藏，非全屏隐藏
        setViewShowState(rlOnclikKeyboard_land, GONE);
        setViewShowState(tvBarrage_parent, VISIBLE);//直接显示
        setViewShowState(ivNative, videoNtive == 1 ? GONE : VISIBLE);
        setViewShowState(tvSwitchSize, GONE);//切换直播源按钮
        setViewShowState(flFullscreen_parent, GONE);
        setViewShowState(mLockScreen, GONE);
    }

    /**
     * Release, then the NORMAL state; in NORMAL, dismissControlTask stops reposting itself.
     */
    public void setVideoClose() {
        onVideoPause();
        getGSYVideoManager().releaseMediaPlayer();
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Fullscreen uses the ratio-based margins of case 2 with show type 0, and inline uses the 5 dp
     * margin with show type -4. setShowType is called on the class, so the last call applies to
     * every player.
     */
    private void setScreenLandView() {
        if (mIfCurrentIsFullscreen) {//全屏
            setPlayingBottomMargins(2);
            GSYVideoType.setShowType(0);
        } else {
            setPlayingBottomMargins(1);
            GSYVideoType.setShowType(-4);
        }
    }

    //播放进度界面UI切换
    @Override
    protected void changeUiToPlayingClear() {
        // Playing with the controls hidden. The bars become INVISIBLE, so they keep their layout
        // space.
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, GONE);
        setViewShowState(tvStateTitle, GONE);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {//播放中显示
        // In fullscreen, the landscape bottom frame and input row show, plus the lock when
        // mNeedLockFull is set; inline shows the fullscreen button instead. setViewVisivle at the
        // end then hides the comment toggle, source switch and input row in both modes.
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, GONE);
        setViewShowState(tvStateTitle, GONE);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(matchLetailVideo_land, VISIBLE);//全屏视图显示,非全屏隐藏
            setViewShowState(rlOnclikKeyboard_land, VISIBLE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, GONE);//小视图全屏不显示,竖屏直接显示
            setViewShowState(mLockScreen, mNeedLockFull ? VISIBLE : GONE);
        } else {
            setViewShowState(matchLetailVideo_land, GONE);//全屏视图显示,非全屏隐藏
            setViewShowState(rlOnclikKeyboard_land, GONE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, VISIBLE);//显示
            setViewShowState(mLockScreen, GONE);
        }
        setViewVisivle();
    }

    @Override
    protected void changeUiToPauseShow() {//暂停显示
        // Sets the same views as changeUiToPlayingShow, in both modes.
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, GONE);
        setViewShowState(tvStateTitle, GONE);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(matchLetailVideo_land, VISIBLE);//全屏视图显示,非全屏隐藏
            setViewShowState(rlOnclikKeyboard_land, VISIBLE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, GONE);//小视图全屏不显示,竖屏直接显示
            setViewShowState(mLockScreen, mNeedLockFull ? VISIBLE : GONE);
        } else {//这里直接显示暂停
            setViewShowState(matchLetailVideo_land, GONE);//全屏视图显示,非全屏隐藏
            setViewShowState(rlOnclikKeyboard_land, GONE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, VISIBLE);//显示
            setViewShowState(mLockScreen, GONE);
        }

        setViewVisivle();
    }

    @Override
    protected void changeUiToPrepareingClear() {//隐藏加载时的控制栏
        // Preparation restarts with the bars hidden, so the tap flag is reset to match.
        isThumbError_Perpareing = false;
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(true, false);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {//显示加载
        // The bars show when the switch popup is up, or when the user tapped during preparing;
        // otherwise they stay INVISIBLE, while the mode-specific views still update.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(true, false);
        setViewShowState(StateBtn, GONE);//中间都没有
        if (LiveVideoController.getInstance().isPopupShowing()) {//固定显示
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
        } else {
            setViewShowState(mTopContainer, isThumbError_Perpareing ? VISIBLE : INVISIBLE);
            setViewShowState(mBottomContainer, isThumbError_Perpareing ? VISIBLE : INVISIBLE);
        }
        if (mIfCurrentIsFullscreen) {
            setViewShowState(matchLetailVideo_land, VISIBLE);//全屏框架显示,非全屏不显示
            setViewShowState(rlOnclikKeyboard_land, VISIBLE);
            setViewShowState(tvBarrage_parent, VISIBLE);//直接显示
            setViewShowState(tvSwitchSize, VISIBLE);//直接显示
            setViewShowState(flFullscreen_parent, GONE);//小视图全屏不显示,竖屏直接显示
            setViewShowState(mLockScreen, mNeedLockFull ? VISIBLE : GONE);//挂载锁屏，是否显示
        } else {
            setViewShowState(matchLetailVideo_land, GONE);//全屏视图隐藏,非全屏不显示
            setViewShowState(rlOnclikKeyboard_land, GONE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, VISIBLE);//显示
            setViewShowState(mLockScreen, GONE);
        }
        setViewVisivle();

    }


    //暂停隐藏
    @Override
    protected void changeUiToPauseClear() {
        // Unlike changeUiToPlayingClear, this leaves the lock button as it was.
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, GONE);
        setViewShowState(tvStateTitle, GONE);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // Keeps the loading image and text over the running video without the thumbnail; bars and
        // mode views are set as in the playing state.
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setViewShowState(StateBtn, GONE);
        setIvLoadingState(true, false);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(matchLetailVideo_land, VISIBLE);//显示
            setViewShowState(rlOnclikKeyboard_land, VISIBLE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, GONE);
            setViewShowState(mLockScreen, mNeedLockFull ? VISIBLE : GONE);
        } else {
            setViewShowState(matchLetailVideo_land, GONE);//不显示
            setViewShowState(rlOnclikKeyboard_land, GONE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, VISIBLE);//非全屏显示
            setViewShowState(mLockScreen, GONE);
        }

        setViewVisivle();

    }

    //播放进度界面UI切换
    @Override
    protected void changeUiToPlayingBufferingClear() {
        // Buffering with the bars hidden: only the loading image and its text show.
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setViewShowState(StateBtn, GONE);
        setIvLoadingState(true, false);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    /**
     * 改变加载时图标
     */
    private void setIvLoadingState(boolean isLoading, boolean isCanAgainPase) {
        // Three outcomes. Loading shows the loading image and text. Not loading with
        // isCanAgainPase true shows the error image with the try-again text, as the error UIs use.
        // With false, it shows the error image with the other-live text, as the completion UIs
        // use.
        if (isLoading) {//视频加载
            GlideUtil.loadImage(R.drawable.video_loading, ivLoadingState, R.drawable.toumingtu_head);
            tvStateTitle.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_Exciting_AllInSports));
        } else {//视频结束
            GlideUtil.loadImage(R.drawable.video_loading_error, ivLoadingState, R.drawable.toumingtu_head);
            if (isCanAgainPase) {//可以再次重播
                tvStateTitle.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_ErrorVideoFailed_tryAgain));
            } else {//其他直播源
                tvStateTitle.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_LiveIsEnd_OtherLive));
            }
        }

    }


    @Override
    protected void changeUiToError() {
        // Shows the retry button with the try-again text. The lock is hidden in both modes, unlike
        // the other *Show states.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(false, true);
        setViewShowState(StateBtn, VISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(matchLetailVideo_land, VISIBLE);
            setViewShowState(rlOnclikKeyboard_land, VISIBLE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, GONE);
        } else {
            setViewShowState(matchLetailVideo_land, GONE);
            setViewShowState(rlOnclikKeyboard_land, GONE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, VISIBLE);
        }
        setViewShowState(mLockScreen, GONE);
        setViewVisivle();

    }

    /**
     * Error look with the bars INVISIBLE; unlike changeUiToError, it does not call setViewVisivle.
     */
    protected void changeUiToErrorHide() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(false, true);
        setViewShowState(StateBtn, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    //全屏锁屏
    @Override
    protected void lockTouchLogic() {
        // Locking hides all widgets at once; unlocking only swaps the icon and leaves the controls
        // hidden until the next tap.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.icon_unlock_screen);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.icon_lock_screen);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    //判断开关
    private void setThumbError() {
        // Only the preparing and auto-complete states react; the bottom bar's current visibility
        // decides the direction. Visible bars are hidden and the timer is cancelled; hidden bars
        // are shown and the timer started. When preparing, the flag is set before
        // changeUiToPreparingShow because that method reads it.
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING: // 点击准备播放控制栏开关
                if (mBottomContainer.getVisibility() == VISIBLE) {//当前显示
                    isThumbError_Perpareing = false;
                    changeUiToPrepareingClear();
                    cancelDismissControlViewTimer();
                } else {
                    isThumbError_Perpareing = true;
                    changeUiToPreparingShow();
                    startDismissControlViewTimer();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE: // 点击自动完成控制栏开关
                if (mBottomContainer.getVisibility() == VISIBLE) {//当前显示
                    changeUiToCompleteClear();
                    cancelDismissControlViewTimer();
                } else {
                    changeUiToCompleteShow();
                    startDismissControlViewTimer();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Stores the data in every mode but draws only in fullscreen. The inline player keeps it so
     * startWindowFullscreen can hand it to the copy, whose resolveTypeUI calls this again.
     */
    public void setData(EEOB_MatchExData dataScore) {
        this.dataScore = dataScore;
        if (dataScore != null) {
            if (mIfCurrentIsFullscreen) {
                setViewShowState(llStatusContent, VISIBLE);
                setViewShowState(llHomeContent, VISIBLE);
                setViewShowState(llAwayContent, VISIBLE);
                // Both logo lists are read at index 0, so each needs at least one entry; a second
                // entry fills and shows the extra logo view.
                GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(dataScore.getMhlu().get(0)), ivHomeLogo, R.drawable.icon_default_logo);
                boolean hasTwoLogo = dataScore.getMhlu().size() >= 2;//是否有双图标
                ivHomeLogo2.setVisibility(hasTwoLogo ? View.VISIBLE : View.GONE);
                if (hasTwoLogo) {
                    GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(dataScore.getMhlu().get(1)), ivHomeLogo2, R.drawable.icon_default_logo);
                }
                GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(dataScore.getMalu().get(0)), ivAwayLogo, R.drawable.icon_default_logo);
                boolean hasTwoLogo2 = dataScore.getMalu().size() >= 2;//是否有双图标
                ivAwayLogo2.setVisibility(hasTwoLogo2 ? View.VISIBLE : View.GONE);
                if (hasTwoLogo2) {
                    GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(dataScore.getMalu().get(1)), ivAwayLogo2, R.drawable.icon_default_logo);
                }
                tvHomeName.setText(CommonUtils.StringNotNull(dataScore.getMhn()) ? dataScore.getMhn() : "");
                tvAwayName.setText(CommonUtils.StringNotNull(dataScore.getMan()) ? dataScore.getMan() : "");

                // A getMmp of 0 shows the not-started label and the vs text in the league colour;
                // any other value shows the score and the status string.
                if (this.dataScore.getMmp() == 0) {//未开赛
                    setViewShowState(timeDownHead, GONE);
                    setViewShowState(tvBkTime, GONE);
                    setViewShowState(tvScore, GONE);
                    setViewShowState(tvStatus, VISIBLE);
                    tvStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_NotStarted));
                    setViewShowState(tvVs, VISIBLE);
                    tvStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));//文字.
                } else {
                    tvScore.setVisibility(VISIBLE);
                    setViewShowState(tvStatus, GONE);
                    setViewShowState(tvVs, GONE);
                    // getPoint supplies home then away, e.g. {2, 1} gives "2-1".
                    String score = dataScore.getPoint()[0] + "-" + dataScore.getPoint()[1];//比分
                    tvScore.setText(score);
                    setViewShowState(tvStatus, VISIBLE);
                    tvStatus.setText(dataScore.getMatchStatusString());
                    tvStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_time_down));//文字.
                    setViewShowState(tvBkTime, GONE);
                    setViewShowState(timeDownHead, GONE);
                    if (dataScore.statusIsInGame()) {//滚球

                        // getMst is multiplied by 1000 before formatting, e.g. 95 becomes 95000.
                        // Football runs the countdown view. Other sports stop it and show
                        // tvBkTime, unless showSetNameOnly hides the time.
                        String time = CommonUtils.formatMatchTime(Long.valueOf(dataScore.getMst()) * 1000);
                        //时间
                        if (SportMenuType.isFootball(dataScore.getCsid())) {//足球倒计时
                            setViewShowState(tvBkTime, GONE);
                            timeDownHead.startString(time);
                            setViewShowState(timeDownHead, VISIBLE);
                        } else {//篮球电子时钟
                            setViewShowState(timeDownHead, GONE);
                            timeDownHead.setNeedTimeZero(true).stop();//停止倒计时
                            if (MatchDetailHelper.showSetNameOnly(dataScore)) {//只显示节数
                                setViewShowState(tvBkTime, GONE);
                            } else {//显示时间
                                tvBkTime.setText(time);
                                setViewShowState(tvBkTime, VISIBLE);
                            }

                        }
                    }
                }

                // Checked after the branches above, so a finished match overrides their status
                // text, colour and time views.
                if (this.dataScore.statusIsEnd()) {//已结束了
                    setViewShowState(tvStatus, VISIBLE);
                    tvStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.match_detail_league));//文字.
                    setViewShowState(tvVs, GONE);
                    tvStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_AlreadyFinished));//状态
                    tvBkTime.setText("");
                    setViewShowState(tvBkTime, GONE);
                    setViewShowState(timeDownHead, GONE);
                }
            }
        }
    }

    @Override
    protected void startDismissControlViewTimer() {
        // Cancelling first keeps at most one dismissControlTask pending.
        cancelDismissControlViewTimer();
        mPostDismiss = true;
        postDelayed(dismissControlTask, mDismissControlTime);
    }

    @Override
    protected void cancelDismissControlViewTimer() {
        mPostDismiss = false;
        removeCallbacks(dismissControlTask);
    }

    /**
     * In NORMAL or ERROR it does nothing and does not repost, which ends the loop. Otherwise it
     * hides the widgets and the lock, and in fullscreen also hides the nav keys when configured.
     * It then reposts itself every mDismissControlTime while mPostDismiss stays true, so controls
     * shown later are hidden again without a new start call.
     */
    Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (getCurrentState() != CURRENT_STATE_NORMAL && getCurrentState() != CURRENT_STATE_ERROR) {
                // Hiding needs an activity context, but the repost below happens even without one.
                if (getActivityContext() != null) {
                    hideAllWidget();
                    setViewShowState(mLockScreen, GONE);
                    if (mHideKey && mIfCurrentIsFullscreen && mShowVKey) {
                        CommonUtil.hideNavKey(mContext);
                    }
                }
                if (mPostDismiss) {
                    postDelayed(this, mDismissControlTime);
                }
            }
        }
    };

    @Override
    protected void changeUiToCompleteShow() {
        // Ended look: error image with the other-live text and no retry button; bars and mode
        // views are set as in the other *Show states.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(false, false);
        setViewShowState(StateBtn, GONE);//中间都没有
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(matchLetailVideo_land, VISIBLE);//全屏框架显示,非全屏不显示
            setViewShowState(rlOnclikKeyboard_land, VISIBLE);
            setViewShowState(tvBarrage_parent, VISIBLE);//直接显示
            setViewShowState(tvSwitchSize, VISIBLE);//直接显示
            setViewShowState(flFullscreen_parent, GONE);//小视图全屏不显示,竖屏直接显示
            setViewShowState(mLockScreen, mNeedLockFull ? VISIBLE : GONE);//挂载锁屏，是否显示
        } else {
            setViewShowState(matchLetailVideo_land, GONE);//全屏视图隐藏,非全屏不显示
            setViewShowState(rlOnclikKeyboard_land, GONE);
            setViewShowState(tvBarrage_parent, VISIBLE);
            setViewShowState(tvSwitchSize, VISIBLE);
            setViewShowState(flFullscreen_parent, VISIBLE);
            setViewShowState(mLockScreen, GONE);
        }


        setViewVisivle();
    }

    @Override
    protected void changeUiToCompleteClear() {
        // The bars are hidden, but the lock stays visible in fullscreen when mNeedLockFull is set.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(ivLoadingState, VISIBLE);
        setViewShowState(tvStateTitle, VISIBLE);
        setIvLoadingState(false, false);
        setViewShowState(StateBtn, GONE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Index into the list given to setUp; a new value takes effect only at the next setUp.
     */
    public int getmSourcePosition() {
        return mSourcePosition;
    }

    public void setmSourcePosition(int mSourcePosition) {
        this.mSourcePosition = mSourcePosition;
    }

    public TextView getTvSwitchSize() {
        return tvSwitchSize;
    }
}
