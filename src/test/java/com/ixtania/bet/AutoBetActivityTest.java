package com.ixtania.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.backend.GameRoutes;
import com.ixtania.base.DialogCommBase;
import com.ixtania.mydialog.AutoBetExceedLimitDialog;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.mydialog.AutoBetHistoryDialog;
import com.ixtania.ui.activity.AutoBetActivity;
import com.ixtania.ui.activity.AutoBetTaskManager;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.widgets.AutoBetGameDialog;
import com.ixtania.utils.MyDialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/**
 * Auto bets on the gold games (game tab → auto-bet entry): a task of n bets of one option freezes
 * their gold, the app's polling lets the stand-in place them one by one, and the history lists
 * what they won.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoBetActivityTest {
    private Backend backend;
    private GameRoutes.Player player;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        Backend.Account account = backend.addAccount("bettor7", "pass1234", 1000);
        player = GameRoutes.of(backend).player("bettor7");
        player.gold = 500;
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() throws Exception {
        // The polling, the dialog queue and the task registry are the process's: stop the polling,
        // let the answers on their way arrive, then close and forget what the test left.
        CallbackScheduler.getInstance().stopRepeat();
        run.follow();
        MyDialogManager.getManager().initAllDialog();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(AutoBetTaskManager.class, "tasks")).clear();
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** The game tab's auto-bet entry, as the user taps it; returns the first game's row (砸金蛋). */
    private View openFirstGameRow() throws Exception {
        MainActivity main = run.startToMain();
        ((ViewPager) main.findViewById(R.id.cvp_view)).setCurrentItem(MainActivity.TAB_GAME, false);
        run.follow();
        View entry = main.findViewById(R.id.rv_auto_game_entry);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Activity page = run.follow();
        assertTrue(page instanceof AutoBetActivity);
        RecyclerView list = page.findViewById(R.id.gm_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Types the count, picks the option and taps the row's start. */
    private void start(View row, int option, String count) throws Exception {
        row.findViewById(new int[]{R.id.iv_ty1_item, R.id.iv_ty2_item, R.id.iv_ty3_item}[option]).performClick();
        ((EditText) row.findViewById(R.id.ev_times_input)).setText(count);
        row.findViewById(R.id.taiv_opt_start).performClick();
        run.follow();
    }

    /** Lets the app's polling run once (autoRequestMills on the fake clock) and its answers arrive. */
    private void poll() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BetRoutes.autoBets(backend).autoRequestMills));
        run.follow();
    }

    @Test
    public void aTaskOfThreeSilverHammerBetsRunsAndTheHistoryListsWhatTheyWon() throws Exception {
        start(openFirstGameRow(), 1, "3");
        // 3 bets of 20 gold frozen at once.
        assertEquals(440, player.gold);
        for (int i = 0; i < 6 && !(MyDialogManager.getManager().currentDialog instanceof AutoBetHistoryDialog); i++) {
            poll();
        }
        assertEquals(3, BetRoutes.autoBets(backend).bets.size());
        assertEquals("银碎片", BetRoutes.autoBets(backend).bets.get(0).prize);
        assertEquals(440, player.gold);
        DialogCommBase dialog = MyDialogManager.getManager().currentDialog;
        assertTrue(dialog instanceof AutoBetHistoryDialog && dialog.isShowing());
        RecyclerView gifts = dialog.findViewById(R.id.recyclerView);
        assertEquals(3, gifts.getAdapter().getItemCount());

        // Closed, the history button lists every auto bet of the player again.
        dialog.findViewById(R.id.close).performClick();
        run.follow();
        assertFalse(dialog.isShowing());
        run.current().findViewById(R.id.btn_history).performClick();
        run.follow();
        DialogCommBase all = MyDialogManager.getManager().currentDialog;
        assertTrue(all != dialog && all instanceof AutoBetHistoryDialog && all.isShowing());
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCountIsRefusedAndTheDailyLimitEndsATaskGivingBackItsGold() throws Exception {
        View row = openFirstGameRow();
        start(row, 0, "");
        assertTrue(toasted(RuntimeEnvironment.getApplication().getString(R.string.auto_game_input_must)));
        assertFalse(backend.calls.contains("/mapi/coin/game/autobet/submittask"));

        BetRoutes.autoBets(backend).dailyLimit = 1;
        start(row, 0, "4");
        assertEquals(460, player.gold);
        for (int i = 0; i < 6 && !(MyDialogManager.getManager().currentDialog instanceof AutoBetExceedLimitDialog); i++) {
            poll();
        }
        DialogCommBase dialog = MyDialogManager.getManager().currentDialog;
        assertTrue(dialog instanceof AutoBetExceedLimitDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("砸金蛋"));
        run.follow();
        // One bet placed; the other three bets' gold is back.
        assertEquals(1, BetRoutes.autoBets(backend).bets.size());
        assertEquals(490, player.gold);
    }

    @Test
    public void tooLittleGoldIsRefusedAndStopAllCancelsARunningTaskGivingBackItsGold() throws Exception {
        View row = openFirstGameRow();
        // 60 gold hammers of 50: 3000 gold, the player has 500.
        start(row, 2, "60");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof AutoBetGameDialog && refused.isShowing());
        assertTrue(((TextView) refused.findViewById(R.id.tv_content)).getText().toString().contains("3000"));
        assertEquals(0, BetRoutes.autoBets(backend).tasks.size());
        refused.findViewById(R.id.tv_ok).performClick();

        start(row, 0, "5");
        poll();
        assertEquals(450, player.gold);
        AutoBetActivity page = (AutoBetActivity) run.current();
        assertTrue(page.findViewById(R.id.vi_stop_bet).isEnabled());
        page.findViewById(R.id.vi_stop_bet).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AutoBetGameDialog && confirm.isShowing());
        confirm.findViewById(R.id.tv_ok).performClick();
        run.follow();
        // One bet of 10 placed, the other four bets' gold back.
        assertFalse(BetRoutes.autoBets(backend).tasks.get(0).running);
        assertEquals(490, player.gold);
    }

    @Test
    public void aCountUnderTheMinimumStopsStartAllAndNoGameIsSubmitted() throws Exception {
        BetRoutes.autoBets(backend).minBetNumber = 5;
        View first = openFirstGameRow();
        RecyclerView list = run.current().findViewById(R.id.gm_recycler);
        ((EditText) first.findViewById(R.id.ev_times_input)).setText("6");
        // 大转盘: fewer bets than the operator's minimum.
        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ev_times_input)).setText("3");
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_startall).performClick();
        run.follow();
        assertTrue(toasted(RuntimeEnvironment.getApplication().getString(R.string.auto_game_min_tip)));
        assertFalse(backend.calls.contains("/mapi/coin/game/autobet/submittask"));
        assertEquals(500, player.gold);
    }

    /** Whether a toast with this text was shown (the app's toasts are a TextView of their own). */
    private static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
