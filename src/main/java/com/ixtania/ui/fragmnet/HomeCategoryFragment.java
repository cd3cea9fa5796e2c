/*
 * Shows the NavigationChild entries from the fragment arguments as a two-column grid, where
 * entries of view type "1" fill one column and every other entry spans both. getLayoutId reads the
 * arguments into fields, and initData copies the entries into items, estimates the total content
 * height and then builds the grid. The host can read the list view and that height back through
 * getRecyclerView and getContentHeight. Taps come back through onClick, which resolves the tapped
 * position and opens either the DZ game screen or a game through startGame, depending on index.
 */
package com.ixtania.ui.fragmnet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.NavDZAdapter;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.NavigationChild;
import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;

public class HomeCategoryFragment extends PageBaseFragment implements View.OnClickListener {
    /**
     * Raw list from the arguments; initData copies it into items, which backs both the adapter and
     * the span lookup.
     */
    private ArrayList<NavigationChild> childData;
    private ArrayList<NavigationChild> items = new ArrayList<>();
    private float sizeHeight;
    private float sizeWidth;
    /**
     * Row height handed to the adapter; computeContentHeight may enlarge it, which is why it runs
     * before setupRecycler.
     */
    private float itemHeight;
    private float allHeight;
    /**
     * Selects the click behavior: 5 opens the DZ game screen, and any other value calls startGame.
     */
    private int index;
    private RecyclerView recyclerView;
    /**
     * Rows times itemHeight as computed in initData; stays 0 until then, or when there are no
     * entries.
     */
    private double contentHeight;

    /**
     * Scrolls back to the first item; does nothing before initData has found the list view.
     */
    @Override
    public void onPageReset() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * childData is filled only by getLayoutId, so that must have run first; with no context or an
     * empty list nothing is built.
     */
    @Override
    protected void initData() {
        if (getContext() == null) {
            return;
        }
        if (CommonUtils.ListNotNull(childData)) {
            recyclerView = (RecyclerView) findView(R.id.rec_content);
            // Cleared before refilling so a repeated initData does not append the entries twice.
            if (items == null) {
                items = new ArrayList<>();
            } else if (items.size() > 0) {
                items.clear();
            }
            items.addAll(childData);
            // Computed before setupRecycler because computeContentHeight can change itemHeight,
            // and the adapter must get the adjusted value.
            contentHeight = computeContentHeight();
            setupRecycler();
        }
    }

    private void setupRecycler() {
        if (recyclerView == null) {
            return;
        }
        if (!CommonUtils.ListNotNull(childData)) {
            return;
        }
        // With change animations off, item change notifications rebind in place without the
        // default cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        recyclerView.setNestedScrollingEnabled(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Out-of-range positions and null entries fall back to a single column.
                if (items != null && items.size() > position) {
                    NavigationChild navigationChild = items.get(position);
                    if (navigationChild != null) {
                        if ("1".equals(navigationChild.getViewType())) {
                            return 1;
                        } else {
                            return 2;
                        }
                    }
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself is the click listener, so taps land in onClick.
        NavDZAdapter adapter = new NavDZAdapter(getContext(), index, itemHeight, items, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public double getContentHeight() {
        return contentHeight;
    }

    /**
     * Counts entries by view type: type "1" entries pair up two per row, type "2" takes one row,
     * type "3" counts as two rows, and other types add nothing. For example, types 1,1,1,2,3 give
     * ceil(3/2) + 1 + 2 = 5 rows, so the height is 5 × itemHeight.
     */
    private double computeContentHeight() {
        int x = 0, y = 0, z = 0;
        if (items.size() > 0) {
            for (int i = 0, size = items.size(); i < size; i++) {
                NavigationChild navigationChild = items.get(i);
                String viewType = navigationChild.getViewType();
                switch (viewType) {
                    case "1":
                        x++;
                        break;
                    case "2":
                        y++;
                        break;
                    case "3":
                        z++;
                        break;
                    default:
                        break;
                }
            }
            double rows = Math.ceil((double) x / 2) + y + z * 2;
            // When exactly two rows would not fill allHeight, each row grows to half of it:
            // itemHeight 100 and allHeight 300 give 200 < 300, so itemHeight becomes 150 and the
            // result is 300.
            if (rows == 2 && (itemHeight * rows) < allHeight) {
                itemHeight = (float) (allHeight / 2);
            }
            return rows * itemHeight;
        } else {
            return 0;
        }
    }

    /**
     * current indexes items. With index 5 the screen opens after a delay read from an integer
     * resource; otherwise startGame runs at once with an empty third argument.
     */
    private void handItemClick(int current) {
        if (5 == index) {
            if (CommonUtils.ListNotNull(items)) {
                NavigationChild navigationChild = items.get(current);
                if (navigationChild != null) {
                    int projectId = navigationChild.getProjectId();
                    String title = navigationChild.getAppNavigationName();
                    IxtaNiaApplicationLike.postDelayed(() -> HomeCategoryFragment.this.startDzGame(navigationChild, title, projectId), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
                }
            }
        } else {
            if (CommonUtils.ListNotNull(items)) {
                NavigationChild navigationChild = items.get(current);
                if (navigationChild != null) {
                    int projectId = navigationChild.getProjectId();
                    String title = navigationChild.getAppNavigationName();
                    startGame(navigationChild.is88(), title, "", String.valueOf(projectId));
                }
            }
        }

    }

    private void startDzGame(NavigationChild navigationChild, String title, int projectId) {
        String child_id = navigationChild.getGameTypeId();
        startClass(R.string.DZGameActivity, IntentUtils.toHashMap("title", title,
                "projectId", String.valueOf(projectId),
                "gameTypeId", child_id));
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // 未登录 点击事件直接返回
        if (!checkLogin()) {
            return;
        }
        // The tapped view's tag must hold the item position as a decimal string, so "3" selects
        // items.get(3); any other tag makes parseInt throw.
        int current = Integer.parseInt((String) view.getTag());
        handItemClick(current);
    }

    @Override
    public int getLayoutId() {
        // The arguments are read here, so childData and the size fields are set only once this has
        // run; without arguments they keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            childData = args.getParcelableArrayList("data");
            sizeHeight = args.getFloat("size_height");
            sizeWidth = args.getFloat("size_width");
            itemHeight = args.getFloat("size_item_heigh");
            allHeight = args.getFloat("size_all_heigh");
            index = args.getInt("index");
        }
        return R.layout.fragment_home_category;
    }

    @Override
    public void lazyLoad() {
    }
}
