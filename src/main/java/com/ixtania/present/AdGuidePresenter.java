/*
 * Runs a launch screen that shows either a fixed three-page guide or a timed ad carousel, then
 * moves on to the main screen. loadDomainList is the entry point: once the domain list loads, it
 * posts UI work that compares the stored guide version with the app version code. On a match it
 * requests ads, with a five-second check that falls back to jumpToMain. Ad data passes through
 * setAdData and showAdGuide into the view, and startCountdown drives a per-second ValueAnimator
 * whose ticks reach updateListener. jumpToMain, handleAdClick and release share the hasNavigated,
 * isDestroyed and lastClickTime state to guard against repeated or late exits.
 */
package com.ixtania.present;

import contract.GuideView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.BasePresenter;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.AdGuideData;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.CommonConfigs;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.eventbus.IntValueEvent;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.service.NetWorkService;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DefaultDomainUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.ImageUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDataManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.VersionUpdateUtils;
import com.ixtania.utils.YiDunFengKongUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.api.GameApi;
import app.api.MapiClient;

/*
 引导页业务
 */

public class AdGuidePresenter extends BasePresenter {
    private GuideView view;
    /**
     * hasNavigated is set once ads are shown or an exit starts, which turns the pending timeout
     * check into a no-op. isDestroyed blocks every later show or exit after release. fromPush
     * comes from the launch intent.
     */
    private boolean hasNavigated, isDestroyed, fromPush;
    private final int delayMillis = 5000;
    private List<AdGuideData.ListBean> adBeans;
    private ValueAnimator animator;
    /**
     * Last animator value handled; starting at -1 lets the first tick, 0, pass the change check.
     */
    private int lastTick = -1;
    /**
     * Timeout fallback posted by requestAdGuideWithTimeout; it jumps to main only if neither
     * showAdGuide nor jumpToMain has already set hasNavigated.
     */
    private Runnable check = () -> {
        if (hasNavigated) return;
        jumpToMain();
    };

    /*
     倒计时进度监听
     */
    private void updateListener(int animTime, LinkedHashMap<Integer, Integer> map, int type, ValueAnimator anim) {
        // The animator yields whole seconds from 0 to animTime but fires many frames per second,
        // so work is done only when the value changes.
        int m = (int) anim.getAnimatedValue();
        if (m != lastTick) {
            lastTick = m;
            // Seconds left; e.g. animTime 5 at tick 2 gives 3.
            int time = animTime - lastTick;
            // Map keys are cumulative seconds at which the page changes, and the value is the
            // target page, applied only when it differs from the view's current page.
            if (map.containsKey(lastTick)) {
                Integer index = map.get(lastTick);
                if (index != null && index <= map.size() && view.getCurrentIndex() != index) {
                    view.setCurrentIndex(index);
                }
            }
            if (time > 0) {
                String skip = type == 1 ? "跳过 " + time : time + "S";
                view.setSkipText(type, skip);
            }
            // Type 1 ends one second early: with animTime 5 it sets the skip label with 1 at tick
            // 4 and then jumps to main in the same tick. Other types reach tick 5, where time is 0
            // so no countdown text is set, and the type 1 skip text becomes the enter label.
            if (lastTick >= (animTime - (type == 1 ? 1 : 0))) {
                if (type == 1) {
                    jumpToMain();
                } else {
                    view.setSkipText(1, "进入");
                }
            }
        }
    }

    /*
     展示广告页数据
     */
    private void setAdData(AdGuideData data) {
        // Null data or an empty list goes straight to the main screen, e.g. an empty cache after a
        // failed request.
        if (data == null || !CommonUtils.ListNotNull(data.getList())) {
            jumpToMain();
        } else {
            showAdGuide(data.getOverStatus(), data.getList());
        }
    }

