/*
 * Binds the activity's view fields and click handlers for DealRecordActivity through Butter Knife.
 * The constructor looks up each required view by id in the source view, assigns it to the matching
 * activity field, and routes clicks on the two filter bars to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners and may be called only once.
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

public class DealRecordActivity_ViewBinding implements Unbinder {
  private DealRecordActivity target;

  private View typeClickView;

  private View timeClickView;

  /**
   * Uses the window's decor view as the source, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public DealRecordActivity_ViewBinding(DealRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealRecordActivity_ViewBinding(final DealRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvListType = Utils.findRequiredViewAsType(source, R.id.tv_list_type, "field 'tvListType'", TextView.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_popup_line, "field 'viewLine'");
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // The clickable bars are kept in fields only so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.sl_list_type, "method 'onViewClicked'");
    typeClickView = view;
    // A DebouncingOnClickListener drops a second click that arrives in the same frame, so a quick
    // double tap opens a popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_list_time, "method 'onViewClicked'");
    timeClickView = view;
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
    DealRecordActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListType = null;
    target.tvListTime = null;
    target.listView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.viewLine = null;
    target.worldCupFloatView = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // capture.
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
  }
}
