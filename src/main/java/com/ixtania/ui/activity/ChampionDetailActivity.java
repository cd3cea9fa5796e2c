/*
 * Shows one champion (outright) market as a docking expandable list: one group for the champion,
 * with children made of a header row per team block followed by its option rows. initViews4 builds
 * the title bar and adapters, and loadArguments reads leagueId, gtype and menuId. loadData fetches
 * the champion list, and bindChampionData rebuilds the rows from its first entry. onResume starts
 * a periodic reload through CallbackScheduler and onPause stops it. Tapping an option calls
 * onCallBack, which queues a bet dialog carrying the champion and the option's ids.
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.ChampionDetailAdapter;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.EEOB_ChampionData;
import com.ixtania.bean.EEOB_ChampionListResult;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.dockingexpandablelistview.adapter.DockingExpandableListViewAdapter;
import com.ixtania.widgets.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import com.ixtania.widgets.dockingexpandablelistview.view.DockingExpandableListView;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

import app.api.SportMatchApi;

/**
 * 冠军详情
 */
public class ChampionDetailActivity extends YYBaseSportActivity implements ResultCallback<EEOB_MatchExData.Ol>, View.OnClickListener {


    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;

    /**
     * Stays null when initViews4 returns early for a missing league, which is why bindChampionData
     * and the header listener check it.
     */
    private ChampionDetailAdapter championAdapter;
    /**
     * Wraps championAdapter so the list can pin a group header at the top while scrolling.
     */
    private DockingExpandableListViewAdapter dockingAdapter;
    /**
     * Also compared with the new value in loadArguments to decide whether to show the loading
     * state.
     */
    private String leagueId; //赛事
    private TextView tvTitle;
    private TextView tvFunction;
    /**
     * The champion last bound; onCallBack passes it to the bet dialog through setData2.
     */
    EEOB_ChampionData championData;
    private String championName;
    private String gameType;
    private String menuId;
    /**
     * Label given to onPageStart and onPageEnd.
     */
    private String pageTag = "冠军详情页";




