/*
 * Robolectric tests of MemoryInfoCollector, which turns ActivityManager memory figures into a
 * string map, and of WebViewErrorReporter's handling of page errors. setUp forces
 * LogUtils.IS_DEBUG on and tearDown restores it, because the web checks assert on captured log
 * lines. Those checks poll the lines, since they can appear some time after the call.
 */
package app.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.WebViewActivity;
import com.ixtania.utils.LogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The memory snapshot, and the main-frame error report a web page sends when its page fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {
    /**
     * The flag's value before the test, so this shared static is not left changed for later tests.
     */
    private boolean wasDebug;

    @Before
    public void setUp() {
        wasDebug = LogUtils.IS_DEBUG;
        LogUtils.IS_DEBUG = true;
    }

    @After
    public void tearDown() {
        LogUtils.IS_DEBUG = wasDebug;
    }

    @Test
    public void memoryInfoInWholeMegabytes_noActivityManagerGivesEmptyMap() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Figures are in bytes: 4096 MB total, 1536 MB plus 512 KB available and a 256 MB
        // threshold. The expected "1536" shows bytes divided down to whole megabytes, with the
        // extra 512 KB dropped.
        info.totalMem = 4096L * 1024 * 1024;
        info.availMem = 1536L * 1024 * 1024 + 512 * 1024;
        info.threshold = 256L * 1024 * 1024;
        info.lowMemory = true;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

        Map<String, String> memory = MemoryInfoCollector.collect(context);

        assertEquals("4096", memory.get(MemoryInfoCollector.KEY_TOTAL));
        assertEquals("1536", memory.get(MemoryInfoCollector.KEY_AVAILABLE));
        assertEquals("256", memory.get(MemoryInfoCollector.KEY_THRESHOLD));
        assertEquals("true", memory.get(MemoryInfoCollector.KEY_LOW_MEMORY));
        // The heap entry is checked against the runtime's own total divided by the same megabyte
        // constant, since that figure cannot be set in advance.
        assertEquals(String.valueOf(Runtime.getRuntime().totalMemory() / MemoryInfoCollector.BYTES_PER_MB),
                memory.get(MemoryInfoCollector.KEY_JAVA_TOTAL));

        // mistake: a context that hands out no ActivityManager
        Context bare = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        assertTrue(MemoryInfoCollector.collect(bare).isEmpty());
    }

    @Test
    public void webPageMainFrameErrorReportedOncePerUrl_subFrameErrorNot() throws Exception {
        Backend backend = new Backend().start();
        try {
            AppRun.pointAt(backend);
            AppRun run = new AppRun();
            // Open the main screen, then a web page, to reach the WebViewClient the page
            // installed.
            MainActivity main = run.startToMain();
            String url = "https://h5.example/activity/1";
            main.startWebView(url, "Activity", "", "", false);
            WebViewActivity page = run.follow(WebViewActivity.class);
            WebView web = page.findViewById(R.id.web_view);
            WebViewClient client = shadowOf(web).getWebViewClient();

            // mistake: a failed image inside the page is not the page's own error
            client.onReceivedError(web, request("https://h5.example/a.png", false), error(-2, "net::ERR_FAILED"));
            client.onReceivedError(web, request(url, true), error(-2, "net::ERR_NAME_NOT_RESOLVED"));
            String params = waitForLog("report params: ");
            assertTrue(params, params.contains("url=" + url));
            assertTrue(params, params.contains("ec=-2"));
            assertTrue(params, params.contains("ed=net::ERR_NAME_NOT_RESOLVED"));

            // once counted, the same url is not reported a second time
            waitForLog("1 : " + url);
            client.onReceivedError(web, request(url, true), error(-2, "net::ERR_NAME_NOT_RESOLVED"));
            // The repeat logs one limit line and no second report, so a url is reported at most
            // once.
            assertEquals(1, logs("has exceeded the max limit. Url: " + url).size());
            assertEquals(1, logs("report params: ").size());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void blankDescriptionAndUrlNotReported() throws Exception {
        // mistake: an error with neither description nor url
        WebViewErrorReporter.reportError(-1, " ", "", null, System.currentTimeMillis());
        // A fixed pause gives any report time to be logged, since the check is that nothing
        // appears.
        Thread.sleep(300);
        assertTrue(logs("report params: ").isEmpty());
        assertTrue(logs("max limit").isEmpty());
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            @Override public int getErrorCode() { return code; }
            @Override public CharSequence getDescription() { return description; }
        };
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, returning the first matching message or
     * failing.
     */
    private static String waitForLog(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<String> found = logs(part);
            if (!found.isEmpty()) {
                return found.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no log with " + part);
    }

    private static List<String> logs(String part) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(part)) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
