package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.widgets.MainHomeBottomTab;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A user's steps on the account screens, shared by the account tests. */
class AccountSteps {

    /**
     * Robolectric keeps statics between tests but starts each test's clock afresh: the last tap of
     * an earlier test would make this test's taps look like double taps, and the app's activity
     * stack would still hold the earlier test's screens.
     */
    static void freshStart() {
        JudgeDoubleUtils.setLastClickTime();
        MyActivityManager.getActivityManager().cleanAll();
    }

    /** Ends the test's screens as the host does, so they leave the app's event bus. */
    static void close(AppRun run) {
        for (int i = run.controllers.size() - 1; i >= 0; i--) {
            try {
                run.controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
    }

    /** Starts the app logged in, opens the mine tab and its settings entry. */
    static Activity openSettings(AppRun run) throws Exception {
        MainActivity main = openMine(run);
        tap(main, R.id.tv_mine_setting);
        return run.follow();
    }

    static MainActivity openMine(AppRun run) throws Exception {
        MainActivity main = run.startToMain();
        ViewGroup tabs = find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        tabs.getChildAt(MainActivity.TAB_MINE).performClick();
        settle(run);
        return main;
    }

    /** Starts the app, opens the mine tab and taps its login entry, as a user not logged in does. */
    static LoginActivity openLogin(AppRun run) throws Exception {
        MainActivity main = openMine(run);
        main.findViewById(R.id.ll_mine_user).performClick();
        Activity login = run.follow();
        assertEquals(LoginActivity.class, login.getClass());
        return (LoginActivity) login;
    }

    /** A tap after the user's short pause (the app drops taps that follow each other too fast). */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /** Lets the app work: answers arrive, and its short delays (a few hundred ms) pass. */
    static Activity settle(AppRun run) throws Exception {
        for (int i = 0; i < 10; i++) {
            run.follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return run.follow();
    }

    /**
     * Like settle, until the app opens the main screen: returns that start (not launched here,
     * the main screen's lists are not what these tests look at), or null if none came.
     */
    static Intent settleToMain(AppRun run) throws Exception {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            ResolveInfo info = next == null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (info != null && MainActivity.class.getName().equals(info.activityInfo.name)) {
                return next;
            }
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** The texts of the toasts shown so far (the app's toasts carry their own text view). */
    /** A code of the same length that differs from the one sent in its first digit. */
    static String otherCode(String code) {
        return code.charAt(0) == '9' ? "1" + code.substring(1) : "9" + code.substring(1);
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView) {
                texts.add(((TextView) toast.getView()).getText().toString());
            }
        }
        return texts;
    }

    /** The text of the top snack bar the login screen shows its errors in, if it is showing. */
    static String snackText(LoginActivity login) throws Exception {
        Field f = LoginActivity.class.getDeclaredField("topSnackBar");
        f.setAccessible(true);
        PopupWindow bar = (PopupWindow) f.get(login);
        assertNotNull("no message shown", bar);
        assertTrue(bar.isShowing());
        return ((TextView) bar.getContentView()).getText().toString();
    }
}
