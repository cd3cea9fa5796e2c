/*
 * Assigns ivWorldCupEntry from the view's own hierarchy when constructed and sets it back to null
 * in unbind.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class WorldCupFloatView_ViewBinding implements Unbinder {
    private WorldCupFloatView target;

    @UiThread
    public WorldCupFloatView_ViewBinding(WorldCupFloatView target) {
        this(target, target);
    }

    @UiThread
    public WorldCupFloatView_ViewBinding(WorldCupFloatView target, View source) {
        this.target = target;

        target.ivWorldCupEntry = Utils.findRequiredViewAsType(source, R.id.ivWorldCupEntry, "field 'ivWorldCupEntry'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorldCupFloatView target = this.target;
        // Calling unbind a second time throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWorldCupEntry = null;
    }
}
