/*
 * Robolectric test of the project summary screen. Two bets are seeded and their matches ended on a
 * fresh local Backend, then the screen is opened from the main activity and its list and totals
 * line are read.
 */
package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.ProjectSummaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The project summary: the account's bets of the period summed per project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSummaryActivityTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("bettor4", "pass1234", 1000);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aWonAndALostBetAreSummedUnderSports() throws Exception {
        BetRoutes.seed(backend, account, 100, "4");
        BetRoutes.seed(backend, account, 50, "18");
        BetRoutes.finish(backend, "3001", 2, 0);
        // Each finish ends one match; after both, one bet has won and one has lost, as the totals
        // below show.
        BetRoutes.finish(backend, "3002", 0, 1);

        MainActivity main = run.startToMain();
        main.startClass(R.string.ProjectSummaryActivity);
        Activity summary = run.follow();
        assertTrue(summary instanceof ProjectSummaryActivity);
        RecyclerView list = summary.findViewById(R.id.recyclerView);
        // Both bets fall under one project, so the list has a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The totals line: two bets, 150 valid, 100 at 1.92 won 92 and 50 lost: 42 won in all.
        assertTrue(((TextView) summary.findViewById(R.id.tv_order_num)).getText().toString().endsWith("2"));
        assertTrue(((TextView) summary.findViewById(R.id.tv_betting_valid)).getText().toString().contains("150"));
        assertTrue(((TextView) summary.findViewById(R.id.tv_win_or_lose)).getText().toString().startsWith("42"));
        // 1000 − 100 − 50 staked + 192 paid back on the win = 1042, the same 42 that the totals
        // line shows.
        assertEquals(1042.0, account.balance, 0.001);
    }
}
