/*
 * Opens the service tab against a local backend with no saved login and checks its two entries.
 * The secondary entry's configuration is cleared before the app starts, so that entry is hidden
 * while the main one shows. Tapping the main entry opens a WebViewActivity at the backend's chat
 * URL, and the page's JavaScript bridge can close it.
 */
package com.ixtania.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.ProfileRoutes;
import com.ixtania.games.DZGameTestViews;
import com.ixtania.interfaces.JsBridge;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.WebViewActivity;
import com.ixtania.widgets.MainHomeBottomTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The service tab: the customer service entries the stand-in configures open their web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * A fresh backend per test, stopped in tearDown.
     */
    private Backend backend;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // No account is added or saved, so the app runs without a login.
        AppRun.pointAt(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theServiceEntryOpensTheServicePageAndAnUnconfiguredOneIsHidden() throws Exception {
        // Cleared before startToMain, so the app sees the configuration without a secondary entry
        // from the start.
        ProfileRoutes.of(backend).serviceSecondary = null;
        MainActivity main = run.startToMain();
        ViewGroup bar = DZGameTestViews.find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        // The bottom bar's child at TAB_SERVICE opens the service tab; follow lets its loads
        // finish.
        bar.getChildAt(MainActivity.TAB_SERVICE).performClick();
        run.follow();
        View service = main.fragments.get(MainActivity.TAB_SERVICE).getView();

        // The unconfigured entry is GONE, so it takes no space, not just INVISIBLE.
        assertEquals(View.GONE, service.findViewById(R.id.iv_second_service).getVisibility());
        assertEquals(View.VISIBLE, service.findViewById(R.id.iv_main_service).getVisibility());

        service.findViewById(R.id.iv_main_service).performClick();
        // The page opens after the touch animation's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // follow returns the page the click started once the delay has been idled through.
        Activity page = run.follow();

        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = DZGameTestViews.find(page.getWindow().getDecorView(), WebView.class);
        // The URL is the backend's base URL plus /service/chat.
        assertEquals(backend.baseUrl() + "/service/chat", shadowOf(web).getLastLoadedUrl());

        // The page's script closes it through the JavaScript bridge.
        ((JsBridge) shadowOf(web).getJavascriptInterface("jsBridge")).closeActivity();
        // closeActivity finishes the page it was called from.
        assertTrue(page.isFinishing());
    }
}
