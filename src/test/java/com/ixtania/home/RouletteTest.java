/*
 * Checks the home page's floating roulette entry and the feedback entry, under Robolectric against
 * a local backend. Tests set fields in HomeRoutes.State (the draw page URL and the unread
 * complaint count), start the main screen, and check which page a tap starts and which entries
 * show.
 */
package com.ixtania.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.HomeRoutes;
import com.ixtania.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The roulette: the home page's floating entry opens the draw page the stand-in names, and the
 * feedback entry shows while the user has unread feedback replies.
 */
@RunWith(RobolectricTestRunner.class)
public class RouletteTest {
    private Backend backend;
    private HomeRoutes.State home;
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

    @Test
    public void theRouletteEntryOpensTheDrawPage() throws Exception {
        // The draw page URL the server returns. The test checks that its path reaches the started
        // page's intent.
        home.rouletteUrl = "/#/luckyWheel";
        AppRun.savedLogin(backend, backend.addAccount("dave", "secret4", 5));
        MainActivity main = run.startToMain();
        // the first answers of the start may still be on their way
        run.follow();
        View entry = main.fragments.get(MainActivity.TAB_HOME).getView().findViewById(R.id.homeFloatView);
        // The entry shows once a login and a draw URL are present.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        assertEquals("WebViewActivity", HomeScreens.nextPage());
        // The intent's data string doubles as the failure message, so a mismatch prints the URL
        // actually used.
        assertTrue(HomeScreens.nextIntent().getDataString(), HomeScreens.nextIntent().getDataString().contains("luckyWheel"));
    }

    @Test
    public void withoutALoginTheRouletteEntryAsksToLogIn() throws Exception {
        MainActivity main = run.startToMain();
        main.fragments.get(MainActivity.TAB_HOME).getView().findViewById(R.id.homeFloatView).performClick();
        assertEquals("LoginActivity", HomeScreens.nextPage());
    }

    @Test
    public void theFeedbackEntryShowsOnlyWhileThereAreUnreadReplies() throws Exception {
        AppRun.savedLogin(backend, backend.addAccount("erin", "secret5", 5));
        MainActivity main = run.startToMain();
        // The feedback entry belongs to MainActivity itself, not to a tab fragment, so it is
        // looked up on the activity.
        View feedback = main.findViewById(R.id.roulette_feedback);
        HomeScreens.tapTab(main, MainActivity.TAB_MINE);
        run.follow();
        // No unread replies yet, so the entry stays hidden.
        assertEquals(View.GONE, feedback.getVisibility());
        // The count changes only on the server. The tab switch and follow below are what bring the
        // new count to the screen.
        home.unreadComplaints = 2;
        HomeScreens.tapTab(main, MainActivity.TAB_HOME);
        run.follow();
        assertEquals(View.VISIBLE, feedback.getVisibility());
    }
}
