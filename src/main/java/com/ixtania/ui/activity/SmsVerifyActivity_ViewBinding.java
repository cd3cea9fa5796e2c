/*
 * Extends the PhoneCodeActivity binding with this screen's views. The parent binds first; then
 * slAddBank and the tv_click_service view get debouncing listeners that call onViewClicked, and
 * worldCupFloatView is bound. unbind clears this class's bindings before calling super.unbind, and
 * throws if called a second time.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SmsVerifyActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
    private SmsVerifyActivity target;
    private View viewAddBank;
    private View viewClickService;

    @UiThread
    public SmsVerifyActivity_ViewBinding(SmsVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsVerifyActivity_ViewBinding(final SmsVerifyActivity target, View source) {
        // Parent bindings are made first, so inherited fields are set before this class's own
        // lookups.
        super(target, source);

        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.sl_add_bank, "field 'slAddBank' and method 'onViewClicked'");
        // sl_add_bank is both a field and a click target, so a single lookup is cast to
        // ShadowLayout and also kept for removing its listener.
        target.slAddBank = (ShadowLayout) Utils.castView(view, R.id.sl_add_bank, "field 'slAddBank'", ShadowLayout.class);
        viewAddBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        view = Utils.findRequiredView(source, R.id.tv_click_service, "method 'onViewClicked'");
        viewClickService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SmsVerifyActivity target = this.target;
        // Guards against a second unbind, which would reach the listener fields already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slAddBank = null;
        target.worldCupFloatView = null;

        viewAddBank.setOnClickListener(null);
        viewAddBank = null;
        viewClickService.setOnClickListener(null);
        viewClickService = null;
        // The parent's bindings are cleared last, after this class has dropped its own.
        super.unbind();
    }
}
