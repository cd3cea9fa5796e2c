/*
 * Binds the league screen's docking list, loading layout, refresh layout, index bar and index-bar
 * container onto the fragment's fields, and clears them in unbind.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.IndexBar;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

public class ChampionFragment_ViewBinding implements Unbinder {
  private ChampionFragment target;

  @UiThread
  public ChampionFragment_ViewBinding(ChampionFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout, so the layout must contain
    // all five views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.flIndexBarContent = Utils.findRequiredViewAsType(source, R.id.fl_indexbar_content, "field 'flIndexBarContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChampionFragment target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's own null checks on mLoadingLayout, refreshLayout and listView
    // make late callbacks skip their view work.
    target.listView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.indexBar = null;
    target.flIndexBarContent = null;
  }
}
