/*
 * Shows a paged list of transaction records grouped by date, with one filter popup for record type
 * and one for time range. initView sets up the adapters and listeners, applies the default
 * filters, then asks for the first page. loadData sends gameId, startTime, endTime and pageIndex
 * to the server, and handleRecordData merges the result into the adapter. refreshExpandableList
 * then re-expands the groups and picks either the content view or the empty view. Choices made in
 * the popups come back through onCallBack, which updates the filter fields and reloads from page
 * 1. pageIndex is shared state: a refresh resets it to 1 and each successful response increments
 * it.
 */
package com.ixtania.ui.activity;

import com.lxj.xpopup.interfaces.OnDismissListener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.DealRecordAdapter;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.DealRecordData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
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
import java.util.List;

/**
 * @description 交易记录
 */
public class DealRecordActivity extends ZZActivity implements ResultCallback<ProjectListData> {
    @BindView(R.id.tv_list_type)
    TextView tvListType;

    @BindView(R.id.tv_list_time)
    TextView tvListTime;

    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    @BindView(R.id.view_popup_line)
    View viewLine;

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * Holds the date groups and their child rows, and is wrapped by dockingAdapter; a refresh
     * clears it, and a load-more either appends to its last group or opens a new group.
     */
    private DealRecordAdapter recordAdapter;
    /**
     * The same list objects are handed to the popups, so select flags set here show up in the
     * popups.
     */
    private List<ProjectListData.ItemBean> recordTypeList;
    private List<ProjectListData.ItemBean> recordTimeList;
    private RecordPopupView typePopup;
    private RecordPopupView timePopup;

    private Drawable upDrawable;
    private Drawable downDrawable;
    /**
     * Built from a date string plus a fixed " 00:00:00" (start) or " 23:59:59" (end) suffix, or
     * taken as-is from a custom pick, and passed unchanged to the request.
     */
    private String startTime;
    private String endTime;
    private String gameId;

    /**
     * The last preset time item chosen; onCallBack uses it to restore the select flags when it
     * gets a null result.
     */
    private ProjectListData.ItemBean selectedItem;
    private DockingExpandableListViewAdapter dockingAdapter;

