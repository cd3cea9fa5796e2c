/*
 * Connects a MatchResultsDetailActivity to the nine views its layout must contain, and clears
 * those fields again on unbind. Every lookup is required, so a missing id or a view of another
 * class throws during construction. No click listeners are attached, so unbind only nulls fields.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MatchDetailHeadView;
import com.ixtania.widgets.MatchDetailResultBK;
import com.ixtania.widgets.MatchDetailView;
import com.ixtania.widgets.MyRecycleView;

/**
 * ViewBinding 视图绑定实现类
 * 用于管理赛事结果详情活动的视图绑定，使用 ButterKnife 注解绑定视图
 * 
 * @see MatchResultsDetailActivity
 */
public class MatchResultsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a repeated unbind is detected and rejected.
   */
  private MatchResultsDetailActivity target;

  @UiThread
  public MatchResultsDetailActivity_ViewBinding(MatchResultsDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchResultsDetailActivity_ViewBinding(MatchResultsDetailActivity target, View source) {
    this.target = target;

    // Fields are filled in the order listed. The first missing view aborts the constructor,
    // leaving the earlier fields set.
    target.matchDetailView = Utils.findRequiredViewAsType(source, R.id.matchDetailView, "field 'matchDetailView'", MatchDetailView.class);
    target.flTopContent = Utils.findRequiredViewAsType(source, R.id.fl_top_content, "field 'flTopContent'", FrameLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", FrameLayout.class);
    target.matchDetailHead = Utils.findRequiredViewAsType(source, R.id.match_detail_head, "field 'matchDetailHead'", MatchDetailHeadView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.matchDetailBk = Utils.findRequiredViewAsType(source, R.id.match_detail_bk, "field 'matchDetailBk'", MatchDetailResultBK.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchResultsDetailActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchDetailView = null;
    target.flTopContent = null;
    target.llTopView = null;
    target.appbar = null;
    target.recyclerView = null;
    target.flTitleContent = null;
    target.matchDetailHead = null;
    target.mLoadingLayout = null;
    target.matchDetailBk = null;
  }
}
