/*
 * Sets up the whole process for a Tinker-managed application. onBaseContextAttached runs first: it
 * installs MultiDex, publishes the Application to IxtaNiaApplicationContext, gives WebView its own
 * data directory in non-main processes on Android P and later, and installs Tinker. onCreate then
 * stores the context and ends the process on an emulator outside debug builds. Otherwise it runs
 * init()'s SDK set-up chain, registers a foreground/background listener, creates the main Handler
 * and installs the Cockroach crash handler. The static fields mContext, mHandler and instance back
 * the static helpers, so the helpers that read mContext without a null check work only after
 * onCreate has set it.
 */
package com.ixtania;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.billy.android.swipe.SmartSwipeBack;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.snail.antifake.deviceid.AndroidDeviceIMEIUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ixtania.base.DebugLogger;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.ClientInfo;
import com.ixtania.cockroach.Cockroach;
import com.ixtania.cockroach.ExceptionHandlerBase;
import com.ixtania.eventbus.BooleanEvent;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.StartActivity;
import com.ixtania.utils.AppFrontBackHelper;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DefaultDomainUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.skinlibrary.loader.SkinManager;
import com.ixtania.utils.tinker.TinkerManager;
import com.ixtania.utils.tinker.IxtaNiaApplicationContext;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.DefaultToastStyle;
import com.ixtania.widgets.MyClassicsFooter;
import com.ixtania.widgets.emojiconUtils.FaceConversionUtil;
import com.ixtania.widgets.videoplayer.exosource.GSYExoHttpDataSourceFactory;
import com.ixtania.widgets.videoplayer.exosource.OnGSYDefaultHttpDataListener;