    /*
     展示已下载的广告图，未下载的图片先下载
     */
    private void showAdGuide(int overStatus, List<AdGuideData.ListBean> list) {
        if (isDestroyed) return;
        // Set before the foreground and list checks, so the five-second check can no longer fire
        // once this method runs.
        hasNavigated = true;
        // If the screen is not in front, no ads are shown and the app moves on at once.
        if (!view.isForeground()) {
            jumpToMain();
            return;
        }
        if (!CommonUtils.ListNotNull(list)) {
            jumpToMain();
            return;
        }
        // Images not yet on disk are collected for download; only images already stored are shown
        // on this launch.
        List<String> images = new ArrayList<>();
        ArrayList<String> overdueImages = new ArrayList<>();
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        int totalTime = 0;
        for (int i = 0; i < list.size(); i++) {
            AdGuideData.ListBean bean = list.get(i);
            if (bean != null) {
                String url = bean.getImage();
                if (CommonUtils.StringNotNull(url)) {
                    // A non-null file means the image is already stored locally; its show time is
                    // added to the total and a copy carrying the file joins the shown list.
                    File file = ImageUtils.getAdGuideFile(getActivity().getApplicationContext(), url);
                    if (file != null) {
                        totalTime += bean.getShowTime();
                        // 累计时间点 -> 切换到的页面位置
                        map.put(list.size() > 1 ? totalTime : 0, list.size() > 1 ? map.size() + 1 : map.size());
                        // The clone leaves the server bean unchanged while the copy carries the
                        // local file.
                        AdGuideData.ListBean copy = bean.clone();
                        if (copy != null) {
                            copy.setFile(file);
                            if (adBeans == null) {
                                adBeans = new ArrayList<>();
                            }
                            adBeans.add(copy);
                        }
                    } else {
                        images.add(url);
                    }
                }
            }
        }
        if (CommonUtils.ListNotNull(adBeans)) {
            view.showAds(overStatus, map, totalTime, adBeans);
        }
        if (CommonUtils.ListNotNull(overdueImages)) {
            try {
                MyDataManager.deleteOverdueAd(getActivity().getApplicationContext(), overdueImages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CommonUtils.ListNotNull(images)) {
            // Downloads run with no callback, so they only prepare images for later launches.
            MyDataManager.downLoadImage(getActivity().getApplicationContext(), images, null);
        }
        // When no image is on disk yet, there is nothing to show and the app goes to main.
        if (!CommonUtils.ListNotNull(adBeans)) {
            jumpToMain();
        }
    }

    /*
     广告数据缓存
     */
    private void setSaveAdBeans(AdGuideData data) {
        // Caches the response and prefetches missing images without showing anything; data and its
        // list are dereferenced without checks, so both must be non-null.
        NetWorkCaCheUtils.setAdGuideData(data);
        List<AdGuideData.ListBean> list = data.getList();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdGuideData.ListBean bean = list.get(i);
            if (!(bean != null && CommonUtils.StringNotNull(bean.getImage()))) continue;
            String url = bean.getImage();
            File file = ImageUtils.getAdGuideFile(getActivity().getApplicationContext(), url);
            if (file == null) {
                images.add(url);
            }
        }
        if (CommonUtils.ListNotNull(images)) {
            MyDataManager.downLoadImage(getActivity().getApplicationContext(), images, null);
        }
    }

    /*
     解析链接中的index和nav参数
     */
    private int[] parseIndexAndNav(String url) {
        HashMap<String, String> map = IntentUtils.parseQueryParams(url);
        int[] result = {0, -1};
        if (map.containsKey("index")) {
            int index = NumberUtils.stringToInt(map.get("index"));
            if (index >= 0) {
                result[0] = index;
            }
        }
        if (map.containsKey("nav")) {
            int nav = NumberUtils.stringToInt(map.get("nav"));
            if (nav >= 0) {
                result[1] = nav;
            }
        }
        return result;
    }

    private void initView() {
        Intent intent = view.getActivity().getIntent();
        if (intent != null) {
            // The push flag decides in jumpToMain whether the main screen is started or this
            // screen just finishes.
            fromPush = intent.getBooleanExtra("is_push_message", false);
        }
    }

    public AdGuidePresenter(GuideView v) {
        super(v);
        // view must be set before initView, which reads the activity intent through it.
        this.view = v;
        initView();
    }

    public void release() {
        isDestroyed = true;
        // Stamps the click time, so an ad click within 600 ms afterward is rejected.
        isRapidClick();
        IxtaNiaApplicationLike.removeCallbacks(check);
    }

    /*
     启动倒计时
     type:type为1时倒计时结束自动跳转主页面，type不为1时倒计时结束显示“进入”
     */
    public void startCountdown(int type, LinkedHashMap<Integer, Integer> map, int animTime) {
        // A null or empty map starts nothing.
        if (CommonUtils.MapNotNull(map)) {
            // Any running countdown is cancelled first, so two animators never drive the same
            // view.
            cancelCountdown();
            // Counting from 0 to animTime over animTime seconds with a linear interpolator steps
            // the value by one each second; e.g. animTime 5 runs for 5000 ms.
            animator = ValueAnimator.ofInt(0, animTime).setDuration(animTime * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(anim -> updateListener(animTime, map, type, anim));
            animator.start();
        }
    }

    /*
    跳转主页面
   */
    public void jumpToMain() {
        if (isDestroyed) return;
        // Set before the rapid-click check, so even a rejected call stops the timeout check from
        // firing.
        hasNavigated = true;
        // A call within 600 ms of any guarded call, including an ad click or release, returns
        // without navigating.
        if (isRapidClick()) return;
        cancelCountdown();
        Activity a = getView().getActivity();
        if (a == null) return;
        // If the login screen is on top, this screen is left open and nothing is started.
        Activity activity = MyActivityManager.getActivityManager().getCurrentActivity();
        if (activity instanceof LoginActivity) {
            return;
        }
        //如果不是从推送消息进入，就跳转到主页
        if (!fromPush) {
            a.startActivity(new Intent(a, MainActivity.class));
        }
        a.finish();
    }

    /*
   点击跳转
  */
    public void onAdClick(AdGuideData.ListBean data) {
        // Exceptions from click handling are printed and swallowed, so a failure before
        // cancelCountdown leaves the countdown running.
        try {
            handleAdClick(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleAdClick(AdGuideData.ListBean data) {
        // A missing bean, empty URL, rapid click or link type 0 leaves the screen and countdown
        // untouched.
        if (data == null) return;
        String Url = data.getUrl();
        if (!CommonUtils.StringNotNull(Url)) return;
        if (isRapidClick()) return;
        int openType = data.getLinkType();
        if (openType == 0) return;
        Activity activity = getActivity();
        ((ZZActivity) activity).setShowEmpty(false);
        cancelCountdown();
        Intent intent = new Intent(activity, MainActivity.class);
        // Link type 1 opens the URL in the in-app web view with the main screen stacked beneath it
        // through startActivities, or only the main screen if no web intent can be built. Any
        // other nonzero type opens main and then the external browser.
        if (openType == 1) {
            Intent intent1 = IntentUtils.buildIntentFromUrl(activity.getApplicationContext(), IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity),
                    IntentUtils.toHashMap(new String[]{"title", data.getTitle(), "url", Url}));
            if (intent1 != null) {
                activity.startActivities(new Intent[]{intent, intent1});
            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
            IntentUtils.openBrowser(getView(), Url);
        }
        // Finishing here means the guide screen does not come back after an ad click.
        activity.finish();
    }

    /*
      取消倒计时
     */
    public void cancelCountdown() {
        // Does nothing before the first countdown has been started.
        if (animator != null) animator.cancel();
    }

    /*
    点击过快
   */
    private long lastClickTime = 0;

    /**
     * Returns true when 600 ms or less have passed since the last guarded call, and stamps the
     * time in both branches, so steady rapid calls keep being rejected; e.g. calls at 0, 500 and
     * 1000 ms after start: the first passes against the initial 0, the next two fail with gaps of
     * 500.
     */
    private boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) > 600) {
            lastClickTime = now;
            return false;
        } else {
            lastClickTime = now;
            return true;
        }
    }

    public void resetClickTime() {
        // With the stamp at 0, the next guarded call passes, since the elapsed time then far
        // exceeds 600 ms.
        lastClickTime = 0;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    /*
    透明动画
    */
    public AlphaAnimation createFadeAnimation(float from, float to) {
        AlphaAnimation alpha = new AlphaAnimation(from, to);
        // Fixed 300 ms fade between the given alpha values.
        alpha.setDuration(300);
        return alpha;
    }

    public void loadDomainList(Activity activity) {
        // The returned start time is passed back when loading finishes, so the log can show the
        // elapsed time.
        long startLoginTime = LogUtils.logBeginLaunchTime(this.getClass().getSimpleName()+"-开始请求域名和DNS=", 0);

        DefaultDomainUtils defaultDomainUtils = new DefaultDomainUtils();
        // UI work is posted through IxtaNiaApplicationLike.post. initApp and the requests below run
        // directly inside the domain callback.
        defaultDomainUtils.init(activity, list -> {
            IxtaNiaApplicationLike.post(() -> {
                LogUtils.logBeginLaunchTime(this.getClass().getSimpleName()+"-域名和DNS读取完成=", startLoginTime);
                defaultDomainUtils.unloadDomainList();

                EventBusUtil.post(new IntValueEvent(100));
                String version = SPUtil.getStringValue("guide_version");
                String code = ClientInfo.getVersionCode(getActivity());
                //第一次进入或版本更新后，显示固定用户引导页面
                if (!version.equals(code)) {
                    String requestVersion = ClientInfo.getVersionCode(getActivity());
                    SPUtil.setStringValue("guide_version", requestVersion);
                    AdGuideData fixedAdGuideData = new AdGuideData();
                    fixedAdGuideData.setOverStatus(0);
                    fixedAdGuideData.setType(1);
                    ArrayList<AdGuideData.ListBean> list1 = new ArrayList<>();
                    // Three fixed pages in this order, each with the shared background and one
                    // content image.
                    int[] resIds = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
                    for (int i = 0; i < resIds.length; i++) {
                        int resId = resIds[i];
                        AdGuideData.ListBean bean = new AdGuideData.ListBean();
                        bean.setDrawable(R.drawable.guide_background);
                        bean.setContentDrawable(resId);
                        list1.add(bean);
                    }
                    fixedAdGuideData.setList(list1);
                    view.showGuide(fixedAdGuideData.getList());  //显示指定的用户引导页面背景图
                    // While the fixed guide shows, the ad response is only cached. On failure,
                    // cached ads are only prefetched.
                    requestAdGuide((ResultCallback<AdGuideData>) this::onGuideDataLoaded, this::onGuideDataError);
                }
                else
                {
                    // Returning users get the live ad list with a five-second fallback.
                    requestAdGuideWithTimeout();
                }
            });
            // These run right away on the domain callback's thread, without waiting for the posted
            // block.
            initApp(activity);
            getMember();
            checkVersionUpdate();
            getConfigs();
        });
    }

    private void getConfigs() {
        MapiClient client = new MapiClient(new JsonNetCallback<CommonConfigs>(null, CommonConfigs.class) {
            @Override
            public void onSuccess(CommonConfigs data) {
                // The init call runs only after a non-null config response has been cached.
                if (data != null) {
                    NetWorkCaCheUtils.setCommonConfigs(data);
                    YiDunFengKongUtil.init();
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        client.getConfigs();
    }

    private void checkVersionUpdate() {
        /** 检查App是否需要更新 */
        VersionUpdateUtils.initVersionUpdateUtils(getView(), null);
    }

    /*
       初始化框架
      */
    private void initApp(Activity activity) {
        SPUtil.setSystemStartTime();
        //初始化dialog数据
        MyDialogManager.getManager().initAllDialog();
        MyDataManager.cleanVersion(activity.getApplicationContext());
        NetWorkService.start(activity.getApplicationContext());

        // Both singletons are emptied on each launch that passes through this screen.
        OddsTracker.getInstance().clear();
        SportBetCache.getInstance().clearAll();
    }

    private void getMember() {
        // Member info is fetched only for a logged-in user, and only cached on success, with no
        // dialog or toast.
        if (!isLogin()) {
            return;
        }
        MapiClient mapiClient = new MapiClient(new JsonNetCallback<MemberUserInfo>(getView(), MemberUserInfo.class) {
            @Override
            public void onSuccess(MemberUserInfo data) {
                NetWorkCaCheUtils.setMember(data);
            }
        }.setNeedDialog(false).setNeedToast(false));
        mapiClient.getMemberUserInfo();
    }

    /**
     * 请求广告页
     */
    private void requestAdGuide(final ResultCallback<AdGuideData> callBack, final ResultCallback<String> errorCallBack) {
        // Each outcome goes to its given callback; the error callback gets the task id and message
        // joined by a colon, after the base class handling.
        GameApi gameApi = new GameApi(new JsonNetCallback<AdGuideData>(getView(), AdGuideData.class) {
            @Override
            public void onSuccess(AdGuideData adGuideData) {
                callBack.onCallBack(adGuideData);
            }

            @Override
            public void onError(String errorMsg, String taskId) {
                super.onError(errorMsg, taskId);
                errorCallBack.onCallBack(taskId + ":" + errorMsg);
            }
        }.setNeedDialog(false).setNeedToast(false));
        gameApi.getStartAdList();
    }

    /**
     * 显示广告页
     */
    private void onAdGuideLoaded(AdGuideData adGuideData) {
        // Shows first, then caches the response for onTimeout and onGuideDataError to use later.
        setAdData(adGuideData);
        NetWorkCaCheUtils.setAdGuideData(adGuideData);
    }

    /**
     * A failed request takes the same path as a timeout and shows cached ads.
     */
    private void onAdGuideError(String msg) {
        //请求失败，使用缓存的广告数据
        onTimeout();
    }

    private void onTimeout() {
        //使用缓存的广告数据
        AdGuideData guideData = NetWorkCaCheUtils.getAdGuideData();
        FragmentActivity activity = getActivity();
        if(activity != null){
            ((ZZActivity)activity).setShowEmpty(true);
        }
        showMessage("");
        setAdData(guideData);
    }

    /**
     * 请求广告页-超时5秒
     */
    private void requestAdGuideWithTimeout() {
        // The check fires after 5000 ms regardless of the request and acts only if nothing has
        // been shown or navigated by then.
        IxtaNiaApplicationLike.postDelayed(check, 5000L);
        requestAdGuide((ResultCallback<AdGuideData>) this::onAdGuideLoaded, this::onAdGuideError);
    }

     /**
     *
     显示固定用户引导页面后，请求成功则缓存广告数据
     */
    private void onGuideDataLoaded(AdGuideData adGuideData) {
        // While the fixed guide is shown, the response is only cached and its images prefetched
        // for later launches.
        setSaveAdBeans(adGuideData);
    }

    /**
     * 请求失败，使用缓存的广告数据
     */
    private void onGuideDataError(String msg) {
        // Only a cache with a non-empty list has its missing images prefetched; nothing is shown.
        AdGuideData cached = NetWorkCaCheUtils.getAdGuideData();
        if (cached != null && CommonUtils.ListNotNull(cached.getList())) {
            setSaveAdBeans(cached);
        }
    }
}
