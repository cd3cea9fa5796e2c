/*
 * Binds VirtualOrderActivity's layout views to its fields and sends clicks on copy, cancel and
 * confirm to its onViewClicked. tvCancel and tvConfirm are both fields and click targets, and the
 * copy button is a click target only. unbind clears the fields, detaches the three listeners and
 * marks the binding as cleared, so a second call throws.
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
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.WorldCupFloatView;

public class VirtualOrderActivity_ViewBinding implements Unbinder {
  private VirtualOrderActivity target;

  /**
   * Held only so unbind can remove the listeners; the copy button has no matching field on the
   * activity.
   */
  private View viewCopyCode;

  private View viewCancel;

  private View viewConfirm;

  /**
   * Searches from the window's decor view, so the content view must be set before this binding is
   * created.
   */
  @UiThread
  public VirtualOrderActivity_ViewBinding(VirtualOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualOrderActivity_ViewBinding(final VirtualOrderActivity target, View source) {
    this.target = target;

    View view;
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvUsdt = Utils.findRequiredViewAsType(source, R.id.tv_usdt, "field 'tvUsdt'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tdOrderTime = Utils.findRequiredViewAsType(source, R.id.td_order_time, "field 'tdOrderTime'", OrderTimeDownView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvVirtualCode = Utils.findRequiredViewAsType(source, R.id.tv_virtual_code, "field 'tvVirtualCode'", TextView.class);
    // A single required lookup is cast to the field type and also receives the listener; a missing
    // view or a non-TextView fails construction.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.virtualXyName = Utils.findRequiredViewAsType(source, R.id.virtual_Xy_Name, "field 'virtualXyName'", TextView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    view = Utils.findRequiredView(source, R.id.sl_copy_code, "method 'onViewClicked'");
    viewCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target being null means the bindings are already cleared, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VirtualOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTitle = null;
    target.tvMoney = null;
    target.tvUsdt = null;
    target.tvOrderCode = null;
    target.tdOrderTime = null;
    target.tvTips = null;
    target.ivQrCode = null;
    target.tvVirtualCode = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.virtualXyName = null;
    target.worldCupFloatView = null;

    // Removing the listeners drops their captured reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCopyCode.setOnClickListener(null);
    viewCopyCode = null;
  }
}
