/*
 * Shows the offers of one sale category as a paged list with pull-to-refresh and load-more. The
 * category id comes from the fragment arguments. loadData requests pages of ten from GameApi and
 * either appends them to rows or, on a refresh, replaces rows with them; onAfter then ends the
 * running animation. The first page is cached for each category. That cache is used when a request
 * fails while the list is still empty.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.SaleListAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.SaleCategoryList;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;

public class SaleListFragment extends PageBaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;


    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    private SaleListAdapter adapter;
    private List<SaleCategoryList.RowsBean> rows = new ArrayList<>();
    private String categoryId;
    /**
     * One-based number of the next page to request; a refresh resets it to 1.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void initView() {
        // SaleFragment passes the category id under the key "id".
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getString("id");
        }
        final Context context = getContext();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SaleListAdapter(context, rows);
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(this);

        mLoadingLayout.setEmptyImage(R.drawable.sale_no_data);
        mLoadingLayout.setEmptyText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.no_sale_data));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void lazyLoad() {
        loadData(true);
    }

    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        new GameApi(new JsonNetCallback<SaleCategoryList>(this,SaleCategoryList.class) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshLoad(isRefresh);
            }

            @Override
            public void onError(String code, String err_msg) {
                // Cached data is used only when nothing is shown yet. If rows are already on
                // screen, an error leaves the existing list in place.
                if (!CommonUtils.ListNotNull(rows)) {
                    SaleCategoryList saleCategoryList = NetWorkCaCheUtils.getSaleCategoryList(categoryId);
                    if (saleCategoryList != null&&CommonUtils.ListNotNull(saleCategoryList.getRows())) {
                        applyData(isRefresh, saleCategoryList);
                        super.onError(code, err_msg);
                        // pageNo moves past the page that the cache stands in for, so the next
                        // load-more asks for the page after it.
                        pageNo++;
                    } else {
                        if (mLoadingLayout != null) {
                            refreshLayout.setDataContent(false);
                            refreshLayout.setBackgroundColor(IxtaNiaApplicationLike.getMyColor(R.color.activity_bg));
                            mLoadingLayout.showError();
                        }
                    }
                } else {
                    super.onError(code, err_msg);
                }

            }

            @Override
            public void onSuccess(SaleCategoryList saleCategoryList) {
                applyData(isRefresh, saleCategoryList);
                // Only the first page is cached, and this is the copy that onError falls back to.
                if (pageNo==1){
                    NetWorkCaCheUtils.setSaleCategoryList(saleCategoryList,categoryId);
                }
                pageNo++;
            }

        }.setNeedDialog(false))
                .pendingPromotions(categoryId, "10", String.valueOf(pageNo));
    }

    /**
     * 获取数据后刷新UI
     */
    private void applyData(boolean isRefresh, SaleCategoryList listBeanListDTO) {
        if (isRefresh) {
            rows.clear();
        }
        if (listBeanListDTO != null && CommonUtils.ListNotNull(listBeanListDTO.getRows())) {
            rows.addAll(listBeanListDTO.getRows());
            // Example: with a total of 25, two pages give 20 rows and more can still load. A third
            // page gives 30 rows, which reaches the total and marks the footer as having no more
            // data.
            refreshLayout.setFooterNoMoreData(rows.size() >= listBeanListDTO.getTotal());
        } else {
            // An empty or missing page is treated as the end of the list.
            refreshLayout.setFooterNoMoreData(true);
        }
        if (adapter != null) {
            adapter.changeDataUi(rows);
        }
        updateEmptyState();
    }

    /**
     * 刷新列表数据为空时的显示样式
     */
    private void updateEmptyState() {
        // When there are rows, the list shows on the sale background; otherwise the empty image
        // and text set in initView appear.
        if (CommonUtils.ListNotNull(rows)) {
            refreshLayout.setDataContent(true);
            refreshLayout.setBackgroundColor(IxtaNiaApplicationLike.getMyColor(R.color.sale_main_bg));
            mLoadingLayout.showContent();
        } else {
            refreshLayout.setDataContent(false);
            refreshLayout.setBackgroundColor(IxtaNiaApplicationLike.getMyColor(R.color.activity_bg));
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * 切换时重置
     */
    @Override
    public void onPageReset() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            // autoRefresh triggers the refresh listener, which reloads from page 1.
            refreshLayout.autoRefresh();
        }
    }

    // 下拉刷新
    private void onRefresh(RefreshLayout refresh) {
        loadData(true);
    }

    // 上拉加载
    private void onLoadMore(RefreshLayout load) {
        loadData(false);
    }


    // 结束下拉刷新或者上拉加载动画
    private void finishRefreshLoad(boolean pullRefresh) {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            if (pullRefresh) {
                refreshLayout.finishRefresh();
                // After a refresh, the no-more-data flag that applyData set is applied to the
                // footer, or the footer is reset so that load-more works again.
                if (refreshLayout.isFooterNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                // finishLoadMore waits 300 ms, reports success, and passes on whether the last
                // page has been reached.
                refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            refreshLayout.setBackgroundColor(IxtaNiaApplicationLike.getMyColor(R.color.activity_bg));
            mLoadingLayout.showLoading();
        }
        // A retry starts again from page 1 through lazyLoad.
        lazyLoad();
    }
}
