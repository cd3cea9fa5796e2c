/*
 * Binds MoreGamesActivity's four view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root. Every
 * lookup is required, so a missing id fails during binding rather than later.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;

public class MoreGamesActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, when null becomes the marker that the binding has been
     * cleared.
     */
    private MoreGamesActivity target;

    @UiThread
    public MoreGamesActivity_ViewBinding(MoreGamesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreGamesActivity_ViewBinding(MoreGamesActivity target, View source) {
        this.target = target;

        target.vFakeStatusbar = Utils.findRequiredView(source, R.id.v_fake_statusbar, "field 'vFakeStatusbar'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.abRecycler = Utils.findRequiredViewAsType(source, R.id.gm_recycler, "field 'abRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreGamesActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets the activity's null checks, such as the one in
        // showLoadError, detect a screen that has been torn down.
        target.vFakeStatusbar = null;
        target.ivBack = null;
        target.mLoadingLayout = null;
        target.abRecycler = null;
    }
}
