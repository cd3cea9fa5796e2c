/*
 * Links WalletManageActivity's four annotated fields to views found in a source view and clears
 * them all in unbind; no click listeners are set.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.ViewPagerFixed;
import com.ixtania.widgets.WorldCupFloatView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalletManageActivity_ViewBinding implements Unbinder {
  private WalletManageActivity target;

  @UiThread
  public WalletManageActivity_ViewBinding(WalletManageActivity target) {
    // Looks up the views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletManageActivity_ViewBinding(WalletManageActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewpager'", ViewPagerFixed.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletManageActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.mLoadingLayout = null;
    target.worldCupFloatView = null;
  }
}
