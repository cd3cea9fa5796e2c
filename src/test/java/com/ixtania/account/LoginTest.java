/*
 * Covers login and registration through the login screen reached from the mine tab, with a fresh
 * backend for each test. Success paths wait with settleToMain until the main screen's start is
 * requested. Failure paths settle, check that the screen stayed on login, and read the server's
 * message from its snack bar. The captcha variant is set on the backend before logging in: "2"
 * yields a dialog that passes at once, and "1" yields a slider puzzle whose gap the backend
 * reveals. dropPiece turns that gap's picture x into seek-bar progress. Token and password fields
 * on the backend accounts confirm what the server stored.
 */
package com.ixtania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.AccountRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.mydialog.CaptchaDialog;
import com.ixtania.mydialog.SliderValidationDialog;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.SPUtil;
import com.ixtania.widgets.NoClickSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in and register from the mine tab's login entry: the captcha check the login asks the
 * server for (NetEase, its stand-in reports a passed check; or, as the server chooses, the
 * DingXiang dialog or the slider puzzle), then the login or register call.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        AccountSteps.freshStart();
    }

    @After
    public void tearDown() {
        AccountSteps.close(run);
        backend.stop();
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreenLoggedIn() throws Exception {
        Backend.Account alice = backend.addAccount("alice88", "abc123", 50);
        LoginActivity login = AccountSteps.openLogin(run);
        AccountSteps.type(login, R.id.edit_account, "alice88");
        AccountSteps.type(login, R.id.edit_password, "abc123");
        AccountSteps.tap(login, R.id.sl_login);

        // settleToMain returns the intent that starts the main screen, or null if none came; the
        // call log is the failure message, so a failed login shows which requests were made.
        assertNotNull(backend.calls.toString(), AccountSteps.settleToMain(run));
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains(login.getString(R.string.loginactivity_LogInSuccess)));
        // A token on the backend account shows that the server accepted the login, not just that
        // the app moved on.
        assertNotNull(alice.token);
        assertEquals("alice88", SPUtil.getUserAccount());
        // Even the default captcha path, which passes without a dialog, makes the check request.
        assertTrue(backend.calls.contains("/mapi/member/captcha/check"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        Backend.Account alice = backend.addAccount("alice88", "abc123", 50);
        LoginActivity login = AccountSteps.openLogin(run);
        AccountSteps.type(login, R.id.edit_account, "alice88");
        AccountSteps.type(login, R.id.edit_password, "abc999");
        AccountSteps.tap(login, R.id.sl_login);

        // settle returns the current activity; the same login screen means no navigation followed
        // the refusal.
        assertEquals(login, AccountSteps.settle(run));
        // snackText reads the login screen's popup by reflection and fails if none is showing.
        assertEquals("用户名或密码错误", AccountSteps.snackText(login));
        assertNull(alice.token);
    }

    @Test
    public void registeringStoresTheAccountAndLogsItIn() throws Exception {
        LoginActivity login = AccountSteps.openLogin(run);
        // The register form belongs to the same activity, so its fields are typed on login rather
        // than on a newly started screen.
        AccountSteps.tap(login, R.id.ll_goto_register);
        AccountSteps.type(login, R.id.edit_account_register, "bobby7");
        AccountSteps.type(login, R.id.edit_password_register, "pass77");
        AccountSteps.type(login, R.id.edit_password_register_c, "pass77");
        AccountSteps.tap(login, R.id.sl_register);

        assertNotNull(backend.calls.toString(), AccountSteps.settleToMain(run));
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains(login.getString(R.string.loginactivity_RegisterSuccess)));
        // Registration adds an entry to the backend's name-keyed accounts, holding the password
        // typed.
        Backend.Account bobby = backend.accounts.get("bobby7");
        assertEquals("pass77", bobby.password);
        assertNotNull(bobby.token);
    }

    @Test
    public void registeringATakenNameShowsTheServersMessage() throws Exception {
        backend.addAccount("alice88", "abc123", 50);
        LoginActivity login = AccountSteps.openLogin(run);
        AccountSteps.tap(login, R.id.ll_goto_register);
        AccountSteps.type(login, R.id.edit_account_register, "alice88");
        AccountSteps.type(login, R.id.edit_password_register, "pass77");
        AccountSteps.type(login, R.id.edit_password_register_c, "pass77");
        AccountSteps.tap(login, R.id.sl_register);

        assertEquals(login, AccountSteps.settle(run));
        assertEquals("该用户名已被注册", AccountSteps.snackText(login));
        // The existing account keeps its first password, so the refused registration overwrote
        // nothing.
        assertEquals("abc123", backend.accounts.get("alice88").password);
    }

    @Test
    public void theDingXiangCaptchaDialogPassedLogsIn() throws Exception {
        Backend.Account alice = backend.addAccount("alice88", "abc123", 50);
        // captchaType sets which captcha the server asks for; with "2" the CaptchaDialog appears,
        // as the assertion below confirms.
        AccountRoutes.captchaType(backend, "2");
        logIn();

        // The dialog passes at once: the main screen has opened by now.
        assertEquals(MainActivity.class, run.current().getClass());
        assertTrue(AccountSteps.toasts().toString(), AccountSteps.toasts().contains(run.current().getString(R.string.loginactivity_LogInSuccess)));
        // Shown dialogs include ones already dismissed, so the captcha dialog is found though it
        // closed before the main screen opened.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CaptchaDialog));
        assertNotNull(alice.token);
    }

    @Test
    public void thePuzzlePieceDroppedOnTheGapLogsIn() throws Exception {
        Backend.Account alice = backend.addAccount("alice88", "abc123", 50);
        AccountRoutes.captchaType(backend, "1");
        // puzzleGap is the gap's x in picture pixels, which dropPiece converts.
        dropPiece(logIn(), AccountRoutes.puzzleGap(backend));

        assertNotNull(backend.calls.toString(), AccountSteps.settleToMain(run));
        assertNotNull(alice.token);
    }

    @Test
    public void thePuzzlePieceDroppedBesideTheGapIsRefusedAndANewPuzzleComes() throws Exception {
        Backend.Account alice = backend.addAccount("alice88", "abc123", 50);
        AccountRoutes.captchaType(backend, "1");
        Dialog slider = logIn();
        int gap = AccountRoutes.puzzleGap(backend);
        // Beside the gap, on the side the slider reaches (gaps lie between 50 and 250).
        dropPiece(slider, gap > 150 ? gap - 40 : gap + 40);

        AccountSteps.settle(run);
        assertEquals(slider.getContext().getString(R.string.slidervalidationdialog_VerifiedFails_TryAgain),
                ((TextView) slider.findViewById(R.id.tv_result_status)).getText().toString());
        assertTrue(slider.isShowing());
        // Two create calls: one for the first puzzle and one for the new puzzle after the refusal.
        assertEquals(2, backend.calls.stream().filter("/mapi/member/captcha/create"::equals).count());
        // No token, so the login request never succeeded after the failed check.
        assertNull(alice.token);
    }

    /** Types the right password and taps login: returns the captcha dialog the server asked for. */
    private Dialog logIn() throws Exception {
        LoginActivity login = AccountSteps.openLogin(run);
        AccountSteps.type(login, R.id.edit_account, "alice88");
        AccountSteps.type(login, R.id.edit_password, "abc123");
        AccountSteps.tap(login, R.id.sl_login);
        AccountSteps.settle(run);
        // After settle the latest dialog is the captcha the server chose, or the slider for type
        // "1".
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the slider until the piece stands at x in the picture, and lets go. */
    private void dropPiece(Dialog slider, int x) {
        assertEquals(SliderValidationDialog.class, slider.getClass());
        ImageView bg = slider.findViewById(R.id.iv_bg_view);
        // The picture's own bitmap width, which can differ from the on-screen width used for
        // progress.
        int pictureWidth = ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth();
        NoClickSeekBar seek = slider.findViewById(R.id.sb_slider);
        // Scales picture x to the content view's width, treating progress as on-screen pixels: x
        // 120 in a 300-pixel picture on a 600-pixel view gives progress 240.
        seek.setProgress(Math.round(x * (float) slider.findViewById(R.id.rl_content).getWidth() / pictureWidth));
        // Called directly to stand for the finger lifting after the drag.
        seek.onStopTrackingTouch(seek);
    }
}
