/*
 * Wires the @BindView fields and the @OnClick handler of BetHistoryActivity to views in the
 * inflated layout, and clears them again on unbind. The constructor looks up each view by id under
 * a root view and fails if a required view is missing. It then attaches a debouncing click
 * listener to sl_list_type that forwards to onViewClicked. unbind sets every bound field to null
 * and detaches that listener, and it may be called only once.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.WorldCupFloatView;

public class BetHistoryActivity_ViewBinding   implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private BetHistoryActivity target;

    /**
     * Kept so that unbind can remove the click listener this class installed.
     */
    private View clickView;

    @UiThread
    public BetHistoryActivity_ViewBinding(BetHistoryActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BetHistoryActivity_ViewBinding(final BetHistoryActivity target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field, which ButterKnife uses in the error
        // it throws when the id is missing or the view has the wrong type.
        target.tvListType = Utils.findRequiredViewAsType(source, R.id.tv_list_type, "field 'tvListType'", TextView.class);
        target.llTotalContent = Utils.findRequiredViewAsType(source, R.id.ll_total_content, "field 'llTotalContent'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_popup_line, "field 'viewLine'");
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvBettingValid = Utils.findRequiredViewAsType(source, R.id.tv_betting_valid, "field 'tvBettingValid'", TextView.class);
        target.tvWinOrLose = Utils.findRequiredViewAsType(source, R.id.tv_win_or_lose, "field 'tvWinOrLose'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecycleView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sl_list_type, "method 'onViewClicked'");
        clickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // status popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BetHistoryActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvListType = null;
        target.llTotalContent = null;
        target.viewLine = null;
        target.tvOrderNum = null;
        target.tvBettingValid = null;
        target.tvWinOrLose = null;
        target.recyclerView = null;
        target.mLoadingLayout = null;
        target.refreshLayout = null;
        target.worldCupFloatView = null;

        // Detaching the listener drops the anonymous listener's reference back to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
