/*
 * Connects the two view fields of ChampionDetailActivity to the views with matching IDs under a
 * root view, and unbind clears them. Each lookup requires the view to exist with the expected
 * type, and unbind may run only once before it throws.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

public class ChampionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ChampionDetailActivity target;

  @UiThread
  public ChampionDetailActivity_ViewBinding(ChampionDetailActivity target) {
    // The window's decor view is the root for the ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChampionDetailActivity_ViewBinding(ChampionDetailActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChampionDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mLoadingLayout = null;
  }
}
