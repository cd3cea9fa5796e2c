/*
 * Shows sale offers as a tabbed pager, with one list page for each sale category. A lazy load
 * fetches the categories from GameApi and falls back to a cached copy on error. bindCategories
 * then rebuilds the titles, the child SaleListFragment pages and an id-to-index map, and attaches
 * the pager, the tab navigator and the indicator. onPageChanged asks for a category by its id; if
 * that happens before the map exists, the id waits in pendingPosition. A LevelEvent for the sale
 * tab resets the current page while the fragment is visible to the user.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.adapter.TabNavigatorAdapter;
import com.ixtania.base.IndicatorBinder;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.SaleCategory;
import com.ixtania.eventbus.LevelEvent;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.widgets.CommonNavigator;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.GameApi;

public class SaleFragment extends PageBaseFragment implements View.OnClickListener {

    @BindView(R.id.view_title_p)
    View viewTitleP;
    @BindView(R.id.view_page)
    ViewPagerFixed viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    /**
     * titles and fragments are parallel lists that are filled together, so the tab at index i
     * shows the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<PageBaseFragment> fragments = new ArrayList<>();
    private CommonNavigator navigator;
    /**
     * -1 means that no category has been requested; any other value is a category id held as a
     * number, not a pager index.
     */
    private int pendingPosition = -1;
    // 数据映射关系
    private HashMap<String, Integer> categoryIndexMap = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale;
    }

    //获取所有Category
    private void loadCategories() {
        new GameApi(new JsonNetCallback<List<SaleCategory>>(this,SaleCategory.class) {
            @Override
            public void onError(String code, String err_msg) {
                // When the request fails, any cached categories are shown and the base error
                // handling still runs. With no cache, the loading layout switches to its error
                // view.
                List<SaleCategory> saleCategory = NetWorkCaCheUtils.getSaleCategory();
                if (CommonUtils.ListNotNull(saleCategory)){
                    super.onError(code,err_msg);
                    bindCategories(saleCategory);
                }else {
                    if (mLoadingLayout != null)
                        mLoadingLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<SaleCategory> promotionsTypes) {
                 // The response is cached before binding so that a later failure can fall back to
                 // it; a null response leaves the views as they are.
                 NetWorkCaCheUtils.setSaleCategory(promotionsTypes);
                if (promotionsTypes != null) {
                     bindCategories(promotionsTypes);
                }
            }

        }.setNeedDialog(false))
                .getPendingPromotionTypes();

    }


    /**
     * 把所有的Category绑定进去
     */
    private void bindCategories(List<SaleCategory> list) {
        // The response may arrive after the fragment has been detached, when its child fragment
        // manager and views cannot be used.
        if (!this.isAdded())
            return;
        int realPosition = 0;
        if (CommonUtils.ListNotNull(list)) {
            fragments.clear();
            titles.clear();
            categoryIndexMap.clear();
            // An "All offers" entry with id "0" is inserted at the front of the given list itself,
            // so it always becomes the first tab.
            SaleCategory item = new SaleCategory("0", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.salefragment_AllOffers));
            list.add(0, item);
            for (int i = 0; i < list.size(); i++) {
                SaleCategory saleCategory = list.get(i);
                if (saleCategory == null)
                    continue;
                SaleListFragment fragment = new SaleListFragment();
                titles.add(saleCategory.getTitle());
                Bundle bundle = new Bundle();
                bundle.putString("id", saleCategory.getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
                // Example: categories with ids 5 and 7 give the map {"0":0,"5":1,"7":2}. A null
                // entry is skipped, but its index is still used up.
                categoryIndexMap.put(saleCategory.getId(), i);
            }
            if (pendingPosition >= 0) {
                // Example: a pendingPosition of 7 with the map above selects index 2; an id that
                // is not in the map falls back to the first tab.
                realPosition = categoryIndexMap.get(String.valueOf(pendingPosition)) != null ? categoryIndexMap.get(String.valueOf(pendingPosition)) : 0;
            }
            if (!CommonUtils.ListNotNull(fragments) || !CommonUtils.ListNotNull(titles)) {
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
                return;
            }
            PagerBaseAdapter mPagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragments);
            viewpager.setAdapter(mPagerAdapter);
            // Every page is kept alive, so switching tabs never destroys and recreates the child
            // lists.
            viewpager.setOffscreenPageLimit(fragments.size());
            final Context context = getContext();
            if (context == null) {
                if (mLoadingLayout != null)
                    mLoadingLayout.showError();
                return;
            }
            TabNavigatorAdapter commonNavigatorAdapter = new TabNavigatorAdapter(context, titles, viewpager);
            navigator.setAdapter(commonNavigatorAdapter);

            magicIndicator.setNavigator(navigator);
            IndicatorBinder.bind(magicIndicator, viewpager);
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    // Each selection asks the helper to initialise the data of the newly shown
                    // page.
                    CommonUtils.setInitFragmentData(fragments, i);
                }
            });
            int finalRealPosition = realPosition;
            // Posting delays the first selection until the UI thread's queue reaches it, after the
            // adapter and the indicator above are set up. The local copy is needed because the
            // lambda can only capture an effectively final value.
            viewpager.post(() -> switchToPage(finalRealPosition));
            if (mLoadingLayout != null)
                mLoadingLayout.showContent();
        } else {
            if (mLoadingLayout != null)
                mLoadingLayout.showEmpty();
        }
    }


    // 选中指定页并初始化该页数据
    private void switchToPage(int position) {
        // ViewPager does not fire onPageSelected when the page is already current, as with
        // position 0 on a new adapter, so the page's data is initialised here directly.
        viewpager.setCurrentItem(position, false);
        CommonUtils.setInitFragmentData(fragments, position);
    }


    @Override
    protected void initView() {
        final Context context = getContext();
        if (context != null) {
            // The navigator is created once here and is reused by each later bindCategories call.
            navigator = new CommonNavigator(context);
            navigator.setNeedSetTitleWidth(false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitleP.getLayoutParams();
            // The spacer view gets the height of the status bar, so the title content sits below
            // it.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(context);
            viewTitleP.setLayoutParams(layoutParams);
        }
        if (mLoadingLayout != null) {
            // The loading view is offset by the title height. This fragment is the retry listener,
            // so a retry tap lands in onClick.
            mLoadingLayout.setLoadingViewMarginTop((int) IxtaNiaApplicationLike.getMyDimension(R.dimen.title_height));
            mLoadingLayout.showLoading();
            mLoadingLayout.setRetryListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null)
            mLoadingLayout.showLoading();
        // A retry reloads the categories, which rebuilds every page.
        loadCategories();
    }

    @Override
    public void lazyLoad() {
        loadCategories();
    }


    //跳到对应的分类页，分类未加载时先记下位置
    @Override
    public void onPageChanged(int position) {
        // Until the first successful bind the map is empty, so the requested id is kept for
        // bindCategories to apply.
        if (!CommonUtils.MapNotNull(categoryIndexMap)) {
            pendingPosition = position;
            return;
        }
        // The position is looked up as a category id; an unknown id leaves the current page
        // unchanged.
        Integer realPosition = categoryIndexMap.get(String.valueOf(position));
        if (realPosition != null) {
            viewpager.setCurrentItem(realPosition, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LevelEvent event) {
        if (event != null) {
            //底部选中的为商城
            if (event.level == MainActivity.TAB_SALE) {
                //商城当用户可见时更新数据
                if (userVisible) {
                    if (CommonUtils.ListNotNull(fragments)) {
                        if (viewpager != null) {
                            // Only the page that is currently shown gets reset.
                            PageBaseFragment pageBaseFragment = fragments.get(viewpager.getCurrentItem());
                            if (pageBaseFragment != null) {
                                pageBaseFragment.onPageReset();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showTitleLoading() {
        // The title shows a loading state with the localised discount text, and hideTitleLoading
        // restores it with the same text.
        String title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mainactivity_Discount);
        startTitleLoading(title);
    }

    @Override
    public void hideTitleLoading() {
        String title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mainactivity_Discount);
        stopTitleLoading(title);
    }
}
