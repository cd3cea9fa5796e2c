/*
 * Finds the sale fragment's status bar spacer, tab indicator, pager and loading layout in the
 * given root view and assigns them to the fragment's fields; unbind clears those fields again.
 * Each lookup is required, so a layout that lacks any of these ids fails during binding rather
 * than leaving a null field.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SaleFragment_ViewBinding implements Unbinder {
  private SaleFragment target;

  @UiThread
  public SaleFragment_ViewBinding(SaleFragment target, View source) {
    this.target = target;

    target.viewTitleP = Utils.findRequiredView(source, R.id.view_title_p, "field 'viewTitleP'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewpager'", ViewPagerFixed.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleFragment target = this.target;
    // The first unbind call set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleP = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.mLoadingLayout = null;
  }
}
