/*
 * Robolectric tests of the bet history screen against a local Backend that each test starts fresh
 * and stops afterwards, with an account holding 1000. Tests seed bets through BetRoutes and end
 * the match to settle them. They then reach the screen through openFromMineTab, by the same taps a
 * user makes. The assertions read the list's rows and the request paths the backend logged in
 * calls. Login is restored inside each test rather than in setUp, so the last test can check the
 * logged-out path.
 */
package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.ui.activity.BetHistoryActivity;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The sports bet history (Mine tab → bet records): the settled bets of the account, with what
 * each paid back.
 */
@RunWith(RobolectricTestRunner.class)
public class BetHistoryActivityTest {
    private Backend backend;
    private Backend.Account account;
    /**
     * One AppRun per test instance: it starts the main activity, and its follow calls return the
     * activity that a tap led to.
     */
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("bettor2", "pass1234", 1000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The Mine tab's "bet records" entry, as the user taps it. */
    private Activity openFromMineTab() throws Exception {
        MainActivity main = run.startToMain();
        ViewPager pager = main.findViewById(R.id.cvp_view);
        // Index 4 of the main pager is the Mine tab here; false skips the page-change animation,
        // and idling the main looper runs the queued work so the tab's views exist before the
        // entry is clicked.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mine_bet_history).performClick();
        return run.follow();
    }

    @Test
    public void aSettledWinningBetIsListedWithWhatItPaidBack() throws Exception {
        AppRun.savedLogin(backend, account);
        BetRoutes.Bet bet = BetRoutes.seed(backend, account, 100, "4");
        BetRoutes.finish(backend, "3001", 2, 0);
        // Once the match ends, the starting 1000 stands at 1092, 92 above it, so the bet is
        // settled and paid before the screen is opened.
        assertEquals(1092.0, account.balance, 0.001);

        Activity history = openFromMineTab();
        assertTrue(history instanceof BetHistoryActivity);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(bet.orderNo, ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals(history.getString(R.string.bethistoryactivity_Win), ((TextView) row.findViewById(R.id.tv_win_or_lose)).getText().toString());
        // calls holds the request paths the backend served; the rows must have come from the
        // order-list request.
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getOrderList"));
    }

    @Test
    public void aSettledBetShowsWhenItWasSettled() throws Exception {
        AppRun.savedLogin(backend, account);
        BetRoutes.Bet bet = BetRoutes.seed(backend, account, 100, "4");
        // Placed two hours before the match ended.
        bet.time -= 2 * 3600 * 1000L;
        BetRoutes.finish(backend, "3001", 2, 0);

        RecyclerView list = openFromMineTab().findViewById(R.id.recyclerView);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The row must show the settle time, not the placing time: the two-hour shift above keeps
        // the two apart, so showing bet.time would fail this check. The expected text uses the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bet.settleTime)),
                ((TextView) row.findViewById(R.id.tv_order_time)).getText().toString());
    }

    @Test
    public void aHistoryAnsweredWithoutATotalShowsAnEmptyList() throws Exception {
        AppRun.savedLogin(backend, account);
        // The route now answers with an empty records list and no total key; the screen must still
        // open and show no rows.
        backend.route("/mapi/obNativeApi/getOrderList", c -> Backend.ok(Map.of("records", List.of())));

        Activity history = openFromMineTab();
        assertTrue(history instanceof BetHistoryActivity);
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withoutALoginTheEntryLeadsToTheLoginPage() throws Exception {
        Activity opened = openFromMineTab();
        assertTrue(opened instanceof LoginActivity);
        // With no saved login the tap goes to the login page, and the history is never requested.
        assertTrue(!backend.calls.contains("/mapi/obNativeApi/getOrderList"));
    }
}
