package com.ixtania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.bumptech.glide.Glide;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.SportRoutes;
import com.ixtania.base.BasePresenter;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.UserData;
import com.ixtania.thread.ThreadPoolManager;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.StartActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SPUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.zhangke.websocket.i_2;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.WebSocket;

/**
 * Does the host's part for tests and the launcher: points the app's host setting at the backend
 * stand-in, launches an activity, and follows the activities the app starts, running the main
 * looper (HTTP answers arrive from OkHttp's threads) until the app settles.
 */
public class AppRun {
    /** The longest the app may take to settle: far above any normal run, reached only when it hangs. */
    private static final long CEILING_MS = 120_000;

    private static final Map<String, Boolean> OWN = new ConcurrentHashMap<>();
    /** The backend stand-in the app is pointed at. */
    private static Backend backend;
    /** Tasks handed to the app's thread pools (and the DNS stand-in's) that have not run through yet. */
    private static final AtomicInteger TASKS = new AtomicInteger();

    static {
        // A pooled thread may pick a task up a while after it was handed over, with nothing on its
        // stack to show it: the pools count their tasks instead.
        countTasks(ThreadPoolManager.getInstance(), "pool");
        countTasks(ThreadPoolManager.getInstance(), "cachedPool");
        countTasks(MSDKDnsResolver.getInstance(), "executor");
    }

    private static void countTasks(Object owner, String pool) {
        ReflectionHelpers.setField(owner, pool, new CountedPool(ReflectionHelpers.getField(owner, pool)));
    }

    /** A pool built as the one it replaces, counting each task until it has run. */
    private static final class CountedPool extends ThreadPoolExecutor {
        CountedPool(ThreadPoolExecutor like) {
            super(like.getCorePoolSize(), like.getMaximumPoolSize(), like.getKeepAliveTime(TimeUnit.NANOSECONDS),
                    TimeUnit.NANOSECONDS, like.getQueue() instanceof SynchronousQueue
                            ? new SynchronousQueue<>() : new LinkedBlockingQueue<>());
        }

