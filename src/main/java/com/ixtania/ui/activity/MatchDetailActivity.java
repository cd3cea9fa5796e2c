/*
 * Drives a match detail screen that combines a video player, a collapsible header with match info,
 * tabs of market titles over a tree list of odds, a chat room with danmaku and an auto-scrolling
 * message ticker, and a bet-slip popup. Match data flows from loadMatchData into showMatchData,
 * which picks the video path, then to loadPlayTitles, whose tabs call loadHpsForType, loadHps and
 * refreshSelectList to rebuild the tree adapter. Chat messages arrive as EventBus events, are
 * buffered in the MsgUtil singleton and drawn by ChatRoomPresenter. Sending goes through
 * sendChatMessage, which fetches the speaking limit first while mountLimit holds its -1000 marker.
 * Boolean flags such as isFullScreen, isAtBottom and needReload carry state across these paths,
 * and the lifecycle methods start, pause and release the shared LiveVideoController,
 * LiveSocketManager and CallbackScheduler singletons.
 */
package com.ixtania.ui.activity;

import callback.MatchDetailCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.BetSlipPopupWindow;
import com.ixtania.adapter.matchtape.MatchTapeRootItem;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.bean.ChatRoomLimitData;
import com.ixtania.bean.ChatRoomLimitEvent;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.EEOB_PlayTitle;
import com.ixtania.bean.EEOB_VideoData;
import com.ixtania.bean.MatchDetailData;
import com.ixtania.bean.SaidanData;
import com.ixtania.bean.SelectTypeData;
import com.ixtania.bean.SocketParams;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.interfaces.CompleteListener;
import com.ixtania.interfaces.DanmakuListener;
import com.ixtania.interfaces.LoadingListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.interfaces.SelectionListener;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.present.ChatRoomPresenter;
import com.ixtania.present.LiveSocketManager;
import com.ixtania.present.LiveVideoController;
import com.ixtania.present.MatchDetailPresenter;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MsgUtil;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.AndroidBug5497Workaround;
import com.ixtania.widgets.AutoScrollTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MatchDetailHeadView;
import com.ixtania.widgets.MatchDetailView;
import com.ixtania.widgets.MyCoordinatorLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.SelectTypeView;
import com.ixtania.widgets.emojiconUtils.ChatEmoji;
import com.ixtania.widgets.emojiconUtils.FaceConversionUtil;
import com.ixtania.widgets.emojiconUtils.FaceRelativeLayout;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.treerecycler.adpater.TreeRecyclerViewAdapter;
import com.ixtania.widgets.treerecycler.adpater.TreeRecyclerViewType;
import com.ixtania.widgets.videoplayer.DanmakuVideoPlayer;
import com.ixtania.widgets.videoplayer.floatUtil.FloatWindow;

import app.config.AppUtils;
import app.api.SportMatchApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 比赛详情
 */
