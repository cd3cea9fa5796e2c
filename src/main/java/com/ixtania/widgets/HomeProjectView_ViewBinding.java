/*
 * Binds the two child views a HomeProjectView reads. Each view is looked up by id in the source
 * view, and the lookup fails if the view is missing or of the wrong type. The one-argument
 * constructor searches the target itself. unbind clears both fields and can run once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.ixtania.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class HomeProjectView_ViewBinding implements Unbinder {
    private HomeProjectView target;

    @UiThread
    public HomeProjectView_ViewBinding(HomeProjectView target) {
        this(target, target);
    }

    @UiThread
    public HomeProjectView_ViewBinding(HomeProjectView target, View source) {
        this.target = target;

        target.homeCategoryView = Utils.findRequiredViewAsType(source, R.id.homeCategoryView, "field 'homeCategoryView'", HomeCategoryView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager_list, "field 'viewpager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeProjectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeCategoryView = null;
        target.viewpager = null;
    }
}
