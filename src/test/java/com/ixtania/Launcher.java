package com.ixtania;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.backend.Backend;
import com.ixtania.base.IntentUtils;
import com.ixtania.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: runs the app as a user starts it, with the backend stand-in, and
 * writes a PNG of each screen reached under target/screens, printing the resumed activity and its
 * visible texts. -Dopen=SomeActivity opens that page after the start, the way the app opens pages
 * (its scheme url). Not a test: surefire runs it only when named with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        Backend backend = new Backend().start();
        try {
            AppRun.pointAt(backend);
            // Frames come as the clock moves (see step): with native graphics an unpaused frame
            // moves the clock itself, and the home page's endless ticker would never let the looper idle.
            ShadowChoreographer.setPaused(true);
            AppRun run = new AppRun();
            StartActivity start = run.launch(StartActivity.class, null);
            Activity current = step(run, 2000);
            show(current);
            ViewPager guide = start.findViewById(R.id.viewPager);
            if (current == start && guide.getAdapter() != null && guide.getAdapter().getCount() > 0) {
                // The user guide of a first start: the user swipes to its last page and taps it.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                guide.getChildAt(guide.getChildCount() - 1).performClick();
                current = step(run, 2000);
                show(current);
            }
            String open = System.getProperty("open");
            if (open != null && !open.isEmpty()) {
                Intent intent = IntentUtils.buildIntentFromUrl(current, open, null);
                current.startActivity(intent);
                show(step(run, 3000));
            }
        } finally {
            backend.stop();
        }
    }

    private int shown;

    /** Runs the app for ms of its clock, a frame at a time, following the activities started. */
    private static Activity step(AppRun run, long ms) throws Exception {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            run.follow();
        }
        return run.current();
    }

    private void show(Activity activity) throws Exception {
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, ++shown + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Resumed: " + activity.getClass().getName() + " -> " + png.getPath());
        System.out.println("Texts: " + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
