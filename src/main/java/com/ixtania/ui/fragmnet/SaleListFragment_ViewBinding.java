/*
 * Finds the list fragment's recycler view, loading layout and refresh layout in the given root
 * view and stores them in the fragment's fields; unbind sets them back to null. Each id is
 * required, so binding fails at once if the layout lacks one, and unbind may run only once for
 * each binding.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;

public class SaleListFragment_ViewBinding implements Unbinder {
  private SaleListFragment target;

  @UiThread
  public SaleListFragment_ViewBinding(SaleListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleListFragment target = this.target;
    // The first unbind call set target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
  }
}
