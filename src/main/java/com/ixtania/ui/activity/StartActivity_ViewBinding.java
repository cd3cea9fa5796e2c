/*
 * Connects StartActivity's view fields to the views in its layout and sends taps on the timer area
 * to the activity's onViewClicked. The constructor looks up each id under a root view, casts it to
 * the field's type and stores it on the activity. unbind then clears those fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CustomViewPager;
import com.ixtania.widgets.StartProgressView;

public class StartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private StartActivity target;

  private View viewClickTimeView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_click_time, "field 'view_click_time' and method 'onViewClicked'");
    target.view_click_time = Utils.castView(view, R.id.view_click_time, "field 'view_click_time'", RelativeLayout.class);
    // Kept so unbind can still reach the view and remove its listener after the activity's field
    // is cleared.
    viewClickTimeView = view;
    // Debounced, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAdContent = Utils.findRequiredViewAsType(source, R.id.rl_ad_content, "field 'rlAdContent'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.indicator_LL = Utils.findRequiredViewAsType(source, R.id.indicator_LL, "field 'indicator_LL'", LinearLayout.class);
    target.progress_PV = Utils.findRequiredViewAsType(source, R.id.progress_PV, "field 'progress_PV'", StartProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.view_click_time = null;
    target.rlAdContent = null;
    target.viewPager = null;
    target.indicator_LL = null;
    target.progress_PV = null;

    // Removing the listener drops the anonymous class's hold on the activity, so a view that
    // outlives the activity cannot keep it alive.
    viewClickTimeView.setOnClickListener(null);
    viewClickTimeView = null;
  }
}
