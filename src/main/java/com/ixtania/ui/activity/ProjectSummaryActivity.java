/*
 * Shows a betting summary for a chosen time range, with totals in a header and a row list below.
 * initViews sets up the list, refresh and loading layouts, marks the second time option, fills
 * startTime and endTime through setTimeRange, and loads. Every load sends those two fields to
 * MapiClient.getSumProjectBetting. On success, onDataLoaded clears and refills rows, updates the
 * totals, and switches between the content and empty views. The time popup reports picks back
 * through onCallBack, which sets either a custom or a preset range and reloads. Pull-to-refresh
 * and the loading layout's retry reload with the current range.
 */
package com.ixtania.ui.activity;

import com.lxj.xpopup.interfaces.OnDismissListener;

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
import com.ixtania.adapter.ProjectSummaryAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.ProjectSummary;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.RecordPopupView;
import com.ixtania.widgets.WorldCupFloatView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.MapiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * 投注汇总
 */
public class ProjectSummaryActivity extends ZZActivity implements View.OnClickListener, ResultCallback<ProjectListData> {

    @BindView(R.id.ll_total_content)
    LinearLayout llTotalContent;
    @BindView(R.id.tv_list_time)
    TextView tvListTime;
    @BindView(R.id.view_popup_line)
    View viewPopupLine;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_betting_valid)
    TextView tvBettingValid;
    @BindView(R.id.tv_win_or_lose)
    TextView tvWinOrLose;
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;


    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * Built on the first showPopup call and reused afterwards.
     */
    private RecordPopupView popupView;
    /**
     * The same list object is given to the adapter and passed again on each update. Clearing it
     * here therefore empties what the adapter shows.
     */
    private List<ProjectSummary.RowsBean> rows = new ArrayList<>();
    private String title = "";
    private Drawable upIcon;
    private Drawable downIcon;
    private ProjectSummaryAdapter adapter;
    private int winColor;
    private int loseColor;
    /**
     * Time options shared with the popup. Their select flags are what the popup displays.
     */
    private List<ProjectListData.ItemBean> itemBeans;
    /**
     * The last preset option chosen. Custom date picks do not change it, and onCallBack uses it to
     * restore the marked option when the popup closes without a pick.
     */
    private ProjectListData.ItemBean selectedItem;
    /**
     * Sent to the server as "<date> 00:00:00" and "<date> 23:59:59" strings. They are built by
     * setTimeRange, setStartDate and setMonthStartRange, or taken as-is from a custom pick.
     */
    private String startTime;
    private String endTime;

    @Override
    public void initViews() {
        super.initViews();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.projectsummaryactivity_ProjectSummary);
        commTitle.init(title);

        mLoadingLayout.setRetryListener(this);
        mLoadingLayout.setEmptyText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.no_pj_summary));


        itemBeans = ProjectListData.ItemBean.getRecordTimeList(this);
        // Only the option's select flag is set here. The range itself comes from
        // selectDefaultTime, which uses id "1".
        selectedItem = itemBeans.get(1).setSelect(true);
        upIcon = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_up);
        downIcon = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_down);
        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        winColor = IxtaNiaApplicationLike.getMyColor(R.color.betting_record_win);
        loseColor = IxtaNiaApplicationLike.getMyColor(R.color.betting_record_lose);
        adapter = new ProjectSummaryAdapter(this, rows, winColor, loseColor);
        recyclerView.setAdapter(adapter);

        mLoadingLayout.setRetryListener(this);

        // Load-more is off, so only a pull or a retry reloads, and each reload asks for the whole
        // range again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this::refreshData);


        // The range must be set before the first load, because loadData reads startTime and
        // endTime and they are still null until then.
        selectDefaultTime();
        // Goes through the one-argument overload, so this is a pull-style load that clears rows,
        // with the dialog flag false.
        loadData(false);

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                if (worldCupFloatView != null && data != null && data.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void loadData(boolean isPull, boolean isFirstLoad) {
        // Each reload starts the list from the top, since rows are replaced rather than appended.
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);

        JsonNetCallback<ProjectSummary> cb = new JsonNetCallback<ProjectSummary>(this, ProjectSummary.class) {
            @Override
            public void onAfter(int gid) {
                super.onAfter(gid);
                // Stops the refresh animation whatever the outcome of the request.
                finishRefreshing(isPull);
            }

            @Override
            public void onError(String url, String data) {
                super.onError(url, data);
                // The error view replaces the screen only when no rows are shown. Existing rows
                // stay visible after a failed reload.
                if (!CommonUtils.ListNotNull(rows)) {
                    if (llTotalContent != null)
                        llTotalContent.setVisibility(View.GONE);
                    if (mLoadingLayout != null) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                }
            }

            @Override
            public void onSuccess(ProjectSummary list) {
                onDataLoaded(isPull, list);
            }

            ;
        };

        // isFirstLoad is passed to setNeedDialog. Among the shown callers, only a time pick passes
        // true.
        MapiClient cc = new MapiClient(cb.setNeedDialog(isFirstLoad));
        cc.getSumProjectBetting(startTime, endTime);
    }


    private void finishRefreshing(boolean pull) {
        if (refreshLayout == null) return;
        configRefresh(refreshLayout, mLoadingLayout);
        // Only pull loads touch the refresh header and footer. Every shown caller passes pull as
        // true.
        if (pull) {
            refreshLayout.finishRefresh();
            // The no-more-data flag checked here is the one onDataLoaded sets by comparing the row
            // count with the server total.
            if (refreshLayout.isFooterNoMoreData())
                refreshLayout.finishLoadMoreWithNoMoreData();
            else
                refreshLayout.resetNoMoreData();
        }
    }


    private void setTimeRange(String id) {
        long now = System.currentTimeMillis();
        // The end of the range is always the end of today, whichever option is chosen.
        endTime = DateUtils.covertDateToString1(now) + " 23:59:59";
        switch (id) {
            case "0":
                // The trailing number is how many days to go back from now for the start date. "0"
                // is today only, and "1" goes back 6 days, giving a seven-day span including
                // today.
                setStartDate(now, 0);//今天
                break;
            case "1":
                setStartDate(now, 6);//最近一周
                break;
            case "2":
                setStartDate(now, 14);//最近两周
                break;
            case "3":
                // Only startTime changes here. endTime was already set to today above.
                setMonthStartRange();//最近一个月
                break;
        }
    }

    private void setMonthStartRange() {
        // Only monthEndDate feeds the result.
        Calendar monthStartDate = Calendar.getInstance();
        monthStartDate.set(Calendar.HOUR_OF_DAY, 23);
        monthStartDate.set(Calendar.MINUTE, 59);
        monthStartDate.set(Calendar.SECOND, 59);

        Calendar monthEndDate = Calendar.getInstance();
        // Moves back one calendar month. Calendar clamps the day, so from 31 March it lands on the
        // last day of February.
        monthEndDate.add(Calendar.MONTH, -1);
        monthEndDate.set(Calendar.HOUR_OF_DAY, 0);
        monthEndDate.set(Calendar.MINUTE, 0);
        monthEndDate.set(Calendar.SECOND, 0);

        // Only the date part of monthEndDate is used. The time is fixed to the start of that day
        // by the appended suffix.
        startTime = DateUtils.covertDateToString1(monthEndDate.getTimeInMillis()) + " 00:00:00";
    }

    private void onDataLoaded(boolean pull, ProjectSummary list) {
        if (pull) {
            // A pull replaces the list. Without this, each reload would append the same rows
            // again.
            rows.clear();
        }
        updateTotals(list);//总数

        if (list != null && CommonUtils.ListNotNull(list.getRows())) {
            rows.addAll(list.getRows());
            // More data exists only while fewer rows are held than the server total. For example,
            // 20 rows with a total of 35 leaves it false. A null result or an empty row list marks
            // the end.
            refreshLayout.setFooterNoMoreData(rows.size() >= list.getTotal());
        } else
            refreshLayout.setFooterNoMoreData(true);

        if (adapter != null)
            adapter.changeDataUi(rows);

        // Runs after the totals, so an empty row list hides the totals header even when the server
        // sent totals.
        updateLoadingState();
    }

    private void onTimeItemSelected(ProjectListData listData) {
        if (listData != null) {
            ProjectListData.ItemBean bean = listData.getBean();
            if (bean != null) {
                tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downIcon, null);
                popupView.dismiss();
                //自己选择时间
                if (listData.getStartAndEndTime() != null) {
                    // A custom pick carries a three-element array: start, end, and a millisecond
                    // value as text. The third element becomes the label and is stored on the bean
                    // so the picker can reopen at it.
                    startTime = listData.getStartAndEndTime()[0];
                    endTime = listData.getStartAndEndTime()[1];
                    long aLong = NumberUtils.stringToLong(listData.getStartAndEndTime()[2]);
                    bean.setSeleTime(aLong);
                    tvListTime.setText(DateUtils.covertDateToString2(aLong));
                } else {//选择下拉框
                    // A preset pick becomes the remembered option, and its id selects the range in
                    // setTimeRange.
                    selectedItem = bean;
                    tvListTime.setText(bean.getGameName());
                    setTimeRange(bean.getId());
                }

                // Always reloads with a cleared list and with the dialog flag true.
                loadData(true);
            }
        }
    }

    private void updateTotals(ProjectSummary list) {
        if (list != null && list.getTotalData() != null) {
            ProjectSummary.TotalDataBean totalBean = list.getTotalData();
            tvOrderNum.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.projectsummaryactivity_AmountOfBet) + totalBean.getBetNumber());
            tvBettingValid.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.bettingrecordactivity_ValidBets) + MoneyUtils.rahToStrNo(totalBean.getActiveAmount()));
            String winLose = MoneyUtils.rahToStrNo(totalBean.getWinAmount());
            tvWinOrLose.setText(winLose);
            // Only a positive parsed amount gets the win color. Zero, negative or empty amounts
            // get the lose color.
            tvWinOrLose.setTextColor(CommonUtils.StringNotNull(winLose) && NumberUtils.stringToDouble(winLose) > 0 ? winColor : loseColor);
            llTotalContent.setVisibility(View.VISIBLE);
        } else {
            llTotalContent.setVisibility(View.GONE);
        }
    }


    private void showPickedTime() {
        if (CommonUtils.ListNotNull(itemBeans)) {
            for (ProjectListData.ItemBean bean : itemBeans) {
                // Takes the first option that is both selected and folded and reopens the picker
                // at its stored time.
                if (bean.isSelect() && bean.isFold()) {
                    if (popupView != null)
                        popupView.showPick(bean.getSeleTime());
                    return;
                }
            }
        }
    }

    @Override
    public void onCallBack(@Nullable ProjectListData listData) {
        // Non-null data is a pick from the popup. Null means the popup closed without one.
        if (listData != null) {
            onTimeItemSelected(listData);
        } else {
            tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downIcon, null);
            if (selectedItem != null && CommonUtils.ListNotNull(itemBeans)) {
                // Re-marks only the remembered preset, so a half-made custom choice does not stay
                // marked when no range was applied.
                for (ProjectListData.ItemBean bean : itemBeans)
                    bean.setSelect(selectedItem.equals(bean));
                // The popup redraws its options 300 ms later. This only happens when a remembered
                // option and a non-empty list exist.
                IxtaNiaApplicationLike.postDelayed(this::refreshPopup, 300);
            }
        }
    }

    private void refreshPopup() {
        if (popupView != null)
            popupView.notifyDataSetChanged();
    }

    /**
     * Reached through the loading layout's retry listener registered in initViews. It shows the
     * loading view and reloads the current range.
     */
    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null)
            mLoadingLayout.showLoading();
        loadData(true, false);
    }


    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_summary;
    }


    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @OnClick(R.id.sl_list_time)
    public void onViewClicked() {
        showPopup();
    }


    private void refreshData(RefreshLayout refreshLayout) {
        loadData(true, false);
    }

    //按照往前的天数来计算开始时间
    private void setStartDate(long now, int i) {
        startTime = DateUtils.covertDateToString1(DateUtils.getBeginDay(now, i)) + " 00:00:00";
    }

    private void loadData(boolean isFirstRefresh) {
        loadData(true, isFirstRefresh);
    }

    private void showPopup() {
        if (popupView == null) {
            // The popup is anchored to viewPopupLine and opens below it. The RecordPopupView gets
            // the shared itemBeans and this activity as its callback.
            popupView = (RecordPopupView) new XPopup
                    .Builder(getContext())
                    .E(viewPopupLine)//坐标
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new OnDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // Closing the popup by any route turns the arrow back down and closes
                            // the date picker inside it.
                            if (tvListTime != null)
                                tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downIcon, null);
                            if (ProjectSummaryActivity.this.popupView != null) {
                                ProjectSummaryActivity.this.popupView.dismissPick();
                            }
                        }
                    })
                    .asCustom(new RecordPopupView(getContext(), 1, 2, itemBeans, this));
        }
        popupView.show();
        // The arrow points up while the popup is open. onDismiss and onCallBack turn it back down.
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, upIcon, null);


    }


    private void updateLoadingState() {
        // The only rule for content versus empty is whether rows holds anything after the update.
        boolean isDataContent = CommonUtils.ListNotNull(rows);
        refreshLayout.setDataContent(isDataContent);
        if (isDataContent) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
        if (llTotalContent != null)
            llTotalContent.setVisibility(isDataContent ? View.VISIBLE : View.GONE);
    }


    private void selectDefaultTime() {
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, downIcon, null);
        // Same default as the option marked in initViews. The arrow starts pointing down because
        // the popup is closed.
        setTimeRange("1");
    }

}
