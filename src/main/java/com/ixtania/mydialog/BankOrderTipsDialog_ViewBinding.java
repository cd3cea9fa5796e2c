/*
 * ButterKnife binding that sets BankOrderTipsDialog's tipsText from the R.id.tips view and clears
 * it again on unbind.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class BankOrderTipsDialog_ViewBinding implements Unbinder {
    private BankOrderTipsDialog dialog;

    @UiThread
    public BankOrderTipsDialog_ViewBinding(BankOrderTipsDialog dialog) {
        // The one-argument form searches the dialog window's decor view, so the dialog's content
        // view must already be set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public BankOrderTipsDialog_ViewBinding(BankOrderTipsDialog dialog, View source) {
        this.dialog = dialog;

        // If the view is missing or is not a TextView, the lookup fails with a message that names
        // the field.
        dialog.tipsText = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankOrderTipsDialog target = dialog;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        dialog = null;

        target.tipsText = null;
    }
}
