/*
 * Opens an outright detail as the outrights tab does, by calling startClass with a league id, the
 * outright menu type and the football sub menu. Each test starts a backend, saves a login for
 * sportfan and reads the page's texts through SportScreens. League 1001 has a market whose teams
 * and odds are shown. League 1002 has none and shows the empty page text.
 */
package com.ixtania.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.SportRoutes;
import com.ixtania.base.IntentUtils;
import com.ixtania.ui.activity.ChampionDetailActivity;
import com.ixtania.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An outright's detail, opened as the outrights tab (ChampionFragment) opens a league. */
@RunWith(RobolectricTestRunner.class)
public class ChampionDetailTest {
    /**
     * A fresh backend per test, stopped in tearDown.
     */
    private Backend backend;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // sportfan is saved as the app's login before the main screen starts.
        AppRun.savedLogin(backend, backend.addAccount("sportfan", "pass1234", 500));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Fails at once if follow reaches any page other than ChampionDetailActivity.
     */
    private Activity openOutright(String leagueId) throws Exception {
        MainActivity main = run.startToMain();
        // ChampionFragment's league tap: league id, the outright menu type and its football sub menu.
        main.startClass(R.string.ChampionDetailActivity, IntentUtils.toHashMap("leagueId", leagueId, "gtype", "100", "menuId", "20601"));
        Activity detail = run.follow();
        assertEquals(ChampionDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void theLeagueWinnerMarketShowsItsTeamsAndOdds() throws Exception {
        Activity detail = openOutright("1001");
        // Passing texts.toString() as the assertion message prints every shown text when a check
        // fails.
        List<String> texts = SportScreens.texts(detail);
        assertTrue(texts.toString(), texts.contains("英格兰超级联赛"));
        assertTrue(texts.toString(), texts.contains("曼城"));
        assertTrue(texts.toString(), texts.contains("2.50"));
        // Confirms the backend's first outright market has three outcomes, the data the shown
        // teams and odds come from.
        assertEquals(3, SportRoutes.of(backend).outrights.get(0).market.outcomes.size());
    }

    @Test
    public void aLeagueWithoutAnOutrightShowsTheEmptyPage() throws Exception {
        // League 1002 has no outright, so no team names show and the empty text appears.
        Activity detail = openOutright("1002");
        List<String> texts = SportScreens.texts(detail);
        assertFalse(texts.toString(), texts.contains("曼城"));
        assertTrue(texts.toString(), texts.contains("暂无数据"));
    }
}
