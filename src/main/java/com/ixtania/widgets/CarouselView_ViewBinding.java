/*
 * Looks up CarouselView's rootView and viewPager in source, throwing when either is missing or has
 * the wrong type, and clears both on unbind.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class CarouselView_ViewBinding implements Unbinder {
  private CarouselView target;

  @UiThread
  public CarouselView_ViewBinding(CarouselView target) {
    // CarouselView.init binds the view that View.inflate returns when given a parent, which is the
    // carousel itself, so target and source are the same view.
    this(target, target);
  }

  @UiThread
  public CarouselView_ViewBinding(CarouselView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselView target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewPager = null;
  }
}
