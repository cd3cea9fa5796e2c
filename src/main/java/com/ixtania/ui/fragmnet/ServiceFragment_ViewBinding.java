/*
 * Connects ServiceFragment to its inflated layout. It fills the fragment's three view fields from
 * the root view and sends clicks on the two service images to onViewClicked. It keeps both
 * clickable views so that unbind can remove their listeners and clear the fields.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CommTitle;

public class ServiceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private ServiceFragment target;

    @UiThread
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Throws with this description in its message if the id is absent from source or the view
        // is not a CommTitle.
        target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_main_service, "field 'ivMainService' and method 'onViewClicked'");
        target.ivMainService = Utils.castView(view, R.id.iv_main_service, "field 'ivMainService'", ImageView.class);
        view2 = view;
        // The listener captures the constructor's target parameter, not the field, so it keeps
        // calling the fragment until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_second_service, "field 'ivSecondService' and method 'onViewClicked'");
        target.ivSecondService = Utils.castView(view, R.id.iv_second_service, "field 'ivSecondService'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    private View view2;
    private View view3;

    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        // A second unbind fails here because the first call already nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.commTitle = null;

        target.ivMainService = null;
        target.ivSecondService = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;

    }
}
