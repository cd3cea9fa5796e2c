/*
 * Connects DealDetailActivity's annotated fields to the views in its layout and attaches the
 * service button's click handler. The constructors run each lookup by id against a root view, and
 * unbind later clears those fields and the listener again. Fields are null before construction and
 * after unbind, which is why the activity's asynchronous callbacks check the views they touch for
 * null.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MoneyTextView;
import com.ixtania.widgets.WorldCupFloatView;

public class DealDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings are already cleared.
     */
    private DealDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View serviceView;

    @UiThread
    public DealDetailActivity_ViewBinding(DealDetailActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the description
        // string names the field in that error.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", MoneyTextView.class);
        target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tv_deal_type, "field 'tvDealType'", TextView.class);
        target.tvDealWal = Utils.findRequiredViewAsType(source, R.id.tv_deal_wal, "field 'tvDealWal'", TextView.class);
        target.rlDealWal = Utils.findRequiredViewAsType(source, R.id.rl_deal_wal, "field 'rlDealWal'", RelativeLayout.class);
        target.rlWithdrawalMethod = Utils.findRequiredViewAsType(source, R.id.rl_withdrawal_method, "field 'rlWithdrawalMethod'", RelativeLayout.class);
        target.tvWithdrawalMethod = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_method, "field 'tvWithdrawalMethod'", TextView.class);
        target.rlDealAddress = Utils.findRequiredViewAsType(source, R.id.rl_deal_address, "field 'rlDealAddress'", RelativeLayout.class);
        target.tvDealAddress = Utils.findRequiredViewAsType(source, R.id.tv_deal_address, "field 'tvDealAddress'", TextView.class);
        target.tvDealCurrency = Utils.findRequiredViewAsType(source, R.id.tv_deal_currency, "field 'tvDealCurrency'", TextView.class);
        target.rlDealCurrency = Utils.findRequiredViewAsType(source, R.id.rl_deal_currency, "field 'rlDealCurrency'", RelativeLayout.class);
        target.tvTransferOut = Utils.findRequiredViewAsType(source, R.id.tv_transfer_out, "field 'tvTransferOut'", TextView.class);
        target.rlTransferOut = Utils.findRequiredViewAsType(source, R.id.rl_transfer_out, "field 'rlTransferOut'", RelativeLayout.class);
        target.tvTransferIn = Utils.findRequiredViewAsType(source, R.id.tv_transfer_in, "field 'tvTransferIn'", TextView.class);
        target.rlTransferIn = Utils.findRequiredViewAsType(source, R.id.rl_transfer_in, "field 'rlTransferIn'", RelativeLayout.class);
        target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
        target.rlDealStatus = Utils.findRequiredViewAsType(source, R.id.rl_deal_status, "field 'rlDealStatus'", RelativeLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
        target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
        target.tvDealNumber = Utils.findRequiredViewAsType(source, R.id.tv_deal_number, "field 'tvDealNumber'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        serviceView = view;
        // The debouncing listener drops a click that comes right after another, so a rapid double
        // tap opens the service screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DealDetailActivity target = this.target;
        // A second unbind fails here instead of touching an already-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that runs late, such as network callbacks, sees null views and
        // must check before use.
        target.tvMoney = null;
        target.tvDealType = null;
        target.tvDealWal = null;
        target.rlDealWal = null;
        target.rlWithdrawalMethod = null;
        target.tvWithdrawalMethod = null;
        target.rlDealAddress = null;
        target.tvDealAddress = null;
        target.tvDealCurrency = null;
        target.rlDealCurrency = null;
        target.tvTransferOut = null;
        target.rlTransferOut = null;
        target.tvTransferIn = null;
        target.rlTransferIn = null;
        target.tvDealStatus = null;
        target.rlDealStatus = null;
        target.tvRemark = null;
        target.rlRemark = null;
        target.tvDealTime = null;
        target.tvDealNumber = null;
        target.mLoadingLayout = null;
        target.worldCupFloatView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        serviceView.setOnClickListener(null);
        serviceView = null;
    }
}