        @Override
        public void execute(Runnable task) {
            TASKS.incrementAndGet();
            try {
                super.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        TASKS.decrementAndGet();
                    }
                });
            } catch (RuntimeException e) {
                TASKS.decrementAndGet();
                throw e;
            }
        }
    }

    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The activities covered by another one (paused and stopped). */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** An activity started for a result: the activity that asked and its request intent. */
    private final Map<Activity, Object[]> results = new HashMap<>();

    /**
     * Robolectric gives each test a new Application but keeps the statics of the one before: a new
     * process starts with none of them (click guards, the activity stack, the event bus, the dialog
     * manager's queue and current dialog).
     */
    public AppRun() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(JudgeDoubleUtils.class, "lastClickTime", 0L);
        tapLater();
        ReflectionHelpers.setStaticField(MyActivityManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        for (String queue : new String[] {"levels", "dialogs", "dialogData"}) {
            ((List<?>) ReflectionHelpers.getStaticField(MyDialogManager.class, queue)).clear();
        }
        MyDialogManager.delayMillis = 0L;
        MyDialogManager.getManager().currentDialog = null;
    }

    /**
     * A user taps again only once the screen settled, later than the windows in which the app's
     * wall-clock guards drop a tap (a fast click, a second login prompt, the picture picker's
     * double click).
     */
    private static void tapLater() {
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        BasePresenter.lastLoginAttempt = 0;
    }

    public static void pointAt(Backend backend) {
        AppRun.backend = backend;
        SPUtil.setStringValue(SPUtil.HOST_JSON, "{\"webHosts\":[\"" + backend.baseUrl() + "\"]}");
        // The request "data" field's key: the one setting the app and the stand-in share.
        backend.key = RuntimeEnvironment.getApplication().getString(R.string.private_k);
    }

    /** A login saved by an earlier run of the app: the account's session as LoginActivity stores it. */
    public static void savedLogin(Backend backend, Backend.Account account) {
        UserData user = new UserData();
        user.setToken(backend.login(account));
        user.setUsername(account.userName);
        user.setNickname(account.userName);
        SPUtil.setLoginSuccess(user);
        ClientInfo.updata(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as a returning user (the user guide already seen) and follows it to the main screen. */
    public MainActivity startToMain() throws Exception {
        SPUtil.setStringValue("guide_version", ClientInfo.getVersionCode(RuntimeEnvironment.getApplication()));
        launch(StartActivity.class, null);
        return follow(MainActivity.class);
    }

    /** Starts an activity above the current one, as the system does for the app's own startActivity. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> below = controllers.isEmpty() ? null : top();
        if (below != null) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        if (below != null) {
            below.stop();
            stopped.add(below);
        }
        return controller.get();
    }

    /** Runs the app until it has settled, following every activity it starts and finishes. */
    public Activity follow() throws Exception {
        return follow(Activity.class);
    }

    /**
     * Runs the app until it has settled on a screen of this type: nothing busy (see busy()), the
     * main looper idle and no activity waiting to be started or finished. Fails past a ceiling far
     * above any normal run.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Class<T> screen) throws Exception {
        long end = System.currentTimeMillis() + CEILING_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Pages are also opened by scheme url (IntentUtils): resolve them as the system does.
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                String name = next.getComponent() != null ? next.getComponent().getClassName()
                        : info != null ? info.activityInfo.name : null;
                if (name != null) {
                    Activity caller = current();
                    Object request = ReflectionHelpers.callInstanceMethod(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                            "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, next));
                    // A copy: Robolectric sets the component on the intent it builds with, and the
                    // result is matched later by the intent as it was started.
                    launch((Class<? extends Activity>) Class.forName(name), new Intent(next));
                    if (ReflectionHelpers.<Integer>getField(request, "requestCode") >= 0) {
                        results.put(current(), new Object[] {caller, next});
                    }
                }
                continue;
            }
            if (finishOne()) {
                continue;
            }
            String busy = busy();
            if (busy == null && shadowOf(Looper.getMainLooper()).isIdle() && screen.isInstance(current())) {
                tapLater();
                return (T) current();
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not settle on " + screen.getSimpleName()
                        + " (current: " + current() + ", busy: " + busy + ")");
            }
            Thread.sleep(5);
        }
    }

    /**
     * Destroys an activity the app finished, as the system does: the one beneath it comes back
     * (after receiving the finished one's result, if it asked for it), then the finished one is
     * stopped and destroyed.
     */
    private boolean finishOne() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> done = controllers.get(i);
            if (!done.get().isFinishing() || done.get().isDestroyed()) {
                continue;
            }
            boolean wasTop = !stopped.contains(done);
            if (wasTop) {
                done.pause();
            }
            Object[] request = results.remove(done.get());
            if (request != null && !((Activity) request[0]).isDestroyed()) {
                shadowOf((Activity) request[0]).receiveResult((Intent) request[1],
                        shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (wasTop && current() != null) {
                ActivityController<? extends Activity> below = top();
                below.restart().resume();
                stopped.remove(below);
            }
            if (wasTop) {
                done.stop();
            }
            done.destroy();
            stopped.remove(done);
            return true;
        }
        return false;
    }

    /** The top activity's controller: the newest activity not finishing. */
    private ActivityController<? extends Activity> top() {
        Activity activity = current();
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return controllers.get(controllers.size() - 1);
    }

    /**
     * What keeps the app busy, or null: a task in the app's thread pools, a call queued or running
     * on the app's HTTP client (its websocket aside), traffic on the match chat's websocket, an
     * image Glide is loading, or a thread other than this one starting or doing the app's or a
     * stand-in's work, an HTTP call or an image load (a websocket's reader and the backend
     * stand-in's own threads aside).
     */
    private static String busy() throws InterruptedException {
        if (TASKS.get() > 0) {
            return "pooled task";
        }
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (call.request().header("Upgrade") == null) {
                return call.request().url().encodedPath();
            }
        }
        // The match chat's websocket: frames still to write, then the backend's live socket asks
        // the client to confirm it has taken in what went either way.
        WebSocket live = i_2.e() == null ? null : ReflectionHelpers.getField(i_2.e(), "webSocket");
        if (live != null && live.queueSize() > 0) {
            return "live socket";
        }
        SportRoutes.State sports = backend == null ? null : SportRoutes.of(backend);
        if (sports != null && sports.socket.moving()) {
            return "live socket";
        }
        Object glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        if (glide != null) {
            Object engine = ReflectionHelpers.getField(glide, "engine");
            synchronized (engine) {
                Object jobs = ReflectionHelpers.getField(engine, "jobs");
                if (!ReflectionHelpers.<Map<?, ?>>getField(jobs, "jobs").isEmpty()
                        || !ReflectionHelpers.<Map<?, ?>>getField(jobs, "onlyCacheJobs").isEmpty()) {
                    return "image load";
                }
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread() || thread.getKey().getThreadGroup() == null
                    || "system".equals(thread.getKey().getThreadGroup().getName())) {
                continue;
            }
            // A thread just started has no frames yet, or only Thread's own (native graphics' render
            // thread, a daemon, never has any).
            boolean starting = !thread.getKey().isDaemon();
            boolean working = false;
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("okhttp3.internal.ws.RealWebSocket")) {
                    starting = working = false;
                    break;
                }
                starting &= name.equals("java.lang.Thread");
                working |= name.startsWith("okhttp3.RealCall") || name.startsWith("com.bumptech.glide.load.engine.DecodeJob")
                        || own(name);
            }
            if (starting || working) {
                return thread.getKey().getName();
            }
        }
        return null;
    }

    /** Whether a class is the app's own code or a stand-in's: its source is under src/main/java or stubs/java. */
    private static boolean own(String className) {
        return OWN.computeIfAbsent(className.replaceAll("\\$.*", ""), name -> {
            String path = name.replace('.', '/');
            for (String root : new String[] {"src/main/java/", "stubs/java/"}) {
                if (new File(root + path + ".java").exists() || new File(root + path + ".kt").exists()) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A record page's docking list: row child of its first group, laid out as the list shows it. */
    public static View dockingRow(Activity page, int child) {
        ExpandableListView list = page.findViewById(R.id.docking_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** The rows of all groups of a record page's docking list. */
    public static int dockingRows(Activity page) {
        ExpandableListAdapter adapter = ((ExpandableListView) page.findViewById(R.id.docking_list_view)).getExpandableListAdapter();
        int count = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            count += adapter.getChildrenCount(g);
        }
        return count;
    }

    /** The newest activity not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }
}
