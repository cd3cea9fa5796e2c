/*
 * Fills MatchListFragment's list, loading-view and refresh-layout fields from its inflated layout
 * through Butter Knife, and empties them on unbind. The constructor must run first, and unbind may
 * run only once.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

public class MatchListFragment_ViewBinding implements Unbinder {
  private MatchListFragment target;

  @UiThread
  public MatchListFragment_ViewBinding(MatchListFragment target, View source) {
    this.target = target;

    // Throws when an id is missing or its view has another type, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchListFragment target = this.target;
    // A second unbind throws, because the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same three fields the constructor filled.
    target.listView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
  }
}
