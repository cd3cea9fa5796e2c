/*
 * Drives the app from the mine tab's wallet entry to the wallet manage page, switches its pager to
 * the second tab, taps the list's last row to open AddVirtualActivity, then fills and submits that
 * form. Each test then checks the toast, whether the activity finishes, and what the backend's
 * wallet routes kept. setUp gives each test a freshly started Backend holding one logged-in
 * account, and tearDown stops it. The helper addWallet returns the add activity after submission,
 * so both tests run the same flow with a different address.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.AddVirtualActivity;
import com.ixtania.ui.activity.MyWalletActivity;
import com.ixtania.ui.activity.WalletManageActivity;
import com.ixtania.ui.fragmnet.WalletVirtualFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Virtual wallets: the manage page's second tab, its add row, and AddVirtualActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AddVirtualTest {
    private Backend backend;
    private Backend.Account account;
    /**
     * The account's wallet data held by the backend; the tests read its virtuals list to see what
     * a submission stored.
     */
    private WalletRoutes.Wallets wallets;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // Puts the tap guards kept in statics back to their starting state before the app runs, so
        // this test's first tap is not swallowed by an earlier test's debounce.
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("virtualuser", "abc12345", 500);
        wallets = WalletRoutes.of(backend, account);
        // Saves a login for the account so the mine tab's wallet entry opens the wallet page
        // rather than the login page.
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private AddVirtualActivity addWallet(String address) throws Exception {
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        wallet.findViewById(R.id.ll_manage).performClick();
        WalletManageActivity manage = (WalletManageActivity) WalletRun.settle(run, 1000);
        ((ViewPager) manage.findViewById(R.id.view_page)).setCurrentItem(1, false);
        WalletRun.settle(run, 500);
        RecyclerView list = null;
        // The list comes from whichever attached fragment is a WalletVirtualFragment; if none is
        // found, list stays null and the tap below throws.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletVirtualFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // The add row is the adapter's last item, so with no wallets yet it sits at position 0;
        // the tap goes to its clickable child, not the row view.
        WalletRun.tapRow(list, list.getAdapter().getItemCount() - 1, R.id.sl_click_add);
        // The add row shows no wallet's delete button.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_click_delete).isShown());
        AddVirtualActivity add = (AddVirtualActivity) WalletRun.settle(run, 1500);
        add.findViewById(R.id.ll_click_wallet_type).performClick();
        WalletRun.settle(run, 300);
        Dialog types = ShadowDialog.getLatestDialog();
        // Picks the first row of the type dialog; childId 0 makes tapRow click the row view
        // itself, and the first test expects this to store walletTypeId "1".
        WalletRun.tapRow(types.findViewById(R.id.recyclerView), 0, 0);
        ((EditText) add.findViewById(R.id.et_wallet_name)).setText("我的USDT");
        ((EditText) add.findViewById(R.id.et_virtual_address)).setText(address);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13812345678");
        add.findViewById(R.id.btn_send_auth_code).performClick();
        WalletRun.settle(run, 300);
        ((EditText) add.findViewById(R.id.et_code)).setText(AccountRoutes.lastCode(backend, "13812345678"));
        add.findViewById(R.id.sl_add_virtual).performClick();
        WalletRun.settle(run, 500);
        return add;
    }

    @Test
    public void aTrc20WalletAddedFromTheManagePageIsKept() throws Exception {
        AddVirtualActivity add = addWallet("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE");
        assertTrue(WalletRun.toasted("绑定钱包成功"));
        assertTrue(add.isFinishing());
        assertEquals(1, wallets.virtuals.size());
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", wallets.virtuals.get(0).walletAddress);
        assertEquals("1", wallets.virtuals.get(0).walletTypeId);
    }

    @Test
    public void anAddressNotOfTheWalletsTypeIsRefusedWithTheServersMessage() throws Exception {
        // Here the backend refuses the address, and the toast expected is the server's message
        // text.
        AddVirtualActivity add = addWallet("0x52908400098527886E0F7030069857D2E4169EE7");
        assertTrue(WalletRun.toasted("钱包地址格式错误"));
        // On refusal the activity stays open and the backend keeps no wallet.
        assertFalse(add.isFinishing());
        assertTrue(wallets.virtuals.isEmpty());
    }
}
