/*
 * Drives the match results screens with Robolectric against a local Backend that is started fresh
 * for each test. The results list is reached the way a user reaches it: MainActivity's pager, the
 * bet records entry, then that page's title icon. Each test first shapes the backend's data, for
 * example by moving a match's start time. It then walks the UI, using AppRun.follow to pick up
 * each activity that gets launched. It checks the texts on screen and the request paths the
 * backend recorded in calls.
 */
package com.ixtania.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.SportRoutes;
import com.ixtania.ui.activity.LeagueSelectActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MatchResultsDetailActivity;
import com.ixtania.ui.activity.MatchResultsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Match results and a result's detail, opened by the bet records page's title icon (Mine tab → bet records). */
@RunWith(RobolectricTestRunner.class)
public class MatchResultsTest {
    /**
     * Recreated in setUp for every test, so the calls and matches one test sees never carry over
     * into another.
     */
    private Backend backend;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // Started before pointAt and savedLogin, because both of those take this running instance.
        backend = new Backend().start();
        AppRun.pointAt(backend);
        AppRun.savedLogin(backend, backend.addAccount("sportfan", "pass1234", 500));
    }

    @After
    public void tearDown() {
        // Stops the per-test backend so the next test's setUp can start a new one.
        backend.stop();
    }

    /**
     * Taps through from the main screen to the results list and asserts its class, so each caller
     * gets exactly MatchResultsListActivity or fails there.
     */
    private Activity openResults() throws Exception {
        MainActivity main = run.startToMain();
        ((ViewPager) main.findViewById(R.id.cvp_view)).setCurrentItem(4, false);
        // Runs the main-looper work queued by the page switch, so the page's views exist before
        // the bet history entry is looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mine_bet_history).performClick();
        // follow returns the bet records activity the tap started; its iv_function is the title
        // icon that opens the results.
        run.follow().findViewById(R.id.iv_function).performClick();
        Activity results = run.follow();
        assertEquals(MatchResultsListActivity.class, results.getClass());
        return results;
    }

    @Test
    public void aPickedDayShowsItsResultsAndTheIconFiltersThatDaysLeagues() throws Exception {
        // The backend's own match record; changing its fields changes what later requests return.
        SportRoutes.Match spurs = SportRoutes.of(backend).match("3005");
        // 24 * 3600 * 1000 = 86,400,000 ms moves the match back exactly one day, off today's
        // default list and onto yesterday's.
        spurs.mgt -= 24L * 3600 * 1000;
        Activity results = openResults();
        assertFalse(SportScreens.texts(results).contains("热刺"));

        // The day picker: today, then the six days before → yesterday
        results.findViewById(R.id.sl_list_time).performClick();
        // timePopup is private, so it is read by reflection; the popup's RecyclerView is not laid
        // out by itself.
        RecyclerView days = ((View) ReflectionHelpers.getField(results, "timePopup")).findViewById(R.id.recyclerView);
        // Measuring at 1080 wide exactly and at most 1920 high, then laying out, makes the adapter
        // bind rows; otherwise findViewHolderForAdapterPosition returns null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 1080, days.getMeasuredHeight());
        // Position 0 is today and position 1 is the day before, the day the match was moved to.
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sl_content).performClick();
        run.follow();
        // The label must show the moved match's own date in MM月dd日 form, which ties the picked row
        // to that day.
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date(spurs.mgt)),
                ((TextView) results.findViewById(R.id.tv_list_time)).getText().toString());
        assertTrue(SportScreens.texts(results).contains("热刺"));

        // The title icon: the leagues with results on the picked day.
        results.findViewById(R.id.iv_function).performClick();
        Activity leagues = run.follow();
        assertEquals(LeagueSelectActivity.class, leagues.getClass());
        List<String> texts = SportScreens.texts(leagues);
        assertTrue(texts.toString(), texts.contains("英格兰超级联赛"));
        assertFalse(texts.toString(), texts.contains("西班牙甲级联赛"));
        // The league list for the picked day comes from this request, as recorded in the backend's
        // calls.
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getFilterMatchListNew"));
    }

    @Test
    public void todaysFootballResultsListTheFinishedMatchAndItsSettledMarkets() throws Exception {
        // No match is moved here, so the list shows today's default results.
        Activity results = openResults();
        List<String> texts = SportScreens.texts(results);
        assertTrue(texts.toString(), texts.contains("热刺"));
        assertTrue(texts.toString(), texts.contains("曼联"));
        assertTrue(texts.toString(), texts.contains("完场"));
        // Only finished football matches: no basketball, no live match.
        assertFalse(texts.toString(), texts.contains("凯尔特人"));
        assertFalse(texts.toString(), texts.contains("阿森纳"));

        // tap climbs from the text view to the nearest clickable parent, as a finger would.
        assertTrue(SportScreens.tap(results, "热刺"));
        Activity detail = run.follow();
        assertEquals(MatchResultsDetailActivity.class, detail.getClass());
        List<String> settled = SportScreens.texts(detail);
        assertTrue(settled.toString(), settled.contains("全场独赢"));
        // The detail's settled markets come from this request.
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getMatchResultPB"));
    }

    @Test
    public void aMatchStillBeingPlayedHasNoResultYet() throws Exception {
        MainActivity main = run.startToMain();
        // Opens the detail for match 3001 directly, skipping the list; gtype "1" goes in the same
        // map as gameId.
        main.startClass(R.string.MatchResultsDetailActivity, com.ixtania.base.IntentUtils.toHashMap("gtype", "1", "gameId", "3001"));
        Activity detail = run.follow();
        assertEquals(MatchResultsDetailActivity.class, detail.getClass());
        android.view.View retry = detail.findViewById(R.id.retry_button);
        // A shown retry button means the detail has no result to display.
        assertTrue(retry != null && retry.isShown());
        // The stand-in gave no result for the live match: it is still being played.
        assertEquals(1, com.ixtania.backend.SportRoutes.of(backend).match("3001").ms);
        // The detail never asked for a result, so the retry screen did not come from a failed
        // request.
        assertFalse(backend.calls.contains("/mapi/obNativeApi/getMatchResultPB"));
    }
}
