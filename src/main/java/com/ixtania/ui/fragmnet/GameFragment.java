/*
 * Builds the game tab page. It sets up a horizontal hot-game strip with five image slots, two
 * two-column game grids, a three-page leaderboard pager, a looping banner pager and a notice
 * marquee, then fills them from GameApi requests. lazyLoad, pull-to-refresh and onResume start
 * these loaders. Their callbacks write shared fields such as the game lists, board counters,
 * banner pages, debris names and gold flags, and then update the views. Runnables posted on the
 * application handler drive the countdowns, banner cycling and badge hiding. Gold dialogs are only
 * flagged in callbacks and are queued later by showPendingDialogs, once the page is visible and
 * the guide overlay is hidden.
 */
package com.ixtania.ui.fragmnet;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.GameListAdapter;
import com.ixtania.adapter.GameOtherListAdapter;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.adapter.holder.AutoBetDialogHelper;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.AutoBetConfigBean;
import com.ixtania.bean.DebrisInfoData;
import com.ixtania.bean.GameBannerData;
import com.ixtania.bean.GameInfoData;
import com.ixtania.bean.GameNoticeData;
import com.ixtania.bean.GameOwnGoldData;
import com.ixtania.bean.GameRankInfoData;
import com.ixtania.bean.GameRankRecordDialogData;
import com.ixtania.bean.GameSendGoldDialogData;
import com.ixtania.bean.GameShopSwitchData;
import com.ixtania.bean.GameUserInfoData;
import com.ixtania.bean.HomeNoticeData;
import com.ixtania.bean.LottoInfoData;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.OperCoinBetting;
import com.ixtania.bean.PrizeConfig;
import com.ixtania.bean.RankLadder;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.bean.SignInfoData;
import com.ixtania.eventbus.GameListEvent;
import com.ixtania.eventbus.SelectionState;
import com.ixtania.eventbus.ToggleEvent;
import com.ixtania.eventbus.UserEvent;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.interfaces.SizeListener;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.ui.activity.AutoBetTaskManager;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;
import com.ixtania.widgets.GallerySnapHelper;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.SmoothScrollLayoutH;
import com.ixtania.widgets.ViewPagerFixed;
import com.ixtania.widgets.glide.GlideUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.GameApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏列表
 */
public class GameFragment extends PageBaseFragment implements View.OnClickListener {

