/*
 * Binds AddVirtualActivity's views by id into its fields after the parent binding has bound its
 * own fields. It routes clicks on the wallet-type row, the submit view and the service text to
 * onViewClicked through debounced listeners. The three clickable views are kept so unbind can
 * detach their listeners. unbind clears the activity's fields and listeners before calling the
 * parent, and a second call throws.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyNestRecycleView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class AddVirtualActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private AddVirtualActivity target3;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View walletTypeView;
    private View submitView;
    private View serviceView;

    @UiThread
    public AddVirtualActivity_ViewBinding(AddVirtualActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AddVirtualActivity target = target3;
        // A second unbind fails here instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target3 = null;

        target.etWalletName = null;
        target.tvWalletType = null;
        target.llClickWalletType = null;
        target.etVirtualAddress = null;
        target.slAddVirtual = null;
        target.mLoadingLayout = null;
        target.rlBtnContent = null;
        target.recyclerViewProtocol = null;
        target.worldCupFloatView = null;

        // Detaching the listeners drops the anonymous objects that capture the activity.
        walletTypeView.setOnClickListener(null);
        walletTypeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        // The parent unbinds last, the reverse of construction order.
        super.unbind();
    }

    @UiThread
    public AddVirtualActivity_ViewBinding(AddVirtualActivity target, View source) {
        // The parent constructor runs first and binds the inherited fields.
        super(target, source);
        target3 = target;
        target.etWalletName = Utils.findRequiredViewAsType(source, R.id.et_wallet_name, "field 'etWalletName'", CleanEditTextView.class);
        target.tvWalletType = Utils.findRequiredViewAsType(source, R.id.tv_wallet_type, "field 'tvWalletType'", TextView.class);
        // findRequiredView throws when the id is absent, and the description names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.ll_click_wallet_type, "field 'llClickWalletType' and method 'onViewClicked'");
        // castView checks that the view found is a LinearLayout.
        target.llClickWalletType = Utils.castView(view, R.id.ll_click_wallet_type, "field 'llClickWalletType'", LinearLayout.class);
        walletTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVirtualAddress = Utils.findRequiredViewAsType(source, R.id.et_virtual_address, "field 'etVirtualAddress'", CleanEditTextView.class);
        view = Utils.findRequiredView(source, R.id.sl_add_virtual, "field 'slAddVirtual' and method 'onViewClicked'");
        target.slAddVirtual = Utils.castView(view, R.id.sl_add_virtual, "field 'slAddVirtual'", ShadowLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.rlBtnContent = Utils.findRequiredView(source, R.id.rl_btn_content, "field 'rlBtnContent'");
        target.recyclerViewProtocol = Utils.findRequiredViewAsType(source, R.id.recyclerView_protocol, "field 'recyclerViewProtocol'", MyNestRecycleView.class);
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        // The service text gets no field, only a listener.
        view = Utils.findRequiredView(source, R.id.tv_click_service, "method 'onViewClicked'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
