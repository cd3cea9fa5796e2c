/*
 * Robolectric tests of the betting records screen, reached the way its scheme link is opened,
 * against a fresh local Backend with a logged-in account of 1000. Bets are seeded and settled
 * through BetRoutes. filter then picks an entry from the status, time or game popup, and the tests
 * count the rows that AppRun.dockingRows finds. filter reaches each popup through its private
 * field by name and lays the popup's list out by hand, since a RecyclerView has no view holders
 * until it is measured and laid out.
 */
package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.base.IntentUtils;
import com.ixtania.ui.activity.BettingRecordActivity;
import com.ixtania.ui.activity.BettingRecordDetailActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.widgets.RecordPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The betting records, filtered by game, status and time. No screen of the app starts them: they
 * open by their scheme link (ixtania://BettingRecordActivity), as a banner or notice link set by
 * the operator opens it through the app's link handling.
 */
@RunWith(RobolectricTestRunner.class)
public class BettingRecordActivityTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("bettor8", "pass1234", 1000);
        // The login is saved before any test opens the screen, so every test here starts logged
        // in.
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private BettingRecordActivity openByLink() throws Exception {
        MainActivity main = run.startToMain();
        IntentUtils.openLink(main, "ixtania://BettingRecordActivity", "", true);
        Activity records = run.follow();
        assertTrue(records instanceof BettingRecordActivity);
        return (BettingRecordActivity) records;
    }

    /** Taps the filter, then the popup's entry at position. */
    private void filter(BettingRecordActivity records, int filterId, String popupField, int position) throws Exception {
        records.findViewById(filterId).performClick();
        // The popup is read from the activity's field by name, so popupField must match that
        // field's name in BettingRecordActivity; a renamed field fails only when the test runs.
        RecyclerView list = ((RecordPopupView) ReflectionHelpers.getField(records, popupField)).findViewById(R.id.recyclerView);
        // Width exactly 1080 and height at most 1920, then laid out to the measured height;
        // without this, findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        run.follow();
    }

    @Test
    public void theSettledFilterKeepsTheWonBetWhoseRecordOpensItsDetail() throws Exception {
        BetRoutes.seed(backend, account, 100, "4");
        BetRoutes.seed(backend, account, 50, "20");
        BetRoutes.finish(backend, "3001", 2, 0);

        BettingRecordActivity records = openByLink();
        // Both seeded bets fall within the default period, whether settled or not.
        assertEquals(2, AppRun.dockingRows(records));
        // Newest first: the open bet.
        assertEquals(records.getString(R.string.not_settled), ((TextView) AppRun.dockingRow(records, 0).findViewById(R.id.tv_status)).getText().toString());

        // Status: 全部, 已结算, 未结算, 取消 → 已结算
        filter(records, R.id.sl_list_status, "statusPopup", 1);
        assertEquals(1, AppRun.dockingRows(records));
        View settled = AppRun.dockingRow(records, 0);
        assertEquals(records.getString(R.string.settled), ((TextView) settled.findViewById(R.id.tv_status)).getText().toString());
        // The won bet of 100 shows a gain of 92, the same gain that takes the balance from 1000 to
        // 1092 in the bet history tests.
        assertTrue(((TextView) settled.findViewById(R.id.tv_win_or_lose_money)).getText().toString().startsWith("+92"));

        settled.findViewById(R.id.sl_items).performClick();
        Activity detail = run.follow();
        assertTrue(detail instanceof BettingRecordDetailActivity);
        // The detail's state is compared as literal text, while the list's status is compared
        // through string resources.
        assertEquals("已结算", ((TextView) detail.findViewById(R.id.tv_betting_state)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_betting_amount)).getText().toString().startsWith("100"));
    }

    @Test
    public void fifteenDaysShowAnOlderBetAndAGameWithNoBetsShowsTheEmptyPage() throws Exception {
        BetRoutes.seed(backend, account, 100, "4");
        // Ten days back puts this bet outside the seven days shown at first and inside the fifteen
        // picked below, so the row count goes from 1 to 2.
        BetRoutes.seed(backend, account, 30, "18").time -= 10L * 24 * 3600 * 1000;
        BettingRecordActivity records = openByLink();
        // The last seven days at first.
        assertEquals(1, AppRun.dockingRows(records));

        // Times: 今天, 近七天, 近十五天, 自定义 → 近十五天
        filter(records, R.id.sl_list_time, "timePopup", 2);
        assertEquals(2, AppRun.dockingRows(records));

        // Games: 全部, 体育, PG电子, CQ9电子 → PG电子
        filter(records, R.id.sl_list_type, "typePopup", 2);
        assertEquals(0, AppRun.dockingRows(records));
        assertEquals("PG电子", ((TextView) records.findViewById(R.id.tv_list_type)).getText().toString());
        TextView empty = records.findViewById(R.id.error_text);
        assertTrue(empty.isShown());
        assertEquals(records.getString(R.string.betting_record_empty_text), empty.getText().toString());
        // By the end of the flow, the /mapi/game/all request must have been made.
        assertTrue(backend.calls.contains("/mapi/game/all"));
    }
}
