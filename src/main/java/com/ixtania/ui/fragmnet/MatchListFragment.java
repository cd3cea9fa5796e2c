/*
 * Shows matches grouped by tid in a docking expandable list, with pull-to-refresh and, outside
 * simple mode, manual load-more. Refresh and load-more only set the page and loading fields and
 * ask the host YYSportActivity to reload. The request itself is built in updateMatchInfo, whose
 * callback feeds handleResult. handleResult replaces or appends groups, records the match count of
 * each page in pageCounts and steps page back when a page comes back empty. onAfter then ends the
 * refresh or load-more animation through finishRefreshLoad, which also clears isLoading, the flag
 * reported by isAutoRefresh.
 */
package com.ixtania.ui.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.adapter.MatchExListAdapterSource;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.EEOB_MatchlistResult;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.SportMatchApi;

public class MatchListFragment extends YySportBaseFragment
        implements MatchExListAdapterSource.GroupActionListener, View.OnClickListener {

    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    /**
     * Holds the grouped match data; the list view gets it only through the docking wrapper made in
     * initView.
     */
    private MatchExListAdapterSource adapter;
    private int tabIndex;
    private boolean isSimpleMode = false;
    // number of matches received per page number
    private LinkedHashMap<Integer, Integer> pageCounts = new LinkedHashMap<>();
    /**
     * Set when a request starts and cleared in finishRefreshLoad; reported through isAutoRefresh.
     */
    private boolean isLoading = false;

    /**
     * Filters of the last handled response, compared in handleResult to decide whether old data
     * must be cleared, plus the tid of the group currently being filled.
     */
    String lastTid="",matchDate="",leagueId="",matchType="",matchStatus="";
    /**
     * Page number after the last handled response, used to tell whether an empty page came from
     * going past the last page.
     */
    int lastPageNo=1;

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabIndex = arguments.getInt("index");
        }

        // The adapter receives this fragment as its group action listener, so its group clicks
        // arrive in onGroupClick.
        adapter = new MatchExListAdapterSource(this, tabIndex, this);
        listView.setGroupIndicator(null);
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        DockingExpandableListViewAdapter wrapper = new DockingExpandableListViewAdapter(listView, adapter);
        listView.setAdapter(wrapper);
        // The adapter gets both the wrapper and the list so it can refresh its groups through
        // them.
        adapter.bindViews(wrapper, listView);
        listView.setOnGroupClickListener((p, v, id, ix) -> ignoreGroupClick(p, v, id, ix));

        if(isSimpleMode){
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnablePureScrollMode(false);
            refreshLayout.setEnableOverScrollDrag(true);
            refreshLayout.setOnLoadMoreListener(null);
        }else{
            // Load-more runs only when the user pulls the footer, never when the list simply
            // reaches its end.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setFooterHeight(80.0F);
            refreshLayout.setFootText();
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        }

        refreshLayout.setOnRefreshListener(this::onRefresh);
        mLoadingLayout.setRetryListener(this);

        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.layout_empty, listView, false);
        // The docking header is an empty layout whose listener ignores clicks and updates.
        listView.setDockingHeader(header, new IDockingHeaderUpdateListener() {
            @Override
            public void onClickHead() {}

            @Override
            public void onUpdate(View view, int groupPosition, boolean show){}
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_list;
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Adds up the stored per-page counts, skipping null values; an empty map gives 0.
     */
    private int sumPageCounts(){
        int sum = 0;
        if(pageCounts != null && pageCounts.size() > 0){
            for (Map.Entry<Integer, Integer> entry : pageCounts.entrySet()) {
                if(entry != null && entry.getValue() != null){
                    sum += entry.getValue();
                }
            }
        }
        return sum;
    }

    /**
     * Returns null when the fragment is hosted by another activity, so every caller checks before
     * use.
     */
    private YYSportActivity getSportActivity() {
        if (getActivity() instanceof YYSportActivity) {
            return (YYSportActivity) getActivity();
        }
        return null;
    }

    /**
     * True only for a polled (auto) response that arrives while a pull-to-refresh is running; such
     * responses are dropped so they cannot overwrite the refresh.
     */
    private boolean isRefreshInProgress(boolean isAsync) {
        return isAsync && refreshLayout != null && refreshLayout.isRefreshing();
    }

    /**
     * A refresh (hasHeader true) ends the header and copies the footer's no-more-data flag onto
     * the layout; a load-more ends the footer at once with success and the same flag.
     */
    private void finishRefreshLoad(boolean hasHeader) {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            if (hasHeader) {
                refreshLayout.finishRefresh();
                if(refreshLayout.isFooterNoMoreData()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.resetNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore(0, true, refreshLayout.isFooterNoMoreData());
            }
        }
        isLoading = false;
    }

    /**
     * The host activity performs the load; nothing happens when it is not a YYSportActivity.
     */
    private void loadMatches(boolean reset) {
        YYSportActivity activity = getSportActivity();
        if (activity != null) {
            activity.loadCurrentFragment(reset, isSimpleMode, false, false, false);
        }
    }

    private void notifyActivityRefresh() {
        YYSportActivity activity = getSportActivity();
        if (activity != null) {
            activity.cancelRequest();
        }
    }

    /**
     * Switches between the list and the empty view by whether the adapter holds data; in simple
     * mode it also calls the activity's cancelRequest.
     */
    private void updateContentState() {
        if (mLoadingLayout != null) {
            boolean hasData = adapter != null && adapter.hasData();
            refreshLayout.setDataContent(hasData);
            if (hasData) {
                refreshLayout.setDataContent(true);
                mLoadingLayout.showContent();
            } else {
                refreshLayout.setDataContent(false);
                mLoadingLayout.showEmpty();
            }
        }
        if (isSimpleMode) {
            notifyActivityRefresh();
        }
    }

    /**
     * A refresh forgets collapsed groups, and the scroll to the first group is posted so it runs
     * after the list has been rebuilt.
     */
    private void onDataUpdated(boolean isRefresh) {
        if (adapter != null) {
            if (isRefresh) {
                adapter.clearCollapsed();
            }
            adapter.refreshGroups(true);
        }
        if (listView != null && (isRefresh || refreshLayout.isRefreshing())) {
            listView.post(this::scrollToTop);
        }
        updateContentState();
    }

    /**
     * Steps back after a failed load-more so the next pull asks for the same page again, never
     * below 1.
     */
    private void decrementPage() {
        if (--page < 1) {
            page = 1;
        }
    }

    private void handleResult(boolean loading
            , boolean autoRefresh
            , boolean reset
            , List<EEOB_MatchExData> list
            , int totalRows
            , String leagueId
            , String matchType
            , String matchStatus
            , String matchDate) {
        // Cleared for each response so the grouping below compares only matches within this
        // response.
        lastTid="";
        if(reset){
            if(pageCounts != null){
                pageCounts.clear();
            }
        }
        // Old data is cleared on page 1 or when any filter differs from the previous response, so
        // later pages append only under unchanged filters.
        if(page == 1
                || !this.matchDate.equals(matchDate)
                || !this.leagueId.equals(leagueId)
                || !this.matchType.equals(matchType)
                || !this.matchStatus.equals(matchStatus)
        ){
            adapter.clearAll();
        }
        this.matchDate=matchDate;
        this.leagueId=leagueId;
        this.matchType=matchType;
        this.matchStatus=matchStatus;
        int dataCounts=0;

        if (CommonUtils.ListNotNull(list)) {
            for (EEOB_MatchExData match : list) {
                if (match != null) {
                    // a new group starts whenever the tid changes
                    if (!lastTid.equals(match.getTid())) {
                        lastTid = match.getTid();
                        adapter.addGroupByTid(match);
                    }
                    adapter.addToTeamGroup(match);
                    adapter.refreshMatch(match);
                    dataCounts++;
                }
            }
            if(!autoRefresh) {
                // Polled responses leave pageCounts untouched. For example, pages {1:50, 2:30} sum
                // to 80; after a refresh returns 48 matches on page 1, the loop below gives {1:48,
                // 2:0}, so the sum is 48.
                pageCounts.put(page, dataCounts);
                // Reads the loading field, which refreshData sets to true and loadNextPage to
                // false, not the loading parameter.
                if (this.loading) {
                    // pages after the current one no longer count
                    for (Map.Entry<Integer, Integer> entry : pageCounts.entrySet()) {
                        if (entry != null
                                && entry.getKey() != null
                                && entry.getKey() > page) {
                            pageCounts.put(entry.getKey(), 0);
                        }
                    }
                }
            }

            dataCounts=sumPageCounts();
            refreshLayout.setFooterNoMoreData(false);
            if (adapter != null) {
                adapter.setFilterParams(matchType, matchStatus, leagueId);
            }
            onDataUpdated(loading);
        } else {
            if (page == 1 && adapter != null && adapter.getAllMatches().size() <= 0
                    && mLoadingLayout != null) {
                mLoadingLayout.showEmpty();
            }
            refreshLayout.setFooterNoMoreData(true);
            // Undoes the step from loadNextPage when the page past the last one is empty: with
            // lastPageNo 2 and page 3, page returns to 2, and the next pull asks for 3 again.
            if(page > lastPageNo && page > 1){
                page--;
            }
        }
        // Logs the server's total row count next to the counted total, tagged as a refresh or as
        // polling.
        if(!autoRefresh){
            LogUtils.d("刷新__接口总条数__"
                    +totalRows+"__计算条数__"+dataCounts+"__"+JSONUtils.toJson(pageCounts));
        }else{
            LogUtils.d("轮询__接口总条数__"
                    +totalRows+"__计算条数__"+dataCounts+"__"+JSONUtils.toJson(pageCounts));
        }

        lastPageNo=page;
    }

    /**
     * Starts from page 1 as a refresh; reset decides whether the activity also resets its state.
     */
    private void refreshData(boolean reset) {
        page = 1;
        loading = true;
        loadMatches(reset);
    }

    /**
     * The page is raised before the request; an error or empty result steps it back.
     */
    private void loadNextPage() {
        page++;
        loading = false;
        loadMatches(false);
    }

    @Override
    public boolean isAutoRefresh() {
        return isLoading;
    }

    /**
     * Builds and sends one match request; the callbacks capture autoRefresh, loading and the
     * filter values of this call.
     */
    @Override
    public void updateMatchInfo(boolean loading
            , boolean triggerDate
            , boolean autoRefresh
            , boolean reset
            , String leagueId
            , String matchType
            , String matchStatus
            , String finishStatus
            , String matchDate
            , String sortBy) {
        // match types 4 and 11 send an empty status instead of "0"
        String localStatus = ("4".equals(matchType)||"11".equals(matchType))&&"0".equals(finishStatus)?"":finishStatus;
        isLoading = true;
        // onSuccess and onError handle the data, and onAfter ends the animations; a dropped polled
        // response skips all three, so isLoading stays set.
        BaseRequest<EEOB_MatchlistResult> matchRequest = new JsonNetCallback<EEOB_MatchlistResult>(this, EEOB_MatchlistResult.class) {
            @Override
            public void onSuccess(EEOB_MatchlistResult result) {
                if (isRefreshInProgress(autoRefresh)) return;
                handleResult(loading, autoRefresh, reset, result.getData(), getRowsTotal(), leagueId, matchType, matchStatus, matchDate);
            }

            @Override
            public void onError(String code, String message) {
                if (isRefreshInProgress(autoRefresh)) return;
                if (autoRefresh) return;
                // Reads the loading field, so only a failed load-more steps the page back.
                if (!MatchListFragment.this.loading) {
                    decrementPage();
                }
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onAfter(int errorCode) {
                super.onAfter(errorCode);
                if (isRefreshInProgress(autoRefresh)) return;
                finishRefreshLoad(MatchListFragment.this.loading);
            }
        };
        // A progress dialog appears only for a date-triggered load that has a date or already
        // shows content.
        boolean needDialog = triggerDate && (CommonUtils.StringNotNull(matchDate) || (mLoadingLayout != null && mLoadingLayout.isContent()));
        SportMatchApi api = new SportMatchApi(matchRequest.setNeedDialog(needDialog).setNeedToast(false));
        if (isSimpleMode) {
            api.loadCollectList(matchType, sortBy);
        } else {
            // Pages hold 50 matches; the current page is read from the page field when the request
            // is made.
            api.loadMatchesPage(leagueId, matchType, String.valueOf(this.page), String.valueOf(50), localStatus, matchDate, sortBy);
        }
    }

    @Override
    public void onResumeHook() {
        if (mLoadingLayout != null && (adapter == null || !adapter.hasData())) {
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Toggles the collapsed state of the group with this tid and rebuilds the groups without the
     * flag passed on data updates.
     */
    @Override
    public void onGroupClick(int tid) {
        if (adapter != null) {
            boolean collapsed = adapter.isGroupCollapsed(tid);
            adapter.setGroupCollapsed(!collapsed, tid);
            adapter.refreshGroups(false);
        }
    }

    @Override
    public void onReset() {
        YYSportActivity activity = getSportActivity();
        if (activity != null) {
            activity.resetFilter(true, false);
            // Tab 3 reloads the current fragment right after the filter reset; other tabs only
            // reset the filter.
            if (tabIndex == 3) {
                activity.loadCurrentFragment(true, true, true, false, false);
            }
        }
    }

    // group headers consume the click so groups stay expanded
    private static boolean ignoreGroupClick(ExpandableListView v, View c, int g, long id) {
        return true;
    }

    private void onLoadMore(RefreshLayout callback) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout callback) {
        refreshData(false);
    }

    @Override
    public void loadData(boolean autoRefresh) {
        // Polling marks ids 0 to 49 as collapsed, while a normal load clears every collapsed mark.
        if (adapter != null) {
            if (autoRefresh) {
                for (int i = 0; i < 50; i++) {
                    adapter.setGroupCollapsed(true, i);
                }
            } else {
                adapter.clearCollapsed();
            }
            adapter.refreshGroups(false);
        }
    }

    @Override
    public void onPageStart() {
        if (adapter != null) {
            adapter.refreshGroups(true);
        }
    }

    private void scrollToTop() {
        listView.setSelectedGroup(0);
    }

    @Override
    public void onClick(View v) {
        // Retry shows the loading view, then refreshes from page 1 with reset.
        if (v.getId() == R.id.retry_button) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
            refreshData(true);
        }
    }
}