    /**
     * Starts at 0, but every load path begins with a refresh, which sets it to 1 before the first
     * request goes out.
     */
    private int pageIndex = 0;
    private String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_record;
    }

    @Override
    public void initView() {
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.minefragment_transaction_record);
        commTitle.init(title);

        recordTypeList = ProjectListData.ItemBean.getRecordTypeList(this);
        // Marks the first type entry as the default selection.
        recordTypeList.get(0).setSelect(true);

        recordTimeList = ProjectListData.ItemBean.getRecordTimeList(this);
        // setSelect returns the item, so the second time entry is marked selected and also
        // remembered as selectedItem.
        selectedItem = recordTimeList.get(1).setSelect(true);

        upDrawable = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_up);
        downDrawable = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_down);

        recordAdapter = new DealRecordAdapter(this, recordTypeList, this::jumpToDetail);

        listView.setGroupIndicator(null);
        // With every group expanded and onGroupClick consuming clicks, groups can never be
        // collapsed.
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        dockingAdapter = new DockingExpandableListViewAdapter(listView, recordAdapter);
        listView.setAdapter(dockingAdapter);
        listView.setOnGroupClickListener(DealRecordActivity::onGroupClick);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onPullLoadMore);

        View groupView = getLayoutInflater().inflate(R.layout.group_view_item_deal_record, listView, false);
        // The docking header reuses the group row layout; onUpdate writes the date of the group
        // currently pinned at the top, or an empty string if the date is blank.
        listView.setDockingHeader(groupView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headView, int groupPosition, boolean isExpanded) {
                if (recordAdapter != null) {
                    DealRecordData.RowsBean groupData = recordAdapter.getGroup(groupPosition);
                    if (groupData != null) {
                        String date = groupData.getDate();
                        ((TextView) headView.findViewById(R.id.tv_date)).setText(!CommonUtils.StringNotNull(date) ? "" : date);
                    }
                }
            }

            @Override
            public void onClickHead() {
            }
        });

        // Must run before requestRecords, because it sets the gameId and time range that loadData
        // sends.
        resetFilters();
        requestRecords(false);
        // onFailure shows the float view only when getShowFormAct is 0; onSuccess always hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null && indexActInfo.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData(boolean isRefresh, boolean isShowDialog) {
        // A refresh requests page 1 and scrolls back to the top, while load-more keeps the current
        // pageIndex. Example: a refresh requests page 1, success raises pageIndex to 2, and the
        // next pull-up requests page 2.
        if (isRefresh) {
            pageIndex = 1;
            listView.setSelection(0);
        }

        new MapiClient(new JsonNetCallback<DealRecordData>(this, DealRecordData.class) {
            @Override
            public void onSuccess(DealRecordData response) {
                handleRecordData(isRefresh, response);
                // Incremented only after a successful response, so a failed load-more retries the
                // same page.
                pageIndex++;
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshOrLoad(isRefresh);
            }

            @Override
            public void onError(String msg, String code) {
                // With nothing on screen, a failure replaces the list with the network error page;
                // with rows already shown, only a toast appears, and none at all for code "41414".
                if (recordAdapter == null || !recordAdapter.hasData()) {
                    showNetworkError();
                } else if (!"41414".equals(code)) {
                    showToast(msg);
                }
                finishRefreshOrLoad(isRefresh);
            }
        }.setNeedDialog(isShowDialog)).getTransRecord(gameId, startTime, endTime, "18", String.valueOf(pageIndex));
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @Override
    public void onCallBack(@Nullable ProjectListData data) {
        if (data != null) {
            if (data.getType() == 0) {
                onTypeSelected(data.getBean());
            } else {
                onTimeSelected(data);
            }
        } else {
            tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            if (selectedItem != null && CommonUtils.ListNotNull(recordTimeList)) {
                for (ProjectListData.ItemBean entity : recordTimeList) {
                    entity.setSelect(selectedItem.equals(entity));
                }
                IxtaNiaApplicationLike.postDelayed(this::notifyPopupDataChanged, 300);
            }
        }
    }

    @OnClick({R.id.sl_list_type, R.id.sl_list_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_list_type:
                showTypePopup();
                break;
            case R.id.sl_list_time:
                showTimePopup();
                break;
        }
    }

    private void onPullRefresh(RefreshLayout layout) {
        loadData(true, false);
    }

    private void onPullLoadMore(RefreshLayout layout) {
        loadData(false, false);
    }

    /**
     * Returning true consumes the click so the expandable list does not toggle the group.
     */
    private static boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long requestCode) {
        return true;
    }

    /**
     * The popup is built on the first call and reused afterwards; its dismiss listener turns the
     * type arrow back down. Opening one popup shows its arrow up and forces the other arrow down.
     */
    private void showTypePopup() {
        if (typePopup == null) {
            typePopup = (RecordPopupView) new XPopup.Builder(getContext())
                    .E(viewLine)
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            if (tvListType != null) {
                                tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                            }
                        }
                    })
                    .asCustom(new RecordPopupView(getContext(), 0, 0, recordTypeList, this));
        }
        typePopup.show();
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
    }

    private void showTimePopup() {
        // Works like showTypePopup, but dismissing also calls dismissPick on the time popup.
        if (timePopup == null) {
            timePopup = (RecordPopupView) new XPopup.Builder(getContext())
                    .E(viewLine)
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView view) {
                            if (tvListTime != null) {
                                tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                            }
                            if (timePopup != null) {
                                timePopup.dismissPick();
                            }
                        }
                    })
                    .asCustom(new RecordPopupView(getContext(), 1, 0, recordTimeList, this));
        }
        timePopup.show();
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
    }

    /**
     * Closes the popup, stores the item id as gameId and reloads from page 1 with a loading
     * dialog.
     */
    private void onTypeSelected(ProjectListData.ItemBean item) {
        if (item != null) {
            tvListType.setText(item.getGameName());
            tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            typePopup.dismiss();
            gameId = item.getId();
            requestRecords(true);
        }
    }

    private void jumpToDetail(DealRecordData.RowsBean.ListBean itemBean) {
        if (itemBean != null) {
            startClass(R.string.DealDetailActivity, IntentUtils.toHashMap(new String[]{"billNo", itemBean.getBillNo()}));
        }
    }

    /**
     * When the result carries getStartAndEndTime, it is a custom range: index 0 is the start,
     * index 1 the end, and index 2 a time string parsed to a long, stored on the item and shown as
     * the label. In that case selectedItem is left unchanged. Otherwise the item is a preset, and
     * its id picks the range through setTimeRangeByType.
     */
    private void onTimeSelected(ProjectListData data) {
        if (data != null) {
            ProjectListData.ItemBean item = data.getBean();
            if (item != null) {
                tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                timePopup.dismiss();
                if (data.getStartAndEndTime() != null) {
                    startTime = data.getStartAndEndTime()[0];
                    endTime = data.getStartAndEndTime()[1];
                    long time = NumberUtils.stringToLong(data.getStartAndEndTime()[2]);
                    item.setSeleTime(time);
                    tvListTime.setText(DateUtils.covertDateToString2(time));
                } else {
                    selectedItem = item;
                    tvListTime.setText(item.getGameName());
                    setTimeRangeByType(item.getId());
                }
                requestRecords(true);
            }
        }
    }

    /**
     * On load-more, a row opens a new group only when its date differs from the adapter's current
     * date, so a day split across pages keeps a single header. Example: page 1 ends with group D;
     * on page 2 a row dated D appends its children to D, and a row dated E opens group E. If
     * getCurrentDate is blank, no group is added.
     */
    private void handleRecordData(boolean isRefresh, DealRecordData response) {
        if (isRefresh) {
            recordAdapter.clear();
        }
        if (response != null && CommonUtils.ListNotNull(response.getRows())) {
            for (DealRecordData.RowsBean rowsBean : response.getRows()) {
                if (rowsBean != null) {
                    if (isRefresh) {
                        recordAdapter.addGroup(rowsBean);
                    } else {
                        String currentDate = recordAdapter.getCurrentDate();
                        if (CommonUtils.StringNotNull(currentDate) && !currentDate.equals(rowsBean.getDate())) {
                            recordAdapter.addGroup(rowsBean);
                        }
                    }
                    List<DealRecordData.RowsBean.ListBean> childList = rowsBean.getList();
                    if (CommonUtils.ListNotNull(childList)) {
                        for (DealRecordData.RowsBean.ListBean listBean : childList) {
                            if (listBean != null) {
                                recordAdapter.addChild(listBean);
                            }
                        }
                    }
                }
            }
            // Footer switches to no-more-data once loaded children reach the server total.
            // Example: 18 loaded with total 18 means no more; an empty or null page also means no
            // more.
            refreshLayout.setFooterNoMoreData(recordAdapter.getTotalChildCount() >= response.getTotal());
        } else {
            refreshLayout.setFooterNoMoreData(true);
        }
        refreshExpandableList();
    }

    private void finishRefreshOrLoad(boolean isRefresh) {
        // A refresh ends the header animation and sets the footer state to match the no-more flag.
        // A load-more ends the footer after 300 ms, reporting success and passing that flag on.
        if (refreshLayout != null) {
            configRefresh(refreshLayout, mLoadingLayout);
            if (isRefresh) {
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

    private void refreshExpandableList() {
        if (dockingAdapter != null) {
            dockingAdapter.notifyDataSetChanged();
            // Re-expands every group after the data change so that newly added groups show their
            // children.
            for (int i = 0; i < dockingAdapter.getGroupCount(); i++) {
                if (listView != null) {
                    listView.expandGroup(i);
                }
            }
        }
        showContentOrEmpty();
    }

    private void showContentOrEmpty() {
        if (mLoadingLayout == null) {
            return;
        }
        // The empty page appears only when the adapter has no data at all, whatever the last
        // response was.
        boolean hasData = recordAdapter != null && recordAdapter.hasData();
        if (hasData) {
            refreshLayout.setDataContent(true);
            this.mLoadingLayout.showContent();
        } else {
            showEmptyError();
        }
    }

    /**
     * endTime is always the end of today. Ids "0", "1" and "2" set the start through
     * DateUtils.getBeginDay with offsets 0, 6 and 14, and "3" uses setLastMonthRange. Any other id
     * leaves startTime as it was.
     */
    private void setTimeRangeByType(String id) {
        long now = System.currentTimeMillis();
        endTime = DateUtils.covertDateToString1(now) + " 23:59:59";
        switch (id) {
            case "0":
                setStartTimeByDays(now, 0);
                break;
            case "1":
                setStartTimeByDays(now, 6);
                break;
            case "2":
                setStartTimeByDays(now, 14);
                break;
            case "3":
                setLastMonthRange();
                break;
            default:
                break;
        }
    }

    private void setStartTimeByDays(long time, int offset) {
        startTime = DateUtils.covertDateToString1(DateUtils.getBeginDay(time, offset)) + " 00:00:00";
    }

    private void setLastMonthRange() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        // Only this second Calendar affects the result: it is today moved back one month. Calendar
        // clamps the day, so the 31st becomes the 30th when the previous month has 30 days.
        cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        startTime = DateUtils.covertDateToString1(cal.getTimeInMillis()) + " 00:00:00";
    }

    /**
     * Restores both arrows, clears gameId and applies the range for id "1"; it does not change the
     * select flags on the lists.
     */
    private void resetFilters() {
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
        gameId = "";
        setTimeRangeByType("1");
    }

    /**
     * Always a refresh from page 1; the flag only controls whether a loading dialog is shown.
     */
    private void requestRecords(boolean showDialog) {
        loadData(true, showDialog);
    }

    private void reloadOnNetworkError(View view) {
        mLoadingLayout.showLoading();
        requestRecords(false);
    }

    private void notifyPopupDataChanged() {
        if (timePopup != null) {
            timePopup.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first time entry that is both selected and folded, and opens the picker at that
     * entry's stored time.
     */
    private void showPickForSelected() {
        if (!CommonUtils.ListNotNull(recordTimeList)) {
            return;
        }
        for (ProjectListData.ItemBean entity : recordTimeList) {
            if (entity.isSelect() && entity.isFold()) {
                if (timePopup != null) {
                    timePopup.showPick(entity.getSeleTime());
                }
                return;
            }
        }
    }

    private void showNetworkError() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_network);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.no_network));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.reload_button));
            mLoadingLayout.setRetryListener(this::reloadOnNetworkError);
            refreshLayout.setDataContent(false);
            mLoadingLayout.showError();
        }
    }

    /**
     * On the empty page, the retry button opens the deposit screen instead of reloading.
     */
    private void showEmptyError() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.bg_deal_record_empty);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.deal_record_empty_text));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.deal_record_empty_btn));
            mLoadingLayout.setRetryListener(this::jumpToDeposit);
            refreshLayout.setDataContent(false);
            mLoadingLayout.showError();
        }
    }

    private void jumpToDeposit(View view) {
        startClass(R.string.DepositActivity);
    }
}
