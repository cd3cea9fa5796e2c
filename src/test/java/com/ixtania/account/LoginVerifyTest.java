/*
 * Tests the second login step with Robolectric against a local Backend. Each test binds a phone,
 * an e-mail or both to the account, then logs in with the right password through logIn, which
 * checks that the expected verification screen opened and that no token was issued yet. enterCode
 * then asks the backend for a code, reads back the code the backend recorded for that address, and
 * types either that code or a different one. Each test then checks whether the app reached the
 * main screen and whether the backend holds a token for the account.
 */
package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.EmailSmsVerifyActivity;
import com.ixtania.ui.activity.EmailVerifyActivity;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.SmsVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login's second step: an account with a bound phone or e-mail, logging in on a device it has
 * not verified, is sent to the SMS or e-mail verification screen (or first asked to choose one);
 * the code sent there (behind the captcha) logs it in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVerifyTest {
    private static final String PHONE = "13800138000";
    private static final String EMAIL = "alice@mail.com";
    private Backend backend;
    private Backend.Account alice;
    /**
     * One AppRun per test tracks the activities the app opens, and tearDown closes it before the
     * backend stops.
     */
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // The backend is started before AppRun is pointed at it, so every request the app makes
        // during the test reaches this instance.
        backend = new Backend().start();
        AppRun.pointAt(backend);
        AccountSteps.freshStart();
        // The account starts with no phone or e-mail; each test binds what it needs before logging
        // in, and that choice decides which verification screen appears.
        alice = backend.addAccount("alice88", "abc123", 50);
    }

    @After
    public void tearDown() {
        AccountSteps.close(run);
        backend.stop();
    }

    @Test
    public void theSmsCodeLogsIn() throws Exception {
        alice.phone = PHONE;
        Activity sms = logIn(SmsVerifyActivity.class);
        // The screen masks the middle four digits of the bound number, so 13800138000 shows as
        // 138****8000.
        assertEquals("138****8000", ((TextView) sms.findViewById(R.id.et_phone)).getText().toString());
        enterCode(sms, PHONE, true);

        // settleToMain returns null if the main screen is never reached; in that case the
        // backend's call log is the failure message.
        assertNotNull(backend.calls.toString(), AccountSteps.settleToMain(run));
        assertNotNull(alice.token);
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        alice.phone = PHONE;
        Activity sms = logIn(SmsVerifyActivity.class);
        enterCode(sms, PHONE, false);

        // settle returning the same verify activity shows the wrong code kept the user on that
        // screen instead of moving on.
        assertEquals(sms, AccountSteps.settle(run));
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("验证码错误"));
        assertNull(alice.token);
    }

    @Test
    public void theEmailCodeLogsIn() throws Exception {
        alice.email = EMAIL;
        Activity mail = logIn(EmailVerifyActivity.class);
        enterCode(mail, EMAIL, true);

        assertNotNull(backend.calls.toString(), AccountSteps.settleToMain(run));
        assertNotNull(alice.token);
    }

    @Test
    public void aWrongEmailCodeIsRefused() throws Exception {
        alice.email = EMAIL;
        Activity mail = logIn(EmailVerifyActivity.class);
        enterCode(mail, EMAIL, false);

        assertEquals(mail, AccountSteps.settle(run));
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("验证码错误"));
        assertNull(alice.token);
    }

    @Test
    public void withPhoneAndEmailBoundTheUserChoosesTheEmail() throws Exception {
        alice.phone = PHONE;
        alice.email = EMAIL;
        // With both a phone and an e-mail bound, the app opens the chooser screen instead of going
        // straight to one verification screen.
        Activity choose = logIn(EmailSmsVerifyActivity.class);
        // Tapping sms_email_Layout on the chooser leads to the e-mail screen, as the next
        // assertion shows.
        AccountSteps.tap(choose, R.id.sms_email_Layout);
        Activity mail = AccountSteps.settle(run);
        assertEquals(EmailVerifyActivity.class, mail.getClass());
        // Unlike the phone on the SMS screen, the e-mail appears in et_phone unmasked.
        assertEquals(EMAIL, ((TextView) mail.findViewById(R.id.et_phone)).getText().toString());
        AccountSteps.tap(mail, R.id.btn_send_auth_code);
        AccountSteps.settle(run);

        // The backend keeps codes by address, so a code exists for the e-mail and none for the
        // phone.
        assertNotNull(AccountRoutes.lastCode(backend, EMAIL));
        assertNull(AccountRoutes.lastCode(backend, PHONE));
    }

    /** Logs in from the mine tab with the right password: the server asks for the code check. */
    private Activity logIn(Class<? extends Activity> next) throws Exception {
        LoginActivity login = AccountSteps.openLogin(run);
        AccountSteps.type(login, R.id.edit_account, "alice88");
        AccountSteps.type(login, R.id.edit_password, "abc123");
        AccountSteps.tap(login, R.id.sl_login);
        Activity verify = AccountSteps.settle(run);
        // The screen that opens depends on what the account has bound, so each caller passes the
        // class it expects.
        assertEquals(next, verify.getClass());
        // The right password alone issues no token; a token appears only after the code check.
        assertNull(alice.token);
        return verify;
    }

    /** Asks for the code sent to `to`, types it (or, not right, one that differs) and confirms. */
    private void enterCode(Activity page, String to, boolean right) throws Exception {
        AccountSteps.tap(page, R.id.btn_send_auth_code);
        // Settling first lets the send request finish, so the backend has recorded the code before
        // lastCode reads it.
        AccountSteps.settle(run);
        String code = AccountRoutes.lastCode(backend, to);
        // otherCode turns the real code into one that differs, so the wrong-code tests fail only
        // at the code check.
        AccountSteps.type(page, R.id.et_code, right ? code : AccountSteps.otherCode(code));
        // sl_add_bank is the confirm button on these verification screens.
        AccountSteps.tap(page, R.id.sl_add_bank);
    }
}