@SuppressLint("NonConstantResourceId")
public class MatchDetailActivity extends YYBaseSportActivity implements MatchDetailCallback,
        LoadingListener, MyCoordinatorLayout.OnOutViewHideFceListener, AndroidBug5497Workaround.OnKeyboardVisibilityListener {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.danmakuvideoplayer)
    DanmakuVideoPlayer dankuvideoplayer;
    @BindView(R.id.fl_title_content)
    RelativeLayout flTitleContent;
    @BindView(R.id.fl_top_content)
    FrameLayout flTopContent;
    @BindView(R.id.v_matchvideo_top_tip)
    View vMatchvideoTopTip;
    @BindView(R.id.v_matchvideo_bottom_tip)
    View vMatchvideoBottomTip;
    @BindView(R.id.match_detail_head)
    MatchDetailHeadView matchDetailHead;
    @BindView(R.id.matchDetailView)
    MatchDetailView matchDetailView;
    @BindView(R.id.stv_view)
    SelectTypeView stvView;
    @BindView(R.id.e_loading)
    LoadingLayout mvLoading;
    @BindView(R.id.recyclerView)
    MyRecycleView myRecyclerView;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.ll_select_content)
    LinearLayout llSelectContent;
    @BindView(R.id.llc_chat_layout)
    RelativeLayout llcChatLayout;
    @BindView(R.id.et_send)
    EditText EtSend;
    @BindView(R.id.iv_show_chat)
    View ivShowChat;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.iv_chat_title_tip)
    ImageView ivChatTitleTip;
    @BindView(R.id.iv_chat_close)
    ImageView IvChatClose;
    @BindView(R.id.iv_chatview_size)
    ImageView ivChatviewsize;
    @BindView(R.id.chat_recyclerview)
    MyRecycleView chat_RecyclerView;
    @BindView(R.id.iv_send)
    ImageView IvSend;
    @BindView(R.id.iv_emoji)
    ImageView IvEmoji;
    @BindView(R.id.iv_sai)
    ImageView IvSai;
    @BindView(R.id.re_faceemoji)
    FaceRelativeLayout ReFaceEmoji;
    @BindView(R.id.ast_text)
    AutoScrollTextView AstText;
    @BindView(R.id.iv_msg_tip)
    ImageView IvMsgTip;
    @BindView(R.id.iv_more_msg)
    ImageView ivMoreMsg;
    @BindView(R.id.ll_more_parent)
    LinearLayout llMoreParent;
    @BindView(R.id.coorDinator)
    MyCoordinatorLayout coordinator;
    @BindView(R.id.framel_more_parent)
    FrameLayout framelMoreParent;
    @BindView(R.id.iv_face_del)
    ImageView ivFaceDel;
    private TreeRecyclerViewAdapter<MatchTapeRootItem> treeAdapter;
    /**
     * Current match; replaced by loadMatchData and read by loadHps, refreshSelectList and the
     * presenters through getMatchData, so it must be non-null before any odds are requested.
     */
    private EEOB_MatchExData matchData;
    /**
     * Game id read from the intent or set by setGameIdAndReload; when no room key is chosen it
     * doubles as the chat room id returned by getChatRoom.
     */
    private String gameId;
    private String gType;
    private String rType;
    private String pkType;
    /**
     * Read from the same "pkType" extra as pkType and handed to matchDetailView as menu info.
     */
    private String menuPkType;
    private BetSlipPopupWindow betSlipDialog;
    private PopupWindow chatTipWindow;
    private DanmakuListener danmakuListener;
    private String pageTitle = "";
    private List<SelectTypeData> selectTypes = new ArrayList<>();
    /**
     * Odds groups of the selected tab; loadHpsForType refills it and refreshSelectList reorders it
     * in place so pinned groups come first.
     */
    private ArrayList<EEOB_MatchExData.Hps> selectedHps = new ArrayList<>();
    private ArrayList<List<EEOB_MatchExData.Hps>> hpsGroups = new ArrayList<>();
    /**
     * Key of the chat room picked from the video source list; empty means the match's own room, as
     * getChatRoom falls back to gameId.
     */
    private String chatRoomKey = "";
    /**
     * True while the video is opened from the header; it locks nested scrolling off, keeps the
     * chat panel at full size and stops the title alpha from following the app bar.
     */
    private boolean isFullScreen = false;
    /**
     * Holds the one root item given to treeAdapter; refreshSelectList clears and refills this list
     * instead of creating a new adapter.
     */
    private ArrayList<MatchTapeRootItem> treeItems = new ArrayList<>();
    /**
     * Set in onPause and cleared at the end of onResume; onConfigurationChanged skips rotating the
     * floating player while it is true.
     */
    private boolean isPaused = false;
    private boolean isInitialized = false;
    /**
     * The same list instance is given to LiveVideoController.init, so playLiveStream clears and
     * refills it rather than replacing it, keeping the controller's reference valid.
     */
    private final ArrayList<MatchDetailData.LiveBean> liveBeans = new ArrayList<>();
    /**
     * Guards loadMatchData against overlapping requests from the periodic scheduler and the retry
     * button; cleared in onAfter.
     */
    private boolean isLoadingMatch;
    /**
     * True when the chat list is scrolled to its end; new messages are then appended live,
     * otherwise they are held back and the "more messages" button appears.
     */
    private boolean isAtBottom = true;
    /**
     * Whether the server allows this user to speak, from the last send-status query; read by
     * openChatRoom and sendChatMessage.
     */
    private boolean isChatEnabled = true;
    /**
     * Set by setChatLimited so that reopening the chat panel applies the disabled input again
     * instead of a normal hint.
     */
    private boolean isChatLimited = false;
    /**
     * -1000 marks "limit not fetched yet"; sendChatMessage then queries the send status before
     * sending, and resetState restores the marker.
     */
    private int mountLimit = -1000;
    /**
     * Last send-status response, passed to the landscape input dialog.
     */
    private ChatRoomLimitData chatRoomLimit = null;
    private boolean isPortrait = true;
    /**
     * Chat panel size chosen by the size button; true collapses the app bar to give the chat more
     * room. Forced false in full-screen video.
     */
    private boolean isChatSizeSmall = false;
    /**
     * Whether the app bar was scrolled away from fully expanded before the chat panel opened;
     * closeChatRoom uses it to restore the bar.
     */
    private boolean isAppBarScrolled = false;
    private String chatRoomName = "";
    /**
     * Gate for onChatRoomMessage; false while switching rooms so messages from the old room are
     * dropped.
     */
    private boolean isChatRoomJoined = false;
    /**
     * True when a different match must be loaded; resetMatchLoading only resets views while it is
     * set, and loadMatchData clears it in onAfter.
     */
    private boolean needReload = true;
    /**
     * Status bar height plus the type bar height, computed in applyStatusBarPadding; used as the
     * minimum height of the top view so the tab bar stays visible when collapsed.
     */
    private int headHeight;

    private void setChatRoomEnabled(boolean enabled) {
        // 连上直播 socket 并加入本场比赛（或所选直播源）的聊天室；连上后 LiveSocketManager 发送加入请求
        isChatRoomJoined = enabled;
        if (enabled) {
            LiveSocketManager.getInstance().joinRoom(SPUtil.getNickName(), gType, getChatRoom());
            LiveSocketManager.getInstance().connect();
        }
    }

    /**
     * The isChatEnabled parameter shadows the field; inside onSuccess the bare name means the
     * parameter, i.e. whether a send is waiting, while the field is written through
     * MatchDetailActivity.this.
     */
    private void updateChatStatus(boolean isChatEnabled, boolean enableLimitListener) {
        // 查询发言限制（投注额大于 sendMsgLimit 才可发言）；isChatEnabled 为 true 时是发送前的查询，查到后接着发送
        new SportMatchApi(new JsonNetCallback<ChatRoomLimitData>(this, ChatRoomLimitData.class) {
            @Override
            public void onSuccess(ChatRoomLimitData data) {
                if (data != null) {
                    chatRoomLimit = data;
                    // Storing the real limit replaces the -1000 marker, so the follow-up
                    // sendChatMessage takes the send path instead of querying again.
                    mountLimit = data.getSendMsgLimit();
                    MatchDetailActivity.this.isChatEnabled = data.getHasSend();
                    // Toasts from the query appear only for a send-triggered lookup; the silent
                    // lookups from initView and resetState pass false here and never send.
                    if (isChatEnabled) {
                        sendChatMessage(enableLimitListener);
                    }
                }
            }
        }.setNeedDialog(false).setNeedToast(isChatEnabled)).loadSendStatus();
    }

    private void resetTopHeight() {
        // Keeps the pinned top area tall enough for the status bar and type bar whenever the empty
        // or error page is shown.
        llTopView.setMinimumHeight(headHeight);
    }

    /**
     * Refreshes the collapsed-chat input row: the ticker replaces the text field once MsgUtil
     * holds at least two ticker messages, otherwise the field is shown. Returns quietly before
     * views are bound.
     */
    private void updateChatInput() {
        if (null == EtSend || null == IvMsgTip || null == AstText) {
            return;
        }
        EtSend.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_joinChatRoom_hint));
        IvMsgTip.setBackgroundResource(R.drawable.chat_msg_tip);
        List<ChatRoomData> chatroomDataList = MsgUtil.instance().getAstTextList();
        if (null != chatroomDataList && chatroomDataList.size() >= 2) {
            AstText.setVisibility(View.VISIBLE);
            EtSend.setVisibility(View.GONE);
            AstText.addTextList(chatroomDataList);
        } else {
            AstText.setVisibility(View.GONE);
            EtSend.setVisibility(View.VISIBLE);
        }
    }

    private void setSelectContentVisible(boolean visible) {
        llSelectContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        resetTopHeight();
    }

    /**
     * Flag arguments: isFull picks the size button icon; viewsEnable 0 hides the button, 1 shows
     * it, any other value leaves it; canExpand 0 expands the app bar, 1 collapses it, any other
     * value leaves it. Callers pass -1 to mean "leave as is".
     */
    private void updateChatViewLayout(boolean isFull, int viewsEnable, int canExpand) {
        if (isFull) {
            ivChatviewsize.setBackgroundResource(R.drawable.icon_chatview_big);
        } else {
            ivChatviewsize.setBackgroundResource(R.drawable.icon_chatview_small);
        }
        if (viewsEnable == 0) {
            ivChatviewsize.setVisibility(View.GONE);
        } else if (1 == viewsEnable) {
            ivChatviewsize.setVisibility(View.VISIBLE);
        }
        if (canExpand == 0) {
            appbar.setExpanded(true);
        } else if (1 == canExpand) {
            appbar.setExpanded(false);
        }
    }

    /**
     * Renders a loaded match and decides how video is shown; a null match shows the empty page and
     * only sets a cover image.
     */
    private void showMatchData(EEOB_MatchExData matchExData) {
        matchData = matchExData;
        if (null == matchData) {
            if (null != mvLoading) {
                setSelectContentVisible(false);
                mvLoading.showEmpty();
            }
            LiveVideoController.getInstance().setCoverImage(2, 2, "");
            return;
        }
        matchDetailView.setData(matchData);
        matchDetailHead.setData(matchData);
        LiveVideoController.getInstance().setMatchData(matchData);

        // An mms of 2 requests stream URLs from the server; 0 or 1 sets up the player with no
        // sources, so only the cover is shown.
        if (matchData.getMms() == 2) {
            loadVideo();
        } else if (matchData.getMms() == 1 || matchData.getMms() == 0) {
            playLiveStream(gType, null, null);

        }
        // Ended matches stop the periodic reload, since onSportVisibilityChanged(false, false)
        // calls stopCallback.
        if (matchData.statusIsEnd()) {
            onSportVisibilityChanged(false, false);
        }

        // With false this clears presenter selections and scrolls the odds list to the top, but
        // only while needReload is still set, which loadMatchData clears afterwards in onAfter.
        resetMatchLoading(false);
        if (matchData.statusIsEnd() && null != mvLoading) {
            setSelectContentVisible(false);
            mvLoading.showEmpty();
        }
    }

    /**
     * Locks the chat input: text cleared, editing and focus disabled, and the hint shows the
     * required amount formatted with mountLimit. openChatRoom reapplies this through
     * isChatLimited.
     */
    private void setChatLimited() {
        if (null == EtSend && null == AstText) {
            return;
        }
        isChatLimited = true;
        AstText.setVisibility(View.GONE);
        EtSend.setVisibility(View.VISIBLE);
        EtSend.setText("");
        EtSend.setEnabled(false);
        EtSend.setCursorVisible(false);
        EtSend.setFocusable(false);
        EtSend.setFocusableInTouchMode(false);
        EtSend.setHint(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_MountIsGreater), mountLimit));
        IvMsgTip.setVisibility(View.VISIBLE);
        IvMsgTip.setBackgroundResource(R.drawable.chat_msg_tip_limit);
    }

    /**
     * Closes the chat panel from its close button and puts the app bar back to where it was before
     * opening: expanded unless it had been scrolled. In full-screen video the bar is left alone
     * and the scrolled flag reset.
     */
    private void closeChatRoom() {
        if (null != llcChatLayout && llcChatLayout.getVisibility() == View.VISIBLE) {
            if (isFullScreen) {
                isAppBarScrolled = false;
            } else {
                appbar.setExpanded(!isAppBarScrolled);
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.chatroom_view_out);
            llcChatLayout.setAnimation(animation);
            framelMoreParent.setVisibility(View.GONE);
            IvMsgTip.setVisibility(View.VISIBLE);
            ivShowChat.setVisibility(View.VISIBLE);
            llcChatLayout.setVisibility(View.GONE);
            AstText.setViewShowToScroll(false);
            updateChatInput();
            // Nested scrolling is restored from the loading layout status, since the panel had
            // taken over scrolling while open.
            setNestedScrollByStatus(mvLoading.getStatus());
        }
    }

    /**
     * Used by resetState: unlike closeChatRoom it keeps the "more" container visible, releases the
     * ticker, restores the join hint, disables nested scrolling and does not touch the app bar.
     */
    private void hideChatRoom() {
        if (null != llcChatLayout && llcChatLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.chatroom_view_out);
            llcChatLayout.setAnimation(animation);
            framelMoreParent.setVisibility(View.VISIBLE);
            IvMsgTip.setVisibility(View.VISIBLE);
            ivShowChat.setVisibility(View.VISIBLE);
            llcChatLayout.setVisibility(View.GONE);
            AstText.setViewShowToScroll(false);
            AstText.release();
            EtSend.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_joinChatRoom_hint));
            IvMsgTip.setBackgroundResource(R.drawable.chat_msg_tip);
            myRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Nested scrolling of the odds list stays on only when not in full-screen video and the
     * loading layout reports status 1; any other status also forces the app bar open so the empty
     * or error page is fully visible.
     */
    private void setNestedScrollByStatus(int status) {
        if (isFullScreen) {
            myRecyclerView.setNestedScrollingEnabled(false);
        } else if (status != 1) {
            appbar.setExpanded(true);
            myRecyclerView.setNestedScrollingEnabled(false);
        } else {
            myRecyclerView.setNestedScrollingEnabled(true);
        }
    }

    /**
     * Does nothing unless needReload is set, so periodic refreshes of the same match keep the
     * current scroll position and selections. true is the pre-request reset that shows the loading
     * page; false is the post-load reset.
     */
    private void resetMatchLoading(boolean needLoading) {
        if (needReload) {
            if (needLoading) {
                setSelectContentVisible(false);
                if (null != matchDetailView) {
                    matchDetailView.init();
                }
                if (null != matchDetailHead) {
                    matchDetailHead.init();
                }
                if (null != appbar) {
                    // Expands without animation so the loading page appears at once.
                    appbar.setExpanded(true, false);
                }
                if (null != mvLoading) {
                    mvLoading.showLoading();
                }
            } else {
                MatchDetailPresenter.getInstance().clearSelections();
                if (null != myRecyclerView) {
                    myRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Leaves the current room, clears every buffered message and danmaku, then joins the new room;
     * an empty key falls back to gameId via getChatRoom. Exceptions are caught and printed so a
     * failed switch does not crash the screen.
     */
    private void switchChatRoom(String key, String name) {
        try {
            // Cleared first so onChatRoomMessage ignores anything still arriving from the old room
            // until setChatRoomEnabled(true) sets it again.
            isChatRoomJoined = false;
            isAtBottom = true;
            llMoreParent.setVisibility(View.GONE);
            SocketParams.leaveChatRoom();
            chatRoomKey = key;
            // When the picked name equals AppUtils.videoKeyName the title uses chatRoomName
            // instead of the name passed in.
            if (AppUtils.videoKeyName.equals(name)) {
                tvChatTitle.setText(chatRoomName + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_chatroom));
            } else {
                tvChatTitle.setText(name + IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_chatroom));
            }
            AstText.release();
            // If the chat panel is hidden the released ticker is swapped back for the plain input
            // field.
            if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
                AstText.setVisibility(View.GONE);
                EtSend.setVisibility(View.VISIBLE);
            }
            MsgUtil.instance().cleatAllMsgAndSnap();
            ChatRoomPresenter.getInstance().notifyDataChanged();
            LiveVideoController.getInstance().clearDanmaku();
            setChatRoomEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is created once and kept across new intents; the dismiss listener is set on each
     * call so dismissal always restores window alpha and orientation.
     */
    private void initBetDialog() {
        if (null == betSlipDialog) {
            betSlipDialog = new BetSlipPopupWindow(this, null);
        }
        betSlipDialog.setOnDismissListener(this::onBetDialogDismiss);
    }

    /**
     * Opens the chat panel only when hidden. Full-screen video forces the large layout, hides the
     * size button and expands the app bar; otherwise the remembered size decides whether the bar
     * collapses (small) or expands (large).
     */
    private void openChatRoom() {
        if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
            if (isFullScreen) {
                isChatSizeSmall = false;
                updateChatViewLayout(true, 0, 0);
            } else {
                if (isChatSizeSmall) {
                    updateChatViewLayout(false, -1, 1);
                } else {
                    updateChatViewLayout(true, -1, 0);
                }
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.chatroom_view_in);
            llcChatLayout.setAnimation(animation);
            framelMoreParent.setVisibility(View.VISIBLE);
            ivShowChat.setVisibility(View.GONE);
            llcChatLayout.setVisibility(View.VISIBLE);
            // The ticker is hidden and released while the panel is open, because the messages show
            // in the panel's list instead.
            AstText.setViewShowToScroll(true);
            AstText.setVisibility(View.GONE);
            AstText.release();

            if (isChatEnabled) {
                EtSend.setVisibility(View.VISIBLE);
                IvMsgTip.setVisibility(View.GONE);
                EtSend.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_LetMeSayFewWords));
            } else {
                // Users who may not speak see the locked input only if a limit event or failed
                // send marked them limited; otherwise the normal hint is shown and the check
                // happens on send.
                if (isChatLimited) {
                    setChatLimited();
                } else {
                    EtSend.setVisibility(View.VISIBLE);
                    IvMsgTip.setVisibility(View.GONE);
                    EtSend.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_LetMeSayFewWords));
                }
            }
        }
    }

    /**
     * Market titles of the current match from loadPlayTitles; each becomes one tab in
     * showPlayTypes.
     */
    List<EEOB_PlayTitle> playTitles = new ArrayList<>();
    /**
     * Once any titles loaded, later title errors no longer replace the page with the error view.
     */
    boolean hasPlayTitlesLoaded = false;

    /**
     * Builds one tab per title, with its list index as position, but only if the first title has
     * plays; otherwise, or with no titles, the empty page is shown. Tab selection calls
     * loadHpsForType.
     */
    private void showPlayTypes() {
        if (CommonUtils.ListNotNull(playTitles)) {
            selectTypes.clear();
            if (CommonUtils.ListNotNull(playTitles.get(0).getPlays())) {
                for (int i = 0; i < playTitles.size(); i++) {
                    selectTypes.add(new SelectTypeData(playTitles.get(i).getMarketName(), playTitles.get(i).getId(), 0, 0, i, false, true));
                }
                //显示选中项
                setSelectContentVisible(true);
                stvView.setType(1).setListData(selectTypes, this::loadHpsForType);
            } else {
                if (null != mvLoading) {
                    mvLoading.showEmpty();
                }
            }
        } else {
            if (null != mvLoading) {
                mvLoading.showEmpty();
            }
        }
    }

    /**
     * Pads the title and top content below the status bar and derives headHeight. Example: a 24px
     * status bar and a 44px type bar dimension give a 68px minimum height and top margin.
     */
    private void applyStatusBarPadding() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding2(flTitleContent, 0, statusBarHeight, 0, 0);
        UIUtils.setPadding2(flTopContent, 0, statusBarHeight, 0, 0);
        headHeight = (int) (statusBarHeight + IxtaNiaApplicationLike.getMyDimension(R.dimen.match_detail_type_height));
        llTopView.setMinimumHeight(headHeight);
        setAddGroupTopMargin((int) (statusBarHeight + IxtaNiaApplicationLike.getMyDimension(R.dimen.match_detail_type_height)));
    }

    /**
     * Fades the title bar in and the player out over the last 20% of the app bar collapse.
     * Example: a range of 500 and offset -450 give percentage 0.9 and alpha (0.9-0.8)*5 = 0.5, so
     * the tips stay hidden; at -500 alpha is 1.
     */
    private void updateTitleAlphaByOffset(AppBarLayout appBarLayout, int i) {
        if (isFullScreen) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // If both the offset and the range are 0 this is 0/0, a NaN, which fails the 0.8 test, so
        // alpha stays 0.
        float percentage = Math.abs(i) / (totalScrollRange * 1.0f);
        float alpha;
        if (percentage >= 0.8f) {
            alpha = ((percentage - 0.8f)) * 5;
        } else {
            alpha = 0;
        }
        flTitleContent.setAlpha(alpha);
        dankuvideoplayer.setAlpha(1 - alpha);
        // The top and bottom tip views appear only once the title bar is more than half opaque.
        if (alpha > 0.5f) {
            vMatchvideoTopTip.setVisibility(View.VISIBLE);
            vMatchvideoBottomTip.setVisibility(View.VISIBLE);
        } else {
            vMatchvideoTopTip.setVisibility(View.GONE);
            vMatchvideoBottomTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the player height to the empty-page top margin dimension minus a header height: with
     * hasCode true the measured title bar height, otherwise the normal type bar height plus status
     * bar plus 5dp.
     */
    private void resizeDanmakuPlayer(boolean hasCode) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dankuvideoplayer
                .getLayoutParams();
        int subtract = hasCode ? flTitleContent.getHeight() :
                (int) (IxtaNiaApplicationLike.getMyDimension(R.dimen.match_detail_type_height_normal) + statusBarHeight + UIUtils.dip2px(5.0f));
        layoutParams.height = (int) (IxtaNiaApplicationLike.getMyDimension(R.dimen.yy_match_detail_empty_marginTop) - subtract);
        dankuvideoplayer.setLayoutParams(layoutParams);
    }

    /**
     * Builds the tip popup once and reuses it; the measure call gives the content view a size
     * before first display.
     */
    private void showChatTipWindow() {
        if (chatTipWindow == null) {
            TextView root = (TextView) View.inflate(this, R.layout.chattip_window_layout, null);
            chatTipWindow = new PopupWindow(root, getResources().getDimensionPixelOffset(R.dimen.chatTip_popup_weight),
                    getResources().getDimensionPixelOffset(R.dimen.chatTip_popup_height), true);
            chatTipWindow.setBackgroundDrawable(new ColorDrawable(0));
            chatTipWindow.getContentView().measure(0, 0);//获取contentView的宽高
        }
        int cutLength = getResources().getDimensionPixelOffset(R.dimen.chatTip_popup_content_marginleft);//contentView的宽 三角距离左边的距离
        // showAsDropDown places the popup under the anchor; lifting it by half the popup height
        // plus half the anchor height centres it vertically on the anchor. Example: popup 40px,
        // anchor 20px gives a y offset of -30.
        chatTipWindow.showAsDropDown(ivChatTitleTip, cutLength, -(chatTipWindow.getHeight() / 2 + ivChatTitleTip.getHeight() / 2));
    }

    /**
     * Shows or dismisses the bet slip; in both cases the slip is then set to loading and reloaded
     * from the server.
     */
    private void toggleBetDialog() {
        if (null == betSlipDialog) {
            return;
        }

        if (betSlipDialog.isShowing()) {
            betSlipDialog.dismiss();
        } else {
            // 锁定比赛详情的方向
            LiveVideoController.getInstance().disableOrientation();
            ViewGroup rootView = (ViewGroup) (this.getActivity()).findViewById(android.R.id.content);
            View root = rootView.getChildAt(0);
            betSlipDialog.showAtLocation(root, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            // Dims the whole window behind the popup; onBetDialogDismiss restores alpha 1.
            setWindowAlpha(0.7f);
        }
        betSlipDialog.showLoading();
        loadBetSlip();
    }

    /**
     * Sets the activity window alpha; exceptions from the window are caught and printed.
     */
    public void setWindowAlpha(float bgAlpha) {
        try {
            if (null != getActivity()) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = bgAlpha;
                getActivity().getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing focus after hiding the keyboard keeps the text field from reopening it.
     */
    private void hideKeyboard2() {
        AppUtils.hideKeyboard(this);
        EtSend.clearFocus();
    }

    private void hideFaceView() {
        if (null != ReFaceEmoji) {
            ReFaceEmoji.hideAllView();
            IvEmoji.setBackgroundResource(R.drawable.chat_face);
        }
    }

    /**
     * Reads match parameters from the current intent. needReload is false only when both the old
     * and new game ids pass StringNotNull and are equal, so reopening the same match keeps its
     * views.
     */
    private void loadIntentParams() {
        String newGameId = getParam("gameId");
        needReload = !CommonUtils.StringNotNull(gameId, newGameId) || !gameId.equals(newGameId);
        gameId = newGameId;
        gType = getParam("gtype");
        rType = getParam("rtype");
        pkType = getParam("pkType");
        menuPkType = getParam("pkType");
        matchDetailView.setMenuInfo(gType, menuPkType);
    }

    /**
     * Last stream response; once set, later responses are ignored while rotation is allowed so the
     * playing source is not restarted.
     */
    EEOB_VideoData videoData = null;

    /**
     * Resets the player and rebuilds its source list; only the first URL entry becomes a source,
     * titled with the original-sound string plus the numeral for 0. The first argument is passed
     * to setCoverImage; callers pass gType.
     */
    private void playLiveStream(String imageUrl, String referUrl, ArrayList<EEOB_VideoData.VideoUrlVO> videoUrlVOS) {
        LiveVideoController.getInstance().releaseWithNotify(false);
        // 创建视频数据源列表
        if (liveBeans.size() > 0) {
            liveBeans.clear();
        }

        // Set to 1 when a source was added; it chooses the first setCoverImage argument, 3 with a
        // source and 2 without.
        int resultCode = 0;
        if (videoUrlVOS != null && videoUrlVOS.size() > 0) {
            {

                EEOB_VideoData.VideoUrlVO videoUrlVO = videoUrlVOS.get(0);
                MatchDetailData.LiveBean liveBean = new MatchDetailData.LiveBean();
                liveBean.setUrl(videoUrlVO.getMuUrl());
                liveBean.setTitle(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_OriginalSound) + AppUtils.toChineseNumeral(0));
                liveBeans.add(liveBean);
                resultCode = 1;
            }
        }

        // 设置默认选中第一个视频源
        if (!isFullScreen) {
            LiveVideoController.getInstance().changeSourcePosition(0);
        }
        LiveVideoController.getInstance().setSourcePositionOnly(0);
        LiveVideoController.getInstance().setCoverImage(resultCode != 0 ? 3 : 2, 2, imageUrl);
        // Publishes the refilled shared list and the position, then notifies the controller that
        // both the video and the network calls finished.
        LiveVideoController.getInstance().updateSwitchList(liveBeans, LiveVideoController.getInstance().getPlayerSourcePosition());
        LiveVideoController.getInstance().onApiVideoFinished();
        LiveVideoController.getInstance().onApiNetSuccess();
    }

    /**
     * Category of the last finished odds request; compared with the next request's category to
     * tell a refresh of the same tab from a switch to a new one.
     */
    String lastHpsCategoryId = "";

    /**
     * Fetches odds groups for one category of the current game and stores them on matchData;
     * onResult only runs when the list is non-empty. matchData must already be loaded.
     */
    public void loadHps(final String categoryId, ResultCallback onResult) {
        new SportMatchApi(new JsonNetCallback<ArrayList<EEOB_MatchExData.Hps>>(this, EEOB_MatchExData.Hps.class) {
            @Override
            public void onSuccess(ArrayList<EEOB_MatchExData.Hps> matchExData) {
                if (matchExData != null && matchExData.size() > 0) {
                    matchData.setHps(matchExData);
                    onResult.onCallBack(matchExData);
                    if (null != mvLoading) {
                        mvLoading.showContent();
                    }
                } else {
                    matchData.setHps(new ArrayList<>());
                    // With an empty list, a nonzero mhs shows the empty page; a zero mhs keeps the
                    // content page.
                    if (matchData.getMhs() != 0) {
                        resetTopHeight();
                        if (null != mvLoading) {
                            mvLoading.showEmpty();
                        }
                    } else {
                        //没有信息不显示 空布局
                        if (null != mvLoading) {
                            mvLoading.showContent();
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                // The error page replaces the list only when switching to a new category; a failed
                // refresh of the same tab keeps the old odds and shows the toast enabled below.
                if (null != mvLoading && !lastHpsCategoryId.equals(categoryId)) {
                    resetTopHeight();
                    mvLoading.showError();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Recorded after every outcome, so the next call for this category counts as a
                // refresh.
                lastHpsCategoryId = categoryId;
            }

        }.setNeedDialog(true).setNeedToast(lastHpsCategoryId.equals(categoryId))).loadMatchOdds(categoryId, this.gameId);

    }

    /**
     * Loads the market titles for the match's csid and game; success with data builds the tabs, an
     * empty reply shows the empty page.
     */
    public void loadPlayTitles() {
        final String csId = matchData.getCsid();
        new SportMatchApi(new JsonNetCallback<List<EEOB_PlayTitle>>(this, EEOB_PlayTitle.class) {
            @Override
            public void onSuccess(List<EEOB_PlayTitle> listData) {
                if (listData != null && listData.size() > 0) {
                    hasPlayTitlesLoaded = true;
                    playTitles = listData;
                    showPlayTypes();
                } else {
                    if (null != mvLoading) {
                        mvLoading.showEmpty();
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                if (null != mvLoading && !hasPlayTitlesLoaded) {
                    resetTopHeight();
                    mvLoading.showError();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        }.setNeedDialog(false).setNeedToast(false)).loadCategoryList(csId, gameId);
    }

    boolean hasMatchLoaded = false;

    /**
     * Loads the match header data; called from the periodic scheduler, the retry button and the
     * loading layout flow.
     */
    @Override
    public void loadMatchData(boolean showLoading, boolean needDialog) {
        if (isLoadingMatch) return;
        isLoadingMatch = true;
        // Forgetting the loaded state on a new match lets a failed first load show the error page,
        // while failures during refreshes of a shown match are ignored.
        if (needReload) hasMatchLoaded = false;
        resetMatchLoading(true);
        new SportMatchApi(new JsonNetCallback<List<EEOB_MatchExData>>(this, EEOB_MatchExData.class) {

            @Override
            public void onSuccess(List<EEOB_MatchExData> listData) {
                if (listData != null && listData.size() > 0) {
                    hasMatchLoaded = true;
                    matchData = listData.get(0);
                    showMatchData(matchData);
                    // A nonzero mhs shows the empty page without asking for market titles; zero
                    // goes on to loadPlayTitles.
                    if (matchData.getMhs() != 0) {
                        resetTopHeight();
                        if (null != mvLoading) {
                            mvLoading.showEmpty();
                        }
                    } else {
                        loadPlayTitles();
                    }
                } else {
                    if (null != mvLoading) {
                        mvLoading.showEmpty();
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                if (null != mvLoading && !hasMatchLoaded) {
                    resetTopHeight();
                    mvLoading.showError();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // needReload is cleared here so later periodic loads of the same match skip the
                // view resets in resetMatchLoading.
                needReload = false;
                isLoadingMatch = false;
            }
        }.setNeedDialog(needDialog).setNeedToast(false)).loadMatchBaseInfo(gameId);
    }

    /**
     * Asks for stream URLs of type "Video" and, when any exist, plays them with the server's refer
     * URL sent as the Referer header.
     */
    void loadVideo() {
        new SportMatchApi(new JsonNetCallback<EEOB_VideoData>(this, EEOB_VideoData.class) {
            @Override
            @RequiresApi(api = 28)
            public void onSuccess(EEOB_VideoData listData) {
                if (listData != null && listData.getVideoUrlVOList().size() > 0) {
                    if (videoData != null && LiveVideoController.getInstance().isRotateAllowed()) {
                        return;
                    }
                    videoData = listData;
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Referer", listData.getReferUrl());
                    // The header map is set on the current player before playLiveStream so the
                    // request for the stream carries it.
                    LiveVideoController.getInstance().getCurrentPlayer().headMap = header;
                    playLiveStream(gType, listData.getReferUrl(), listData.getVideoUrlVOList());
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        }.setNeedDialog(false).setNeedToast(false)).loadVideoAnimationUrl(gameId, "Video");
    }

    /**
     * Wires the app bar, player, loading layout, input field, emoji panel, ticker, chat list and
     * source selector; called once from initView.
     */
    public void bindListeners() {
        appbar.addOnOffsetChangedListener((appBarLayout, i) -> updateAppBarExpandState(appBarLayout, i));
        dankuvideoplayer.addOnVideoPlayClickListener(new DanmakuVideoPlayer.OnVideoPlayClickListener() {
            @Override
            public void itemVideoClick(View v, int position) {
                FloatWindow.destroy();
                isFullScreen = true;
                matchDetailHead.setIshide(true);
                LiveVideoController.getInstance().showVideo();
                resizeDanmakuPlayer(true);
                flTitleContent.setAlpha(1);
                matchDetailView.setAlpha(0);
                vMatchvideoTopTip.setVisibility(View.VISIBLE);
                vMatchvideoBottomTip.setVisibility(View.GONE);
                LiveVideoController.getInstance().play();
                isChatSizeSmall = false;
                isAppBarScrolled = false;
                updateChatViewLayout(true, 0, 0);
                setNestedScrollByStatus(mvLoading.getStatus());

            }
        });
        // 设置重试监听
        mvLoading.setRetryListener((View v) -> retryLoad(v));
        mvLoading.addViewShowHideListener((int status) -> onViewShowStateChanged(status));
        EtSend.addTextChangedListener(new TextWatcher() {
            // Copy of the text before each edit, used to roll back or trim input that exceeds the
            // limit.
            SpannableString lastEmojiText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastEmojiText = new SpannableString(charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button's tag records whether there is non-blank text; the iv_send click
                // only sends when the tag is true.
                if (EtSend.getText().toString().trim().length() > 0) {
                    IvSend.setTag(true);
                    ivFaceDel.setBackgroundResource(R.drawable.chat_face_del_allow);
                    IvSend.setImageResource(R.drawable.chat_send_selected);
                } else {
                    IvSend.setTag(false);
                    ivFaceDel.setBackgroundResource(R.drawable.chat_face_del_normal);
                    IvSend.setImageResource(R.drawable.chat_send_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps input at 20 visible units as counted by ChatRoomPresenter.getVisibleLength.
                // Example: 18 units before, 5 appended gives 23; 20-18 leaves 2, so only the first
                // 2 characters of the appended part are kept. Whitespace-only text is cleared.
                try {// 输入字数限制
                    String toString = editable.toString();
                    if (CommonUtils.StringNotNull(toString)) {
                        if (toString.trim().length() <= 0) {
                            EtSend.setText("");
                        } else {
                            if (ChatRoomPresenter.getVisibleLength(toString) > 20) {//输入字数多于20个
                                String str = lastEmojiText.toString();//保存原来文本
                                int emojiCount = ChatRoomPresenter.getVisibleLength(str);
                                int selectionStart = 20 - emojiCount;//剩余最大可输入字数
                                // The listener is removed before setText and added back after,
                                // otherwise setText would re-enter this method.
                                EtSend.removeTextChangedListener(this);//移除监听
                                if (selectionStart <= 0) {//原来文本中已经等于字数限制
                                    EtSend.setText(lastEmojiText);
                                } else {
                                    // The added part is taken as everything after the old text's
                                    // length, so this trims text appended at the end.
                                    String emojiStr = toString.substring(str.length());//多出来的文本
                                    int emojiCount2 = ChatRoomPresenter.getVisibleLength(emojiStr);
                                    SpannableStringBuilder chooseString = new SpannableStringBuilder(lastEmojiText);
                                    if (emojiCount2 <= selectionStart) {
                                        chooseString.append(emojiStr);
                                    } else {
                                        chooseString.append(emojiStr.substring(0, selectionStart));
                                    }
                                    EtSend.setText(chooseString);
                                }
                                KeyBoardUtils.setCursorRight(EtSend);
                                EtSend.addTextChangedListener(this);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ReFaceEmoji.setOnCorpusSelectedListener(new FaceRelativeLayout.OnCorpusSelectedListener() {

            @Override
            public void onEmojiSelected(ChatEmoji emoji) {
                SpannableString span = FaceConversionUtil.getInstace().addFace(getContext(), emoji.getId(), emoji.getCharacter());
                EtSend.append(span);
            }

            @Override
            public void onEmojiDeleted() {
                if (null != EtSend) {
                    // A synthetic DEL key event lets the text field remove a whole emoji span as
                    // one backspace would.
                    EtSend.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        AstText.addOnAutoScrollTextListener(state -> onAutoScrollStateChanged(state));
        // Tracks whether the chat list rests at its bottom; checked only when scrolling stops.
        chat_RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    // If the list can still scroll down the user is reading older messages, so new
                    // ones are held back.
                    if (recyclerView.canScrollVertically(1)) {
                        isAtBottom = false;
                    } else {
                        isAtBottom = true;
                        // At the bottom, held messages are merged in; the "more" button is hidden
                        // only when setMergeList returns false.
                        if (!MsgUtil.instance().setMergeList()) {
                            llMoreParent.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Choosing a video source moves chat to that source's room; the hint depends on whether
        // the chat panel is open.
        LiveVideoController.getInstance().setOnvideopresentlistener(new SelectionListener() {
            @Override
            public void onSelected(String key, String name) {
                if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
                    EtSend.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_joinChatRoom_hint));
                } else {
                    EtSend.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_LetMeSayFewWords));
                }
                IvMsgTip.setBackgroundResource(R.drawable.chat_msg_tip);
                switchChatRoom(key, name);
            }
        });
    }


    /**
     * First returns the player to portrait, then lets the player leave window full screen; only
     * when it was not full screen does the activity close.
     */
    @Override
    public void onBackPressed() {
        OrientationUtils orientationUtils = LiveVideoController.getInstance().getOrientationUtils();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A "no talk" event from the socket locks the input at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomLimit(ChatRoomLimitEvent o) {
        if (o != null && o.isNoTalk()) {
            setChatLimited();
        }

    }

    /**
     * Messages go into MsgUtil with the flag true when the user is not at the bottom; normal
     * messages also become danmaku, and while the panel is closed in portrait they feed the
     * ticker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(final ChatRoomData data) {
        if (data == null || !isChatRoomJoined) {
            return;
        }

        if (isAtBottom) {
            MsgUtil.instance().insertMsg(false, data);
        } else {
            MsgUtil.instance().insertMsg(true, data);
        }

        if (!(null == danmakuListener)) {
            if (ChatRoomData.MessageType.MESSAGE_NORMAL.getKey() == data.getMessageType()) {
                String message = data.getMessage();
                SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(this, message);
                danmakuListener.onAddDanmaku(spannableString);
            }
        }

        if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
            if (isPortrait) {
                AstText.addText(data);
            }
        }
    }


    /**
     * Portrait refreshes the ticker or input if the panel is closed; landscape releases the
     * ticker. With a floating window the player is rotated only when rotation is allowed and the
     * page is not paused. The controller always gets the change last.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isPortrait = true;
                if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
                    updateChatInput();
                }
            } else {
                AstText.release();
                isPortrait = false;
            }
            if (FloatWindow.getIsFloatView()) {
                LiveVideoController instance = LiveVideoController.getInstance();
                GSYBaseVideoPlayer currentPlayer = instance.getCurrentPlayer();
                if (currentPlayer != null && instance.isRotateAllowed() && !isPaused) {
                    instance.dismissPopup();
                    currentPlayer.onConfigurationChanged(this, newConfig, instance.getOrientationUtils(), true, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveVideoController.getInstance().onConfigurationChanged(this, newConfig);
    }

    /**
     * The socket is released before super; the singletons are then released or destroyed so they
     * do not keep this activity's views, and selections are cleared.
     */
    @Override
    protected void onDestroy() {
        LiveSocketManager.getInstance().release();
        super.onDestroy();
        LiveVideoController.getInstance().destroy();
        ChatRoomPresenter.getInstance().release();
        MsgUtil.instance().release();
        if (chatTipWindow != null)
            chatTipWindow = null;
        if (!(null == betSlipDialog)) {
            betSlipDialog.release();
            betSlipDialog = null;
        }
        if (null != AstText) {
            AstText.release();
        }
        if (null != danmakuListener) {
            danmakuListener = null;
        }
        MatchDetailPresenter.getInstance().clearSelections();
    }

    /**
     * Keyboard and emoji panel exclude each other, so showing the keyboard hides the panel.
     */
    @Override
    public void onKeyboardShow() {
        coordinator.setShowKeyBroad(true);
        hideFaceView();
    }

    /**
     * setIntent lets loadIntentParams read the new extras, and resetState rejoins chat for the new
     * match; data loading is left to the scheduler restarted in onResume, which Android calls
     * after onNewIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("MatchDetailActivity_onNewIntent");
        setIntent(intent);
        loadIntentParams();
        resetState();
    }

    /**
     * Pauses the socket, stops the ticker and the periodic reload, and clears the timers on the
     * header views.
     */
    @Override
    public void onPause() {
        // 离开页面时暂停直播 socket，回到页面时重连
        LiveSocketManager.getInstance().pauseSocket();
        super.onPause();
        isPaused = true;
        AstText.stopAutoScroll();
        onPageEnd(pageTitle);
        onSportVisibilityChanged(false, false);
        onSportPageReady();
    }

    /**
     * Reconnects the socket before super, then restarts the ticker, the base refresh hooks, page
     * tracking and periodic reloads; isPaused is cleared only at the end.
     */
    @Override
    public void onResume() {
        LiveSocketManager.getInstance().connect();
        super.onResume();
        AstText.startAutoScroll();
        onResumeRefresh();
        onResumeSync();
        onPageStart(pageTitle);
        onSportVisibilityChanged(true, true);
        isPaused = false;
    }

    /**
     * Called by MsgUtil when messages change: at the bottom the newest item is shown and the
     * "more" button hidden; otherwise the button appears, but only while the panel is open.
     */
    @Override
    public void onUpdate() {
        if (isAtBottom) {
            ChatRoomPresenter.getInstance().notifyLastItemInserted();
            if (null != llcChatLayout && llcChatLayout.getVisibility() == View.VISIBLE) {
                llMoreParent.setVisibility(View.GONE);
            }
        } else {
            if (null != llcChatLayout && llcChatLayout.getVisibility() == View.VISIBLE) {
                llMoreParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({2131427875, 2131427958, 2131427866, 2131427950, 2131427844, 2131427961, 2131428159, 2131427843,
            2131429065, 2131429064, 2131428089, 2131427845, 2131427691})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Routes the chat and header button clicks.
        switch (view.getId()) {
            case R.id.ll_more_parent:
                // Jumping to the newest messages merges the held ones and marks the list as at
                // bottom.
                isAtBottom = true;
                MsgUtil.instance().setMergeList();
                ChatRoomPresenter.getInstance().notifyLastItemInserted();
                llMoreParent.setVisibility(View.GONE);
                break;
            case R.id.iv_show_chat:
                openChatRoom();
                break;
            case R.id.iv_chat_close:
                closeChatRoom();
                break;
            case R.id.iv_chatview_size:
                // The size toggle is ignored in full-screen video, where the chat is fixed at its
                // large size.
                if (!isFullScreen) {
                    isChatSizeSmall = !isChatSizeSmall;
                    if (isChatSizeSmall) {
                        updateChatViewLayout(false, -1, 1);
                    } else {
                        updateChatViewLayout(true, -1, 0);
                    }
                }
                break;
            case R.id.iv_head_close:
                // Closing the video undoes the full-screen setup from itemVideoClick: header
                // shown, title transparent, player resized for the normal header, and size button
                // shown again.
                LiveVideoController.getInstance().releaseWithNotify(true);
                isFullScreen = false;
                matchDetailHead.setIshide(false);
                flTitleContent.setAlpha(0);
                matchDetailView.setAlpha(1);
                vMatchvideoTopTip.setVisibility(View.GONE);
                vMatchvideoBottomTip.setVisibility(View.GONE);
                resizeDanmakuPlayer(false);
                LiveVideoController.getInstance().closeVideo();
                isChatSizeSmall = false;
                isAppBarScrolled = false;
                updateChatViewLayout(true, 1, -1);
                setNestedScrollByStatus(mvLoading.getStatus());
                break;
            case R.id.iv_sai:
                hideKeyboard2();
                openChatRoom();
                // The bet slip opens 250 ms later, after the keyboard is hidden and the chat panel
                // has started opening.
                IxtaNiaApplicationLike.getMainHandler().postDelayed(() -> {
                    if (null != betSlipDialog) {
                        toggleBetDialog();
                    }
                }, 250);
                break;
            case R.id.iv_emoji:
                // Emoji input is allowed only when the field is enabled; a locked field ignores
                // the button.
                if (EtSend.isEnabled()) {
                    hideKeyboard2();
                    openChatRoom();
                    IxtaNiaApplicationLike.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the same 250 ms delay the button toggles between the emoji
                            // panel and the keyboard, swapping its icon to match.
                            if (ReFaceEmoji.isShowFaceView()) {
                                hideFaceView();
                                focusChatInput();
                            } else {
                                ReFaceEmoji.hideShowFaceView();
                                IvEmoji.setBackgroundResource(R.drawable.chat_face_keyboard);
                            }
                        }
                    }, 250);
                }
                break;
            case R.id.iv_send:
                if (IvSend.getTag() instanceof Boolean) {
                    if ((boolean) (IvSend.getTag())) {
                        sendChatMessage(false);
                    }
                }
                break;
        }
    }

    /**
     * With mountLimit at -1000 this only fetches the limit, and updateChatStatus calls back here
     * once it is known. Offline the message is not sent. Landscape opens the input dialog;
     * portrait sends the field text or locks the input when the user may not speak.
     */
    public void sendChatMessage(boolean isLandScape) {
        if (mountLimit == -1000) {
            updateChatStatus(true, isLandScape);
        } else if (LiveSocketManager.getInstance().isOnline()) {
            if (isLandScape) {
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.VideoLandInputDialog, chatRoomLimit);
            } else {
                if (isChatEnabled) {
                    String content = EtSend.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        // The text is run through the emoji converter before sending, and the
                        // field is cleared first.
                        SpannableString spanStr = FaceConversionUtil.getInstace().getExpressionString(this, content);
                        EtSend.setText("");
                        SocketParams.sendMessage(spanStr.toString());
                    }
                } else {
                    setChatLimited();
                    showToast(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_MountIsGreater), mountLimit));
                }
            }
        } else {
            showToast("");
        }
        // The emoji panel and keyboard are closed on every path, including the limit lookup.
        hideFaceView();
        hideKeyboard2();
    }

    /**
     * Retry from the error page shows the loading page and reloads the match without a dialog.
     */
    private void retryLoad(View v) {
        if (null != mvLoading) {
            mvLoading.showLoading();
        }
        loadMatchData(true, false);
    }

    /**
     * While the chat panel is closed, scrolling follows the loading layout status; an open panel
     * keeps its own setting.
     */
    private void onViewShowStateChanged(int status) {
        //未点击聊天
        if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
            setNestedScrollByStatus(status);
        }
    }

    /**
     * When the ticker reports state 0 with the panel closed in portrait, the ticker replaces the
     * input field again.
     */
    private void onAutoScrollStateChanged(int state) {
        if (state == 0) {
            //未点击聊天
            if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE && isPortrait) {
                AstText.setVisibility(View.VISIBLE);
                EtSend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores window alpha, clears the slip's bets and unlocks orientation locked in
     * toggleBetDialog.
     */
    private void onBetDialogDismiss() {
        setWindowAlpha(1f);
        betSlipDialog.clearBets();
        // 解锁比赛详情的方向
        LiveVideoController.getInstance().enableOrientation();
    }

    /**
     * Records whether the app bar is collapsed at all (offset not 0), but only while the chat
     * panel is closed, so the value survives for closeChatRoom.
     */
    private void updateAppBarExpandState(AppBarLayout appBarLayout, int i) {
        //未点击聊天
        if (null != llcChatLayout && llcChatLayout.getVisibility() == View.GONE) {
            if (i == 0) {
                isAppBarScrolled = false;
            } else {
                isAppBarScrolled = true;
            }
        }
    }

    /**
     * This returns chat, video and layout flags to their first-launch values, including the
     * mountLimit marker, and rejoins the match room since the key is empty.
     */
    private void resetState() {
        isFullScreen = false;
        isPaused = false;
        isChatRoomJoined = false;
        isPortrait = true;
        isAtBottom = true;
        isChatEnabled = true;
        isChatLimited = false;
        mountLimit = -1000;
        chatRoomName = "";
        EtSend.setText("");
        EtSend.setEnabled(true);
        EtSend.setCursorVisible(true);
        EtSend.setFocusable(true);
        EtSend.setFocusableInTouchMode(true);
        // chatRoomName was just cleared, so this rejoins using gameId as the room.
        switchChatRoom("", chatRoomName);
        LiveVideoController.getInstance().releaseWithNotify(false);
        matchDetailHead.setIshide(false);
        flTitleContent.setAlpha(0);
        matchDetailView.setAlpha(1);
        vMatchvideoTopTip.setVisibility(View.GONE);
        vMatchvideoBottomTip.setVisibility(View.GONE);
        llMoreParent.setVisibility(View.GONE);
        LiveVideoController.getInstance().closeVideo();
        isChatSizeSmall = false;
        isAppBarScrolled = false;
        // Small size icon, size button shown and app bar expanded.
        updateChatViewLayout(false, 1, 0);
        hideChatRoom();
        if (null != ReFaceEmoji) {
            ReFaceEmoji.hideAllView();
            IvEmoji.setBackgroundResource(R.drawable.chat_face);
        }
        // Refetches the send limit silently so the marker set above is replaced for the new match.
        updateChatStatus(false, false);
        LiveVideoController.getInstance().showNormalDanmaku();
    }

    /**
     * Makes the field focusable again, requests focus and opens the soft keyboard.
     */
    public void focusChatInput() {
        if (null != EtSend) {
            EtSend.setFocusable(true);
            EtSend.setFocusableInTouchMode(true);
            EtSend.requestFocus();
            InputMethodManager imm = (InputMethodManager) EtSend.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(EtSend, 0);
        }
    }

    /**
     * With isJustHide the current tab's odds are reloaded and the list is rebuilt from that
     * response. Otherwise the held groups are reordered and set on the tree adapter as one root
     * item.
     */
    @Override
    public void refreshSelectList(boolean isJustHide) {
        if (isJustHide) {
            if (!(null == stvView)) {
                loadHpsForType(stvView.getSelectData());
                return;
            }
        }
        List<String> topMatches = MatchDetailPresenter.getInstance().getTopMatches();
        // Groups whose name, spaces removed, equals a pinned name are marked top and moved to the
        // front in pinned order. Example: pins ["Handicap"] and groups ["Over Under", "Hand icap"]
        // give ["Hand icap" (top), "Over Under"].
        if (CommonUtils.ListNotNull(topMatches) && CommonUtils.ListNotNull(selectedHps)) {
            List<EEOB_MatchExData.Hps> myMatchPeriods = new ArrayList<>();
            for (int i = 0; i < topMatches.size(); i++) {
                String topHpName = topMatches.get(i);
                Iterator<EEOB_MatchExData.Hps> iterator = selectedHps.iterator();
                while (iterator.hasNext()) {
                    EEOB_MatchExData.Hps matchPeriod = iterator.next();
                    if (!(null == matchPeriod)) {
                        String originHpName = matchPeriod.getHpn();
                        if (CommonUtils.StringNotNull(topHpName, originHpName) && topHpName.equals(originHpName.replaceAll(" ", ""))) {
                            matchPeriod.setTop(true);
                            myMatchPeriods.add(matchPeriod);
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException and means a group can match only one
                            // pin.
                            iterator.remove();
                        }
                    }
                }
            }
            selectedHps.addAll(0, myMatchPeriods);
            LogUtils.e("", "");
        } else if (CommonUtils.ListNotNull(selectedHps)) {
            // Without pins each group is passed to the presenter's handleHp instead.
            for (EEOB_MatchExData.Hps matchPeriod : selectedHps) {
                MatchDetailPresenter.getInstance().handleHp(matchPeriod);
            }
        }
        matchData.setSelectList(selectedHps);
        MatchTapeRootItem item = new MatchTapeRootItem(matchData, this);
        // The existing list is refilled so the adapter keeps working on the same instance.
        if (treeItems != null) treeItems.clear();
        else treeItems = new ArrayList<>();
        treeItems.add(item);
        treeAdapter.setDatas(treeItems);
    }

    @Override
    public EEOB_MatchExData getMatchData() {
        return matchData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_detail;
    }

    /**
     * Clears the timers on both header views and in the video controller; called from onPause.
     */
    @Override
    public void onSportPageReady() {
        if (null != matchDetailView) {
            matchDetailView.clearTime();
        }
        if (null != matchDetailHead) {
            matchDetailHead.clearTime();
        }
        LiveVideoController.getInstance().clearTime();
    }

    /**
     * Skips all wiring when the intent has no game id, leaving isInitialized false. Otherwise it
     * binds controllers to views, builds the list adapter, pads for the status bar, adds
     * listeners, fetches the send limit silently and joins the match chat room.
     */
    @Override
    public void initView() {
        super.initView();
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_CompetitionDetails);
        loadIntentParams();
        if (!CommonUtils.StringNotNull(gameId)) {
            return;
        }
        isInitialized = true;
        AndroidBug5497Workaround.assistActivity(this).setKeyboardVisibilityListener(this);
        MsgUtil.instance().setUpdateListener(this);
        coordinator.setOnOutViewHideFceListener(this);
        coordinator.setFaceView(ReFaceEmoji);
        mvLoading.setEmptyText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_MarketIsClosed));
        mvLoading.setEmptyImage(R.drawable.no_tape);
        GlideUtil.loadImage(Integer.valueOf(R.drawable.more_msg), ivMoreMsg, R.drawable.toumingtu_head, true);
        initBetDialog();
        // The controller gets liveBeans itself, so later refills by playLiveStream reach it.
        LiveVideoController.getInstance().init(this, dankuvideoplayer, liveBeans);
        ChatRoomPresenter.getInstance().init(this, chat_RecyclerView, MsgUtil.instance().getMsgList());
        // A second offset listener besides the one in bindListeners: this one drives the title
        // fade.
        appbar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int i) -> updateTitleAlphaByOffset(appBarLayout, i));
        myRecyclerView.closeDefaultAnimator();
        myRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        treeAdapter = new TreeRecyclerViewAdapter<MatchTapeRootItem>(this, treeItems, TreeRecyclerViewType.SHOW_ALL);
        myRecyclerView.setAdapter(treeAdapter);
        applyStatusBarPadding();
        bindListeners();
        updateChatStatus(false, false);
        setChatRoomEnabled(true);
        ReFaceEmoji.setVisibility(View.GONE);
    }

    /**
     * Sets the id directly, bypassing loadIntentParams, so needReload is forced true here; polling
     * is then restarted to load the new match.
     */
    public void setGameIdAndReload(String gameId) {
        this.gameId = gameId;
        needReload = true;
        resetState();
        onSportVisibilityChanged(true, true);
    }

    @Override
    public void onOutViewHideFace() {
        hideFaceView();
        hideKeyboard2();
    }

    public void addOnDanmakuUpdateListener(DanmakuListener listener) {
        danmakuListener = listener;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        ChatRoomPresenter.getInstance().refreshAndScroll(isLoading);
    }

    @Override
    public void onProgress(int i, int topIndex) {
        ChatRoomPresenter.getInstance().notifyItemsInserted(i, topIndex);
    }

    /**
     * Returns -1000 until the send status has been fetched.
     */
    public int getMountLimit() {
        return this.mountLimit;
    }

    /** 本页加入的聊天室：所选直播源的，或本场比赛的 */
    public String getChatRoom() {
        return CommonUtils.StringNotNull(chatRoomKey) ? chatRoomKey : gameId;
    }

    @Override
    public void onKeyboardHide() {
        coordinator.setShowKeyBroad(false);
    }

    /**
     * Foreground starts the periodic scheduler, which reloads the match through reloadMatch;
     * otherwise the scheduler stops.
     */
    @Override
    public void onSportVisibilityChanged(boolean visible, boolean isOnForeground) {
        CallbackScheduler callbackScheduler = CallbackScheduler.getInstance();
        if (isOnForeground) {
            callbackScheduler.startPeriodic(visible, (result) -> reloadMatch(result));
        } else {
            callbackScheduler.stopCallback();
        }
    }

    public boolean isChatEnabled() {
        return this.isChatEnabled;
    }

    /**
     * The scheduler result is ignored; each tick reloads the match without a dialog.
     */
    private void reloadMatch(Boolean result) {
        loadMatchData(true, false);
    }

    /**
     * Fetches the bet slip for the game into the popup; null data or an error show the popup's
     * error state through updateBets(-1, null, true).
     */
    public void loadBetSlip() {
        new SportMatchApi(new JsonNetCallback<SaidanData>(this, SaidanData.class) {
            @Override
            public void onSuccess(SaidanData listData) {
                if (betSlipDialog != null) {
                    if (listData != null) {
                        int lintMoney = listData.getLintMoney();
                        List<SportBetDialogData> orderList = listData.getOrderList();
                        betSlipDialog.updateBets(lintMoney, orderList, false);
                    } else {
                        betSlipDialog.updateBets(-1, null, true);
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                if (betSlipDialog != null) {
                    betSlipDialog.updateBets(-1, null, true);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        }.setNeedDialog(false).setNeedToast(false)).loadShareList(gameId);
    }

    /**
     * New bet data re-renders the odds list from the held groups without a new request.
     */
    @Override
    public void onBetDialogData(SportBetDialogData data) {
        refreshSelectList(false);
    }

    /**
     * Tab selection callback: a null selection is ignored; otherwise the tab's odds replace
     * selectedHps and the list is rebuilt. An empty reply never reaches the callback, so the old
     * groups remain.
     */
    private void loadHpsForType(SelectTypeData data) {
        if (!(null == data)) {
            loadHps(data.id, new ResultCallback() {
                @Override
                public void onCallBack(@Nullable Object result) {
                    ArrayList<EEOB_MatchExData.Hps> matchExData = (ArrayList<EEOB_MatchExData.Hps>) result;
                    selectedHps.clear();
                    if (CommonUtils.ListNotNull(matchExData)) {
                        selectedHps.addAll(matchExData);
                    }
                    refreshSelectList(false);
                }
            });
        }
    }
}
