/*
 * Runs a deposit through each non-bank channel of the deposit page. The helper taps a pay type by
 * position, enters an amount, confirms and returns whichever activity the order opens. Each test
 * casts that activity to its channel's page and checks the single order the backend's pay routes
 * hold, its channel code and amount, plus a field the page shows. The account starts at zero and
 * no order is paid, so only order creation and display are covered.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.PayRoutes;
import com.ixtania.ui.activity.DepositActivity;
import com.ixtania.ui.activity.VirtualOrderActivity;
import com.ixtania.ui.activity.WXOrderActivity;
import com.ixtania.ui.activity.ZFBOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deposits through the other channels the deposit page offers: each order opens its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositChannelsTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("channeluser", "abc12345", 0);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Picks the pay type at position (bank, WeChat, Alipay, virtual coin), types the amount, confirms. */
    private Activity deposit(int type, String amount) throws Exception {
        DepositActivity deposit = (DepositActivity) WalletRun.fromMineTab(run, R.id.tv_mine_deposit);
        // Row positions map to the channel codes the tests expect: 1 WX_SELF, 2 ZFB_SELF, 3
        // VIRTUAL; the row's sl_content child is what takes the tap.
        WalletRun.tapRow(deposit.findViewById(R.id.recyclerView_pay_type), type, R.id.sl_content);
        ((EditText) deposit.findViewById(R.id.et_input_money)).setText(amount);
        deposit.findViewById(R.id.sl_confirm).performClick();
        // A one-second settle lets the order request be answered and the order's page start.
        return WalletRun.settle(run, 1000);
    }

    private PayRoutes.Order theOrder() {
        // Asserts exactly one order exists, so calling it twice in a test returns the same order
        // from the map's values.
        assertEquals(1, PayRoutes.of(backend).orders.size());
        return PayRoutes.of(backend).orders.values().iterator().next();
    }

    @Test
    public void aWeChatDepositOpensItsOrderPage() throws Exception {
        WXOrderActivity page = (WXOrderActivity) deposit(1, "500");
        assertEquals("WX_SELF", theOrder().channelTypeCode);
        assertEquals(500, theOrder().amount, 0.001);
        assertEquals("怡泰收款账户", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anAlipayDepositOpensItsOrderPage() throws Exception {
        ZFBOrderActivity page = (ZFBOrderActivity) deposit(2, "300");
        assertEquals("ZFB_SELF", theOrder().channelTypeCode);
        assertEquals(300, theOrder().amount, 0.001);
        // The transfer-to-account tab shows the account to pay into.
        android.view.View tab = page.getSupportFragmentManager().findFragmentByTag("FIRST_FRAGMENT").getView();
        assertEquals("pay31@example.com", ((TextView) tab.findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void aVirtualCoinDepositShowsTheCoinsToPayAtTheRate() throws Exception {
        VirtualOrderActivity page = (VirtualOrderActivity) deposit(3, "500");
        assertEquals("VIRTUAL", theOrder().channelTypeCode);
        assertEquals("500.00", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("\u224871.43 USDT", ((TextView) page.findViewById(R.id.tv_usdt)).getText().toString());
    }
}
