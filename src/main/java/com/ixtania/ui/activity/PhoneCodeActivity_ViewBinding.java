/*
 * Binds PhoneCodeActivity's phone field, code field and send button by id, and clears them on
 * unbind. Each lookup is required, so a layout without any one of the three ids fails while
 * binding.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind clears it; a second unbind then throws.
     */
    private PhoneCodeActivity target;

    @UiThread
    public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanEditTextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CleanEditTextView.class);
        target.btnSendAuthCode = Utils.findRequiredViewAsType(source, R.id.btn_send_auth_code, "field 'btnSendAuthCode'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, the activity's methods that use these fields without null checks
        // must not run.
        target.etPhone = null;
        target.etCode = null;
        target.btnSendAuthCode = null;
    }
}
