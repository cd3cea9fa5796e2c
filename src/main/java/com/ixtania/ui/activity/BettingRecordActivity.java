/*
 * Shows the user's betting records as a paged, date-grouped expandable list that is filtered by
 * game, status and time range. The filter values live in typeId, statusId, startTime and endTime.
 * Picking an item in one of three lazily built popups calls onCallBack, which updates the matching
 * field and label and then restarts paging through reloadRecords. loadData sends the filters with
 * a page size of 18, handleRecordPage merges each response into BettingRecordAdapter, and
 * finishRefreshOrLoad closes the pull-to-refresh or load-more state. LoadingLayout switches
 * between content, empty and network-error pages, and its retry action changes with the page
 * shown.
 */
package com.ixtania.ui.activity;

import com.lxj.xpopup.interfaces.OnDismissListener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.BettingRecordAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.BettingRecordData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.RecordPopupView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.MapiClient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BettingRecordActivity extends ZZActivity implements ResultCallback<ProjectListData>, View.OnClickListener, BettingRecordAdapter.OnOrderClickListener {
    /**
     * Choices for the game popup, with an added first item whose id is empty so that choosing it
     * sends an empty typeId; stays null until a non-empty game list arrives from the cache or the
     * network.
     */
    private List<ProjectListData.ItemBean> typeList;
    private List<ProjectListData.ItemBean> statusList;
    private List<ProjectListData.ItemBean> timeList;
    private BettingRecordAdapter recordAdapter;
    private RecordPopupView typePopup;//彩种
    private RecordPopupView statusPopup;//状态
    private RecordPopupView timePopup;
    // 筛选参数：游戏ID（"全部"传空）、下注状态、起始时间、终止时间
    private String typeId, statusId, startTime, endTime;
    private Drawable selectUpIcon, selectDownIcon;
    @BindView(R.id.tv_list_type)
    TextView tvListType;
    @BindView(R.id.tv_list_ststus)
    TextView tvListStatus;
    @BindView(R.id.tv_list_time)
    TextView tvListTime;
    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;
    private DockingExpandableListViewAdapter dockingAdapter;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.view_popup_line)
    View viewLine;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    private ProjectListData.ItemBean selectedTimeBean;// 记录选中的时间范围项，筛选取消时复原
    /**
     * Next page to request: each refresh sets it to 1, and only a successful response increases
     * it, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 0;

    private String pageName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_betting_record;
    }

    @Override
    public void initView() {
        // Also used as the page name for onPageStart in onResume and onPageEnd in onPause.
        pageName = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.minefragment_betting_record);
        commTitle.init(pageName, true, "", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.projectsummaryactivity_ProjectSummary), 0, this);
        // Uses the cached game list; if that is empty, typeList stays null and the first record
        // load waits for loadGameList.
        prependAllItem(NetWorkCaCheUtils.getAllGame());

        statusList = ProjectListData.ItemBean.getRecordStatusList(this);
        // The first status entry is the default selection; statusId itself stays null until the
        // user picks a status.
        statusList.get(0).setSelect(true);

        timeList = ProjectListData.ItemBean.getRecordTimeList(this);
        // setSelect hands back the bean, so the preselected second time entry becomes
        // selectedTimeBean; it matches the "1" range that resetFilters applies below.
        selectedTimeBean = timeList.get(1).setSelect(true);

        selectUpIcon = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_up);
        selectDownIcon = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_down);

        recordAdapter = new BettingRecordAdapter(this);
        recordAdapter.setOrderClickListener(this);//注册回调

        listView.setGroupIndicator(null);
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        dockingAdapter = new DockingExpandableListViewAdapter(listView, recordAdapter);
        listView.setAdapter(dockingAdapter);
        // Returning true consumes group clicks, so groups can't be collapsed; refreshListView
        // re-expands every group after each data change.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // The retry button goes to onClick at first; showNetworkError and showEmptyState later
        // replace this listener with their own actions.
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        View dockingHeaderView = getLayoutInflater().inflate(R.layout.group_view_item_deal_record, listView, false);
        // The pinned header shows the date of the group currently at the top of the list.
        listView.setDockingHeader(dockingHeaderView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View dockingHeader, int groupPosition, boolean isExpanded) {
                if (recordAdapter != null) {
                    BettingRecordData.RowsBean rowsBean = recordAdapter.getGroup(groupPosition);
                    if (rowsBean != null) {
                        String date = rowsBean.getDate();
                        TextView tvDate = dockingHeader.findViewById(R.id.tv_date);
                        // A null or empty date shows as blank text.
                        tvDate.setText(!CommonUtils.StringNotNull(date) ? "" : date);
                    }
                }
            }

            @Override
            public void onClickHead() {
            }
        });

        // Must run before the first load so that startTime and endTime hold the default range.
        resetFilters();

        // With a cached game list the records load at once without a dialog; the game list is
        // still fetched afterwards to refresh the cache.
        if (CommonUtils.ListNotNull(typeList)) reloadRecords(false);
        loadGameList();

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo object) {
                if (worldCupFloatView!=null) {
                    // The float view is shown only when getShowFormAct() is 0, and only from this
                    // callback; onSuccess hides it.
                    if (object.getShowFormAct()==0) {
                        worldCupFloatView.setUrl(object.getGoLeagueId(), object.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo object) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Points all three filter arrows down and applies the default time range "1".
     */
    private void resetFilters() {
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
        tvListStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
        setTimeRangeByType("1");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        //监听下拉刷新的回调
        loadData(true, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        //监听加载更多的回调
        loadData(false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageName);
    }

    @Override
    public void loadData(final boolean isRefresh, final boolean showDialog) {
        if (isRefresh) {
            pageIndex = 1;
            // Scrolls back to the top so the refreshed first page is shown from its start.
            listView.setSelection(0);
        }
        new MapiClient(new JsonNetCallback<BettingRecordData>(this, BettingRecordData.class) {
            @Override
            public void onSuccess(BettingRecordData data) {
                handleRecordPage(isRefresh, data);
                // The increment comes after handling, so a refresh that requested page 1 leaves 2
                // ready for the next load-more.
                pageIndex++;
            }

            @Override
            public void onAfter(int code) {
                super.onAfter(code);
                finishRefreshOrLoad(isRefresh);
            }

            @Override
            public void onError(String err_msg, String err_code) {
                // With records already on screen, an error only shows a toast (and none for
                // err_code "41414"); with nothing shown, the whole page turns into the
                // network-error view.
                if (recordAdapter != null && recordAdapter.hasData()) {
                    if (!"41414".equals(err_code))
                        showToast(err_msg);
                } else {
                    showNetworkError();
                }
                finishRefreshOrLoad(isRefresh);
            }
        }.setNeedDialog(showDialog)).getBettingRecord(typeId, statusId, startTime, endTime, "18", String.valueOf(pageIndex));
    }

    @Override
    public void onCallBack(@Nullable ProjectListData data) {
        if (data != null) {
            int type = data.getType();
            if (type == 0) {
                onTypeSelected(data.getBean());
            } else if (type == 1) {
                onTimeSelected(data);
            } else {
                onStatusSelected(data.getBean());
            }
        } else { // 取消筛选
            // Null data means the selection was cancelled; the time flags are set back so that
            // only selectedTimeBean stays selected.
            tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
            if (selectedTimeBean != null && CommonUtils.ListNotNull(timeList)) {//时间弹窗消失时，重置选中时间信息
                for (ProjectListData.ItemBean timeBean : timeList) {
                    timeBean.setSelect(selectedTimeBean.equals(timeBean));
                }
                // The time popup list is refreshed after 300 ms instead of at once.
                IxtaNiaApplicationLike.postDelayed(this::refreshTimePopup, 300);
            }
        }
    }

    private void refreshTimePopup() {
        if (timePopup != null) timePopup.notifyDataSetChanged();
    }

    private void onTypeSelected(ProjectListData.ItemBean typeBean) {
        if (typeBean != null) {
            tvListType.setText(typeBean.getGameName());
            tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
            typePopup.dismiss();
            // An empty id (the added "all" item) sends an empty typeId, which requests every game.
            typeId = typeBean.getId();
            reloadRecords(true);
        }
    }

    private void onStatusSelected(ProjectListData.ItemBean statusBean) {
        if (statusBean != null) {
            tvListStatus.setText(statusBean.getGameName());
            tvListStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
            statusPopup.dismiss();
            statusId = statusBean.getId();
            reloadRecords(true);
        }
    }

    /**
     * A time pick is either a custom range or a preset, told apart by whether getStartAndEndTime
     * returns an array.
     */
    private void onTimeSelected(ProjectListData data) {
        if (data != null) {
            ProjectListData.ItemBean timeBean = data.getBean();
            if (timeBean != null) {
                tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
                timePopup.dismiss();
                if (data.getStartAndEndTime() != null) {
                    // The custom array holds start, end and, at index 2, the picked time as a
                    // number string, which becomes the label text and is stored on the bean.
                    startTime = data.getStartAndEndTime()[0];
                    endTime = data.getStartAndEndTime()[1];
                    long selectTime = NumberUtils.stringToLong(data.getStartAndEndTime()[2]);
                    timeBean.setSeleTime(selectTime);
                    tvListTime.setText(DateUtils.covertDateToString2(selectTime));
                } else {
                    // Only preset picks update selectedTimeBean, so cancelling later brings back
                    // the last preset's selection even after a custom range was used.
                    selectedTimeBean = timeBean;
                    tvListTime.setText(timeBean.getGameName());
                    setTimeRangeByType(timeBean.getId());
                }
                reloadRecords(true);
            }
        }
    }

    /**
     * endTime is always today at 23:59:59; the id chooses how far back startTime goes.
     */
    private void setTimeRangeByType(String timeType) {
        long now = System.currentTimeMillis();
        endTime = DateUtils.covertDateToString1(now) + " 23:59:59";
        // An id outside "0" to "3" updates endTime but leaves startTime as it was.
        switch (timeType) {
            case "0":// 今天
                // The offsets are 0, 6 and 14 days for the today, seven-day and fifteen-day
                // options.
                setRangeFromDays(now, 0);
                break;
            case "1":// 近七天
                setRangeFromDays(now, 6);
                break;
            case "2":// 近十五天
                setRangeFromDays(now, 14);
                break;
            case "3":// 近一个月
                setLastMonthRange();
                break;
        }
    }

    /**
     * startTime is midnight of the day that DateUtils.getBeginDay gives for this offset.
     */
    private void setRangeFromDays(long now, int days) {
        startTime = DateUtils.covertDateToString1(DateUtils.getBeginDay(now, days)) + " 00:00:00";
    }

    private void setLastMonthRange() {
        Calendar lastDate = Calendar.getInstance();
        lastDate.set(Calendar.HOUR_OF_DAY, 23);
        lastDate.set(Calendar.MINUTE, 59);
        lastDate.set(Calendar.SECOND, 59);

        Calendar cale = Calendar.getInstance();
        // Calendar.add keeps the day of month where the earlier month has it and otherwise uses
        // that month's last day, so a 31st moves to the 30th of a 30-day month.
        cale.add(Calendar.MONTH, -1);// 往前推一个月
        cale.set(Calendar.HOUR_OF_DAY, 0);
        cale.set(Calendar.MINUTE, 0);
        cale.set(Calendar.SECOND, 0);
        startTime = DateUtils.covertDateToString1(cale.getTimeInMillis()) + " 00:00:00";
    }

    /**
     * Refreshes replace the list contents, while load-more appends to it; groups hold a date and
     * their child rows.
     */
    private void handleRecordPage(boolean isRefresh, BettingRecordData pageData) {
        if (isRefresh) {
            recordAdapter.clear();
        }
        if (pageData != null && CommonUtils.ListNotNull(pageData.getRows())) {
            for (BettingRecordData.RowsBean groupData : pageData.getRows()) {
                if (groupData != null) {
                    if (isRefresh) { // 列表刷新或者首次加载
                        recordAdapter.addGroup(groupData);
                    } else {
                        // On load-more, a new date header is added only when the group's date
                        // differs from the adapter's latest date, so a date split across two pages
                        // gets no second header. Its rows still go to addChild.
                        String latestDate = recordAdapter.getCurrentDate();
                        if (CommonUtils.StringNotNull(latestDate) && !latestDate.equals(groupData.getDate())) // 添加与上一页不同的日期组
                            recordAdapter.addGroup(groupData);
                    }

                    List<BettingRecordData.RowsBean.ListBean> childRows = groupData.getList();
                    if (CommonUtils.ListNotNull(childRows)) {
                        for (BettingRecordData.RowsBean.ListBean rowBean : childRows) {
                            if (rowBean != null)
                                recordAdapter.addChild(rowBean);
                        }
                    }
                }
            }
            // Footer shows no more data once loaded rows reach the server total: with a total of
            // 40 and pages of 18, the counts are 18, 36 and then 40, so the third page ends
            // paging.
            refreshLayout.setFooterNoMoreData(recordAdapter.getTotalChildCount() >= pageData.getTotal());
        } else {
            // An empty or missing page also ends paging.
            refreshLayout.setFooterNoMoreData(true);
        }
        refreshListView();
    }

    /**
     * Runs after both success and error; a refresh also syncs the footer with the no-more-data
     * flag that handleRecordPage set.
     */
    private void finishRefreshOrLoad(boolean isRefresh) {
        if (refreshLayout != null) {
            configRefresh(refreshLayout, mLoadingLayout);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                if (refreshLayout.isFooterNoMoreData())
                    refreshLayout.finishLoadMoreWithNoMoreData();
                else refreshLayout.resetNoMoreData();
            } else refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
        }
    }

    /**
     * Always stores the fresh list in the cache, but the type list is only built from it when none
     * exists yet, so a cached list keeps feeding the popup.
     */
    private void loadGameList() {
        new MapiClient(new JsonNetCallback<List<ProjectListData.ItemBean>>(this, ProjectListData.ItemBean.class) {
            @Override
            public void onError(String err_msg, String err_code) {
                super.onError(err_msg, err_code);
                if (mLoadingLayout != null) mLoadingLayout.showError();
            }

            @Override
            public void onSuccess(List<ProjectListData.ItemBean> gameBeans) {
                NetWorkCaCheUtils.setAllGame(gameBeans);
                if (!CommonUtils.ListNotNull(typeList)) {
                    prependAllItem(gameBeans);
                    // Runs even when the fetched list is empty, so records still load without a
                    // game filter list.
                    reloadRecords(false);
                }
            }
        }.setNeedDialog(false)).getGameList();
    }

    /**
     * Inserts the "all" item into the given list itself and keeps that list as typeList; empty or
     * null input leaves typeList untouched.
     */
    private void prependAllItem(List<ProjectListData.ItemBean> gameBeans) {
        if (CommonUtils.ListNotNull(gameBeans)) {
            ProjectListData.ItemBean allItem = new ProjectListData.ItemBean("", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_All), true);
            gameBeans.add(0, allItem);
            typeList = gameBeans;
        }
    }

    private void refreshListView() {
        if (dockingAdapter != null) {
            dockingAdapter.notifyDataSetChanged();
            // Groups are expanded one by one after the notify, because the list must show every
            // group open.
            for (int i = 0; i < dockingAdapter.getGroupCount(); i++) {
                if (listView != null)
                    listView.expandGroup(i);
            }
        }
        showContentOrEmpty();
    }

    /**
     * Chooses between the content view and the empty page depending on whether the adapter holds
     * any rows.
     */
    private void showContentOrEmpty() {
        if (mLoadingLayout != null) {
            if (recordAdapter != null && recordAdapter.hasData()) {
                refreshLayout.setDataContent(true);
                mLoadingLayout.showContent();
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_button:
                if (mLoadingLayout != null)
                    mLoadingLayout.showLoading();
                // Reloads records only if a type list exists, and refetches the game list in
                // either case.
                if (CommonUtils.ListNotNull(typeList)) reloadRecords(false);
                loadGameList(); // 重新拉取彩种列表
                break;
            case R.id.tv_function://账户统计
                startClass(R.string.ProjectSummaryActivity);
                break;
        }
    }

    private void reloadRecords(boolean showDialog) {
        loadData(true, showDialog);
    }

    @OnClick({R.id.sl_list_type,// 彩种
            R.id.sl_list_status,// 状态
            R.id.sl_list_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_list_type:
                showTypePopup();
                break;
            case R.id.sl_list_status:
                showStatusPopup();
                break;
            case R.id.sl_list_time:
                showTimePopup();
                break;
        }
    }

    /**
     * Each popup is built once and reused; the game popup opens only when the type list is
     * non-empty.
     */
    private void showTypePopup() {
        if (CommonUtils.ListNotNull(typeList)) {
            if (typePopup == null) {
                typePopup = (RecordPopupView) new XPopup.Builder(getContext())
                        .E(viewLine)
                        .U(true)
                        .popupPosition(PopupPosition.Bottom)
                        .setPopupCallback(new OnDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {//无论是选择了还是直接点空白消失，箭头都会变回来
                                if (tvListType != null)
                                    tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
                            }
                        }).asCustom(new RecordPopupView(getContext(), 0, 1, typeList, this));
            }
            typePopup.show();
            // The opened filter's arrow points up and the other two point down; each popup's
            // dismiss callback turns its own arrow down again.
            tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, selectUpIcon, null);
            tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
            tvListStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
        }
    }

    private void showStatusPopup() {
        if (statusPopup == null) {
            statusPopup = (RecordPopupView) new XPopup.Builder(getContext())
                    .E(viewLine)
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {//无论是选择了还是直接点空白消失，箭头都会变回来
                            if (tvListStatus != null)
                                tvListStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
                        }
                    })
                    .asCustom(new RecordPopupView(getContext(), 2, 1, statusList, this));
        }
        statusPopup.show();
        tvListStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, selectUpIcon, null);
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
    }

    private void showTimePopup() {
        if (timePopup == null) {
            timePopup = (RecordPopupView) new XPopup.Builder(getContext())
                    .E(viewLine)
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            if (tvListTime != null)
                                tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
                            if (timePopup != null)
                                timePopup.dismissPick();
                        }
                    })
                    .asCustom(new RecordPopupView(getContext(), 1, 1, timeList, this));
        }
        timePopup.show();
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectUpIcon, null);
        tvListStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDownIcon, null);
    }

    private void restoreTimePick() { // 恢复自定义时间项的选中状态
        if (CommonUtils.ListNotNull(timeList))
            for (ProjectListData.ItemBean itemBean : timeList) {
                if (itemBean.isSelect() && itemBean.isFold()) {
                    if (timePopup != null)
                        timePopup.showPick(itemBean.getSeleTime());
                    return;
                }
            }
    }

    @Override
    public void onOrderClick(String orderId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("data", orderId);
        startClass(R.string.BettingRecordDetailActivity, param);
    }

    private void showNetworkError() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_network);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.no_network));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.reload_button));
            // On the network-error page, retry reloads the records only and does not refetch the
            // game list.
            mLoadingLayout.setRetryListener(this::onRetryNetwork);
            refreshLayout.setDataContent(false);
            mLoadingLayout.showError();
        }
    }

    private void onRetryNetwork(View v) {
        mLoadingLayout.showLoading();
        reloadRecords(false);
    }

    private void showEmptyState() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_data);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.betting_record_empty_text));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.betting_record_empty_btn));
            // On the empty page, the button leaves for the home tab of the main screen instead of
            // retrying.
            mLoadingLayout.setRetryListener(this::openMainActivity);
            refreshLayout.setDataContent(false);
            mLoadingLayout.showError();
        }
    }

    private void openMainActivity(View v) {
        gotoMainActivity(MainActivity.TAB_HOME);
    }
}
