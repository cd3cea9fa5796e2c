/*
 * Abstract base activity that sends navigation, login checks, dialogs and toasts through one
 * BasePresenter held in delegate, and adds keyboard-aware padding, status bar styling, EventBus
 * handlers and APK installation on top of ActivityBase. onCreate registers with EventBus, then
 * calls beforeOnCreate, then wires the keyboard listener. That listener only attaches if
 * rootContent, scrollView and keyboardLayout are already non-null; initViews assigns them.
 * onResume reapplies the status bar every time the page returns, and onDestroy closes dialogs and
 * unregisters from EventBus. Subclasses plug in through empty hooks such as initPage,
 * onLoginEvent, onClipShareCode, loadData and getKeyboardOffset.
 */
package com.ixtania.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.eventbus.BooleanEvent;
import com.ixtania.eventbus.TextEvent;
import com.ixtania.eventbus.ToggleEvent;
import com.ixtania.eventbus.UserEvent;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.ServiceActivity;
import com.ixtania.ui.activity.StartActivity;
import com.ixtania.utils.AdvertTracker;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.GrounderOrderStatusUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDataManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.YiFengKongDialogUtil;
import com.ixtania.utils.update.utils.Md5Util;
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.KeyboardLayout;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.UpdateDialog;

import api.IndexActRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most ActivityHost methods below forward unchanged to delegate, so navigation, login state and
 * dialog behaviour are decided there rather than in this class.
 */
public abstract class ZZActivity extends ActivityBase implements ActivityHost {

    private static final String TAG = "RRActivity";
    public CommTitle commTitle;
    protected NestedScrollView scrollView;
    /**
     * Created during field initialisation with this as its host, so it exists before onCreate and
     * before any subclass code runs.
     */
    BasePresenter delegate = new BasePresenter(this);
    protected LinearLayout rootContent;
    protected KeyboardLayout keyboardLayout;

    /**
     * 是否做沉浸式状态栏
     */
    protected boolean statusBarEnabled = true;

    /**
     * 是否全屏页面（如登录页的视频背景）
     */
    protected boolean fullScreen;

    /**
     * 是否是白色状态栏
     */
    protected boolean whiteStatusBar = true;

    /**
     * 是否需要刷新
     */
    public boolean needRefresh = true;

    /**
     * 最近一次跳转是否切换了 tab
     */
    protected boolean tabChanged;

    /**
     * Per-instance debounce time for advertTracker; starting at 0 lets the first click through,
     * because the current time is far more than 1000 ms past zero.
     */
    private long lastAdvertTime = 0; // 上次广告点击的时间
    /**
     * Stays -1 until a positive height is reported; after that it keeps the last positive value,
     * so a hide event reporting 0 does not erase the height used for the next show.
     */
    public int keyboardHeight=-1;
    public boolean keyboardShowing;





    // region 键盘处理相关方法


    /**
     * 根据键盘状态调整布局
     * @param keyboardShowing 键盘是否显示
     * @param keyboardHeight 键盘高度
     */
    private void adjustForKeyboard(boolean keyboardShowing,int keyboardHeight) {
        // Repeated reports with the same showing state are ignored, so a height change while the
        // keyboard stays open is not re-applied.
        if (this.keyboardShowing == keyboardShowing) {
            return;
        }

        this.keyboardShowing = keyboardShowing;
        // 存储键盘高度
        if (this.keyboardHeight != keyboardHeight && keyboardHeight > 0) {
            this.keyboardHeight = keyboardHeight;
        }

        // With no focused view, location stays {0, 0}, the measuring block below is skipped, and
        // padding is applied without the fits-above-keyboard check.
        View focusedView = getCurrentFocus();
        int[] location = new int[2];
        if (focusedView != null) {
            focusedView.getLocationInWindow(location);
        }

        int focusedViewYInWindow = location[1];
        int focusableBottomLocationInRoot = 0;
        int statusBarHeight = 0;

        // A positive y also implies focusedView is non-null, which the getHeight call below relies
        // on.
        if (focusedViewYInWindow > 0) {
            // 获取到Activity root view可使用的区域高度
            int availableHeightInRoot = UIUtils.getScreenHeight();

            // 在多窗口模式下，window的高度可能小于屏幕的高度
            if (rootLayout != null && availableHeightInRoot != rootLayout.getMeasuredHeight()) {
                // The gap between screen height and root height is added to the padding later.
                // Example: screen 2340, root 2270 gives statusBarHeight 70 and
                // availableHeightInRoot 2270.
                statusBarHeight = Math.abs(availableHeightInRoot - rootLayout.getMeasuredHeight());
                availableHeightInRoot = rootLayout.getMeasuredHeight();
            }

            // 聚焦控件底部距离root view底部的间距
            focusableBottomLocationInRoot = availableHeightInRoot
                    - focusedView.getHeight()
                    - focusedViewYInWindow
                    - getKeyboardOffset();

            // 如果聚焦控件底部的位置大于键盘的位置
            if (keyboardShowing && focusableBottomLocationInRoot > 0 && focusableBottomLocationInRoot > this.keyboardHeight + statusBarHeight) {
                // Example with available 2270, keyboard 800, statusBarHeight 70, offset 0: a
                // 120-high view at y 600 leaves 1550, above 870, so it returns here; the same view
                // at y 1500 leaves 650 and falls through to add 870 of padding. keyboardShowing is
                // already updated even when this returns.
                return; // 不需要调整
            }
        }

        // 调整布局底部间距
        UIUtils.setPadding2(rootContent, 0, 0, 0, keyboardShowing ? this.keyboardHeight + statusBarHeight : 0);
        // Posted rather than run inline, so the scroll runs after the padding change instead of in
        // the same call; it also runs when the keyboard hides and padding returns to 0.
        IxtaNiaApplicationLike.post(() -> ZZActivity.this.scrollToBottom());

    }

