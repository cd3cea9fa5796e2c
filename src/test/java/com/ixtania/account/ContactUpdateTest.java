/*
 * Drives the phone and e-mail binding forms against a local backend, starting from a saved login
 * and walking the app's own screens to each form. Each test asks for a code, types a right or
 * wrong one and taps confirm. Results are checked in three places: the screen still shown, the
 * toasts collected so far, and the backend's account object, whose phone or email field stays null
 * unless the server accepted the binding. The tap and settle helpers move the main looper's clock,
 * so the app's delays and answers run between steps.
 */
package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.EmailUpdateActivity;
import com.ixtania.ui.activity.MemberUpdateActivity;
import com.ixtania.ui.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binding a phone number (asked for by the change-password screen of an account without one; its
 * success is in ProfileTest) and an e-mail address (from the user info page) with the code sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUpdateTest {
    private static final String PHONE = "13800138000";
    private static final String EMAIL = "alice@mail.com";
    private Backend backend;
    private Backend.Account alice;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // Runs before any screen opens, so this test's first tap isn't dropped as a double tap.
        AccountSteps.freshStart();
        alice = backend.addAccount("alice88", "abc123", 50);
        // The login is saved before the app starts, so openMine and openSettings reach the
        // logged-in mine tab rather than its login entry.
        AppRun.savedLogin(backend, alice);
    }

    @After
    public void tearDown() {
        // The screens are closed before the backend stops, in reverse start order inside close.
        AccountSteps.close(run);
        backend.stop();
    }

    @Test
    public void aWrongPhoneCodeLeavesThePhoneUnbound() throws Exception {
        Activity update = openPhoneUpdate();
        AccountSteps.tap(update, R.id.btn_send_auth_code);
        AccountSteps.settle(run);
        // A fixed code typed without reading what the backend sent; the test expects it to be
        // refused and the phone to stay null.
        AccountSteps.type(update, R.id.et_code, "12345");
        AccountSteps.tap(update, R.id.sl_confirm_phone);

        // settle returns the current activity, so equality shows the form neither finished nor
        // moved on after the refusal.
        assertEquals(update, AccountSteps.settle(run));
        // The toast list is also the assertion message, so a failure prints every toast shown.
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("验证码有误，请重新输入！"));
        assertNull(alice.phone);
    }

    @Test
    public void theEmailIsBoundWithItsCode() throws Exception {
        Activity update = openEmailUpdate();
        AccountSteps.tap(update, R.id.btn_send_auth_code);
        AccountSteps.settle(run);
        // lastCode reads the code the backend recorded for this address; the settle after the send
        // tap is what lets that request arrive first.
        AccountSteps.type(update, R.id.et_code, AccountRoutes.lastCode(backend, EMAIL));
        AccountSteps.tap(update, R.id.sl_confirm_phone);

        AccountSteps.settle(run);
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("邮箱地址设置成功"));
        // The form is checked for finishing rather than compared with the current activity,
        // because it closes itself after success.
        assertTrue(update.isFinishing());
        assertEquals(EMAIL, alice.email);
    }

    @Test
    public void aWrongEmailCodeIsRefusedByTheServer() throws Exception {
        Activity update = openEmailUpdate();
        AccountSteps.tap(update, R.id.btn_send_auth_code);
        AccountSteps.settle(run);
        String code = AccountRoutes.lastCode(backend, EMAIL);
        // otherCode keeps the length and changes only the first digit, so only the server's
        // comparison can reject it: "482913" becomes "982913", and "913456" becomes "113456".
        AccountSteps.type(update, R.id.et_code, AccountSteps.otherCode(code));
        AccountSteps.tap(update, R.id.sl_confirm_phone);

        assertEquals(update, AccountSteps.settle(run));
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains("验证码错误"));
        assertNull(alice.email);
    }

    /** Settings, change password: no phone is bound, and the dialog's "go set it" opens the phone form. */
    private Activity openPhoneUpdate() throws Exception {
        Activity settings = AccountSteps.openSettings(run);
        AccountSteps.tap(settings, R.id.ll_click_change_psd);
        AccountSteps.settle(run);
        // The latest dialog is the one reporting that no phone is bound; its ok button opens the
        // phone form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Activity update = AccountSteps.settle(run);
        assertEquals(MemberUpdateActivity.class, update.getClass());
        // The phone is typed before returning, so callers only need to tap send.
        AccountSteps.type(update, R.id.et_phone, PHONE);
        return update;
    }

    /** The user info page (the mine tab's header), e-mail row. */
    private Activity openEmailUpdate() throws Exception {
        // openMine returns the main screen with the mine tab selected; with a saved login its user
        // header opens the info page, while openLogin taps the same header to reach login.
        AccountSteps.tap(AccountSteps.openMine(run), R.id.ll_mine_user);
        Activity info = AccountSteps.settle(run);
        assertEquals(UserInfoActivity.class, info.getClass());
        AccountSteps.tap(info, R.id.ll_click_email);
        Activity update = AccountSteps.settle(run);
        assertEquals(EmailUpdateActivity.class, update.getClass());
        // The e-mail form uses the et_phone id for its address field.
        AccountSteps.type(update, R.id.et_phone, EMAIL);
        return update;
    }
}
