/*
 * Binds MyWalletActivity's six view fields and routes clicks on five views to its onViewClicked,
 * then undoes both on unbind. Each click view is found as required, kept in its own field and
 * given a DebouncingOnClickListener, which drops rapid repeat clicks before calling the activity.
 * The per-view fields exist so that unbind can remove the listeners from exactly those views.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.WorldCupFloatView;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which uses null as its already-cleared marker.
     */
    private MyWalletActivity target;

    /**
     * Kept only so unbind can detach the listener from the same view it was set on.
     */
    private View goDepositView;
    private View transferView;
    private View withdrawView;
    private View manageView;
    private View recycleMoneyView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // The activity form searches from the decor view, so every id must appear somewhere in the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; the per-view fields hold the references that
        // this variable overwrites on the next lookup.
        View view;
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvCenterMoney = Utils.findRequiredViewAsType(source, R.id.tv_center_money, "field 'tvCenterMoney'", TextView.class);
        target.tvLockMoney = Utils.findRequiredViewAsType(source, R.id.tv_lock_money, "field 'tvLockMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        // The description names the method, so an error for a missing id points at the
        // onViewClicked binding rather than at a field.
        view = Utils.findRequiredView(source, R.id.tv_go_deposit, "method 'onViewClicked'");
        goDepositView = view;
        // Each listener passes in the clicked view, and onViewClicked switches on its id, so one
        // handler serves all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhuanzhang, "method 'onViewClicked'");
        transferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qukuan, "method 'onViewClicked'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage, "method 'onViewClicked'");
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_recycle_money, "method 'onViewClicked'");
        recycleMoneyView = view;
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
        MyWalletActivity target = this.target;
        // A second call throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity's callbacks, which check mLoadingLayout and
        // worldCupFloatView for null, skip their work after teardown.
        target.mLoadingLayout = null;
        target.tvTotalMoney = null;
        target.tvCenterMoney = null;
        target.tvLockMoney = null;
        target.recyclerView = null;
        target.worldCupFloatView = null;

        // Listeners are removed before the fields are dropped, so these views stop referencing the
        // activity through the anonymous listeners.
        goDepositView.setOnClickListener(null);
        goDepositView = null;
        transferView.setOnClickListener(null);
        transferView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        manageView.setOnClickListener(null);
        manageView = null;
        recycleMoneyView.setOnClickListener(null);
        recycleMoneyView = null;
    }
}
