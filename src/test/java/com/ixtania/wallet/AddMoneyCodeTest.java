/*
 * Tests adding, re-uploading and unbinding money codes on the wallet manage page's third tab,
 * against a fresh local Backend. codeList goes from the Mine tab to the manage page, switches its
 * pager to index 2 and returns the WalletMoneyCodeFragment's list. openAdd taps an entry in row 0,
 * fills the name and phone, requests a code and types either that code or a copy with its first
 * digit changed. pickPicture answers the PictureSelector gallery with a real 8x8 PNG. The
 * backend's wallets record both uploads and saved codes. The tests check that a saved code holds
 * the uploaded address, and that nothing is saved when the code is wrong or the picture is
 * missing.
 */
package com.ixtania.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.ui.activity.AddMoneyCodeActivity;
import com.ixtania.ui.activity.MyWalletActivity;
import com.ixtania.ui.activity.WalletManageActivity;
import com.ixtania.ui.fragmnet.WalletMoneyCodeFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Money codes: the manage page's third tab, a type's add entry, the picture picked through
 * PictureSelector and uploaded, and the code the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyCodeTest {
    /**
     * Recreated in setUp for every test.
     */
    private Backend backend;
    private Backend.Account account;
    /**
     * The backend's wallet data for this account: uploads records each picture address handed out,
     * and codes records the saved money codes.
     */
    private WalletRoutes.Wallets wallets;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // Called before the backend starts, as the first step of every test.
        WalletRun.freshProcess();
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("codeuser", "abc12345", 500);
        wallets = WalletRoutes.of(backend, account);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The manage page's money code tab's list. */
    private RecyclerView codeList() throws Exception {
        MyWalletActivity wallet = (MyWalletActivity) WalletRun.fromMineTab(run, R.id.tv_mine_wallet);
        wallet.findViewById(R.id.ll_manage).performClick();
        WalletManageActivity manage = (WalletManageActivity) WalletRun.settle(run, 1000);
        ((ViewPager) manage.findViewById(R.id.view_page)).setCurrentItem(2, false);
        // Lets the pager's switch to index 2 finish before the fragments are searched.
        WalletRun.settle(run, 500);
        // Stays null if no WalletMoneyCodeFragment is found; if several are found, the last one
        // wins.
        RecyclerView list = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletMoneyCodeFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        return list;
    }

    /** AddMoneyCodeActivity from the first type's (微信) row by its entry, form filled with the code sent (right) or another. */
    private AddMoneyCodeActivity openAdd(RecyclerView list, int entryId, boolean right) throws Exception {
        // entryId picks which view in row 0 opens the form: the add entry on an empty type, or the
        // re-upload entry on a rejected code.
        WalletRun.tapRow(list, 0, entryId);
        AddMoneyCodeActivity add = (AddMoneyCodeActivity) WalletRun.settle(run, 1000);
        ((EditText) add.findViewById(R.id.et_real_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13812345678");
        add.findViewById(R.id.btn_send_auth_code).performClick();
        WalletRun.settle(run, 300);
        String code = AccountRoutes.lastCode(backend, "13812345678");
        ((EditText) add.findViewById(R.id.et_code)).setText(right ? code : (code.startsWith("0") ? "1" : "0") + code.substring(1));
        return add;
    }

    /** Picks and uploads a code picture as the user does through PictureSelector, from the view tapped. */
    private void pickPicture(AddMoneyCodeActivity add, int tapId) throws Exception {
        add.findViewById(tapId).performClick();
        // The gallery opened by PictureSelector returns the (cropped) picture the user picked.
        Activity gallery = run.follow();
        File picture = new File(add.getCacheDir(), "qr.png");
        // Writes an actual 8x8 RGB PNG into the app's cache directory, so the path given back
        // points to a readable image file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Both the path and the cut path point at the same file, since the pick is answered as a
        // cropped picture.
        media.setCutPath(picture.getPath());
        media.setSize(picture.length());
        // putIntentResult packs the picked list into the result intent that the add screen reads
        // back.
        gallery.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        gallery.finish();
        // After the gallery finishes, settle lets the add screen receive the result and run the
        // upload.
        WalletRun.settle(run, 500);
    }

    @Test
    public void aCodePictureIsUploadedAndTheCodeIsKept() throws Exception {
        AddMoneyCodeActivity add = openAdd(codeList(), R.id.sl_click_addFrist, true);
        pickPicture(add, R.id.iv_mc_addCode);
        // Picking the picture uploads it right away, before the form is submitted.
        assertEquals(1, wallets.uploads.size());

        add.findViewById(R.id.sl_add_moneycode).performClick();
        WalletRun.settle(run, 500);
        assertEquals(1, wallets.codes.size());
        // Row 0 is the type whose id is "1", matching keptCode below.
        assertEquals("1", wallets.codes.get(0).qrCodeTypeId);
        // The saved code keeps the exact address the upload returned.
        assertEquals(wallets.uploads.get(0), wallets.codes.get(0).qrCode);
        assertEquals("王五", wallets.codes.get(0).realName);
        assertTrue(add.isFinishing());
    }

    @Test
    public void aWrongSmsCodeKeepsNoCode() throws Exception {
        AddMoneyCodeActivity add = openAdd(codeList(), R.id.sl_click_addFrist, false);
        pickPicture(add, R.id.iv_mc_addCode);
        add.findViewById(R.id.sl_add_moneycode).performClick();
        WalletRun.settle(run, 500);
        // The backend refuses the submit, and its message is toasted.
        assertTrue(WalletRun.toasted("验证码错误"));
        assertTrue(wallets.codes.isEmpty());
        // On refusal the form stays open.
        assertFalse(add.isFinishing());
    }

    /** A 微信 code the stand-in already keeps, with the reviewer's verdict. */
    private WalletRoutes.MoneyCode keptCode(String status) {
        // Seeds a saved code with id 9 directly in the backend; the tests pass status "1" for an
        // approved code and "2" for a rejected one.
        WalletRoutes.MoneyCode code = new WalletRoutes.MoneyCode();
        code.id = "9";
        code.qrCodeTypeId = "1";
        code.qrCode = "/upload/qrcode/9.png";
        code.status = status;
        wallets.codes.add(code);
        return code;
    }

    @Test
    public void anApprovedCodeUnboundIsGoneAndItsTypeOffersAddAgain() throws Exception {
        keptCode("1");
        RecyclerView list = codeList();
        WalletRun.tapRow(list, 0, R.id.iv_click_mc_delete);
        // An approved code's row shows its delete button and hides the add entry.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_click_mc_delete).isShown());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_addFrist_name).isShown());
        WalletRun.settle(run, 300);
        // Deletion needs a confirming tap on the dialog's tv_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        WalletRun.settle(run, 500);
        // The backend no longer keeps the code.
        assertTrue(wallets.codes.isEmpty());
        WalletRun.tapRow(list, 0, 0);
        // With no code kept, row 0 shows the add entry again after the list refreshes.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_addFrist_name).isShown());
    }

    @Test
    public void aRejectedCodeReUploadedFromItsRowShowsAndKeepsTheNewPicture() throws Exception {
        // The reviewer's verdict: not passed.
        WalletRoutes.MoneyCode code = keptCode("2");
        RecyclerView list = codeList();
        // A rejected code's row offers re-upload, which opens the same add form for that type.
        AddMoneyCodeActivity add = openAdd(list, R.id.tv_mc_ReUpload, true);
        // The re-upload form has its own picture view, tv_mc_addCode_ReUpload, which starts the
        // gallery.
        pickPicture(add, R.id.tv_mc_addCode_ReUpload);
        // The form shows the picture from the address the upload answered.
        assertTrue(((ImageView) add.findViewById(R.id.iv_mc_addCode)).getDrawable() instanceof BitmapDrawable);
        add.findViewById(R.id.sl_add_moneycode).performClick();
        WalletRun.settle(run, 500);
        assertEquals(1, wallets.codes.size());
        // The re-upload replaced the picture address on the same kept code instead of adding a
        // second one.
        assertEquals(wallets.uploads.get(0), code.qrCode);
        // The address kept is the full address under the backend's base URL, not a bare path like
        // the seeded one.
        assertTrue(code.qrCode.startsWith(backend.baseUrl() + "/upload/qrcode/"));
        // Back on the list, the row shows the new picture, reviewed anew (passed).
        WalletRun.tapRow(list, 0, 0);
        WalletRun.settle(run, 300);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row now shows the picture loaded from the new address.
        assertTrue(((ImageView) row.findViewById(R.id.iv_mc_qrcode)).getDrawable() instanceof BitmapDrawable);
        assertFalse(row.findViewById(R.id.tv_mc_ReUpload).isShown());
    }

    @Test
    public void withoutAPictureTheCodeIsNotSent() throws Exception {
        AddMoneyCodeActivity add = openAdd(codeList(), R.id.sl_click_addFrist, true);
        // Submitting with no picture picked.
        add.findViewById(R.id.sl_add_moneycode).performClick();
        WalletRun.settle(run, 300);
        assertTrue(WalletRun.toasted("请上传收款二维码"));
        // The check happens in the app, so no save request reaches the backend.
        assertFalse(backend.calls.contains("/mapi/withdrawQRCode/saveQRCode"));
        assertTrue(wallets.codes.isEmpty());
        assertFalse(add.isFinishing());
    }
}
