package com.ixtania.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MatchResultsDetailActivity;
import com.ixtania.ui.activity.MatchResultsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Match results and a result's detail, opened as the bet records page opens them (startClass). */
@RunWith(RobolectricTestRunner.class)
public class MatchResultsTest {
    private Backend backend;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        AppRun.savedLogin(backend, backend.addAccount("sportfan", "pass1234", 500));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Activity openResults() throws Exception {
        MainActivity main = run.startToMain();
        main.startClass(R.string.MatchResultsListActivity);
        Activity results = run.follow();
        assertEquals(MatchResultsListActivity.class, results.getClass());
        return results;
    }

    @Test
    public void todaysFootballResultsListTheFinishedMatchAndItsSettledMarkets() throws Exception {
        Activity results = openResults();
        List<String> texts = SportScreens.texts(results);
        assertTrue(texts.toString(), texts.contains("热刺"));
        assertTrue(texts.toString(), texts.contains("曼联"));
        assertTrue(texts.toString(), texts.contains("完场"));
        // Only finished football matches: no basketball, no live match.
        assertFalse(texts.toString(), texts.contains("凯尔特人"));
        assertFalse(texts.toString(), texts.contains("阿森纳"));

        assertTrue(SportScreens.tap(results, "热刺"));
        Activity detail = run.follow();
        assertEquals(MatchResultsDetailActivity.class, detail.getClass());
        List<String> settled = SportScreens.texts(detail);
        assertTrue(settled.toString(), settled.contains("全场独赢"));
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getMatchResultPB"));
    }

    @Test
    public void aMatchStillBeingPlayedHasNoResultYet() throws Exception {
        MainActivity main = run.startToMain();
        main.startClass(R.string.MatchResultsDetailActivity, com.ixtania.base.IntentUtils.toHashMap("gtype", "1", "gameId", "3001"));
        Activity detail = run.follow();
        assertEquals(MatchResultsDetailActivity.class, detail.getClass());
        android.view.View retry = detail.findViewById(R.id.retry_button);
        assertTrue(retry != null && retry.isShown());
        // The stand-in gave no result for the live match: it is still being played.
        assertEquals(1, com.ixtania.backend.SportRoutes.of(backend).match("3001").ms);
        assertFalse(backend.calls.contains("/mapi/obNativeApi/getMatchResultPB"));
    }
}
