/*
 * Binds MatchResultsListActivity's view fields from its layout and routes clicks on the sport and
 * date bars to onViewClicked. The constructor finds each required view by id and assigns it to the
 * activity's package-private field. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind nulls every field and listener and works only once per binding.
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
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

public class MatchResultsListActivity_ViewBinding implements Unbinder {
  private MatchResultsListActivity target;

  private View slListTypeView;

  private View slListTimeView;

  @UiThread
  public MatchResultsListActivity_ViewBinding(MatchResultsListActivity target) {
    // Uses the window's decor view as the root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchResultsListActivity_ViewBinding(final MatchResultsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field or method in
    // the message.
    target.tvListType = Utils.findRequiredViewAsType(source, R.id.tv_list_type, "field 'tvListType'", TextView.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_popup_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.sl_list_type, "method 'onViewClicked'");
    slListTypeView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_list_time, "method 'onViewClicked'");
    slListTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchResultsListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListType = null;
    target.tvListTime = null;
    target.listView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.viewLine = null;

    // Removing the listeners stops these views from referencing the activity.
    slListTypeView.setOnClickListener(null);
    slListTypeView = null;
    slListTimeView.setOnClickListener(null);
    slListTimeView = null;
  }
}
