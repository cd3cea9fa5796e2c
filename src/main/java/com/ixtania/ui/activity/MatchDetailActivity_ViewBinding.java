/*
 * Connects a MatchDetailActivity to the views of its layout and later disconnects it. The
 * two-argument constructor looks up each required view id under a root view, casts it to the
 * field's type and stores it on the activity. Thirteen of those views also get a debounced click
 * listener that forwards the click to the activity's onViewClicked. Those thirteen views are also
 * kept in this object's own fields, because unbind must reach them to remove the listeners after
 * it has cleared the activity's fields. Construct on the UI thread, then call unbind once.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.R;
import com.ixtania.widgets.AutoScrollTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MatchDetailHeadView;
import com.ixtania.widgets.MatchDetailView;
import com.ixtania.widgets.MyCoordinatorLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.SelectTypeView;
import com.ixtania.widgets.emojiconUtils.FaceRelativeLayout;
import com.ixtania.widgets.videoplayer.DanmakuVideoPlayer;

/**
 * ViewBinding 视图绑定实现类
 * 用于管理赛事详情活动的视图绑定，使用 ButterKnife 注解绑定视图
 * 
 * @see MatchDetailActivity
 */
public class MatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MatchDetailActivity target;

  /**
   * Clickable views held only so unbind can detach their listeners. ivHeadCloseView has no
   * matching field on the activity and is kept solely for that purpose.
   */
  private View flTopContentView;
  private View llMoreParentView;
  private View vMatchvideoTopTipView;
  private View vMatchvideoBottomTipView;
  private View ivSendView;
  private View ivEmojiView;
  private View ivSaiView;
  private View ivShowChatView;
  private View ivChatTitleTipView;
  private View ivChatCloseView;
  private View llcChatLayoutView;
  private View ivChatviewSizeView;
  private View ivHeadCloseView;

  @UiThread
  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener. Each found
    // instance is saved in its holder field before the next lookup overwrites this variable.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only names the field in that error message.
    target.matchDetailView = Utils.findRequiredViewAsType(source, R.id.matchDetailView, "field 'matchDetailView'", MatchDetailView.class);
    // Looked up as a plain View first, because the same instance must be cast for the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.fl_top_content, "field 'flTopContent' and method 'onViewClicked'");
    target.flTopContent = Utils.castView(view, R.id.fl_top_content, "field 'flTopContent'", FrameLayout.class);
    flTopContentView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession. Every
    // bound click, from whichever view, reaches the same onViewClicked, so the passed view is all
    // that method has to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvView = Utils.findRequiredViewAsType(source, R.id.stv_view, "field 'stvView'", SelectTypeView.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coorDinator, "field 'coordinator'", MyCoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'myRecyclerView'", MyRecycleView.class);
    target.chat_RecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recyclerview, "field 'chat_RecyclerView'", MyRecycleView.class);
    target.framelMoreParent = Utils.findRequiredViewAsType(source, R.id.framel_more_parent, "field 'framelMoreParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_parent, "field 'llMoreParent' and method 'onViewClicked'");
    target.llMoreParent = Utils.castView(view, R.id.ll_more_parent, "field 'llMoreParent'", LinearLayout.class);
    llMoreParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMoreMsg = Utils.findRequiredViewAsType(source, R.id.iv_more_msg, "field 'ivMoreMsg'", ImageView.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_matchvideo_top_tip, "field 'vMatchvideoTopTip' and method 'onViewClicked'");
    // Stored without a cast, because the activity field takes a plain View.
    target.vMatchvideoTopTip = view;
    vMatchvideoTopTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_matchvideo_bottom_tip, "field 'vMatchvideoBottomTip' and method 'onViewClicked'");
    target.vMatchvideoBottomTip = view;
    vMatchvideoBottomTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain required lookup: this view gets no listener, so nothing about it is kept for unbind.
    target.dankuvideoplayer = Utils.findRequiredViewAsType(source, R.id.danmakuvideoplayer, "field 'dankuvideoplayer'", DanmakuVideoPlayer.class);
    target.matchDetailHead = Utils.findRequiredViewAsType(source, R.id.match_detail_head, "field 'matchDetailHead'", MatchDetailHeadView.class);
    target.mvLoading = Utils.findRequiredViewAsType(source, R.id.e_loading, "field 'mvLoading'", LoadingLayout.class);
    target.llSelectContent = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'llSelectContent'", LinearLayout.class);
    target.IvMsgTip = Utils.findRequiredViewAsType(source, R.id.iv_msg_tip, "field 'IvMsgTip'", ImageView.class);
    target.AstText = Utils.findRequiredViewAsType(source, R.id.ast_text, "field 'AstText'", AutoScrollTextView.class);
    target.EtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'EtSend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'IvSend' and method 'onViewClicked'");
    target.IvSend = Utils.castView(view, R.id.iv_send, "field 'IvSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'IvEmoji' and method 'onViewClicked'");
    target.IvEmoji = Utils.castView(view, R.id.iv_emoji, "field 'IvEmoji'", ImageView.class);
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sai, "field 'IvSai' and method 'onViewClicked'");
    target.IvSai = Utils.castView(view, R.id.iv_sai, "field 'IvSai'", ImageView.class);
    ivSaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_chat, "field 'ivShowChat' and method 'onViewClicked'");
    // Like the top and bottom tips, this field takes the uncast View.
    target.ivShowChat = view;
    ivShowChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_title_tip, "field 'ivChatTitleTip' and method 'onViewClicked'");
    target.ivChatTitleTip = Utils.castView(view, R.id.iv_chat_title_tip, "field 'ivChatTitleTip'", ImageView.class);
    ivChatTitleTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_close, "field 'IvChatClose' and method 'onViewClicked'");
    target.IvChatClose = Utils.castView(view, R.id.iv_chat_close, "field 'IvChatClose'", ImageView.class);
    ivChatCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_chat_layout, "field 'llcChatLayout' and method 'onViewClicked'");
    target.llcChatLayout = Utils.castView(view, R.id.llc_chat_layout, "field 'llcChatLayout'", RelativeLayout.class);
    llcChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ReFaceEmoji = Utils.findRequiredViewAsType(source, R.id.re_faceemoji, "field 'ReFaceEmoji'", FaceRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chatview_size, "field 'ivChatviewsize' and method 'onViewClicked'");
    target.ivChatviewsize = Utils.castView(view, R.id.iv_chatview_size, "field 'ivChatviewsize'", ImageView.class);
    ivChatviewSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFaceDel = Utils.findRequiredViewAsType(source, R.id.iv_face_del, "field 'ivFaceDel'", ImageView.class);
    // This view is required only for its click handler. Nothing is assigned on the activity, so
    // ivHeadCloseView is its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_head_close, "method 'onViewClicked'");
    ivHeadCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every activity field set in the constructor, then removes all thirteen listeners, so
   * none of the views keeps the activity reachable through an anonymous listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchDetailActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so the binding counts as released even if a later line throws.
    this.target = null;

    target.matchDetailView = null;
    target.flTopContent = null;
    target.stvView = null;
    target.llTopView = null;
    target.coordinator = null;
    target.appbar = null;
    target.myRecyclerView = null;
    target.chat_RecyclerView = null;
    target.framelMoreParent = null;
    target.llMoreParent = null;
    target.ivMoreMsg = null;
    target.flTitleContent = null;
    target.vMatchvideoTopTip = null;
    target.vMatchvideoBottomTip = null;
    target.dankuvideoplayer = null;
    target.matchDetailHead = null;
    target.mvLoading = null;
    target.llSelectContent = null;
    target.IvMsgTip = null;
    target.AstText = null;
    target.EtSend = null;
    target.IvSend = null;
    target.IvEmoji = null;
    target.IvSai = null;
    target.ivShowChat = null;
    target.tvChatTitle = null;
    target.ivChatTitleTip = null;
    target.IvChatClose = null;
    target.llcChatLayout = null;
    target.ReFaceEmoji = null;
    target.ivChatviewsize = null;
    target.ivFaceDel = null;

    // Each listener is an anonymous class that captures target. Clearing it drops that reference
    // from the view, and then the holder field is nulled as well.
    flTopContentView.setOnClickListener(null);
    flTopContentView = null;
    llMoreParentView.setOnClickListener(null);
    llMoreParentView = null;
    vMatchvideoTopTipView.setOnClickListener(null);
    vMatchvideoTopTipView = null;
    vMatchvideoBottomTipView.setOnClickListener(null);
    vMatchvideoBottomTipView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    ivSaiView.setOnClickListener(null);
    ivSaiView = null;
    ivShowChatView.setOnClickListener(null);
    ivShowChatView = null;
    ivChatTitleTipView.setOnClickListener(null);
    ivChatTitleTipView = null;
    ivChatCloseView.setOnClickListener(null);
    ivChatCloseView = null;
    llcChatLayoutView.setOnClickListener(null);
    llcChatLayoutView = null;
    ivChatviewSizeView.setOnClickListener(null);
    ivChatviewSizeView = null;
    ivHeadCloseView.setOnClickListener(null);
    ivHeadCloseView = null;
  }
}