    /**
     * 初始化view
     */
    @Override
    public void initViews4() {
        super.initViews4();
        setAddGroupTopMargin((int) IxtaNiaApplicationLike.getMyDimension(R.dimen.match_detail_type_height));
        // Clicks on the title bar's function view reach onClick, where tv_function opens the bet
        // history.
        commTitle.init("", "", "", R.drawable.icon_bet_history_black, this);
        tvTitle = commTitle.getTvTitle();
        tvFunction = commTitle.getTvFunction();
        // Kept hidden until bindChampionData has data to show.
        tvFunction.setVisibility(View.INVISIBLE);
        // Must run after tvTitle and tvFunction are fetched, because showLoadingState changes
        // their visibility.
        loadArguments();
        // Without a league the adapters are never created, so later loads bind nothing.
        if (!CommonUtils.StringNotNull(leagueId)) {
            showToast("联赛错误");
            return;
        }
        //展示盘口group
        championAdapter = new ChampionDetailAdapter(this, this);
        listView.setGroupIndicator(null);
        listView.setExpandGroupAll(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //实例化dockingAdapter
        dockingAdapter = new DockingExpandableListViewAdapter(listView, championAdapter);
        listView.setAdapter(dockingAdapter);
        // Returning true consumes group clicks, so tapping a group never collapses it.
        listView.setOnGroupClickListener((expandableListView, view, i, l) -> true);
        mLoadingLayout.setRetryListener(this);
        // Inflated against listView without attaching, so the header gets layout params suited to
        // the list.
        View groupHeaderView = getLayoutInflater().inflate(R.layout.itmes_champion_detail_group, listView, false);
        listView.setDockingHeader(groupHeaderView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headerView, int groupPosition, boolean isExpand) {
                if (championAdapter == null) return;
                // Fills the pinned header with the deadline from getMed(), formatted by DateUtils
                // without seconds.
                EEOB_ChampionData championData = championAdapter.getGroup(groupPosition);
                if (championData != null) {
                    String tDateTime = DateUtils.covertDateToString(Long.valueOf(championData.getMed()),
                            DateUtils.TIME_FORMAT_NORMAL_NOSS
                    );
                    ((TextView) headerView.findViewById(R.id.tv_time))
                            .setText(UIUtils.getString(R.string.deadline) + UIUtils.getSpace() + tDateTime);
                }
            }

            @Override
            public void onClickHead() {

            }
        });
    }


    @Override
    public void loadData(final boolean isRefresh, boolean isNeedDialog) {
        SportMatchApi api = new SportMatchApi(new JsonNetCallback<EEOB_ChampionListResult>(this, EEOB_ChampionListResult.class) {
            @Override
            public void onSuccess(EEOB_ChampionListResult data) {
                // A null result changes nothing on screen; only a non-null result with an empty or
                // null list shows the empty view.
                if (data != null) {
                    List<EEOB_ChampionData> championList = data.getData();
                    if (championList != null && championList.size() > 0) {
                        //绑定冠军集合数据
                        bindChampionData(championList.get(0));
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        }.setNeedDialog(isNeedDialog));

        // Uses gameType, menuId and leagueId as set by the latest loadArguments call.
        api.loadChampionMatches(gameType, menuId, leagueId);
    }

    /**
     * 绑定冠军集合数据
     */
    private void bindChampionData(EEOB_ChampionData champion) {
        // Clears and rebuilds all rows on every load, so the periodic reload replaces the content
        // instead of adding to it.
        if (championAdapter == null) return;
        championData = champion;
        championAdapter.clear();
        championName = champion.getTn();
        tvTitle.setText(championName);
        tvTitle.setVisibility(View.VISIBLE);
        //加载标题图片
        loadHeaderImage(champion.getLurl());
        //添加冠军标题
        championAdapter.addGroup(champion);
        //添加球队数据
        List<EEOB_ChampionData.Hps> hpss = champion.getHps();
        tvFunction.setVisibility(View.VISIBLE);
        if (CommonUtils.ListNotNull(hpss)) {
            for (EEOB_ChampionData.Hps hps : hpss) {
                //添加一个球队信息的标题
                EEOB_MatchExData.Ol teamTitle = new EEOB_MatchExData.Ol();
                teamTitle.setGroup(true);
                teamTitle.setLast(false);
                teamTitle.setOn(hps.getHps());
                championAdapter.addChild(teamTitle);
                //添加球队的玩法
                List<EEOB_MatchExData.Ol> ol = hps.getOl();

                // Example: two blocks with 3 and 2 options give 7 children: header, 3 options (the
                // third marked last), header, 2 options (the second marked last).
                for (int i = 0; i < ol.size(); i++) {
                    EEOB_MatchExData.Ol child = ol.get(i);
                    child.setGroup(false);
                    child.setLast(i == ol.size() - 1);
                    // hpid and hid are copied onto each option so that onCallBack can read them
                    // from the tapped row alone.
                    child.setHpid(hps.getHpid());
                    //用于点投注按钮的时候，找到所属群的hid
                    child.setHid(hps.getHid());
                    championAdapter.addChild(child);
                }
            }
        }
        refreshList();
    }

    /**
     * 赔率多选弹窗
     *
     * @param matchItem
     */
    @Override
    public void onCallBack(@Nullable EEOB_MatchExData.Ol matchItem) {
        // Rapid repeat taps are dropped so the same bet dialog is not queued twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        SportBetDialogData sportBetDialogData = new SportBetDialogData();
        sportBetDialogData.setData2(championData);
        sportBetDialogData.setOid(matchItem.getOid());
        sportBetDialogData.setHpid(Integer.valueOf(matchItem.getHpid()));
        sportBetDialogData.setHid(matchItem.getHid());
        // Queues the bet dialog at level THREE through MyDialogManager rather than showing it
        // directly.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetDialog, sportBetDialogData);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.retry_button) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
            // Retry reloads without a progress dialog, because the loading view is already
            // visible.
            loadData(true, false);
        } else if (id == R.id.tv_function) {
            startBetHistory();     //进入投注记录页面
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("ChampionDetailActivity_onNewIntent");
        // The new intent is stored before loadArguments reads the parameters again.
        setIntent(intent);
        loadArguments(); //从新加载intent
    }

    /**
     * 加载参数
     */
    private void loadArguments() {
        String newId = getParam("leagueId");
        // The loading state is shown unless this check passes and the id is unchanged, so the same
        // league keeps its current rows on screen.
        if (CommonUtils.StringNotNull(leagueId, newId)) {
            if (!leagueId.equals(newId)) {//联赛变了,立刻显示loading状态
                showLoadingState();
            }
        } else {//联赛为空
            showLoadingState();
        }
        // Assigned only after the comparison, which needs the old value.
        leagueId = newId;
        gameType = getParam("gtype");
        menuId = getParam("menuId");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTag);
        // Stops the periodic reload while the screen is not visible.
        onSportVisibilityChanged(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageTag);
        // Starts the periodic reload, which calls reload and therefore loadData again and again.
        onSportVisibilityChanged(true, true);
    }

    //================================子类实现的方法===============================================

    /**
     * 得到layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_champion_detail;
    }


    /**
     * 隐藏加载界面
     */
    private void refreshLoadingState() {
        if (mLoadingLayout != null) {
            // Content is shown only when the adapter reports data; otherwise the empty view is
            // shown.
            if (championAdapter != null && championAdapter.hasData()) {
                mLoadingLayout.showContent();
            } else {
                mLoadingLayout.showEmpty();
            }
        }
    }

    /**
     * 刷新当前数据
     */
    private void refreshList() {
        if (dockingAdapter != null) {
            dockingAdapter.notifyDataSetChanged();
            // 展开所有group
            for (int i = 0, count = dockingAdapter.getGroupCount(); i < count; i++) {
                DockingExpandableListView expandableListView = listView;
                if (expandableListView != null) {
                    expandableListView.expandGroup(i);
                }
            }
        }
        refreshLoadingState();
    }

    /**
     * 显示加载提示界面
     */
    private void showLoadingState() {
        // Hides the title and the function view together, so a stale league name never shows next
        // to the loading view.
        tvFunction.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.INVISIBLE);
        mLoadingLayout.showLoading();
    }

    @Override
    public void onBetDialogData(SportBetDialogData sportBetDialogData) {
        // Redraws the list rows when bet dialog data arrives; the rows themselves are not changed
        // here.
        if (null != dockingAdapter) {
            dockingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSportVisibilityChanged(boolean isSportPage, boolean visible) {
        // The scheduler is a shared instance: visible starts a periodic callback and not visible
        // stops it.
        CallbackScheduler scheduler = CallbackScheduler.getInstance();
        if (visible) {
            scheduler.startPeriodic(isSportPage, this::reload);
        } else {
            scheduler.stopCallback();
        }
    }

    /**
     * The Boolean argument is ignored; every tick reloads without a dialog.
     */
    private void reload(Boolean aLong) {
        loadData(true, false);
    }

    /**
     * 初始化Toolbar信息栏的标题图片
     */
    private void loadHeaderImage(String imgUrl) {
        // The logo path goes through HttpRequestUtil.buildImageUrl before loading, and the loaded
        // drawable is given to applyTitleIcon.
        GlideUtil.loadImage(this, HttpRequestUtil.buildImageUrl(imgUrl), (args) -> {
            applyTitleIcon(args);
        });
    }


    /**
     * 申请logo显示
     */
    private void applyTitleIcon(Drawable icon) {
        // A null drawable leaves the title without an icon. Bounds are set because
        // setCompoundDrawables draws with the drawable's own bounds, here a 20dp square.
        if (icon != null) {
            icon.setBounds(0, 0, UIUtils.dip2px(20.0F), UIUtils.dip2px(20.0F)); //设置边界
            tvTitle.setCompoundDrawables(icon, null, null, null);//画在左边
            tvTitle.setCompoundDrawablePadding(UIUtils.dip2px(5.0F)); //设置图片和text之间的间距
        }
    }
}
