package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixtania.R;

public class CommonFloatView_ViewBinding implements Unbinder {
  private CommonFloatView target;

  @UiThread
  public CommonFloatView_ViewBinding(CommonFloatView target) {
    // The view itself is used as the source to search for its child views.
    this(target, target);
  }

  @UiThread
  public CommonFloatView_ViewBinding(CommonFloatView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw here instead of leaving the
    // field null.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.svgaView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'svgaView'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFloatView target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.svgaView = null;
  }
}
