/*
 * Attaches EmailVerifyActivity's submit view and floating view to its fields, after the parent
 * binding, and sends clicks on the submit and service views to onViewClicked. Each clickable view
 * is kept in its own field so that unbind() can remove its listener. unbind() throws on a second
 * call and calls the parent's unbind last.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class EmailVerifyActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
    /**
     * Non-null from construction until unbind(); the null check in unbind() relies on this.
     */
    private EmailVerifyActivity boundActivity;

    private View addBankView;
    /**
     * The service view has no activity field, so this reference is the only way to detach its
     * listener.
     */
    private View serviceView;

    @UiThread
    public EmailVerifyActivity_ViewBinding(EmailVerifyActivity activity) {
        // Searches from the window's decor view, so every bound id must be in the activity's
        // content.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        EmailVerifyActivity boundActivity = this.boundActivity;
        if (boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;
        boundActivity.slAddBank = null;
        boundActivity.worldCupFloatView = null;
        addBankView.setOnClickListener(null);
        addBankView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        super.unbind();
    }

    @UiThread
    public EmailVerifyActivity_ViewBinding(final EmailVerifyActivity activity, View source) {
        super(activity, source);
        this.boundActivity = activity;
        View view;
        // The submit view is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.sl_add_bank, "field 'slAddBank' and method 'onViewClicked'");
        activity.slAddBank = Utils.castView(view, R.id.sl_add_bank, "field 'slAddBank'", ShadowLayout.class);
        this.addBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        // Bound only for its click; a missing id makes the lookup throw.
        view = Utils.findRequiredView(source, R.id.tv_click_service, "method 'onViewClicked'");
        this.serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }
}
