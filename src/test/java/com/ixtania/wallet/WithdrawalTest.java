/*
 * Drives the withdrawal screen end to end under Robolectric against an in-process Backend, sharing
 * the backend, account and wallets fields between setup, helpers and assertions. setUp starts the
 * backend and points the app at it. It then creates an account with balance 1000, binds a phone
 * and one bank card, and saves a login. openWithdrawal sets the withdrawal password from the
 * entry's prompt and lands on WithdrawalActivity; withdraw fills the form and submits it. Each
 * test then checks the toast, the account balance, the wallet records or the backend's recorded
 * calls. tearDown stops the backend after every test.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.PayRoutes;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.SetWithdrawalPSDActivity;
import com.ixtania.ui.activity.WithdrawalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Withdrawals from the mine tab's withdrawal entry, to the bank card bound, with the withdrawal
 * password set from the entry's prompt and checked by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    private Backend backend;
    private Backend.Account account;
    private WalletRoutes.Wallets wallets;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        WalletRun.freshProcess();
        backend = new Backend().start();
        // The app is pointed at this backend before the login is saved and before any screen
        // opens, so the test's requests reach it.
        AppRun.pointAt(backend);
        // 1000 is the base every balance check works from: 750 leaves 250, 700 leaves 300, 400
        // leaves 600, and a refused withdrawal leaves 1000.
        account = backend.addAccount("drawuser", "abc12345", 1000);
        wallets = WalletRoutes.of(backend, account);
        // A bound phone keeps the withdrawal form from prompting to bind one, which openWithdrawal
        // asserts.
        account.phone = "13912340172";
        // The one bound card; its bankNo is what the first test expects as the record's toAddress.
        WalletRoutes.Card card = new WalletRoutes.Card();
        card.id = "31";
        card.bankName = "招商银行";
        card.holderName = "李四";
        card.bankNo = "6225880112345678";
        wallets.cards.add(card);
        // Saved last, once the phone and card are already on the account the login refers to.
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The withdrawal entry, its prompt's "去设置", the password set, and the withdrawal page reopened. */
    private WithdrawalActivity openWithdrawal() throws Exception {
        WalletRun.fromMineTab(run, R.id.tv_mine_withdrawal);
        // No withdrawal password is set yet, so the entry shows a prompt; its ok button leads to
        // the password page followed next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        SetWithdrawalPSDActivity set = run.follow(SetWithdrawalPSDActivity.class);
        ((EditText) set.findViewById(R.id.et_new_psd)).setText("135790");
        ((EditText) set.findViewById(R.id.et_again_psd)).setText("135790");
        // Both fields hold the same value, so confirming sets 135790, which the first test reads
        // back from account.withdrawPassword.
        set.findViewById(R.id.sl_confirm).performClick();
        WithdrawalActivity withdrawal = run.follow(WithdrawalActivity.class);
        // The form carries the bound phone: no prompt to bind one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return withdrawal;
    }

    /**
     * Opens the form, types amount and password, submits when allowed, and lets the reply settle
     * before returning the page for assertions.
     */
    private WithdrawalActivity withdraw(String amount, String password) throws Exception {
        WithdrawalActivity withdrawal = openWithdrawal();
        ((EditText) withdrawal.findViewById(R.id.et_input_money)).setText(amount);
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_psd)).setText(password);
        // The button is only clicked when the form left it clickable; for an amount past the
        // balance it stays disabled, and the test checks that no order call was made.
        if (withdrawal.findViewById(R.id.sl_withdrawal).isClickable()) {
            withdrawal.findViewById(R.id.sl_withdrawal).performClick();
        }
        // Lets 500 of queued work run so the server reply and its toast arrive before the caller
        // asserts.
        WalletRun.settle(run, 500);
        return withdrawal;
    }

    @Test
    public void aWithdrawalToTheBankCardDebitsTheCenterWallet() throws Exception {
        // 750 of 1000 leaves 250; the single record has billType 1 and the bound card's number as
        // its target.
        WithdrawalActivity withdrawal = withdraw("750", "135790");
        assertEquals("135790", account.withdrawPassword);
        assertTrue(WalletRun.toasted("提交成功，等待审核"));
        assertEquals(250, account.balance, 0.001);
        assertEquals(1, wallets.records.size());
        assertEquals(1, wallets.records.get(0).billType);
        assertEquals("6225880112345678", wallets.records.get(0).toAddress);
        // A longer settle gives the page time to finish itself after the success toast.
        WalletRun.settle(run, 1200);
        assertTrue(withdrawal.isFinishing());
    }

    @Test
    public void aWrongWithdrawalPasswordIsRefusedWithTheServersMessage() throws Exception {
        // 246800 differs from the password set in openWithdrawal, so balance, records and the open
        // page stay unchanged.
        WithdrawalActivity withdrawal = withdraw("300", "246800");
        assertTrue(WalletRun.toasted("取款密码错误"));
        assertEquals(1000, account.balance, 0.001);
        assertTrue(wallets.records.isEmpty());
        assertFalse(withdrawal.isFinishing());
    }

    @Test
    public void anAmountPastTheBalanceIsShownAndCannotBeSent() throws Exception {
        // 5000 is past the 1000 balance, so the form shows its tip, keeps the button disabled and
        // never reaches the order path.
        WithdrawalActivity withdrawal = withdraw("5000", "135790");
        assertEquals("中心钱包余额不足", ((TextView) withdrawal.findViewById(R.id.tv_input_tips)).getText().toString());
        assertFalse(withdrawal.findViewById(R.id.sl_withdrawal).isClickable());
        assertFalse(backend.calls.contains("/mapi/withdraw/order"));
        assertEquals(1000, account.balance, 0.001);
    }

    @Test
    public void aWithdrawalToAVirtualWalletGoesToItsAddress() throws Exception {
        // The virtual wallet is added before the page opens so the form can list it under the
        // second type.
        WalletRoutes.Virtual usdt = new WalletRoutes.Virtual();
        usdt.id = "41";
        usdt.name = "我的USDT";
        usdt.walletTypeId = "1";
        usdt.walletAddress = "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE";
        wallets.virtuals.add(usdt);
        WithdrawalActivity withdrawal = openWithdrawal();
        // 银行卡, 虚拟币, 收款码: 虚拟币
        WalletRun.tapRow(withdrawal.findViewById(R.id.rc_withdrawal_type), 1, 0);
        ((EditText) withdrawal.findViewById(R.id.et_input_money)).setText("700");
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_psd)).setText("135790");
        // Clicked without the clickable guard, since 700 is within the 1000 balance.
        withdrawal.findViewById(R.id.sl_withdrawal).performClick();
        WalletRun.settle(run, 500);
        assertTrue(WalletRun.toasted("提交成功，等待审核"));
        // 700 of 1000 leaves 300, and the record targets the wallet address rather than the card.
        assertEquals(300, account.balance, 0.001);
        assertEquals(1, wallets.records.size());
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", wallets.records.get(0).toAddress);
    }

    @Test
    public void aWithdrawalPastWhatIsLeftOfTodaysLimitIsRefusedWithTheServersMessage() throws Exception {
        // An earlier withdrawal of 49900 is dated now so it counts toward today's total and leaves
        // too little for 300 more.
        PayRoutes.Withdrawal earlier = new PayRoutes.Withdrawal();
        earlier.orderNo = "W1";
        earlier.amount = 49900;
        earlier.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        // computeIfAbsent creates the account's list, which is empty before any withdrawal is
        // placed.
        PayRoutes.of(backend).withdrawals.computeIfAbsent(account, k -> new java.util.ArrayList<>()).add(earlier);
        WithdrawalActivity withdrawal = withdraw("300", "135790");
        assertTrue(WalletRun.toasted("超出今日取款额度"));
        assertEquals(1000, account.balance, 0.001);
        assertTrue(wallets.records.isEmpty());
        assertFalse(withdrawal.isFinishing());
    }

    /** The member's 支付宝 money code (added on AddMoneyCodeActivity), the 收款码 tab picked and the form filled. */
    private WithdrawalActivity toMoneyCode(String amount) throws Exception {
        // A money code of type 2 is added before the page opens so the third type has a target.
        WalletRoutes.MoneyCode code = new WalletRoutes.MoneyCode();
        code.id = "51";
        code.qrCodeTypeId = "2";
        code.qrCode = "/upload/qrcode/51.png";
        code.realName = "李四";
        wallets.codes.add(code);
        WithdrawalActivity withdrawal = openWithdrawal();
        // 银行卡, 虚拟币, 收款码: 收款码
        WalletRun.tapRow(withdrawal.findViewById(R.id.rc_withdrawal_type), 2, 0);
        ((EditText) withdrawal.findViewById(R.id.et_input_money)).setText(amount);
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_psd)).setText("135790");
        return withdrawal;
    }

    @Test
    public void aWithdrawalToAMoneyCodeGoesToTheMembersCode() throws Exception {
        // 400 of 1000 leaves 600; the placed order carries collectionChannel 2 and the code's id
        // 51 as targetId.
        WithdrawalActivity withdrawal = toMoneyCode("400");
        withdrawal.findViewById(R.id.sl_withdrawal).performClick();
        WalletRun.settle(run, 500);
        assertTrue(WalletRun.toasted("提交成功，等待审核"));
        assertEquals(600, account.balance, 0.001);
        PayRoutes.Withdrawal placed = PayRoutes.of(backend).withdrawals.get(account).get(0);
        assertEquals(2, placed.collectionChannel);
        assertEquals("51", placed.targetId);
        assertEquals("收款码", wallets.records.get(0).withdrawName);
    }

    @Test
    public void aMoneyCodeWithdrawalPastTheCodesLimitIsShownAndCannotBeSent() throws Exception {
        // Balance raised to 10000 so 6000 is within it and only the money code's own limit can
        // block the amount.
        account.balance = 10000;
        WithdrawalActivity withdrawal = toMoneyCode("6000");
        // Lets the form validate the typed amount before its tip is read.
        WalletRun.settle(run, 200);
        assertEquals("请输入正确的取款金额", ((TextView) withdrawal.findViewById(R.id.tv_input_tips)).getText().toString());
        assertFalse(withdrawal.findViewById(R.id.sl_withdrawal).isClickable());
        assertFalse(backend.calls.contains("/mapi/withdraw/order"));
        assertEquals(10000, account.balance, 0.001);
    }
}
