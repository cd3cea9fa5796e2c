/*
 * Shows finished match results for one sport and one date as an expandable list grouped by tid. It
 * has popups to change the sport and the date, and a separate screen to filter by league. initData
 * sets up the views and the fixed sport list, then loadData sends menuId, the formatted
 * selectedTime and selectedLeagueIds to SportMatchApi. onSuccess sorts the response by mgt,
 * handleListResult builds the groups, and finishRefreshing settles the refresh layout. Changing
 * the sport (onCallBack), the date (onTimeSelected) or the league filter (onActivityResult),
 * pulling to refresh and tapping retry all lead into loadData, which reads the shared state
 * menuId, selectedTime, selectedLeagueIds and lastTid.
 */
package com.ixtania.ui.activity;

import com.lxj.xpopup.interfaces.OnDismissListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.MatchResultAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchTimeSelectData;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MatchTimePopupView;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.RecordPopupView;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.api.SportMatchApi;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Acts as the sport popup's ResultCallback, the click listener for the retry button and the title
 * action, and the adapter's group click listener.
 */
public class MatchResultsListActivity extends ZZActivity implements ResultCallback<ProjectListData>, View.OnClickListener, MatchResultAdapter.GroupClickListener{
  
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

    /**
     * Starts at 1 and is set back to 1 only by a refreshing load; the page-1 checks in
     * handleListResult decide the empty view, scrolling to top and clearing expanded states.
     */
    private int pageIndex = 1;
    private String title = "";
    /**
     * Date currently queried; loadData dereferences it, so initData sets it before the first load.
     */
    private MatchTimeSelectData selectedTime;
    private List<MatchTimeSelectData> timeList;
    /**
     * Id of the selected sport; loadData returns without a request while this is empty.
     */
    private String menuId;
    /**
     * Null until initSportTypes runs; the refresh listener rebuilds it when it is null or empty.
     */
    private List<ProjectListData.ItemBean> sportTypes;
    private RecordPopupView recordPopup;
    /**
     * The up arrow marks the label whose popup is open, and the down arrow marks a closed one.
     */
    private Drawable timeArrowUp, timeArrowDown;
    /**
     * League ids chosen on the filter screen, joined into the request; onActivityResult may
     * replace this list with the returned instance.
     */
    private ArrayList<String> selectedLeagueIds = new ArrayList<>();
    private MatchResultAdapter adapter;
    private MatchTimePopupView timePopup;
    /**
     * Tid of the most recently added group; cleared with the adapter data so the next item opens a
     * new group, and kept across appending loads so a continuing tid joins the existing group.
     */
    String lastTid= "";

