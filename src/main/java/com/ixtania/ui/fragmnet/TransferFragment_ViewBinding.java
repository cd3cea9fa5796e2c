/*
 * Binds TransferFragment's sixteen view fields from the inflated root view and routes clicks on
 * six of those views to the fragment's onViewClicked. Each clickable view is looked up once, cast
 * into its fragment field, kept in its own view field and given a debouncing listener. The
 * constructor must run on the UI thread before the fragment touches its views. unbind reverses the
 * work: it clears the target, nulls every field it set and detaches all six listeners.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.Button;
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
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;

public class TransferFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null, after which a repeated unbind throws.
     */
    private TransferFragment target;

    @UiThread
    public TransferFragment_ViewBinding(TransferFragment target, View source) {
        this.target = target;

        // Each lookup throws with its description string in the message when the id is absent from
        // source or the view has another type. A layout that lacks any of these ids therefore
        // fails at bind time instead of later.
        target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
        View view;
        // Clickable views are fetched untyped first, so the same instance can take the listener
        // and also be cast into the fragment field. The description names the method because it is
        // bound to this view.
        view = Utils.findRequiredView(source, R.id.iv_refresh_money, "field 'ivRefreshMoney' and method 'onViewClicked'");
        target.ivRefreshMoney = Utils.castView(view, R.id.iv_refresh_money, "field 'ivRefreshMoney'", ImageView.class);
        // Kept so that unbind can remove this view's listener after the fragment field is cleared.
        view2 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the constructor's target parameter, which the listener captures,
                // so clearing this.target alone would not stop these calls.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recover_money, "field 'tvRecoverMoney' and method 'onViewClicked'");
        target.tvRecoverMoney = Utils.castView(view, R.id.tv_recover_money, "field 'tvRecoverMoney'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display data get no listener and no view field of their own.
        target.tvCenterMoney = Utils.findRequiredViewAsType(source, R.id.tv_center_money, "field 'tvCenterMoney'", TextView.class);
        target.tvLockMoney = Utils.findRequiredViewAsType(source, R.id.tv_lock_money, "field 'tvLockMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
        target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onViewClicked'");
        target.llOut = Utils.castView(view, R.id.ll_out, "field 'llOut'", LinearLayout.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_in, "field 'llIn' and method 'onViewClicked'");
        target.llIn = Utils.castView(view, R.id.ll_in, "field 'llIn'", LinearLayout.class);
        view15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", CleanEditTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_max_money, "field 'tvMaxMoney' and method 'onViewClicked'");
        target.tvMaxMoney = Utils.castView(view, R.id.tv_max_money, "field 'tvMaxMoney'", TextView.class);
        view16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
        target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", Button.class);
        view18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * There is one field for each clickable view, in binding order, and unbind dereferences all
     * six.
     */
    private View view2;
    private View view3;
    private View view7;
    private View view15;
    private View view16;
    private View view18;

    @Override
    @CallSuper
    public void unbind() {
        TransferFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second call fails at the check above even if the rest
        // of this method throws.
        this.target = null;


        // Drops the fragment's references to views of the old layout. TransferFragment's null
        // checks on refreshLayout and mLoadingLayout depend on this.
        target.commTitle = null;
        target.refreshLayout = null;
        target.mLoadingLayout = null;
        target.tvWalletMoney = null;
        target.ivRefreshMoney = null;
        target.tvRecoverMoney = null;
        target.tvCenterMoney = null;
        target.tvLockMoney = null;
        target.recyclerView = null;
        target.tvOut = null;
        target.llOut = null;
        target.tvIn = null;
        target.llIn = null;
        target.editMoney = null;
        target.tvMaxMoney = null;
        target.tvTransfer = null;

        // Detaching each listener breaks the reference from the view to the fragment that the
        // captured target creates, and then the view field is dropped.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view15.setOnClickListener(null);
        view15 = null;
        view16.setOnClickListener(null);
        view16 = null;
        view18.setOnClickListener(null);
        view18 = null;

    }
}
