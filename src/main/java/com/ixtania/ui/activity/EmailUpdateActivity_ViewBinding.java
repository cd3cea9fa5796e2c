/*
 * Binds the views of an EmailUpdateActivity layout onto the activity's fields, after the parent
 * binding has attached its own, and sends clicks on the confirm-phone view to the activity's
 * onViewClicked. The two-argument constructor does all lookups. unbind() reverses them and then
 * hands off to the parent, and it throws if called a second time.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class EmailUpdateActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
    /**
     * Set only between construction and unbind(); null afterwards marks the binding as cleared.
     */
    private EmailUpdateActivity boundActivity;

    /**
     * Kept separately so unbind() can detach the click listener after the activity's field has
     * been nulled.
     */
    private View confirmPhoneView;

    @UiThread
    public EmailUpdateActivity_ViewBinding(EmailUpdateActivity activity) {
        // Searches from the window's decor view, so every bound id must be in the activity's
        // content.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        EmailUpdateActivity boundActivity = this.boundActivity;
        if (boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;
        boundActivity.slConfirmPhone = null;
        boundActivity.llPhone = null;
        boundActivity.tvService2 = null;
        boundActivity.worldCupFloatView = null;
        confirmPhoneView.setOnClickListener(null);
        confirmPhoneView = null;
        super.unbind();
    }

    @UiThread
    public EmailUpdateActivity_ViewBinding(final EmailUpdateActivity activity, View source) {
        // The parent binds its shared fields first; a required id missing from source makes the
        // lookup throw.
        super(activity, source);
        this.boundActivity = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.sl_confirm_phone, "field 'slConfirmPhone' and method 'onViewClicked'");
        activity.slConfirmPhone = Utils.castView(view, R.id.sl_confirm_phone, "field 'slConfirmPhone'", ShadowLayout.class);
        this.confirmPhoneView = view;
        // The debounced listener collapses rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        activity.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
        activity.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    }
}
