/*
 * Runs the app's main screen: a five-page pager with a bottom tab bar, with promotion popups, a
 * feedback badge and a floating video player laid over it. setupFragments builds the pages and
 * ties each page change to pausing and resuming fragments, the view model's tab index and
 * background status and unread requests. Launch and re-delivered intents become SelectionState
 * events on EventBus, which come back through onEventMainThread into selectTab. Promotion alerts
 * fill a queue (promotionAlerts with promotionIndex) that is shown one item at a time in
 * flPromotionAler, and showNextPromotion moves it forward on close, click or restart. A FlagEvent
 * with enabled false triggers a probe request, and if that probe fails the host list is resolved
 * through MSDKDnsResolver, with DnsDialog shown when no usable address comes back. Storage
 * permission gates a check that can download a newer Tinker patch.
 */
package com.ixtania.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.k_2;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.base.DialogCommBase;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.ConfigBean;
import com.ixtania.bean.FeedBackUnReadbean;
import com.ixtania.bean.GameUrlStatusBean;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.PrivateStringData;
import com.ixtania.bean.PromotionAlertsBean;
import com.ixtania.bean.TinkerData;
import com.ixtania.bean.UpdateDate;
import com.ixtania.eventbus.FlagEvent;
import com.ixtania.eventbus.UserEvent;
import com.ixtania.eventbus.GameParams;
import com.ixtania.eventbus.SelectionState;
import com.ixtania.eventbus.ToggleEvent;
import com.ixtania.interfaces.DebouncedClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.interfaces.SizeListener;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.thread.ThreadPoolManager;
import com.ixtania.ui.fragmnet.GameFragment;
import com.ixtania.ui.fragmnet.HomeFragment;
import com.ixtania.ui.fragmnet.MineFragment;
import com.ixtania.ui.fragmnet.SaleFragment;
import com.ixtania.ui.fragmnet.ServiceFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MatchDetailDeepLinker;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDataManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.update.utils.AppUpdateUtils;
import com.ixtania.utils.wustrive.AESCipher;
import com.ixtania.viewmodel.MainActivityViewModel;
import com.ixtania.widgets.DnsDialog;
import com.ixtania.widgets.MainHomeBottomTab;
import com.ixtania.widgets.NoAnimationViewPager;
import com.ixtania.widgets.RouletteFeedback;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.videoplayer.FloatPlayerView;
import com.ixtania.widgets.videoplayer.floatUtil.FloatWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.AppUtils;

import app.api.SystemNoticeApi;

import app.api.GameApi;

/**
 * 主页
 */
public class MainActivity extends ZZActivity implements SizeListener {
    @BindView(R.id.cvp_view)
    NoAnimationViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MainHomeBottomTab magicIndicator;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    @BindView(R.id.roulette_feedback)
    RouletteFeedback rouletteFeedback;
    @BindView(R.id.fl_PromotionAler)
    FrameLayout flPromotionAler;

    private HomeFragment homeFragment;
    /**
     * Page order in this list is the tab index used everywhere else (TAB_HOME 0 through TAB_MINE
     * 4); pauseTabFragment, resumeTabFragment and selectTab all index into it directly.
     */
    public List<PageBaseFragment> fragments = new ArrayList<>();
    private GameFragment gameFragment;
    /**
     * Created lazily by getViewModel; read it through that method rather than the field, which
     * stays null until the first tab change.
     */
    private MainActivityViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void resetState() {

    }

    private void resetBindings() {

    }

