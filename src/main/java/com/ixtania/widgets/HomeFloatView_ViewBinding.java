/*
 * Binds HomeFloatView's view fields for ButterKnife. The constructor looks up the close button,
 * the strip and the three SVGA views by id in the given source view and assigns them directly to
 * the target's fields. unbind clears the same fields and can succeed only once.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixtania.R;

public class HomeFloatView_ViewBinding implements Unbinder {
  private HomeFloatView target;

  @UiThread
  public HomeFloatView_ViewBinding(HomeFloatView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public HomeFloatView_ViewBinding(HomeFloatView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and the string
    // names the field in that error.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.svga_LL = Utils.findRequiredViewAsType(source, R.id.svga_LL, "field 'svga_LL'", LinearLayout.class);
    target.svgaView_1 = Utils.findRequiredViewAsType(source, R.id.svgaView_1, "field 'svgaView_1'", SVGAImageView.class);
    target.svgaView_2 = Utils.findRequiredViewAsType(source, R.id.svgaView_2, "field 'svgaView_2'", SVGAImageView.class);
    target.svgaView_3 = Utils.findRequiredViewAsType(source, R.id.svgaView_3, "field 'svgaView_3'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFloatView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.svga_LL = null;
    target.svgaView_1 = null;
    target.svgaView_2 = null;
    target.svgaView_3 = null;
  }
}
