/*
 * Shows a list of leagues fetched from SportMatchApi, grouped by index letter, with a side letter
 * bar. The user can toggle single leagues or all of them, and the chosen ids are returned to the
 * caller in the result intent. The data flow runs from loadData, which sorts HOT entries first and
 * then alphabetically, to handleLeagueList, where SLIndexUtils fills the adapter and returns the
 * total count, and then to updateConfirmButton and refreshList. The selectedIds set is shared by
 * the click handlers, the button labels and the result. Together with totalCount and allSelected,
 * it decides the select-all label and whether an empty list is returned to mean "all".
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.SelectLeagueAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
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
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import app.api.SportMatchApi;

public class LeagueSelectActivity extends ZZActivity implements
        SelectLeagueAdapter.ChildClickListener, IndexBar.OnLetterUpdateListener, View.OnClickListener {

    @BindView(R.id.ll_confirm_content)
    LinearLayout llConfirmContent;
    @BindView(R.id.tv_select_cancel)
    TextView tvSelectCancel;
    @BindView(R.id.sl_select_cancel)
    ShadowLayout slSelectCancel;
    @BindView(R.id.tv_select_confirm)
    TextView tvSelectConfirm;
    @BindView(R.id.sl_select_confirm)
    ShadowLayout slSelectConfirm;
    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;
    @BindView(R.id.index_bar)
    IndexBar indexBar;
    @BindView(R.id.fl_indexbar_content)
    RelativeLayout flIndexbarContent;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    /**
     * Flipped by toggleSelectAll and recomputed from selectedIds.size() == totalCount whenever
     * updateConfirmButton is called with true.
     */
    private boolean allSelected;  //标记是否全部选中
    /**
     * A TreeSet ignores duplicate ids and keeps them sorted, so the returned list is in string
     * order of id.
     */
    private TreeSet<String> selectedIds = new TreeSet<>();  //保存选中项的id，用于确认按钮返回数据或取消按钮清空数据
    /**
     * getString can replace the "" default with null; every check uses "2".equals(status), which
     * treats null as not "2".
     */
    private String status = "";  // 状态，为 "2" 时保留传入的选中项
    private SelectLeagueAdapter listAdapter;
    private DockingExpandableListViewAdapter dockingAdapter;

    /**
     * 菜单id
     */
    private String menuId = "";
    /**
     * 游戏类型
     */
    private String gameType = "";
    /**
     * 时间
     */
    private String time = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_select;
    }

    @Override
    public void initView() {
        // 获取数据
        Bundle bundleParams = getBundleParams();
        if (bundleParams != null) {
            status = bundleParams.getString("status");
            ArrayList<String> list = bundleParams.getStringArrayList("data");
            // Ids passed in are preselected only when status is "2"; the same flag tells
            // handlerList whether to honor them.
            if (CommonUtils.ListNotNull(list) && "2".equals(status)) {
                selectedIds.addAll(list);
            }
            menuId = bundleParams.getString("menuId");
            gameType = bundleParams.getString("gtype");
            time = bundleParams.getString("time");
        }
        commTitle.init(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.leagueselectactivity_LeagueScreening));
        listAdapter = new SelectLeagueAdapter(this, 1, this);
        listView.setGroupIndicator(null);
        // Every group is expanded, and the group click listener below consumes clicks, so groups
        // can never be collapsed.
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        dockingAdapter = new DockingExpandableListViewAdapter(listView, listAdapter);
        listView.setAdapter(dockingAdapter);
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> allowGroupClick(parent, v, groupPosition, id));
        mLoadingLayout.setRetryListener(this);
        // The docking header is inflated from the group row layout, so it looks like a group
        // header; onUpdate rewrites its tv_name with the current group's letter.
        View topView = getLayoutInflater().inflate(R.layout.item_select_league_group, listView, false);
        listView.setDockingHeader(topView, new IDockingHeaderUpdateListener() {
            // Holds the last group seen, so the index bar is matched again only when the top group
            // actually changes, not on every scroll update.
            int lastGroup = 0;  // 上次处理的分组位置

            @Override
            public void onUpdate(View topView, int currentPos, boolean isCurrentJudgePos) {
                if (listAdapter != null) {
                    SelectLeagueData d = listAdapter.getGroup(currentPos);
                    if (d != null) {
                        TextView tvName = topView.findViewById(R.id.tv_name);
                        tvName.setText(d.getCh());
                    }
                }
                if (lastGroup != currentPos) {
                    // 当前滑动位置，直接匹配左侧字母
                    if (!CommonUtils.StringNotNull(selectedLetter)
                            && SLIndexUtils.getInstance().getIndexBarNames().size() > 0) {
                        selectedLetter = (String) SLIndexUtils.getInstance().getIndexBarNames().get(0);
                    }
                    selectedLetter = SLIndexUtils.getInstance().finKeyByPosition(currentPos, selectedLetter);
                    indexBar.matchingLetter(selectedLetter, false);
                    // 记录滑动过的item position
                    lastGroup = currentPos;
                }
            }

            @Override
            public void onClickHead() {

            }
        });
        loadData(true, false);
    }

    @Override
    public void onClick(View view) {
        // The loading layout sends its retry button here, so a retry shows the spinner and then
        // reloads the data.
        if (view.getId() == R.id.retry_button) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
            loadData(true, false);
        }
    }

    public void loadData(boolean isAnim, boolean isRefresh) {
        // setNeedDialog(isRefresh) shows a progress dialog only for refresh loads; a failed load
        // shows the error state of the loading layout.
        new SportMatchApi(new JsonNetCallback<List<SelectLeagueObData>>(this, SelectLeagueObData.class) {
            @Override
            public void onError(String code, String msg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<SelectLeagueObData> leagueOBList) {
                // 将obList 转成 list
                ArrayList<SelectLeagueData> list = SelectLeagueObData.formatData(leagueOBList);
                // 将热门联赛，放置ABCD...数据顶部
                Collections.sort(list, new Comparator<SelectLeagueData>() {
                    @Override
                    public int compare(SelectLeagueData info1, SelectLeagueData info2) {
                        //HOT 热门文本放第一
                        if (info1.getCh().equalsIgnoreCase("HOT")) {
                            return info2.getCh().equalsIgnoreCase("HOT") ? 0 : -1;
                        }
                        if (info2.getCh().equalsIgnoreCase("HOT")) {
                            return 1;
                        }
                        return info1.getCh().compareToIgnoreCase(info2.getCh());
                    }
                });
                handleLeagueList(list);
            }
        }.setNeedDialog(isRefresh)).loadFilterMatchList(menuId, gameType, time);
    }

    /**
     * 处理联赛列表数据
     *
     * @param list 赛事数据
     */
    private void handleLeagueList(List<SelectLeagueData> list) {
        // 将list 根据字母进行分组
        if (CommonUtils.ListNotNull(list)) {
            // handlerList must run before updateConfirmButton(true), because that call compares
            // selectedIds.size() with the totalCount set here. An empty or null list skips this
            // step, leaves totalCount unchanged and shows the empty state.
            totalCount = SLIndexUtils.getInstance().handlerList(list, listAdapter, selectedIds, "2".equals(status));
            updateConfirmButton(true);
            refreshList();
        } else {
            if (mLoadingLayout != null) {
                mLoadingLayout.showEmpty();
            }
        }
    }

    private String selectedLetter;

    /**
     * 索引栏字母变化时，滚动到对应分组
     */
    @Override
    public void onLetterUpdate(String letter) {
        scrollToLetter(letter);
    }

    private void scrollToLetter(String letter) {
        try {
            // A letter missing from keyIndex scrolls to group 0; any exception is printed and
            // swallowed so a bad tap cannot crash the screen.
            Integer groupPosition = SLIndexUtils.getInstance().keyIndex.get(letter);
            selectedLetter = letter;
            if (listView != null) {
                listView.setSelectedGroup((groupPosition == null ? 0 : groupPosition));
                // 点击联赛标题左侧字母快速选择时
                indexBar.matchingLetter(selectedLetter, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全选/反选 点击响应效果
     */
    private void toggleSelectAll() {
        // Turning select-all on adds every child id; turning it off clears the whole set,
        // including ids that are not in the current list. updateConfirmButton is then called with
        // false, so the label follows the flipped flag instead of a recount.
        allSelected = !allSelected; // 是否全选，反转标记
        List<EEOB_SelectLeagueData> allChildren = listAdapter.getAllChildren();
        for (EEOB_SelectLeagueData child : allChildren) {
            child.setSelect(allSelected);
            if (allSelected) {
                selectedIds.add(child.getId());
            }
        }
        // 清空全选数据
        if (!allSelected) {
            selectedIds.clear();
        }
        updateConfirmButton(false);
        //刷新列表
        if (dockingAdapter != null) {
            dockingAdapter.notifyDataSetChanged();
        }
    }

    private int totalCount; //  联赛总个数，用于判定全选状态

    /**
     * 更新选择赛事的状态标记
     */

    private void updateConfirmButton(boolean resetAllSelectState) {
        if (tvSelectConfirm != null) {
            // The confirm label is the localized confirm text plus the count, for example "(3)"
            // for three selections, with no suffix when nothing is selected; the button is
            // clickable only while at least one id is selected.
            tvSelectConfirm.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_certain)
                    + ((selectedIds != null && selectedIds.size() > 0) ? "(" + selectedIds.size() + ")" : ""));
        }
        if (slSelectConfirm != null) {
            slSelectConfirm.setClickable(selectedIds != null && selectedIds.size() > 0);
        }
        // 重置全选状态
        if (resetAllSelectState) {
            // For example, with totalCount 10, selecting all 10 sets allSelected to true, and the
            // select-all button then shows the "unselect all" text.
            allSelected = selectedIds != null && selectedIds.size() == totalCount;
        }
        // The button bound as "cancel" works as the select-all/unselect-all toggle, and its text
        // shows which action a tap will take.
        tvSelectCancel.setText(allSelected ? IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.messagenotifyfragment_UnselectAll) :
                IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.messagenotifyfragment_SelectAll));
    }

    /**
     * 确认当前选择联赛并返回结果
     */
    private void submitSelection() {
        // Does nothing when no id is selected, matching the confirm button being non-clickable in
        // that case.
        if (selectedIds != null && selectedIds.size() > 0) {
            Intent intent = new Intent();
            // A full selection is returned as an empty list, so callers must read an empty list as
            // "all". For example, 10 of 10 selected returns [], while 3 of 10 returns those 3 ids
            // in sorted order.
            if (selectedIds.size() == totalCount) {
                //若是全选，则返回一个空列表
                intent.putStringArrayListExtra("data", new ArrayList<>());
            } else {
                intent.putStringArrayListExtra("data", new ArrayList<>(selectedIds));
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        if (listAdapter != null) {
            EEOB_SelectLeagueData child = listAdapter.getChild(groupPosition, childPosition);
            // Flips the child's own flag and mirrors it into selectedIds, then recounts so the
            // select-all label stays accurate.
            child.setSelect(!child.isSelect());
            if (child.isSelect()) {
                selectedIds.add(child.getId());
            } else {
                selectedIds.remove(child.getId());
            }
            updateConfirmButton(true);
            //刷新列表
            if (dockingAdapter != null) {
                dockingAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.sl_select_cancel, R.id.sl_select_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_select_cancel:
                toggleSelectAll();
                break;
            case R.id.sl_select_confirm:
                submitSelection();
                break;
        }
    }

    /**
     * 更新列表状态
     */
    private void refreshList() {
        if (dockingAdapter != null) {
            dockingAdapter.notifyDataSetChanged();
            // After new data arrives, every group is expanded again, so children are visible
            // without any group tap, which allowGroupClick blocks anyway.
            for (int i = 0; i < dockingAdapter.getGroupCount(); i++) {
                if (listView != null) {
                    listView.expandGroup(i);
                }
            }
        }
        refreshContentState();
    }

    private void refreshContentState() {
        if (mLoadingLayout != null) {
            //内容加载状态——Loding页 -> 隐藏/有数据
            boolean hasData = listAdapter != null && listAdapter.hasData();
            refreshLayout.setDataContent(hasData);
            if (hasData) {
                // 显示Indexbar栏
                flIndexbarContent.setVisibility(View.VISIBLE);
                llConfirmContent.setVisibility(View.VISIBLE);
                // 隐藏空页面和错误页
                mLoadingLayout.showContent();
                refreshLayout.setDataContent(true);
            } else {
                // 隐藏Indexbar
                llConfirmContent.setVisibility(View.GONE);
                flIndexbarContent.setVisibility(View.GONE);
                refreshLayout.setDataContent(false);
                mLoadingLayout.showEmpty();
            }
            // The index names and the letter listener are attached only while content is shown, so
            // taps on the letter bar do nothing until data has loaded.
            if (mLoadingLayout.isContent()) {
                indexBar.setIndexName(SLIndexUtils.getInstance().getIndexBarNames());
                indexBar.setListener(this);
            }
        }
    }

    // 拦截分组点击，分组不可折叠
    private static boolean allowGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the group click, so ExpandableListView never collapses or
        // expands a group on tap.
        return true;
    }
}
