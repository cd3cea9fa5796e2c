/*
 * Binds and unbinds the ivRefresh field of RefreshImage. Lookup requires an ImageView with id
 * iv_refresh in the source tree. unbind clears the field and throws if it is called a second time.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class RefreshImage_ViewBinding implements Unbinder {
    private RefreshImage target;

    @UiThread
    public RefreshImage_ViewBinding(RefreshImage target) {
        // Searches the target's own view tree for the bound id.
        this(target, target);
    }

    @UiThread
    public RefreshImage_ViewBinding(RefreshImage target, View source) {
        this.target = target;
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshImage target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivRefresh = null;
    }
}
