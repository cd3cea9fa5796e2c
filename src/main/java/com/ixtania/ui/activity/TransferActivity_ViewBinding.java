/*
 * Connects TransferActivity's many view fields to its layout and sends taps on five views to the
 * activity's single onViewClicked, which tells them apart by view id. Each required lookup fails
 * with an error that names the field or method when an id is missing or has the wrong type. Every
 * clickable view is also kept in a field here, so unbind can detach its listener after clearing
 * the activity's fields. unbind may run only once per binding.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MoneyTextView;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.RefreshImage;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

/**
 * 转账页面的视图绑定
 */

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the constructor sets it, and unbind clears it to mark the binding as
   * finished.
   */
  private TransferActivity target;

  /**
   * Holds the refresh icon so unbind can remove its click listener.
   */
  private View refreshMoneyView;

  /**
   * Holds the switch icon so unbind can remove its click listener.
   */
  private View switchView;

  /**
   * Holds the fill-in-all-money text so unbind can remove its click listener.
   */
  private View inputAllMoneyView;

  /**
   * Holds the transfer shadow layout so unbind can remove its click listener.
   */
  private View transferView;

  /**
   * Holds the recover-all view, which has no field on the activity, so this is the only reference
   * unbind can use to detach it.
   */
  private View recoveryAllView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches from the window's decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    // The target is stored before any lookup, but a failed lookup throws out of the constructor,
    // so no binding object exists to unbind.
    this.target = target;

    View view;
    // findRequiredView plus castView gives the same check as findRequiredViewAsType, but it also
    // keeps the untyped view for the listener and the unbind field.
    view = Utils.findRequiredView(source, R.id.iv_refresh_all_money, "field 'ivRefreshAllMoney' and method 'onViewClicked'");
    target.ivRefreshAllMoney = Utils.castView(view, R.id.iv_refresh_all_money, "field 'ivRefreshAllMoney'", RefreshImage.class);
    refreshMoneyView = view;
    // Each clickable view gets its own debounced listener, yet all of them forward to the same
    // onViewClicked, so the activity must switch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenterMoney = Utils.findRequiredViewAsType(source, R.id.tv_center_money, "field 'tvCenterMoney'", TextView.class);
    target.tvLockMoney = Utils.findRequiredViewAsType(source, R.id.tv_lock_money, "field 'tvLockMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRollOut = Utils.findRequiredViewAsType(source, R.id.tv_roll_out, "field 'tvRollOut'", TextView.class);
    target.ivRollOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_roll_out_arrow, "field 'ivRollOutArrow'", ImageView.class);
    target.tvRollIn = Utils.findRequiredViewAsType(source, R.id.tv_roll_in, "field 'tvRollIn'", TextView.class);
    target.ivRollInArrow = Utils.findRequiredViewAsType(source, R.id.iv_roll_in_arrow, "field 'ivRollInArrow'", ImageView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_all_money, "field 'tvInputAllMoney' and method 'onViewClicked'");
    target.tvInputAllMoney = Utils.castView(view, R.id.tv_input_all_money, "field 'tvInputAllMoney'", TextView.class);
    inputAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tvTipText'", TextView.class);
    target.rlTipContent = Utils.findRequiredViewAsType(source, R.id.rl_tip_content, "field 'rlTipContent'", RelativeLayout.class);
    // The transfer button is a ShadowLayout, not a Button, so any clickable container can act as
    // the trigger.
    view = Utils.findRequiredView(source, R.id.sl_transfer, "field 'slTransfer' and method 'onViewClicked'");
    target.slTransfer = Utils.castView(view, R.id.sl_transfer, "field 'slTransfer'", ShadowLayout.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    target.tvRollOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_money, "field 'tvRollOutMoney'", MoneyTextView.class);
    target.rlClickRollOut = Utils.findRequiredViewAsType(source, R.id.rl_click_roll_out, "field 'rlClickRollOut'", RelativeLayout.class);
    target.ivCenterArrow = Utils.findRequiredViewAsType(source, R.id.iv_center_arrow, "field 'ivCenterArrow'", ImageView.class);
    target.tvRollInMoney = Utils.findRequiredViewAsType(source, R.id.tv_roll_in_money, "field 'tvRollInMoney'", MoneyTextView.class);
    target.rlClickRollIn = Utils.findRequiredViewAsType(source, R.id.rl_click_roll_in, "field 'rlClickRollIn'", RelativeLayout.class);
    // The field name does not follow the id here: the id is loading and the field is
    // mLoadingLayout, so a rename must change both the annotation source and this lookup.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.llCenterMoney = Utils.findRequiredViewAsType(source, R.id.ll_center_money, "field 'llCenterMoney'", LinearLayout.class);
    target.llTransferContent = Utils.findRequiredViewAsType(source, R.id.ll_transfer_content, "field 'llTransferContent'", LinearLayout.class);
    target.tvYyTips = Utils.findRequiredViewAsType(source, R.id.tv_yy_tips, "field 'tvYyTips'", TextView.class);
    target.tvTrTag = Utils.findRequiredViewAsType(source, R.id.tv_tr_tag, "field 'tvTrTag'", TextView.class);
    target.llAutoSwitch = Utils.findRequiredViewAsType(source, R.id.ll_auto_switch, "field 'llAutoSwitch'", LinearLayout.class);
    target.tvChangeTips = Utils.findRequiredViewAsType(source, R.id.tv_change_tips, "field 'tvChangeTips'", TextView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // Only a click handler is bound for this id, with no field, so the activity can react to the
    // tap but holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.tv_recovery_all, "method 'onViewClicked'");
    recoveryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // Refuses a second unbind so that clearing twice shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as finished even if a later step throws.
    this.target = null;

    // Nulling every view field lets the view hierarchy be collected with the activity; after this,
    // any use of these fields by the activity would throw NullPointerException.
    target.ivRefreshAllMoney = null;
    target.tvCenterMoney = null;
    target.tvLockMoney = null;
    target.recyclerView = null;
    target.ivSwitch = null;
    target.tvRollOut = null;
    target.ivRollOutArrow = null;
    target.tvRollIn = null;
    target.ivRollInArrow = null;
    target.etInputMoney = null;
    target.tvInputAllMoney = null;
    target.tvTipText = null;
    target.rlTipContent = null;
    target.slTransfer = null;
    target.llInputContent = null;
    target.tvRollOutMoney = null;
    target.rlClickRollOut = null;
    target.ivCenterArrow = null;
    target.tvRollInMoney = null;
    target.rlClickRollIn = null;
    target.mLoadingLayout = null;
    target.llCenterMoney = null;
    target.llTransferContent = null;
    target.tvYyTips = null;
    target.tvTrTag = null;
    target.llAutoSwitch = null;
    target.tvChangeTips = null;
    target.worldCupFloatView = null;

    // Listeners are removed from the locally kept views, because the activity's matching fields
    // have just been nulled and the recover-all view never had one.
    refreshMoneyView.setOnClickListener(null);
    refreshMoneyView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    inputAllMoneyView.setOnClickListener(null);
    inputAllMoneyView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    recoveryAllView.setOnClickListener(null);
    recoveryAllView = null;
  }
}
