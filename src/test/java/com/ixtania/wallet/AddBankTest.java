/*
 * Tests binding bank cards through the wallet manage page, against a fresh local Backend. setUp
 * gives the account a phone number and keeps a WalletRoutes.Wallets for it; its cards list is
 * seeded by some tests and checked after the UI runs. addCard drives the whole add form. It taps
 * the list's last row, which is the add row, picks position 1 in the bank dialog and fills the
 * name and number. It then checks the masked phone, requests a code, reads that code back through
 * AccountRoutes and submits. The tests cover a seeded card's display, two successful binds, a
 * duplicate refused with the server's message, and a short number refused before any bind request.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.AddBankActivity;
import com.ixtania.ui.activity.MyWalletActivity;
import com.ixtania.ui.activity.WalletManageActivity;
import com.ixtania.ui.fragmnet.WalletBankFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bank cards: the wallet's manage page lists them, its add row opens AddBankActivity (the bound
 * phone shown masked, the code sent to it), and the stand-in keeps the card bound or refuses it
 * with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankTest {
    /**
     * Recreated in setUp for every test.
     */
    private Backend backend;
    /**
     * The logged-in account; its phone is where the form's code is sent.
     */
    private Backend.Account account;
    /**
     * The backend's wallet data for this account; tests add cards to it directly and read the
     * bound cards back from it.
     */
    private WalletRoutes.Wallets wallets;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // Called before the backend starts, as the first step of every test.
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("carduser", "abc12345", 500);
        // The phone must be set before the add form opens, because the form shows it masked and
        // the code is sent to this number.
        account.phone = "13912340172";
        wallets = WalletRoutes.of(backend, account);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private WalletManageActivity openManage() throws Exception {
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        wallet.findViewById(R.id.ll_manage).performClick();
        // settle returns the activity now in front, which the cast requires to be the manage page.
        return (WalletManageActivity) WalletRun.settle(run, 1000);
    }

    private static RecyclerView bankList(FragmentActivity manage) {
        // Finds the bank card tab among the manage page's fragments; if it is missing, an
        // AssertionError names the problem instead of a NullPointerException.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletBankFragment) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no bank card tab");
    }

    private AddBankActivity addCard(String bankNo) throws Exception {
        return addCard(openManage(), bankNo);
    }

    /** From the manage page's add row to a filled AddBankActivity, then a tap on its button. */
    private AddBankActivity addCard(WalletManageActivity manage, String bankNo) throws Exception {
        RecyclerView list = bankList(manage);
        // The add row always comes after the cards, so it is the last item: with one card the
        // count is 2 and the add row is index 1.
        WalletRun.tapRow(list, list.getAdapter().getItemCount() - 1, R.id.sl_click_add);
        AddBankActivity add = (AddBankActivity) WalletRun.settle(run, 1500);
        add.findViewById(R.id.ll_click_bank_name).performClick();
        WalletRun.settle(run, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The bank chosen at position 1 becomes the card's bankName, which
        // twoCardsAddedFromTheManagePageAreBound checks.
        WalletRun.tapRow(dialog.findViewById(R.id.recyclerView), 1, 0);
        ((EditText) add.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_bank_number)).setText(bankNo);
        // The form shows the bound phone with its first three and last four digits kept:
        // 13912340172 becomes 139****0172.
        assertEquals("139****0172", ((EditText) add.findViewById(R.id.et_phone)).getText().toString());
        add.findViewById(R.id.btn_send_auth_code).performClick();
        WalletRun.settle(run, 300);
        ((EditText) add.findViewById(R.id.et_code)).setText(AccountRoutes.lastCode(backend, account.phone));
        add.findViewById(R.id.sl_add_bank).performClick();
        WalletRun.settle(run, 500);
        return add;
    }

    @Test
    public void theManagePageListsTheCardsBound() throws Exception {
        WalletRoutes.Card card = new WalletRoutes.Card();
        card.id = "7";
        card.bankName = "招商银行";
        card.bankCode = "CMB";
        card.holderName = "张三";
        card.bankNo = "6225880112345678";
        wallets.cards.add(card);
        RecyclerView list = bankList(openManage());
        // The card, then the add row (fewer cards than the limit).
        assertEquals(2, list.getAdapter().getItemCount());
        WalletRun.tapRow(list, 0, 0);
        TextView no = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_no);
        // Only the last four digits of 6225880112345678 are shown, after three masked groups of
        // four.
        assertEquals("**** **** **** 5678", no.getText().toString());
        // The card row hides the add row's button, and the add row the card's delete button.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_click_add).isShown());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_click_delete).isShown());
    }

    @Test
    public void twoCardsAddedFromTheManagePageAreBound() throws Exception {
        // The same manage page is reused for both adds, so the second add row is found after the
        // first card.
        WalletManageActivity manage = openManage();
        AddBankActivity add = addCard(manage, "6222020200001234567");
        assertTrue(WalletRun.toasted("绑定银行卡成功"));
        assertTrue(add.isFinishing());
        // The second bind succeeds too, finishing its own add screen.
        assertTrue(addCard(manage, "6222020200007654321").isFinishing());
        assertEquals(2, wallets.cards.size());
        // Cards are kept in the order they were bound.
        assertEquals("6222020200001234567", wallets.cards.get(0).bankNo);
        assertEquals("中国建设银行", wallets.cards.get(0).bankName);
        assertEquals("张三", wallets.cards.get(0).holderName);
        assertEquals("6222020200007654321", wallets.cards.get(1).bankNo);
        // Both cards, then the add row.
        assertEquals(3, bankList(manage).getAdapter().getItemCount());
    }

    @Test
    public void aCardAlreadyBoundIsRefusedWithTheServersMessage() throws Exception {
        WalletRoutes.Card card = new WalletRoutes.Card();
        card.id = "7";
        card.bankName = "中国建设银行";
        card.holderName = "张三";
        card.bankNo = "6222020200001234567";
        wallets.cards.add(card);
        // The number matches the seeded card exactly.
        AddBankActivity add = addCard("6222020200001234567");
        assertTrue(WalletRun.toasted("该银行卡已被绑定"));
        // On refusal the form stays open.
        assertFalse(add.isFinishing());
        assertEquals(1, wallets.cards.size());
    }

    @Test
    public void aShortCardNumberIsRefusedBeforeAnythingIsSent() throws Exception {
        // A 15-digit number, where the accepted numbers in these tests have 19 digits.
        AddBankActivity add = addCard("622202020000123");
        assertTrue(WalletRun.toasted("银行卡号有误"));
        assertFalse(add.isFinishing());
        // The check happens in the app, so no bind request reaches the backend.
        assertFalse(backend.calls.contains("/mapi/member/bindBankCard"));
        assertTrue(wallets.cards.isEmpty());
    }
}
