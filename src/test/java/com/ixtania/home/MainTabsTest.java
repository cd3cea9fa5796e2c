/*
 * Robolectric tests of the main screen: switching tabs, the home page's banners, categories,
 * marquee and notice dialogs, promotion pop-ups, the sports tile and the mine tab. Each test
 * starts a local backend, points the app at it, and seeds HomeRoutes data or accounts before
 * starting the app, because the screens load while it starts. run.follow() is called after each
 * action, and the activity it returns is checked where a new page is expected. HomeScreens reads
 * texts, views and the next started activity, and MyDialogManager's current dialog shows which
 * notice is up.
 */
package com.ixtania.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.HomeRoutes;
import com.ixtania.backend.ProfileRoutes;
import com.ixtania.base.DialogCommBase;
import com.ixtania.games.DZGameTest;
import com.ixtania.mydialog.MsgNoticeDialog;
import com.ixtania.mydialog.NoticeDialog;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.ui.activity.WebViewActivity;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.widgets.HomeCategoryView;
import com.ixtania.widgets.SmoothScrollLayoutH;
import com.ixtania.widgets.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The main screen: its tabs, the home page's banners, marquee, notice dialogs and promotion pop-up,
 * and the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Started for each test and stopped in tearDown.
     */
    private Backend backend;
    /**
     * A handle on the backend's home-page data; tests change it before the app starts.
     */
    private HomeRoutes.State home;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // Taken after the backend has started, from that same backend.
        home = HomeRoutes.state(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tappingEachTabShowsItsPage() throws Exception {
        MainActivity main = run.startToMain();
        ViewPager pager = main.findViewById(R.id.cvp_view);
        // Visits every tab and ends on home, so each switch moves away from the page shown before.
        for (int tab : new int[]{MainActivity.TAB_MINE, MainActivity.TAB_SERVICE, MainActivity.TAB_GAME,
                MainActivity.TAB_SALE, MainActivity.TAB_HOME}) {
            HomeScreens.tapTab(main, tab);
            run.follow();
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < main.fragments.size(); i++) {
                // Only the selected page reports itself visible to the user; every other page must
                // report that it is not.
                assertEquals("tab " + tab + ", page " + i, i == tab, main.fragments.get(i).getUserVisibleHint());
            }
            // The selected page's view is actually on screen.
            assertTrue(main.fragments.get(tab).getView().isShown());
        }
    }

    @Test
    public void tappingABannerOpensItsLink() throws Exception {
        MainActivity main = run.startToMain();
        // Follows the home page's first answers so that the banner exists.
        run.follow();
        // Clicks the first banner item found in the home page's view.
        main.fragments.get(MainActivity.TAB_HOME).getView().findViewById(R.id.rl_banner_item_content).performClick();
        Activity page = run.follow();

        assertEquals(WebViewActivity.class, page.getClass());
        String url = shadowOf(HomeScreens.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The link must end in /#/promotion and must not contain a doubled /#/#/.
        assertTrue(url, url.endsWith("/#/promotion") && !url.contains("/#/#/"));
    }

    @Test
    public void theHomePageShowsTheBannersNoticesAndAlertsOfTheStandIn() throws Exception {
        // One alert, a title and its text; the notice dialog must show the text.
        home.alerts.add(new String[]{"重要公告", "今晚欧冠决赛加开盘口"});
        MainActivity main = run.startToMain();
        // the first answers of the start may still be on their way
        run.follow();
        View page = main.fragments.get(MainActivity.TAB_HOME).getView();

        BannerViewPager<?, ?> banner = HomeScreens.find(page, BannerViewPager.class);
        // Two banners, as returned in the backend's home data.
        assertEquals(2, banner.getData().size());
        String categories = HomeScreens.texts(HomeScreens.find(page, HomeCategoryView.class));
        assertTrue(categories, categories.contains("体育") && categories.contains("真人"));
        SmoothScrollLayoutH marquee = page.findViewById(R.id.smooth_scroll_layouth);
        RecyclerView notices = marquee.getRecyclerView();
        // The marquee rows carry the backend's notice texts; texts() gathers only visible views.
        assertTrue(HomeScreens.texts(notices).contains("本周三凌晨 2:00-4:00 系统维护。"));
        // The stand-in's alert comes up in the notice dialog.
        DialogCommBase dialog = MyDialogManager.getManager().currentDialog;
        // The dialog manager's current dialog must be the notice dialog, and it must still be
        // showing.
        assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
        assertTrue(HomeScreens.texts(dialog.getWindow().getDecorView()).contains("今晚欧冠决赛加开盘口"));
        // "Don't show again today", then close.
        dialog.findViewById(R.id.cb_remember_no_tip).performClick();
        // The checkbox is ticked before closing, so the don't-show choice is made with the close.
        dialog.findViewById(R.id.iv_close).performClick();
        run.follow();
        assertFalse(dialog.isShowing());

        // Tapping a marquee notice shows it in the message dialog.
        notices.getChildAt(0).findViewById(R.id.tv_content).performClick();
        // The tapped notice opens in a message dialog titled with the notice's title.
        run.follow();
        dialog = MyDialogManager.getManager().currentDialog;
        assertTrue(dialog instanceof MsgNoticeDialog && dialog.isShowing());
        assertEquals("系统维护通知", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Cancel closes the message dialog.
        dialog.findViewById(R.id.tv_cancel).performClick();
        run.follow();

        // Started again the same day, the app doesn't ask for the alerts nor show them.
        synchronized (backend.calls) {
            // Cleared while holding the list's lock, so another thread that records under that
            // lock cannot do so in the middle of the clear; afterwards only the calls of the
            // second start remain.
            backend.calls.clear();
        }
        // A second start on the same day, after the don't-show choice.
        new AppRun().startToMain();
        // The marquee notices are still requested, but the alert list is not.
        assertTrue(backend.calls.contains("/mapi/sys/notice/getSysNoticeList"));
        assertFalse(backend.calls.contains("/mapi/sys/notice/getAlertList"));
        dialog = MyDialogManager.getManager().currentDialog;
        // No notice dialog is showing after the second start.
        assertFalse(dialog instanceof NoticeDialog && dialog.isShowing());
    }

    @Test
    public void aSiteWithFewerThanSixCategoriesShowsThemOnTheHomePage() throws Exception {
        // Keeps only the first four categories.
        home.categories.subList(4, home.categories.size()).clear();
        MainActivity main = run.startToMain();
        run.follow();
        View page = main.fragments.get(MainActivity.TAB_HOME).getView();
        String categories = HomeScreens.texts(HomeScreens.find(page, HomeCategoryView.class));
        // Even with fewer categories, their labels are still found under the category view.
        assertTrue(categories, categories.contains("体育") && categories.contains("彩票"));
    }

    @Test
    public void startedAgainTheHomePageHasOnePagePerCategory() throws Exception {
        // A first run, then a second on a new AppRun; the check is made on the second run's home
        // page.
        run.startToMain();
        AppRun again = new AppRun();
        MainActivity main = again.startToMain();
        again.follow();
        ViewPager2 pager = main.fragments.get(MainActivity.TAB_HOME).getView().findViewById(R.id.viewPager_list);
        // The pager has one page for each category in the backend's home data.
        assertEquals(home.categories.size(), pager.getAdapter().getItemCount());
    }

    /** A promotion pop-up with its picture, as the site uploaded it. */
    private void addPromotionWithPicture() throws Exception {
        // A blank 75 by 100 RGB image, encoded in memory as a PNG.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(75, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        // Served by the backend at the path the promotion refers to.
        ProfileRoutes.of(backend).files.put("/upload/promo/1.png", png.toByteArray());
        // The fields are the title, the picture path and the target.
        home.promotionAlerts.add(new String[]{"首存送50", "/upload/promo/1.png", "promotion"});
    }

    @Test
    public void aPromotionPopUpOfTheStandInShowsOverTheHomePage() throws Exception {
        // Promotion pop-ups are checked with a logged-in user.
        AppRun.savedLogin(backend, backend.addAccount("dave", "secret4", 0));
        addPromotionWithPicture();
        MainActivity main = run.startToMain();
        run.follow();
        // It fades in half a second after its picture has come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_PromotionAler).getVisibility());
    }

    @Test
    public void aMatchPromotionOpenedAndLeftIsFollowedByTheNextPromotion() throws Exception {
        AppRun.savedLogin(backend, backend.addAccount("dave", "secret4", 0));
        // The sports venue's entry and its user, which the match page needs, as the site answers them.
        backend.route("/mapi/game/entryGame", c -> Backend.ok(Map.of("projectName", "熊猫体育")));
        backend.route("/mapi/obNativeApi/getUserDate", c -> Backend.ok(Map.of("token", "t1")));
        // The first promotion has no picture; its fourth field is an app link to a match detail
        // page.
        home.promotionAlerts.add(new String[]{"欧洲杯", "", "", "yyty://matchDetail?mid=3001&csid=1&menuType=3"});
        // A second promotion, with a picture, which should come after the first.
        addPromotionWithPicture();
        MainActivity main = run.startToMain();
        run.follow();
        // Taps the first pop-up's image to open its link.
        main.findViewById(R.id.ivMain).performClick();
        // The activity reached must be the match detail page.
        Activity match = run.follow(MatchDetailActivity.class);
        // Leaving the match page returns to the main screen, where the next pop-up is due.
        match.finish();
        run.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup alerts = main.findViewById(R.id.fl_PromotionAler);
        assertEquals(View.VISIBLE, alerts.getVisibility());
        // The next pop-up contains its image view.
        assertTrue(alerts.findViewById(R.id.iv_image) != null);
    }

    @Test
    public void aSportsTileOpensTheSportsLobby() throws Exception {
        AppRun.savedLogin(backend, backend.addAccount("alice", "secret1", 10));
        MainActivity main = run.startToMain();
        // Taps the second child of the first home tile group.
        DZGameTest.homeTiles(main, 0).getChildAt(1).performClick();
        Activity lobby = run.follow();

        assertEquals(YYSportActivity.class, lobby.getClass());
        // The lobby's title is the venue name the backend answers with.
        assertEquals("熊猫体育", ((TextView) lobby.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theMineTabShowsTheUsersNameAndBalanceFromTheStandIn() throws Exception {
        // A balance of 123.45 on the backend.
        Backend.Account alice = backend.addAccount("alice", "secret1", 123.45);
        AppRun.savedLogin(backend, alice);
        MainActivity main = run.startToMain();
        HomeScreens.tapTab(main, MainActivity.TAB_MINE);
        run.follow();
        View mine = main.fragments.get(MainActivity.TAB_MINE).getView();
        assertEquals("alice", ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        assertTrue(((TextView) mine.findViewById(R.id.tv_mine_balance)).getText().toString().contains("123.45"));

        // The balance changes on the server; coming back to the tab shows the new one.
        alice.balance = 200;
        // Leaving the mine tab and coming back makes it refresh the balance.
        HomeScreens.tapTab(main, MainActivity.TAB_HOME);
        run.follow();
        HomeScreens.tapTab(main, MainActivity.TAB_MINE);
        run.follow();
        // Shown with two decimals: 200 is displayed as 200.00.
        assertTrue(((TextView) mine.findViewById(R.id.tv_mine_balance)).getText().toString().contains("200.00"));

        // Its entries lead on to the other screens.
        mine.findViewById(R.id.tv_mine_wallet).performClick();
        // nextPage() peeks at the started intent without opening it and is compared with the
        // activity class's simple name.
        assertEquals("MyWalletActivity", HomeScreens.nextPage());
    }

    @Test
    public void withoutALoginTheMineTabAsksToLogInAndItsEntriesGoToLogin() throws Exception {
        // No login was saved, so the app starts as a guest.
        MainActivity main = run.startToMain();
        HomeScreens.tapTab(main, MainActivity.TAB_MINE);
        run.follow();
        View mine = main.fragments.get(MainActivity.TAB_MINE).getView();
        assertEquals(main.getString(R.string.mine_not_login),
                ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        // The balance line is hidden for a guest.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_balance).getVisibility());
        mine.findViewById(R.id.tv_mine_deposit).performClick();
        // Deposit sends a guest to the login page.
        assertEquals("LoginActivity", HomeScreens.nextPage());
        // No user-info request was made without a login.
        assertFalse(backend.calls.contains("/mapi/member/getMemberUserInfo"));
    }
}
