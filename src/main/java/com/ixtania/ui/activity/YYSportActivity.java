/*
 * Shows a tabbed sports match screen whose tabs, per-tab sport filters and counts come from a menu
 * request. The menu response is filtered and passed to bindMenuTabs, which builds one fragment per
 * tab on the first call and only refreshes titles and counts on later calls. Selecting a sport,
 * sort, time, league chip or league filter updates fields such as gameType, subType and
 * selectedIds, and then loadFragment passes them all to the current fragment. A periodic callback
 * started in onResume and stopped in onPause drives onAutoRefresh. A separate self-reposting
 * one-second runnable advances every registered countdown view until onDestroy removes it.
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.HorizontalAdapter;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.adapter.TabNavigatorAdapter;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.IndicatorBinder;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.EEOB_MenuData;
import com.ixtania.bean.HorizontalTextBean;
import com.ixtania.bean.MatchTimeSelectData;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.SelectTypeData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.bean.SportMenuType;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.ui.fragmnet.ChampionFragment;
import com.ixtania.ui.fragmnet.MatchListFragment;
import com.ixtania.ui.fragmnet.YySportBaseFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.GrounderOrderStatusUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.CommonNavigator;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MatchListTimeDownView;
import com.ixtania.widgets.MatchTimePopupView;
import com.ixtania.widgets.MyReboundHorScrollView;
import com.ixtania.widgets.SelectTypeView;
import com.ixtania.widgets.SportSortTimeView;
import com.ixtania.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.MapiClient;
import app.api.SportMatchApi;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.lxj.xpopup.enums.PopupPosition;

public class YYSportActivity extends YYBaseSportActivity implements View.OnClickListener {

    public static final int EVENT_TAB_INDEX = 3;
    public static final int EVENT_PAGE_INDEX = 3;

    // ==================== 视图 ====================

    @BindView(R.id.tv_title)
    BoldTextView tvTitle;
    @BindView(R.id.sstv_view)
    SportSortTimeView sstvView;
    @BindView(R.id.magic_indicator)
    net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPagerFixed viewpager;
    @BindView(R.id.stv_view)
    SelectTypeView stvView;
    @BindView(R.id.ll_calendar_content)
    LinearLayout llCalendarContent;
    @BindView(R.id.view_at)
    View viewAt;
    @BindView(R.id.iv_sport_filter)
    ImageView ivSportFilter;
    @BindView(R.id.yy_rc_horizontal_sale)
    RecyclerView yyRcHorizontalSale;
    @BindView(R.id.iv_match_shadow)
    ImageView ivMatchShadow;
    @BindView(R.id.yy_sale_parent)
    MyReboundHorScrollView yySaleParent;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.ll_filter_content)
    LinearLayout llFilterContent;
    @BindView(R.id.ll_filter_sort)
    LinearLayout llFilterSort;
    @BindView(R.id.tv_all_fold)
    TextView tvAllFold;

    // ==================== 数据成员 ====================

    private String title = "";
    /**
     * Pending league-recommendation request; it is kept so a new call to loadHorizontalTabs can
     * cancel it, and onAfter resets it to null.
     */
    private BaseRequest<List<HorizontalTextBean>> horizontalRequest;
    /**
     * One fragment per menu tab, in tab order, filled only once by bindMenuTabs; an empty list is
     * how that method tells a first build from a refresh.
     */
    private List<PageBaseFragment> fragments = new ArrayList<>();
    private CommonNavigator commonNavigator;
    /**
     * Select entries for each tab, indexed like the tabs; a tab without sub menus gets an empty
     * list so that get(tabIndex) stays aligned.
     */
    private List<List<SelectTypeData>> selectTypeLists = new ArrayList<>();
    /**
     * League ids sent to the fragment as one joined string; they come from the league filter
     * screen, a horizontal chip, or goLeagueId on the first load.
     */
    private ArrayList<String> selectedIds = new ArrayList<>(); //选中的id
    private String projectId;
    private MatchTimePopupView matchTimePopup;

    /**
     * Index of the page the ViewPager last selected; auto refresh, fold, and chip and filter
     * actions all act on this page.
     */
    public int currentTabIndex;

    public int selectedNum;

    /**
     * Kept as strings because they go straight into request parameters; getSelectedSubField parses
     * gameType and subType back to ints.
     */
    private String selectTypeId, gameType, subType;
    /**
     * Position of the selected horizontal league chip, or -1 when no chip is selected.
     */
    public int selectedHorizontalIndex = -1;// 当前选中的横向标签索引
    /**
     * Set when a new page is selected and cleared when scrolling goes idle, so tab-specific views
     * are rebound only once per page change.
     */
    public boolean pageChanging = false;

    /**
     * Launch parameters: when leagueIdType is "2", the screen opens on tab goLeagueType minus 1
     * and the first load filters by goLeagueId.
     */
    private String goLeagueId, leagueIdType, goLeagueType;
    /**展开&收起*/
    private boolean allFolded = false;

    /**
     * Shared with the fragments; onSportPageReady clears it on pause.
     */
    public LinkedHashMap<String, EEOB_MatchExData> matchExMap = new LinkedHashMap<>();
    /**一直刷新*/
    public Set<MatchListTimeDownView> timeDownViews = new HashSet<>();
    /**横向的数据*/
    public List<HorizontalTextBean> horizontalTextList = new ArrayList<>();
    /**横向适配器*/
    public HorizontalAdapter horizontalAdapter;

    // ==================== 数据层 ====================

    ArrayList<EEOB_MenuData> menuList;

    /**默认需要展示的*/
    private final ArrayList<Integer> sportTypeIds = new ArrayList<Integer>() {{
        // Only sub menus whose menuType is in this list survive the filter in loadMenus, and only
        // their counts add up into the tab count.
        add(SportMenuType.SPORT_FOOTBALL.type);
        add(SportMenuType.SPORT_BASKETBALL.type);
        add(SportMenuType.BASEBALL.type);
        add(SportMenuType.ICE_HOCKEY.type);
        add(SportMenuType.TENNIS_MATCH.type);
        add(SportMenuType.US_FOOTBALL.type);
        add(SportMenuType.SNOOKER_MATCH.type);
        add(SportMenuType.PINGPONG_MATCH.type);
        add(SportMenuType.VOLLEYBALL_MATCH.type);
        add(SportMenuType.BADMINTON_MATCH.type);
    }};

    // ==================== 缓存 ====================

    private final Map<Integer, EEOB_MenuData> menuMap = new HashMap<>();

    /**
     * Indexes the unfiltered server menus by menuType; if two menus share a type, the later one
     * wins. The filter in loadMenus later edits the same objects, so entries here show the trimmed
     * sub lists.
     */
    private void buildMenuMap() {
        if (menuList == null) return;
        menuMap.clear();
        for (EEOB_MenuData d : menuList) {
            menuMap.put(d.getMenuType(), d);
        }
    }

    /**
     * Resolves field1 of the selected sub menu: for example, gameType "1" and subType "3" find the
     * menu with menuType 1, then its sub menu with menuType 3.
     */
    private String getSelectedSubField() {
        try {
            // If gameType or subType is null or not numeric, parsing throws, the error is logged,
            // and an empty string is returned.
            int type = Integer.parseInt(gameType);
            int subTypeInt = Integer.parseInt(subType);
            EEOB_MenuData menu = menuMap.get(type);
            if (menu != null && menu.getSubList() != null) {
                for (EEOB_MenuData.SubMenu sub : menu.getSubList()) {
                    if (sub.getMenuType() == subTypeInt) {
                        return sub.getField1();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    // ==================== 定时刷新 ====================

    public Runnable refreshRunnable = this::tickTimers;

    /**
     * Advances every countdown view by one step and then reposts itself one second later, so the
     * loop runs until onDestroy removes the runnable.
     */
    private void tickTimers() {
        if (timeDownViews != null && timeDownViews.size() > 0) {
            for (MatchListTimeDownView timeDown : timeDownViews) {
                if (timeDown != null) {
                    timeDown.nextTime();
                }
            }
        }
        IxtaNiaApplicationLike.postDelayed(refreshRunnable, 1000L);
    }

    /**
     * Built lazily once and reused, so the chosen time and the counts it shows persist across
     * shows; a choice is reported to onTimeSelected.
     */
    private MatchTimePopupView getTimePopup() {
        if (matchTimePopup == null) {
            matchTimePopup = (MatchTimePopupView) new XPopup.Builder(getContext())
                    .E(viewAt)
                    .U(true)
                    .popupPosition(PopupPosition.Bottom)
                    .Q(Boolean.FALSE).asCustom(new MatchTimePopupView(getContext(), MatchTimeSelectData.getList(), this::onTimeSelected));
        }
        return matchTimePopup;
    }

    // ==================== 自动刷新 ====================

    private SportMatchApi menuRequest = null;
    /**
     * Auto refresh skips a cycle while the current fragment reports that it is already refreshing
     * itself.
     */
    private boolean isCurrentFragmentBusy() {
        YySportBaseFragment fragment = getFragment(currentTabIndex);
        return fragment != null && fragment.isAutoRefresh();
    }
    /**
     * 自动刷新：每隔一次刷新菜单；菜单ID为203的页面只在刷新菜单时刷新列表，其它页面每次都刷新列表
     */
    int toggleCount = 0;
    /**
     * 需要显示的菜单ID列表
     */
    int[] tabMenuIds = {202, 200, 203, 204, 206};

    /**
     * toggleCount alternates 0,1,0,1: a call that sees 0 resets it, sets refreshFragment and
     * reissues the menu request, and the next call sees 1. So the menu reloads on every other
     * tick.
     */
    private void onAutoRefresh(final Boolean isChecked) {
        if (isCurrentFragmentBusy()) return;
        boolean refreshFragment = false;
        if (toggleCount % 2 == 0) {
            toggleCount = 0;
            refreshFragment = true;
        }
        toggleCount++;
        if (refreshFragment) {
            cancelRequest();
        }
        // Tabs with menu id 203 reload their list only on the ticks that also reload the menu;
        // other tabs reload on every tick. The second argument is true only on tab index 3.
        if (null != menuList && menuList.get(currentTabIndex).getMenuId() == 203) {
            if (refreshFragment) {
                loadCurrentFragment(false, currentTabIndex == 3, false, true, false);
            }
        } else {
            loadCurrentFragment(false, currentTabIndex == 3, false, true, false);
        }
    }
    // ==================== 赛事接口 ====================

    private void loadMenus() {
        // Stores the API object holding the callback; the request itself is sent by cancelRequest
        // through loadMenu.
        menuRequest = new SportMatchApi(new JsonNetCallback<List<EEOB_MenuData>>(this, EEOB_MenuData.class) {
            @Override
            public void onError(String code, String msg) {
                // Once tabs exist, a failed refresh leaves the current content on screen instead
                // of switching to the error view.
                if (CommonUtils.ListNotNull(fragments)) {
                    return;
                }
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<EEOB_MenuData> data) {
                try {
                    // Any exception in this handler is logged and reported through onError.
                    if (data == null) {
                        onError("","");
                        return;
                    }
                    menuList = (ArrayList<EEOB_MenuData>) data;
                    // 构建菜单数据缓存
                    buildMenuMap();
                    // 根据菜单ID过滤菜单
                    ArrayList<EEOB_MenuData> temMenuList = new ArrayList<>();
                    // The outer loop runs over tabMenuIds, so the tab order follows that array,
                    // not the server order. For example, server menus 200, 202 and an unlisted id
                    // become tabs 202, 200.
                    for (int i = 0; i < tabMenuIds.length; i++) {
                        for (EEOB_MenuData eeob_menuData : menuList) {
                            if (eeob_menuData.getMenuId() == tabMenuIds[i]) {
                                temMenuList.add(eeob_menuData);
                            }
                        }
                    }
                    menuList = temMenuList;
                    // 过滤运动：排除不在指定运动类型中的子菜单，并累加count
                    for (int i = 0; i < menuList.size(); i++) {
                        EEOB_MenuData item = menuList.get(i);
                        int count = 0;
                        // A menu without sub menus ends up with count 0. Otherwise the count is
                        // the sum of the kept sub menus, for example 5 plus 7 gives 12 when both
                        // sport types are allowed.
                        if (item.getSubList() != null && item.getSubList().size() > 0) {
                            ArrayList<EEOB_MenuData.SubMenu> temSubList = new ArrayList<>();
                            for (EEOB_MenuData.SubMenu sub : item.getSubList()) {
                                if (sportTypeIds.contains(sub.getMenuType())) {
                                    count += sub.getCount();
                                    temSubList.add(sub);
                                }
                            }
                            item.setSubList(temSubList);
                        }
                        item.setCount(count);
                    }
                    bindMenuTabs(menuList);
                }catch (Exception e){
                    LogUtils.e(e);
                    onError("","");
                }
            }
        }.setNeedDialog(false).setNeedToast(true));

    }

    /**
     * 获取推荐联赛
     */
    private void loadHorizontalTabs() {
        // Clears the old chips and selection first, so a tab that gets no chips does not keep a
        // stale selection.
        if (horizontalTextList.size() > 0 || selectedHorizontalIndex >= 0) {
            selectedHorizontalIndex = -1;
            horizontalTextList.clear();
        }

        if (horizontalRequest != null) {
            horizontalRequest.cancel();
        }
        // League recommendations are requested only for menu ids 203, 202 and 200; all other tabs
        // hide the chip strip.
        if (menuList.get(currentTabIndex).getMenuId() == 203
                || menuList.get(currentTabIndex).getMenuId() == 202
                || menuList.get(currentTabIndex).getMenuId() == 200) {
            horizontalRequest = new JsonNetCallback<List<HorizontalTextBean>>(this, HorizontalTextBean.class) {
                @Override
                public void onError(String code, String message) {
                    super.onError(code, message);
                    setViewVisibility(yySaleParent, View.GONE);
                }

                @Override
                public void onSuccess(List<HorizontalTextBean> data) {
                    if (data != null && data.size() > 0) {
                        if (horizontalTextList.size() > 0) {
                            selectedHorizontalIndex = -1;
                            horizontalTextList.clear();
                        }
                        horizontalTextList.addAll(data);
                        setViewVisibility(yySaleParent, View.VISIBLE);
                    } else {
                        setViewVisibility(yySaleParent, View.GONE);
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    horizontalRequest = null;
                    // Scrolls the strip back to its start and gives the adapter the list, whether
                    // or not new chips arrived.
                    yySaleParent.scrollTo(0, 0);
                    horizontalAdapter.updateData(YYSportActivity.this, horizontalTextList);
                }
            };
            horizontalRequest.setNeedDialog(false).setNeedToast(false);
            // The recommendation query needs gameType plus the field1 of the selected sub menu;
            // getSelectedSubField returns an empty string when none matches.
            String subField = getSelectedSubField();
            SportMatchApi sportMatchApi = new SportMatchApi(horizontalRequest);
            sportMatchApi.loadLeagueRecommend(gameType, subField);
        } else {
            setViewVisibility(yySaleParent, View.GONE);
        }
    }


    private void bindMenuTabs(List<EEOB_MenuData> menuList) {
        PagerBaseAdapter pagerAdapter;
        List<String> titleList = new ArrayList<>();
        // The refresh path leaves the fragments and adapters as they are. It rewrites the tab
        // titles, copies the new sub-menu counts into the stored select entries, and refreshes the
        // time popup count.
        if (CommonUtils.ListNotNull(fragments)) {
            try {
                if (CommonUtils.ListNotNull(menuList)) {
                    for (int i = 0; i < menuList.size(); i++) {
                        EEOB_MenuData item = menuList.get(i);
                        if (item != null) {
                            // The title is the menu name with the count appended directly: a name
                            // X with count 12 becomes X12. Menu 206 shows only its name.
                            String num = "" + item.getCount();
                            // 锦标赛 不需要显示数量
                            if (item.getMenuId() == 206) {
                                num = "";
                            }
                            titleList.add(menuList.get(i).getMenuName() + num);
                            // Counts are copied only when the tab count still matches the stored
                            // lists, and sub menus are matched to select entries by position j,
                            // not by id. Any exception here ends the update silently.
                            if (selectTypeLists.size() == menuList.size()) {
                                List<EEOB_MenuData.SubMenu> temData = item.getSubList();
                                if (CommonUtils.ListNotNull(temData)) {
                                    List<SelectTypeData> temContentData = selectTypeLists.get(i);
                                    for (int j = 0; j < temContentData.size(); j++) {
                                        EEOB_MenuData.SubMenu dataBean = temData.get(j);
                                        SelectTypeData selectData = temContentData.get(j);
                                        if (dataBean != null && selectData != null) {
                                            selectData.num = dataBean.getCount();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    stvView.notifyData(selectTypeLists.get(this.currentTabIndex));
                    commonNavigator.setNewTitles(titleList);
                    updateTimePopupNum();
                }
            } catch (Exception ignored) {

            }
        } else {
            // First build: one fragment per tab, a ChampionFragment for menu 206 and a
            // MatchListFragment for all others, each given its tab index in the arguments.
            for (int i = 0; i < menuList.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                EEOB_MenuData item = menuList.get(i);
                YySportBaseFragment fragment = null;
                if (item.getMenuId() == 206) {
                    fragment = new ChampionFragment();
                } else {
                    fragment = new MatchListFragment();
                }
                String num = "" + item.getCount();
                // 锦标赛 不需要显示数量
                if (item.getMenuId() == 206) {
                    num = "";
                }
                titleList.add(menuList.get(i).getMenuName() + num);
                // Tabs without sub menus add an empty entry, so selectTypeLists matches the tab
                // indexes.
                if (CommonUtils.ListNotNull(item.getSubList())) {
                    EEOB_MenuData menuItem = menuList.get(i);
                    List<SelectTypeData> selectTypeList = new ArrayList<>();
                    if (menuItem.getSubList() != null && menuItem.getSubList().size() > 0) {
                        ArrayList<EEOB_MenuData.SubMenu> temData = menuItem.getSubList();
                        for (int j = 0; j < temData.size(); j++) {
                            EEOB_MenuData.SubMenu dataBean = temData.get(j);
                            selectTypeList.add(
                                    new SelectTypeData(dataBean.getMenuName(), dataBean.getMenuId(), menuItem.getMenuType(), dataBean.getMenuType(), dataBean.getCount(), true, false)
                            );
                        }
                    }
                    selectTypeLists.add(selectTypeList);
                } else {
                    selectTypeLists.add(new ArrayList<>());
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            pagerAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragments);
            this.viewpager.setAdapter(pagerAdapter);
            // The offscreen limit equals the tab count, so every tab's fragment stays alive while
            // the user swipes.
            this.viewpager.setOffscreenPageLimit(fragments.size());
            TabNavigatorAdapter adapter = new TabNavigatorAdapter(this, titleList, viewpager);
            adapter.setTextSize(17);
            adapter.setMinScale(0.82f);
            adapter.setTitlePadding(0);
            adapter.setTypeface(TypefaceUtils.getBetNumberTypeface());
            commonNavigator.setAdapter(adapter);
            magicIndicator.setNavigator(commonNavigator);
            IndicatorBinder.bind(magicIndicator, viewpager);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // While a page change is in progress, the chip strip is hidden;
                    // loadHorizontalTabs shows it again if the new tab gets chips.
                    if (pageChanging) {
                        setViewVisibility(yySaleParent, View.GONE);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    pageChanging = true;
                    currentTabIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Views for the new tab are applied only when scrolling settles, which avoids
                    // rebinding for every intermediate page.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (pageChanging) {
                            applyTabVisibility(currentTabIndex);
                        }
                        pageChanging = false;
                    }
                }
            });
            //按条件显示联赛
            viewpager.post(this::restoreTabPosition);
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }


    private void setupSelectList(final int tabPos) {
        if (selectTypeLists != null) {
            // initIndex and setType(0) reset the selector before new data goes in. A pick calls
            // onSelectTypeChanged with the tab index captured here.
            stvView.initIndex().setType(0).setListData(selectTypeLists.get(tabPos), (data) -> {
                this.onSelectTypeChanged(tabPos, data);
            });
        }
    }

    private void applyTabVisibility(final int tabIndex) {
        // Rebinds the sort listener so sort changes reload this tab.
        sstvView.setListener((type) -> this.onSortChanged(tabIndex, type));

        setupSelectList(tabIndex);

        // Visibility is keyed by the menu id of the tab at tabIndex. INVISIBLE keeps the
        // calendar's space in the layout; GONE does not.
        if (tabIndex < menuList.size()) {
            // The calendar is shown only for menu ids 203 and 204. Menu 206 hides the sort row,
            // shadow and filter icon.
            int menuId = menuList.get(tabIndex).getMenuId();
            llCalendarContent.setVisibility(
                    (menuId == 203 || menuId == 204)
                            ? View.VISIBLE : View.INVISIBLE);

            llFilterSort.setVisibility(
                    (menuId == 206) ? View.GONE : View.VISIBLE);

            ivMatchShadow.setVisibility(
                    (menuId == 206) ? View.GONE : View.VISIBLE);

            ivSportFilter.setVisibility(
                    (menuId == 206) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Calls setVisibility only on a real change, and ignores a null view.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Refreshes the popup count from the current selection before showing it.
     */
    private void showTimePopup() {
        updateTimePopupNum();
        getTimePopup().show();
    }


    // 获取fragment
    public YySportBaseFragment getFragment(int position) {
        // Returns null if there are no fragments or the position is out of range; the exception is
        // caught and printed.
        YySportBaseFragment fragment = null;
        if (CommonUtils.ListNotNull(fragments)) {
            try {
                fragment = (YySportBaseFragment) fragments.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        // The menu API object is created first. The launch parameters read below are later used by
        // restoreTabPosition and loadFragment.
        loadMenus();

        setAddGroupTopMargin((int) IxtaNiaApplicationLike.getMyDimension(R.dimen.match_detail_type_height));
        title = getParam("title");
        projectId = getParam("projectId");
        leagueIdType = getParam("leagueIdType");
        goLeagueType = getParam("goLeagueType");
        goLeagueId = getParam("goLeagueId");

        tvTitle.setText(title);
        commonNavigator = new CommonNavigator(this);
        // The retry button in the loading layout is routed to onClick of this activity.
        mLoadingLayout.setRetryListener(this);
        mLoadingLayout.showLoading();

        SPUtil.setAddGroupMoveLocation(null);

        // Starts the one-second countdown loop.
        IxtaNiaApplicationLike.post(refreshRunnable);

        setupHorizontalRecycler();
    }

    private void setupHorizontalRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);// 水平滚动
        yyRcHorizontalSale.setLayoutManager(layoutManager);
        horizontalAdapter = new HorizontalAdapter(this, horizontalTextList);
        yyRcHorizontalSale.setAdapter(horizontalAdapter);
        yyRcHorizontalSale.setHasFixedSize(true);
        yyRcHorizontalSale.setNestedScrollingEnabled(false);
        // Chip clicks go to onHorizontalItemClick with the adapter position.
        horizontalAdapter.addClickSelecteItemlistener((position) ->
                this.onHorizontalItemClick(position));
    }


    //获取会员信息
    void loadMemberInfo() {
        // Stores the fetched member info in NetWorkCaCheUtils; errors and dialogs are suppressed.
        // Runs on every onResume.
        new MapiClient(new JsonNetCallback<MemberUserInfo>(self(), MemberUserInfo.class) {
            @Override
            public void onSuccess(MemberUserInfo model) {
                NetWorkCaCheUtils.setMember(model);
            }
        }.setNeedDialog(false).setNeedToast(false)).getMemberUserInfo();
    }

    /**
     * Reissues the menu request through loadMenu. It does nothing before loadMenus or after
     * onDestroy has set menuRequest to null.
     */
    public void cancelRequest() {
        if (menuRequest != null) {
            menuRequest.loadMenu();
        }
    }

    /**
     * Reloads the current tab with the current fold state.
     */
    public void refreshCurrentFragment() {
        YySportBaseFragment fragment = getFragment(currentTabIndex);
        if (fragment != null) {
            fragment.loadData(allFolded);
        }
    }

    /**
     * 刷新展开/收起按钮
     */
    private void updateFoldButton() {
        // A folded state offers the unfold label and down icon; otherwise it offers the collapse
        // label and up icon.
        if (tvAllFold != null) {
            tvAllFold.setText(allFolded ? IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.yysportactivity_Unfold) : IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.yysportactivity_PutAway));
            tvAllFold.setCompoundDrawablesWithIntrinsicBounds(allFolded ? IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_sport_all_fold_down) : IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_sport_all_fold_up), null, null, null);
        }
    }

    /**
     * Keeps the popup's total count in step with the count of the selected sport entry.
     */
    private void updateTimePopupNum() {
        if (stvView != null) {
            SelectTypeData data = stvView.getSelectData();
            if (data != null) {
                getTimePopup().setNewAllNum(data.num);
            }
        }
    }


    /**
     * leagueIdType "2" opens tab goLeagueType minus 1, for example goLeagueType "2" opens index 1.
     * If goLeagueType is not numeric, parseInt throws.
     */
    private void restoreTabPosition() {
        if ("2".equals(leagueIdType)) {
            currentTabIndex = Integer.parseInt(goLeagueType) - 1;
            viewpager.setCurrentItem(Integer.parseInt(goLeagueType) - 1, false);
            applyTabVisibility(Integer.parseInt(goLeagueType) - 1);
        } else {
            currentTabIndex = 0;
            viewpager.setCurrentItem(0, false);
            applyTabVisibility(0);
        }
    }


    /**
     * 加载指定位置的fragment
     */
    public void loadFragment(boolean isSilent, boolean isShowNotData, boolean isShowLoading, boolean pageReset, boolean isReset, int currentIndex) {
        // A null fragment, meaning no tabs yet or an index out of range, makes this a no-op.
        YySportBaseFragment fragment = getFragment(currentIndex);
        if (fragment != null) {
            // isShowNotData starts a fresh query at page 1 in loading state and expands all
            // sections. Unless isReset is set, the league filter is replaced: it gets goLeagueId
            // on the first deep-linked load, and is cleared otherwise.
            if (isShowNotData) {
                fragment.setPage(1);
                fragment.setLoading(true);
                if (!isReset) {
                    if (this.selectedIds != null) {
                        if ("2".equals(leagueIdType)) {
                            this.selectedIds.add(goLeagueId);
                        } else {
                            this.selectedIds.clear();
                        }
                    }
                }

                allFolded = false;
                updateFoldButton();
            }

            // All filters are gathered here: sport ids, the selected time as a timestamp string,
            // the league ids joined by listToString, and the sort type read from the sort view.
            fragment.updateMatchInfo(isSilent, isShowLoading, pageReset, isShowNotData, selectTypeId, gameType, subType, "" + getTimePopup().getSelectTimestamp(), CommonUtils.listToString(selectedIds), "" + sstvView.type);

            // Cleared after the first load, so goLeagueId is applied only once.
            leagueIdType = "";
        }
    }

    // 联赛筛选(LeagueSelectActivity)的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        // 12341 is the request code used when the league filter screen is opened from
        // onViewClicked.
        if (requestCode == 12341) {
            if (data == null) return;

            ArrayList<String> selected = data.getStringArrayListExtra("data");
            if (selectedIds.size() > 0) {
                selectedIds.clear();
            }

            // A returned list replaces the filter and deselects any chip. With no list, a selected
            // chip keeps its id as the only filter.
            if (selected != null) {
                selectedHorizontalIndex = -1;
                horizontalAdapter.selectItem(-1);
                selectedIds.addAll(selected);
            } else if (selectedHorizontalIndex >= 0) {
                String id = horizontalTextList.get(selectedHorizontalIndex).getId();
                selectedIds.add(id);
            }

            // isReset is true so loadFragment keeps the ids just set instead of clearing them.
            loadCurrentFragment(true, true, true, false, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry shows loading again and reissues the menu request; bindMenuTabs switches back
            // to the content view on success.
            case R.id.retry_button:
                if (mLoadingLayout != null) {
                    mLoadingLayout.showLoading();
                }
                cancelRequest();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yy_sport;
    }

    public void loadCurrentFragment(boolean isSilent, boolean isShowNotData, boolean isShowLoading, boolean pageReset, boolean isReset) {
        loadFragment(isSilent, isShowNotData, isShowLoading, pageReset, isReset, currentTabIndex);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown loop, clears order listeners, stops the periodic callback, and drops
        // menuRequest so later cancelRequest calls do nothing.
        super.onDestroy();
        IxtaNiaApplicationLike.removeCallbacks(refreshRunnable);
        // 清除订单监听回调
        GrounderOrderStatusUtils.getManager().clearAll();
        CallbackScheduler.getInstance().stopCallback();
        menuRequest = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
        // Stops the periodic auto refresh and then clears countdown views and match data while the
        // screen is hidden.
        onSportVisibilityChanged(false, false);
        onSportPageReady();//清除数据
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
        // Restarts the periodic auto refresh, which calls onAutoRefresh.
        onSportVisibilityChanged(true, true);
        loadMemberInfo();
    }

    @OnClick({R.id.iv_back, R.id.iv_bet_order, R.id.iv_sport_filter, R.id.ll_calendar_content, R.id.tv_all_fold, R.id.iv_change_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggling fold updates the button and reloads the current tab with the new state.
            case R.id.tv_all_fold:
                allFolded = !allFolded;
                updateFoldButton();
                refreshCurrentFragment();
                break;
            case R.id.iv_sport_filter: {
                Bundle bundle = new Bundle();
                // Passes the current league ids, sport, time and chip state to the filter screen;
                // status is "1" when a chip is selected and "2" otherwise.
                bundle.putStringArrayList("data", selectedIds);
                bundle.putString("menuId", selectTypeId);
                bundle.putString("gtype", gameType);
                bundle.putString("time", getTimePopup().getSelectTime());
                bundle.putString("status", selectedHorizontalIndex >= 0 ? "1" : "2");
                startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.LeagueSelectActivity), null, 12341, true, bundle);
                break;
            }
            case R.id.ll_calendar_content:
                showTimePopup();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bet_order:
                startBetHistory();
                break;
            case R.id.iv_change_money:
                // Opens the transfer screen through checkLogin, passing projectId and title.
                checkLogin(R.string.TransferActivity, IntentUtils.toHashMap(new String[]{"projectId", projectId, "title", title}));// 携带projectId
                break;
        }
    }

    @Override
    public void onBetDialogData(SportBetDialogData data) {
        // Only non-null bet dialog data makes the current fragment run onPageStart.
        if (data != null) {
            YySportBaseFragment fragment = getFragment(currentTabIndex);
            if (fragment != null) {
                fragment.onPageStart();
            }
        }
    }

    @Override
    public void onSportPageReady() {
        // Empties the countdown set and the match data map; onPause calls this.
        if (timeDownViews != null) {
            timeDownViews.clear();
        }
        if (matchExMap != null) {
            matchExMap.clear();
        }
    }

    @Override
    public void onSportVisibilityChanged(boolean visibility, boolean isRefresh) {
        // isRefresh starts the periodic callback with the given visibility; otherwise the callback
        // is stopped.
        if (isRefresh) {
            CallbackScheduler.getInstance().startPeriodic(visibility, this::onAutoRefresh);
        }else {
            CallbackScheduler.getInstance().stopCallback();
        }
    }


    /**
     * The ids are stored as strings, for example type 1 and subType 3 become "1" and "3". Then the
     * chips are reloaded and the tab is reloaded with isReset false, so the league filter is
     * cleared.
     */
    private void onSelectTypeChanged(int tabPos, SelectTypeData data) {
        if (data != null) {
            selectedNum = data.num;
            selectTypeId = data.id;
            gameType = data.type + "";
            subType = data.subType + "";
            getTimePopup().setAllNum(data.num);
        }
        loadHorizontalTabs();
        loadFragment(true, true, true, false, false, tabPos);
    }

    /**
     * The sort value passed in is not used; loadFragment reads the sort type from the sort view.
     */
    private void onSortChanged(int tabPos, Integer integer) {
        loadFragment(false, true, true, false, true, tabPos);
    }


    /**
     * The chosen time is read back from the popup in loadFragment; a null choice does nothing.
     */
    private void onTimeSelected(MatchTimeSelectData data) {
        if (data != null) {
            loadFragment(false, true, true, false, true, currentTabIndex);
        }
    }
    /**
     * 横向 item 点击：切换选中/取消，刷新当前 fragment
     *
     * @param position 点击的 item 索引
     */
    private void onHorizontalItemClick(int position) {
        try {
            // Tapping a new chip makes its menuId the only league filter. Tapping the selected
            // chip again deselects it and clears the filter. Exceptions, such as a position
            // outside the list, are caught and printed.
            if (this.selectedHorizontalIndex != position) {
                this.selectedHorizontalIndex = position;
                if (selectedIds != null && selectedIds.size() > 0) {
                    this.selectedIds.clear();
                }
                String temId = horizontalTextList.get(position).menuId;
                this.selectedIds.add(temId);
                loadCurrentFragment(true, true, true, false, true);
            } else {
                if (selectedIds != null && selectedIds.size() > 0) {
                    this.selectedIds.clear();
                }
                this.selectedHorizontalIndex = -1;
                horizontalAdapter.selectItem(-1);
                loadCurrentFragment(true, true, true, false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count of the last selected sport entry, set in onSelectTypeChanged.
     */
    public int getSelectedNum() {
        return selectedNum;
    }

    /**
     * Sets only the flag; the button and list update on the next fold click or load.
     */
    public void setFolded(boolean b) {
        allFolded = b;
    }

    /**
     * 清空联赛筛选。clearChip 为 true 时同时取消横向联赛标签的选中；reload 为 true 时立即重新加载当前页
     */
    public void resetFilter(boolean clearChip, boolean reload) {
        // The league ids are cleared in every case; clearChip and reload choose the extra steps.
        selectedIds.clear();
        if (clearChip) {
            selectedHorizontalIndex = -1;
            if (horizontalAdapter != null) {
                horizontalAdapter.selectItem(-1);
            }
        }
        if (reload) {
            loadCurrentFragment(true, true, true, false, true);
        }
    }
}
