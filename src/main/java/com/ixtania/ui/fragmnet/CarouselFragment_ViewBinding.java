/*
 * Binds the carousel page's banner image and SVGA view onto the fragment's fields, and clears them
 * again in unbind.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixtania.R;

public class CarouselFragment_ViewBinding implements Unbinder {
  private CarouselFragment target;

  @UiThread
  public CarouselFragment_ViewBinding(CarouselFragment target, View source) {
    this.target = target;

    target.banner_IM = Utils.findRequiredViewAsType(source, R.id.banner_IM, "field 'banner_IM'", ImageView.class);
    target.svgaView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'svgaView'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselFragment target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_IM = null;
    target.svgaView = null;
  }
}
