/*
 * Tests the settings screen of a logged-in account with a bound phone, against a local Backend.
 * Logging out must end the session both on the backend and in the app's saved state, and must open
 * the login screen. openChangePassword opens the change-password screen. The change tests request
 * an SMS code first, read it back from the backend by phone number, and fill in the old password,
 * the new one twice and the code. They then check the toast and the passwords the backend holds,
 * including that the remembered login password survives a withdrawal-password change.
 */
package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.backend.HomeRoutes;
import com.ixtania.ui.activity.ChangePasswordActivity;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.SettingActivity;
import com.ixtania.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen of a logged-in user (mine tab, settings entry): log out, and change the
 * login password (or the withdrawal password) with the SMS code sent to the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Codes are looked up on the backend by this number, so it must match the phone bound in
     * setUp.
     */
    private static final String PHONE = "13800138000";
    private Backend backend;
    private Backend.Account alice;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        AccountSteps.freshStart();
        alice = backend.addAccount("alice88", "abc123", 50);
        alice.phone = PHONE;
        // savedLogin starts the app logged in as this account, so the mine tab shows the settings
        // entry directly.
        AppRun.savedLogin(backend, alice);
    }

    @After
    public void tearDown() {
        AccountSteps.close(run);
        backend.stop();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        Activity settings = AccountSteps.openSettings(run);
        assertEquals(SettingActivity.class, settings.getClass());
        AccountSteps.tap(settings, R.id.ll_click_login_out);

        assertEquals(LoginActivity.class, AccountSteps.settle(run).getClass());
        assertTrue(settings.isFinishing());
        // The token is cleared on the backend, and SPUtil.isLogin reports the app's own logged-out
        // state; both must change.
        assertNull(alice.token);
        assertFalse(SPUtil.isLogin());
    }

    @Test
    public void theActivityFloatViewShowsWhenTheServersInfoSaysSo() throws Exception {
        // The value is set before the settings screen opens, so the screen sees it when it loads
        // the server's info.
        HomeRoutes.state(backend).showFormAct = 0;
        Activity settings = AccountSteps.openSettings(run);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.worldCupFloatView).getVisibility());
    }

    @Test
    public void changingThePasswordWithTheSmsCodeMakesTheNewOneTheLoginPassword() throws Exception {
        Activity change = openChangePassword();
        AccountSteps.tap(change, R.id.btn_send_auth_code);
        // Settling lets the send request complete, so lastCode finds the code the backend recorded
        // for the phone.
        AccountSteps.settle(run);
        String sms = AccountRoutes.lastCode(backend, PHONE);
        assertNotNull(sms);
        AccountSteps.type(change, R.id.et_old_psd, "abc123");
        AccountSteps.type(change, R.id.et_new_psd, "xyz789");
        AccountSteps.type(change, R.id.et_again_psd, "xyz789");
        AccountSteps.type(change, R.id.et_code, sms);
        AccountSteps.tap(change, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("修改密码成功"));
        assertTrue(change.isFinishing());
        // The backend's login password is now exactly the new one typed.
        assertEquals("xyz789", alice.password);
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessageAndKeepsThePassword() throws Exception {
        Activity change = openChangePassword();
        AccountSteps.tap(change, R.id.btn_send_auth_code);
        AccountSteps.settle(run);
        AccountSteps.type(change, R.id.et_old_psd, "abc999");
        AccountSteps.type(change, R.id.et_new_psd, "xyz789");
        AccountSteps.type(change, R.id.et_again_psd, "xyz789");
        // Every other field is valid, so the old password is the only reason for the server to
        // refuse.
        AccountSteps.type(change, R.id.et_code, AccountRoutes.lastCode(backend, PHONE));
        AccountSteps.tap(change, R.id.sl_confirm);

        // The screen stays open, the server's message is shown as a toast, and the stored password
        // is unchanged.
        assertEquals(change, AccountSteps.settle(run));
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("原密码错误"));
        assertEquals("abc123", alice.password);
    }

    @Test
    public void theWithdrawalPasswordIsChangedAndTheRememberedLoginPasswordKept() throws Exception {
        alice.withdrawPassword = "wd1234";
        // SPUtil's remembered login password is set so the test can check that a withdrawal change
        // does not overwrite it.
        SPUtil.setPSD("abc123");
        Activity change = openChangePassword();
        AccountSteps.tap(change, R.id.ll_click_change_type);
        AccountSteps.settle(run);
        // tv_two switches the screen to the withdrawal password; with one already set, no "go set
        // it" dialog follows, and the same screen is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        AccountSteps.tap(change, R.id.btn_send_auth_code);
        AccountSteps.settle(run);
        AccountSteps.type(change, R.id.et_old_psd, "wd1234");
        AccountSteps.type(change, R.id.et_new_psd, "wd5678");
        AccountSteps.type(change, R.id.et_again_psd, "wd5678");
        AccountSteps.type(change, R.id.et_code, AccountRoutes.lastCode(backend, PHONE));
        AccountSteps.tap(change, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("修改密码成功"));
        assertEquals("wd5678", alice.withdrawPassword);
        assertEquals("abc123", alice.password);
        // All three checks together show that only the withdrawal password changed, on the backend
        // and in local storage.
        assertEquals("abc123", SPUtil.getPSD());
    }

    private Activity openChangePassword() throws Exception {
        Activity settings = AccountSteps.openSettings(run);
        AccountSteps.tap(settings, R.id.ll_click_change_psd);
        Activity change = AccountSteps.settle(run);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        return change;
    }
}
