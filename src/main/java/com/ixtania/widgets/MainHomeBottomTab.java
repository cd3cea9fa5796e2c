/*
 * Builds a row of equally wide tabs, one for each title in TITLES, and keeps it in step with a
 * ViewPager. A click on a different tab only moves the pager. The pager's page-selected callback
 * then calls updateSelected, which recolors the title and icon of every tab, so once bound the
 * pager alone decides the selection. A click on the tab that is already selected goes to the
 * reselect listener instead.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部 tab 栏：首页、优惠、游戏、客服、我的，顺序与 MainActivity.TAB_* 一致。
 * 点 tab 切换 ViewPager，ViewPager 翻页时更新选中状态；showNewMessage 在 tab 上显示未读数。
 */
public class MainHomeBottomTab extends LinearLayout {

    /** 点了已选中的 tab */
    public interface OnTabReselectedListener {
        void onTabReselected(int index);
    }

    private static final int[] TITLES = {R.string.main_tab_home, R.string.main_tab_sale,
            R.string.main_tab_game, R.string.main_tab_service, R.string.main_tab_mine};

    private final List<View> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabReselectedListener reselectedListener;
    /**
     * Index of the highlighted tab; it is -1 only until the constructor's updateSelected(0) runs.
     */
    private int selectedIndex = -1;

    public MainHomeBottomTab(Context context) {
        this(context, null);
    }

    public MainHomeBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.main_tab_bg);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < TITLES.length; i++) {
            View tab = inflater.inflate(R.layout.item_main_home_bottom_tab, this, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(TITLES[i]);
            final int index = i;
            tab.setOnClickListener(v -> onTabClicked(index));
            // A width of 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        updateSelected(0);
    }

    /**
     * 绑定 ViewPager（此时可以还没有 adapter）。listener 可为 null
     */
    public void bindData(ViewPager viewPager, OnTabReselectedListener listener) {
        this.viewPager = viewPager;
        this.reselectedListener = listener;
        if (viewPager == null) {
            return;
        }
        // Later page changes arrive through this listener. The current item is applied right away
        // so the bar also matches a pager that is not on page 0.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelected(position);
            }
        });
        updateSelected(viewPager.getCurrentItem());
    }

    /**
     * 在第 index 个 tab 上显示未读数，number 不大于 0 时隐藏
     */
    public void showNewMessage(int index, int number) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        TextView badge = tabs.get(index).findViewById(R.id.tv_tab_badge);
        if (number > 0) {
            // Counts above 99 show as "99+", so 150 gives "99+" and 7 gives "7". Zero or a
            // negative count hides the badge.
            badge.setText(number > 99 ? "99+" : String.valueOf(number));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    private void onTabClicked(int index) {
        if (index == selectedIndex) {
            if (reselectedListener != null) {
                reselectedListener.onTabReselected(index);
            }
            return;
        }
        // Clicks before an adapter is set, or on a tab beyond the adapter's page count, do
        // nothing. Smooth scrolling is off so the page switches at once.
        if (viewPager != null && viewPager.getAdapter() != null
                && index < viewPager.getAdapter().getCount()) {
            // 选中状态由翻页回调更新
            viewPager.setCurrentItem(index, false);
        }
    }

    private void updateSelected(int index) {
        // Out-of-range indexes, such as a pager page with no matching tab, leave the current
        // highlight unchanged.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        int selectedColor = getResources().getColor(R.color.main_tab_text_selected);
        int normalColor = getResources().getColor(R.color.main_tab_text_normal);
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            int color = selected ? selectedColor : normalColor;
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setTextColor(color);
            ((ImageView) tab.findViewById(R.id.iv_tab_icon)).setColorFilter(color);
        }
    }
}
