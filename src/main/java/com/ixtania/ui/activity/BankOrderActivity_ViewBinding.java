/*
 * Binds BankOrderActivity's annotated fields to views found under a root view and routes taps on
 * seven clickable areas to onViewClicked through debouncing listeners. The upload and see areas
 * are both fields and click targets, while the five copy areas are only click targets, kept here
 * so unbind can detach them. unbind nulls every activity field and listener and can succeed once
 * per instance.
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
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class BankOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private BankOrderActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View uploadView;

  private View seeView;

  private View copyNameView;

  private View copyAccountView;

  private View copyMoneySmallView;

  private View copyAddressView;

  private View copyRemarkView;

  @UiThread
  public BankOrderActivity_ViewBinding(BankOrderActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankOrderActivity_ViewBinding(final BankOrderActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw when an id is missing or the view has the wrong
    // type; the quoted string names the field or method in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tdOrderTime = Utils.findRequiredViewAsType(source, R.id.td_order_time, "field 'tdOrderTime'", OrderTimeDownView.class);
    view = Utils.findRequiredView(source, R.id.sl_upload, "field 'slUpload' and method 'onViewClicked'");
    target.slUpload = Utils.castView(view, R.id.sl_upload, "field 'slUpload'", ShadowLayout.class);
    uploadView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // on top of the double-click check inside onViewClicked for upload and see.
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
    // Bound as a plain View, so no cast is needed.
    target.vSeparator = Utils.findRequiredView(source, R.id.separator, "field 'vSeparator'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", BoldTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BoldTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", BoldTextView.class);
    target.tvMoneySmall = Utils.findRequiredViewAsType(source, R.id.tv_money_small, "field 'tvMoneySmall'", BoldTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", BoldTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", BoldTextView.class);
    target.tvAllTips = Utils.findRequiredViewAsType(source, R.id.tv_all_tips, "field 'tvAllTips'", TextView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // The copy areas have no activity field; only the click is wired.
    view = Utils.findRequiredView(source, R.id.sl_copy_name, "method 'onViewClicked'");
    copyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_copy_account, "method 'onViewClicked'");
    copyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_copy_money_small, "method 'onViewClicked'");
    copyMoneySmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_copy_address, "method 'onViewClicked'");
    copyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_copy_remark, "method 'onViewClicked'");
    copyRemarkView = view;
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
    BankOrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.tvMoney = null;
    target.tdOrderTime = null;
    target.slUpload = null;
    target.slSee = null;
    target.vSeparator = null;
    target.tvTips = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvMoneySmall = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.tvAllTips = null;
    target.worldCupFloatView = null;

    // Each listener is detached before the view reference is dropped, so the views no longer hold
    // the listeners that call the target.
    uploadView.setOnClickListener(null);
    uploadView = null;
    seeView.setOnClickListener(null);
    seeView = null;
    copyNameView.setOnClickListener(null);
    copyNameView = null;
    copyAccountView.setOnClickListener(null);
    copyAccountView = null;
    copyMoneySmallView.setOnClickListener(null);
    copyMoneySmallView = null;
    copyAddressView.setOnClickListener(null);
    copyAddressView = null;
    copyRemarkView.setOnClickListener(null);
    copyRemarkView = null;
  }
}
