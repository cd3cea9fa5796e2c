/*
 * Moves money between the center wallet and game wallets through TransferActivity, opened from the
 * wallet page, and checks the result on screen and in the backend's account balance, game-wallet
 * map and records. The default direction is center to the first game wallet; fromGameWallet
 * reverses it by picking a game wallet as the source in the roll-out dialog. Refusals are covered
 * twice: by the screen's own check when the amount passes the balance shown, and by the server
 * when a game wallet changed after the screen loaded.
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
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.MyWalletActivity;
import com.ixtania.ui.activity.TransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Transfers between the center wallet and a game wallet, from the wallet's transfer entry.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private Backend backend;
    private Backend.Account account;
    private WalletRoutes.Wallets wallets;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("transferuser", "abc12345", 1000);
        wallets = WalletRoutes.of(backend, account);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private TransferActivity openTransfer() throws Exception {
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        // ll_zhuanzhang is the wallet page's transfer entry.
        wallet.findViewById(R.id.ll_zhuanzhang).performClick();
        return (TransferActivity) WalletRun.settle(run, 1000);
    }

    @Test
    public void moneyMovesFromTheCenterWalletToTheFirstGameWallet() throws Exception {
        TransferActivity transfer = openTransfer();
        // The roll-in side starts on the first game wallet, which the balances below show is id 21
        // in the game map.
        assertEquals("PG电子", ((TextView) transfer.findViewById(R.id.tv_roll_in)).getText().toString());
        ((EditText) transfer.findViewById(R.id.et_input_money)).setText("300");
        transfer.findViewById(R.id.sl_transfer).performClick();
        WalletRun.settle(run, 500);
        assertTrue(WalletRun.toasted("转账成功"));
        // 1000 − 300 = 700 left in the center, 300 in game wallet 21, and one record of type 2.
        assertEquals(700, account.balance, 0.001);
        assertEquals(300, wallets.games.get("21"), 0.001);
        assertEquals(1, wallets.records.size());
        assertEquals(2, wallets.records.get(0).billType);
        // The screen reloads the wallet: the center balance shown follows the stand-in.
        assertEquals("700.00", ((TextView) transfer.findViewById(R.id.tv_center_money)).getText().toString());
    }

    @Test
    public void anAmountPastTheBalanceIsShownAsTooMuchAndCannotBeSent() throws Exception {
        TransferActivity transfer = openTransfer();
        ((EditText) transfer.findViewById(R.id.et_input_money)).setText("1500");
        // No tap is made: the amount is checked once typed, and a short settle lets the tip
        // update.
        WalletRun.settle(run, 200);
        assertEquals("余额不足", ((TextView) transfer.findViewById(R.id.tv_tip_text)).getText().toString());
        // The send button is made unclickable, so no request goes out and no record is made.
        assertFalse(transfer.findViewById(R.id.sl_transfer).isClickable());
        assertEquals(1000, account.balance, 0.001);
        assertTrue(wallets.records.isEmpty());
    }

    /** Picks the game wallet at row of the roll-out picker (SelectWalletDialog): the money goes back to the center. */
    private TransferActivity fromGameWallet(int row, String amount) throws Exception {
        TransferActivity transfer = openTransfer();
        // rl_click_roll_out opens the wallet picker dialog, whose rows are the game wallets.
        transfer.findViewById(R.id.rl_click_roll_out).performClick();
        WalletRun.settle(run, 300);
        WalletRun.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), row, 0);
        ((EditText) transfer.findViewById(R.id.et_input_money)).setText(amount);
        return transfer;
    }

    @Test
    public void moneyMovesBackFromAGameWalletPickedInTheWalletPicker() throws Exception {
        wallets.games.put("22", 400d);
        // Picker row 2 is expected to be the wallet with id 22, holding 400.
        TransferActivity transfer = fromGameWallet(2, "250");
        assertEquals("CQ9电子", ((TextView) transfer.findViewById(R.id.tv_roll_out)).getText().toString());
        assertEquals("中心钱包", ((TextView) transfer.findViewById(R.id.tv_roll_in)).getText().toString());
        transfer.findViewById(R.id.sl_transfer).performClick();
        WalletRun.settle(run, 500);
        assertTrue(WalletRun.toasted("转账成功"));
        // Center 1000 + 250 = 1250, game wallet 22 keeps 400 − 250 = 150, and the record names the
        // game wallet as its source.
        assertEquals(1250, account.balance, 0.001);
        assertEquals(150, wallets.games.get("22"), 0.001);
        assertEquals("CQ9电子", wallets.records.get(0).from);
        assertEquals("1250.00", ((TextView) transfer.findViewById(R.id.tv_center_money)).getText().toString());
    }

    @Test
    public void aGameWalletSpentMeanwhileRefusesTheTransferWithTheServersMessage() throws Exception {
        wallets.games.put("22", 400d);
        TransferActivity transfer = fromGameWallet(2, "300");
        // Played away in the game since the screen loaded: the stand-in holds less than shown.
        wallets.games.put("22", 100d);
        transfer.findViewById(R.id.sl_transfer).performClick();
        WalletRun.settle(run, 500);
        // The withdraw endpoint was called, so the refusal came from the server.
        assertTrue(backend.calls.contains("/mapi/wallet/game/withdraw/v1"));
        assertTrue(WalletRun.toasted("余额不足"));
        // Nothing moved: the center keeps 1000, the game wallet 100, and no record is made.
        assertEquals(1000, account.balance, 0.001);
        assertEquals(100, wallets.games.get("22"), 0.001);
        assertTrue(wallets.records.isEmpty());
    }
}
