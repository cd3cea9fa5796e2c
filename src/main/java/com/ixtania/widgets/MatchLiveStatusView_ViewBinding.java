/*
 * Binds the two child views of a MatchLiveStatusView by id and nulls them on unbind, with no click
 * listeners. The one-argument constructor searches the target's own hierarchy. A missing or
 * mistyped view throws during binding, and a second unbind throws.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class MatchLiveStatusView_ViewBinding implements Unbinder {
  private MatchLiveStatusView target;

  @UiThread
  public MatchLiveStatusView_ViewBinding(MatchLiveStatusView target) {
    this(target, target);
  }

  @UiThread
  public MatchLiveStatusView_ViewBinding(MatchLiveStatusView target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.viewLiving = Utils.findRequiredViewAsType(source, R.id.view_liveing, "field 'viewLiving'", LivingTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLiveStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.viewLiving = null;
  }
}
