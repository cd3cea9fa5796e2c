/*
 * Shows a two-column grid of games, fetched page by page through GameApi, with pull-to-refresh,
 * load-more and a loading, empty and error overlay. Each request goes through loadData. On success
 * its callback merges rows into the rows list (clearing it on refresh), advances page and sets the
 * footer's no-more-data flag from the server total, and on finishing it calls finishRefreshing to
 * close the gesture that started the request. The adapter gets the same rows list and reports taps
 * back here: a game tap starts the game, and a favourite tap sends the toggled state to the
 * server. A successful toggle is posted on EventBus and applied to the list by collectGame.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.DZGameAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.DZGameData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.GameApi;

public class DZGameFragment extends PageBaseFragment implements View.OnClickListener, DZGameAdapter.OnGameActionListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    private DZGameAdapter adapter;

    private String title;
    private String projectId;
    private String gameTypeId;
    private int index; //==3 收藏列表
    /**
     * List handed to the adapter at construction and again through changeDataUi; a refresh clears
     * it in place instead of replacing it.
     */
    private List<DZGameData.RowsBean> rows = new ArrayList<>();
    /**
     * Next page number to request: reset to 1 by a refresh and raised by one after each successful
     * response, so after the first page arrives it holds 2.
     */
    private int page = 1;

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            projectId = args.getString("projectId");
            gameTypeId = args.getString("gameTypeId");
            index = args.getInt("index");
        }

        Context context = getContext();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new DZGameAdapter(context, rows, this);
        recyclerView.setAdapter(adapter);

        // The fragment is its own retry listener, so tapping retry on the error view arrives in
        // onClick.
        mLoadingLayout.setRetryListener(this);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

    }

    /**
     * Retry from the error view: shows the spinner, then reloads from page 1 through lazyLoad.
     */
    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        lazyLoad();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void lazyLoad() {
        loadData(true);
    }


    /**
     * The page string is read when the request is built, so a refresh sends 1 and a load-more
     * sends the value left by the last success; for example, index 2 on page 3 calls listGames("",
     * gameTypeId, "0", "1", "3", false), and only index 3 sets the last argument to true.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        new GameApi(new JsonNetCallback<DZGameData>(this, DZGameData.class) {
            @Override
            public void onSuccess(DZGameData bean) {
                handleData(refresh, bean);
                // Only success advances page, so a failed load-more asks for the same page again
                // next time.
                page++;
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Closes the refresh or the load-more indicator, depending on which kind of load
                // this request was.
                finishRefreshing(refresh);
            }

            @Override
            public void onError(String msg, String returnCode) {
                // With nothing on screen the failure becomes the full-page error view with retry;
                // once rows exist, the base callback handles it and the list stays visible.
                if (!CommonUtils.ListNotNull(rows)) {
                    if (mLoadingLayout != null) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                } else {
                    super.onError(msg, returnCode);
                }
            }

        }.setNeedDialog(false)).listGames("", gameTypeId, index == 1 ? "1" : "0", index == 2 ? "1" : "0", String.valueOf(page), index == 3);
    }


    /**
     * After a refresh the footer's no-more-data state is re-applied from the flag set in
     * handleData, or reset when the flag is clear; after a load-more the footer closes with a 300
     * ms delay and marks no more data when the flag is set.
     */
    private void finishRefreshing(boolean refresh) {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            if (refresh) {
                refreshLayout.finishRefresh();
                if (refreshLayout.isFooterNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }


    /**
     * Example: with a total of 25 and 10 rows per page, pages 1 and 2 leave 20 rows and 20 >= 25
     * is false; page 3 brings the count to 25 and sets no more data. A null response or an empty
     * page also sets no more data.
     */
    private void handleData(boolean refresh, DZGameData data) {
        if (refresh) {
            rows.clear();
        }
        if (data != null && CommonUtils.ListNotNull(data.getRows())) {
            List<DZGameData.RowsBean> list = data.getRows();
            rows.addAll(list);
            refreshLayout.setFooterNoMoreData(rows.size() >= data.getTotal());
        } else {
            refreshLayout.setFooterNoMoreData(true);
        }

        if (adapter != null) {
            adapter.changeDataUi(rows);
        }

        updateLoadingState();
    }


    /**
     * Chooses content or empty from whether rows holds any item and tells the refresh layout the
     * same, so after a refresh that returns nothing the empty view shows.
     */
    private void updateLoadingState() {
        if (CommonUtils.ListNotNull(rows)) {
            refreshLayout.setDataContent(true);
            mLoadingLayout.showContent();
        } else {
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dz_list_layout;
    }


    /**
     * Drops rapid repeat taps, then starts the tapped game with onlyView false, the fragment's
     * title and project id, and the row's id and game type.
     */
    @Override
    public void onGameClick(DZGameData.RowsBean bean) {
        if (CommonUtils.isFastClick()) return;

        String gameId = bean.getId();
        boolean onlyView = false;

        startGame(onlyView, title, gameId, projectId, bean.getGameTypeId());
    }

    /**
     * Runs on the main thread for every RowsBean posted on EventBus, including those posted by
     * setCollect in this or any other instance; exceptions are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectGame(DZGameData.RowsBean dataBean) {
        try {
            if (null == dataBean) {
                return;
            }
            if (CommonUtils.StringNotNull(dataBean.getId())) {
                String id = dataBean.getId();
                int currentState = dataBean.getIsCollect();
                // In the list with index 3: nothing happens while needLoad is set; a game with
                // isCollect 1 reloads the whole list; any other state removes the first row with
                // that id and reloads if the list is now empty.
                if (index == 3) {
                    if (needLoad) {
                        return;
                    }

                    //收藏后，重新加载收藏列表
                    if (currentState == 1) {
                        lazyLoad();
                        return;
                    }

                    if (!CommonUtils.ListNotNull(rows)) {
                        return;
                    }

                    boolean findItem = false;
                    Iterator<DZGameData.RowsBean> iterator = rows.iterator();
                    while (iterator.hasNext()) {
                        DZGameData.RowsBean item = iterator.next();
                        if (null != item && id.equals(item.getId())) {
                            iterator.remove();
                            findItem = true;
                            break;
                        }
                    }
                    if (findItem) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        if (!CommonUtils.ListNotNull(rows)) {
                            lazyLoad();
                        }
                    }
                } else {
                    // Other lists copy the new isCollect value onto the first row with the same id
                    // and redraw; a game not in the list changes nothing.
                    if (CommonUtils.ListNotNull(rows)) {
                        for (DZGameData.RowsBean bean : rows) {
                            if (null != bean && id.equals(bean.getId())) {
                                bean.setIsCollect(currentState);
                                break;
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the new state to the server; only on success is rowsBean changed and posted, so the
     * grid updates through collectGame. An error with return code 41414 goes to the base callback,
     * and any other error shows a localized failure toast for adding or removing the favourite.
     */
    private void setCollect(DZGameData.RowsBean rowsBean, final int collectState) {
        new GameApi(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object obj) {
                rowsBean.setIsCollect(collectState);
                EventBusUtil.post(rowsBean);

                DZGameFragment.this.showToast(collectState == 1 ? IxtaNiaApplicationLike.getLanguageString(DZGameFragment.this.getContext(), R.string.dzgamefragment_CollectionSuccess) : IxtaNiaApplicationLike.getLanguageString(DZGameFragment.this.getContext(), R.string.dzgamefragment_UnfavoriteSuccess));
            }

            @Override
            public void onError(String msg, String returnCode) {
                if ("41414".equals(returnCode)) {
                    super.onError(msg, returnCode);
                } else {
                    DZGameFragment.this.showToast(collectState == 1 ? IxtaNiaApplicationLike.getLanguageString(DZGameFragment.this.getContext(), R.string.dzgamefragment_CollectionFailed) : IxtaNiaApplicationLike.getLanguageString(DZGameFragment.this.getContext(), R.string.dzgamefragment_FailedUnfavorite));
                }
            }

        }).addGameCollect(rowsBean.getId(), String.valueOf(collectState));

    }

    /**
     * A current state of 1 sends 0, and any other value sends 1; pos must be a valid index into
     * rows, or rows.get throws.
     */
    @Override
    public void onCollectClick(int pos, int currentState) {
        if (CommonUtils.isFastClick()) return;
        if (!CommonUtils.ListNotNull(rows)) {
            return;
        }
        DZGameData.RowsBean rowsBean = rows.get(pos);
        if (null == rowsBean) {
            return;
        }

        setCollect(rowsBean, currentState == 1 ? 0 : 1);
    }
}