    /**
     * Set to true by checkLoadComplete after the three home-data responses arrive. While it is
     * false, lazyLoad shows the loading dialog and onResume reloads home data and sign info. Once
     * it is true, onResume reloads sign info only after a sign page was opened.
     */
    public boolean loadFinished = false;
    String tag = getClass().getSimpleName();
    /**
     * Its height is set to the status-bar height in initView, and the scroll listener fades it in
     * as the page scrolls.
     */
    @BindView(R.id.statusBar_View)
    View statusBar_View;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    //顶部
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.name_TV)
    TextView name_TV;

    @BindView(R.id.myRankTarget_TV)
    TextView myRankTarget_TV;
    @BindView(R.id.myGrade_TV)
    TextView myGrade_TV;
    @BindView(R.id.rankLeftTime_TV)
    TextView rankLeftTime_TV;
    @BindView(R.id.rankPortrait_IM)
    ImageView rankPortrait_IM;
    @BindView(R.id.rankRecord_IM)
    ImageView rankRecord_IM;
    @BindView(R.id.rankRule_IM)
    ImageView rankRule_IM;

    @BindView(R.id.userId_TV)
    TextView userId_TV;

    @BindView(R.id.gold_TV)
    TextView gold_TV;
    @BindView(R.id.goldIncrease_IM)
    ImageView goldIncrease_IM;

    @BindView(R.id.signNumber_TV)
    TextView signNumber_TV;
    @BindView(R.id.extraAward_TV)
    TextView extraAward_TV;
    @BindView(R.id.signAward_IM)
    ImageView signAward_IM;
    @BindView(R.id.sign_TV)
    TextView sign_TV;
    @BindView(R.id.signGame_RL)
    RelativeLayout signGame_RL;
    @BindView(R.id.debrisShop_IM)
    ImageView debrisShop_IM;
    @BindView(R.id.lotto_IM)
    ImageView lotto_IM;
    @BindView(R.id.lotto_TV)
    TextView lotto_TV;
    @BindView(R.id.lotto_RL)
    RelativeLayout lotto_RL;
    @BindView(R.id.marquee_LL)
    LinearLayout marquee_LL;

    @BindView(R.id.moreGameRank_IM)
    ImageView moreGameRank_IM;

    /**
     * Shows hotGames as one horizontal row with a snap helper attached. The same list object is
     * given to hotGameAdapter.
     */
    @BindView(R.id.hotGameRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.hotGame1_IM)
    ImageView hotGame1_IM;
    @BindView(R.id.hotGame2_IM)
    ImageView hotGame2_IM;
    @BindView(R.id.hotGame3_IM)
    ImageView hotGame3_IM;
    @BindView(R.id.hotGame4_IM)
    ImageView hotGame4_IM;
    @BindView(R.id.hotGame5_IM)
    ImageView hotGame5_IM;
    /**
     * Holds the five fixed hot-game image slots. It is hidden when the game list response contains
     * no hot games.
     */
    @BindView(R.id.hotGame_RL)
    RelativeLayout hotGame_RL;

    @BindView(R.id.otherGame_RV)
    RecyclerView otherGame_RV;
    @BindView(R.id.view_page)
    ViewPagerFixed viewpager;

    GameListAdapter hotGameAdapter;
    /**
     * Counts taps on the guide image. It is incremented before the switch, so the first tap shows
     * image 2, the third shows image 4, and the fourth reaches default and closes the overlay.
     */
    int guideStep = 0;

    @BindView(R.id.rank_1_TV)
    TextView rank_1_TV;
    @BindView(R.id.rank_2_TV)
    TextView rank_2_TV;
    @BindView(R.id.rank_3_TV)
    TextView rank_3_TV;
    /**
     * Its order matches the pager index, 0 to 2, so selectRankTab can use one index for both the
     * title and the page.
     */
    List<TextView> rankTitleViews;

    @BindView(R.id.rankContent_RL)
    RelativeLayout rankContent_RL;
    @BindView(R.id.rankBottom_LL)
    LinearLayout rankBottom_LL;

    @BindView(R.id.viewPager_RL)
    RelativeLayout viewPager_RL;

    @BindView(R.id.guide_IM)
    ImageView guide_IM;
    @BindView(R.id.guide_LL)
    LinearLayout guide_LL;

    @BindView(R.id.debrisCenter_IM)
    ImageView debrisCenter_IM;
    @BindView(R.id.layoutMoreGames)
    View layoutMoreGames;
    @BindView(R.id.rankTitle_LL)
    LinearLayout rankTitle_LL;

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.gameOtherTitle_iv)
    ImageView gameOtherTitle_iv;
    @BindView(R.id.gameHotTitle_LL)
    LinearLayout gameHotTitle_LL;
    /**
     * Filled in initView with three GameRankListFragment pages whose "id" arguments are 0, 1 and
     * 2. setupRankPrizes uses its type argument as the index into this list.
     */
    private List<PageBaseFragment> rankFragments = new ArrayList();
    /**
     * When there are two or more banners, this list holds a copy of the last banner at position 0
     * and a copy of the first at the end, so swiping past either edge can wrap around.
     */
    private List<PageBaseFragment> bannerFragments = new ArrayList<>();
    @BindView(R.id.banner_VP)
    ViewPagerFixed banner_VP;
    @BindView(R.id.debrisShop_RL)
    RelativeLayout debrisShop_RL;
    @BindView(R.id.bannerIndex_TV)
    TextView bannerIndex_TV;
    /**
     * Written only by the rank pager listener. rankCountdownTask reads it to decide which board's
     * remaining time to show.
     */
    int rankPageIndex;
    PagerBaseAdapter bannerAdapter;
    /**
     * Kept so the next banner load can remove the previous listener before adding a new one.
     * Without that, each refresh would add one more listener.
     */
    ViewPager.OnPageChangeListener bannerPageListener;
    GameOtherListAdapter otherGameAdapter;
    @BindView(R.id.dailySmallGameRecyclerView)
    RecyclerView dailySmallGameRecyclerView;
    GameOtherListAdapter dailySmallGameAdapter;
    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothScrollLayouth;
    /**
     * 排行榜倒计时(秒)
     **/
    long goldGetLeftTime = 0;
    /**
     * Set from the leaderboard response as whole seconds left for each board. rankCountdownTask
     * lowers them and never takes them below zero.
     */
    long goldUseLeftTime = 0;
    long fragmentLeftTime = 0;
    /**
     * Per-board amount and position from the leaderboard response. A site of 0 is shown as the
     * not-on-rank text in selectRankTab.
     */
    long goldGetQuantity = 0;
    long goldUseQuantity = 0;
    long fragmentUseQuantity = 0;
    int goldGetSite = 0;
    int goldUseSite = 0;
    int fragmentUseSite = 0;

    /**
     * Filled from the OperCoin remark of the leaderboard response. While it is empty, the rule
     * button does nothing.
     */
    String rankRule = "";

    @BindView(R.id.rv_auto_game_entry)
    RelativeLayout rvAutoGameEntry;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        // Sizes the placeholder to the status bar so the page content starts below it and the
        // fading bar can cover that strip.
        ViewGroup.LayoutParams layoutParams = statusBar_View.getLayoutParams();
        layoutParams.height = UIUtils.getStatusBarHeight(IxtaNiaApplicationLike.getContext());

        forceLoad = true;

        // A horizontal LinearLayoutManager keeps the hot games in one scrolling row, and the
        // attached GallerySnapHelper settles it after a fling.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        hotGameAdapter = new GameListAdapter(getContext(), hotGames, this);
        recyclerView.setAdapter(hotGameAdapter);
        GallerySnapHelper snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


        // Other games and daily small games each use a two-column vertical grid. Nested scrolling
        // is turned off so the enclosing NestedScrollView does the scrolling for the grids.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        otherGame_RV.setLayoutManager(gridLayoutManager2);
        otherGameAdapter = new GameOtherListAdapter(getContext(), otherGames, this);
        otherGame_RV.setAdapter(otherGameAdapter);
        otherGame_RV.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 2);
        gridLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        dailySmallGameRecyclerView.setLayoutManager(gridLayoutManager3);
        dailySmallGameAdapter = new GameOtherListAdapter(getContext(), dailySmallGames, this);
        dailySmallGameRecyclerView.setAdapter(dailySmallGameAdapter);
        dailySmallGameRecyclerView.setNestedScrollingEnabled(false);

        // Only pull-down refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnablePureScrollMode(false);

        GlideUtil.loadImage(R.drawable.game_debris_shop, debrisShop_IM, R.drawable.toumingtu_head, true);

        // Refresh reruns lazyLoad and calls finishRefresh at once. The spinner closes before any
        // of the started requests has answered.
        refreshLayout.setOnRefreshListener(layout -> {
            lazyLoad();
            layout.finishRefresh();
        });


        rankTitleViews = new ArrayList<>();
        rankTitleViews.add(rank_1_TV);
        rankTitleViews.add(rank_2_TV);
        rankTitleViews.add(rank_3_TV);
        rankFragments.clear();
        // Builds the three board pages. The "id" argument (0 gold gained, 1 gold spent, 2 debris
        // spent, matching selectRankTab) tells each page which board it shows.
        for (int i = 0; i < 3; i++) {
            GameRankListFragment fragment = new GameRankListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            fragment.setArguments(bundle);
            rankFragments.add(fragment);
        }
        PagerBaseAdapter baseAdapter = new PagerBaseAdapter(getChildFragmentManager(), rankFragments);
        viewpager.setAdapter(baseAdapter);
        // With the offscreen limit equal to the page count, all three pages stay alive.
        // setPrizeList can then reach any page, not only the one shown.
        viewpager.setOffscreenPageLimit(rankFragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Record the page before selectRankTab so the countdown task and the header text
                // follow the same board.
                rankPageIndex = position;
                CommonUtils.setInitFragmentData(rankFragments, position);
                selectRankTab(position);
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, which the RequiresApi annotation
        // on initView matches.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha rises linearly over the first 173dp of scroll. For example, 86.5dp
                // scrolled gives an alpha of 0.5, and anything past 173dp keeps it fully opaque.
                if (scrollY <= UIUtils.dip2px(173)) {
                    statusBar_View.setVisibility(View.VISIBLE);

                    float it = (float) scrollY / (float) UIUtils.dip2px(173);
                    statusBar_View.setAlpha(it);

                } else {
                    statusBar_View.setVisibility(View.VISIBLE);
                    statusBar_View.setAlpha(1);
                }
            }
        });

        layoutMoreGames.setOnClickListener(GameFragment.this::onMoreGamesClick);

        // The slot order here is the order loadHomeData uses: slot 0 gets hotGames[0] with the
        // large image, and slots 1 to 4 get the small images.
        hotGameImages.add(hotGame1_IM);
        hotGameImages.add(hotGame2_IM);
        hotGameImages.add(hotGame3_IM);
        hotGameImages.add(hotGame4_IM);
        hotGameImages.add(hotGame5_IM);

        initGuide();

        smoothScrollLayouth.setTextColor(UIUtils.getColor(R.color.white));
        smoothScrollLayouth.setTouchScrollEnable(false);

        // The notice text needs debris titles, so notices load only after ensureDebrisNames
        // reports that the map is filled.
        ensureDebrisNames(new ResultCallback() {
            @Override
            public void onCallBack(@Nullable Object obj) {
                if ((Boolean) obj) {
                    loadNotices();
                }
            }
        });


        loadOwnGold();

    }


    @Override
    public void lazyLoad() {
        // The loading dialog appears only before the first full load; later refreshes run without
        // it.
        if (!loadFinished) {
            showLoadingDialog();
        }
        loadUserInfo();
        loadHomeData(true);
        loadLottoInfo();
        loadSignInfo();
        loadAutoBetConfig();


        // Notices are fetched again when more than 600000 ms (10 minutes) have passed since the
        // last fetch, or when there are none. noticeFetchTime starts at construction time, so the
        // first call relies on notices still being null.
        if (new Date().getTime() - noticeFetchTime > 10 * 60 * 1000 || notices == null || notices.size() == 0) {
            ensureDebrisNames(new ResultCallback() {
                @Override
                public void onCallBack(@Nullable Object obj) {
                    if ((Boolean) obj) {
                        loadNotices();
                    }
                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Static, so it is shared by every instance. It is the normal gap between banner pages; the
     * edge positions wait 8000 ms instead.
     */
    static long bannerIntervalMillis = 4000L;

    @OnClick({R.id.layoutSignIn, R.id.sign_TV})
    void onToAutoBetPage() {
        // Does nothing until loadAutoBetConfig has stored a config. The config is passed as a
        // Serializable extra under "AUTO_CONFIG".
        if (autoBetConfig != null) {
            Bundle data = new Bundle();
            data.putSerializable("AUTO_CONFIG", autoBetConfig);
            startClass(getString(R.string.AutoBetActivity), null, true, data);
        }
    }


    @OnClick(R.id.debrisCenter_IM)
    void debrisCenter_IM() {
        // Opens the hash route in the in-app web view with show_title set to "0". The debris shop
        // and gold entries below work the same way with their own routes.
        Map params = IntentUtils.toHashMap("url", HttpRequestUtil.buildDefaultUrl("/#/chipCenter"),
                "show_title", "0");
        startClass(R.string.WebViewActivity, params);
    }


    @OnClick(R.id.debrisShop_IM)
    void debrisShop_IM() {

        Map params = IntentUtils.toHashMap("url", HttpRequestUtil.buildDefaultUrl("/#/chipMall"),
                "show_title", "0");
        startClass(R.string.WebViewActivity, params);
    }

    @OnClick(R.id.goldIncrease_IM)
    void goldIncrease_IM() {

        // A tap on the badge only hides it; no request is made.
        goldIncrease_IM.setVisibility(View.GONE);
    }

    /**
     * Polls every 3000 ms until MainActivity is in front, the game tab is current, no managed
     * dialog is showing and the guide is gone. It then hides the gold badge 8000 ms later. So in
     * the best case the badge stays 3 s plus 8 s after the page becomes visible.
     */
    Runnable hideGoldIconTask = new Runnable() {
        @Override
        public void run() {
            MainActivity main = (MainActivity) getActivity();
            if (MyActivityManager.getActivityManager().getCurrentActivity() instanceof MainActivity && main != null && main.currentTab == MainActivity.TAB_GAME && (MyDialogManager.getManager().currentDialog == null || !MyDialogManager.getManager().currentDialog.isShowing()) && guide_LL.getVisibility() == View.GONE) {

                IxtaNiaApplicationLike.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goldIncrease_IM.setVisibility(View.GONE);
                    }
                }, 8000);

            } else {
                IxtaNiaApplicationLike.postDelayed(this, 3000);
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Any dialog flagged while the page was hidden is queued as soon as the page is shown.
            showPendingDialogs();

            // Restarts the badge-hiding poll only while the badge is visible. Removing the
            // callback first keeps only one poll chain.
            if (goldIncrease_IM.getVisibility() == View.VISIBLE) {
                IxtaNiaApplicationLike.removeCallbacks(hideGoldIconTask);
                IxtaNiaApplicationLike.postDelayed(hideGoldIconTask, 3000);
            }

        }

    }

    void initGuide() {
        // Shows a count of 0 until loadSignInfo fills in the real number of check-in days.
        signNumber_TV.setText(String.format(UIUtils.getString(R.string.sing_number), "0"));

        // The overlay is shown only while the "guide_game" preference is false; the last guide tap
        // sets it to true.
        if (!SPUtil.getBooleanValue("guide_game", false)) {
            guide_IM.getLayoutParams().width = UIUtils.getScreenWidth();
            Drawable resource = UIUtils.getResource().getDrawable(R.drawable.game_guide_1);
            int intrinsicHeight = resource.getIntrinsicHeight();
            int intrinsicWidth = resource.getIntrinsicWidth();
            // Scales the guide image to the full screen width while keeping the drawable's aspect
            // ratio. For example, a width of 1080 and a drawable of 750x1334 give 1080*1334/750 =
            // 1920 in integer division.
            guide_IM.getLayoutParams().height = guide_IM.getLayoutParams().width * intrinsicHeight / intrinsicWidth;
            guide_IM.requestLayout();
            guide_IM.setImageResource(R.drawable.game_guide_1);

            guide_LL.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reset to 0 at the start of each loadHomeData and increased once by each of its three
     * responses.
     */
    int loadCount = 0;


    /**
     * Counts finished responses, successful or failed, from the three requests in loadHomeData:
     * game list, leaderboard and banners. The loading dialog closes once on the third, and
     * loadFinished is never reset here, so later refreshes never close it again.
     */
    void checkLoadComplete() {
        loadCount++;
        if (loadCount >= 3 && loadFinished == false) {
            loadFinished = true;
            closeDialog();
        }
    }

    void setupRankPrizes(int type, List<PrizeConfig> list) {

        // Sorts by odds ascending, and the sort changes the list passed in. Each odds value is
        // read as the last rank a tier covers, and the tier starts one past the previous tier's
        // odds. For example, odds 1, 3 and 10 give "1", "2-3" and "4-10".
        Collections.sort(list, prizeOddsComparator);
        for (int i = 0; i < list.size(); i++) {
            PrizeConfig config = list.get(i);
            int a = 1;
            if (i - 1 >= 0) {
                a += list.get(i - 1).getOdds();
            }
            if (config.getOdds() == a) {
                config.setRankString("" + a);
            } else {
                config.setRankString(a + "-" + config.getOdds());
            }
        }
        // type must be 0 to 2 because it indexes the three pages built in initView. An empty list
        // still clears that page's prizes.
        GameRankListFragment fragment = (GameRankListFragment) rankFragments.get(type);
        fragment.setPrizeList(list);
    }

    GameBannerFragment createBannerFragment(GameBannerData data) {
        // A new fragment is made on each call, so the wrap-around copies are separate instances
        // that hold the same image, url and name arguments.
        GameBannerFragment fragment = new GameBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", data.getImg());
        bundle.putString("url", data.getUrl());
        bundle.putString("name", data.getName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.gold_RL)
    void gold_RL() {
        Map params = IntentUtils.toHashMap("url", HttpRequestUtil.buildDefaultUrl("/#/coinCenter"),
                "show_title", "0");
        startClass(R.string.WebViewActivity, params);
    }

    void showRankRecordDialog(List<OperCoinBetting> list, HashMap<String, String> obj) {
        GameRankRecordDialogData dialogData = new GameRankRecordDialogData();
        dialogData.setRecordList(list);
        dialogData.setDebrisMap(obj);

        // Queued through MyDialogManager at level THREE together with the debris map, so the
        // dialog can name debris by type.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GameLastRankAwardDialog, dialogData);
    }

    @OnClick(R.id.guide_IM)
    void guide_IM() {

        guideStep++;
        // Steps 1 to 3 change the picture. Step 4 and later hide the overlay, save the flag and
        // queue the dialogs that were held back while the guide was showing.
        switch (guideStep) {

            case 0:
                guide_IM.setImageResource(R.drawable.game_guide_1);
                break;
            case 1:
                guide_IM.setImageResource(R.drawable.game_guide_2);
                break;
            case 2:
                guide_IM.setImageResource(R.drawable.game_guide_3);
                break;
            case 3:
                guide_IM.setImageResource(R.drawable.game_guide_4);
                break;
            default:
                guide_LL.setVisibility(View.GONE);
                SPUtil.setBooleanValue("guide_game", true);
                showPendingDialogs();
                break;
        }
    }

    @OnClick(R.id.rank_1_TV)
    void rank_1_clicked() {
        // Highlights the tab at once. setCurrentItem then fires onPageSelected only if the page
        // actually changes.
        selectRankTab(0);
        viewpager.setCurrentItem(0);
    }

    @OnClick(R.id.rank_2_TV)
    void rank_2_clicked() {
        selectRankTab(1);
        viewpager.setCurrentItem(1);
    }

    @OnClick(R.id.rank_3_TV)
    void rank_3_clicked() {
        selectRankTab(2);
        viewpager.setCurrentItem(2);
    }

    @OnClick(R.id.rankRule_IM)
    void rankRule_clicked() {
        // Shown only after the leaderboard response has filled in the rule text.
        if (!TextUtils.isEmpty(rankRule)) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GameRankRuleDialog, rankRule);
        }
    }

    /**
     * These lists are created once and passed to the adapters. The loaders clear and refill the
     * same objects and then call changeDataUi.
     */
    List<GameInfoData> hotGames = new ArrayList<>();
    List<GameInfoData> otherGames = new ArrayList<>();
    List<GameInfoData> dailySmallGames = new ArrayList<>();

    List<ImageView> hotGameImages = new ArrayList<>();
    /**
     * Starts at 1 because position 1 is the first real banner when the wrap-around copies are
     * present.
     */
    int bannerIndex = 1;

    public void selectRankTab(int index) {
        // The chosen title gets the selected state and the highlight colour; the other two go back
        // to white.
        for (int i = 0; i < rankTitleViews.size(); i++) {
            TextView textView = rankTitleViews.get(i);
            if (index == i) {
                textView.setSelected(true);
                textView.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.game_rank_title_clicked));
            } else {
                textView.setSelected(false);
                textView.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.white));
            }
        }

        // Each board shows its own amount label and position, with a site of 0 shown as the
        // not-on-rank text. The remaining time is formatted with formartHourTime2.
        long time = 0;
        if (index == 0) {
            myRankTarget_TV.setText(UIUtils.getString(R.string.get_gold_colon) + goldGetQuantity);
            myGrade_TV.setText(UIUtils.getString(R.string.current_grade_colon) + (goldGetSite == 0 ? UIUtils.getString(R.string.not_on_rank) : goldGetSite));
            time = goldGetLeftTime;
        } else if (index == 1) {
            myRankTarget_TV.setText(UIUtils.getString(R.string.expend_gold_colon) + goldUseQuantity);
            myGrade_TV.setText(UIUtils.getString(R.string.current_grade_colon) + (goldUseSite == 0 ? UIUtils.getString(R.string.not_on_rank) : goldUseSite));
            time = goldUseLeftTime;
        } else if (index == 2) {
            myRankTarget_TV.setText(UIUtils.getString(R.string.expend_debris_colon) + fragmentUseQuantity);
            myGrade_TV.setText(UIUtils.getString(R.string.current_grade_colon) + (fragmentUseSite == 0 ? UIUtils.getString(R.string.not_on_rank) : fragmentUseSite));
            time = fragmentLeftTime;
        }
        rankLeftTime_TV.setText(UIUtils.getString(R.string.rank_left_time) + CommonUtils.formartHourTime2(time));
    }


    /**
     * Ticks once per second. All three board counters go down together and stop at zero. Only the
     * selected tab's value is shown, and the task reposts itself until the view is destroyed.
     */
    Runnable rankCountdownTask = new Runnable() {
        @Override
        public void run() {
            // All counters are decremented on each tick, whichever tab is shown, so switching tabs
            // shows the current value straight away.
            if (goldGetLeftTime > 0)
                goldGetLeftTime--;
            if (goldUseLeftTime > 0)
                goldUseLeftTime--;
            if (fragmentLeftTime > 0)
                fragmentLeftTime--;
            long time = 0;
            if (rankPageIndex == 0) {
                time = goldGetLeftTime;
            } else if (rankPageIndex == 1) {
                time = goldUseLeftTime;
            } else if (rankPageIndex == 2) {
                time = fragmentLeftTime;
            }
            rankLeftTime_TV.setText(UIUtils.getString(R.string.rank_left_time) + CommonUtils.formartHourTime2(time));
            IxtaNiaApplicationLike.postDelayed(this, 1000);
        }
    };


    Comparator<PrizeConfig> prizeOddsComparator = new Comparator<PrizeConfig>() {
        @Override
        public int compare(PrizeConfig boxPrize, PrizeConfig boxPrize2) {
            // Sorts ascending by odds. Equal odds return 0, and since Collections.sort is stable,
            // tiers with the same odds keep their server order.
            if (boxPrize.getOdds() > boxPrize2.getOdds()) {
                return 1;
            } else if (boxPrize.getOdds() < boxPrize2.getOdds()) {
                return -1;
            } else {
                return 0;
            }
        }
    };


    /**
     * Seconds until the next lotto settle time, stored 60 s ahead because each tick subtracts 60
     * before it displays anything.
     */
    long lottoCountdownSeconds = 0;

    Runnable lottoCountdownTask = new Runnable() {
        @Override
        public void run() {
            // Counts down one minute per tick. For example, 3600 s left is stored as 3660; the
            // first tick shows 3600, and after 61 ticks the value reaches -60 and the lotto info
            // is fetched again.
            lottoCountdownSeconds -= 60;
            if (lottoCountdownSeconds >= 0) {
                String time = CommonUtils.formartHourTime(lottoCountdownSeconds);
                lotto_TV.setText(UIUtils.getString(R.string.lotto_count_down_time) + time);
                IxtaNiaApplicationLike.postDelayed(this, 60000);
            } else {
                loadLottoInfo();
            }
        }
    };

    Runnable bannerSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Moves to the next position and wraps to 0 at the end of the list. setCurrentItem
            // then fires bannerPageListener, which handles the jump from a copy to the real page
            // and reschedules.
            if (banner_VP != null) {
                bannerIndex++;
                if (bannerIndex >= bannerFragments.size()) {
                    bannerIndex = 0;
                }
                banner_VP.setCurrentItem(bannerIndex);
                scheduleBannerSwitch();
            }
        }
    };

    void scheduleBannerSwitch() {
        // The debris shop area is shown as soon as there is any banner. Auto-advance runs only
        // when there are two or more pages, which is always the wrapped case.
        if (banner_VP != null && bannerFragments.size() > 0) {
            debrisShop_RL.setVisibility(View.VISIBLE);

            if (bannerFragments.size() > 1) {
                // Waits 8000 ms on the first real page and on the trailing copy, and
                // bannerIntervalMillis everywhere else.
                if (bannerIndex == 1 || bannerIndex + 1 == bannerFragments.size()) {
                    IxtaNiaApplicationLike.postDelayed(bannerSwitchTask, 8000);
                } else {
                    IxtaNiaApplicationLike.postDelayed(bannerSwitchTask, bannerIntervalMillis);
                }
            }
        }

    }

    private void loadGoldSwitch() {

        GameApi api = new GameApi(new JsonNetCallback<GameShopSwitchData>(this, GameShopSwitchData.class) {
            @Override
            public void onSuccess(GameShopSwitchData data) {
                if (data != null) {
                    // The badge appears only when the shop reports a gold send switch of 1.
                    if (data.getGoldSendSwitch() == 1) {
                        GlideUtil.loadImage(R.drawable.icon_gold_increase, goldIncrease_IM, R.drawable.toumingtu_head, true);

                        // Puts the badge 45dp to the right of the measured width of the name text
                        // and 90dp from the top. This is the same placement loadUserInfo applies
                        // after layout.
                        int leftMargin = name_TV.getWidth() + UIUtils.dip2px(45);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goldIncrease_IM.getLayoutParams();
                        //设置上下左右的距离
                        params.setMargins(leftMargin, UIUtils.dip2px(90), 0, 0);
                        goldIncrease_IM.requestLayout();
                        goldIncrease_IM.setVisibility(View.VISIBLE);

                        // Sends a size change of 1 for the game tab so the owner of this page can
                        // mark it.
                        if (pageCallback != null) {
                            pageCallback.onSizeChanged(MainActivity.TAB_GAME, 1);
                        }
                    }
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }
        }.setNeedDialog(false));
        api.getShopSwitch();
    }

    void ensureDebrisNames(ResultCallback callback) {
        // A logged-out user gets no callback at all, so callers do nothing in that case.
        if (!SPUtil.isLogin()) return;

        // A filled map answers at once with true. Otherwise the shop fragment list is fetched once
        // and merged by type into the map. A null list answers nothing, and an error answers
        // false.
        if (debrisNames != null && debrisNames.size() > 0) {
            if (callback != null) {
                callback.onCallBack(true);
            }
        } else {
            GameApi api = new GameApi(new JsonNetCallback<List<DebrisInfoData>>(this, DebrisInfoData.class) {
                @Override
                public void onSuccess(List<DebrisInfoData> list) {
                    if (list != null) {
                        for (DebrisInfoData ss : list) {
                            debrisNames.put(ss.getType(), ss.getTitle());
                        }
                        if (callback != null) {
                            callback.onCallBack(true);
                        }
                    }
                }

                @Override
                public void onError(String msg, String code) {
                    super.onError(msg, code);
                    if (callback != null) {
                        callback.onCallBack(false);
                    }
                }
            }.setNeedDialog(false).setNeedToast(true));
            api.getShopFragments();
        }
    }

    /**
     * Maps debris type to display title. It is filled by ensureDebrisNames and read by the marquee
     * and the record dialogs.
     */
    HashMap<String, String> debrisNames = new HashMap<>();
    List<GameNoticeData> notices;
    /**
     * Time of the last notice fetch. lazyLoad compares it with the 10-minute refresh window.
     */
    long noticeFetchTime = new Date().getTime();

    boolean showOwnGoldDialog = false;
    /**
     * 0 means not yet checked, 1 means the send-gold dialog is due, and -1 means it was already
     * queued. onTokenLoss resets it to 0.
     */
    int goldSendState = 0;

    GameUserInfoData userInfo;

    /**
     * Maps each home game by getType. showPendingDialogs looks up the entry for the user's skip
     * game here.
     */
    Map<Integer, GameInfoData> gameTypeMap = new HashMap<>();


    private void loadHomeData(boolean showLoading) {
        // Resets the counter so checkLoadComplete can count these three new responses. showLoading
        // only controls whether the last-rank reward dialog may pop up.
        loadCount = 0;

        GameApi api = new GameApi(new JsonNetCallback<List<GameInfoData>>(this, GameInfoData.class) {
            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                // A failed game list still counts toward completion, so the loading dialog can
                // close. It also empties the hot strip and hides both section titles.
                checkLoadComplete();
                hotGames.clear();
                hotGameAdapter.changeDataUi(hotGames);
                gameHotTitle_LL.setVisibility(View.GONE);
                gameOtherTitle_iv.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<GameInfoData> datas) {
                LogUtils.d(JSONUtils.toJson(datas));
                gameTypeMap.clear();

                checkLoadComplete();

                hotGames.clear();
                dailySmallGames.clear();

                // Special types come first: 4 is sign, 6 is lotto, and 7 is the rank entry; each
                // only binds its entry point. Other items are sorted by gameType: 1 with
                // externalType 1 goes to hot games, 3 goes to daily small games, and 2 is kept
                // only in gameTypeMap.
                for (GameInfoData data : datas) {
                    gameTypeMap.put(data.getType(), data);

                     if (data.getType() == 4) {
                        String url = HttpRequestUtil.buildHashWebUrl(data.getUrl());
                        // Replacing the listener replaces the ButterKnife binding on sign_TV for
                        // this view; layoutSignIn keeps the auto-bet action. Setting
                        // signRefreshPending makes onResume reload sign info after the web page
                        // closes.
                        sign_TV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                signRefreshPending = true;
                                openWebViewNoTitle(url, data.getTitle(), false);
                            }
                        });


                    } else if (data.getType() == 6) {
                        // The lotto entry stays hidden until a type-6 game arrives. Its image
                        // falls back to the bundled lotto drawable.
                        lotto_RL.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(HttpRequestUtil.buildImageUrl(data.getImg()), lotto_IM, R.drawable.game_lotto);

                        String url = HttpRequestUtil.buildHashWebUrl(data.getUrl());
                        lotto_RL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openWebViewNoTitle(url, data.getTitle(), false);
                            }
                        });

                    } else if (data.getType() == 7) {
                        String url = HttpRequestUtil.buildHashWebUrl(data.getUrl());
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openWebViewNoTitle(url, data.getTitle(), false);
                            }
                        };
                        moreGameRank_IM.setOnClickListener(onClickListener);

                    } else if (data.getGameType() == 1 ) {

                        if(data.getExternalType() == 1) {
                            hotGames.add(data);
                        }
                    } else if (data.getGameType() == 2) {
                    } else if (data.getGameType() == 3) {
                        // 小游戏
                        dailySmallGames.add(data);
                    }


                }
                if (hotGames.isEmpty()) {
                    hotGame_RL.setVisibility(View.GONE);
                } else {

                    hotGame_RL.setVisibility(View.VISIBLE);
                    // Slots beyond the hot-game count become INVISIBLE, not GONE, so the fixed
                    // layout keeps its shape. With three hot games, slots 0 to 2 show and slots 3
                    // and 4 keep their space empty.
                    for (int pos = 0; pos < hotGameImages.size(); pos++) {
                        ImageView imageView = hotGameImages.get(pos);
                        if (hotGames.size() > pos) {
                            imageView.setVisibility(View.VISIBLE);
                            GameInfoData data = hotGames.get(pos);
                            if (pos == 0) {
                                GlideUtil.loadImage(getContext(), HttpRequestUtil.buildImageUrl(data.getImg()), hotGameImages.get(pos));
                            } else {
                                GlideUtil.loadImage(getContext(), HttpRequestUtil.buildImageUrl(data.getSmallImg()), hotGameImages.get(pos));
                            }

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String hashWebUrl = HttpRequestUtil.buildHashWebUrl(data.getUrl());
                                    // Taps on a game whose built URL is empty are ignored.
                                    if (!CommonUtils.StringNotNull(hashWebUrl)) {
                                        return;
                                    }
                                    openWebViewNoTitle(hashWebUrl, data.getTitle(), false);
                                }
                            });

                        } else {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // The daily grid is hidden when the list is empty, and its adapter is only
                // refreshed when there is something to show.
                dailySmallGameRecyclerView.setVisibility(dailySmallGames.isEmpty() ? View.GONE : View.VISIBLE);
                if (!dailySmallGames.isEmpty()) {
                    dailySmallGameAdapter.changeDataUi(dailySmallGames);
                }

            }
        }.setNeedDialog(false).setNeedToast(true));
        api.initGoldGame();

        api = new GameApi(new JsonNetCallback<GameRankInfoData>(this, GameRankInfoData.class) {
            @Override
            public void onSuccess(GameRankInfoData data) {

                // Counted first, so completion is recorded even if a later step in this callback
                // fails.
                checkLoadComplete();

                rankRule = data.getOperCoin().getRemark();

                List<OperCoinBetting> operCoinBettings = data.getOperCoinBettings();
                rankRecords = operCoinBettings;

                // Only a first record with recordType 0 marks the tab and, on a showLoading load,
                // opens the last-rank reward dialog after the debris titles are ready. onResume
                // passes false, so returning to the page does not show it again.
                if (operCoinBettings != null && operCoinBettings.size() > 0 && operCoinBettings.get(0).getRecordType() == 0) {
                    pageCallback.onSizeChanged(MainActivity.TAB_GAME, 1);
                    if (showLoading) {
                        ensureDebrisNames(new ResultCallback() {
                            @Override
                            public void onCallBack(@Nullable Object obj) {
                                if ((Boolean) obj) {
                                    showRankRecordDialog(operCoinBettings, debrisNames);
                                }
                            }
                        });
                    }
                }


                List<PrizeConfig> prizeConfigs = data.getPrizeConfig();
                // Each extra field is read as a JSON array of longs; only a two-element array
                // counts, and its second element is the end time in ms. The time left is (end
                // minus the response's current time) / 1000, so 90000 ms ahead gives 90 s. Any
                // other size leaves 0.
                ArrayList<Long> list1 = JSONUtils.fromJson(data.getOperCoin().getExtra1(), new TypeToken<ArrayList<Long>>() {
                });
                ArrayList<Long> list2 = JSONUtils.fromJson(data.getOperCoin().getExtra2(), new TypeToken<ArrayList<Long>>() {
                });
                ArrayList<Long> list3 = JSONUtils.fromJson(data.getOperCoin().getExtra3(), new TypeToken<ArrayList<Long>>() {
                });

                goldGetLeftTime = 0;
                goldUseLeftTime = 0;
                fragmentLeftTime = 0;

                if (list1.size() == 2) {
                    goldGetLeftTime = (list1.get(1) - data.getCurrentTimeMillis()) / 1000;
                }
                if (list2.size() == 2) {
                    goldUseLeftTime = (list2.get(1) - data.getCurrentTimeMillis()) / 1000;
                }
                if (list3.size() == 2) {
                    fragmentLeftTime = (list3.get(1) - data.getCurrentTimeMillis()) / 1000;
                }
                // Removing before posting keeps a single once-per-second countdown chain, however
                // many times the leaderboard reloads.
                IxtaNiaApplicationLike.removeCallbacks(rankCountdownTask);
                IxtaNiaApplicationLike.postDelayed(rankCountdownTask, 1000);

                // Missing boards are replaced with an empty RankLadder so the quantity and site
                // reads below have an object to read from.
                if (data.getGoldGetBoard() == null) {
                    data.setGoldGetBoard(new RankLadder());
                }
                if (data.getGoldUseBoard() == null) {
                    data.setGoldUseBoard(new RankLadder());
                }
                if (data.getFragmentUseBoard() == null) {
                    data.setFragmentUseBoard(new RankLadder());
                }
                goldGetQuantity = data.getGoldGetBoard().getQuantity();
                goldGetSite = data.getGoldGetBoard().getSite();
                goldUseQuantity = data.getGoldUseBoard().getQuantity();
                goldUseSite = data.getGoldUseBoard().getSite();
                fragmentUseQuantity = data.getFragmentUseBoard().getQuantity();
                fragmentUseSite = data.getFragmentUseBoard().getSite();


                List<PrizeConfig> list_1 = new ArrayList<>();
                List<PrizeConfig> list_2 = new ArrayList<>();
                List<PrizeConfig> list_3 = new ArrayList<>();
                // Configs are sorted into pages by type 0, 1 and 2. Pages and the pager height are
                // updated only when the response carries at least one config.
                if (prizeConfigs != null && prizeConfigs.size() > 0) {

                    for (PrizeConfig config : prizeConfigs) {
                        if (config.getType() == 0) {
                            list_1.add(config);
                        } else if (config.getType() == 1) {
                            list_2.add(config);

                        } else if (config.getType() == 2) {
                            list_3.add(config);
                        }
                    }


                    setupRankPrizes(0, list_1);
                    setupRankPrizes(1, list_2);
                    setupRankPrizes(2, list_3);

                    // The pager area is sized to 220dp plus the current height of the bottom bar.
                    viewPager_RL.getLayoutParams().height = UIUtils.dip2px(220) + rankBottom_LL.getLayoutParams().height;
                    viewPager_RL.requestLayout();
                }

                // Every successful load shows the board section and goes back to the first tab.
                rankContent_RL.setVisibility(View.VISIBLE);
                rankTitle_LL.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(0);
                selectRankTab(0);

            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                checkLoadComplete();
                // Only error code "500" hides the board section; other errors leave it as it was.
                if ("500".equals(code)) {
                    rankContent_RL.setVisibility(View.GONE);
                    rankTitle_LL.setVisibility(View.GONE);
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.initLeaderboard(0, 1000);

        api = new GameApi(new JsonNetCallback<List<GameBannerData>>(this, GameBannerData.class) {
            @Override
            public void onSuccess(List<GameBannerData> datas) {

                checkLoadComplete();

                // An empty or null banner list leaves the current pages and the timer running as
                // they are.
                if (datas != null && datas.size() > 0) {
                    bannerFragments.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        GameBannerData data = datas.get(i);
                        bannerFragments.add(createBannerFragment(data));
                    }

                    // With banners A, B and C, the list becomes C', A, B, C, A' (5 pages). The
                    // counter text shows 5 - 2 = 3 real banners. A single banner gets no copies
                    // and shows "1/1".
                    if (bannerFragments.size() > 1) {
                        bannerFragments.add(createBannerFragment(datas.get(0)));
                        bannerFragments.add(0, createBannerFragment(datas.get(datas.size() - 1)));
                    } else if (bannerFragments.size() == 1) {
                        bannerIndex_TV.setText("1/1");
                    }
                    // A new adapter is made on each load because the fragment list was rebuilt.
                    // All pages are kept offscreen, so the wrap jumps find their fragment ready.
                    bannerAdapter = new PagerBaseAdapter(getChildFragmentManager(), bannerFragments);
                    banner_VP.setAdapter(bannerAdapter);
                    banner_VP.setOffscreenPageLimit(bannerFragments.size());
                    if (bannerPageListener != null) {
                        banner_VP.removeOnPageChangeListener(bannerPageListener);
                    }
                    bannerPageListener = new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {

                            // Manual swipes also restart the timer, because the pending switch is
                            // removed and scheduled again from the new position.
                            bannerIndex = position;
                            CommonUtils.setInitFragmentData(bannerFragments, position);
                            IxtaNiaApplicationLike.removeCallbacks(bannerSwitchTask);
                            scheduleBannerSwitch();

                            // Reaching the trailing copy (A' in C', A, B, C, A') shows "1/3", then
                            // jumps without animation to real position 1 after 250 ms.
                            if ((bannerIndex + 1) == bannerFragments.size()) {
                                bannerIndex_TV.setText("1/" + (bannerFragments.size() - 2));
                                IxtaNiaApplicationLike.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        banner_VP.setCurrentItem(1, false);
                                    }
                                }, 250);
                            } else if (bannerIndex == 0) {
                                bannerIndex_TV.setText((bannerFragments.size() - 2) + "/" + (bannerFragments.size() - 2));
                                IxtaNiaApplicationLike.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        banner_VP.setCurrentItem(bannerFragments.size() - 2, false);
                                    }
                                }, 250);
                            } else {
                                // Real pages 1 to size - 2 show their position directly, so
                                // position 2 reads "2/3".
                                bannerIndex_TV.setText(position + "/" + (bannerFragments.size() - 2));
                            }
                        }
                    };
                    banner_VP.addOnPageChangeListener(bannerPageListener);
                    // An index from an earlier, longer list is pulled back to 1. With a single
                    // page, the index is always 0.
                    if (bannerFragments.size() > 1) {
                        if (bannerIndex > bannerFragments.size() - 1) {
                            bannerIndex = 1;
                        }
                    } else {
                        bannerIndex = 0;
                    }
                    banner_VP.setCurrentItem(bannerIndex);
                    IxtaNiaApplicationLike.removeCallbacks(bannerSwitchTask);
                    scheduleBannerSwitch();
                }
            }
            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                checkLoadComplete();
                // A failed banner load stops auto-advance but keeps the existing pages.
                IxtaNiaApplicationLike.removeCallbacks(bannerSwitchTask);
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.getCoinProductBanner();
    }


    private void loadGameList() {
        GameApi api = new GameApi(new JsonNetCallback<List<GameInfoData>>(this, GameInfoData.class) {
            @Override
            public void onSuccess(List<GameInfoData> datas) {
                // A null list returns before any update, so the previous games, entry visibility
                // and scheduler stay as they were.
                if (datas == null) {
                    return;
                }
                //更新记录
                AutoBetTaskManager.updateTasks(datas);

                //发送事件刷新页面
                EventBusUtil.post(new GameListEvent(datas));

                otherGames.clear();
                otherGames.addAll(datas);

                if (otherGames.size() > 0) {
                    otherGameAdapter.changeDataUi(otherGames);
                }

                //判断自动投注入口是否显示
                boolean falgIsNullOrHide = false;
                // The auto-bet entry is hidden only when the first game's autoBetConfig.enable is
                // 0. An empty list leaves the entry visible.
                if (!SkinListUtils.isEmpty(datas)) {
                    falgIsNullOrHide = datas.get(0).getAutoBetConfig().enable == 0;
                }
                rvAutoGameEntry.setVisibility(falgIsNullOrHide ? View.GONE : View.VISIBLE);

                // The repeating scheduler is stopped when no game carries an auto-bet task, so
                // polling continues only while at least one task exists.
                boolean stopLoop = true;
                if (!SkinListUtils.isEmpty(datas)) {
                    for (GameInfoData item : datas) {
                        if (item.getAutoBetTask() != null) {
                            stopLoop = false;
                        }
                    }
                }

                if (stopLoop) {
                    CallbackScheduler.getInstance().stopRepeat();
                }

            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.initAutoBetGame();
    }

    private void loadSignInfo() {

        GameApi api = new GameApi(new JsonNetCallback<SignInfoData>(this, SignInfoData.class) {
            @Override
            public void onSuccess(SignInfoData signInAward) {
                if (signInAward != null) {
                    // The sign count shown is the number of check-in dates in the response.
                    signNumber_TV.setText(String.format(UIUtils.getString(R.string.sing_number), "" + signInAward.getCheckInDate().size()));

                    if (signInAward.getPrizeConfig() != null) {
                        extraAward_TV.setText(signInAward.getExtra1());

                        // Only prize items of type 0 change the sign button. A prizeType of 0
                        // shows the gold icon, 1 the debris icon, and anything else a no_color
                        // resource.
                        for (SignInfoData.prizeConfigItem item : signInAward.getPrizeConfig()) {
                            if (item.getType() == 0) {
                                sign_TV.setText("签到 " + item.getQuantity());
                                sign_TV.requestLayout();

                                if (item.getPrizeType() == 0) {
                                    signAward_IM.setImageResource(R.drawable.icon_gold);
                                } else if (item.getPrizeType() == 1) {
                                    signAward_IM.setImageResource(R.drawable.icon_debris);
                                } else {
                                    signAward_IM.setImageResource(R.color.no_color);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.initSignIn();

    }

    private void loadNotices() {

        GameApi api = new GameApi(new JsonNetCallback<List<GameNoticeData>>(this, GameNoticeData.class) {
            @Override
            public void onSuccess(List<GameNoticeData> datas) {
                // Stamps the fetch time on success only, so a failed fetch leaves the older time
                // and lazyLoad's 10-minute check unchanged.
                noticeFetchTime = new Date().getTime();
                notices = datas;
                updateNoticeMarquee();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);

            }
        }.setNeedDialog(false));
        api.getBetStarCycle();
    }

    private void loadOwnGold() {
        // Cleared first so a failed or early-returning check never leaves an earlier true value.
        if (!SPUtil.isLogin()) return;
        showOwnGoldDialog = false;

        GameApi api = new GameApi(new JsonNetCallback<GameOwnGoldData>(this, GameOwnGoldData.class) {
            @Override
            public void onSuccess(GameOwnGoldData data) {
                if (data != null) {
                    goldAmount = data.getGoldAmount();
                    // The last time the own-gold dialog was shown is read from the
                    // "last_show_own_gold_dilaog" preference and compared with today in whole
                    // days.
                    long timestamp = SPUtil.getLongValue("last_show_own_gold_dilaog");
                    Date today = new Date();
                    String todayString = DateUtils.getCurrentDate(DateUtils.TIME_FORMAT_NORMAL_NOSS);
                    Date d1;
                    Date d2;
                    try {
                        DateFormat dateFormat = new SimpleDateFormat(DateUtils.TIME_FORMAT_NORMAL_NOSS);
                        // Send times are today's date joined with the server's time-of-day
                        // strings, parsed with the same pattern. A parse failure returns with the
                        // flag still false.
                        d1 = dateFormat.parse(todayString.split(" ")[0] + " " + data.getSendTime1());
                        if (data.getFrequency() == 2) {
                            d2 = dateFormat.parse(todayString.split(" ")[0] + " " + data.getSendTime2());
                        } else {
                            d2 = null;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }

                    // Nothing is due before today's first send time. For example, frequency 1
                    // shows once on any later day, and frequency 3 needs a day interval of at
                    // least 2.
                    if (today.getTime() >= d1.getTime()) {
                        int dayPeriod = DateUtils.intervalBetweenTwoDays(new Date(timestamp), today);
                        if (data.getFrequency() == 1) {
                            if (dayPeriod != 0) {
                                showOwnGoldDialog = true;
                            }
                        } else if (data.getFrequency() == 2) {
                            // Frequency 2 allows a second showing on the same day: after the
                            // second send time, as long as the last showing came before that time.
                            if (dayPeriod != 0) {
                                showOwnGoldDialog = true;
                            } else if (today.getTime() > d2.getTime() && timestamp < d2.getTime()) {
                                showOwnGoldDialog = true;
                            }
                        } else if (data.getFrequency() == 3) {
                            if (dayPeriod >= 2) {
                                showOwnGoldDialog = true;
                            }
                        } else if (data.getFrequency() == 4) {
                            if (dayPeriod >= 3) {
                                showOwnGoldDialog = true;
                            }
                        }
                        // Marks the game tab when the dialog becomes due; the dialog itself waits
                        // for showPendingDialogs.
                        if (showOwnGoldDialog) {
                            if (pageCallback != null) {
                                pageCallback.onSizeChanged(MainActivity.TAB_GAME, 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }
        }.setNeedDialog(false));
        api.getUnBetSend();
    }

    private void loadLottoInfo() {
        GameApi api = new GameApi(new JsonNetCallback<LottoInfoData>(this, LottoInfoData.class) {
            @Override
            public void onSuccess(LottoInfoData data) {
                if (data != null) {
                    // Remaining time comes from the server's own current time, not the device
                    // clock. The extra 60 s balances the subtraction at the start of
                    // lottoCountdownTask.
                    lottoCountdownSeconds = (data.getNextSettleTime() - data.getCurrentTime()) / 1000;
                    lottoCountdownSeconds += 60;
                    // Removing the pending tick before posting keeps one chain. Posting without
                    // delay updates the label at once.
                    IxtaNiaApplicationLike.getMainHandler().removeCallbacks(lottoCountdownTask);
                    IxtaNiaApplicationLike.post(lottoCountdownTask);
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.getNextLottoPrize();
    }

    /**
     * Set after the first user-info success; onTokenLoss clears it. The badge check in
     * loadUserInfo only runs before it is set.
     */
    boolean goldInitialized = false;
    int goldAmount = 0;

    private void loadUserInfo() {
        MemberUserInfo memberProfileData = NetWorkCaCheUtils.getMember();
        // The cached member fills the name and the two avatars at once. The badge margin is
        // recomputed 500 ms later, when the name text has a measured width.
        if (memberProfileData != null) {
            name_TV.setText(memberProfileData.getUsername());
            GlideUtil.loadCircleImage(CommonUtils.getImgURL(memberProfileData.getAvatar()), ivUserPhoto);
            GlideUtil.loadCircleImage(CommonUtils.getImgURL(memberProfileData.getAvatar()), rankPortrait_IM);

            name_TV.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int leftMargin = name_TV.getWidth() + UIUtils.dip2px(45);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goldIncrease_IM.getLayoutParams();
                    //设置上下左右的距离
                    params.setMargins(leftMargin, UIUtils.dip2px(90), 0, 0);
                    goldIncrease_IM.requestLayout();
                }
            }, 500);

        }

        GameApi api = new GameApi(new JsonNetCallback<GameUserInfoData>(this, GameUserInfoData.class) {
            @Override
            public void onSuccess(GameUserInfoData data) {
                if (data != null) {

                    userInfo = data;
                    userId_TV.setText("ID:" + data.getMemberId());
                    gold_TV.setText("" + data.getGoldAmount());

                    goldAmount = data.getGoldAmount();

                    // The stored gold is compared with the server value. For example, stored 50
                    // and now 300 on the first load starts the shop switch check, while an
                    // unchanged amount does nothing. Any change is written back.
                    int localGold = SPUtil.getIntValue("game_gold_num");
                    if (goldAmount != localGold) {
                        if (!goldInitialized && goldAmount > localGold && goldAmount >= 100) {
                            loadGoldSwitch();
                        }
                        SPUtil.setIntValue("game_gold_num", goldAmount);
                    }
                    goldInitialized = true;
                    // An awayAmount of exactly 500 marks the send-gold dialog as due once per
                    // state reset.
                    if (userInfo != null && userInfo.getAwayAmount() == 500 && goldSendState == 0) {
                        goldSendState = 1;
                        if (pageCallback != null) {
                            pageCallback.onSizeChanged(MainActivity.TAB_GAME, 1);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);

            }

        }.setNeedDialog(false).setNeedToast(true));
        api.loadGoldGameUser();

    }

    void updateNoticeMarquee() {

        // Both the debris map and the notices must be present; otherwise the marquee is left as it
        // was.
        if (debrisNames == null || debrisNames.size() < 1 || notices == null || notices.size() < 1) {
            return;
        }
        List<HomeNoticeData> datas = new ArrayList<>();
        if (notices != null && notices.size() > 0) {
            for (GameNoticeData data : notices) {
                String title1 = data.getUsername();
                String prizeName = data.getTitle();
                // Each notice is formatted from its username, title, an empty third argument and
                // the debris title looked up by the notice's type.
                String debrisName = debrisNames.get(data.getType());
                String noticeTxt = String.format(UIUtils.getString(R.string.congratulation_member_get_debris), title1, prizeName, "", debrisName);


                HomeNoticeData data2 = new HomeNoticeData();
                data2.setNoticeContent(noticeTxt);
                datas.add(data2);
            }
        }

        if (datas.size() > 0) {
            marquee_LL.setVisibility(View.VISIBLE);
        } else {
            marquee_LL.setVisibility(View.GONE);
        }

        // The items are handed to the marquee with a spacing of 0 px and a click handler that does
        // nothing.
        smoothScrollLayouth.setData(datas, UIUtils.dip2px(0), GameFragment::onNoticeClick);
    }

    private static void onNoticeClick(HomeNoticeData data) {

    }

    @OnClick(R.id.rankRecord_IM)
    void rankRecord_clicked() {
        // Waits for debris titles so the record dialog can name debris. It shows the records kept
        // from the last leaderboard response.
        ensureDebrisNames(new ResultCallback() {
            @Override
            public void onCallBack(@Nullable Object obj) {
                if ((Boolean) obj) {
                    GameRankRecordDialogData dialogData = new GameRankRecordDialogData();
                    dialogData.setRecordList(rankRecords);
                    dialogData.setDebrisMap(debrisNames);
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GameRankRecordDialog, dialogData);
                }
            }
        });
    }

    //==================================== 自动投注 =========================
    private AutoBetConfigBean autoBetConfig;

    /**
     * 加载自动投注配置
     */
    void loadAutoBetConfig() {
        // On success, the config's enable flag decides whether the entry is shown, and the
        // auto-bet polling is restarted. On error, the entry is hidden.
        GameApi api = new GameApi(new JsonNetCallback<AutoBetConfigBean>(this, AutoBetConfigBean.class) {
            @Override
            public void onSuccess(AutoBetConfigBean data) {
                autoBetConfig = data;

                if (autoBetConfig.enable == 0) {
                    rvAutoGameEntry.setVisibility(View.GONE);
                } else {
                    rvAutoGameEntry.setVisibility(View.VISIBLE);
                }
                refreshAutoBet();
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                rvAutoGameEntry.setVisibility(View.GONE);
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.getAutoBetConfig();

    }

    /**
     * Replaced by each leaderboard success and read by the record button's dialog.
     */
    List<OperCoinBetting> rankRecords = new ArrayList<>();

    // 获取所有在自动投注中的游戏信息
    private List<GameInfoData> collectAutoBetGames() {
        // Picks the games from otherGames that carry an auto-bet task, keeping their order.
        List<GameInfoData> games = new ArrayList<>();
        if (otherGames != null && otherGames.size() > 0) {
            for (int k = 0; k < otherGames.size(); k++) {
                GameInfoData item = otherGames.get(k);
                if (item.getAutoBetTask() != null) {
                    games.add(otherGames.get(k));
                }
            }
        }

        return games;
    }

    // 判断自动投注信息是否有改变
    private boolean hasAutoBetChanged(List<GameInfoData> diaItems, List<GameInfoData> newItems) {
        // An empty old list or a different length counts as changed. Otherwise items are compared
        // by index on whether they have a task and on betSeq. For example, old seq 3 and new seq 4
        // at the same index give true.
        boolean isChange = false;
        if (diaItems.size() == 0 || diaItems.size() != newItems.size()) {
            isChange = true;
        } else {
            for (int i = 0; i < diaItems.size(); i++) {
                if (diaItems.get(i).getAutoBetTask() == null) {
                    if (newItems.get(i).getAutoBetTask() != null) {
                        isChange = true;
                        break;
                    }
                } else if (newItems.get(i).getAutoBetTask() == null) {
                    isChange = true;
                    break;
                } else if (diaItems.get(i).getAutoBetTask().betSeq != newItems.get(i).getAutoBetTask().betSeq) {
                    isChange = true;
                    break;
                }
            }
        }

        return isChange;
    }

    /**
     * 刷新自动投注
     */
    void refreshAutoBet() {
        if (!isLogin()) return;

        // Stops any earlier repeat before starting a new delayed one with the config's
        // autoRequestMills, so only one schedule is active.
        CallbackScheduler.getInstance().stopRepeat();
        CallbackScheduler.getInstance().startDelayed(autoBetConfig.autoRequestMills, new ResultCallback<Boolean>() {
            @Override
            public void onCallBack(@Nullable Boolean obj) {
                //请求查询投注任务
                List<GameInfoData> datas = collectAutoBetGames();
                if (datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        stopAutoBetTask(datas.get(i), "" + datas.get(i).getAutoBetTask().taskId, datas.get(i).getAutoBetTask().remark);
                    }
                }
                //请求查询游戏
                loadGameList();
            }
        });
    }

    //停止自动投注
    private void stopAutoBetTask(final GameInfoData gameItem, String autoBetId, String remark) {
        if (!isLogin()) return;

        // Sends queryAutoBetTask with the task id and remark. Success needs no action here.
        GameApi api = new GameApi(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                //头投注超过上限 弹提示
                if (msg.equals("今日游戏已达上线")) {
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.AutoBetExceedLimitDialog, new SelectBankDialogData(gameItem.getTitle()));
                    AutoBetDialogHelper.cancelAutoBet(GameFragment.this, "" + gameItem.getAutoBetTask().taskId);
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        api.queryAutoBetTask(autoBetId, remark);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenLoss(ToggleEvent info) {
        // On a ToggleEvent, all gold flags go back to their start values and the badge is hidden,
        // so the next user-info and own-gold loads check again.
        if (info != null) {
            goldSendState = 0;
            showOwnGoldDialog = false;
            goldInitialized = false;
            goldIncrease_IM.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectionState state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent state) {

        // A user change rechecks the own-gold dialog and shows the guide again if it has not been
        // finished.
        loadOwnGold();
        initGuide();
    }

    private void onMoreGamesClick(View view) {
        // Opens the more-games screen through checkLogin.
        checkLogin(R.string.MoreGamesActivity);
    }

    void showPendingDialogs() {
        // Nothing is queued while the guide is visible; the last guide tap calls this again.
        if (guide_LL.getVisibility() == View.VISIBLE) return;

        // The send-gold dialog needs state 1, user info and a filled game map. Setting the state
        // to -1 afterwards keeps it from being queued twice.
        if (goldSendState == 1 && userInfo != null) {
            if (gameTypeMap != null && gameTypeMap.size() > 0) {
                GameSendGoldDialogData dialogData = new GameSendGoldDialogData();
                dialogData.setAwayAmount(userInfo.getAwayAmount());
                dialogData.setRemainTime(userInfo.getRemainTime());

                GameInfoData dataBean = gameTypeMap.get(userInfo.getSkipCoinGameId());
                if (dataBean != null) {
                    dialogData.setTitle(dataBean.getTitle());
                    dialogData.setUrl(dataBean.getUrl());
                    dialogData.setType(dataBean.getType());
                }

                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.GameSendGoldDialog, dialogData);
                goldSendState = -1;
            }

        }

        if (showOwnGoldDialog) {
            // The own-gold dialog gets the latest gold amount as a string, and the flag is cleared
            // so it is queued only once.
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.GameOwnGoldDialog, goldAmount + "");
            showOwnGoldDialog = false;
        }
    }

    /**
     * Receives onSizeChanged(TAB_GAME, 1) from the gold switch, leaderboard, own-gold and
     * user-info callbacks. Only the leaderboard path calls it without a null check.
     */
    private SizeListener pageCallback;

    public void setPageCallback(SizeListener pageCallback) {
        this.pageCallback = pageCallback;
    }

    @Override
    public void updateTitle() {

        setPageTitle(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mainactivity_Game));
    }

    private void controlSmoothScroll(boolean flag) {
        // The marquee is only started or stopped once it has data.
        if (smoothScrollLayouth != null) {
            if (smoothScrollLayouth.notNull()) {
                if (flag) smoothScrollLayouth.start();
                else smoothScrollLayouth.stop();
            }
        }
    }

    @Override
    public void updateSubtitle() {
        setPageSubtitle(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mainactivity_Game));
    }

    @Override
    public void onPageStateChanged(int state) {
        // Any change of outer pager state pauses the marquee; selecting a page starts it again.
        controlSmoothScroll(false);
    }

    @Override
    public void onPageSelected2(int position) {
        controlSmoothScroll(true);
    }

    @Override
    public void onPageScrolled(boolean left, boolean notmove) {
    }

    private boolean signRefreshPending = false;

    @Override
    public void onResume() {
        super.onResume();

        // Nothing reloads when logged out. Before the first full load, home data is fetched again
        // with showLoading false, so the reward dialog stays closed.
        if (SPUtil.isLogin()) {
            if (loadFinished) {
                if (signRefreshPending) {
                    loadSignInfo();
                    signRefreshPending = false;
                }
            } else {
                loadHomeData(false);
                loadSignInfo();
            }

            // User info, lotto and auto-bet config refresh on every resume while logged in.
            loadUserInfo();
            loadLottoInfo();
            loadAutoBetConfig();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The rank countdown is removed before the view goes away, because its task writes to
        // rankLeftTime_TV.
        IxtaNiaApplicationLike.removeCallbacks(rankCountdownTask);
        super.onDestroyView();
    }
}
