package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.FlowRadioGroup;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyNestRecycleView;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.RefreshImage;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

/**
 * Binds the views of WithdrawalActivity to its fields and routes clicks on seven views to
 * onViewClicked. unbind reverses both.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Click-bearing views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewRefreshAllMoney;

  private View viewClickAddWallet;

  private View viewClickService;

  private View viewInputAllMoney;

  private View viewPasswordVisible;

  private View viewWithdrawal;

  private View viewRecoveryAll;

  /**
   * Looks views up in the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below throw.
   */
  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_refresh_all_money, "field 'ivRefreshAllMoney' and method 'onViewClicked'");
    target.ivRefreshAllMoney = Utils.castView(view, R.id.iv_refresh_all_money, "field 'ivRefreshAllMoney'", RefreshImage.class);
    viewRefreshAllMoney = view;
    // The debouncing listener drops clicks that arrive before clicks are re-enabled on the main
    // thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same method, which must tell the sources apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.tvCenterMoney = Utils.findRequiredViewAsType(source, R.id.tv_center_money, "field 'tvCenterMoney'", TextView.class);
    target.tvLockMoney = Utils.findRequiredViewAsType(source, R.id.tv_lock_money, "field 'tvLockMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
    target.rcWithdrawalType = Utils.findRequiredViewAsType(source, R.id.rc_withdrawal_type, "field 'rcWithdrawalType'", MyRecycleView.class);
    target.recyclerViewMyBank = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_bank, "field 'recyclerViewMyBank'", MyNestRecycleView.class);
    target.recyclerViewMyVirtual = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_virtual, "field 'recyclerViewMyVirtual'", MyNestRecycleView.class);
    target.recyclerViewMyMc = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_mc, "field 'recyclerViewMyMc'", MyNestRecycleView.class);
    target.RgMyCtwoc = Utils.findRequiredViewAsType(source, R.id.Rg_my_ctwoc, "field 'RgMyCtwoc'", FlowRadioGroup.class);
    target.tvAddWalletType = Utils.findRequiredViewAsType(source, R.id.tv_add_wallet_type, "field 'tvAddWalletType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_click_add_wallet, "field 'llClickAddWallet' and method 'onViewClicked'");
    target.llClickAddWallet = Utils.castView(view, R.id.ll_click_add_wallet, "field 'llClickAddWallet'", LinearLayout.class);
    viewClickAddWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddWalletTips = Utils.findRequiredViewAsType(source, R.id.tv_add_wallet_tips, "field 'tvAddWalletTips'", TextView.class);
    target.tvWithdrawalCount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_count, "field 'tvWithdrawalCount'", TextView.class);
    target.llWithdrawalAddress = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_address, "field 'llWithdrawalAddress'", LinearLayout.class);
    target.tvExceedWithdrawalAddress = Utils.findRequiredViewAsType(source, R.id.tv_exceed_withdrawal_address, "field 'tvExceedWithdrawalAddress'", TextView.class);
    target.tvWithdrawalTime = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_time, "field 'tvWithdrawalTime'", TextView.class);
    target.tvExceedWithdrawalCount = Utils.findRequiredViewAsType(source, R.id.tv_exceed_withdrawal_count, "field 'tvExceedWithdrawalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_service, "field 'tvClickService' and method 'onViewClicked'");
    target.tvClickService = Utils.castView(view, R.id.tv_click_service, "field 'tvClickService'", TextView.class);
    viewClickService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_all_money, "field 'tvInputAllMoney' and method 'onViewClicked'");
    target.tvInputAllMoney = Utils.castView(view, R.id.tv_input_all_money, "field 'tvInputAllMoney'", TextView.class);
    viewInputAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInputTips = Utils.findRequiredViewAsType(source, R.id.tv_input_tips, "field 'tvInputTips'", TextView.class);
    target.tvUsdtNumber = Utils.findRequiredViewAsType(source, R.id.tv_usdt_number, "field 'tvUsdtNumber'", TextView.class);
    target.tvWalletTypeText = Utils.findRequiredViewAsType(source, R.id.tv_wallet_type_text, "field 'tvWalletTypeText'", TextView.class);
    target.tvExchangeRateTips = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate_tips, "field 'tvExchangeRateTips'", TextView.class);
    target.llVirtualInfo = Utils.findRequiredViewAsType(source, R.id.ll_virtual_info, "field 'llVirtualInfo'", LinearLayout.class);
    target.etWithdrawalPsd = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_psd, "field 'etWithdrawalPsd'", PasswordEditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    viewPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_withdrawal, "field 'slWithdrawal' and method 'onViewClicked'");
    target.slWithdrawal = Utils.castView(view, R.id.sl_withdrawal, "field 'slWithdrawal'", ShadowLayout.class);
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWithdrawalContent = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_content, "field 'llWithdrawalContent'", LinearLayout.class);
    target.llBankVirtualList = Utils.findRequiredViewAsType(source, R.id.ll_bank_virtual_list, "field 'llBankVirtualList'", LinearLayout.class);
    // Bound as a plain View, so no type cast is checked for this field.
    target.viewLine = Utils.findRequiredView(source, R.id.view_add_wallet_line, "field 'viewLine'");
    target.llInputTips = Utils.findRequiredViewAsType(source, R.id.ll_input_tips, "field 'llInputTips'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // This view has a click handler but no field in the activity. The saved reference is the only
    // way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_recovery_all, "method 'onViewClicked'");
    viewRecoveryAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first call before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbinding.
    target.ivRefreshAllMoney = null;
    target.tvCenterMoney = null;
    target.tvLockMoney = null;
    target.recyclerView = null;
    target.rcWithdrawalType = null;
    target.recyclerViewMyBank = null;
    target.recyclerViewMyVirtual = null;
    target.recyclerViewMyMc = null;
    target.RgMyCtwoc = null;
    target.tvAddWalletType = null;
    target.llClickAddWallet = null;
    target.tvAddWalletTips = null;
    target.tvWithdrawalCount = null;
    target.llWithdrawalAddress = null;
    target.tvExceedWithdrawalAddress = null;
    target.tvWithdrawalTime = null;
    target.tvExceedWithdrawalCount = null;
    target.tvClickService = null;
    target.etInputMoney = null;
    target.tvInputAllMoney = null;
    target.tvInputTips = null;
    target.tvUsdtNumber = null;
    target.tvWalletTypeText = null;
    target.tvExchangeRateTips = null;
    target.llVirtualInfo = null;
    target.etWithdrawalPsd = null;
    target.ivPasswordVisible = null;
    target.slWithdrawal = null;
    target.llWithdrawalContent = null;
    target.llBankVirtualList = null;
    target.viewLine = null;
    target.llInputTips = null;
    target.mLoadingLayout = null;
    target.worldCupFloatView = null;

    // The anonymous listeners capture target, so removing them releases the activity from the view
    // hierarchy.
    viewRefreshAllMoney.setOnClickListener(null);
    viewRefreshAllMoney = null;
    viewClickAddWallet.setOnClickListener(null);
    viewClickAddWallet = null;
    viewClickService.setOnClickListener(null);
    viewClickService = null;
    viewInputAllMoney.setOnClickListener(null);
    viewInputAllMoney = null;
    viewPasswordVisible.setOnClickListener(null);
    viewPasswordVisible = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewRecoveryAll.setOnClickListener(null);
    viewRecoveryAll = null;
  }
}
