/*
 * Connects WalletVirtualFragment's list, loading layout and refresh layout fields to views in the
 * inflated layout, and clears them again. The constructor looks up each view by id as a required
 * view of the expected type and assigns it to the target's field; unbind nulls those fields and
 * drops the target reference, so a second unbind throws IllegalStateException.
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

public class WalletVirtualFragment_ViewBinding implements Unbinder {
  private WalletVirtualFragment target;

  @UiThread
  public WalletVirtualFragment_ViewBinding(WalletVirtualFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletVirtualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
  }
}
