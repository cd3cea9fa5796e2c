/*
 * Finds the pager, the indicator and the float view by id in a source view, which defaults to the
 * window's decor view, and stores them on DZGameActivity; unbind clears the three fields and
 * throws if called a second time.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.ViewPagerFixed;
import com.ixtania.widgets.WorldCupFloatView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DZGameActivity_ViewBinding implements Unbinder {
  private DZGameActivity target;

  @UiThread
  public DZGameActivity_ViewBinding(DZGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZGameActivity_ViewBinding(DZGameActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the named class.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewpager'", ViewPagerFixed.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.magicIndicator = null;
    target.worldCupFloatView = null;
  }
}
