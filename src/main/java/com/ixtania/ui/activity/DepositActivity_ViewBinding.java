/*
 * Wires the deposit screen's views into fields of a DepositActivity and sends clicks on eight of
 * them to its single onViewClicked method, then undoes all of this in unbind. The constructor
 * finds each view by id under a source view, which is the window's decor view by default.
 * ButterKnife's required-view helpers throw if an id is missing or the view has the wrong type, so
 * the layout must already be inflated. The eight clickable views are also kept in private fields,
 * because unbind needs them to remove the listeners. unbind may run only once per binding.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyNestRecycleView;
import com.ixtania.widgets.MyOnClickTextView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

/**
 * One instance belongs to one activity. The binding stays live from construction until unbind
 * clears it.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is what makes
   * a second unbind throw.
   */
  private DepositActivity target;

  /**
   * Each private View field holds a view that got a click listener, so unbind can detach it. Four
   * of them (select bank, go to service, left action, order refresh) have no activity field and
   * are reachable only through these fields.
   */
  private View viewUsdtClickMore;

  private View viewProtocolClickMore;

  private View viewClickSelectBank;

  private View viewGotoService;

  private View viewConfirm;

  private View viewOnclickRight;

  private View viewOnclickLeft;

  private View viewOrderRefresh;

  /**
   * This convenience constructor searches the whole window, so it only works after the activity
   * has set its content view; otherwise the first required lookup throws.
   */
  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. It is stored in its dedicated field
    // before being reassigned.
    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.recyclerViewPayType = Utils.findRequiredViewAsType(source, R.id.recyclerView_pay_type, "field 'recyclerViewPayType'", MyNestRecycleView.class);
    // The description string names both the field and the click method. It appears only in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_usdt_click_more, "field 'llUsdtClickMore' and method 'onViewClicked'");
    target.llUsdtClickMore = Utils.castView(view, R.id.ll_usdt_click_more, "field 'llUsdtClickMore'", LinearLayout.class);
    viewUsdtClickMore = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol_click_more, "field 'llProtocolClickMore' and method 'onViewClicked'");
    target.llProtocolClickMore = Utils.castView(view, R.id.ll_protocol_click_more, "field 'llProtocolClickMore'", LinearLayout.class);
    viewProtocolClickMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling only need a typed lookup and are not stored in this binding.
    target.recyclerViewProtocol = Utils.findRequiredViewAsType(source, R.id.recyclerView_protocol, "field 'recyclerViewProtocol'", MyNestRecycleView.class);
    target.tvProtocolMoneytip = Utils.findRequiredViewAsType(source, R.id.tv_protocol_money_tip, "field 'tvProtocolMoneytip'", TextView.class);
    target.llProtocolContent = Utils.findRequiredViewAsType(source, R.id.ll_protocol_content, "field 'llProtocolContent'", LinearLayout.class);
    target.llCouponContent = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCouponContent'", LinearLayout.class);
    target.llUsdtContent = Utils.findRequiredViewAsType(source, R.id.ll_usdt_content, "field 'llUsdtContent'", LinearLayout.class);
    target.recyclerViewPayChannel = Utils.findRequiredViewAsType(source, R.id.recyclerView_pay_channel, "field 'recyclerViewPayChannel'", MyNestRecycleView.class);
    target.llPayChannelContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_channel_content, "field 'llPayChannelContent'", LinearLayout.class);
    target.recyclerViewAmountDeposited = Utils.findRequiredViewAsType(source, R.id.recyclerView_amount_deposited, "field 'recyclerViewAmountDeposited'", MyNestRecycleView.class);
    target.recyclerViewCouponDeposited = Utils.findRequiredViewAsType(source, R.id.recyclerView_coupon_deposited, "field 'recyclerViewCouponDeposited'", MyNestRecycleView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", CleanEditTextView.class);
    target.etInputCardName = Utils.findRequiredViewAsType(source, R.id.et_input_cardname, "field 'etInputCardName'", CleanEditTextView.class);
    target.tvInputCardnameErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_cardname_error_tip, "field 'tvInputCardnameErrorTip'", TextView.class);
    target.rlOtherAmountContent = Utils.findRequiredViewAsType(source, R.id.rl_other_amount_content, "field 'rlOtherAmountContent'", RelativeLayout.class);
    target.llSetMoney = Utils.findRequiredViewAsType(source, R.id.ll_set_money, "field 'llSetMoney'", LinearLayout.class);
    target.tvInputTips = Utils.findRequiredViewAsType(source, R.id.tv_input_tips, "field 'tvInputTips'", TextView.class);
    target.tvExchangeRateMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate_money, "field 'tvExchangeRateMoney'", TextView.class);
    target.tvPreinstallMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_preinstall_money_tips, "field 'tvPreinstallMoneyTips'", TextView.class);
    target.llUsdtExchangeRateContent = Utils.findRequiredViewAsType(source, R.id.ll_usdt_exchange_rate_content, "field 'llUsdtExchangeRateContent'", LinearLayout.class);
    // The confirm control is a ShadowLayout rather than a button, yet it is bound and clicked in
    // the same way.
    view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'slConfirm' and method 'onViewClicked'");
    target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field 'slConfirm'", ShadowLayout.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNeedSelect = Utils.findRequiredViewAsType(source, R.id.ll_need_select, "field 'llNeedSelect'", LinearLayout.class);
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
    target.llPayBankContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_bank_content, "field 'llPayBankContent'", LinearLayout.class);
    target.llPayBankCardname = Utils.findRequiredViewAsType(source, R.id.ll_pay_bank_cardname, "field 'llPayBankCardname'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onclick_right, "field 'tvOnclickRight' and method 'onViewClicked'");
    target.tvOnclickRight = Utils.castView(view, R.id.tv_onclick_right, "field 'tvOnclickRight'", MyOnClickTextView.class);
    viewOnclickRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deositParentView = Utils.findRequiredViewAsType(source, R.id.deosit_parent_view, "field 'deositParentView'", MySmartRefreshLayout.class);
    target.orderParentview = Utils.findRequiredViewAsType(source, R.id.order_parent_view, "field 'orderParentview'", FrameLayout.class);
    target.recyclerViewPayCtcpay = Utils.findRequiredViewAsType(source, R.id.recyclerView_pay_ctcpay, "field 'recyclerViewPayCtcpay'", MyNestRecycleView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // This lookup's description names only the method, because the view is bound for its click
    // alone and sets no activity field.
    view = Utils.findRequiredView(source, R.id.ll_click_select_bank, "method 'onViewClicked'");
    viewClickSelectBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_service, "method 'onViewClicked'");
    viewGotoService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onclick_left, "method 'onViewClicked'");
    viewOnclickLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_refresh, "method 'onViewClicked'");
    viewOrderRefresh = view;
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
    DepositActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. Even if a later line throws, this
    // binding no longer points at the activity.
    this.target = null;

    // Every bound field on the activity is nulled so the activity no longer holds views after
    // teardown. Any code that touches these fields after unbind gets null.
    target.mLoadingLayout = null;
    target.recyclerViewPayType = null;
    target.llUsdtClickMore = null;
    target.llProtocolClickMore = null;
    target.recyclerViewProtocol = null;
    target.tvProtocolMoneytip = null;
    target.llProtocolContent = null;
    target.llCouponContent = null;
    target.llUsdtContent = null;
    target.recyclerViewPayChannel = null;
    target.llPayChannelContent = null;
    target.recyclerViewAmountDeposited = null;
    target.recyclerViewCouponDeposited = null;
    target.etInputMoney = null;
    target.etInputCardName = null;
    target.tvInputCardnameErrorTip = null;
    target.rlOtherAmountContent = null;
    target.llSetMoney = null;
    target.tvInputTips = null;
    target.tvExchangeRateMoney = null;
    target.tvPreinstallMoneyTips = null;
    target.llUsdtExchangeRateContent = null;
    target.slConfirm = null;
    target.llNeedSelect = null;
    target.tvSelectBank = null;
    target.llPayBankContent = null;
    target.llPayBankCardname = null;
    target.scrollView = null;
    target.tvMoney = null;
    target.tvOnclickRight = null;
    target.deositParentView = null;
    target.orderParentview = null;
    target.recyclerViewPayCtcpay = null;
    target.worldCupFloatView = null;

    // The listeners are removed so the views stop calling into the activity. These fields are
    // non-null only if the constructor finished, so unbind assumes a fully built binding.
    viewUsdtClickMore.setOnClickListener(null);
    viewUsdtClickMore = null;
    viewProtocolClickMore.setOnClickListener(null);
    viewProtocolClickMore = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewOnclickRight.setOnClickListener(null);
    viewOnclickRight = null;
    viewClickSelectBank.setOnClickListener(null);
    viewClickSelectBank = null;
    viewGotoService.setOnClickListener(null);
    viewGotoService = null;
    viewOnclickLeft.setOnClickListener(null);
    viewOnclickLeft = null;
    viewOrderRefresh.setOnClickListener(null);
    viewOrderRefresh = null;
  }
}
