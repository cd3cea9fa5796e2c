/*
 * Tests setting a withdrawal password for a logged-in account that has a bound phone and no
 * withdrawal password yet. openSetWithdrawalPassword goes from settings to the change-password
 * screen, switches the password kind in a dialog, and accepts the follow-up dialog that opens the
 * set screen. The tests type the new password and its repeat, then check the toast, whether the
 * screen finished, and the withdrawal password the backend stored. The two refusal tests also
 * check that the set-password route was never called, so those checks happen on the device.
 */
package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.SetWithdrawalPSDActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Setting the withdrawal password: settings, change password, the password kind switched to the
 * withdrawal password, and the dialog's "go set it" (the account has none yet).
 */
@RunWith(RobolectricTestRunner.class)
public class SetWithdrawalPasswordTest {
    private Backend backend;
    private Backend.Account alice;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        AccountSteps.freshStart();
        alice = backend.addAccount("alice88", "abc123", 50);
        alice.phone = "13800138000";
        // savedLogin starts the app already logged in as this account, so settings can be opened
        // without the login flow.
        AppRun.savedLogin(backend, alice);
    }

    @After
    public void tearDown() {
        AccountSteps.close(run);
        backend.stop();
    }

    @Test
    public void theNewWithdrawalPasswordIsStored() throws Exception {
        Activity set = openSetWithdrawalPassword();
        AccountSteps.type(set, R.id.et_new_psd, "wd1234");
        AccountSteps.type(set, R.id.et_again_psd, "wd1234");
        AccountSteps.tap(set, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("设置密码成功"));
        assertTrue(set.isFinishing());
        // The backend stores exactly the typed value, so this confirms the app sends the new
        // password as entered.
        assertEquals("wd1234", alice.withdrawPassword);
    }

    @Test
    public void aRepeatThatDiffersIsRefusedOnTheScreen() throws Exception {
        Activity set = openSetWithdrawalPassword();
        AccountSteps.type(set, R.id.et_new_psd, "wd1234");
        // The repeat differs only in its last character, which is enough for the screen to refuse
        // it.
        AccountSteps.type(set, R.id.et_again_psd, "wd1235");
        AccountSteps.tap(set, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("两次输入密码不一致"));
        assertFalse(set.isFinishing());
        // The route never appears in the call log, so the mismatch is caught before any request is
        // sent.
        assertFalse(backend.calls.contains("/mapi/member/setWithdrawPwd"));
        assertNull(alice.withdrawPassword);
    }

    @Test
    public void anEmptyFormIsRefusedOnTheScreen() throws Exception {
        Activity set = openSetWithdrawalPassword();
        // Tapping confirm with both fields empty is refused with the format toast rather than the
        // mismatch toast.
        AccountSteps.tap(set, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("密码格式不正确"));
        assertFalse(backend.calls.contains("/mapi/member/setWithdrawPwd"));
        assertNull(alice.withdrawPassword);
    }

    private Activity openSetWithdrawalPassword() throws Exception {
        Activity settings = AccountSteps.openSettings(run);
        AccountSteps.tap(settings, R.id.ll_click_change_psd);
        Activity change = AccountSteps.settle(run);
        AccountSteps.tap(change, R.id.ll_click_change_type);
        // The kind-choice dialog appears only after the main looper runs, so settle must come
        // before getLatestDialog.
        AccountSteps.settle(run);
        // tv_two in the kind dialog picks the withdrawal password.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        AccountSteps.settle(run);
        // The account has no withdrawal password, so a second dialog follows, and its tv_ok opens
        // the set screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Activity set = AccountSteps.settle(run);
        assertEquals(SetWithdrawalPSDActivity.class, set.getClass());
        return set;
    }
}
