/*
 * Binds ZFBOrderActivity's five view fields under a root view and sends clicks on the two deposit
 * tabs to its onViewClicked(View). The lookups throw if any id is missing or has the wrong type,
 * so the layout must contain all five. The two tab views are held here only so unbind can detach
 * their listeners. unbind nulls the fields and throws if it is called twice.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;

public class ZFBOrderActivity_ViewBinding implements Unbinder {
    private ZFBOrderActivity target;

    private View viewDeposit1;
    private View viewDeposit2;

    @UiThread
    public ZFBOrderActivity_ViewBinding(ZFBOrderActivity target) {
        // Searches the whole window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZFBOrderActivity_ViewBinding(final ZFBOrderActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'container'", FrameLayout.class);
        target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", ConstraintLayout.class);
        View view = Utils.findRequiredView(source, R.id.deposit_1, "field 'deposit1' and method 'onViewClicked'");
        target.deposit1 = Utils.castView(view, R.id.deposit_1, "field 'deposit1'", TextView.class);
        viewDeposit1 = view;
        // Debounced so a quick double tap switches fragments only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_2, "field 'deposit2' and method 'onViewClicked'");
        target.deposit2 = Utils.castView(view, R.id.deposit_2, "field 'deposit2'", TextView.class);
        viewDeposit2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZFBOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared so any later unbind hits the check above.
        this.target = null;

        target.container = null;
        target.checkLayout = null;
        target.deposit1 = null;
        target.deposit2 = null;
        target.worldCupFloatView = null;

        // Removing the listeners drops the anonymous classes that captured the activity.
        viewDeposit1.setOnClickListener(null);
        viewDeposit1 = null;
        viewDeposit2.setOnClickListener(null);
        viewDeposit2 = null;
    }
}
