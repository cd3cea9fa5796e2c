/*
 * Connects BettingRecordActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by id, stores it in the matching field of the
 * target, and gives the three filter containers debounced click listeners that all call
 * onViewClicked. unbind reverses this by clearing the fields, detaching the listeners and
 * forgetting the target.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

public class BettingRecordActivity_ViewBinding implements Unbinder {
  private BettingRecordActivity target;

  private View slListTypeView;

  private View slListStatusView;

  private View slListTimeView;

  @UiThread
  public BettingRecordActivity_ViewBinding(BettingRecordActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BettingRecordActivity_ViewBinding(final BettingRecordActivity target, View source) {
    this.target = target;

    // Each required lookup fails at binding time if the id is missing or has the wrong type, so
    // layout changes must keep these ids.
    target.tvListType = Utils.findRequiredViewAsType(source, R.id.tv_list_type, "field 'tvListType'", TextView.class);
    target.tvListStatus = Utils.findRequiredViewAsType(source, R.id.tv_list_ststus, "field 'tvListStatus'", TextView.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_popup_line, "field 'viewLine'");
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sl_list_type, "method 'onViewClicked'");
    slListTypeView = view;
    // Debouncing drops repeated taps that come right after a handled click, so quick double taps
    // do not open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_list_status, "method 'onViewClicked'");
    slListStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_list_time, "method 'onViewClicked'");
    slListTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BettingRecordActivity target = this.target;
    // Clearing the target first makes a second unbind fail with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListType = null;
    target.tvListStatus = null;
    target.tvListTime = null;
    target.listView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.viewLine = null;
    target.worldCupFloatView = null;

    // Listeners are removed so that the views no longer hold references to the activity.
    slListTypeView.setOnClickListener(null);
    slListTypeView = null;
    slListStatusView.setOnClickListener(null);
    slListStatusView = null;
    slListTimeView.setOnClickListener(null);
    slListTimeView = null;
  }
}
