/*
 * Binds the views of the order-scan fragment's layout onto the fragment's fields. It also routes
 * clicks on the upload, see and copy-name views to the fragment's single onViewClicked handler.
 * The constructor must run after the layout is inflated, because each lookup throws if its id is
 * absent. unbind reverses everything once: it clears the fields, then detaches the listeners.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class ZFBOrderScanFragment_ViewBinding implements Unbinder {
  private ZFBOrderScanFragment target;

  /**
   * The clickable views are held here as well as on the target, so unbind can detach their
   * listeners after the target fields are cleared.
   */
  private View viewSlUpload;

  private View viewSlSee;

  private View viewSlCopyName;

  @UiThread
  public ZFBOrderScanFragment_ViewBinding(final ZFBOrderScanFragment target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tdOrderTime = Utils.findRequiredViewAsType(source, R.id.td_order_time, "field 'tdOrderTime'", OrderTimeDownView.class);
    // Fetched first as a plain View so the same reference can both be cast into the field and get
    // the click listener; the description names both uses in the error message.
    view = Utils.findRequiredView(source, R.id.sl_upload, "field 'slUpload' and method 'onViewClicked'");
    target.slUpload = Utils.castView(view, R.id.sl_upload, "field 'slUpload'", ShadowLayout.class);
    viewSlUpload = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so the handler is not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_see, "field 'slSee' and method 'onViewClicked'");
    target.slSee = Utils.castView(view, R.id.sl_see, "field 'slSee'", ShadowLayout.class);
    viewSlSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSeparator = Utils.findRequiredView(source, R.id.separator, "field 'vSeparator'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAllTips = Utils.findRequiredViewAsType(source, R.id.tv_all_tips, "field 'tvAllTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // This view has only a click handler and no fragment field, so the private reference is its
    // sole holder until unbind.
    view = Utils.findRequiredView(source, R.id.sl_copy_name, "method 'onViewClicked'");
    viewSlCopyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFBOrderScanFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tdOrderTime = null;
    target.slUpload = null;
    target.slSee = null;
    target.vSeparator = null;
    target.tvTips = null;
    target.tvAllTips = null;
    target.tvName = null;
    target.ivQrCode = null;

    // Detaching listeners drops the anonymous classes' references to the fragment, so the views no
    // longer keep it alive.
    viewSlUpload.setOnClickListener(null);
    viewSlUpload = null;
    viewSlSee.setOnClickListener(null);
    viewSlSee = null;
    viewSlCopyName.setOnClickListener(null);
    viewSlCopyName = null;
  }
}
