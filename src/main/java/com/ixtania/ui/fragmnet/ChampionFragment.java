/*
 * Lists the leagues of a sport menu as always-expanded groups in a docking list. A side index bar
 * jumps between letter sections. updateMatchInfo, pull-to-refresh and the retry button all call
 * requestLeagues. On success, the leagues are sorted, indexed by SLIndexUtils and loaded into the
 * adapter, then refreshList expands every group and updateViewState switches between content and
 * empty views. The docking header shows the current group's title and keeps the index bar's
 * highlighted letter in step while scrolling. Tapping a league opens its champion detail page.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.adapter.SelectLeagueAdapter;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.EEOB_SelectLeagueData;
import com.ixtania.bean.SelectLeagueData;
import com.ixtania.bean.SelectLeagueObData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.SLIndexUtils;
import com.ixtania.widgets.IndexBar;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.api.SportMatchApi;

public class ChampionFragment extends YySportBaseFragment implements SelectLeagueAdapter.ChildClickListener, View.OnClickListener, IndexBar.OnLetterUpdateListener {

    private SelectLeagueAdapter adapter;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.fl_indexbar_content)
    RelativeLayout flIndexBarContent;
    @BindView(R.id.index_bar)
    IndexBar indexBar;

    /**
     * gameType and menuId come from updateMatchInfo and are reused by every later request and by
     * the detail page intent.
     */
    private String gameType;
    private String menuId;
    /**
     * Set only in updateViewState; it lets updateMatchInfo skip reloading a menu that already
     * shows data.
     */
    private boolean hasData;
    /**
     * The index letter last highlighted, updated both by the docking header and by index-bar taps.
     */
    private String currentKey;
    private DockingExpandableListViewAdapter dockingAdapter;


    /**
     * Only acts while views are bound. With data it shows the content and the index bar; without
     * data it shows the empty view and hides the index bar. The index names and the letter
     * listener are installed only when content is shown.
     */
    private void updateViewState() {
        if (mLoadingLayout != null) {
            hasData = adapter != null && adapter.hasData();
            refreshLayout.setDataContent(hasData);
            if (hasData) {
                flIndexBarContent.setVisibility(View.VISIBLE);
                refreshLayout.setDataContent(true);
                mLoadingLayout.showContent();
            } else {
                flIndexBarContent.setVisibility(View.GONE);
                refreshLayout.setDataContent(false);
                mLoadingLayout.showEmpty();
            }

            if (mLoadingLayout.isContent()) {
                indexBar.setIndexName(SLIndexUtils.getInstance().getIndexBarNames());
                indexBar.setListener(this);
            }
        }
    }

    /**
     * Ends the refresh animation and keeps the footer's no-more-data state as it was.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            refreshLayout.finishRefresh();
            if (refreshLayout.isFooterNoMoreData()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
            }
        }
    }


    /**
     * Returning true marks group clicks as handled, so tapping a header never collapses a group.
     */
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Opens the champion detail page for the tapped league, passing its id along with the current
     * game type and menu id.
     */
    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        if (adapter != null) {
            EEOB_SelectLeagueData eeob_leagueData = adapter.getChild(groupPosition, childPosition);
            if (eeob_leagueData != null)
                startClass(R.string.ChampionDetailActivity, IntentUtils.toHashMap(new String[]{"leagueId", eeob_leagueData.getId(), "gtype", gameType, "menuId", menuId}));
        }
    }

    @Override
    protected void initView() {
        // The adapter is wrapped in the docking adapter, which the list uses, so later data
        // changes must be announced through dockingAdapter.
        adapter = new SelectLeagueAdapter(getContext(), 0, this);
        listView.setGroupIndicator(null);
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        dockingAdapter = new DockingExpandableListViewAdapter(listView, adapter);
        listView.setAdapter(dockingAdapter);
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));

        // Only pull-to-refresh is enabled; the whole list arrives in one request, so there is no
        // load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mLoadingLayout.setRetryListener(this);

        // Inflated with the list as parent but not attached, so it gets proper layout params while
        // the list draws it as the docking header.
        View headView = getLayoutInflater().inflate(R.layout.item_select_league_group, listView, false);
        listView.setDockingHeader(headView, new IDockingHeaderUpdateListener() {

            // Starts at 0, so the index letter is not recomputed until the docked group first
            // changes from group 0.
            int lastGroupPosition = 0;

            @Override
            public void onUpdate(View headView, int groupPosition, boolean scrolling) {
                if (adapter != null) {
                    SelectLeagueData selectLeagueData = adapter.getGroup(groupPosition);
                    if (selectLeagueData != null) {
                        TextView textView = headView.findViewById(R.id.tv_name);
                        textView.setText(selectLeagueData.getCh());
                    }
                }
                // 更新索引
                if (lastGroupPosition != groupPosition) {
                    // Seeds currentKey with the first index name when it is empty, so
                    // finKeyByPosition has a starting key.
                    if (!CommonUtils.StringNotNull(currentKey) && SLIndexUtils.getInstance().getIndexBarNames().size() > 0) {
                        currentKey = (String) SLIndexUtils.getInstance().getIndexBarNames().get(0);
                    }
                    currentKey = SLIndexUtils.getInstance().finKeyByPosition(groupPosition, currentKey);
                    indexBar.matchingLetter(currentKey, false);
                    lastGroupPosition = groupPosition;
                }

            }

            @Override
            public void onClickHead() {

            }
        });

    }

    /**
     * A pull-to-refresh reloads the list, scrolls to the first group and shows no dialog.
     */
    private void onRefresh(RefreshLayout refreshCallback) {
        requestLeagues(true, false);
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_champion;
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Uses only flag1 (scroll to first group) and flag2 (allow a loading dialog) of the flags,
     * plus menuId and gameType. Example: if menu "5" already shows data, another call for "5"
     * returns at once, while a call for "6" stores the new ids and reloads.
     */
    @Override
    public void updateMatchInfo(boolean flag1, boolean flag2, boolean flag3, boolean flag4, String menuId, String gameType, String matchName, String matchTime, String matchStatus, String matchId) {
        if (hasData && CommonUtils.StringNotNull(menuId) && menuId.equals(this.menuId)) {
            return;
        }
        this.gameType = gameType;
        this.menuId = menuId;
        requestLeagues(flag1, flag2);

    }

    /**
     * Builds the callback and sends the league request for the current menu and game type;
     * finishRefreshing runs in onAfter after both success and error.
     */
    private void requestLeagues(boolean scrollToFirst, boolean needDialog) {
        BaseRequest<List<SelectLeagueObData>> request = new JsonNetCallback<List<SelectLeagueObData>>(this, SelectLeagueObData.class) {
            @Override
            public void onSuccess(List<SelectLeagueObData> result) {
                List<SelectLeagueData> data = SelectLeagueObData.formatData(result);


                // Puts groups named "HOT" (any case) first, then orders the rest by name ignoring
                // case; for example "b", "HOT", "A" becomes "HOT", "A", "b".
                Collections.sort(data, new Comparator<SelectLeagueData>() {
                    @Override
                    public int compare(SelectLeagueData o1, SelectLeagueData o2) {
                        //置顶 "热门"
                        if (o1.getCh().equalsIgnoreCase("HOT")) {
                            return o2.getCh().equalsIgnoreCase("HOT") ? 0 : -1;
                        }
                        if (o2.getCh().equalsIgnoreCase("HOT")) {
                            return 1;
                        }
                        return o1.getCh().compareToIgnoreCase(o2.getCh());
                    }
                });

                handleLeagueList(scrollToFirst, data);
            }

            @Override
            public void onError(String message, String errorCode) {

                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onAfter(int statusCode) {
                super.onAfter(statusCode);
                finishRefreshing();
            }
        };
        // A loading dialog is requested only when the caller allows it and content is already
        // visible; toasts are always off.
        boolean isHasContent = needDialog && mLoadingLayout != null && mLoadingLayout.isContent();
        BaseRequest<List<SelectLeagueObData>> configuredRequest = request.setNeedDialog(isHasContent).setNeedToast(false);
        new SportMatchApi(configuredRequest).loadFilterMatchList(menuId, gameType, "");
    }

    /**
     * SLIndexUtils fills the adapter and rebuilds the letter-to-group index that scrollToLetter
     * reads, so it must run before the list is refreshed.
     */
    private void handleLeagueList(boolean scrollToFirst, List<SelectLeagueData> data) {
        SLIndexUtils.getInstance().handlerList(data, adapter, null, true);
        refreshList(scrollToFirst);
    }

    /**
     * Every group is expanded again after a data change so that the list stays fully open.
     */
    private void refreshList(boolean scrollToFirst) {
        if (dockingAdapter != null) {
            dockingAdapter.notifyDataSetChanged();
            for (int i = 0; i < dockingAdapter.getGroupCount(); i++) {
                if (listView != null) {
                    listView.expandGroup(i);
                }
            }
        }

        if (scrollToFirst && listView != null) {
            listView.setSelectedGroup(0);
        }
        updateViewState();
    }

    @Override
    public void onLetterUpdate(String key) {
        scrollToLetter(key);
    }

    /**
     * A letter with no entry in the index scrolls to group 0, and any exception is only printed.
     */
    private void scrollToLetter(String key) {
        try {
            Integer index = SLIndexUtils.getInstance().keyIndex.get(key);
            currentKey = key;
            if (listView != null) {
                listView.setSelectedGroup((index == null ? 0 : index));
                indexBar.matchingLetter(currentKey, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry button shows the loading view and reloads from the first group without a dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry_button) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
            requestLeagues(true, false);
        }
    }
}
