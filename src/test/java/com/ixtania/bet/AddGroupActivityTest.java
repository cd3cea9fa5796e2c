package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchExListData;
import com.ixtania.mydialog.SportBetDialog;
import com.ixtania.present.SportBetCache;
import com.ixtania.ui.activity.AddGroupActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.widgets.NoClickSeekBar;
import com.ixtania.widgets.SportBetKeyBoardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A parlay: two matches' options added to the slip from their bet dialogs ("add to parlay"),
 * the slip (AddGroupActivity) opened from the sports page, a stake typed and slid to place it.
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
        SportBetCache.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        MyDialogManager.getManager().initAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        SportBetCache.getInstance().clearAll();
        backend.stop();
    }

    /** The slip with the home handicap of each match added from its bet dialog. */
    private AddGroupActivity openSlip(String... mids) throws Exception {
        MainActivity main = run.startToMain();
        main.startClass(R.string.YYSportActivity, IntentUtils.toHashMap(new String[]{"title", "体育", "projectId", "57"}));
        Activity sport = run.follow();
        for (String mid : mids) {
            EEOB_MatchExData match = JSONUtils.fromJson(JSONUtils.toJson(BetRoutes.matchData(backend, mid)), EEOB_MatchExData.class);
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SportBetDialog,
                    MatchExListData.getSportBetDialogData(true, match, match.getHps().get(0)));
            run.follow();
            SportBetDialog dialog = MyDialogManager.getManager().getSportBetDialog();
            assertNotNull(dialog);
            dialog.findViewById(R.id.sl_group_add).performClick();
            Thread.sleep(600); // the button ignores a second tap within a moment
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
        String layout = "123+456+789+.0dM";
        for (char k : keys.toCharArray()) {
            keyboard.onItemClick(keyboard, layout.indexOf(k));
        }
        NoClickSeekBar bar = slip.findViewById(R.id.sb_slider);
        bar.onStartTrackingTouch(bar);
        bar.setProgress(100);
        bar.onStopTrackingTouch(bar);
        run.follow();
    }

    @Test
    public void aParlayOfTwoMatchesIsPlacedAsOneBetAtTheProductOfTheOdds() throws Exception {
        AddGroupActivity slip = openSlip("3001", "3002");
        typeAndSlide(slip, "20");

        assertEquals(980.0, account.balance, 0.001);
        assertEquals(1, BetRoutes.bets(backend).size());
        BetRoutes.Bet bet = BetRoutes.bets(backend).get(0);
        assertEquals(2, bet.legs.size());
        assertEquals(1.85 * 2.10, bet.odds(), 0.0001);
    }

    @Test
    public void anEmptyStakeIsAskedForAndNothingIsPlaced() throws Exception {
        AddGroupActivity slip = openSlip("3001", "3002");
        typeAndSlide(slip, "");

        assertEquals(slip.getString(R.string.sportbetdialog_EnterBetAmount), SportBetDialogTest.toastText());
        assertTrue(BetRoutes.bets(backend).isEmpty());
        assertEquals(1000.0, account.balance, 0.001);
    }
}
