/*
 * Checks the wallet overview reached from the mine tab against balances set in the backend: the
 * amounts shown, the redirect when no login is saved, and the recycle action that empties game
 * wallets into the center. Each test sets game balances before saving the login and opening the
 * page. backend.calls records request paths, which shows whether the wallet endpoint was asked.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet overview, reached from the mine tab: the balances the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // No login is saved here, so each test that needs one calls AppRun.savedLogin itself.
        account = backend.addAccount("walletuser", "abc12345", 1234.5);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theWalletShowsTheTotalTheCenterWalletAndEachGameWallet() throws Exception {
        // Game wallet 21 holds 100, so the total is 1234.50 + 100 = 1334.50 while the center shows
        // 1234.50.
        WalletRoutes.of(backend, account).games.put("21", 100d);
        AppRun.savedLogin(backend, account);
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        assertEquals("1334.50", ((TextView) wallet.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("1234.50", ((TextView) wallet.findViewById(R.id.tv_center_money)).getText().toString());
        assertTrue(backend.calls.contains("/mapi/myCenter/myWallet"));
    }

    @Test
    public void withoutALoginTheWalletEntryLeadsToTheLogin() throws Exception {
        // With no saved login the tap lands on a class named LoginActivity and the wallet endpoint
        // is never asked.
        Activity next = WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        assertEquals("LoginActivity", next.getClass().getSimpleName());
        assertFalse(backend.calls.contains("/mapi/myCenter/myWallet"));
    }

    @Test
    public void recyclingBringsTheGameWalletsMoneyBackToTheCenterWallet() throws Exception {
        WalletRoutes.Wallets wallets = WalletRoutes.of(backend, account);
        wallets.games.put("22", 65.5);
        AppRun.savedLogin(backend, account);
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        wallet.findViewById(R.id.sl_recycle_money).performClick();
        WalletRun.settle(run, 500);
        assertTrue(WalletRun.toasted(wallet.getString(R.string.transferactivity_BalanceSuccess)));
        // 1234.5 + 65.5 = 1300 in the center after recycling, the game wallet is left at 0, and
        // the page shows the new center balance.
        assertEquals(1300, account.balance, 0.001);
        assertEquals(0, wallets.games.get("22"), 0.001);
        assertEquals("1300.00", ((TextView) wallet.findViewById(R.id.tv_center_money)).getText().toString());
    }
}
