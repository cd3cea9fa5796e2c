/*
 * Binds the views of AddGroupActivity from its layout into the activity's fields and wires two
 * click targets: the add-group button calls onViewClicked and the help icon calls onHelpClicked,
 * both through debouncing listeners. There is no parent binding, so the class implements Unbinder
 * itself. unbind nulls every bound field and detaches both listeners, and it can run only once.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.BetInputView;
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyTouchRecycleView;
import com.ixtania.widgets.OddsLottieAnimationView;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.SliderBetView;
import com.ixtania.widgets.SportBetKeyBoardView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View slGotoAddGroupView;
  private View ivHelpView;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    // The target is held until unbind, and it also marks that the bindings are still live.
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws at binding time,
    // with the field name in the message.
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyTouchRecycleView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", OddsTextView.class);
    target.tvBetAll = Utils.findRequiredViewAsType(source, R.id.tv_bet_all, "field 'tvBetAll'", TextView.class);
    target.tvAddGroupTips = Utils.findRequiredViewAsType(source, R.id.tv_add_group_tips, "field 'tvAddGroupTips'", TextView.class);
    target.tvAddType = Utils.findRequiredViewAsType(source, R.id.tv_add_type, "field 'tvAddType'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
    target.bInputView = Utils.findRequiredViewAsType(source, R.id.b_input_view, "field 'bInputView'", BetInputView.class);
    target.sbKeyboardView = Utils.findRequiredViewAsType(source, R.id.sb_keyboard_view, "field 'sbKeyboardView'", SportBetKeyBoardView.class);
    target.tvCanWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_win_money, "field 'tvCanWinMoney'", OddsTextView.class);
    target.llCanWinMoney = Utils.findRequiredViewAsType(source, R.id.ll_can_win_money, "field 'llCanWinMoney'", LinearLayout.class);
    target.sliderBet = Utils.findRequiredViewAsType(source, R.id.slider_bet, "field 'sliderBet'", SliderBetView.class);
    // Found once and used both as the field and as the click target; the raw view is kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.sl_goto_add_group, "field 'slGotoAddGroup' and method 'onViewClicked'");
    target.slGotoAddGroup = Utils.castView(view, R.id.sl_goto_add_group, "field 'slGotoAddGroup'", ShadowLayout.class);
    slGotoAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    target.lottieOdds = Utils.findRequiredViewAsType(source, R.id.lottie_odds, "field 'lottieOdds'", OddsLottieAnimationView.class);
    target.slBottomContent = Utils.findRequiredViewAsType(source, R.id.sl_bottom_content, "field 'slBottomContent'", ShadowLayout.class);
    target.llOddsContent = Utils.findRequiredViewAsType(source, R.id.ll_odds_content, "field 'llOddsContent'", LinearLayout.class);
    target.acceptBetterOdds_CB = Utils.findRequiredViewAsType(source, R.id.acceptBetterOdds_CB, "field 'acceptBetterOdds_CB'", CheckBox.class);
    // Like the add-group button, the help icon is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_help_tips, "field 'ivHelp' and method 'onHelpClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help_tips, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Help taps go to onHelpClicked, separate from the add-group action.
        target.onHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity target = this.target;
    // A second call throws, which also stops the listener references below from being used after
    // they are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.commTitle = null;
    target.recyclerView = null;
    target.tvBalance = null;
    target.tvBetAll = null;
    target.tvAddGroupTips = null;
    target.tvAddType = null;
    target.tvOdds = null;
    target.bInputView = null;
    target.sbKeyboardView = null;
    target.tvCanWinMoney = null;
    target.llCanWinMoney = null;
    target.sliderBet = null;
    target.slGotoAddGroup = null;
    target.mLoadingLayout = null;
    target.llInputContent = null;
    target.lottieOdds = null;
    target.slBottomContent = null;
    target.llOddsContent = null;
    target.acceptBetterOdds_CB = null;
    target.ivHelp = null;

    // Listeners are detached because each one captures the target activity, so the views no longer
    // keep it reachable.
    slGotoAddGroupView.setOnClickListener(null);
    slGotoAddGroupView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