import app.config.AppUtils;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import com.billy.android.swipe.listener.SimpleSwipeListener;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IxtaNiaApplicationLike extends DefaultApplicationLike {
    /**
     * Mirrors AppUtils.DEBUG; it picks the test or release keys for Bugly and Umeng and sets
     * Bugly's development-device flag.
     */
    public static boolean isDebug = AppUtils.DEBUG;
    /**
     * Reset to false at the start of every onCreate; other code can change it only through
     * setUmengInit.
     */
    private static boolean umengInit = false;
    @SuppressLint("StaticFieldLeak")
    private static IxtaNiaApplicationLike instance = null;
    /**
     * Read each time getHttpDataSourceFactory builds a factory, so a listener registered later
     * reaches only factories created after that.
     */
    private OnGSYDefaultHttpDataListener ongsydefaulthttpdatalistener;

    private static final String TAG = "Tinker.SampleApplicationLike";
    static {
        //设置全局的刷新布局初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // The static block runs at class load, but these lambdas run only when a
            // SmartRefreshLayout is built, which happens after onCreate in normal use.
            layout.setPrimaryColorsId(R.color.activity_bg, R.color.smart_refresh_layout);//全局设置主题颜色
            layout.setEnablePureScrollMode(true);//是否启用纯滚动模式
            layout.setHeaderHeight(100);//全局设置默认Header高度
            layout.setFooterHeight(70);//全局设置默认Footer高度
        });
        //设置全局的刷新头部创建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Every refresh layout that has no header of its own gets a MaterialHeader tinted with
            // colorPrimary.
            return new MaterialHeader(context, null, 0).setColorSchemeResources(R.color.colorPrimary);
        });
        // getMyColor inside this creator dereferences mContext, so a footer must not be built
        // before onCreate has set it.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new MyClassicsFooter(context).setNoText()
                    .setProgressResource(R.drawable.icon_refresh_foot)
                    .setTextSizeTitle(12)
                    .setAccentColor(getMyColor(R.color.classics_footer))
                    .setFinishDuration(0)
                    .setDrawableArrowSize(0)
                    .setDrawableProgressSize(28)
                    .setDrawableMarginRight(-14)
                    .setSpinnerStyle(SpinnerStyle.Translate);
        });
    }

    public static void setUmengInit(boolean init) {
        umengInit = init;
    }

    /**
     * Only forwards Tinker's launch parameters; all set-up waits for onBaseContextAttached and
     * onCreate.
     */
    public IxtaNiaApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // The base class goes first, then MultiDex, so classes in secondary dex files can load
        // before any other set-up touches them.
        super.onBaseContextAttached(base);
        //you must install multiDex whatever tinker is installed!
        MultiDex.install(base);

        // Both fields receive the same Application object, published before Tinker is installed so
        // the Tinker helpers can reach it.
        IxtaNiaApplicationContext.application = getApplication();
        IxtaNiaApplicationContext.context = getApplication();

        //多进程下为WebView设置独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Must run here, before any WebView is created in this process, because the data
            // directory suffix can only be set before WebView's first use.
            webviewSetPath(base);
        }

        // 安装tinker
        TinkerManager.setTinkerApplicationLike(this);
        // Retry is enabled before installTinker so the setting is in place when Tinker starts.
        TinkerManager.setUpgradeRetryEnable(true);
        //安装tinker
        TinkerManager.installTinker(this);
        Tinker.with(getApplication());
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public void webviewSetPath(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The main process has a name equal to the package name and keeps the default
                // directory. A process named, for example, "pkg:remote" gets "pkg:remote" as its
                // suffix, so the processes stop sharing one WebView data directory.
                String processName = ShareTinkerInternals.getProcessName(context);
                String packageName = getApplication().getApplicationInfo().packageName;
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, and WebView keeps its default directory.
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        // Cleared before anything else so a restarted process does not carry an earlier value.
        setUmengInit(false);
        super.onCreate();
        // Set before init() because getMyString, getMyColor and getContext all read this field
        // during set-up.
        mContext = getApplication().getApplicationContext();
        //判断是否是模拟器，是的话直接kill
        if (!LogUtils.IS_DEBUG && AndroidDeviceIMEIUtil.isRunOnEmulator(getApplication())) {
            Process.killProcess(Process.myPid());
            return;
        }
        // Marks the start time that logBeginLaunchTime uses to report how long init() and
        // appFrontBack() took.
        LogUtils.timestart = System.currentTimeMillis();
        init();
        appFrontBack();
        LogUtils.logBeginLaunchTime(getClass().getSimpleName() + "application初始化耗时", 0);
        // onCreate runs on the main thread, so this records the main thread id and binds the new
        // Handler to the main looper.
        mMainThreadId = Process.myTid();
        mHandler = new Handler();
        // Installed last, after Umeng has been initialised, because the crash callback reports
        // through MobclickAgent.
        installCockroach();
    }

    private void init() {
        // Assigned first so any code that init() triggers can already reach this instance.
        instance = this;
        // The printer is installed before the other SDKs start, so their log calls are already
        // filtered by the debug setting.
        setLog();
        HttpRequestUtil.initClient();
        ClientInfo.init(getApplication());
        ToastUtils.init(getApplication());
        // DefaultToastStyle receives mContext through getContext(), which onCreate has already
        // set.
        ToastUtils.initStyle(new DefaultToastStyle(getContext()));
        closeAndroidPDialog(); // Android 9 版本特殊处理
        initBugly();
        initSwipe();
        initSkin();
        initUmeng();
        initGsyVideo();
        initSVGA();
        FaceConversionUtil.getInstace().getFileText(getContext());
        // Cleared on each launch so the domain config starts with no API-error update recorded.
        DefaultDomainUtils.setUpdatedConfigForApiError(false);
    }

    private void setLog() {
        // 调试包才输出日志（DebugLogger 按 LogUtils.IS_DEBUG 过滤）
        LogUtils.setLogPrinter(new DebugLogger());
    }

    /**
     * Android 9 版本特殊处理
     */
    private void closeAndroidPDialog() {
        // Does nothing below Android P.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // Only looks up a private constructor and marks it accessible; nothing is invoked, and
            // any exception is printed and ignored.
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 关闭隐藏API的警告弹窗
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            // Fetches the current ActivityThread and sets its mHiddenApiWarningShown flag to true,
            // so the platform treats its hidden-API warning dialog as already shown. A missing
            // method or field is caught and only printed.
            Method method = clazz.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object obj = method.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBugly() {
        // The development-device flag is set before initCrashReport so it applies from the first
        // report.
        CrashReport.setIsDevelopmentDevice(getContext(), isDebug);
        // getMyString would return an empty string without mContext, but onCreate sets mContext
        // before init() calls this.
        String BUGLY_KEY = getMyString(isDebug ? R.string.bugly_key_test : R.string.bugly_key_release);
        CrashReport.initCrashReport(getContext(), BUGLY_KEY, isDebug);
    }

    private void initGsyVideo() {
        // Selects the Exo-based player and its cache manager for every GSY video player.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        // false keeps certificate chain checking on for Exo data sources.
        ExoSourceManager.setSkipSSLChain(false);
        initOption();
        // Returning null from getMediaSource leaves media source building to ExoSourceManager,
        // while HTTP data sources come from the factory below.
        ExoSourceManager.setExoMediaSourceInterceptListener(new ExoMediaSourceInterceptListener() {
            @Override
            public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                return null;
            }

            @Override
            public DataSource.Factory getHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                // The factory captures whatever listener is registered at this moment, which may
                // be null.
                HttpDataSource.Factory factory = new GSYExoHttpDataSourceFactory(userAgent, listener, connectTimeoutMillis,
                        readTimeoutMillis, allowCrossProtocolRedirects, ongsydefaulthttpdatalistener);
                // The player's header map becomes the default request properties, so those headers
                // go with every request the factory makes.
                factory.setDefaultRequestProperties(mapHeadData);
                return factory;
            }
        });
        // After each player is initialised, an Exo-backed player gets a new default track selector
        // and load control; other player types are left unchanged.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer currentPlayer, GSYModel sourceModel) {
                if (currentPlayer instanceof IjkExo2MediaPlayer) {
                    IjkExo2MediaPlayer ijkExo2MediaPlayer = (IjkExo2MediaPlayer) currentPlayer;
                    ijkExo2MediaPlayer.setTrackSelector(new DefaultTrackSelector());
                    ijkExo2MediaPlayer.setLoadControl(new DefaultLoadControl());
                }
            }
        });

        // Hostname checks for the proxy cache are delegated to the platform's default HTTPS
        // verifier.
        ProxyCacheManager.instance().setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // 使用系统默认的证书校验
        TrustManager[] trustManagers = null;
        try {
            // Initialising with a null KeyStore loads the platform's default trusted CA store, so
            // the managers passed on are the system defaults.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // If the lookup failed, the proxy cache keeps whatever trust setting it already had.
        if (trustManagers != null) {
            ProxyCacheManager.instance().setTrustAllCerts(trustManagers);
        }
    }

    private void initOption() {
        // Sets the player timeout to 8 * 1000 = 8000 milliseconds.
        GSYVideoManager.instance().setTimeOut(8 * 1000, true);

        // The list is built in order and handed over whole by setOptionModelList. Most entries cut
        // probing and buffering to start streams quickly: probesize 2048, analyzeduration 1,
        // packet-buffering 0, infbuf 0 and fflags nobuffer. RTSP is also forced over TCP.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 2048));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0)); // 不缓冲
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 10));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 10));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 90)); // 最大帧率限制
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer")); // 减少缓冲
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1));

        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 4)); // 断流重连
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "videotoolbox", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1));
        GSYVideoManager.instance().setOptionModelList(list);
    }

    private void initSVGA() {
        // The cache is set to file storage before the shared parser is initialised, so the parser
        // starts with that cache in place.
        SVGACache.INSTANCE.onCreate(getApplication(), SVGACache.Type.FILE);
        SVGAParser.Companion.shareParser().init(getApplication());
    }

    private void initUmeng() {
        // The key resource is chosen by isDebug, the same way initBugly chooses its key.
        String UMengKey = getContext().getResources().getString(isDebug ? R.string.UMengKey_test : R.string.UMengKey_release);
        LogUtils.d("友盟初始__" + UMengKey);
        UMConfigure.init(getContext(), UMengKey, "", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Legacy manual mode means pages are not collected automatically; activities must report
        // them themselves.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    private void installCockroach() {
        // Captured before Cockroach.install replaces the default handler, so onSilentException can
        // still pass crashes to the earlier handler.
        final Thread.UncaughtExceptionHandler sExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Cockroach.install(getApplication(), new ExceptionHandlerBase() {
            @Override
            protected void onUncaughtException(Thread thread, Throwable throwable) {
                // Writes the throwable's stack trace, then each cause's own trace in turn, into
                // one buffer. The text is stored as "data" behind a timestamp and "; " and sent as
                // the appCrashReport event.
                Map<String, Object> map = new HashMap<>();
                StringBuilder sb = new StringBuilder();
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                throwable.printStackTrace(pw);
                Throwable cause = throwable.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                map.put("data", new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()) + ";  " + sb.append(writer.toString()));
                MobclickAgent.onEventObject(IxtaNiaApplicationLike.getContext(), "appCrashReport", map);
            }

            @Override
            protected void onException(Throwable throwable) {
                // Exceptions that Cockroach catches and survives are only logged.
                LogUtils.i("onBandageExceptionHappened", throwable.getMessage());
            }

            @Override
            protected void onExit() {
            }

            @Override
            protected void onSilentException(Throwable throwable) {
                //交给默认异常处理器，以黑屏异常结束
                if (sExceptionHandler != null) {
                    // Passes a RuntimeException with the message "black screen" for the main
                    // thread to the earlier handler, so the process ends through the default crash
                    // path.
                    sExceptionHandler.uncaughtException(Looper.getMainLooper().getThread(), new RuntimeException("black screen"));
                }
            }
        });
    }

    private void initSwipe() {
        // Adds swipe-to-go-back to every activity that the predicate below accepts.
        SmartSwipeBack.activityBack(getApplication(), activity -> {
                    // The previous page moves half as far as the finger. The shadow is
                    // half-transparent black, 10 dp wide, and the edge zone is one tenth of the
                    // screen width, e.g. 108 px on a 1080 px screen.
                    return new ActivitySlidingBackConsumer(activity)
                            .setRelativeMoveFactor(.5f)
                            .setScrimColor(0)
                            .setShadowColor(0x80000000)//阴影颜色
                            .setShadowSize(UIUtils.dip2px(getApplication().getApplicationContext(), 10))//阴影宽度
                            .setEdgeSize(UIUtils.getScreenWidth(getApplication().getApplicationContext()) / 10)//边缘识别范围占屏宽的十分之一
                            .enableDirection(1)
                            .addListener(new SimpleSwipeListener() {
                                @Override
                                public void onSwipeOpened(SmartSwipeWrapper src, SwipeConsumer consumer, int direction) {
                                    // Once the swipe fully opens, the activity finishes with the
                                    // empty animation, so no second transition plays after the
                                    // slide.
                                    if (activity != null) {
                                        activity.finish();

                                        activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
                                    }
                                }
                            });
                }, activity -> {
                    // Main, start and login screens are excluded from swipe-back; every other
                    // activity gets it.
                    return !(activity instanceof MainActivity) && !(activity instanceof StartActivity) && !(activity instanceof LoginActivity);
                });
    }

    private void initSkin() {
        /**
         * 插件换肤框架初始化
         */
        SkinManager.getInstance().init(getApplication());
    }

    public void registeredGSYHttpDataListener(OnGSYDefaultHttpDataListener listener) {
        // Only factories created after this call receive the listener, as getHttpDataSourceFactory
        // reads the field at creation time.
        this.ongsydefaulthttpdatalistener = listener;
    }

    public void unRegisterGSYHttpDataListener() {
        if (ongsydefaulthttpdatalistener != null) {
            // Clearing the field does not detach factories already built with the old listener.
            ongsydefaulthttpdatalistener = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Forwards to the wrapped Application, since this class is not an Application itself.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }


    private void initUMengPush() {
    }

    /**
     * 获取ApplicationContext
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * Created in onCreate; getMainHandler creates it lazily if it is still missing.
     */
    private static Handler mHandler;
    private static long mMainThreadId;
    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns an empty string when called before onCreate has set mContext.
     */
    public static String getMyString(int id) {
        if (mContext != null) {
            return mContext.getResources().getString(id);
        }
        return "";
    }

    /**
     * 判断当前应用程序处于前台还是后台
     *
     */
    private void appFrontBack() {
        // Posts BooleanEvent(true) on the event bus when the app comes to the foreground and
        // BooleanEvent(false) when it goes to the background.
        new AppFrontBackHelper().register(getApplication(), new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                EventBusUtil.post(new BooleanEvent(true));
            }

            @Override
            public void onBack() {
                EventBusUtil.post(new BooleanEvent(false));
            }
        });
    }

    /**
     * 获取颜色
     */
    public static int getMyColor(int id) {
        // Unlike getMyString there is no null check, so this must only be called after onCreate
        // has set mContext.
        return mContext.getResources().getColor(id);
    }

    /**
     * 获取Drawable
     */
    public static Drawable getMyDrawable(int id) {
        // Same precondition as getMyColor: mContext must already be set.
        return mContext.getResources().getDrawable(id);
    }
    /**
     * 由String Id获取LanguageString
     */
    public static String getLanguageString(Context c, int resId) {
        // Returns an empty string when the given context is null, instead of reading mContext.
        String resStr = "";
        if (c != null) {
            resStr = c.getString(resId);
        }
        return resStr;
    }

    /**
     * 获取整型
     */
    public static int getMyInteger(int id) {
        // Requires mContext, like the other resource helpers.
        return mContext.getResources().getInteger(id);
    }



    /**
     * 获取维度
     */
    public static float getMyDimension(int id) {
        // Returns the dimension resource through Resources.getDimension and requires mContext to
        // be set.
        return mContext.getResources().getDimension(id);
    }

    /**
     *  弹出Toast，内容为空时显示默认的网络错误提示
     * @param message 弹出的内容
     */
    public static void toast(final String message) {
        String messageZero = message;

        // When CommonUtils.StringNotNull rejects the message, the generic network error text is
        // shown in its place.
        if (!CommonUtils.StringNotNull(messageZero)) {
            messageZero = getMyString(R.string.toast_common_system_net_error);
        }
        ToastUtils.show(messageZero);
    }


    /**
     * 获取YaYingApplication实例
     */
    public static IxtaNiaApplicationLike getSampleApplicationLike() {
        // Null until init() has run in onCreate.
        return instance;
    }


    /**
     * 获取全局Handler
     */
    public static Handler getMainHandler() {
        // Normally already set by onCreate; the fallback binds to the looper of whichever thread
        // calls first, so that thread must have a looper.
        if(mHandler == null){
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * 将runnable对象post到主线程执行
     */
    public static void post(Runnable runnable) {
        // Runs the runnable on the handler's thread, the main thread once onCreate has run.
        getMainHandler().post(runnable);
    }

    /**
     * 移除主线程中待执行的runnable对象
     */
    public static void removeCallbacks(Runnable runnable) {
        // Removes only runnables that are still pending; one already running is not stopped.
        getMainHandler().removeCallbacks(runnable);
    }
    /**
     * 将runnable对象post到主线程并延时执行
     *
     * @param delayMillis 延时
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds and is counted from this call.
        getMainHandler().postDelayed(runnable, delayMillis);

    }
}
