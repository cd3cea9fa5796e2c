/*
 * Connects WXOrderActivity's annotated fields to views found in a source view and sends clicks on
 * the upload, view-proof and copy-name buttons to onViewClicked. unbind releases these links and
 * is valid only once per binding.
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
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class WXOrderActivity_ViewBinding implements Unbinder {
  private WXOrderActivity target;

  private View uploadView;
  private View seeView;
  private View copyNameView;

  @UiThread
  public WXOrderActivity_ViewBinding(WXOrderActivity target) {
    // Uses the activity's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXOrderActivity_ViewBinding(final WXOrderActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tdOrderTime = Utils.findRequiredViewAsType(source, R.id.td_order_time, "field 'tdOrderTime'", OrderTimeDownView.class);
    View view;
    // sl_upload is both stored as a field and given a click listener, so its view is also kept in
    // uploadView for unbinding.
    view = Utils.findRequiredView(source, R.id.sl_upload, "field 'slUpload' and method 'onViewClicked'");
    target.slUpload = Utils.castView(view, R.id.sl_upload, "field 'slUpload'", ShadowLayout.class);
    uploadView = view;
    // The debouncing listener ignores further taps until the current one has been handled, before
    // onViewClicked applies its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_see, "field 'slSee' and method 'onViewClicked'");
    target.slSee = Utils.castView(view, R.id.sl_see, "field 'slSee'", ShadowLayout.class);
    seeView = view;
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
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // sl_copy_name has no field in the activity; its view is kept only so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.sl_copy_name, "method 'onViewClicked'");
    copyNameView = view;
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
    WXOrderActivity target = this.target;
    // A second unbind call throws because target was set to null on the first.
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
    target.worldCupFloatView = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are already
    // null.
    uploadView.setOnClickListener(null);
    uploadView = null;
    seeView.setOnClickListener(null);
    seeView = null;
    copyNameView.setOnClickListener(null);
    copyNameView = null;
  }
}
