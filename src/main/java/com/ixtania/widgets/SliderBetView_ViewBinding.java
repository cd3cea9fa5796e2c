/*
 * Binds three child views of a SliderBetView to its fields by resource id, and clears them again
 * on unbind. The one-argument constructor uses the target itself as the view to search. Each
 * lookup is required, so a layout that lacks any of these ids fails when binding.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class SliderBetView_ViewBinding implements Unbinder {
  private SliderBetView target;

  @UiThread
  public SliderBetView_ViewBinding(SliderBetView target) {
    this(target, target);
  }

  @UiThread
  public SliderBetView_ViewBinding(SliderBetView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that message.
    target.sbSlider = Utils.findRequiredViewAsType(source, R.id.sb_slider, "field 'sbSlider'", NoClickSeekBar.class);
    target.rlLoadingContent = Utils.findRequiredViewAsType(source, R.id.rl_loading_content, "field 'rlLoadingContent'", RelativeLayout.class);
    target.ivLoadingBet = Utils.findRequiredViewAsType(source, R.id.iv_loading_bet, "field 'ivLoadingBet'", RefreshLoadingImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderBetView target = this.target;
    // Unbinding may happen only once per binding; a second call finds the reference already nulled
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSlider = null;
    target.rlLoadingContent = null;
    target.ivLoadingBet = null;
  }
}
