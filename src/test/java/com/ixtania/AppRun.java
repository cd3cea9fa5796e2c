package com.ixtania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.UserData;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.StartActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for tests and the launcher: points the app's host setting at the backend
 * stand-in, launches an activity, and follows the activities the app starts, running the main
 * looper (HTTP answers arrive from OkHttp's threads) until the app settles.
 */
public class AppRun {
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /**
     * Robolectric gives each test a new Application but keeps the statics of the one before: a new
     * process starts with none of them (click guards, the activity stack, the event bus, the dialog
     * manager's queue and current dialog).
     */
    public AppRun() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(JudgeDoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(MyActivityManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        for (String queue : new String[] {"levels", "dialogs", "dialogData"}) {
            ((List<?>) ReflectionHelpers.getStaticField(MyDialogManager.class, queue)).clear();
        }
        MyDialogManager.delayMillis = 0L;
        MyDialogManager.getManager().currentDialog = null;
    }

    public static void pointAt(Backend backend) {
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
        return (MainActivity) follow(1500);
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper for up to ms milliseconds, following every activity started. */
    @SuppressWarnings("unchecked")
    public Activity follow(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Pages are also opened by scheme url (IntentUtils): resolve them as the system does.
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                String name = next.getComponent() != null ? next.getComponent().getClassName()
                        : info != null ? info.activityInfo.name : null;
                if (name != null) {
                    launch((Class<? extends Activity>) Class.forName(name), next);
                }
                continue;
            }
            Thread.sleep(20);
        }
        return current();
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
