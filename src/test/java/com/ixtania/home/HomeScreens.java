package com.ixtania.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtania.ui.activity.MainActivity;
import com.ixtania.widgets.MainHomeBottomTab;

import org.robolectric.RuntimeEnvironment;

/** Small look-ups the home tests share: what the screen shows and where the app went. */
final class HomeScreens {
    private HomeScreens() {
    }

    /** Taps the bottom tab at index, as a user does. */
    static void tapTab(MainActivity main, int index) {
        tab(main, index).performClick();
    }

    /** The bottom tab at index (pages hold indicators of the same id, so it is found by type). */
    static View tab(MainActivity main, int index) {
        return find(main.getWindow().getDecorView(), MainHomeBottomTab.class).getChildAt(index);
    }

    /** The page the app asked to open next (its scheme host or class), without opening it. */
    static String nextPage() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null) {
            return null;
        }
        if (next.getData() != null && next.getData().getHost() != null) {
            return next.getData().getHost();
        }
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The text of the newest toast (the app's toasts carry their own text view). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, joined by '|'. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The first view of the type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
