package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchExListData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.mydialog.SportBetDialog;
import com.ixtania.mydialog.SportBetFinishDialog;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.base.IntentUtils;
import com.ixtania.utils.JSONUtils;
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
 * A single bet from a match's odds: the sports page opens the bet dialog when an odds cell is
 * tapped (MatchExListAdapterSource), the stake is typed on the dialog's keyboard and the slider
 * places the bet; the result shows in the finish dialog.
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

    /** The sports page with the bet dialog open on the home side of the match's handicap. */
    private SportBetDialog openBetDialog(String mid) throws Exception {
        MainActivity main = run.startToMain();
        main.startClass(R.string.YYSportActivity, IntentUtils.toHashMap(new String[]{"title", "体育", "projectId", "57"}));
        YYSportActivity sport = run.follow(YYSportActivity.class);
        // The match as the sports list holds it; a tap on the home handicap cell.
        EEOB_MatchExData match = JSONUtils.fromJson(JSONUtils.toJson(BetRoutes.matchData(backend, mid)), EEOB_MatchExData.class);
        SportBetDialogData data = MatchExListData.getSportBetDialogData(true, match, match.getHps().get(0));
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetDialog, data);
        run.follow();
        SportBetDialog dialog = MyDialogManager.getManager().getSportBetDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps the keys of the dialog's stake keyboard (its 4x4 grid: 1 2 3 +100 / 4 5 6 +200 / 7 8 9 +500 / . 0 del MAX). */
    private static void type(Dialog dialog, String keys) {
        SportBetKeyBoardView keyboard = dialog.findViewById(R.id.sb_keyboard_view);
        String layout = "123+456+789+.0dM";
        for (char k : keys.toCharArray()) {
            keyboard.onItemClick(keyboard, layout.indexOf(k));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void slide(Dialog dialog) throws Exception {
        NoClickSeekBar bar = dialog.findViewById(R.id.sb_slider);
        bar.onStartTrackingTouch(bar);
        bar.setProgress(100);
        bar.onStopTrackingTouch(bar);
        run.follow();
    }

    /** The app's toasts (ToastUtils) carry their text in a TextView. */
    static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void aTypedStakeIsPlacedTakenFromTheBalanceAndShownInTheFinishDialog() throws Exception {
        SportBetDialog dialog = openBetDialog("3001");
        assertEquals("1000.00", ((TextView) dialog.findViewById(R.id.tv_balance)).getText().toString().replace(",", ""));
        type(dialog, "50");
        slide(dialog);

        assertEquals(950.0, account.balance, 0.001);
        BetRoutes.Bet bet = BetRoutes.bets(backend).get(0);
        assertEquals(50.0, bet.stake, 0.001);
        assertEquals("3001011", bet.legs.get(0).option.oid);
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish instanceof SportBetFinishDialog);
        assertTrue(finish.isShowing());
    }

    @Test
    public void aStakeOverTheBalanceIsRefusedAndNothingIsPlaced() throws Exception {
        account.balance = 30;
        SportBetDialog dialog = openBetDialog("3001");
        type(dialog, "40");
        slide(dialog);

        assertEquals(dialog.getContext().getString(R.string.sportbetdialog_NotBalance_Recharge), toastText());
        assertEquals(30.0, account.balance, 0.001);
        assertTrue(BetRoutes.bets(backend).isEmpty());
    }

    @Test
    public void aStakeUnderTheMinimumIsRefused() throws Exception {
        SportBetDialog dialog = openBetDialog("3001");
        type(dialog, "5");
        slide(dialog);

        assertEquals(dialog.getContext().getString(R.string.sportbetdialog_LimitMoney_tip), toastText());
        assertTrue(BetRoutes.bets(backend).isEmpty());
    }

    @Test
    public void oddsThatMovedSinceTheDialogOpenedAreRefusedByTheServer() throws Exception {
        SportBetDialog dialog = openBetDialog("3001");
        // The market moves on the server before the user slides.
        BetRoutes.matches(backend).get("3001").markets.get(0).options.get(0).odds = 178000;
        type(dialog, "50");
        slide(dialog);

        assertEquals("赔率已变更，请确认最新赔率", toastText());
        assertEquals(1000.0, account.balance, 0.001);
        assertTrue(BetRoutes.bets(backend).isEmpty());
    }
}
