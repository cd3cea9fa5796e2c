/*
 * Connects YYSportActivity's fields to views found under a root view and routes six clickable
 * views to its single onViewClicked(View) handler. Each id is looked up with Butter Knife's
 * required-view helpers, which throw when an id is missing or the view has the wrong type, so the
 * layout must contain every one of them. The clickable views are also kept in this object so
 * unbind can detach their listeners. unbind then nulls every bound field and may run only once.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyReboundHorScrollView;
import com.ixtania.widgets.SelectTypeView;
import com.ixtania.widgets.SportSortTimeView;
import com.ixtania.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YYSportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
     */
    private YYSportActivity target;

    /**
     * Click targets held only so unbind can remove their listeners; for iv_back, iv_change_money
     * and iv_bet_order the activity has no field at all.
     */
    private View viewCalendarContent;
    private View viewAllFold;
    private View viewSportFilter;
    private View viewBack;
    private View viewChangeMoney;
    private View viewBetOrder;

    @UiThread
    public YYSportActivity_ViewBinding(YYSportActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YYSportActivity_ViewBinding(final YYSportActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", BoldTextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewpager'", ViewPagerFixed.class);
        target.stvView = Utils.findRequiredViewAsType(source, R.id.stv_view, "field 'stvView'", SelectTypeView.class);
        target.sstvView = Utils.findRequiredViewAsType(source, R.id.sstv_view, "field 'sstvView'", SportSortTimeView.class);
        // One lookup serves both the field and the click target, and the description names both so
        // a missing id reports which binding needed it.
        View view = Utils.findRequiredView(source, R.id.ll_calendar_content, "field 'llCalendarContent' and method 'onViewClicked'");
        target.llCalendarContent = Utils.castView(view, R.id.ll_calendar_content, "field 'llCalendarContent'", LinearLayout.class);
        viewCalendarContent = view;
        // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables
        // itself, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_fold, "field 'tvAllFold' and method 'onViewClicked'");
        target.tvAllFold = Utils.castView(view, R.id.tv_all_fold, "field 'tvAllFold'", TextView.class);
        viewAllFold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no type check, so any view type under this id is accepted.
        target.viewAt = Utils.findRequiredView(source, R.id.view_at, "field 'viewAt'");
        target.ivMatchShadow = Utils.findRequiredViewAsType(source, R.id.iv_match_shadow, "field 'ivMatchShadow'", ImageView.class);
        target.llFilterContent = Utils.findRequiredViewAsType(source, R.id.ll_filter_content, "field 'llFilterContent'", LinearLayout.class);
        target.llFilterSort = Utils.findRequiredViewAsType(source, R.id.ll_filter_sort, "field 'llFilterSort'", LinearLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_sport_filter, "field 'ivSportFilter' and method 'onViewClicked'");
        target.ivSportFilter = Utils.castView(view, R.id.iv_sport_filter, "field 'ivSportFilter'", ImageView.class);
        viewSportFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yySaleParent = Utils.findRequiredViewAsType(source, R.id.yy_sale_parent, "field 'yySaleParent'", MyReboundHorScrollView.class);
        target.yyRcHorizontalSale = Utils.findRequiredViewAsType(source, R.id.yy_rc_horizontal_sale, "field 'yyRcHorizontalSale'", RecyclerView.class);
        // Lookup used only for the click; the activity keeps no reference to this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_money, "method 'onViewClicked'");
        viewChangeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bet_order, "method 'onViewClicked'");
        viewBetOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YYSportActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.magicIndicator = null;
        target.viewpager = null;
        target.stvView = null;
        target.sstvView = null;
        target.llCalendarContent = null;
        target.tvAllFold = null;
        target.viewAt = null;
        target.ivMatchShadow = null;
        target.llFilterContent = null;
        target.llFilterSort = null;
        target.mLoadingLayout = null;
        target.ivSportFilter = null;
        target.yySaleParent = null;
        target.yyRcHorizontalSale = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer keep it reachable.
        viewCalendarContent.setOnClickListener(null);
        viewCalendarContent = null;
        viewAllFold.setOnClickListener(null);
        viewAllFold = null;
        viewSportFilter.setOnClickListener(null);
        viewSportFilter = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewChangeMoney.setOnClickListener(null);
        viewChangeMoney = null;
        viewBetOrder.setOnClickListener(null);
        viewBetOrder = null;
    }
}
