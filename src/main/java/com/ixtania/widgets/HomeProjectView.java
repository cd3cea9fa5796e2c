/*
 * Shows one horizontally swiped page per navigation entry, paired with a HomeCategoryView selector
 * that follows the pager in both directions. afterViews derives a width and heights from the
 * screen size minus fixed dimension resources and registers the page callback. setData copies
 * those sizes into every page's arguments, so afterViews must run first. Selecting a page resets
 * it, moves the selector and, for a HomeCategoryFragment, reports its list and heights to the
 * scroll listener. A tap on the selector comes back through onCallBack and changes the page.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter2;
import com.ixtania.base.ActivityBase;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.NavigationChild;
import com.ixtania.bean.NavigationList;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.interfaces.ScrollListener;
import com.ixtania.ui.fragmnet.HomeCategoryFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.HomePJImageUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeProjectView extends ViewBase implements ResultCallback<Integer> {

    public interface INDEX {
        int TY = 0;
        int ZR = 1;
        int QP = 2;

        int CP = 3;

        int DJ = 4;
        int DZ = 5;

    }

    /**
     * Pages in adapter order; setData clears and refills it, and the page callback looks pages up
     * by position in it.
     */
    private List<PageBaseFragment> mDataList = new ArrayList<>();

    @BindView(R.id.viewPager_list)
    ViewPager2 viewpager;

    @BindView(R.id.homeCategoryView)
    HomeCategoryView homeCategoryView;

    private PagerBaseAdapter2 pagerBaseAdapter;
    /**
     * The four sizes are copied into every page's Bundle, and they stay zero until afterViews
     * computes them.
     */
    private float sizeHeight;
    private float sizeWidth;
    private float itemHeight;
    private float sizeRecHeight;

    private ScrollListener ontouchgameselectedlistener;

    public HomeProjectView(Context context) {
        super(context);
    }

    public HomeProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeProjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_home_project;
    }

    @Override
    public void afterViews(View view) {
        HomePJImageUtils.init();
        // Page width is the screen width less the start and end margins of the project area.
        sizeWidth = UIUtils.getScreenWidth(IxtaNiaApplicationLike.getContext()) - CommonUtils.getTotalDimen(R.dimen.home_project_start, R.dimen.home_project_end);
        float screenHeight = UIUtils.getScreenHeight3(getActivity());
        // Page height removes the banner, the user area and its shadow, the tab bar and the top
        // margin from the screen height.
        sizeHeight = screenHeight
                - CommonUtils.getTotalDimen(R.dimen.home_fragment_banner,
                R.dimen.home_fragment_user
                , R.dimen.home_fragment_user_shadow
                , R.dimen.main_home_tab
                , R.dimen.home_project_top);
        itemHeight = CommonUtils.getTotalDimen(R.dimen.home_rec_item_height);
        // The list height also subtracts the broadcast strip, the category header and the status
        // bar; a 2000 px screen with 900 px of these dimensions and a 60 px status bar leaves 1040
        // px.
        sizeRecHeight = screenHeight
                - CommonUtils.getTotalDimen(R.dimen.home_fragment_banner,
                R.dimen.home_fragment_broadcast,
                R.dimen.home_fragment_user
                , R.dimen.home_rec_Category_height
                , R.dimen.main_home_tab
                , R.dimen.home_fragment_user_shadow
                , R.dimen.home_project_top)
                - StatusBarUtil.getStatusBarHeight(getContext());

        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (homeCategoryView != null)
                    homeCategoryView.setIndex(position, false);

                if (CommonUtils.ListNotNull(mDataList)) {
                    // Relies on page positions matching mDataList order. setData rebuilds the
                    // list in that order.
                    PageBaseFragment fragment = mDataList.get(position);
                    if (fragment != null) {
                        // Runs on every selection, including a return to a page already seen.
                        fragment.onPageReset();
                        if (ontouchgameselectedlistener != null && fragment instanceof HomeCategoryFragment) {
                            HomeCategoryFragment homeCategoryFragment = (HomeCategoryFragment) fragment;
                            RecyclerView recyclerView = homeCategoryFragment.getRecyclerView();
                            double contentHeight = homeCategoryFragment.getContentHeight();
                            // The visible height passed on is sizeRecHeight, not the page's own
                            // measured height.
                            ontouchgameselectedlistener.onScrollChanged(recyclerView, sizeRecHeight, contentHeight);
                        }
                    }
                }
            }
        });
    }

    /**
     * Null or empty data, or a missing selector, leaves the pages as they were. A null entry is
     * skipped, so after a skip the "index" argument, which is the data position, runs ahead of the
     * page position.
     */
    public void setData(List<NavigationList> data) {
        if (CommonUtils.ListNotNull(data)) {
            if (homeCategoryView != null) {
                homeCategoryView.setSize(sizeWidth, sizeHeight);
                homeCategoryView.setListener(this);
                homeCategoryView.setData(data);

                ActivityBase activity = (ActivityBase) getActivity();
                mDataList.clear();
                for (int i = 0; i < data.size(); i++) {
                    NavigationList navigationList = data.get(i);
                    if (navigationList != null) {

                        Fragment fragment = new HomeCategoryFragment();
                        Bundle bundle = new Bundle();
                        List<NavigationChild> children = navigationList.getChildren();
                        // For the first entry, the project id of each child with a non-empty game
                        // type id is saved as a string through SPUtil; with no children the saved
                        // value is left unchanged.
                        if (i == 0) { //体育
                            if (CommonUtils.ListNotNull(children)) {
                                List<String> yy_pj_id = new ArrayList<>();
                                for (NavigationChild child : children) {
                                    if (child != null)
                                        if (CommonUtils.StringNotNull(child.getGameTypeId()))
                                            yy_pj_id.add(String.valueOf(child.getProjectId()));
                                }
                                SPUtil.setYy_pj_id(yy_pj_id);
                            }
                        }
                        // The second entry's children list is edited in place: children with
                        // project id 41 are dropped and those with 60 get view type "2". For ids
                        // [41, 41, 60] the loop removes at slot 0 twice and leaves [60] marked
                        // "2".
                        if (1 == i) {
                            if (CommonUtils.ListNotNull(children)) {
                                for (int i1 = 0; i1 < children.size(); i1++) {
                                    if (children.get(i1).getProjectId() == 41) {
                                        children.remove(children.get(i1));
                                        // the next item has moved into this slot, check it again
                                        i1--;
                                        continue;
                                    }
                                    if (children.get(i1).getProjectId() == 60) {
                                        children.get(i1).setViewType("2");
                                    }
                                }
                            }
                        }
                        // The cast needs children to be an ArrayList at runtime or it throws
                        // ClassCastException; a null list passes the cast as null.
                        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) children);
                        bundle.putFloat("size_height", sizeHeight);
                        bundle.putFloat("size_width", sizeWidth);
                        bundle.putFloat("size_item_heigh", itemHeight);
                        bundle.putFloat("size_all_heigh", sizeRecHeight);

                        bundle.putInt("index", i);
                        fragment.setArguments(bundle);
                        ((List) mDataList).add(fragment);
                    }
                }

                // An adapter keeps the fragments it made by position, so later calls set a new
                // one for the new fragments. The offscreen limit stays at the first page count.
                if (pagerBaseAdapter == null) {
                    // Orientation and offscreen limit are set only on the first call that has
                    // data.
                    viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                    viewpager.setOffscreenPageLimit(mDataList.size());//预加载数量
                }
                pagerBaseAdapter = new PagerBaseAdapter2(activity, mDataList);
                viewpager.setAdapter(pagerBaseAdapter);
            }
        }
    }

    /**
     * Jumps without animation; the position is not checked against the page count here.
     */
    public void setPositions(int data) {
        if (viewpager != null) {
            viewpager.setCurrentItem(data, false);
        }
    }

    @Override
    public void onCallBack(@Nullable Integer integer) {//点击标题选择界面
        if (viewpager != null && CommonUtils.ListNotNull(mDataList)) {
            if (integer != null && integer < mDataList.size()) {
                viewpager.setCurrentItem(integer);
            }
        }
    }

    /**
     * Keeps a single listener, and a later call replaces the earlier one.
     */
    public void addOnTouchSelectedListener(ScrollListener ontouchgameselectedlistener) {
        this.ontouchgameselectedlistener = ontouchgameselectedlistener;
    }
}
