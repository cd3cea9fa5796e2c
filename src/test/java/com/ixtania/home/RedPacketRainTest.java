/*
 * Checks the red-packet rain from the home page's entry to the award dialog, under Robolectric
 * against a local backend. Setting rainEnd in the server's home state makes the entry show. A
 * helper reads the rain view's private packet list by reflection, so each touch lands on a packet
 * where it is drawn. The simulated clock is moved on between taps to get past the half-second
 * guards. The claims the server records are checked together with the dialog that MyDialogManager
 * holds as current.
 */
package com.ixtania.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.HomeRoutes;
import com.ixtania.base.DialogCommBase;
import com.ixtania.redpacketrain.RainRedPacketActivity;
import com.ixtania.redpacketrain.RedPacketRainView;
import com.ixtania.redpacketrain.RedPacketReceiveDialog;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.MyDialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The red-packet rain: the home page's entry, grabbing packets while it rains, the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRainTest {
    private Backend backend;
    private HomeRoutes.State home;
    /**
     * Starts pages and runs follow, which lets pending answers and page starts complete.
     */
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        home = HomeRoutes.state(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Touches the first falling packet where it is drawn now, as a finger would. */
    private static void touchAPacket(RedPacketRainView rain) throws Exception {
        // Reflection reaches the view's private packet list. Renaming redPackets, x or y in the
        // view breaks this helper.
        Field field = RedPacketRainView.class.getDeclaredField("redPackets");
        field.setAccessible(true);
        // Only the first packet is touched. If no packet is falling, get(0) throws and the test
        // fails.
        Object packet = ((List<?>) field.get(rain)).get(0);
        Field x = packet.getClass().getDeclaredField("x");
        Field y = packet.getClass().getDeclaredField("y");
        x.setAccessible(true);
        y.setAccessible(true);
        long now = SystemClock.uptimeMillis();
        // The touch lands one pixel past the packet's x and y. Its event time is the current
        // uptime, which follows the advanced simulated clock.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                x.getFloat(packet) + 1, y.getFloat(packet) + 1, 0);
        rain.dispatchTouchEvent(down);
        // Events taken with obtain are pooled, so this one is handed back.
        down.recycle();
    }

    @Test
    public void grabbingAPacketClaimsItFromTheServerAndShowsItsAward() throws Exception {
        Backend.Account carol = backend.addAccount("carol", "secret3", 50);
        AppRun.savedLogin(backend, carol);
        // The rain ends half a minute from now.
        home.rainEnd = System.currentTimeMillis() + 30_500;
        MainActivity main = run.startToMain();
        // the first answers of the start may still be on their way
        run.follow();
        View entry = main.fragments.get(MainActivity.TAB_HOME).getView().findViewById(R.id.redPacketRainFlowView);
        // The entry shows only while the server reports a running rain and a login is present.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        RainRedPacketActivity rainPage = run.follow(RainRedPacketActivity.class);
        assertEquals(View.VISIBLE, rainPage.findViewById(R.id.rain_layout).getVisibility());

        RedPacketRainView rain = rainPage.findViewById(R.id.redPacketRainView);
        // The app asks the server only after a few taps of its own choosing (at most five); the
        // rain and the dialog's button ignore taps closer than half a second.
        for (int tap = 0; tap < 8 && home.claimsOf("carol").isEmpty(); tap++) {
            // One simulated second clears the half-second guard before a leftover dialog is
            // dismissed.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            run.follow();
            DialogCommBase open = MyDialogManager.getManager().currentDialog;
            // A dialog left open by an earlier tap would cover the rain, so its cancel button
            // closes it first.
            if (open != null && open.isShowing()) {
                open.findViewById(R.id.tv_cancel).performClick();
            }
            // A second simulated second clears the rain's own guard before the next touch.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            run.follow();
            touchAPacket(rain);
            run.follow();
        }
        assertEquals(1, home.claimsOf("carol").size());
        // The server recorded 8.88 for the single claim. The delta allows for double rounding. The
        // dialog below must show the same figure.
        assertEquals(8.88, home.claimsOf("carol").get(0).amount, 0.001);
        DialogCommBase dialog = MyDialogManager.getManager().currentDialog;
        assertTrue(dialog instanceof RedPacketReceiveDialog && dialog.isShowing());
        assertEquals("现金红包", ((TextView) dialog.findViewById(R.id.tv_redPacketTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString().contains("8.88"));
        // The clock moves past the button's half-second guard, so the cancel tap is taken.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_cancel).performClick();
    }

    @Test
    public void withoutALoginTheRainEntryAsksToLogInAndNothingIsClaimed() throws Exception {
        MainActivity main = run.startToMain();
        View entry = main.fragments.get(MainActivity.TAB_HOME).getView().findViewById(R.id.redPacketRainFlowView);
        entry.performClick();
        // Without a saved login, the next page started is the login page instead of the rain page.
        assertEquals("LoginActivity", HomeScreens.nextPage());
        // The check covers claims for every account, not only one.
        assertTrue(home.claims.isEmpty());
    }
}
