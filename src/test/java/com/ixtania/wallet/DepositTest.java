/*
 * Follows bank deposits from the mine tab's deposit page through order creation, payment,
 * cancellation, proof upload and expiry, with the backend's pay routes acting as the receiving
 * side. fillBankDeposit fills the first channel's form and confirms, and each test then settles
 * the main looper and reads the resulting page. Outcomes are checked on both sides: the order's
 * status in PayRoutes and the account balance, which leaves its opening 200 only when an order is
 * paid. One test seeds a pending order before the app opens; another replaces the backend's clock
 * so the order's deadline and the page's countdown run on the same looper time.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.PayRoutes;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.BankOrderActivity;
import com.ixtania.ui.activity.DealDetailActivity;
import com.ixtania.ui.activity.DepositActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.widgets.BaseOrderTimeDownView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Deposits from the mine tab's deposit entry: the order the stand-in creates, followed until paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("deposituser", "abc12345", 200);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Bank transfer, the first channel: picks a bank, types the amount and the depositor's name. */
    private DepositActivity fillBankDeposit(String amount, String name) throws Exception {
        DepositActivity deposit = (DepositActivity) WalletRun.fromMineTab(run, R.id.tv_mine_deposit);
        // The bank picker is a dialog; its first row becomes the bank the order page later names.
        deposit.findViewById(R.id.ll_click_select_bank).performClick();
        WalletRun.settle(run, 300);
        Dialog banks = ShadowDialog.getLatestDialog();
        WalletRun.tapRow(banks.findViewById(R.id.recyclerView), 0, 0);
        ((EditText) deposit.findViewById(R.id.et_input_money)).setText(amount);
        ((EditText) deposit.findViewById(R.id.et_input_cardname)).setText(name);
        // Returns right after the tap without settling, so each caller chooses how long to wait
        // and which page to read.
        deposit.findViewById(R.id.sl_confirm).performClick();
        return deposit;
    }

    @Test
    public void aBankDepositIsFollowedUntilPaidAndCreditsTheWallet() throws Exception {
        fillBankDeposit("1000", "张三");
        BankOrderActivity order = (BankOrderActivity) WalletRun.settle(run, 1000);
        assertEquals("1000.00", ((TextView) order.findViewById(R.id.tv_money)).getText().toString());
        // The single order is the one this form created; its mark is the remark the page shows for
        // the transfer.
        assertEquals(1, PayRoutes.of(backend).orders.size());
        PayRoutes.Order placed = PayRoutes.of(backend).orders.values().iterator().next();
        assertEquals("中国工商银行", ((TextView) order.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(placed.mark, ((TextView) order.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals(PayRoutes.PENDING, placed.status);
        // Placing the order moves no money: it is pending and the balance is still the opening
        // 200.
        assertEquals(200, account.balance, 0.001);

        // The money reaches the site's account; the order page's polling sees it paid.
        PayRoutes.pay(backend, placed.orderNo);
        DealDetailActivity detail = (DealDetailActivity) WalletRun.settle(run, 6000);
        assertEquals("1000.00", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(placed.orderNo, ((TextView) detail.findViewById(R.id.tv_deal_number)).getText().toString());
        // 200 opening + 1000 deposited = 1200, and the newest record is the deposit, type 0.
        assertEquals(1200, account.balance, 0.001);
        assertEquals(0, WalletRoutes.of(backend, account).records.get(0).billType);
    }

    @Test
    public void aBankDepositWithoutTheDepositorsNameIsNotSent() throws Exception {
        // With an empty name the form refuses before any request, so the backend holds no order
        // and the deposit page stays current.
        DepositActivity deposit = fillBankDeposit("1000", "");
        WalletRun.settle(run, 300);
        assertTrue(WalletRun.toasted(deposit.getString(R.string.depositactivity_Input_CradName_tip)));
        assertTrue(PayRoutes.of(backend).orders.isEmpty());
        assertEquals(DepositActivity.class, run.current().getClass());
    }

    @Test
    public void aPendingOrderShownOnTheDepositPageIsCancelledWithAReason() throws Exception {
        // A pending order put straight into the backend's map, with its deadline 600,000 ms (ten
        // minutes) ahead, so the deposit page finds it on open and shows it instead of the form.
        PayRoutes.Order pending = new PayRoutes.Order();
        pending.orderNo = "D100";
        pending.account = account;
        pending.channelTypeCode = "BANK";
        pending.paymentChannelId = 11;
        pending.channelName = "中国工商银行";
        pending.amount = 800;
        pending.mark = "000100";
        pending.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        pending.deadline = System.currentTimeMillis() + 600_000;
        PayRoutes.of(backend).orders.put(pending.orderNo, pending);

        DepositActivity deposit = (DepositActivity) WalletRun.fromMineTab(run, R.id.tv_mine_deposit);
        assertEquals("800.00", ((TextView) deposit.findViewById(R.id.tv_money)).getText().toString());
        // tv_onclick_left starts the cancel; the confirm dialog is answered through its tv_cancel
        // view, after which a reason dialog opens.
        deposit.findViewById(R.id.tv_onclick_left).performClick();
        WalletRun.settle(run, 300);
        // 撤单? 确定
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        WalletRun.settle(run, 500);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Tapping reason row 1 is expected to store reasonType "2" on the order.
        WalletRun.tapRow(reasons.findViewById(R.id.recyclerView), 1, 0);
        WalletRun.settle(run, 500);
        assertEquals(PayRoutes.CANCELLED, pending.status);
        assertEquals("2", pending.reasonType);
        // Cancelling moves no money, and with no pending order left the deposit form is visible
        // again.
        assertEquals(200, account.balance, 0.001);
        // No order left: the page is back to the deposit form.
        assertEquals(android.view.View.VISIBLE, deposit.findViewById(R.id.deosit_parent_view).getVisibility());
    }

    @Test
    public void aPaymentProofPickedOnTheOrderPageIsKeptOnTheOrder() throws Exception {
        fillBankDeposit("1000", "张三");
        BankOrderActivity order = (BankOrderActivity) WalletRun.settle(run, 1000);
        // Robolectric only records the selector activity's start, so the pick is played by hand
        // below.
        order.findViewById(R.id.sl_upload).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery hands the (compressed) picture picked to the listener the app gave forResult.
        File picture = new File(order.getCacheDir(), "proof.png");
        // A real small file in the cache dir gives the upload a body to send.
        Files.write(picture.toPath(), "PROOF".getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // The selector's static listener, set by the app when it started the selector, receives
        // the chosen media as the selector would hand it back.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        WalletRun.settle(run, 500);
        assertTrue(WalletRun.toasted(order.getString(R.string.order_upload_succ)));
        assertEquals(android.view.View.VISIBLE, order.findViewById(R.id.sl_see).getVisibility());
        PayRoutes.Order placed = PayRoutes.of(backend).orders.values().iterator().next();
        // The proof stored on the order is the first upload the backend received.
        assertEquals(PayRoutes.of(backend).uploads.get(0), placed.payProof);
    }

    @Test
    public void anUnpaidOrderCountsDownToItsDeadlineAndExpires() throws Exception {
        // The stand-in keeps the device's time: here the fake clock the order page counts down by.
        long wall = System.currentTimeMillis() - SystemClock.uptimeMillis();
        // Set before the order is placed, so its deadline is taken on the same clock the page
        // counts down by.
        PayRoutes.of(backend).clock = () -> wall + SystemClock.uptimeMillis();
        fillBankDeposit("1000", "张三");
        BankOrderActivity order = (BankOrderActivity) WalletRun.settle(run, 1000);
        PayRoutes.Order placed = PayRoutes.of(backend).orders.values().iterator().next();
        TextView min = order.findViewById(R.id.order_timedown_min);
        TextView sec = order.findViewById(R.id.order_timedown_second);
        assertEquals("14", min.getText().toString());

        // If the deadline is D ms after now, D − 3000 ms pass, leaving three seconds on the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(placed.deadline - PayRoutes.of(backend).clock.getAsLong() - 3000));
        run.follow();
        assertEquals("00", min.getText().toString());
        assertEquals(PayRoutes.PENDING, placed.status);
        // With three seconds left the minutes read 00, yet the order is still pending and the page
        // stays current.
        assertEquals(order, run.current());

        // Past the deadline the order page's polling sees the order expired and leaves for the home tab.
        MainActivity home = (MainActivity) WalletRun.settle(run, 8000);
        assertEquals(PayRoutes.EXPIRED, placed.status);
        assertEquals(MainActivity.TAB_HOME, home.getIntent().getIntExtra("index", -1));
        // The page's own countdown (opened a little after the order was made) runs out and stops at zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("00:00", min.getText() + ":" + sec.getText());
        assertFalse(((BaseOrderTimeDownView) order.findViewById(R.id.td_order_time)).isRun());
        // Expiry moves no money: the balance is still 200.
        assertEquals(200, account.balance, 0.001);
    }
}