    /**
     * Add order here fixes the indices that the TAB_ constants name, so inserting or moving a
     * fragment shifts every tab constant and every intent "index" value.
     */
    @Override
    public void setupFragments() {
        homeFragment = new HomeFragment();
        homeFragment.setCallback(this);
        fragments.add(homeFragment);
        fragments.add(new SaleFragment());
        gameFragment = new GameFragment();
        gameFragment.setPageCallback(this);
        fragments.add(gameFragment);
        fragments.add(new ServiceFragment());
        // setMineListener returns the fragment, so the chained call both registers this activity
        // and adds the page.
        fragments.add(new MineFragment().setMineListener(this));
        bindIndicator();
        mViewPager.setAdapter(new PagerBaseAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (5), so the pager keeps every fragment alive and
        // switching tabs never recreates one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Landing on the game tab clears its bottom-bar badge by passing 0 through
                // onSizeChanged.
                if (TAB_GAME == position) {
                    onSizeChanged(position, 0);
                }
                // Pause must run on the old currentTab before it is overwritten, then resume on
                // the new one; reversing these lines would pause the page just shown.
                if (currentTab != position) {
                    getViewModel().setTabIndex(position);
                    // Each flag is true only while no request of that kind is running, so quick
                    // tab switches do not stack duplicate calls.
                    if (gameUrlLoading) {
                        requestGameUrlStatus();
                    }
                    if (feedbackLoading) {
                        fetchFeedbackUnread();
                    }
                    pauseTabFragment(currentTab);
                    currentTab = position;
                    resumeTabFragment(currentTab);
                    CommonUtils.setInitFragmentData(fragments, currentTab);

                    refreshCurrentTab();
                }
            }
        });


        // true marks first creation: the tab event is posted with CheckChange true and the
        // activity stack is left untouched.
        handleLaunchIntent(true);

        loadPromotionAlerts();
        requestStoragePermission();
        // A failure callback that carries data with getShowFormAct() of 0 shows the float view
        // with that league id and type; a success callback hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                if (worldCupFloatView != null && data.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });

    }

    /***
     * 读取启动 Intent 中的 index 和 nav 并切换到对应 tab
     */
    private void handleLaunchIntent(boolean fromCreate) {
        // A present intent gives index 0 when the extra is missing; -1 stays only when the intent
        // is null and is then clamped to tab 0. Example: extras nav=3 and no index give tab 0 with
        // nav 3.
        Intent intent = getIntent();
        int index = -1;
        int nav;
        if (intent != null) {
            index = intent.getIntExtra("index", 0);
            nav = intent.getIntExtra("nav", -1);
        } else {
            nav = -1;
        }
        int tab = index < 0 ? 0 : index;
        // Posting to the pager delays the event until the main thread finishes its current work,
        // so it reaches onEventMainThread after setup completes.
        mViewPager.post(() -> postTabEvent(nav, tab, fromCreate));
        // Only a re-delivered intent calls popAllActivityExceptMore with this class; on creation
        // the stack is not touched.
        if (!fromCreate) {
            MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class);
        }
    }

    /**
     * 申请读写权限
     */
    private void requestStoragePermission() {
        // Below API 23 this returns before the callback is set, and checkTinkerPatch is only
        // called from that callback, so patch checks never run on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        MyDataManager.setPermission(MainActivity.this, new ResultCallback<Boolean>() {
            @Override
            public void onCallBack(@Nullable Boolean object) {
                LogUtils.d("读写权限已赋予");
                // The patch check is chained after the permission result, since a download follows
                // from it.
                checkTinkerPatch();
            }
        });
    }

    public void loadPromotionAlerts() {
        // When logged out nothing is reset, so any queue and views already present stay as they
        // are.
        if (!isLogin()) return;
        // 优惠推送
        promotionIndex = 0;
        if (promotionAlerts.size() > 0) {
            promotionAlerts.clear();
        }
        if (flPromotionAler != null && flPromotionAler.getChildCount() > 0) {
            flPromotionAler.removeAllViews();
            flPromotionAler.setVisibility(View.GONE);
        }
        new GameApi(new JsonNetCallback<List<PromotionAlertsBean>>(this, PromotionAlertsBean.class) {

            @Override
            public void onSuccess(List<PromotionAlertsBean> promotionAlerts) {
                if (promotionAlerts != null && promotionAlerts.size() > 0) {
                    // The callback parameter shadows the field, hence the explicit
                    // MainActivity.this; a null or empty reply leaves the already cleared queue
                    // empty.
                    MainActivity.this.promotionAlerts.clear();
                    MainActivity.this.promotionAlerts.addAll(promotionAlerts);
                    // promotionIndex was reset to 0 above, so this shows the first alert of the
                    // new list.
                    showPromotion();
                }
            }

            @Override
            public void onError(String code, String error) {
                super.onError(code, error);
            }
        }.setNeedDialog(false)).getPromotionAlerts();
    }


    /**
     * Cleared when a status request starts and set back in onAfter; onPageSelected asks again only
     * while it is true, but onResume always asks.
     */
    private boolean gameUrlLoading = true;

    private void requestGameUrlStatus() {
        gameUrlLoading = false;
        // 维护推送
        new GameApi(new JsonNetCallback<GameUrlStatusBean>(MainActivity.this, GameUrlStatusBean.class) {

            @Override
            public void onSuccess(GameUrlStatusBean response) {
                // Only a maintenance status of "1" queues the dialog, at level ONE, which
                // dismissOtherDialogs deliberately leaves open during tab jumps.
                if (response != null && "1".equals(response.getMaintainStatue())) {
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value,
                            MyDialogManager.GameUrlStatusDialog, response);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                gameUrlLoading = true;
            }
        }.setNeedDialog(false).setNeedToast(false)).getPlatformProjectStatus();
    }

    /**
     * After login both the promotion queue and the home notices are reloaded, since
     * loadPromotionAlerts does nothing while logged out.
     */
    @Override
    public void onLoginEvent(UserEvent event) {
        loadPromotionAlerts();
        if (homeFragment != null) {
            homeFragment.loadNotices();
        }
    }


    /**
     * 跳转方法
     */
    private void selectTab(int index, int hashCode, boolean b) {
        if (mViewPager == null) {
            return;
        }
        // Any open dialog other than a level ONE dialog is closed before switching tabs.
        dismissDialogOnUiThread();
        if (index >= 0) {
            if (!b) {
                tabChanged = mViewPager.getCurrentItem() != index;
            }
            mViewPager.setCurrentItem(index, false);
            // ViewPager does not call onPageSelected when the requested item is already current,
            // so this posted call is what loads page 0 in that case.
            if (index == 0 && fragments.get(0).isNeedLoad()) {
                mViewPager.post(this::initFirstFragment);
            }
        }
        // A positive hashCode is handed to the target fragment's onPageChanged after the switch;
        // zero or negative values only switch tabs.
        if (hashCode > 0 && CommonUtils.ListNotNull(fragments)) {
            PageBaseFragment fragment = fragments.get(index);
            if (fragment != null) {
                fragment.onPageChanged(hashCode);
            }
        }
    }

    /***
     * 暂停Fragment
     */
    public void pauseTabFragment(int index) {
        // Calls onPageStateChanged and then onPageHide on the page; index must lie from 0 to 4 or
        // get throws.
        if (CommonUtils.ListNotNull(fragments)) {
            fragments.get(index).onPageStateChanged(index);
            fragments.get(index).onPageHide();
        }
    }

    /***
     * 启动Fragment
     */
    public void resumeTabFragment(int index) {
        // Counterpart of pauseTabFragment: onPageSelected2 then onPageShow on the same page.
        if (CommonUtils.ListNotNull(fragments)) {
            fragments.get(index).onPageSelected2(index);
            fragments.get(index).onPageShow();
        }
    }

    /**
     * runOnUiThread runs the dismissal at once on the main thread and queues it from any other
     * thread.
     */
    private void dismissDialogOnUiThread() {
        runOnUiThread(() -> dismissOtherDialogs());
    }

    private static void dismissOtherDialogs() {
        try {
            // Level ONE dialogs, such as the maintenance dialog queued in requestGameUrlStatus,
            // survive; any exception while checking or dismissing is only printed.
            DialogCommBase dialog = MyDialogManager.getManager().currentDialog;
            if (dialog != null && dialog.isShowing()
                    && dialog.level != MyDialogManager.LEVEL_TYPE.ONE.value) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCurrentTab() {
        if (currentTab == TAB_GAME) {
            refreshPageState();
        } else {
            refreshPageState();
        }
    }

    /**
     * Every resume fires both background requests regardless of the loading flags, resumes the
     * visible page and resets tabChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestGameUrlStatus();
        fetchFeedbackUnread();
        resumeTabFragment(currentTab);
        tabChanged = false;
        refreshCurrentTab();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with resumeTabFragment in onResume so the visible page sees hide and show as the
        // activity leaves and returns.
        pauseTabFragment(currentTab);
    }


    /**
     * Runs on a cached pool thread, started from onDnsParse. It prefers the host JSON cached under
     * "host_json" and otherwise decrypts the bundled asset, with PrivateStringData.getK called
     * first.
     */
    private void loadHostConfig() {
        String hostJson = SPUtil.getStringValue("host_json");
        if (TextUtils.isEmpty(hostJson)) {
            // 本地没有缓存时，从asset中获取本地地址并初始化
            PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
            String defAB = JSONUtils.getStringByAss("json/d.json", IxtaNiaApplicationLike.getContext());
            hostJson = AESCipher.getDecrypt(defAB, false);

        }
        ConfigBean configBean = JSONUtils.fromJson(hostJson, ConfigBean.class);
        List<String> hostArr = configBean.getHostArr();
        StringBuilder domains = new StringBuilder();

        Map<String, String> hostProtocolMap = new HashMap<>();
        for (int i = 0; i < hostArr.size(); i++) {
            String host = hostArr.get(i);
            String strippedHost = stripProtocol(host);
            hostProtocolMap.put(strippedHost, AppUtils.getProtocolPrefix(host));
            if (i == hostArr.size() - 1) {
                domains.append(strippedHost);
            } else {
                domains.append(strippedHost).append(",");
            }
        }
        String appKey = configBean.getDnsAppkey();
        String dnsId = configBean.getDnsId();// 数字ID
        String dnsKey = configBean.getDnsKey(); //加密Key
        String netInfoIp = "119.29.29.98";
        // App key, id and key come from the config; the debug flag follows LogUtils.IS_DEBUG.
        MSDKDnsResolver.getInstance().init(MainActivity.this.getContext(), appKey, dnsId, dnsKey, netInfoIp, LogUtils.IS_DEBUG, 10000);

        // The observer gets the prefix map so onDnsResult can rebuild full URLs from bare host
        // names.
        MSDKDnsResolver.getInstance().setHttpDnsResponseObserver((host, ttl, jsonObj) -> onDnsResult(hostProtocolMap, host, ttl, jsonObj));

        // All domains are resolved in one asynchronous call; the second argument is the current
        // time in milliseconds as a string.
        MSDKDnsResolver.getInstance().getAddrsByNameAsync(domains.toString(), "" + System.currentTimeMillis());

    }

    private String stripProtocol(String host) {
        int type = AppUtils.getProtocolType(host);
        // 1--> https://
        // 2--> http://
        if (type == 1) {
            host = host.substring(8, host.length());
        } else if (type == 2) {
            host = host.substring(7, host.length());
        }
        return host;
    }

    /**
     * Debounced, so rapid taps open the web view at the fixed customer service URL only once.
     */
    private DebouncedClickListener customerServiceListener = new DebouncedClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            startClass(R.string.WebViewActivity, IntentUtils.toHashMap(new String[]{"url", "https://service.example/#/customer"}));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Media release and window teardown run only if a float player was ever created.
        if (floatPlayerView != null) {
            floatPlayerView = null;
            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().releaseMediaPlayer();
            FloatWindow.destroy();
        }
        k_2.c().g();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
        }
    }

    /**
     * Public, static and not final; the values match the add order in setupFragments.
     */
    public static int TAB_HOME = 0, TAB_SALE = 1, TAB_GAME = 2, TAB_SERVICE = 3, TAB_MINE = 4;

    /***
     * 底部按钮切换
     * */
    private void bindIndicator() {
        // Binds the tab bar to the pager with a null second argument.
        magicIndicator.bindData(mViewPager, null);
    }

    /**
     * Posted from selectTab so page 0 gets its first-load call when the pager did not report a
     * page change.
     */
    private void initFirstFragment() {
        CommonUtils.setInitFragmentData(fragments, 0);
    }

    /**
     * Reads "patchVersion" from the loaded patch config; 0 is returned when no load result is
     * present.
     */
    private int getPatchVersion() {
        int patch = 0;
        TinkerLoadResult tinkerLoadResult = Tinker.with(getContext().getApplicationContext()).getTinkerLoadResultIfPresent();
        if (tinkerLoadResult != null) {
            String str = tinkerLoadResult.getPackageConfigByName("patchVersion");
            patch = NumberUtils.stringToInt(str);
        }
        return patch;
    }

    /**
     * 检查是否需要更新 patch 包
     */
    private void checkTinkerPatch() {
        // Compares each server entry with the fixed Tinker id against the loaded patch version,
        // not the stored one. Example: local 3 and entry code 5 with a URL start a download and
        // store "5". A newer matching entry with an empty URL returns at once, skipping later
        // entries.
        LogUtils.d("tryLoadTinkerPatch");
        new SystemNoticeApi(new JsonNetCallback<UpdateDate>(MainActivity.this, UpdateDate.class) {
            @Override
            public void onSuccess(UpdateDate response) {
                if (response == null || !CommonUtils.ListNotNull(response.getAndroidPatchVersion())) {
                    return;
                }
                int patchVersionCode = getPatchVersion();
                for (TinkerData tinker : response.getAndroidPatchVersion()) {
                    LogUtils.d("local patch code: " + patchVersionCode + " new patch code: " + tinker.getPatchCode());
                    if (tinker.getTinkerId().equals("20205") && patchVersionCode < tinker.getPatchCode()) {
                        if (TextUtils.isEmpty(tinker.getUrl())) {
                            return;
                        }
                        LogUtils.d("start download : " + tinker.getUrl());
                        new AppUpdateUtils(MainActivity.this).downloadFile(tinker.getUrl());
                        SPUtil.setPatchVersion(tinker.getPatchCode() + "");
                    }
                }
            }

            // Errors are dropped with no dialog or toast, so a failed check is silent.
            @Override
            public void onError(String code, String error) {
            }
        }.setNeedDialog(false).setNeedToast(false)).checkAppUpdate();
    }

    /**
     * Shows number on the tab at index; callers pass 0 to clear a badge.
     */
    @Override
    public void onSizeChanged(int index, int number) {
        if (magicIndicator != null) {
            magicIndicator.showNewMessage(index, number);
        }
    }


    private void onTabReselected(int index) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the whole app only when handleBackPressed allows it. Other processes are
        // killed first, then this one. super is not called, so the default back handling does not
        // run from here.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPressed(getApplicationContext())) {
            ShareTinkerInternals.killAllOtherProcess(getApplicationContext());
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before handleLaunchIntent, which reads getIntent(); without it the
        // extras of the first launch intent would be replayed.
        super.onNewIntent(intent);
        LogUtils.d("MainActivity_onNewIntent");
        setIntent(intent);
        handleLaunchIntent(false);
    }

    /**
     * Index of the visible page; changed only by the page change listener, and starts at 0.
     */
    public int currentTab = 0;

    /**
     * The dialog is handed to IxtaNiaApplicationLike.post rather than shown directly, so every
     * error path in onDnsResult can call this.
     */
    private void showDnsDialog() {
        IxtaNiaApplicationLike.post(new Runnable() {
            @Override
            public void run() {
                new DnsDialog(MainActivity.this).showDialog(null);
            }
        });
    }

    private void onDnsResult(Map<String, String> hostProtocolMap, String host, String ttl, Object jsonObj) {
        try {
            Map<String, Object> tempMap = AppUtils.toFieldMap(jsonObj, Object.class);
            Object vFour = tempMap.get(AppUtils.v4IpsKey);
            // The Gson round trip turns the untyped field value into a typed ArrayList<String>.
            String vfourStr = new Gson().toJson(vFour);
            LogUtils.e("answer", "vfourStr---:" + vfourStr);

            ArrayList<String> vfour = JSONUtils.fromJson(vfourStr, new TypeToken<ArrayList<String>>() {
            });
            List<String> hostList = new ArrayList<>();
            List<String> ipList = new ArrayList<>();
            // An empty list shows the dialog; a null list throws on size() and reaches the catch
            // block, which shows it too.
            if (vfour.size() < 1) {
                LogUtils.d("dnsparse Domain : error 2");
                showDnsDialog();
                return;
            }

            for (int i = 0; i < vfour.size(); i++) {
                String[] split = vfour.get(i).split(":");

                if (split.length != 2) {
                    continue;
                }
                String host1 = split[0];
                String ip = split[1];

                if (!CommonUtils.StringNotNull(ip) || "0".equals(ip) || "0.0.0.0".equals(ip)) {
                    continue;
                }


                if (!CommonUtils.StringNotNull(host1) || "0".equals(host1) || "0.0.0.0".equals(host1)) {
                    continue;
                }

                String protocol = hostProtocolMap.get(host1);

                LogUtils.e("answer", "1111 host --- " + protocol + host1);
                LogUtils.e("answer", "1111 ip --- " + ip);
                hostList.add(protocol + host1);
                ipList.add(ip);
            }

            // Both lists grow together, so this shows the dialog when no entry passed the filters.
            if (hostList.size() <= 0 || ipList.size() <= 0) {
                LogUtils.d("dnsparse Domain : error 1");
                showDnsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("dnsparse Domain : error 3");
            showDnsDialog();
        }
    }

    /***
     * @param flag        nav 值，大于0时一并发送
     * @param tab         第几个tab ，默认是0
     * @param CheckChange 为 false 时记录页面是否发生切换
     */
    private static void postTabEvent(int flag, int tab, boolean CheckChange) {
        // A nav value above 0 uses the three-argument SelectionState; nav of -1 or 0 sends only
        // the tab and the flag.
        if (flag > 0) {
            EventBusUtil.post(new SelectionState(tab, flag, CheckChange));
        } else {
            EventBusUtil.post(new SelectionState(tab, CheckChange));
        }
    }


    /**
     * Sticky delivery lets a FlagEvent posted before this activity registered still arrive;
     * removing it at once means it is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDnsParse(FlagEvent dnsParse) {
        if (dnsParse == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(dnsParse);

        LogUtils.d("dnsparse Domain : " + dnsParse.isEnabled());
        if (!dnsParse.enabled) {
            // 请求失败时改用 HttpDNS 解析域名
            new SystemNoticeApi(new JsonNetCallback<Long>(null, Long.class) {
                @Override
                public void onSuccess(Long response) {
                }

                @Override
                public void onError(String code, String error) {
                    ThreadPoolManager.getInstance().executeCached(MainActivity.this::loadHostConfig);
                }
            }.setNeedDialog(false).setNeedToast(false)).loadCurrentDate();
        }
    }


    /**
     * Handles the events from postTabEvent; an exception from selectTab, such as an index outside
     * 0 to 4, is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectionState state) {
        if (state == null || mViewPager == null) {
            return;
        }
        try {
            selectTab(state.position, state.index, state.checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean feedbackLoading = true;

    /***
     * 查询未读
     * */
    private void fetchFeedbackUnread() {
        // When logged out the flag is left unchanged and no request is sent.
        if (!isLogin()) return;
        feedbackLoading = false;
        new SystemNoticeApi(new JsonNetCallback<FeedBackUnReadbean>(MainActivity.this, FeedBackUnReadbean.class) {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                feedbackLoading = true;
            }

            @Override
            public void onSuccess(FeedBackUnReadbean response) {
                if (response != null) {
                    // Re-posting the reply on EventBus reaches orderStatusEvent here as well as
                    // any other subscriber.
                    EventBusUtil.post(response);
                }
            }
        }.setNeedDialog(false).setNeedToast(false)).loadUnreadComplaintCount();
    }

    /**
     * After the base handling, reloads member data, marks the game page as not loaded and clears
     * the game and mine badges.
     */
    @Override
    public void handleTokenLoss(ToggleEvent event) {
        super.handleTokenLoss(event);
        if (homeFragment != null) {
            homeFragment.loadMember(true);
        }
        if (gameFragment != null) {
            gameFragment.loadFinished = false;
        }
        onSizeChanged(TAB_GAME, 0);
        onSizeChanged(TAB_MINE, 0);


    }

    /***
     * 接收反馈投诉红点更新的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusEvent(FeedBackUnReadbean msg) {
        if (rouletteFeedback != null) {
            if (msg != null) {
                try {
                    int total = Integer.parseInt(msg.getTotal());
                    if (total > 0) {
                        rouletteFeedback.setFackbookVisibility(true);
                    } else {
                        rouletteFeedback.setFackbookVisibility(false);
                    }
                } catch (Exception e) {
                    rouletteFeedback.setFackbookVisibility(false);
                }

            } else {
                rouletteFeedback.setFackbookVisibility(false);
            }
        }
    }

    /**
     * The video plays only while FloatWindow reports float mode; otherwise the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameParams params) {
        if (params == null) return;
        if (FloatWindow.getIsFloatView()) {
            playFloatVideo(params);
        }
    }

    private FloatPlayerView floatPlayerView;

    /**
     * The player view is reused across calls, while the window is rebuilt each time with
     * fractional sizes and positions and bounce movement. Tapping the background opens match
     * detail only when no match detail screen is open; close releases the media player and
     * destroys the window.
     */
    public void playFloatVideo(GameParams params) {
        if (floatPlayerView == null) {
            floatPlayerView = new FloatPlayerView(getApplicationContext());
        }
        FloatWindow.with(getApplicationContext())
                .setView(floatPlayerView)
                .setWidth(0, 0.6f)
                .setHeight(1, 0.2f)
                .setX(0, 0.8f)
                .setY(1, 0.3f)
                .setMoveType(3)
                .setFilter(false)
                .setMoveStyle(500, new BounceInterpolator())
                .build();

        floatPlayerView.setPlay(params.getUrl());
        FloatWindow.get().show();

        floatPlayerView.addOnFloatViewClickListener(new FloatPlayerView.OnFloatViewClickListener() {
            @Override
            public void closeView(View view) {
                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().releaseMediaPlayer();
                FloatWindow.destroy();
            }

            @Override
            public void onClickBackground() {
                if (!MyActivityManager.getActivityManager().hasMatchDetailActivity()) {
                    startMatchDetail(params.getGetGameId(), params.getgType(), params.getRtype(), params.getPkType());
                }
            }
        });
    }

    /**
     * promotionAlerts is the popup queue, promotionIndex the item on screen, and promotionClicked
     * marks that a banner opened a web page.
     */
    private List<PromotionAlertsBean> promotionAlerts = new ArrayList<>();
    private int promotionIndex = 0;
    private boolean promotionClicked = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the page opened by a banner tap moves the queue to the next popup.
        if (promotionClicked) {
            promotionClicked = false;
            showNextPromotion();
        }
    }

    /**
     * An empty queue clears the container and resets the index. Otherwise the index advances; past
     * the end the queue is emptied and hidden. Example: with three alerts at index 2, the next
     * index 3 is not below 3, so the container hides.
     */
    private void showNextPromotion() {
        if (promotionAlerts == null || promotionAlerts.size() <= 0) {
            if (flPromotionAler != null && flPromotionAler.getChildCount() > 0) {
                flPromotionAler.removeAllViews(); // 移除所有子View
            }
            flPromotionAler.setVisibility(View.GONE);
            promotionIndex = 0;
            return;
        }

        promotionIndex++;
        if (promotionAlerts == null || promotionIndex >= promotionAlerts.size()) {
            if (flPromotionAler != null && flPromotionAler.getChildCount() > 0) {
                flPromotionAler.removeAllViews(); // 移除所有子View
            }
            promotionAlerts.clear();
            flPromotionAler.setVisibility(View.GONE);
        } else {
            // The current popup's views are removed before showPromotion adds the next one.
            if (flPromotionAler != null && flPromotionAler.getChildCount() > 0) {
                flPromotionAler.removeAllViews(); // 移除所有子View
            }
            showPromotion();
        }
    }

    private void showPromotion() {
        if (promotionAlerts != null && promotionAlerts.size() > 0) {
            if (promotionIndex >= promotionAlerts.size()) {
                return;
            }
            PromotionAlertsBean promotionAlertsBean = promotionAlerts.get(promotionIndex);
            String remark = promotionAlertsBean.getRemark();
            // 检查是否为欧洲杯专用弹窗
            if (StringUtils.isNotBlank(remark) && remark.trim().startsWith("yyty://matchDetail")) {
                showEuropeanCupPromotion();
                return;
            }
            View promotionAlertsView = LayoutInflater.from(getContext()).inflate(
                    R.layout.home_promotion_alerts_item, null);
            ImageView iv_promotion = promotionAlertsView.findViewById(R.id.iv_image);

            Log.e("mainActivity", "优惠推送 url ===   " + CommonUtils.getImgURL(promotionAlertsBean.getBannerImg()));
            GlideUtil.loadImageBitmap(getContext(), CommonUtils.getImgURL(promotionAlertsBean.getBannerImg()), new ResultCallback<Bitmap>() {
                @Override
                public void onCallBack(@Nullable Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // The fade-in starts 500 ms after the bitmap arrives; a null bitmap leaves the
                    // container hidden.
                    IxtaNiaApplicationLike.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("setFlPromotionAler", "url  " + CommonUtils.getImgURL(promotionAlertsBean.getBannerImg()));
                            Log.e("setFlPromotionAler", "w " + bitmap.getWidth() + "   h " + bitmap.getHeight());
                            Log.e("setFlPromotionAler", "" + bitmap.getHeight() * 375 / bitmap.getWidth());
                            // Width is the smaller of screen width and 375dp, and height keeps the
                            // bitmap's ratio. Example: 1080 px screen, 375dp of 1125 px, and a
                            // 750x1000 bitmap give 1080 by 1440.
                            int wd = Math.min(UIUtils.getScreenWidth(), UIUtils.dip2px(375));
                            iv_promotion.getLayoutParams().width = wd;
                            iv_promotion.getLayoutParams().height = wd * bitmap.getHeight() / bitmap.getWidth();
                            iv_promotion.requestLayout();
                            GlideUtil.loadImage(CommonUtils.getImgURL(promotionAlertsBean.getBannerImg()), iv_promotion);
                            // Alpha is set to 0 before the view is made visible, so the fade
                            // starts from transparent.
                            flPromotionAler.setAlpha(0);
                            flPromotionAler.setVisibility(View.VISIBLE);
                            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                                    flPromotionAler, PropertyValuesHolder.ofFloat(
                                            "alpha", 0, 1));
                            anim.setDuration(500);
                            anim.setInterpolator(new AnticipateInterpolator());
                            anim.start();
                        }
                    }, 500);
                }
            });

            String title = promotionAlertsBean.getTitle();
            String targetType = promotionAlertsBean.getTargetType();
            String h5Link = promotionAlertsBean.getH5Link();
            String promotionId = promotionAlertsBean.getId();
            // Closing only advances the queue; nothing is opened.
            promotionAlertsView.findViewById(R.id.iv_cloase).setOnClickListener(v -> onClosePromotion(v));
            iv_promotion.setOnClickListener(v -> {
                onPromotionWebClick(h5Link, title, targetType, promotionId, v);
            });
            flPromotionAler.addView(promotionAlertsView);
        }
    }

    /**
     * Keeps onStep from revealing the close button and starting the side effect more than once per
     * popup.
     */
    private boolean europeanCupPlayed = false;

    /**
     * 显示欧洲杯专用优惠弹窗
     */
    private void showEuropeanCupPromotion() {
        // The flag is reset each time, so every popup of this kind gets its own reveal.
        europeanCupPlayed = false;
        PromotionAlertsBean bean = promotionAlerts.get(promotionIndex); // 获取当前推送数据
        View europeanCupView = LayoutInflater.from(getContext()).inflate(
                R.layout.home_promotion_alerts_european_cup, null);

        // 关闭按钮
        europeanCupView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseEuropeanPromotion(v));

        // 欧洲杯主图 - 使用SVGA播放，播放1/10时显示关闭按钮
        SVGAImageView ivMain = europeanCupView.findViewById(R.id.ivMain);
        ivMain.setCallback(new SVGACallback() {

            @Override
            public void a() {

            }

            // The first step past 10% progress reveals the close button and starts the side
            // images; later steps do nothing.
            @Override
            public void onStep(int frame, double progress) {
                // 播放进度超过10%时显示关闭按钮
                if (!europeanCupPlayed && progress > 0.1) {
                    europeanCupPlayed = true;
                    europeanCupView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                    // 播放左右两边世界杯图片的动画（GIF动态表情）
                    playWorldCupEffect(europeanCupView);
                }
            }

            @Override
            public void c() {

            }

            @Override
            public void onPause() {

            }
        });

        // The bean is captured now, so the tap opens the item that was current when this view was
        // built.
        europeanCupView.findViewById(R.id.ivMain).setOnClickListener(v -> {
            onMatchPromotionClick(bean, v);
        });

        flPromotionAler.addView(europeanCupView);
        // This path shows the container at once, without the delayed fade used in showPromotion.
        flPromotionAler.setVisibility(View.VISIBLE);
    }

    /**
     * 播放世界杯左右两边球的动画（GIF动画）
     */
    private void playWorldCupEffect(View parentView) {
        ImageView leftWorldCup = parentView.findViewById(R.id.ivTopLeft);
        ImageView rightWorldCup = parentView.findViewById(R.id.ivTopRight);
        leftWorldCup.setVisibility(View.VISIBLE);
        rightWorldCup.setVisibility(View.VISIBLE);

        // 使用Glide加载GIF动画
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.world_cup_ball_effects)
                .into(leftWorldCup);

        Glide.with(getContext())
                .asGif()
                .load(R.drawable.world_cup_ball_effects)
                .into(rightWorldCup);

        // 初始位置：小图标在两边，靠近中间
        leftWorldCup.setScaleX(-0.6f);
        leftWorldCup.setScaleY(0.6f);
        rightWorldCup.setScaleX(0.6f);
        rightWorldCup.setScaleY(0.6f);

        // 左图标移动动画 + 放大效果（翻转）
        leftWorldCup.animate()
                .translationX(-150f)
                .translationY(0)
                .scaleX(-1.5f)
                .scaleY(1.5f)
                .setDuration(600)
                .setStartDelay(300)
                .setInterpolator(new android.view.animation.OvershootInterpolator(1.2f))
                .start();

        // 右图标移动动画 + 放大效果
        rightWorldCup.animate()
                .translationX(150f)
                .translationY(0)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(600)
                .setStartDelay(300)
                .setInterpolator(new android.view.animation.OvershootInterpolator(1.2f))
                .start();
    }

    /**
     * 关闭欧洲杯优惠弹窗
     */
    private void onCloseEuropeanPromotion(View v) {
        showNextPromotion();
    }

    /**
     * 关闭优惠弹窗
     */
    private void onClosePromotion(View v) {
        showNextPromotion();
    }

    /**
     * Sets promotionClicked so onRestart advances the queue on return. A link with http opens as
     * is; otherwise targetType "1" gives "/#/"+h5Link and other types give "/#/"+h5Link+"/"+id.
     * Example: "2", "promo", "7" give "/#/promo/7"; an empty link gives "/#/Projecttemplate/"+id.
     */
    private void onPromotionWebClick(String h5Link, String title, String targetType, String id, View view) {
        if (JudgeDoubleUtils.isDoubleClick()) {
            return;
        }
        promotionClicked = true;
        if (CommonUtils.isContainsHttp(h5Link)) {
            startClass(R.string.WebViewActivity, IntentUtils.toHashMap(new String[]{"url", h5Link, "title", title, "params", "", "need_service",
                    String.valueOf(false), "can_goback", "1"}));
        } else {
            String url = "1".equals(targetType) ? CommonUtils.StringNotNull(h5Link) ? HttpRequestUtil.buildDefaultUrl("/#/" + h5Link) : HttpRequestUtil.buildDefaultUrl("/#/Projecttemplate/" + id) :
                    CommonUtils.StringNotNull(h5Link) ? HttpRequestUtil.buildDefaultUrl("/#/" + h5Link + "/" + id) : HttpRequestUtil.buildDefaultUrl("/#/Projecttemplate/" + id);
            startClass(R.string.WebViewActivity, IntentUtils.toHashMap(new String[]{"url", url,
                    "title", title, "params", "", "need_service", String.valueOf(false), "can_goback", "1"}));
        }
    }

    /**
     * 优惠推送赛事卡片点击
     */
    private void onMatchPromotionClick(PromotionAlertsBean item, View v) {
        if (JudgeDoubleUtils.isDoubleClick()) {
            return;
        }
        // The queue moves on at once, before the match screen opens, so coming back does not
        // move it again.
        showNextPromotion(); // 关闭弹窗
        // The remark, the same string showPromotion matched on, is handed to MatchDetailDeepLinker
        // as the link.
        MatchDetailDeepLinker.INSTANCE.gotoMatchDetail(this, item.getRemark());
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Theme changes reach every non-null page, visible or not, after the activity's own
        // update.
        if (CommonUtils.ListNotNull(fragments)) {
            for (PageBaseFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onThemeUpdate();
                }
            }
        }
    }

    private MainActivityViewModel getViewModel() {
        if (viewModel == null) {
            // ViewModelProvider scoped to this activity returns the same instance across
            // configuration changes.
            viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        }
        return viewModel;
    }
}
