/*
 * Exercises the sports lobby (YYSportActivity), opened from MainActivity the way the home screen's
 * sports entry opens it, against a fresh local Backend for each test. The helpers read the first
 * tab's ExpandableListView adapter directly rather than the screen's text. They also count the
 * backend's recorded calls by path and read the latest toast, whether it carries plain text or
 * only a custom view. The tests cover the live list and opening a match, a sport tab that is
 * refused without any server call, and the league filter round trip through LeagueSelectActivity.
 * They also cover a filter confirmed with nothing picked and swiping through the pages to the
 * outrights tab.
 */
package com.ixtania.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.base.IntentUtils;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.ui.activity.ChampionDetailActivity;
import com.ixtania.ui.activity.LeagueSelectActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.ui.fragmnet.ChampionFragment;
import com.ixtania.ui.fragmnet.MatchListFragment;
import com.ixtania.ui.fragmnet.YySportBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Browsing matches in the sports lobby, as the home screen's sports entry opens it, and filtering by league. */
@RunWith(RobolectricTestRunner.class)
public class SportListTest {
    /**
     * Replaced in setUp for every test, so the call counts start empty.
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
        // Stops the per-test backend so the next test starts a new one.
        backend.stop();
    }

    private YYSportActivity openLobby() throws Exception {
        // Starts at the main screen with the saved login already in place.
        MainActivity main = run.startToMain();
        // The home screen's sports entry (ZZFragment.startGame for an "88" game) opens the lobby so.
        main.startClass(R.string.YYSportActivity, IntentUtils.toHashMap("title", "体育", "projectId", "1"));
        Activity lobby = run.follow();
        // Asserting the class first makes a wrong screen fail as an assertion rather than as a
        // ClassCastException on the next line.
        assertEquals(YYSportActivity.class, lobby.getClass());
        return (YYSportActivity) lobby;
    }

    /** The home teams the first tab's list holds, in order. */
    private static List<String> listedHomeTeams(YYSportActivity lobby) {
        // Collects the children of every group, group by group, so the lists the tests compare
        // keep the adapter's order across leagues.
        List<String> out = new ArrayList<>();
        Fragment page = lobby.getFragment(0);
        // The tests read the first page as a match list; a different fragment there fails here
        // before getView is used.
        assertTrue(page instanceof MatchListFragment);
        ExpandableListView list = page.getView().findViewById(R.id.docking_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child is cast to EEOB_MatchExData, so the adapter must hold only match
                // rows.
                out.add(((EEOB_MatchExData) adapter.getChild(g, c)).getMhn());
            }
        }
        return out;
    }

    /** The first tab's first row as its list draws it. */
    private static android.view.View firstRow(YYSportActivity lobby) {
        // getChildView with a null convertView builds a fresh row for group 0, child 0, so its
        // texts and clicks can be checked without scrolling. It needs at least one group that has
        // a child.
        ExpandableListView list = lobby.getFragment(0).getView().findViewById(R.id.docking_list_view);
        return list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
    }

    private static String toastText() {
        // Toasts built with plain text are reported here; when there is none, the text is taken
        // from the toast's custom view instead.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Joins every visible text in the toast's view into one string; gives null when there is
        // no toast or the toast has no view.
        return toast == null || toast.getView() == null ? null : String.join("", SportScreens.textsOf(toast.getView()));
    }

    private int calls(String path) {
        int n = 0;
        // Iterates a copy of backend.calls, and counts only entries that equal the whole path, so
        // a path that merely starts the same way is not counted.
        for (String call : new ArrayList<>(backend.calls)) {
            if (call.equals(path)) n++;
        }
        return n;
    }

    @Test
    public void theLobbyListsTheLiveMatchesAndATapOpensTheMatch() throws Exception {
        YYSportActivity lobby = openLobby();
        List<String> texts = SportScreens.texts(lobby);
        // The menus with their counts from the stand-in: two live football matches.
        assertTrue(texts.toString(), texts.contains("滚球2"));
        assertTrue(texts.toString(), texts.contains("足球2"));
        // Two live matches, listed by home team in adapter order.
        assertEquals(List.of("阿森纳", "马德里竞技"), listedHomeTeams(lobby));
        android.view.View row = firstRow(lobby);
        List<String> shown = SportScreens.textsOf(row);
        assertTrue(shown.toString(), shown.contains("阿森纳"));
        assertTrue(shown.toString(), shown.contains("切尔西"));
        assertTrue(shown.toString(), shown.contains("1.92"));

        // ll_root_content is the row's clickable body; the gameId passed on ties the opened detail
        // to match 3001.
        row.findViewById(R.id.ll_root_content).performClick();
        Activity detail = run.follow();
        assertEquals(MatchDetailActivity.class, detail.getClass());
        // getParam reads the gameId the detail was opened with, so the check does not depend on
        // what the detail shows.
        assertEquals("3001", ((MatchDetailActivity) detail).getParam("gameId"));
    }

    @Test
    public void aSportWithoutLiveMatchesIsRefusedWithANotice() throws Exception {
        YYSportActivity lobby = openLobby();
        // The count is taken before the tap, so the later comparison sees only requests the tap
        // caused.
        int asked = calls("/mapi/obNativeApi/matchesPagePB");
        run.follow(); // a finger is slower than CommonUtils.isFastClick's guard
        // "篮球0" is the basketball menu with a count of 0.
        assertTrue(SportScreens.tap(lobby, "篮球0"));
        run.follow();
        // The notice shown is exactly the app's matchdetailactivity_NoEvents string.
        assertEquals(lobby.getString(R.string.matchdetailactivity_NoEvents), toastText());
        // The football list stays, and nothing more was asked of the server.
        assertEquals(List.of("阿森纳", "马德里竞技"), listedHomeTeams(lobby));
        // An unchanged count shows the refused tap sent no list request.
        assertEquals(asked, calls("/mapi/obNativeApi/matchesPagePB"));
    }

    @Test
    public void theLeagueFilterNarrowsTheList() throws Exception {
        YYSportActivity lobby = openLobby();
        // The filter button opens the league list (every league ticked); keep only La Liga and confirm.
        lobby.findViewById(R.id.iv_sport_filter).performClick();
        Activity select = run.follow();
        assertEquals(LeagueSelectActivity.class, select.getClass());
        List<String> leagues = SportScreens.texts(select);
        assertTrue(leagues.toString(), leagues.contains("英格兰超级联赛"));
        assertTrue(leagues.toString(), leagues.contains("西班牙甲级联赛"));
        // Cancel unticks every league, so the single tap that follows leaves just one league
        // picked.
        select.findViewById(R.id.sl_select_cancel).performClick();
        run.follow();
        assertTrue(SportScreens.tap(select, "西班牙甲级联赛"));
        run.follow();
        select.findViewById(R.id.sl_select_confirm).performClick();
        // With a league picked, confirming finishes the picker and leaves a result for the lobby.
        assertTrue(select.isFinishing());
        // The system hands the result back to the lobby.
        Intent data = shadowOf(select).getResultIntent();
        // (Robolectric can't match the lobby's scheme-url request to the launched intent, so the
        // result goes in as the system's dispatch does, under the code the lobby asked with.)
        java.lang.reflect.Method deliver = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        deliver.setAccessible(true);
        // The request code is the lobby's own REQUEST_CODE, and the result code and intent are the
        // picker's, as the system would deliver them.
        deliver.invoke(lobby, YySportBaseFragment.REQUEST_CODE, shadowOf(select).getResultCode(), data);
        run.follow();
        // Only the match from the one picked league remains.
        assertEquals(List.of("马德里竞技"), listedHomeTeams(lobby));
        // The narrowed list came from the filter request, not from filtering the loaded list in
        // place.
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getFilterMatchListPB"));
    }

    @Test
    public void confirmingTheLeagueFilterWithNothingPickedStaysOnTheList() throws Exception {
        YYSportActivity lobby = openLobby();
        lobby.findViewById(R.id.iv_sport_filter).performClick();
        Activity select = run.follow();
        assertEquals(LeagueSelectActivity.class, select.getClass());
        // Untick every league, then confirm.
        select.findViewById(R.id.sl_select_cancel).performClick();
        run.follow();
        select.findViewById(R.id.sl_select_confirm).performClick();
        run.follow();
        // With nothing picked, confirm does not finish the picker.
        assertFalse(select.isFinishing());
        // The lobby keeps both matches because no result was delivered.
        assertEquals(List.of("阿森纳", "马德里竞技"), listedHomeTeams(lobby));
    }

    /** A finger swipes the lobby's pages one to the left; the screen is drawn frame by frame as it settles. */
    private void swipeLeft(ViewPager pager) throws Exception {
        // A fake drag of 0.6 of the pager's width to the left passes the halfway point, so on
        // release the pager settles on the next page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        View screen = pager.getRootView();
        // Drawing the whole screen into an off-screen bitmap makes the pager advance its settling
        // scroll, which ViewPager moves forward in computeScroll during draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each advance the clock 960 ms and redraw every frame, giving the
        // settle animation time to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        run.follow();
    }

    @Test
    public void swipingToTheOutrightsTabListsTheLeaguesWithOutrights() throws Exception {
        YYSportActivity lobby = openLobby();
        ViewPager pager = lobby.findViewById(R.id.view_page);
        // Swipes one page at a time up to index 4, asserting after each swipe that the pager moved
        // exactly one page.
        while (pager.getCurrentItem() < 4) {
            int page = pager.getCurrentItem();
            swipeLeft(pager);
            assertEquals(page + 1, pager.getCurrentItem());
        }
        run.follow();
        // Page index 4 must be the outrights fragment, ChampionFragment.
        Fragment outrights = lobby.getFragment(4);
        assertTrue(outrights instanceof ChampionFragment);
        List<String> texts = SportScreens.textsOf(outrights.getView());
        assertTrue(texts.toString(), texts.contains("英格兰超级联赛"));
        // Only leagues that have outrights are listed, so one league shown on the match list is
        // absent here.
        assertFalse(texts.toString(), texts.contains("西班牙甲级联赛"));
        assertTrue(SportScreens.tap(outrights.getView(), "英格兰超级联赛"));
        Activity detail = run.follow();
        // Tapping a league opens its outright detail, which lists that league's outright entries.
        assertEquals(ChampionDetailActivity.class, detail.getClass());
        assertTrue(SportScreens.texts(detail).contains("曼城"));
    }
}
