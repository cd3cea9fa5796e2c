package com.ixtania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtania.backend.Backend;
import com.ixtania.bean.ClientInfo;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.StartActivity;
import com.ixtania.utils.SPUtil;
import com.ixtania.widgets.DnsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The app as a user starts it: Robolectric creates the Application from the manifest (Tinker's
 * loader, then IxtaNiaApplicationLike) and the launcher activity runs the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFreshInstallShowsTheUserGuideAndTheLastPageGoesOnToTheMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IxtaNiaApplication);
        StartActivity start = run.launch(StartActivity.class, null);
        run.follow();
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_ad_content).getVisibility());
        ViewPager pager = start.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The first page doesn't lead on; the last one does.
        pager.getChildAt(0).performClick();
        run.follow(StartActivity.class);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        run.follow(MainActivity.class);
        assertTrue(backend.calls.contains("/mapi/website/startAd/list"));
        assertTrue(backend.calls.contains("/mapi/common/configs"));
    }

    @Test
    public void aLaterStartWithoutAdsGoesStraightOnToTheMainScreen() throws Exception {
        SPUtil.setStringValue("guide_version", ClientInfo.getVersionCode(RuntimeEnvironment.getApplication()));
        run.launch(StartActivity.class, null);
        run.follow(MainActivity.class);
    }

    @Test
    public void withNoLineReachableTheMainScreenShowsTheLineCheckAndItsErrorState() throws Exception {
        // Lines that don't answer: the web host on a closed local port, the api host resolving to no usable address.
        SPUtil.setStringValue(SPUtil.HOST_JSON,
                "{\"webHosts\":[\"http://127.0.0.1:9\"],\"hostArr\":[\"http://0.0.0.0\"]}");
        SPUtil.setStringValue("guide_version", ClientInfo.getVersionCode(RuntimeEnvironment.getApplication()));
        run.launch(StartActivity.class, null);
        run.follow(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DnsDialog && dialog.isShowing());
        // The user retries the line check; each retry fails, and after the third the dialog gives up.
        TextView message = dialog.findViewById(R.id.msg);
        retry(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dns_dialog_retry), message.getText().toString());
        retry(dialog);
        retry(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dns_dialog_error),
                ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
    }

    private void retry(Dialog dialog) throws Exception {
        // A second apart, so the button doesn't take it for a double click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_ok).performClick();
        run.follow();
    }
}
