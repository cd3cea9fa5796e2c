/*
 * Tests placing a parlay from the sports lobby against a local Backend. openSlip opens a bet
 * dialog for each of two lobby matches, adds the option to the shared SportBetCache, and then
 * opens the slip. typeAndSlide enters a stake on the slip's own keyboard and drags the slider to
 * place the bet. The tests check the balance shown and the balance on the backend, the combined
 * odds in the finish dialog and in the stored bet, and that an empty stake places nothing. The
 * cache and the dialog manager live for the whole process, so setUp and tearDown reset them.
 */
package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.backend.SportRoutes;
import com.ixtania.mydialog.SportBetDialog;
import com.ixtania.mydialog.SportBetFinishDialog;
import com.ixtania.present.SportBetCache;
import com.ixtania.ui.activity.AddGroupActivity;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.widgets.NoClickSeekBar;
import com.ixtania.widgets.SportBetKeyBoardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A parlay: two lobby matches' options added to the slip from their bet dialogs ("add to parlay"),
 * the slip (AddGroupActivity) opened from the sports lobby, a stake typed and slid to place it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("bettor3", "pass1234", 1000);
        AppRun.savedLogin(backend, account);
        // SportBetCache is a process-wide singleton, so options added in an earlier test would
        // otherwise still be on the slip.
        SportBetCache.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        // Closing every managed dialog and idling the main looper keeps dialogs from one test out
        // of the next.
        MyDialogManager.getManager().initAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        SportBetCache.getInstance().clearAll();
        backend.stop();
    }

    /** The slip with 阿森纳 v 切尔西's over 2.5 and 马德里竞技 v 塞维利亚's home handicap, each added from its bet dialog. */
    private AddGroupActivity openSlip(YYSportActivity sport) throws Exception {
        // Each pair gives the lobby row index and the odds cell to tap: row 0's ll_home_size and
        // row 1's ll_home_concede.
        for (int[] leg : new int[][]{{0, R.id.ll_home_size}, {1, R.id.ll_home_concede}}) {
            SportBetDialog dialog = SportBetDialogTest.tapOdds(run, sport, leg[0], leg[1]);
            dialog.findViewById(R.id.sl_group_add).performClick();
            // The dialog is cancelled after adding its option, so the next leg's dialog opens from
            // the lobby.
            dialog.cancel();
            run.follow();
        }
        sport.findViewById(R.id.addGroupImageViw).performClick();
        Activity slip = run.follow();
        assertTrue(slip instanceof AddGroupActivity);
        return (AddGroupActivity) slip;
    }

    private void typeAndSlide(Activity slip, String keys) throws Exception {
        SportBetKeyBoardView keyboard = slip.findViewById(R.id.sb_keyboard_view);
        // Each character's position in this string is the cell index passed to onItemClick, so '2'
        // clicks cell 1 and '5' clicks cell 5; an empty stake clicks nothing.
        String layout = "123+456+789+.0dM";
        for (char k : keys.toCharArray()) {
            keyboard.onItemClick(keyboard, layout.indexOf(k));
        }
        NoClickSeekBar bar = slip.findViewById(R.id.sb_slider);
        // Calling start tracking, setProgress(100) and stop tracking in that order simulates a
        // full drag, which is what places the bet.
        bar.onStartTrackingTouch(bar);
        bar.setProgress(100);
        bar.onStopTrackingTouch(bar);
        run.follow();
    }

    @Test
    public void twoParlaysAreTakenFromTheBalanceAndTheFinishShowsTheProductOfTheOdds() throws Exception {
        // Match 3007's odds are changed before the lobby loads, so the lobby, the slip and the
        // placed bet all use the changed value.
        SportRoutes.of(backend).match("3007").markets.get(1).outcomes.get(0).ov = 210000;
        YYSportActivity sport = SportBetDialogTest.openLobby(run);
        AddGroupActivity slip = openSlip(sport);
        // Commas are removed so the shown balance compares equal whether or not it has thousands
        // separators.
        assertEquals("1000.00", ((TextView) slip.findViewById(R.id.tv_balance)).getText().toString().replace(",", ""));
        typeAndSlide(slip, "25");
        // The 25 stake is taken from the balance: 1000 − 25 = 975.
        assertEquals(975.0, account.balance, 0.001);
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish instanceof SportBetFinishDialog);
        // 1.90 x 2.10
        assertEquals("@3.99", SportBetDialogTest.text(finish, R.id.tv_team_odds).trim());
        finish.findViewById(R.id.sl_confirm).performClick();
        slip.findViewById(R.id.tv_cancel).performClick();
        // After the slip is closed, follow waits until the lobby is the current screen again, so
        // the second slip opens from the lobby.
        run.follow(YYSportActivity.class);

        slip = openSlip(sport);
        assertEquals("975.00", ((TextView) slip.findViewById(R.id.tv_balance)).getText().toString().replace(",", ""));
        typeAndSlide(slip, "25");
        assertEquals(950.0, account.balance, 0.001);
        // Two rounds give two bets; index 1 is the second, with legs 3001 and 3007, and odds() is
        // their product, 3.99.
        assertEquals(2, BetRoutes.bets(backend).size());
        BetRoutes.Bet bet = BetRoutes.bets(backend).get(1);
        assertEquals("3001", bet.legs.get(0).match.mid);
        assertEquals("3007", bet.legs.get(1).match.mid);
        assertEquals(1.90 * 2.10, bet.odds(), 0.0001);
    }

    @Test
    public void anEmptyStakeIsAskedForAndNothingIsPlaced() throws Exception {
        AddGroupActivity slip = openSlip(SportBetDialogTest.openLobby(run));
        typeAndSlide(slip, "");

        // An empty stake shows the enter-amount toast, and neither the backend's bets nor the
        // balance change.
        assertEquals(slip.getString(R.string.sportbetdialog_EnterBetAmount), SportBetDialogTest.toastText());
        assertTrue(BetRoutes.bets(backend).isEmpty());
        assertEquals(1000.0, account.balance, 0.001);
    }
}
