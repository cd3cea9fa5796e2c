/*
 * Binds the views of a SportBetDialog layout into that dialog's fields and attaches debounced
 * click handlers to three of them, then undoes all of it in unbind. The two-argument constructor
 * does the work: it looks up each id under the source view and assigns the dialog's
 * package-visible fields, failing if any view is missing or has the wrong type. The one-argument
 * form uses the dialog window's decor view as the source, so the content view must already be set.
 * Construct once on the UI thread and call unbind at most once; a second unbind throws.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.BetInputView;
import com.ixtania.widgets.OddsLottieAnimationView;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.SliderBetView;
import com.ixtania.widgets.SportBetKeyBoardView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SportBetDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled; set to null by unbind, and that null is what marks the
     * bindings as cleared.
     */
    private SportBetDialog target;

    /**
     * Views that got click listeners are kept here so unbind can detach the listeners; helpView
     * and rootView have no matching field on the dialog, so these are the only references to them.
     */
    private View slGroupAddView;
    private View helpView;
    private View rootView;

    @UiThread
    public SportBetDialog_ViewBinding(SportBetDialog target) {
        // getWindow() must already hold the inflated layout, otherwise each required lookup below
        // finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportBetDialog_ViewBinding(final SportBetDialog target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws an IllegalStateException if the id is absent or the
        // view is not the given class; the quoted text names the field in that message.
        target.tvHomeAndAwayName = Utils.findRequiredViewAsType(source, R.id.tv_home_and_away_name, "field 'tvHomeAndAwayName'", TextView.class);
        target.tvBetName = Utils.findRequiredViewAsType(source, R.id.tv_bet_name, "field 'tvBetName'", TextView.class);
        target.tvBetType = Utils.findRequiredViewAsType(source, R.id.tv_bet_type, "field 'tvBetType'", TextView.class);
        target.tvBetLeagueName = Utils.findRequiredViewAsType(source, R.id.tv_bet_league_name, "field 'tvBetLeagueName'", TextView.class);
        target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", OddsTextView.class);
        target.lottieOdds = Utils.findRequiredViewAsType(source, R.id.lottie_odds, "field 'lottieOdds'", OddsLottieAnimationView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", OddsTextView.class);
        target.tvBetValue = Utils.findRequiredViewAsType(source, R.id.tv_bet_value, "field 'tvBetValue'", OddsTextView.class);
        target.tvTapeClose = Utils.findRequiredViewAsType(source, R.id.tv_tape_close, "field 'tvTapeClose'", TextView.class);
        target.tvInputQuota = Utils.findRequiredViewAsType(source, R.id.tv_input_quota, "field 'tvInputQuota'", TextView.class);
        target.bInputView = Utils.findRequiredViewAsType(source, R.id.b_input_view, "field 'bInputView'", BetInputView.class);
        target.sbKeyboardView = Utils.findRequiredViewAsType(source, R.id.sb_keyboard_view, "field 'sbKeyboardView'", SportBetKeyBoardView.class);
        target.tvCanWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_win_money, "field 'tvCanWinMoney'", OddsTextView.class);
        // sl_group_add is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and the raw View is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.sl_group_add, "field 'slGroupAdd' and method 'onViewClicked'");
        target.slGroupAdd = Utils.castView(view, R.id.sl_group_add, "field 'slGroupAdd'", ShadowLayout.class);
        slGroupAddView = view;
        // Butterknife's debouncing listener drops a click that arrives before the library
        // re-enables clicks on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.sliderBet = Utils.findRequiredViewAsType(source, R.id.slider_bet, "field 'sliderBet'", SliderBetView.class);
        target.llHeadContent = Utils.findRequiredViewAsType(source, R.id.ll_head_content, "field 'llHeadContent'", LinearLayout.class);
        target.llOddsContent = Utils.findRequiredViewAsType(source, R.id.ll_odds_content, "field 'llOddsContent'", LinearLayout.class);
        target.acceptBetterOdds_CB = Utils.findRequiredViewAsType(source, R.id.acceptBetterOdds_CB, "field 'acceptBetterOdds_CB'", CheckBox.class);
        target.swHelper = Utils.findRequiredViewAsType(source, R.id.sw_odd_help, "field 'swHelper'", ShadowLayout.class);
        // iv_help is bound only for its click, so no dialog field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onHelpClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClicked();
            }
        });
        // ll_root, the layout's root container, forwards its clicks to onRootClick.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onRootClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so a repeated unbind hits the null
        // check and throws instead of touching the dialog again.
        SportBetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeAndAwayName = null;
        target.tvBetName = null;
        target.tvBetType = null;
        target.tvBetLeagueName = null;
        target.tvOdds = null;
        target.lottieOdds = null;
        target.tvBalance = null;
        target.tvBetValue = null;
        target.tvTapeClose = null;
        target.tvInputQuota = null;
        target.bInputView = null;
        target.sbKeyboardView = null;
        target.tvCanWinMoney = null;
        target.slGroupAdd = null;
        target.sliderBet = null;
        target.llHeadContent = null;
        target.llOddsContent = null;
        target.acceptBetterOdds_CB = null;
        target.swHelper = null;

        // Removing the listeners drops the anonymous classes that capture the dialog, so the views
        // no longer reach it after unbind.
        slGroupAddView.setOnClickListener(null);
        slGroupAddView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
