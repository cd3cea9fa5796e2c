/*
 * Finds each summary view by id under a root view, casts it, and stores it in the activity's
 * fields. It also wires the time selector's click to onViewClicked. unbind nulls every field and
 * detaches that click listener, and it may run only once.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.WorldCupFloatView;

public class ProjectSummaryActivity_ViewBinding implements Unbinder {
  private ProjectSummaryActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View listTimeView;

  @UiThread
  public ProjectSummaryActivity_ViewBinding(ProjectSummaryActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSummaryActivity_ViewBinding(final ProjectSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.llTotalContent = Utils.findRequiredViewAsType(source, R.id.ll_total_content, "field 'llTotalContent'", LinearLayout.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    // Stored as a plain View without a cast, because the field only serves as the popup's anchor.
    target.viewPopupLine = Utils.findRequiredView(source, R.id.view_popup_line, "field 'viewPopupLine'");
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvBettingValid = Utils.findRequiredViewAsType(source, R.id.tv_betting_valid, "field 'tvBettingValid'", TextView.class);
    target.tvWinOrLose = Utils.findRequiredViewAsType(source, R.id.tv_win_or_lose, "field 'tvWinOrLose'", TextView.class);
    // Each lookup fails with an exception naming the field when its id is missing from the layout.
    // A layout change that drops an id therefore breaks screen creation.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // Only the click target is looked up here. No field holds it apart from listTimeView.
    view = Utils.findRequiredView(source, R.id.sl_list_time, "method 'onViewClicked'");
    listTimeView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSummaryActivity target = this.target;
    // A cleared target marks this binding as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTotalContent = null;
    target.tvListTime = null;
    target.viewPopupLine = null;
    target.tvOrderNum = null;
    target.tvBettingValid = null;
    target.tvWinOrLose = null;
    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.worldCupFloatView = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    listTimeView.setOnClickListener(null);
    listTimeView = null;
  }
}
