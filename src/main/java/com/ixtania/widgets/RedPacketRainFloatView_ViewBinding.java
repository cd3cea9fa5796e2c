/*
 * Connects the two view fields of RedPacketRainFloatView to their layout views and later
 * disconnects them. The constructor looks up each view by id; a required view that is missing or
 * of the wrong type makes Utils throw. unbind nulls the fields and may run only once.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class RedPacketRainFloatView_ViewBinding implements Unbinder {
    private RedPacketRainFloatView target;

    @UiThread
    public RedPacketRainFloatView_ViewBinding(RedPacketRainFloatView target) {
        // Uses the target itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public RedPacketRainFloatView_ViewBinding(RedPacketRainFloatView target, View source) {
        this.target = target;
        target.redpacketView = Utils.findRequiredView(source, R.id.redpacketView, "field 'redpacketView'");
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketRainFloatView target = this.target;
        // A second unbind call throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.redpacketView = null;
        target.tvCountDown = null;
    }
}
