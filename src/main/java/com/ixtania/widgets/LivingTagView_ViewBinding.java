/*
 * Assigns the layout's image view to a LivingTagView, failing if the id is missing or is not an
 * ImageView, and unbind clears it again.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class LivingTagView_ViewBinding implements Unbinder {
    private LivingTagView target;

    @UiThread
    public LivingTagView_ViewBinding(LivingTagView target) {
        this(target, target);
    }

    @UiThread
    public LivingTagView_ViewBinding(LivingTagView target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingTagView target = this.target;
        // A second unbind finds target already null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
