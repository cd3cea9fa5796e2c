/*
 * Binds the views of a SportBetFinishDialog layout into that dialog's fields and routes clicks on
 * its two buttons to one handler. The two-argument constructor looks up each required id under the
 * source view and assigns the dialog's fields, failing if any view is missing or has the wrong
 * type. Both buttons pass the clicked view to onViewClicked, which tells them apart by id. unbind
 * nulls the fields and detaches both listeners, and may be called only once.
 */
package com.ixtania.mydialog;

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
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.OddsTextView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SportBetFinishDialog_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings were already removed.
     */
    private SportBetFinishDialog target;

    /**
     * The raw button views are kept so unbind can remove their listeners even after the dialog's
     * own fields are nulled.
     */
    private View slBetAgainView;
    private View slConfirmView;

    @UiThread
    public SportBetFinishDialog_ViewBinding(SportBetFinishDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set on the
        // window, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportBetFinishDialog_ViewBinding(final SportBetFinishDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing or the view has another type.
        target.ivBetStatus = Utils.findRequiredViewAsType(source, R.id.iv_bet_status, "field 'ivBetStatus'", ImageView.class);
        target.tvBetStatus = Utils.findRequiredViewAsType(source, R.id.tv_bet_status, "field 'tvBetStatus'", BoldTextView.class);
        target.tvBetResultTips = Utils.findRequiredViewAsType(source, R.id.tv_bet_result_tips, "field 'tvBetResultTips'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", BoldTextView.class);
        target.tvTeamOdds = Utils.findRequiredViewAsType(source, R.id.tv_team_odds, "field 'tvTeamOdds'", OddsTextView.class);
        target.tvGrounder = Utils.findRequiredViewAsType(source, R.id.tv_grounder, "field 'tvGrounder'", TextView.class);
        target.tvTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_team_score, "field 'tvTeamScore'", TextView.class);
        target.tvBetAll = Utils.findRequiredViewAsType(source, R.id.tv_bet_all, "field 'tvBetAll'", TextView.class);
        target.tvBetMoney = Utils.findRequiredViewAsType(source, R.id.tv_bet_money, "field 'tvBetMoney'", OddsTextView.class);
        target.tvCanWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_win_money, "field 'tvCanWinMoney'", OddsTextView.class);
        target.llCanWinMoney = Utils.findRequiredViewAsType(source, R.id.ll_can_win_money, "field 'llCanWinMoney'", LinearLayout.class);
        // The button is found once as a View, then cast for the field and kept for the listener,
        // since it is both a field and a click target.
        View view = Utils.findRequiredView(source, R.id.sl_bet_again, "field 'slBetAgain' and method 'onViewClicked'");
        target.slBetAgain = Utils.castView(view, R.id.sl_bet_again, "field 'slBetAgain'", ShadowLayout.class);
        slBetAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onViewClicked switch on the view id. The debouncing listener
                // already drops a second tap that arrives before clicks are re-enabled on the main
                // thread.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_confirm, "field 'slConfirm' and method 'onViewClicked'");
        target.slConfirm = Utils.castView(view, R.id.sl_confirm, "field 'slConfirm'", ShadowLayout.class);
        slConfirmView = view;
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
        // Clearing target before touching the fields makes a second call fail on the null check.
        SportBetFinishDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBetStatus = null;
        target.tvBetStatus = null;
        target.tvBetResultTips = null;
        target.tvTeamName = null;
        target.tvTeamOdds = null;
        target.tvGrounder = null;
        target.tvTeamScore = null;
        target.tvBetAll = null;
        target.tvBetMoney = null;
        target.tvCanWinMoney = null;
        target.llCanWinMoney = null;
        target.slBetAgain = null;
        target.slConfirm = null;

        // Detaching the listeners drops the anonymous classes that capture the dialog.
        slBetAgainView.setOnClickListener(null);
        slBetAgainView = null;
        slConfirmView.setOnClickListener(null);
        slConfirmView = null;
    }
}
