/*
 * Shows a paged list of the user's bet records, filtered by a status type and a date range, with a
 * summary row of totals above it. initViews3 builds the filter lists, the adapter and the refresh
 * listeners, then resets the filter to "1" and sends the first load. loadData sends typeId,
 * beginTime, endTime and pageNum to SportMatchApi. Its callback hands the parsed BetHistoryRoot to
 * bindResult, which merges the records into the shared records list and refreshes the adapter and
 * the loading states. Choices from a RecordPopupView come back through onCallBack, change typeId
 * or the date range, and reload from page one.
 */
package com.ixtania.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.BetHistoryAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.BetHistoryRoot;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.NumberUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.RecordPopupView;
import com.ixtania.widgets.WorldCupFloatView;

import com.lxj.xpopup.interfaces.OnDismissListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.SportMatchApi;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Serves as the ResultCallback for popup selections and as the click listener for the title bar
 * and the loading layout's retry button.
 */
public class BetHistoryActivity extends ZZActivity implements ResultCallback<ProjectListData>, View.OnClickListener {

    @BindView(R.id.ll_total_content)
    LinearLayout llTotalContent;    // 统计内容
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_list_type) // 列表状态显示
    TextView tvListType;
    @BindView(R.id.view_popup_line) // 弹出线
    View viewLine;
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.worldCupFloatView)//世界杯活动入口
            WorldCupFloatView worldCupFloatView;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_betting_valid)
    TextView tvBettingValid;
    @BindView(R.id.tv_win_or_lose)
    TextView tvWinOrLose;

    /**
     * Backing list shared with BetHistoryAdapter; a refresh clears it and load-more appends to it,
     * so it holds every page loaded since the last refresh.
     */
    private ArrayList<BetHistoryRoot.ListBean> records = new ArrayList<>();
    private BetHistoryAdapter adapter;
    private RecordPopupView typePopup;
    private RecordPopupView timePopup;
    private List<ProjectListData.ItemBean> statusList;
    private List<ProjectListData.ItemBean> timeList;

    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;
    /**
     * Selected status id; resetTypeFilter also passes it to setEndTimeByType, and it is sent with
     * each request and given to the adapter's status filter.
     */
    private String typeId;
    /**
     * Range bounds sent with each request, each a date string followed by " 00:00:00" or "
     * 23:59:59"; beginTime is set only as a side effect of computeBeginDate.
     */
    private String beginTime;
    private String endTime;
    /**
     * 1-based page to request next; it is reset to 1 on refresh and advanced only after a
     * successful response has been bound.
     */
    private int pageNum = 1;

    /**
     * Chooses between the list content and the empty page by whether records has items; it does
     * nothing while the loading layout field is null.
     */
    private void refreshContentState() {
        if (mLoadingLayout != null) {
            boolean notNull = CommonUtils.ListNotNull(records);
            refreshLayout.setDataContent(notNull);
            // 页面显示逻辑处理
            if (notNull) {    // 正常：列表页面显示内容
                refreshLayout.setDataContent(true);
                mLoadingLayout.showContent();
            } else {        // 空页面：显示默认文本、图标
                refreshLayout.setDataContent(false);
                showEmptyState();
            }
        }
    }

    /**
     * Restores the down arrow and the default filter "1", which also sets the range to the current
     * day through setEndTimeByType.
     */
    private void resetTypeFilter() {
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        typeId = "1";
        setEndTimeByType(typeId);
    }

    /**
     * Maps a date option to a range that ends at 23:59:59. "1" is today only, "2" is yesterday
     * only (begin and end both one day back), and "3" runs from six days ago at 00:00:00 to today.
     * Any other id leaves beginTime and endTime unchanged.
     */
    private void setEndTimeByType(String dateId) {
        long now = System.currentTimeMillis();
        switch (dateId) {
            case "1":
                endTime = computeBeginDate(now, 0) + " 23:59:59";
                break;
            case "2":
                endTime = computeBeginDate(now, 1) + " 23:59:59";
                break;
            case "3":
                // Called only for its side effect of setting beginTime six days back; the end
                // stays today, not that date.
                computeBeginDate(now, 6);
                endTime = DateUtils.covertDateToString1(now) + " 23:59:59";
                break;
            default:
                break;
        }
    }

    /**
     * Returns the date daysAgo days before time as a string and also stores its start-of-day form
     * in beginTime, so it must run before beginTime is relied on.
     */
    private String computeBeginDate(long time, int daysAgo) {
        String date = DateUtils.covertDateToString1(DateUtils.getBeginDay(time, daysAgo));
        beginTime = date + " 00:00:00";
        return date;
    }

    /**
     * Merges one response into records and the summary row; pageSize is the total record count
     * parsed from the response. Because pageNum is incremented only after this returns, pageNum ==
     * 1 here means the first page of the current query.
     */
    private void bindResult(boolean isFresh, BetHistoryRoot root, int pageSize) {
        if (isFresh) records.clear();
        if (root != null) {
            // The summary row is shown only for status "1" and is filled only from the first page,
            // so load-more pages do not rewrite it.
            if ("1".equals(typeId)) {
                llTotalContent.setVisibility(View.VISIBLE);
                if (pageNum == 1) {
                    tvOrderNum.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.projectsummaryactivity_AmountOfBet) + (CommonUtils.StringNotNull(root.getTotal()) ? root.getTotal() : "0"));
                    tvBettingValid.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bettingrecordactivity_ValidBets) + (CommonUtils.StringNotNull(root.getBetTotalAmount()) ? root.getBetTotalAmount() : "0.00"));
                    double profit = NumberUtils.stringToDouble(root.getProfit());
                    // A positive profit gets a leading plus, e.g. "12.5" shows as "+12.5", while
                    // "-3" shows unchanged; a missing profit shows "0.00". The win color is used
                    // only when the parsed value is above zero.
                    String winLose = CommonUtils.StringNotNull(root.getProfit()) ? profit > 0 ? "+" + root.getProfit() : root.getProfit() : "0.00";
                    tvWinOrLose.setText(winLose);
                    tvWinOrLose.setTextColor(IxtaNiaApplicationLike.getMyColor(profit > 0 ? R.color.bet_history_win : R.color.betting_win_or_lose));
                }
            } else {
                llTotalContent.setVisibility(View.GONE);
            }

            if (CommonUtils.ListNotNull(root.getRecords())) {
                records.addAll(root.getRecords());
                // There are no more pages once the accumulated count reaches the total. For
                // example, a total of 5 with 5 records loaded gives true, and a total of 0 marks
                // the list finished after any page.
                refreshLayout.setFooterNoMoreData(records.size() >= pageSize);
            } else {
                refreshLayout.setFooterNoMoreData(true);
            }
        } else {
            llTotalContent.setVisibility(View.GONE);
            refreshLayout.setFooterNoMoreData(true);
        }
        // Jumps to the top when a new first page arrives, so the fresh results start in view.
        if (pageNum == 1) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
        refreshList();
    }

    /**
     * Pushes records to the adapter, then picks the content or empty state; adapter stays null
     * until initViews3 runs.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.changeDataUi(records);
        }
        refreshContentState();
    }

    @OnClick({R.id.sl_list_type}) // 投注记录列表状态
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sl_list_type) {
            showTypePopup();
        }
    }

    @Override
    public void onCallBack(@Nullable ProjectListData result) {
        if (result != null) {
            if (result.getType() == 0) {
                onTypeSelected(result.getBean());
            } else {
                onTimeSelected(result);
            }
        }
    }

    /**
     * Shows the chosen status name, closes the popup and reloads from page one with the loading
     * dialog; a null bean leaves the filter unchanged.
     */
    private void onTypeSelected(ProjectListData.ItemBean bean) {
        if (bean != null) {
            tvListType.setText(bean.getGameName());
            tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
            typePopup.dismiss();
            typeId = bean.getId();
            loadData(true, true);
        }
    }

    /**
     * Only the date range changes here; typeId keeps its value, and the reload starts again from
     * page one.
     */
    private void onTimeSelected(ProjectListData result) {
        if (result != null) {
            ProjectListData.ItemBean bean = result.getBean();
            if (bean != null) {
                timePopup.dismiss();
                setEndTimeByType(bean.getId());
                loadData(true, true);
            }
        }
    }

    private void showTimePicker() {
        if (CommonUtils.ListNotNull(timeList)) {
            for (ProjectListData.ItemBean bean : timeList) {
                if (bean.isSelect() && bean.isFold()) {
                    if (timePopup != null) timePopup.showPick(bean.getSeleTime());
                    break;
                }
            }
        }
    }

    /**
     * The popup is built once and reused with statusList. The arrow turns up while the popup is
     * open, and the dismiss callback turns it back down.
     */
    private void showTypePopup() {
        if (typePopup == null) {
            typePopup = (RecordPopupView) new XPopup.Builder(getContext())
                    .E(viewLine)
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new OnDismissListener() { // 选择结束后恢复列表状态栏下拉的箭头朝向
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            if (tvListType != null)
                                tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
                        }
                    })
                    .asCustom(new RecordPopupView(getContext(), 0, 0, statusList, this));
        }
        typePopup.show();
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bet_history;
    }

    @Override
    public void initViews3() {
        commTitle.init(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.bethistoryactivity_BetRecord), "", "", R.drawable.icon_match_result, this);
        // The get(0) calls need both lists to be non-empty.
        statusList = ProjectListData.ItemBean.getRecordStatusList2(this);
        statusList.get(0).setSelect(true);
        timeList = ProjectListData.ItemBean.getRecordTimeList2(this);
        timeList.get(0).setSelect(true);

        // The retry listener starts as this activity, so onClick handles retry_button until an
        // empty or error page replaces the listener.
        mLoadingLayout.setRetryListener(this);
        arrowUpDrawable = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_up);
        arrowDownDrawable = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_down);

        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BetHistoryAdapter(this, records);
        recyclerView.setAdapter(adapter);

        // The filter must be set before the first load so that the request carries a type and
        // today's range.
        resetTypeFilter();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        loadData(true, false);
        // 世界杯活动入口
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo result) {
                // The float view appears only when the result's showFormAct is 0, using the league
                // id and type from the result as its target.
                if (worldCupFloatView != null && result.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(result.getGoLeagueId(), result.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo result) {
                // An onSuccess result always hides the entry.
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData(final boolean isRefresh, boolean needDialog) {
        if (isRefresh) pageNum = 1;
        if (adapter != null) adapter.setStatusFilter(typeId);
        new SportMatchApi(new JsonNetCallback<BetHistoryRoot>(this, BetHistoryRoot.class) {
            @Override
            public void onSuccess(BetHistoryRoot result) {
                // The total is parsed as an int and used as the no-more-data threshold; a missing
                // result or total counts as 0. pageNum advances only after binding.
                bindResult(isRefresh, result, result == null ? 0 : NumberUtils.stringToInt(result.getTotal()));
                pageNum++;
            }

            @Override
            public void onAfter(int resultCode) {
                super.onAfter(resultCode);
                // Ends the pull-to-refresh or load-more spinner using the footer flag that
                // bindResult set.
                finishRefreshOrLoad(isRefresh);
            }

            @Override
            public void onError(String errorCode, String errorInfo) {
                // Any request error replaces the page with the network error state, even during
                // load-more, and pageNum is not advanced.
                showNetworkError();
            }
        }.setNeedDialog(needDialog)).loadOrderList(typeId, beginTime, endTime, String.valueOf(pageNum), "18");
    }

    private void onRefresh(RefreshLayout layout) {
        loadData(true, false);
    }

    private void onLoadMore(RefreshLayout layout) {
        loadData(false, false);
    }

    /**
     * A refresh either locks the footer or re-enables load-more, depending on the flag. A
     * load-more finishes after 300 ms and passes the same flag as its no-more-data state.
     */
    private void finishRefreshOrLoad(boolean isRefresh) {
        if (refreshLayout != null) {
            configRefresh(refreshLayout, mLoadingLayout); // 刷新/加载完成的时候必须要恢复下拉/上拉的状态及提示语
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

    /**
     * Hides the summary, shows the no-data page and rewires retry to goHome instead of reloading.
     */
    private void showEmptyState() {
        if (llTotalContent != null) llTotalContent.setVisibility(View.GONE);
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_data);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.betting_history_empty_text));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.betting_record_empty_btn));
            mLoadingLayout.setRetryListener(view -> goHome(view));
            refreshLayout.setDataContent(false);
            mLoadingLayout.showError();
        }
    }

    /**
     * Passes MainActivity and YYSportActivity to the activity manager's popAllActivityExceptMore;
     * the view argument is unused.
     */
    private static void goHome(View view) {
        MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, YYSportActivity.class);
    }

    private void showNetworkError() {
        if (llTotalContent != null) llTotalContent.setVisibility(View.GONE);
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_network);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.no_network));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.reload_button));
            mLoadingLayout.setRetryListener(view -> retryLoad(view));
            refreshLayout.setDataContent(false);
            mLoadingLayout.showError();
        }
    }

    /**
     * Shows the loading spinner first, so the error page goes away while the page-one request runs
     * without the dialog.
     */
    private void retryLoad(View view) {
        mLoadingLayout.showLoading();
        loadData(true, false);
    }

    @Override
    public void onClick(View v) {
        // retry_button reloads page one with the dialog, and tv_function starts the screen named
        // by the MatchResultsListActivity string resource.
        switch (v.getId()) {
            case R.id.retry_button: // 重新连接
                if (mLoadingLayout != null) mLoadingLayout.showLoading();
                loadData(true, true);
                break;
            case R.id.tv_function:
                startClass(R.string.MatchResultsListActivity);
                break;
            default:
                break;
        }
    }
}
