/*
 * Builds the home tab: a banner carousel, a scrolling notice strip, the member panel, a navigation
 * project view and floating activity entries. Each view is first filled from NetWorkCaCheUtils
 * caches or placeholders. refresh() then starts network requests whose results update the views
 * and the caches, and cached data is shown again when a banner, notice or member request fails.
 * The banner, notice and counted member requests report to onRequestFinished, which closes the
 * pull-to-refresh indicator after the third report. The project view reports its list and sizes to
 * updateTopHeight, which sets how far the header may collapse and whether nested scrolling is on.
 * A tab index from the shared activity view model and a LevelEvent for the home tab trigger
 * reloads.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.CommImageData;
import com.ixtania.bean.HomeBannerData;
import com.ixtania.bean.HomeNoticeData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.MsgNoticeData;
import com.ixtania.bean.MyWalletData;
import com.ixtania.bean.NavigationList;
import com.ixtania.bean.NoticeDialogData;
import com.ixtania.bean.RainImgs;
import com.ixtania.bean.UnreadNum;
import com.ixtania.eventbus.LevelEvent;
import com.ixtania.interfaces.SizeListener;
import com.ixtania.present.RetryRequestManager;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.JudgeDoubler;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.viewmodel.MainActivityViewModel;
import com.ixtania.widgets.AppBarLayoutBehavior;
import com.ixtania.widgets.CommBannerView;
import com.ixtania.widgets.CommonFloatView;
import com.ixtania.widgets.HomeFloatView;
import com.ixtania.widgets.HomeProjectView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;
import com.ixtania.widgets.RedPacketRainFloatView;
import com.ixtania.widgets.SmoothScrollLayoutH;
import com.ixtania.widgets.UserHomeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.SystemNoticeApi;
import app.api.MapiClient;
import app.api.GameApi;
import app.api.WalletRequestImpl;

public class HomeFragment extends PageBaseFragment {
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.banner_view)
    CommBannerView bannerView;
    @BindView(R.id.homeFloatView)
    HomeFloatView homeFloatView;
    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothScrollLayouth;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.user_home_view)
    UserHomeView userHomeView;
    @BindView(R.id.nsv_user_view)
    NestedScrollView NsvUserView;
    @BindView(R.id.nev_viewpager_top_view)
    NestedScrollView NsvViewpagerTopview;
    @BindView(R.id.appbar)
    AppBarLayout appbarlayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.commonFloatView)
    CommonFloatView commonFloatView;

    @BindView(R.id.ll_topView)
    RelativeLayout llTopView;
    @BindView(R.id.redPacketRainFlowView)
    RedPacketRainFloatView redPacketRainFloatView;
    @BindView(R.id.homeProjectView)
    HomeProjectView homeProjectView;
    /**
     * Set by setCallback; loadUnread reports the unread count through it under TAB_MINE and skips
     * it while null.
     */
    private SizeListener callback;
    /**
     * Filled by initPadding; updateTopHeight also uses it as the minimum header height when the
     * content overflows by at least the banner height.
     */
    private float statusBarHeight;
    // 防抖动
    private final JudgeDoubler clickGuard = new JudgeDoubler(1000);
    //刷新计数
    private int refreshCount;
    /**
     * Shared with the host activity; its tab index reaches onActivityChanged.
     */
    private MainActivityViewModel viewModel;

    /**
     * refresh() starts three counted requests: banners, notices and loadMember(false). Each of
     * them reports here exactly once. The refresh indicator closes only on the third report, and
     * then the count goes back to zero. Any other loadMember(false) call adds to the same count.
     */
    private void onRequestFinished() {
        refreshCount++;
        if (refreshCount < 3) {
            return;
        }
        refreshCount = 0;
        boolean needUpdateCurrent = false;
        if (refreshLayout != null) {
            // The state is read before finishRefresh ends it, so the project view returns to
            // position 0 only when these reports complete an active refresh.
            needUpdateCurrent = refreshLayout.getState() == RefreshState.Refreshing;
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        }
        if (needUpdateCurrent && homeProjectView != null) {
            homeProjectView.setPositions(0);
        }
    }

    /**
     * A failed request falls back to the cached banners, and a successful one updates the cache.
     * onAfter is where this request adds its report toward closing the refresh indicator.
     */
    private void loadBanners() {
        new GameApi(
                new JsonNetCallback<List<HomeBannerData>>(this, HomeBannerData.class) {
                    @Override
                    public void onSuccess(List<HomeBannerData> homeBannerData) {
                        setBanners(homeBannerData);
                        NetWorkCaCheUtils.setBanner(homeBannerData);
                    }

                    @Override
                    public void onAfter(int before) {
                        super.onAfter(before);
                        onRequestFinished();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        List<HomeBannerData> banner = NetWorkCaCheUtils.getBanner();
                        setBanners(banner);
                    }
                }.setNeedDialog(false)
        ).getCarouselList();
    }

    private void loadActivityInfo() {
        // Both refresh() and onResume call this; whenever clickGuard reports a repeat, the whole
        // call is skipped, including the reset below.
        if (clickGuard.isDoubleClick()) {
            return;
        }
        // An empty RainImgs is stored before asking, so the saved rain images stay empty unless
        // this response has showRainBonus set and saveRainImgs then succeeds.
        SPUtil.setStringValue("redRainImg", JSONUtils.toJson(new RainImgs()));
        new GameApi(
                new JsonNetCallback<IndexActInfo>(this, IndexActInfo.class) {
                    @Override
                    public void onSuccess(IndexActInfo info) {
                        if (info != null) {
                            if (info.showRainBonus()) {
                                saveRainImgs();
                            }
                            if (redPacketRainFloatView != null) {
                                redPacketRainFloatView.setActivityInfo(info);
                            }
                            if (homeFloatView != null) {
                                // Only entries with a non-empty URL are added, yet the float view
                                // is shown even when the list ends up empty.
                                List<CommImageData> list = new ArrayList<>();
                                if (!TextUtils.isEmpty(info.getRouletteUrl())) {
                                    list.add(new CommImageData("s/luckywheel.svga", info.getRouletteUrl()));
                                }
                                if (!TextUtils.isEmpty(info.getBonusUrl())) {
                                    list.add(new CommImageData("s/redpacket.svga", info.getBonusUrl()));
                                }
                                homeFloatView.setUrl(list);
                                homeFloatView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                }.setNeedDialog(false)
        ).getIndexActInfo();
    }

    /**
     * Shows the cached navigation list; an empty or absent cache leaves the project view as it is.
     */
    private void showHomeNav() {
        List<NavigationList> homeNav = NetWorkCaCheUtils.getHomeNav();
        if (CommonUtils.ListNotNull(homeNav) && homeProjectView != null) {
            homeProjectView.setData(homeNav);
        }
    }

    private void checkNotice() {
        if (CommonUtils.needShowNotice()) {
            loadNoticeDialog();
        }
    }

    /**
     * A null or empty alert list shows nothing; otherwise the whole list goes into one queued
     * notice dialog.
     */
    private void loadNoticeDialog() {
        new SystemNoticeApi(
                new JsonNetCallback<List<NoticeDialogData.DialogList>>(this, NoticeDialogData.DialogList.class) {
                    @Override
                    public void onSuccess(List<NoticeDialogData.DialogList> list) {
                        if (!CommonUtils.ListNotNull(list)) {
                            return;
                        }
                        showNoticeDialog(list);
                    }
                }.setNeedDialog(false)
        ).loadAlertList();
    }

    /**
     * On success the stored redRainImg is replaced with the new images; errors leave the empty
     * value written by loadActivityInfo, without a toast.
     */
    private void saveRainImgs() {
        new GameApi(
                new JsonNetCallback<RainImgs>(this, RainImgs.class) {
                    @Override
                    public void onSuccess(RainImgs rainImgs) {
                        if (rainImgs != null) {
                            SPUtil.setStringValue("redRainImg", JSONUtils.toJson(rainImgs));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                }.setNeedToast(false).setNeedDialog(false)
        ).getLatestActivityImage();
    }

    /**
     * Turns nested scrolling on or off together for both NestedScrollViews and the given list, and
     * passes the same flag to the app bar behavior's setStop. Leaving the labeled block early
     * skips the behavior step when the app bar has no layout params, and a cast failure is printed
     * and ignored.
     */
    private void setNestedScrolling(RecyclerView recyclerView, boolean nest) {
        if (NsvUserView != null) {
            NsvUserView.setNestedScrollingEnabled(nest);
        }
        if (NsvViewpagerTopview != null) {
            NsvViewpagerTopview.setNestedScrollingEnabled(nest);
        }
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(nest);
        }
        if (appbarlayout != null) {
            whileLoop:
            {
                ViewGroup.LayoutParams layoutParams = appbarlayout.getLayoutParams();
                if (layoutParams == null) {
                    break whileLoop;
                }
                try {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        ((AppBarLayoutBehavior) behavior).setStop(nest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pads the root view by the status bar height so the content starts below it. A height of 0 or
     * less, or an exception while reading it, falls back to the home_rec_Category_minheight
     * dimension.
     */
    private void initPadding() {
        try {
            Context context = getContext();
            if (context != null) {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
                if (statusBarHeight <= 0) {
                    statusBarHeight = CommonUtils.getTotalDimen(R.dimen.home_rec_Category_minheight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusBarHeight = CommonUtils.getTotalDimen(R.dimen.home_rec_Category_minheight);
        }
        rootView.setPadding(0, (int) statusBarHeight, 0, 0);
        rootView.requestLayout();
    }

    /**
     * Called by the project view with its list, the space below the header and the list's content
     * height. The app bar is expanded first. If the content fits (allHeight ≤ underSize), the
     * header gets no minimum height and nested scrolling is off. Otherwise the overflow all =
     * allHeight − underSize limits the collapse: with a banner height of 300 and an overflow of
     * 100 the minimum height is 200, so the header can shrink by only 100. An overflow of 300 or
     * more leaves just statusBarHeight.
     */
    private void updateTopHeight(RecyclerView rec, float underSize, double allHeight) {
        if (appbarlayout == null || llTopView == null) {
            return;
        }
        appbarlayout.setExpanded(true);
        if (rec != null && underSize > 0 && allHeight > 0) {
            float topHeight = CommonUtils.getTotalDimen(R.dimen.home_fragment_banner);
            if (allHeight <= underSize) {
                llTopView.setMinimumHeight(0);
                setNestedScrolling(rec, false);
            } else {
                double all = allHeight - underSize;
                if (all < topHeight) {
                    llTopView.setMinimumHeight((int) (topHeight - all));
                } else {
                    llTopView.setMinimumHeight((int) statusBarHeight);
                }
                setNestedScrolling(rec, true);
            }
        }
    }

    /**
     * Tab index 0 reloads the activity info each time the shared view model posts it.
     */
    private void onActivityChanged(Integer index) {
        if (index == 0) {
            loadActivityInfo();
        }
    }

    /**
     * position indexes the list captured in setBanners, and banners without a link do nothing. The
     * last argument to openLink is true when the banner's target is 0.
     */
    private void onBannerClick(List bannerDatas, int position) {
        if (!CommonUtils.ListNotNull(bannerDatas)) {
            return;
        }
        HomeBannerData data = (HomeBannerData) bannerDatas.get(position);
        if (data == null) {
            return;
        }
        String link = data.getBigImgLink();
        if (!CommonUtils.StringNotNull(link)) {
            return;
        }
        IntentUtils.openLink(this, link, data.getTitle(), data.getTarget() == 0);
    }

    private void onPageChanged2(int position) {

    }

    public void onFragmentHidden() {

    }

    /**
     * Views get placeholders and cached data first, so the page shows content before any response
     * arrives; only then does refresh() start the requests. forceLoad is set here because onResume
     * calls lazyLoad only while it is on.
     */
    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);

        initPadding();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        forceLoad = true;

        setBanners(null);
        setNotices(null);
        setUserInfo(NetWorkCaCheUtils.getMember());
        showHomeNav();
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
        refresh();

        // Registered after the first refresh; each report from the project view recomputes the
        // header height through updateTopHeight.
        homeProjectView.addOnTouchSelectedListener(this::updateTopHeight);
        viewModel.getTabIndexData().observe(this, this::onActivityChanged);
    }

    /**
     * loadMember(true) does not report to onRequestFinished, so it leaves the refresh count alone.
     * The notice check runs only while needLoad is set.
     */
    @Override
    public void lazyLoad() {
        loadUnread();
        loadMember(true);
        if (needLoad) {
            checkNotice();
        }
    }

    /**
     * Only a LevelEvent for the home tab, while this page is visible, starts an automatic refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LevelEvent event) {
        if (event == null
                || event.level != MainActivity.TAB_HOME
                || !userVisible) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Activity info is reloaded on every resume, subject to the clickGuard check; lazyLoad runs
     * only when the page is visible, needLoad is off and forceLoad is on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userVisible && !needLoad && forceLoad) {
            lazyLoad();
        }
        loadActivityInfo();
    }

    /**
     * Any page state change stops the banner and notice scrolling; onPageSelected2 starts them
     * again.
     */
    @Override
    public void onPageStateChanged(int state) {
        setAutoTurning(false);
    }

    @Override
    public void onPageSelected2(int position) {
        setAutoTurning(true);
    }

    private void setAutoTurning(boolean start) {
        if (bannerView != null) {
            if (start) {
                bannerView.startTurning();
            } else {
                bannerView.stopTurning();
            }
        }
        if (smoothScrollLayouth != null) {
            if (smoothScrollLayouth.notNull()) {
                if (start) {
                    smoothScrollLayouth.start();
                } else {
                    smoothScrollLayouth.stop();
                }
            }
        }
    }

    /**
     * A null or empty list is replaced by one blank HomeBannerData, so the carousel always has an
     * item. The list is kept in an effectively final local so the click lambda indexes the same
     * list the carousel shows.
     */
    private void setBanners(List<HomeBannerData> banners) {
        if (!CommonUtils.ListNotNull(banners)) {
            banners = Collections.singletonList(new HomeBannerData());
        }
        List refresh = banners;
        bannerView.setData(banners, true, 5000, p -> onBannerClick(refresh, p));
    }

    private void setUserInfo(MemberUserInfo info) {
        if (userHomeView != null) {
            userHomeView.setUserInfo(info);
        }
    }

    /**
     * An empty list becomes a single entry flagged as no notice, which showMsgNotice ignores when
     * tapped.
     */
    private void setNotices(List<HomeNoticeData> notices) {
        if (!CommonUtils.ListNotNull(notices)) {
            notices = Collections.singletonList(new HomeNoticeData().setNoNotice(true));
        }
        if ((smoothScrollLayouth == null)) {
            return;
        }
        smoothScrollLayouth.setData(notices, UIUtils.dip2px(37), HomeFragment::showMsgNotice);
    }

    private static void showMsgNotice(HomeNoticeData data) {
        if (data == null || data.isNoNotice()) {
            return;
        }
        MsgNoticeData content = new MsgNoticeData(data);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.MsgNoticeDialog,
                content);
    }

    /**
     * Skipped when logged out; a null response leaves the badge untouched.
     */
    private void loadUnread() {
        if (!isLogin()) {
            return;
        }
        new SystemNoticeApi(
                new JsonNetCallback<UnreadNum>(this, UnreadNum.class) {
                    @Override
                    public void onSuccess(UnreadNum unreadNum) {
                        if (unreadNum == null) {
                            return;
                        }
                        if (callback != null) {
                            callback.onSizeChanged(MainActivity.TAB_MINE, unreadNum.getUnread());
                        }
                    }

                    @Override
                    public void onAfter(int before) {
                        super.onAfter(before);
                    }
                }.setNeedDialog(false)
        ).loadUnreadNoticeCount();
    }

    /**
     * When logged out, it shows the cached member and reports once to onRequestFinished. When
     * logged in, a fast repeat returns without reporting. If the cached wallet has no center
     * wallet, or that wallet is not open, the member is loaded directly; otherwise recoverWallet
     * runs first, and each branch of its callback ends in loadMember(false).
     */
    private void loadWallet() {
        if (!isLogin()) {
            setUserInfo(NetWorkCaCheUtils.getMember());
            onRequestFinished();
        } else {
            if (CommonUtils.isFastClick()) {
                return;
            }
            //同步数据
            MyWalletData userWallet = NetWorkCaCheUtils.getMyWallet();
            if (userWallet == null
                    || userWallet.getCenterWallet() == null
                    || userWallet.getCenterWallet().getOpen() == 0) {
                loadMember(false);
            } else {
                new WalletRequestImpl(
                        new JsonNetCallback<String>(this, String.class) {
                            private void onRetryResult(Boolean aBoolean) {
                                if (aBoolean != null && aBoolean) {
                                    loadMember(false);
                                } else {
                                    onError("", "");
                                }
                            }

                            @Override
                            public void onSuccess(String transIds) {
                                if (CommonUtils.StringNotNull(transIds)) {
                                    // Non-empty transaction ids are retried through
                                    // RetryRequestManager; a false or null result is routed into
                                    // onError, which still loads the member.
                                    RetryRequestManager.getInstance().startRetry(transIds, this::onRetryResult);
                                } else {
                                    loadMember(false);
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                // Only the message "41414" reaches the base error handling; other
                                // errors go straight to loading the member.
                                if ("41414".equals(msg)) {
                                    super.onError(code, msg);
                                }
                                loadMember(false);
                            }
                        }.setNeedDialog(false).setTimeOut(20000)
                ).recoverWallet();
            }
        }
    }

    // 获取公告
    public void loadNotices() {
        // Works like loadBanners: success updates the strip and the cache, failure shows the
        // cached notices, and onAfter adds this request's report toward closing the refresh
        // indicator.
        new GameApi(
                new JsonNetCallback<List<HomeNoticeData>>(this, HomeNoticeData.class) {
                    @Override
                    public void onSuccess(List<HomeNoticeData> list) {
                        setNotices(list);
                        NetWorkCaCheUtils.setMsgNotice(list);
                    }

                    @Override
                    public void onAfter(int before) {
                        super.onAfter(before);
                        onRequestFinished();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        List<HomeNoticeData> msgNotice = NetWorkCaCheUtils.getMsgNotice();
                        setNotices(msgNotice);
                    }
                }.setNeedDialog(false)
        ).getSysNoticeList();
    }

    /**
     * With noFinish true, this call stays out of the refresh count. With noFinish false, it
     * reports on every path (logged out, skipped as a fast repeat, or after the request in
     * onAfter), so a refresh is not left waiting on a skipped member load.
     */
    public void loadMember(final boolean noFinish) {
        if (!isLogin()) {
            setUserInfo(NetWorkCaCheUtils.getMember());
            if (!noFinish) {
                onRequestFinished();
            }
            return;
        }
        if (CommonUtils.isFastClick()) {
            if (!noFinish) {
                onRequestFinished();
            }
            return;
        }
        //用户会员信息
        new MapiClient(
                new JsonNetCallback<MemberUserInfo>(this, MemberUserInfo.class) {

                    @Override
                    public void onSuccess(MemberUserInfo info) {
                        setUserInfo(info);
                        NetWorkCaCheUtils.setMember(info);
                    }

                    @Override
                    public void onAfter(int before) {
                        super.onAfter(before);
                        if (!noFinish) {
                            onRequestFinished();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        setUserInfo(NetWorkCaCheUtils.getMember());
                    }
                }.setNeedDialog(false)
        ).getMemberUserInfo();
    }

    /**
     * Only the first three calls count toward onRequestFinished; activity info and navigation load
     * alongside them and can finish after the indicator closes.
     */
    public void refresh() {
        loadBanners();
        loadNotices();
        loadMember(false);
        loadActivityInfo();
        loadHomeNav();
    }

    // 首页分类：缓存后显示（showHomeNav 读的缓存）
    private void loadHomeNav() {
        // An empty response leaves both the cache and the project view unchanged.
        new GameApi(
                new JsonNetCallback<List<NavigationList>>(this, NavigationList.class) {
                    @Override
                    public void onSuccess(List<NavigationList> list) {
                        if (CommonUtils.ListNotNull(list)) {
                            NetWorkCaCheUtils.setHomeNav(list);
                            showHomeNav();
                        }
                    }
                }.setNeedDialog(false)
        ).getAppNavList();
    }

    /**
     * The passed layout is not used; the indicator is closed later by onRequestFinished.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Queues all alerts as one notice dialog at level ONE of MyDialogManager.
     */
    private void showNoticeDialog(List<NoticeDialogData.DialogList> dialogLists) {
        NoticeDialogData content = new NoticeDialogData(dialogLists);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.NoticeDialog,
                content);
    }

    public void setCallback(SizeListener callback) {
        this.callback = callback;
    }

    /**
     * Reads the title through the application's language lookup, while updateDefaultTitle below
     * uses UIUtils.getString.
     */
    @Override
    public void updateTitle() {
        setTitleText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mainactivity_Home));
    }

    @Override
    public void updateDefaultTitle() {
        setDefaultTitle(UIUtils.getString(R.string.mainactivity_Home));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
