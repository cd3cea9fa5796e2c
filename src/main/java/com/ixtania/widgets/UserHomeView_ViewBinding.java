/*
 * Binds UserHomeView to its layout. The constructor looks up each required view by id, assigns six
 * of them to the target's fields, and gives six clickable views a DebouncingOnClickListener that
 * forwards to onViewClicked. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind works only once: it nulls the target's fields, clears every listener
 * and drops its own references.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;

public class UserHomeView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once null, it marks the binding as cleared.
     */
    private UserHomeView target;

    /**
     * These views are kept only so unbind can remove their listeners; ll_user_cun, ll_user_qu,
     * ll_user_zhuan and ll_user_vip have no matching field on the target.
     */
    private View llNoLoginView;
    private View rlLoginView;
    private View llUserCunView;
    private View llUserQuView;
    private View llUserZhuanView;
    private View llUserVipView;

    /**
     * Uses the target view itself as the root when searching for the child ids.
     */
    @UiThread
    public UserHomeView_ViewBinding(UserHomeView target) {
        this(target, target);
    }

    @UiThread
    public UserHomeView_ViewBinding(final UserHomeView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the message names
        // the field and method. A layout that drops a bound id therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'onViewClicked'");
        // This view both fills a field and takes clicks, so it is looked up once and then cast,
        // unlike the plain findRequiredViewAsType lookups.
        target.llNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
        llNoLoginView = view;
        // Each listener passes the clicked view to onViewClicked, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
        target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", LinearLayout.class);
        rlLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'ivVipLevel'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_cun, "method 'onViewClicked'");
        llUserCunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_qu, "method 'onViewClicked'");
        llUserQuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_zhuan, "method 'onViewClicked'");
        llUserZhuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_vip, "method 'onViewClicked'");
        llUserVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeView target = this.target;
        // A second unbind throws instead of running the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoLogin = null;
        target.tvUserName = null;
        target.tvRmb = null;
        target.tvMoney = null;
        target.rlLogin = null;
        target.ivVipLevel = null;

        // Removing each listener stops the views from holding the target through the anonymous
        // listener classes, which capture it.
        llNoLoginView.setOnClickListener(null);
        llNoLoginView = null;
        rlLoginView.setOnClickListener(null);
        rlLoginView = null;
        llUserCunView.setOnClickListener(null);
        llUserCunView = null;
        llUserQuView.setOnClickListener(null);
        llUserQuView = null;
        llUserZhuanView.setOnClickListener(null);
        llUserZhuanView = null;
        llUserVipView.setOnClickListener(null);
        llUserVipView = null;
    }
}
