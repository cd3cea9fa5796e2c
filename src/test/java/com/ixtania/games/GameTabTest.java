/*
 * Robolectric tests of the main screen's game tab. Each test starts a local backend, points the
 * app at it and stops it afterwards. Tests seed player, prize, rule or bet data through GameRoutes
 * or BetRoutes, optionally save a login with AppRun.savedLogin, and only then open the tab, which
 * loads that data as it opens. After each tap run.follow() is called; where a new page is
 * expected, the activity it returns is checked. Dialogs are read back through ShadowDialog and
 * toasts through DZGameTestViews.
 */
package com.ixtania.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.BetRoutes;
import com.ixtania.backend.GameRoutes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.adapter.PagerBaseAdapter;

import com.ixtania.mydialog.GameLastRankAwardDialog;
import com.ixtania.mydialog.GameOwnGoldDialog;
import com.ixtania.mydialog.GameRankRecordDialog;
import com.ixtania.mydialog.GameRankRuleDialog;
import com.ixtania.widgets.GameUrlStatusDialog;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MoreGamesActivity;
import com.ixtania.ui.activity.WebViewActivity;
import com.ixtania.utils.SPUtil;
import com.ixtania.widgets.MainHomeBottomTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The game tab: the lobby of gold games, the user's gold and sign-ins, and the rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {
    /**
     * A new backend for each test, stopped in tearDown so that no server outlives its test.
     */
    private Backend backend;
    private final AppRun run = new AppRun();
    /**
     * The account gamer01 with password abc12345; its token must appear in the URLs of the game
     * pages it opens.
     */
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // Points the app at this backend before any screen starts, so every request in the test
        // reaches it.
        AppRun.pointAt(backend);
        // Adding the account does not log in; tests that need a user also call AppRun.savedLogin
        // before opening the tab.
        account = backend.addAccount("gamer01", "abc12345", 300);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Starts the app to the main screen, switches to the game tab and follows the work that switch
     * causes. The login and the backend data must be set before this is called.
     */
    private MainActivity openGameTab() throws Exception {
        MainActivity main = run.startToMain();
        tapTab(main, MainActivity.TAB_GAME);
        run.follow();
        return main;
    }

    /** Taps a tab of the main screen's bottom bar. */
    static void tapTab(MainActivity main, int index) {
        // The bar is found by type, not by id. Its child at a given index is the tab whose
        // MainActivity TAB_ constant equals that index.
        ViewGroup bar = find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        bar.getChildAt(index).performClick();
    }

    /**
     * Depth-first search that checks the root first, then children in index order; returns null
     * when no view of the type is under v.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theGameTabShowsTheLobbyTheGoldTheSignInsAndTheRanking() throws Exception {
        // gamer01 holds 120 gold, has gained 40 and signed in yesterday and today. other has
        // gained 90, so gamer01 should rank second on the gold-got board.
        GameRoutes.Player player = GameRoutes.of(backend).player("gamer01");
        player.gold = 120;
        player.goldGot = 40;
        player.signIns.add(LocalDate.now().minusDays(1));
        player.signIns.add(LocalDate.now());
        GameRoutes.of(backend).player("other").goldGot = 90;
        // The login is saved before the tab opens; without it the tab loads as a guest, as the
        // next test shows.
        AppRun.savedLogin(backend, account);

        MainActivity main = openGameTab();

        assertEquals(MainActivity.TAB_GAME, main.currentTab);
        assertEquals("120", ((TextView) main.findViewById(R.id.gold_TV)).getText().toString());
        // Two sign-ins were seeded, so the counter contains 2.
        assertTrue(((TextView) main.findViewById(R.id.signNumber_TV)).getText().toString().contains("2"));
        // Two lobby games are gold games of the hot kind: both hot slots are filled, the rest kept.
        assertEquals(View.VISIBLE, main.findViewById(R.id.hotGame_RL).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hotGame2_IM).getVisibility());
        // INVISIBLE rather than GONE: the unused third slot keeps its space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.hotGame3_IM).getVisibility());
        // Second on the gold-got board, behind "other".
        assertEquals(View.VISIBLE, main.findViewById(R.id.rankContent_RL).getVisibility());
        // 40 gold gained against other's 90 puts gamer01 at place 2.
        assertTrue(((TextView) main.findViewById(R.id.myGrade_TV)).getText().toString().endsWith("2"));
        // The tab asked the backend for its initial data.
        assertTrue(backend.calls.contains("/mapi/goldGame/init"));
    }

    @Test
    public void aGuestSeesTheLobbyButNoGoldOrRank() throws Exception {
        // No saved login, so the tab loads as a guest.
        MainActivity main = openGameTab();

        assertEquals(View.VISIBLE, main.findViewById(R.id.hotGame_RL).getVisibility());
        // A guest gets an empty gold field, not a zero.
        assertEquals("", ((TextView) main.findViewById(R.id.gold_TV)).getText().toString());
        // For a guest the grade line ends with the not-on-rank text instead of a place.
        assertTrue(((TextView) main.findViewById(R.id.myGrade_TV)).getText().toString().endsWith(
                main.getString(R.string.not_on_rank)));
    }

    @Test
    public void moreGamesListsTheGoldGames() throws Exception {
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        main.findViewById(R.id.layoutMoreGames).performClick();
        // follow() returns the activity that was started, here the more-games list.
        Activity more = run.follow();

        assertEquals(MoreGamesActivity.class, more.getClass());
        RecyclerView list = more.findViewById(R.id.gm_recycler);
        // The lobby games of game type 1 and external type 1.
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping one opens its page with the user's token.
        DZGameTest.laidOut(more).getChildAt(1).performClick();
        // The second row of the laid-out list was tapped; its page is a web view.
        Activity page = run.follow();
        assertEquals(WebViewActivity.class, page.getClass());
        String url = shadowOf(DZGameTestViews.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The URL must carry both the game path and the account's token, so that the page opens as
        // this user.
        assertTrue(url, url.contains("/goldGame/roulette") && url.contains("token=" + account.token));
    }

    @Test
    public void aGuestAskingForMoreGamesIsSentToLogInAndAfterItTheGameTabShowsTheGold() throws Exception {
        // Gold is seeded but no login is saved; the login happens through the screens below.
        GameRoutes.of(backend).player("gamer01").gold = 120;
        MainActivity main = openGameTab();

        main.findViewById(R.id.layoutMoreGames).performClick();
        Activity next = run.follow();

        // A guest is sent to the login page instead of the list.
        assertEquals(LoginActivity.class, next.getClass());
        ((TextView) next.findViewById(R.id.edit_account)).setText("gamer01");
        ((TextView) next.findViewById(R.id.edit_password)).setText("abc12345");
        next.findViewById(R.id.sl_login).performClick();
        run.follow();
        // The captcha passed, the login goes out a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        // Follows the delayed login request and its answer.
        run.follow();
        // The game tab heard of the login: after its guide, it tells the gold held, without a restart.
        for (int i = 0; i < 4; i++) {
            // Four taps page through the guide and close it; the gold dialog appears only after
            // that.
            main.findViewById(R.id.guide_IM).performClick();
            run.follow();
        }
        // Read from the newest dialog, whose message must contain the seeded 120.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().contains("120"));
    }

    @Test
    public void afterTheGuideTheGoldDialogTellsTheGoldHeld() throws Exception {
        GameRoutes.of(backend).player("gamer01").gold = 120;
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();
        View guide = main.findViewById(R.id.guide_IM);
        // The guide covers the tab as soon as it opens, before any dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.guide_LL).getVisibility());

        // The guide's pages, then it closes and the waiting dialog shows.
        for (int i = 0; i < 4; i++) {
            guide.performClick();
            run.follow();
        }
        // One more follow() after the last tap, before the dialog is checked.
        run.follow();

        assertEquals(View.GONE, main.findViewById(R.id.guide_LL).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog must be the own-gold dialog and not another pop-up.
        assertTrue(dialog instanceof GameOwnGoldDialog);
        TextView message = dialog.findViewById(R.id.tv_message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("120"));
        // The iKnow button dismisses the dialog.
        dialog.findViewById(R.id.iKnow_IM).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theGoldDialogAlreadyShownTodayWaitsForTomorrow() throws Exception {
        GameRoutes.of(backend).player("gamer01").gold = 120;
        // An earlier run of the app showed it today.
        SPUtil.setLongValue(SPUtil.LAST_SHOW_OWN_GOLD_DIALOG, System.currentTimeMillis());
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.guide_IM).performClick();
            run.follow();
        }
        run.follow();

        assertEquals(View.GONE, main.findViewById(R.id.guide_LL).getVisibility());
        // After the same guide steps as the previous test, no own-gold dialog follows.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof GameOwnGoldDialog));
    }

    @Test
    public void anAwardAlreadySeenIsNotShownAgain() throws Exception {
        // The second and third constructor arguments reappear in dialogs as place and amount, as
        // the tests below assert.
        GameRoutes.Award award = new GameRoutes.Award(78, 1, 1000, 9900);
        // Already marked seen on the backend before the app loads.
        award.seen = true;
        GameRoutes.of(backend).player("gamer01").awards.add(award);
        AppRun.savedLogin(backend, account);
        openGameTab();

        // Checks every dialog that was shown, not only the latest, since other pop-ups may come
        // after it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!(d instanceof GameLastRankAwardDialog));
        }
    }

    @Test
    public void aRankingAwardOfTheLastPeriodShowsOnceAndIsMarkedSeen() throws Exception {
        // An unseen award for gamer01: place 3, amount 500.
        GameRoutes.of(backend).player("gamer01").awards.add(new GameRoutes.Award(77, 3, 500, 8800));
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        GameLastRankAwardDialog award = null;
        // Keeps the last matching dialog among all the dialogs shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GameLastRankAwardDialog) {
                award = (GameLastRankAwardDialog) d;
            }
        }
        assertTrue(award != null);
        String text = ((TextView) award.findViewById(R.id.award_TV)).getText().toString();
        assertTrue(text, text.contains("3") && text.contains("500"));
        // After this follow() the award stored on the backend is marked seen.
        run.follow();
        assertTrue(GameRoutes.of(backend).player("gamer01").awards.get(0).seen);
    }

    @Test
    public void theSignButtonOpensTheSignPageAndTheCountFollowsOnReturn() throws Exception {
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();
        // The same view is checked again after returning from the sign page.
        TextView count = main.findViewById(R.id.signNumber_TV);
        // No sign-ins were seeded, so the count contains 0.
        assertTrue(count.getText().toString().contains("0"));

        main.findViewById(R.id.sign_TV).performClick();
        Activity page = run.follow();
        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = DZGameTestViews.find(page.getWindow().getDecorView(), WebView.class);
        // The sign page is the web route ending in /#/signIn.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/#/signIn"));

        // The sign page signs the player in on the stand-in; back on the tab the count follows.
        GameRoutes.of(backend).player("gamer01").signIns.add(LocalDate.now());
        // Finishing the web page returns to the main screen, and the same counter view must then
        // show the new count.
        page.finish();
        run.follow();
        assertTrue(count.getText().toString(), count.getText().toString().contains("1"));
    }

    @Test
    public void theRankRulesShowTheOperatorsTextAndThePrizePlacesAreListed() throws Exception {
        // The rule text carries markup; the dialog is expected to show it without the tags.
        GameRoutes.of(backend).rankRule = "<b>本期</b>按获得金币排名";
        // Prize index 1 is the 2-3 place band; only its gold is changed.
        GameRoutes.of(backend).prizes.get(1).gold = 600;
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        // The first board's prizes by place: 1, 2-3, 4-10.
        RecyclerView prizes = DZGameTest.laidOut(main.findViewById(R.id.viewPager_RL));
        // Row 1 is the second band, 2-3: its target stays 500 while its gold shows the 600 set
        // above.
        assertEquals("2-3", ((TextView) prizes.getChildAt(1).findViewById(R.id.rank_TV)).getText().toString());
        assertEquals("500", ((TextView) prizes.getChildAt(1).findViewById(R.id.target_TV)).getText().toString());
        assertEquals("600", ((TextView) prizes.getChildAt(1).findViewById(R.id.gold_TV)).getText().toString());
        // Debris: 3, and one fragment.
        assertEquals("4", ((TextView) prizes.getChildAt(1).findViewById(R.id.debris_TV)).getText().toString());

        main.findViewById(R.id.rankRule_IM).performClick();
        // Tapping the rule icon shows the rule dialog at once, with no follow() needed.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof GameRankRuleDialog);
        // Only the text is left; the bold tags are gone.
        assertEquals("本期按获得金币排名", ((TextView) rules.findViewById(R.id.rule_TV)).getText().toString());
        // The close icon dismisses the dialog.
        rules.findViewById(R.id.close_IV).performClick();
        assertTrue(!rules.isShowing());
    }

    @Test
    public void rankRulesLeftEmptyOpenNoDialog() throws Exception {
        // The rule is set to an empty text.
        GameRoutes.of(backend).rankRule = "";
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        main.findViewById(R.id.rankRule_IM).performClick();

        // getLatestDialog may return null here; instanceof is then false, so the check passes
        // whenever no rule dialog appeared.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof GameRankRuleDialog));
    }

    @Test
    public void theLottoTileCountsDownToTheDrawAndOpensTheLottoPage() throws Exception {
        // The draw is 5,400,000 + 30,000 ms away, that is 90 minutes 30 seconds. The label is
        // expected to read 01:30 as hours and minutes. The extra half minute keeps the remaining
        // time above 90 minutes while the test runs.
        GameRoutes.of(backend).lottoDrawAt = System.currentTimeMillis() + 90 * 60000 + 30000;
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        View tile = main.findViewById(R.id.lotto_RL);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertEquals(main.getString(R.string.lotto_count_down_time) + "01:30",
                ((TextView) main.findViewById(R.id.lotto_TV)).getText().toString());
        tile.performClick();
        Activity page = run.follow();
        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = DZGameTestViews.find(page.getWindow().getDecorView(), WebView.class);
        // The tile opens the lotto route of the web page.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/#/lotto"));
    }

    @Test
    public void autoBetSwitchedOffHidesTheTile() throws Exception {
        // Auto-bet is switched off on the backend before the tab loads.
        BetRoutes.autoBets(backend).enabled = false;
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        assertEquals(View.GONE, main.findViewById(R.id.rv_auto_game_entry).getVisibility());
    }

    @Test
    public void aPlatformUnderMaintenanceIsAnnouncedWhenTheAppOpens() throws Exception {
        // Platform 22 gets a maintenance message; the game tab is never opened in this test.
        GameRoutes.of(backend).platforms.get("22").maintenance = "维护中，预计18:00恢复";
        // Only the start to the main screen runs: the notice comes when the app starts, not from
        // the game tab.
        run.startToMain();

        GameUrlStatusDialog notice = null;
        // Keeps the last maintenance dialog among all the dialogs shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GameUrlStatusDialog) {
                notice = (GameUrlStatusDialog) d;
            }
        }
        assertTrue(notice != null && notice.isShowing());
        // The content is the platform's name followed by the backend's maintenance text.
        assertEquals("CQ9电子维护中，预计18:00恢复", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        notice.findViewById(R.id.tv_ok).performClick();
        assertTrue(!notice.isShowing());
    }

    /** The coin-shop banner the game tab shows now. */
    private static View currentBanner(MainActivity main) {
        ViewPager banners = main.findViewById(R.id.banner_VP);
        // The page at the pager's current position; its view holds the banner image that can be
        // tapped.
        return ((PagerBaseAdapter) banners.getAdapter()).getItem(banners.getCurrentItem()).getView()
                .findViewById(R.id.banner_IM);
    }

    @Test
    public void aShopBannerOpensItsPage() throws Exception {
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        currentBanner(main).performClick();
        Activity page = run.follow();

        assertEquals(WebViewActivity.class, page.getClass());
        String url = shadowOf(DZGameTestViews.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The banner leads to the red-packet page, with the user's token in the URL.
        assertTrue(url, url.contains("/goldGame/redPacket") && url.contains("token=" + account.token));
    }

    @Test
    public void aShopBannerWhileTheShopIsClosedSaysSo() throws Exception {
        // The shop is reported closed.
        GameRoutes.of(backend).shopOpen = false;
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        currentBanner(main).performClick();
        // No new page opens: follow() returns the main activity itself.
        Activity after = run.follow();

        assertEquals(MainActivity.class, after.getClass());
        // The refusal shows as a toast with the mall-maintenance text.
        assertEquals(main.getString(R.string.mall_under_maintenance), DZGameTestViews.toast());
    }

    @Test
    public void theRankRecordListsThePlacesWon() throws Exception {
        GameRoutes.Award award = new GameRoutes.Award(79, 2, 800, 9000);
        // Marked seen, so no award pop-up comes, but the record still lists the award.
        award.seen = true;
        GameRoutes.of(backend).player("gamer01").awards.add(award);
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        main.findViewById(R.id.rankRecord_IM).performClick();
        run.follow();

        Dialog records = ShadowDialog.getLatestDialog();
        assertTrue(records instanceof GameRankRecordDialog);
        // The dialog's list, laid out so that its rows exist.
        RecyclerView list = DZGameTest.laidOut(records.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        // Place 2, from the award's second argument.
        assertEquals("第2名", ((TextView) list.getChildAt(0).findViewById(R.id.site_TV)).getText().toString());
        // The award text starts with the amount 800.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.award_TV)).getText().toString().startsWith("800"));
    }

    @Test
    public void theSpentGoldBoardShowsThePlaceByGoldSpent() throws Exception {
        // gamer01 spent 50 and other spent 80, so gamer01 is second on the spent board.
        GameRoutes.of(backend).player("gamer01").goldUsed = 50;
        GameRoutes.of(backend).player("other").goldUsed = 80;
        AppRun.savedLogin(backend, account);
        MainActivity main = openGameTab();

        // Switches to the spent board; the labels change on this tap without a follow().
        main.findViewById(R.id.rank_2_TV).performClick();

        // The target line shows the spent-gold label followed by 50.
        assertEquals(main.getString(R.string.expend_gold_colon) + "50",
                ((TextView) main.findViewById(R.id.myRankTarget_TV)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.myGrade_TV)).getText().toString().endsWith("2"));
    }
}