    /**
     * 键盘监听
     */
    private void setupKeyboardListener() {
        // If any of the three views is missing, no listener is set and the page never adjusts for
        // the keyboard; adjustForKeyboard and scrollToBottom dereference rootContent and
        // scrollView without checks.
        if(keyboardLayout!=null && rootContent!=null&& scrollView!=null) {
            keyboardLayout.setKeyboardListener((keyboardShowing, keyboardHeight) -> {
                adjustForKeyboard(keyboardShowing,keyboardHeight);
            });
        }
    }

    /**
     * 键盘调整时额外的偏移量
     * @return 当前页面的偏移
     */
    protected int getKeyboardOffset(){
        // Subtracted from the focused view's distance to the bottom, so a positive value makes
        // padding apply to views that sit higher on the screen.
        return 0;
    }

    // endregion

    private void setStatusBarDarkMode(boolean darkMode, Activity activity) {
        Window window = activity.getWindow();
        // 确保状态栏背景可以被设置
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Reads the current flags and toggles a single bit, keeping every other system UI flag as
        // it was; darkMode true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons on a
        // light bar.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkMode) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (darkMode) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }


    /**
     * Does nothing when MyDialogManager holds no UpdateDialog; otherwise it calls cancelUpdate
     * before clickUpdate on that shared dialog.
     */
    private void resumeUpdateDialog(){
        UpdateDialog manager=MyDialogManager.getManager().getUpdateDialog();
        if (manager!=null){
            manager.cancelUpdate();
            manager.clickUpdate();
        }
    }

    /**
     * 获取int参数，没有时返回默认值
     */
    public int getIntParam(String key, int v) {
        // An absent key gives "" from getParam and so the default; a present value goes to
        // NumberUtils.stringToInt, which decides what non-numeric text turns into.
        String s = getParam(key);
        if (CommonUtils.StringNotNull(s)) {
            return NumberUtils.stringToInt(s);
        } else {
            return v;
        }
    }

    /**
     * 获取long参数，没有时返回默认值
     */
    public long getLongParam(String key, int v) {
        // Same lookup as getIntParam; the int default widens to long when no value is present.
        String s = getParam(key);
        if (CommonUtils.StringNotNull(s)) {
            return NumberUtils.stringToLong(s);
        } else {
            return v;
        }
    }

    /**
     * Returns "" rather than null when the map is empty or lacks the key; a key that maps to null
     * still returns null.
     */
    public String getParam(String key) {
        HashMap<String, String> map = getUrlParam();
        String  s="";
        if (CommonUtils.MapNotNull(map)) {
            if (map.containsKey(key)) {
                s = map.get(key);
            }
        }

        return s;
    }

    /**
     * An empty gameId stops here with nothing started; the other three values are passed on even
     * when null or empty.
     */
    public void startMatchDetail(String gameId, String gtype, String rtype, String pkType) {
        LogUtils.d("gameId: " + gameId + " gtype: " + gtype + " subType: " + rtype + " pkType: " + pkType);

        if (!CommonUtils.StringNotNull(gameId)) {
            return;
        }

        // toHashMap takes alternating key and value entries, so the array length must stay even
        // for the pairs to line up.
        HashMap hashMap = IntentUtils.toHashMap(new String[]{
                "gameId", gameId, // 赛事Id
                "gtype", gtype,
                "rtype", rtype,
                "pkType", pkType
        });

        // FLAG_ACTIVITY_CLEAR_TOP means an existing match detail instance in the task is reused
        // and everything above it is cleared.
        startClassWithFlag(IxtaNiaApplicationLike.getMyString(R.string.MatchDetailActivity), hashMap, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void startWebView(String url, String title, String params, String path, boolean need_service) {
        if (!CommonUtils.StringNotNull(url)) {
            return;
        }

        // need_service travels as the string "true" or "false" because the parameter map holds
        // strings.
        startClass(R.string.WebViewActivity, IntentUtils.toHashMap(new String[]{
                "url", url,
                "title", title,
                "params", params,
                "path", path,
                "need_service", String.valueOf(need_service)
        }));
    }

    public void startWebViewNoPath(String url, String title, String params, boolean need_service) {
        if (!CommonUtils.StringNotNull(url)) {
            return;
        }

        // Same as startWebView but leaves out the path key entirely, rather than sending it empty.
        startClass(R.string.WebViewActivity, IntentUtils.toHashMap(new String[]{
                "url", url,
                "title", title,
                "params", params,
                "need_service", String.valueOf(need_service)
        }));
    }

    public void hideKeyboard() {
        // Skipped when nothing has focus, because hideInput is given the focused view.
        if (getCurrentFocus() != null) {
            KeyBoardUtils.hideInput(this, getCurrentFocus());
        }
    }

    /**
     * 清除内容区的padding
     */
    public void clearContentPadding() {
        ViewGroup mContentParent = findViewById(android.R.id.content);
        if (mContentParent != null) {
            // Called at the end of initStatusBar, after the status bar colour has been applied.
            mContentParent.setPadding(0, 0, 0, 0);
        }
    }

    public void installDownloadedApk(long id) {
        // Any exception thrown in these steps, including from the cursor, URI parsing or starting
        // the installer, is caught below and only printed.
        try {

            Context context = getContext();
            // -1 is treated as no download id; a null context also ends the call before
            // DownloadManager is queried.
            if (id == -1L || context == null) {
                return;
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
            // With no row for the id, the cursor is closed and the shared update dialog is reset
            // and cancelled so it no longer shows a pending download.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                UpdateDialog updateDialog = MyDialogManager.getManager().getUpdateDialog();
                if (updateDialog != null) {
                    updateDialog.initStatus();
                    updateDialog.cancelUpdate();
                }
                return;
            }

            String path;
            try {
                // COLUMN_LOCAL_URI holds a URI string, so it is parsed and reduced to its path
                // before the File is built; the cursor is closed in finally whatever happens.
                path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                Uri pathUri = Uri.parse(path);
                path = pathUri.getPath();
            } finally {
                cursor.close();
            }
            if (TextUtils.isEmpty(path)) {
                return;
            }

            File file = null;
            // The File is built only when MyDataManager.GetApkVersionName returns a non-empty
            // string for this path; otherwise file stays null and the update dialog is restarted
            // below.
            String realPath = MyDataManager.GetApkVersionName(context, path);
            if (CommonUtils.StringNotNull(realPath)) {
                file = new File(path);
            }

            if (file == null || !file.exists() || !file.isFile()) {
                resumeUpdateDialog();
                return;
            }

            String md5 = SPUtil.getUpdateMd5();
            String downBrowserUrl = SPUtil.getDownBrowserUrl();

            // The MD5 check runs only when a digest was stored; on mismatch the APK is deleted
            // and, if an intent can be built for the stored browser URL, a toast is shown and that
            // page opens instead of installing.
            if (CommonUtils.StringNotNull(md5)) {
                if (!Md5Util.checkFileMd5(md5, file)) {
                    MyDataManager.deleteUpdateApk(context);
                    Intent viewIntent = IntentUtils.createViewIntent(downBrowserUrl);
                    if (viewIntent != null) {
                        showToast("为了安全性和更好的体验，为你推荐浏览器下载更新！");
                        context.startActivity(viewIntent);
                    }
                    return;
                }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            //文件作为数据源
            if (Build.VERSION.SDK_INT < 24) {
                //安装的类型
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                Uri apkUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", file);//在AndroidManifest中的android:authorities值
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            // NEW_TASK lets the installer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 如果未登录 返回跳登录页面
     *
     * @return 是否已登录
     */
    public boolean ensureLogin() {
        // Returns false after starting the login page, so callers should stop their action on
        // false.
        boolean login = delegate.isLoggedIn();
        if (!login) {
            goToLoginActivity();
        }
        return login;
    }

    @Override
    public void advertTracker(String name, String url) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Example: a click accepted at 5000 ms blocks one at 5800, and one at 6001 goes through.
        // The time is stored before the name and url check, so an empty click still blocks the
        // next second.
        if (timeInMillis - lastAdvertTime > 1000) {
            lastAdvertTime = timeInMillis;
            if (CommonUtils.StringNotNull(name, url)) {
                delegate.startClass(name);
                AdvertTracker.advertTracker(this, url);
            }
        }
    }

    /**
     * Used only for MainActivity and ServiceActivity by applyStatusBar; it differs from
     * initDefaultStatusBar by using the no_color resource and clearing content padding afterwards.
     */
    protected void initStatusBar() {
        setStatusBarColorForSwipeBack(IxtaNiaApplicationLike.getMyColor(R.color.no_color), 1);
        // The status_bar_text_color resource picks the text colour: "0" gives dark text, any other
        // value gives light text.
        if ("0".equals(IxtaNiaApplicationLike.getMyString(R.string.status_bar_text_color))) {
            setStatusBarDark();
        } else {
            setStatusBarLight();
        }
        clearContentPadding();
    }


    /**
     * 加载页面数据，由有列表/刷新的页面实现
     */
    protected void loadData(boolean first, boolean second) {
    }

    protected void configRefresh(RefreshLayout draw, LoadingLayout loading) {
            // Pure scroll mode is switched off only when the loading layout exists and reports
            // notLoading; in every other case draw is left unchanged.
            if (loading != null
                    && loading.notLoading()) {
                if (draw != null) {
                    draw.setEnablePureScrollMode(false);
                }
            }
    }


    @Override
    public void checkLogin(String name, HashMap params) {
        delegate.checkLogin(name, params);
    }

    // 设置窗口背景色
    public void setWindowBackground(boolean isWhite) {
        if (getWindow() != null) {
            // isWhite picks no_color, otherwise main_bg; onResume calls this with true while
            // whiteStatusBar is set.
            int color = isWhite ? R.color.no_color : R.color.main_bg;
            ((ViewGroup) getWindow().getDecorView()).setBackgroundColor(getResources().getColor(color));
        }
    }

    @Override
    public void finish() {
        // Closing the delegate's dialog first means it is dismissed before the activity finishes.
        closeDialog();
        super.finish();
    }


    public void applyStatusBar() {
        // Subclasses that set statusBarEnabled to false keep whatever status bar they set
        // themselves, because onResume calls this each time.
        if (this.statusBarEnabled) {
            if ((this instanceof MainActivity) || (this instanceof ServiceActivity)) {
                this.initStatusBar();
            } else {
                this.initDefaultStatusBar();
            }
        }
    }

    /**
     * 页面内切换（如主页切 tab）后重新设置状态栏
     */
    public void refreshPageState() {
        applyStatusBar();
    }

    /**
     * isLightMode true means light status bar text: setStatusBarLight clears the light-status-bar
     * flag.
     */
    public void setStatusBarMode(boolean isLightMode) {
        if (isLightMode) {
            setStatusBarLight();
        } else {
            setStatusBarDark();
        }
    }

    protected void initDefaultStatusBar() {
        setStatusBarColorForSwipeBack(IxtaNiaApplicationLike.getMyColor(R.color.status_bar_color), 1);
        if ("0".equals(IxtaNiaApplicationLike.getMyString(R.string.status_bar_text_color))) {
            setStatusBarDark(); // 设置状态栏电池时间等字体为深色， 用于白色背景
        } else {
            setStatusBarLight();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before beforeOnCreate means subscriber methods can already receive events
        // while subclass set-up runs.
        super.onCreate(savedInstanceState);
        // 统一注册EventBus
        registerEventBus();
         // 调用初始化方法
        this.beforeOnCreate();
        // 设置键盘监听
        this.setupKeyboardListener();
    }

    /**
     * 在onCreate中注册EventBus之后、设置键盘监听之前调用
     */
    @Override
    public void beforeOnCreate() {
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        // Pairs with registerEventBus in onCreate.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {

        // Only MainActivity saves the user and refreshes ClientInfo, so this is done once even
        // with many activities subscribed; every activity still gets onLoginEvent, even for a null
        // event.
        if (event != null && (this instanceof MainActivity)) {
            SPUtil.setLoginSuccess(event.user);
            ClientInfo.updata(IxtaNiaApplicationLike.getContext());
        }
        onLoginEvent(event);
    }

    /**
     * 登录的时候做的事情
     *
     * @param event
     */
    public void onLoginEvent(UserEvent event) {
    }

    protected void registerEventBus() {
        EventBusUtil.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBar();
        // whiteStatusBar starts true, so the window background is reset on every resume unless a
        // subclass clears it.
        if (whiteStatusBar) {
            setWindowBackground(true);
        }
    }

    /**
     * 查找通用控件
     */
    @Override
    public void initViews() {
        super.initViews();
        // findViewById returns null for ids missing from the layout, leaving those fields null; a
        // ClassCastException on comm_title is caught here and leaves the later fields unassigned.
        try {
            commTitle = (CommTitle) findViewById(R.id.comm_title);
            rootContent = findViewById(R.id.ll_root_content);
            scrollView = findViewById(R.id.scroll_view);
            keyboardLayout = findViewById(R.id.kb_layout);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so initPage is called even if a lookup failed.
        initPage();
    }

    /**
     * 页面初始化，在绑定控件、查找通用控件之后调用
     */
    public void initPage() {
    }

    /**
     * token失效时返回登录页面
     *
     * @param event
     */

    private static long lastLoginOutTime = 0; // 上次处理token失效的时间

    /**
     * stopRepeat runs in every subscribed activity, but only MainActivity or StartActivity go on
     * to handle the token loss.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenLoss(ToggleEvent event) {
        try {
            CallbackScheduler.getInstance().stopRepeat();
            if ((this instanceof MainActivity) || (this instanceof StartActivity)) {
                long timeInMillis = System.currentTimeMillis();
                // lastLoginOutTime is static, so when several qualifying activities get the same
                // event, only the first within 1000 ms calls handleTokenLoss.
                if (timeInMillis - lastLoginOutTime > 1000) {
                    lastLoginOutTime = timeInMillis;
                    LogUtils.e("loginOut", event.title + "name=" + getComponentName().getClassName() + "time=" + timeInMillis);
                    // 返回登录
                    handleTokenLoss(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Local login state, header params, the analytics profile and the order list are cleared for
     * every non-null event; navigation follows only when the event is active.
     */
    public void handleTokenLoss(ToggleEvent toggleEvent) {
        if (toggleEvent == null) {
            return;
        }

        SPUtil.setLoginOut();
        ClientInfo.initHeadParams();
        MobclickAgent.onProfileSignOff();

        // 清空有订单的列表
        GrounderOrderStatusUtils.getManager().clearAll();

        // 如果token失效为true
        if (toggleEvent.getActive()) {
            // 没有停在登录activity就跳转
            if (!MyActivityManager.getActivityManager().isContains(LoginActivity.class)) {


                BasePresenter.lastLoginAttempt = 0;
                goToLoginActivity();
                if (toggleEvent.getVisible()) {
                    // Shows the event's own title when it has one, otherwise the localised
                    // token_out string.
                    showToast(CommonUtils.StringNotNull(toggleEvent.title) ? toggleEvent.title : IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.token_out));
                }
            }

            // Leaves only MainActivity and LoginActivity instances, so the user returns from login
            // to the main page.
            MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LoginActivity.class);
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void startClass(String name) {
        delegate.startClass(name);
    }

    public void handleClipboardShareCode() {
        ActivityBase currentActivity = MyActivityManager.getActivityManager().getCurrentActivity();
        // Only the activity that MyActivityManager reports as current reads the clipboard, and
        // StartActivity never does.
        if (currentActivity != null && this.equals(currentActivity)) {
            if (currentActivity instanceof StartActivity) {
                return;
            }
            String clipShareCode = CommonUtils.getClipShareCode(getApplicationContext());
            if (CommonUtils.StringNotNull(clipShareCode)) {
                onClipShareCode(clipShareCode);
            }
        }
    }


    /**
     * 子类可以重写此方法处理剪贴板分享码
     */
    protected void onClipShareCode(String code) {
        // 默认空实现，子类可以重写
    }

    /**
     * Gives the outer instance to code inside lambdas or anonymous classes, where this means
     * something else.
     */
    public ZZActivity self() {
        return ZZActivity.this;
    }

    @Override
    public void startClassForResult(String name, HashMap params, int res) {
        delegate.startClassForResult(name, params, res);
    }

    // 处理返回键按下操作
    private long lastBackPressTime=0;
    private final int defaultSize = 16;
    public boolean handleBackPressed(Context context) {
        // Returns true, meaning exit, on a second press within 2000 ms or when context is null.
        // Example: a press at 10000 toasts and returns false; one at 11500 returns true. A true
        // result does not update lastBackPressTime.
        if (System.currentTimeMillis() - lastBackPressTime < 2000 || context == null) {
            return true;
        }
        showToast(context.getString(R.string.toast_next_press_exit));
        lastBackPressTime = System.currentTimeMillis();
        return false;
    }

    public void loadIndexActInfo(DualCallback<IndexActInfo> callback) {
        // The callback may be null. The info goes to onFailure, where the pages show their float
        // view; a request error or a success with null info gets onSuccess(null), which hides it.
        new IndexActRequest(new HttpCallback<IndexActInfo>(this, IndexActInfo.class) {
            @Override
            public void onSuccess(IndexActInfo info) {
                if (info != null && callback != null) {
                    callback.onFailure(info);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // HttpCallback's own error handling runs first, then the callback hears about the
                // failure as onSuccess(null).
                super.onError(code, msg);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        }.setNeedDialog(false)).execute();
    }

    @Override
    public void checkLogin(int resName) {
        // Resolves the resource to its string name and checks login with no params.
        delegate.checkLogin(getString(resName), null);
    }

    @Override
    public void startClass(int resName) {
        delegate.startClass(getString(resName), null);
    }

    /**
     * 推荐标签
     */
    public String getRecommendTag() {
        return SPUtil.getRecommendTag();
    }

    public void startBetHistory() {
        // Uses CLEAR_TOP like startMatchDetail, so an existing bet history page is brought back
        // and the pages above it are cleared.
        startClassWithFlag(IxtaNiaApplicationLike.getMyString(R.string.BetHistoryActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void openOpinion() {
        // The same fragment path is used both to build the URL and as the path parameter.
        String url = HttpRequestUtil.buildDefaultUrl("/#/opinion");
        openWebViewWithTitle(url, "/#/opinion");
    }

    @Override
    public void startClassForResult(String name, HashMap params, int res, boolean isMain, Bundle bundle, int... flags) {
        delegate.startClassForResult(name, params, res, isMain, bundle, flags);
    }


    @Override
    public void checkLogin(int resName, HashMap params) {
        delegate.checkLogin(getString(resName), params);
    }

    @Override
    public void startClass(String name, HashMap params) {
        delegate.startClass(name, params);
    }

    @Override
    public boolean checkLogin() {

        return delegate.checkLogin();
    }

    @Override
    public void startClass(int resName, HashMap params) {
        delegate.startClass(getString(resName), params);
    }

    @Override
    public boolean checkLogin(View v) {

        return delegate.checkLogin(v);
    }

    public void setPageState(int state, int resources) {
        delegate.setPageState(state, resources);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanEvent event) {
        if (event != null) {
            setNeedRefresh(event.flag);
        }
    }

    // 滚动到底部
    private void scrollToBottom() {
        // NestedScrollView clamps the target, so scrolling to rootContent's full height lands at
        // the bottom.
        scrollView.scrollTo(0, rootContent.getHeight());
    }

    public void startServiceActivity() {
        startClass(R.string.ServiceActivity);
    }

    @Override
    public void startClass(String name, HashMap params, boolean isMain, Bundle bundle, int... flags) {
        delegate.startClass(name, params, isMain, bundle, flags);
    }

    public void openWebViewByUrl(String url) {
        // Goes through startWebViewNoPath with an empty title and need_service false.
        openWebViewNoParams(url, "", false);
    }

    public void openWebViewWithTitle(String url, String path) {
        // Passes an empty title; the second argument becomes the path parameter.
        startWebView(url, "", "", path, false);
    }

    public void openWebViewWithParams(String url, String title, String path, boolean hasToken) {
        startWebView(url, title, "", path, hasToken);
    }

    public void openWebViewNoParams(String url, String title, boolean hasToken) {
        startWebViewNoPath(url, title, "", hasToken);
    }

    public void openWebViewNoTitle(String url, boolean hasToken) {
        openWebViewNoParams(url, "", hasToken);
    }

    public void setStatusBarColorForSwipeBack(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        // Callers in this class pass alpha 1 out of the 0 to 255 range.
        StatusBarUtil.setColorForSwipeBack(this, color, statusBarAlpha);
    }

    public void setStatusBarColor(@ColorInt int statusColor) {
        StatusBarUtil.setColor(this, statusColor);
    }

    /**
     * 状态栏字体设为深色
     */
    public void setStatusBarDark() {
        setStatusBarDarkMode(true, this);
    }

    @Override
    public FragmentActivity getActivity() {
        // Along with getContext, returns this, so delegate and other ActivityHost users get this
        // activity itself.
        return this;
    }

    @Override
    public Bundle getBundleParams() {
        return delegate.getBundleParams();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 得到上一个页面的host
     */
    @Override
    public String getLastHost() {
        return delegate.getLastHost();
    }

    /**
     * 得到上一个页面的host url
     */
    @Override
    public String getLastHostUrl() {
        return delegate.getLastHostUrl();
    }

    /**
     * 返回当前host
     */
    @Override
    public String getThisHost() {
        return delegate.getThisHost();
    }

    @Override
    public String getThisHostUrl() {
        return delegate.getThisHostUrl();
    }

    @Override
    public HashMap<String, String> getUrlParam() {
        return delegate.getUrlParam();
    }

    /**
     * 跳转登录页面
     */
    @Override
    public void goToLoginActivity() {
        // SINGLE_TOP reuses a login page already at the top instead of stacking a second one.
        startClassWithFlag(getString(R.string.LoginActivity), null, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public void gotoMainActivity(int mode) {
        super.gotoMainActivity(mode);
    }

    /**
     * Empty hook that subclasses may override to react when the page's visibility changes.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {}

    @Override
    public boolean isLogin() {
        return delegate.isLoggedIn();
    }

    public void setStatusBarLight() {
        setStatusBarDarkMode(false, this);
    }

    public void showLoadingDialog() {
        // Not cancellable by back or outside touch, and not tied to a request.
        showDialog("", false, false, null);
    }

    public void showLoadingDialogWithText(String text) {
        showDialog(text, false, false, null);
    }

    /**
     * 页面统计：进入页面
     */
    public void onPageStart(String pageName) {
        // Must be matched by onPageEnd with the same name for the page to be recorded.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 页面统计：离开页面，与 onPageStart 成对
     */
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onBefore() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunFengKongEvent(TextEvent event) {
        // Passes the event text straight to YiFengKongDialogUtil.showRiskWarningDialog on the main
        // thread.
        YiFengKongDialogUtil.showRiskWarningDialog(this, event.text);
    }

    public void showToast(String content) {
        // -1 is passed as the duration, and delegate.toast decides what it means.
        toast(content, -1);
    }

    @Override
    public void setResult(int result, Bundle bundle) {
        delegate.setResult(result, bundle);
    }

    @Override
    public void showCommonDialog(String title, String content, String okText, String cancelTitle, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        delegate.showCommonDialog(title, content, okText, cancelTitle, okListener, cancelListener);
    }

    @Override
    public void showDialog(String content, boolean cancel, boolean cancelouch, BaseRequest request) {
        delegate.showDialog(content, cancel, cancelouch, request);
    }

    @Override
    public void closeCommonDialog() {
        delegate.closeCommonDialog();
    }

    @Override
    public void closeDialog() {
        delegate.closeDialog();
    }

    @Override
    public void startClassWithFlag(String name, HashMap params, int... flags) {
        delegate.startClassWithFlag(name, params, flags);
    }

    @Override
    public void toast(String msg, int duration){
        delegate.toast(msg, duration);
    }

    @Override
    public void toastError(String msg){
        delegate.toastError(msg);
    }

    @Override
    public void toastInfo(String msg){
        delegate.toastInfo(msg);
    }

    @Override
    public void toastSuccess(String msg){
        delegate.toastSuccess(msg);
    }

    @Override
    public void toastWarning(String msg){
        delegate.toastWarning(msg);
    }
}
