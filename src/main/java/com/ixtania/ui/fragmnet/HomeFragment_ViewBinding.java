/*
 * Fills HomeFragment's view fields from its inflated layout through Butter Knife, and empties them
 * again on unbind. The constructor looks up each view by resource id inside the source view and
 * casts it to the field's declared type. unbind then sets the same fields to null so the fragment
 * holds no views once its view is gone. The constructor must run first, and unbind may run only
 * once per binding.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.R;
import com.ixtania.widgets.CommBannerView;
import com.ixtania.widgets.CommonFloatView;
import com.ixtania.widgets.HomeFloatView;
import com.ixtania.widgets.HomeProjectView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.RedPacketRainFloatView;
import com.ixtania.widgets.SmoothScrollLayoutH;
import com.ixtania.widgets.UserHomeView;

/**
 * Keeps the fragment it filled so unbind can reach the same fields later; a null target marks the
 * binding as already released.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Must run on the UI thread after the fragment's layout is inflated, because every lookup
   * searches the source view's hierarchy.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // the quoted field name is used in that error, so every view listed here must exist in the
    // layout.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", CommBannerView.class);
    target.smoothScrollLayouth = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothScrollLayouth'", SmoothScrollLayoutH.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.userHomeView = Utils.findRequiredViewAsType(source, R.id.user_home_view, "field 'userHomeView'", UserHomeView.class);
    target.homeProjectView = Utils.findRequiredViewAsType(source, R.id.homeProjectView, "field 'homeProjectView'", HomeProjectView.class);
    target.commonFloatView = Utils.findRequiredViewAsType(source, R.id.commonFloatView, "field 'commonFloatView'", CommonFloatView.class);
    target.redPacketRainFloatView = Utils.findRequiredViewAsType(source, R.id.redPacketRainFlowView, "field 'redPacketRainFloatView'", RedPacketRainFloatView.class);
    // Two fields share the NestedScrollView type and are kept apart only by their ids,
    // nsv_user_view and nev_viewpager_top_view.
    target.NsvUserView = Utils.findRequiredViewAsType(source, R.id.nsv_user_view, "field 'NsvUserView'", NestedScrollView.class);
    target.NsvViewpagerTopview = Utils.findRequiredViewAsType(source, R.id.nev_viewpager_top_view, "field 'NsvViewpagerTopview'", NestedScrollView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbarlayout'", AppBarLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.homeFloatView = Utils.findRequiredViewAsType(source, R.id.homeFloatView, "field 'homeFloatView'", HomeFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the fields, so even a failure partway through leaves the
    // binding marked as released.
    this.target = null;

    // Nulls every field the constructor filled, in the same order, so no view outlives the
    // fragment's view.
    target.bannerView = null;
    target.smoothScrollLayouth = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.userHomeView = null;
    target.homeProjectView = null;
    target.commonFloatView = null;
    target.redPacketRainFloatView = null;
    target.NsvUserView = null;
    target.NsvViewpagerTopview = null;
    target.appbarlayout = null;
    target.llTopView = null;
    target.rootView = null;
    target.homeFloatView = null;
  }
}