    /**
     * Only the time label shows the up arrow while the date popup is open; the type label is reset
     * to down.
     */
    private void showTimePopup() {
        getTimePopup().show();
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowUp, null);
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowDown, null);
    }

    /**
     * Builds the date popup on first use and reuses it afterwards, so timeList is read only once;
     * the dismiss callback null-checks tvListTime because unbind can clear that field.
     */
    private MatchTimePopupView getTimePopup() {
        MatchResultsListActivity activity = this;
        if (timePopup == null) {
            timePopup =  (MatchTimePopupView) new XPopup.Builder(getContext()).E(viewLine).U(true).popupPosition(PopupPosition.Bottom).setPopupCallback(new OnDismissListener(){
                @Override
                public void onDismiss(BasePopupView popupView) {
                    if (tvListTime != null) {
                        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowDown, null);
                    }
                }
            }).asCustom(new MatchTimePopupView(getContext(), timeList, data -> activity.onTimeSelected(data)));
        }
        return timePopup;
    }

    /**
     * Acts only while the popup is showing: it applies the date, closes the popup and reloads page
     * 1 with a dialog.
     */
    private void onTimeSelected(MatchTimeSelectData data) {
        if (timePopup.isShow()) {
            setSelectedTime(data);
            timePopup.dismiss();
            loadData(true, true);
        }
    }

    /**
     * Null data leaves the previous date and label unchanged.
     */
    private void setSelectedTime(MatchTimeSelectData data) {
        if (data != null) {
            selectedTime = data;
            tvListTime.setText(DateUtils.covertDateToString(data.time, DateUtils.SHORT_DATE_FORMAT_CHINESE));
            tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowDown, null);
        }
    }

    /**
     * Runs when a sport is picked in the RecordPopupView; null data or a null bean changes
     * nothing.
     */
    @Override
    public void onCallBack(@Nullable ProjectListData data) {
        if (data != null && data.getBean() != null) {
            tvListType.setText(data.getBean().getGameName());

            tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowDown, null);

            // recordPopup was built in showTypePopup, which registered this activity as the
            // popup's callback.
            recordPopup.dismiss();

            menuId = data.getBean().getId();
            // The league filter belongs to the previous sport, so it is emptied before reloading.
            if (selectedLeagueIds != null) {
                selectedLeagueIds.clear();
            }
            // getTimePopup builds the date popup if it does not exist yet; its initial selection
            // resets the date, and a null selection keeps the current date.
            setSelectedTime(getTimePopup().initSelectData());
            loadData(true, true);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_match_results_list;
    }

    @Override
    public void initData() {

        // The same title is used for page start and end reporting in onResume and onPause.
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchresultslistactivity_Results);
        // Passing this as the listener routes the title's clicks to onClick.
        commTitle.init(title, "", "", R.drawable.icon_sport_filter, this);

        // timeList must be non-empty; its first entry is the default date.
        timeList = MatchTimeSelectData.getMatchResultList();
        selectedTime = timeList.get(0);
        tvListTime.setText(DateUtils.covertDateToString(selectedTime.time, DateUtils.SHORT_DATE_FORMAT_CHINESE));


        // Retry button clicks arrive in onClick under retry_button.
        mLoadingLayout.setRetryListener(this);
        timeArrowUp = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_up);
        timeArrowDown = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_his_select_down);
        // The result adapter is created first because the docking wrapper wraps it, and bindViews
        // then gives it both the wrapper and the list.
        adapter = new MatchResultAdapter(this, this);

        listView.setGroupIndicator(null);
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        DockingExpandableListViewAdapter dockingAdapter = new DockingExpandableListViewAdapter(listView, adapter);
        listView.setAdapter(dockingAdapter);

        adapter.bindViews(dockingAdapter, listView);


        // Returning true consumes the list's own group click, so ExpandableListView does not
        // expand or collapse by itself; expansion goes through onGroupClick and the adapter's
        // state.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            return true;
        });
        // The empty layout is installed as the docking header, with no-op header callbacks.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, listView, false);
        listView.setDockingHeader(emptyView, new IDockingHeaderUpdateListener() {//空view
            @Override
            public void onClickHead() {

            }

            @Override
            public void onUpdate(View headerView, int groupID, boolean isEmpty) {

            }
        });
        // With a sport list and a menuId it reloads page 1 without a dialog; otherwise
        // initSportTypes rebuilds the list and loads.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (sportTypes != null && sportTypes.size() > 0 && CommonUtils.StringNotNull(menuId)) {
                    loadData(true, false);
                } else {
                    initSportTypes();
                }
            }
        });
        // Only pull to refresh is enabled; handleListResult switches load more off again after
        // each result.
        refreshLayout.setEnableLoadMore(false);

        // Runs last because initSportTypes calls loadData, which needs the adapter and
        // selectedTime set above.
        initSportTypes();
    }

    /**
     * Replaces sportTypes with ten fixed entries in this order, each keyed by its SportMenuType id
     * as a string.
     */
    private void initSportTypes() {
        sportTypes = new ArrayList<>();
        SportMenuType type = SportMenuType.SPORT_FOOTBALL;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));
        type = SportMenuType.SPORT_BASKETBALL;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));
        type = SportMenuType.BASEBALL;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));
        type = SportMenuType.ICE_HOCKEY;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));
        type = SportMenuType.TENNIS_MATCH;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));
        type = SportMenuType.US_FOOTBALL;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));

        type = SportMenuType.SNOOKER_MATCH;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));

        type = SportMenuType.PINGPONG_MATCH;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));

        type = SportMenuType.VOLLEYBALL_MATCH;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));

        type = SportMenuType.BADMINTON_MATCH;
        sportTypes.add(new ProjectListData.ItemBean(String.valueOf(type.id), type.name));

        // The first entry is marked selected and becomes the current sport.
        ProjectListData.ItemBean bean = sportTypes.get(0).setSelect(true);
        tvListType.setText(bean.getGameName());
        menuId = bean.getId();
        // With isRefresh false, pageIndex is not reset and the adapter is not cleared, so results
        // are appended; no dialog is shown.
        loadData(false, false);
    }

    private void scrollToTop() {
        listView.setSelectedGroup(0);
    }

    /**
     * isClearData empties the adapter and lastTid so grouping restarts from scratch.
     */
    private void handleListResult(boolean isClearData, List<EEOB_MatchExData> subList, int rowsTotal) {
        if (isClearData) {
            adapter.clearData();
            lastTid = "";
        }
        if (CommonUtils.ListNotNull(subList)) {

            if (CommonUtils.ListNotNull(subList)) {
                // Groups follow runs of equal tid in sorted order: tids A, A, B, A give groups A
                // with 2 children, B with 1 and A with 1; null items are skipped.
                for (EEOB_MatchExData item : subList) {
                    if(item == null){
                        continue;
                    }
                    // 连续相同 tid 的比赛归入同一组
                    if(lastTid.equals(item.getTid())){
                        adapter.addChild(item);
                    }else{
                        lastTid = item.getTid();
                        adapter.addGroup(item);
                        adapter.addChild(item);
                    }


                }
            }
            // No more data once the child count reaches rowsTotal, for example 20 children against
            // a rowsTotal of 20.
            refreshLayout.setFooterNoMoreData(adapter.getAllChildren().size() >= rowsTotal);
        } else {
            // An empty response shows the empty view only on page 1 when the adapter holds no
            // children.
            if (pageIndex == 1 && adapter != null && adapter.getAllChildren().size() <= 0 && mLoadingLayout != null) {
                mLoadingLayout.showEmpty();
            }
            refreshLayout.setFooterNoMoreData(true);
        }
        // The scroll is posted so that it runs after the list has taken in the new data.
        if (pageIndex == 1&& listView != null) {
            listView.post(() ->{
                   scrollToTop();
            });
        }
        refreshLayout.setEnableLoadMore(false);
        // On page 1 the expanded states are cleared before being reapplied.
        refreshAdapter(pageIndex == 1);

    }

    private void refreshAdapter(boolean isClearState) {
        if (adapter != null) {
            if (isClearState) {
                adapter.clearExpandedStates();
            }
            adapter.refreshExpandState();
        }
        updateLoadingState();
    }

    /**
     * Content shows when the adapter has data and the empty view shows otherwise; refreshLayout is
     * told which case holds.
     */
    private void updateLoadingState() {
        if (mLoadingLayout != null) {
            boolean isEmpty = adapter == null || !adapter.hasData();
            refreshLayout.setDataContent(!isEmpty);
            if (!isEmpty) {
                refreshLayout.setDataContent(true);
                mLoadingLayout.showContent();
            } else {
                refreshLayout.setDataContent(false);
                mLoadingLayout.showEmpty();
            }
        }
    }

    /**
     * Flips the clicked group's expansion in the adapter and reapplies all expansion states.
     */
    @Override
    public void onGroupClick(int groupPosition) {
        if (adapter != null) {
            adapter.setGroupExpanded(!adapter.isGroupExpanded(groupPosition), groupPosition);
            adapter.refreshExpandState();
        }
    }


    /**
     * isRefresh resets to page 1 and, through handleListResult and finishRefreshing, replaces the
     * data and finishes a refresh; needDialog controls the loading dialog.
     */
    @Override
    public void loadData(boolean isRefresh, boolean needDialog) {
        if (!CommonUtils.StringNotNull(menuId)) {
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
        }
        if (adapter != null) {
            // The game type is set on the adapter before the request is sent.
            adapter.setGameType(menuId);
        }
        // The request sends menuId, the date in SHORT_DATE_FORMAT1 (the label uses the Chinese
        // short format) and the league ids joined by listToString.
        new SportMatchApi(new JsonNetCallback<List<EEOB_MatchExData>>(this, EEOB_MatchExData.class) {
            @Override
            public void onError(String message, String code) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<EEOB_MatchExData> response) {
                // 按 mgt 降序排列
                Collections.sort(response, new Comparator<EEOB_MatchExData>() {
                    @Override
                    public int compare(EEOB_MatchExData o1, EEOB_MatchExData o2) {
                        return Objects.equals(o1.getMgt(), o2.getMgt()) ? 0 : Long.compare(NumberUtils.stringToLong(o2.getMgt()), NumberUtils.stringToLong(o1.getMgt()));
                    }
                });
                // rowsTotal comes from the callback's getRowsTotal.
                handleListResult(isRefresh, response, getRowsTotal());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Passes isRefresh so finishRefreshing picks the refresh or load-more ending.
                finishRefreshing(isRefresh);
            }
        }.setNeedDialog(needDialog)).loadMatchResults(menuId, DateUtils.covertDateToString(selectedTime.time, DateUtils.SHORT_DATE_FORMAT1), CommonUtils.listToString(selectedLeagueIds));

    }

    /**
     * The parameter carries isRefresh. After configRefresh, a refresh finishes and syncs the
     * footer with the no-more-data flag set in handleListResult; otherwise load more finishes with
     * zero delay, success and that same flag.
     */
    private void finishRefreshing(boolean loadData) {
        if (refreshLayout != null) {
            configRefresh(refreshLayout, mLoadingLayout);
            if (loadData) {
                refreshLayout.finishRefresh();
                if (refreshLayout.isFooterNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore(0, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }




    /**
     * Builds the sport popup on first use with sportTypes as it is then, and reuses that instance
     * later; the dismiss callback null-checks tvListType because unbind can clear that field.
     */
    private void showTypePopup() {
        if (recordPopup == null) {
            recordPopup = (RecordPopupView) new XPopup.Builder(getContext()).E(viewLine).U(true).popupPosition(PopupPosition.Bottom).setPopupCallback(new OnDismissListener(){
                @Override
                public void onDismiss(BasePopupView popupView) {
                    if (tvListType != null) {
                        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowDown, null);
                    }
                }
            }).asCustom(new RecordPopupView(getContext(), 0, 0, sportTypes, this));
        }
        recordPopup.show();
        // Only the type label shows the up arrow while the sport popup is open.
        tvListType.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowUp, null);
        tvListTime.setCompoundDrawablesWithIntrinsicBounds(null, null, timeArrowDown, null);
    }

    /**
     * Handles only an OK result for request code 12341 that has an intent: a null "data" list
     * clears the filter, otherwise the returned list is used. It then reloads page 1 with a
     * dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 12341 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("data");
            if (result != null) {
                selectedLeagueIds = result;
            } else {
                selectedLeagueIds.clear();
            }

            loadData(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page report under the same title that onResume started.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    /**
     * Retry shows the loading view and reloads page 1 without a dialog. tv_function hands the
     * current filter (league ids, menuId, selectedTime.time as a string) plus fixed gtype and
     * status values to the screen named by the LeagueSelectActivity string, using request code
     * 12341, which onActivityResult matches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_button:
                if (mLoadingLayout != null) {
                    mLoadingLayout.showLoading();
                }
                loadData(true, false);
                break;
            case R.id.tv_function:
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("data", selectedLeagueIds);
                bundle.putString("menuId", menuId);
                bundle.putString("gtype", "28");
                bundle.putString("time", selectedTime.time + "");
                bundle.putString("status", "2");
                startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.LeagueSelectActivity), null, 12341, true, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The sport bar opens the sport popup and the date bar opens the date popup; the view binding
     * attaches these clicks through debouncing listeners.
     */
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
}
