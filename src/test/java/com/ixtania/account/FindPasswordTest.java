/*
 * Resets a password through the forgotten-password form without any saved login. setUp binds a
 * phone to the backend account, and openFindPassword reaches the form from the login screen, fills
 * in account and phone, and asks for a code. Each test then types the code and a new password
 * twice. Success is judged by the toast, the form finishing and the password held on the backend's
 * account; a mismatch is judged by the reset path being absent from the backend's call log.
 */
package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.FindPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password, reset from the login screen with the SMS code sent to the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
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
        // The phone is set straight on the backend account, so the backend holds a number to send
        // the code to and lastCode can find it under PHONE.
        alice.phone = PHONE;
    }

    @After
    public void tearDown() {
        AccountSteps.close(run);
        backend.stop();
    }

    @Test
    public void theSmsCodeResetsThePassword() throws Exception {
        Activity find = openFindPassword();
        // This runs only after openFindPassword has settled past the send tap; assertNotNull shows
        // that a code was recorded for PHONE.
        String sms = AccountRoutes.lastCode(backend, PHONE);
        assertNotNull(sms);
        AccountSteps.type(find, R.id.et_code, sms);
        AccountSteps.type(find, R.id.et_new_psd, "new456");
        AccountSteps.type(find, R.id.et_again_psd, "new456");
        AccountSteps.tap(find, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("登录密码修改成功"));
        assertTrue(find.isFinishing());
        assertEquals("new456", alice.password);
    }

    @Test
    public void aConfirmationThatDiffersIsRejectedOnTheScreen() throws Exception {
        Activity find = openFindPassword();
        AccountSteps.type(find, R.id.et_code, AccountRoutes.lastCode(backend, PHONE));
        AccountSteps.type(find, R.id.et_new_psd, "new456");
        // Only the last character differs from the new password, so the screen's own check has to
        // catch it.
        AccountSteps.type(find, R.id.et_again_psd, "new457");
        AccountSteps.tap(find, R.id.sl_confirm);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("新密码与确认密码不一致"));
        assertFalse(find.isFinishing());
        // The call log holds the paths of requests received; the reset path is missing, so the
        // mismatch was caught before any request.
        assertFalse(backend.calls.contains("/mapi/member/retrieveLoginPassword"));
        // The password the account was created with is still held, so nothing was changed on the
        // server side.
        assertEquals("abc123", alice.password);
    }

    /** Login screen, "forgot password", then the account and phone typed and a code asked for. */
    private Activity openFindPassword() throws Exception {
        Activity login = AccountSteps.openLogin(run);
        AccountSteps.tap(login, R.id.tv_forget_psd);
        Activity find = AccountSteps.settle(run);
        assertEquals(FindPasswordActivity.class, find.getClass());
        AccountSteps.type(find, R.id.et_account, "alice88");
        AccountSteps.type(find, R.id.et_phone, PHONE);
        AccountSteps.tap(find, R.id.btn_send_auth_code);
        AccountSteps.settle(run);
        return find;
    }
}
