/*
 * Opens the transaction-record screen through the wallet page's title action and checks the rows
 * it builds from records seeded into the backend before login. It then follows a row to its detail
 * page and applies the type filter. setUp seeds a type 0 record of 500 and a type 2 record of 200,
 * both with the same current time.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;


import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.DealDetailActivity;
import com.ixtania.ui.activity.DealRecordActivity;
import com.ixtania.ui.activity.MyWalletActivity;
import com.ixtania.widgets.RecordPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Transaction records, from the wallet's title action: the movements the stand-in lists, a type
 * filter, and a record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DealRecordTest {
    private Backend backend;
    private Backend.Account account;
    private WalletRoutes.Wallets wallets;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("recorduser", "abc12345", 1000);
        wallets = WalletRoutes.of(backend, account);
        // Both records share one timestamp; the 200.00 row the first test expects on top is the
        // one added last.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        wallets.records.add(record("B1", 0, 500, "中国工商银行", "中心钱包", now));
        wallets.records.add(record("B2", 2, 200, "中心钱包", "真人视讯", now));
        AppRun.savedLogin(backend, account);
    }

    /**
     * Sets only the fields the list and detail pages are checked against; fields left unset keep
     * their defaults.
     */
    private static WalletRoutes.Record record(String no, int type, double amount, String from, String to, String time) {
        WalletRoutes.Record r = new WalletRoutes.Record();
        r.billNo = no;
        r.billType = type;
        r.amount = amount;
        r.from = from;
        r.to = to;
        r.orderTime = time;
        return r;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private DealRecordActivity openRecords() throws Exception {
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        // tv_function is the wallet page's title action; the record activity becomes current after
        // a one-second settle.
        wallet.findViewById(R.id.tv_function).performClick();
        return (DealRecordActivity) WalletRun.settle(run, 1000);
    }

    @Test
    public void theRecordsListEachMovementNewestFirstAndARecordOpensItsDetail() throws Exception {
        DealRecordActivity records = openRecords();
        // Two rows means both seeded records are listed.
        assertEquals(2, AppRun.dockingRows(records));
        View first = AppRun.dockingRow(records, 0);
        assertEquals("200.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        // Tapping the top row opens the detail of B2, the record added last, showing its number,
        // amount and to-wallet.
        first.performClick();
        DealDetailActivity detail = (DealDetailActivity) WalletRun.settle(run, 500);
        assertEquals("B2", ((TextView) detail.findViewById(R.id.tv_deal_number)).getText().toString());
        assertEquals("200.00", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("真人视讯", ((TextView) detail.findViewById(R.id.tv_transfer_in)).getText().toString());
    }

    @Test
    public void theTypeFilterKeepsOnlyThatTypeOfMovement() throws Exception {
        DealRecordActivity records = openRecords();
        records.findViewById(R.id.sl_list_type).performClick();
        WalletRun.settle(run, 300);
        // The type popup is a window of its own, so it is looked up among the windows on screen
        // rather than through the activity.
        RecordPopupView popup = WalletRun.onScreen(RecordPopupView.class);
        // 全部, 存款, 取款, 转账 …: 存款
        WalletRun.tapRow(popup.findViewById(R.id.recyclerView), 1, 0);
        WalletRun.settle(run, 500);
        assertEquals(1, AppRun.dockingRows(records));
        assertEquals("500.00", ((TextView) AppRun.dockingRow(records, 0).findViewById(R.id.tv_money)).getText().toString());
    }
}
