/*
 * Binds GameBannerFragment's banner view and sends its clicks to banner_IM through a debouncing
 * listener, then removes the listener and the references on unbind.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;

public class GameBannerFragment_ViewBinding implements Unbinder {
  private GameBannerFragment target;

  private View bannerView;

  @UiThread
  public GameBannerFragment_ViewBinding(final GameBannerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.banner_IM, "field 'banner_IM' and method 'banner_IM'");
    target.banner_IM = Utils.castView(view, R.id.banner_IM, "field 'banner_IM'", ImageView.class);
    bannerView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so one quick double
    // tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.banner_IM();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_IM = null;

    // The listener is removed so that the view no longer calls into the unbound fragment; a second
    // unbind throws before reaching this step.
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
