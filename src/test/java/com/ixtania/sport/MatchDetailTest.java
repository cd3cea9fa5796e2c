package com.ixtania.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MatchDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's detail page, opened as the app opens it (ZZActivity.startMatchDetail). */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {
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

    private Activity openMatch(String mid) throws Exception {
        MainActivity main = run.startToMain();
        main.startMatchDetail(mid, "1", "", "");
        return run.follow(3000);
    }

    @Test
    public void theLiveMatchShowsItsTeamsScoreAndOdds() throws Exception {
        Activity detail = openMatch("3001");
        assertEquals(MatchDetailActivity.class, detail.getClass());
        List<String> texts = SportScreens.texts(detail);
        assertTrue(texts.toString(), texts.contains("阿森纳"));
        assertTrue(texts.toString(), texts.contains("切尔西"));
        assertTrue(texts.toString(), texts.contains("全场让球"));
        assertTrue(texts.toString(), texts.contains("1.92"));
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getMatchOddsInfoPB"));
        assertTrue(backend.calls.contains("/mapi/obNativeApi/videoAnimationUrlPB"));
    }

    @Test
    public void aMatchTheServerDoesNotKnowShowsTheErrorPage() throws Exception {
        Activity detail = openMatch("9999");
        assertEquals(MatchDetailActivity.class, detail.getClass());
        View retry = detail.findViewById(R.id.retry_button);
        assertTrue(retry != null && retry.isShown());
        assertTrue(!backend.calls.contains("/mapi/obNativeApi/getMatchOddsInfoPB"));
    }
}
