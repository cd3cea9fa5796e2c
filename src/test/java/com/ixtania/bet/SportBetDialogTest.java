/*
 * Robolectric tests of placing a single sports bet through the dialog, against a fresh local
 * Backend with a logged-in account of 1000. openLobby and tapOdds reach the dialog the way a user
 * does, and type presses the stake keys. slide then drags the slider to its end to place the bet.
 * The tests check the balance, the bets BetRoutes holds, and the toast or finish dialog shown.
 * Dialogs live in the MyDialogManager singleton, so tearDown resets them and idles the looper
 * before the backend stops.
 */
package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.backend.SportRoutes;
import com.ixtania.mydialog.SportBetDialog;
import com.ixtania.mydialog.SportBetFinishDialog;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.base.IntentUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.widgets.NoClickSeekBar;
import com.ixtania.widgets.SportBetKeyBoardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A single bet from a match's odds: a tap on an odds cell of the sports lobby opens the bet dialog
 * (MatchExListAdapterSource), the stake is typed on the dialog's keyboard and the slider places
 * the bet; the result shows in the finish dialog. The lobby lists the live matches 阿森纳 v 切尔西
 * (3001, first league) and 马德里竞技 v 塞维利亚 (3007, second league).
 */
@RunWith(RobolectricTestRunner.class)
public class SportBetDialogTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("bettor1", "pass1234", 1000);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        MyDialogManager.getManager().initAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** The sports lobby, opened as the home page's sports entry opens it. */
    static YYSportActivity openLobby(AppRun run) throws Exception {
        MainActivity main = run.startToMain();
        main.startClass(R.string.YYSportActivity, IntentUtils.toHashMap(new String[]{"title", "体育", "projectId", "57"}));
        return run.follow(YYSportActivity.class);
    }

    /** Taps an odds cell (e.g. R.id.ll_home_concede) of the first match of a league in the lobby's list: the bet dialog opens. */
    static SportBetDialog tapOdds(AppRun run, YYSportActivity lobby, int league, int cell) throws Exception {
        ExpandableListView list = lobby.getFragment(0).getView().findViewById(R.id.docking_list_view);
        // Asks the adapter for a fresh child view (group league, child 0) instead of one on
        // screen; a click on its cell opens the dialog once follow has run the queued work.
        list.getExpandableListAdapter().getChildView(league, 0, false, null, list).findViewById(cell).performClick();
        run.follow();
        // The dialog is read from the manager's singleton rather than from the activity, and must
        // exist after the tap.
        SportBetDialog dialog = MyDialogManager.getManager().getSportBetDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private SportBetDialog openBetDialog() throws Exception {
        return tapOdds(run, openLobby(run), 0, R.id.ll_home_concede);
    }

    public static String text(Dialog dialog, int id) {
        // Commas are stripped, so a grouped amount such as 1,000.00 compares as 1000.00.
        return ((TextView) dialog.findViewById(id)).getText().toString().replace(",", "");
    }

    /** Taps the keys of the dialog's stake keyboard (its 4x4 grid: 1 2 3 +100 / 4 5 6 +200 / 7 8 9 +500 / . 0 del MAX). */
    public static void type(Dialog dialog, String keys) {
        SportBetKeyBoardView keyboard = dialog.findViewById(R.id.sb_keyboard_view);
        // Each character's index is its key's grid position, row by row, so "35" presses positions
        // 2 and 5, d is delete and M is MAX. indexOf returns the first match, so "+" always
        // presses position 3, the +100 key.
        String layout = "123+456+789+.0dM";
        for (char k : keys.toCharArray()) {
            keyboard.onItemClick(keyboard, layout.indexOf(k));
        }
        // Runs the work the key presses posted to the main looper before the caller reads the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void slide(AppRun run, Dialog dialog) throws Exception {
        NoClickSeekBar bar = dialog.findViewById(R.id.sb_slider);
        // The start and stop calls frame the progress change as one drag to the end; follow then
        // lets the bet request and its result run.
        bar.onStartTrackingTouch(bar);
        bar.setProgress(100);
        bar.onStopTrackingTouch(bar);
        run.follow();
    }

    /** The app's toasts (ToastUtils) carry their text in a TextView. */
    static String toastText() {
        // Null when no toast has been shown; otherwise the toast's view is cast to TextView.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void twoBetsFromTheLobbyAreTakenFromTheBalanceTheNextDialogShows() throws Exception {
        YYSportActivity lobby = openLobby(run);
        SportBetDialog dialog = tapOdds(run, lobby, 0, R.id.ll_home_concede);
        assertEquals("阿森纳VS切尔西", text(dialog, R.id.tv_home_and_away_name));
        // The dialog shows the account's 1000 with two decimals.
        assertEquals("1000.00", text(dialog, R.id.tv_balance));
        type(dialog, "35");
        slide(run, dialog);
        assertEquals(965.0, account.balance, 0.001);
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish instanceof SportBetFinishDialog);
        assertTrue(finish.isShowing());
        finish.findViewById(R.id.sl_confirm).performClick();

        dialog = tapOdds(run, lobby, 1, R.id.ll_home_concede);
        // The second dialog shows 965.00, which is 1000 less the 35 just staked, so it reads the
        // balance after the first bet.
        assertEquals("965.00", text(dialog, R.id.tv_balance));
        type(dialog, "120");
        slide(run, dialog);

        // 965 less 120 leaves 845, so both stakes came off the account.
        assertEquals(845.0, account.balance, 0.001);
        BetRoutes.Bet first = BetRoutes.bets(backend).get(0);
        BetRoutes.Bet second = BetRoutes.bets(backend).get(1);
        // Bets are listed in the order placed. The first tap was league 0 (match 3001, the home
        // concede cell's -0.5 option), and the second was league 1 (match 3007).
        assertEquals("3001", first.legs.get(0).match.mid);
        assertEquals("-0.5", first.legs.get(0).option.name);
        assertEquals(35.0, first.stake, 0.001);
        assertEquals("3007", second.legs.get(0).match.mid);
        assertEquals(120.0, second.stake, 0.001);
    }

    @Test
    public void aStakeOverTheBalanceIsRefusedAndNothingIsPlaced() throws Exception {
        // With a balance of 30 and a stake of 40, no bet is stored and the balance stays 30.
        account.balance = 30;
        SportBetDialog dialog = openBetDialog();
        type(dialog, "40");
        slide(run, dialog);

        assertEquals(dialog.getContext().getString(R.string.sportbetdialog_NotBalance_Recharge), toastText());
        assertEquals(30.0, account.balance, 0.001);
        assertTrue(BetRoutes.bets(backend).isEmpty());
    }

    @Test
    public void aStakeUnderTheMinimumIsRefused() throws Exception {
        SportBetDialog dialog = openBetDialog();
        type(dialog, "5");
        slide(run, dialog);

        // A stake of 5 is refused with the limit tip, and nothing reaches the bet store.
        assertEquals(dialog.getContext().getString(R.string.sportbetdialog_LimitMoney_tip), toastText());
        assertTrue(BetRoutes.bets(backend).isEmpty());
    }

    @Test
    public void oddsThatMovedSinceTheDialogOpenedAreRefusedByTheServer() throws Exception {
        SportBetDialog dialog = openBetDialog();
        // The market moves on the server before the user slides.
        SportRoutes.of(backend).match("3001").markets.get(1).outcomes.get(0).ov = 178000;
        type(dialog, "50");
        slide(run, dialog);

        // The dialog still holds the odds it opened with, so the bet is refused with this message;
        // the balance and the bet store stay as they were.
        assertEquals("赔率已变更，请确认最新赔率", toastText());
        assertEquals(1000.0, account.balance, 0.001);
        assertTrue(BetRoutes.bets(backend).isEmpty());
    }
}
