/*
 * Binds MainActivity's pager, bottom tab bar and floating views by ID into its fields, and sends
 * clicks on one FrameLayout to the activity's onViewClicked. unbind clears those fields and that
 * single listener, and throws if it is called a second time.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.MainHomeBottomTab;
import com.ixtania.widgets.NoAnimationViewPager;
import com.ixtania.widgets.RouletteFeedback;
import com.ixtania.widgets.WorldCupFloatView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Saved separately so unbind can detach the listener after target.flPromotionAler has been
   * nulled.
   */
  private View flPromotionAlerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if cvp_view is missing or is not a
    // NoAnimationViewPager, and the later lookups then never run.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cvp_view, "field 'mViewPager'", NoAnimationViewPager.class);
    target.rouletteFeedback = Utils.findRequiredViewAsType(source, R.id.roulette_feedback, "field 'rouletteFeedback'", RouletteFeedback.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MainHomeBottomTab.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_PromotionAler, "field 'flPromotionAler' and method 'onViewClicked'");
    target.flPromotionAler = Utils.castView(view, R.id.fl_PromotionAler, "field 'flPromotionAler'", FrameLayout.class);
    flPromotionAlerView = view;
    // The only click handler in this binding; the debouncing listener ignores a click that comes
    // too close to the previous one.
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rouletteFeedback = null;
    target.magicIndicator = null;
    target.worldCupFloatView = null;
    target.flPromotionAler = null;

    // Removing the listener drops the view's path to the activity, which the anonymous listener
    // captured.
    flPromotionAlerView.setOnClickListener(null);
    flPromotionAlerView = null;
  }
}
