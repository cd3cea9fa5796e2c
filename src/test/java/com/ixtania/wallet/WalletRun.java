package com.ixtania.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.ui.activity.MainActivity;

import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Small steps the wallet tests share: reaching the mine tab's entries and letting time pass. */
final class WalletRun {
    private WalletRun() {
    }

    /**
     * What a new app process starts with: Robolectric keeps statics from test to test, and the
     * main looper's queue is dropped between tests, so the tap guards a test ends with (ButterKnife
     * lets taps through again from a post to the main looper) are put back as a new process has them.
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(com.ixtania.utils.JudgeDoubleUtils.class, "lastClickTime", 0L);
    }

    /** Starts the app to the main screen and taps an entry of the mine tab (wallet, deposit, withdrawal). */
    static Activity fromMineTab(AppRun run, int entryId) throws Exception {
        MainActivity main = run.startToMain();
        ((ViewPager) main.findViewById(R.id.cvp_view)).setCurrentItem(4, false);
        run.follow();
        main.findViewById(entryId).performClick();
        return settle(run, 1500);
    }

    /**
     * Lets ms of app time pass (delayed posts, layout frames) while following started activities
     * and the answers of the backend stand-in.
     */
    static Activity settle(AppRun run, long ms) throws Exception {
        Activity current = run.follow();
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            current = run.follow();
        }
        return current;
    }

    /** Taps the row at position of a list, as a user's finger would. */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** Whether a toast with this text was shown (the app's own toasts are a TextView of their own). */
    static boolean toasted(String text) {
        for (android.widget.Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /** A view of the given type in any window on screen (popups are windows of their own). */
    static <T extends View> T onScreen(Class<T> type) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            T found = find(roots.get(i), type);
            if (found != null) {
                return found;
            }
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
}
