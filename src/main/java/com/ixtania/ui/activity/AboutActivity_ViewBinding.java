/*
 * Fills AboutActivity's bound view fields by looking up each id in a view tree, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'tvContent2'", TextView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.worldCupFloatView = null;
  }
}
