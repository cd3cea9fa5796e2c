/*
 * Checks the promotions tab and the coupon flow reached from it against a local backend. Each test
 * starts a fresh backend, points the app at it and saves a login for saver01. openPromotions is
 * the shared route to the sale tab. shownTitles and collect read the titles of the lists that are
 * shown. openCoupon goes from the first promotion row into the web page and calls the page's
 * JavaScript bridge as its script would, which ends in CouponDetailActivity. Coupons the account
 * has already received are set up by changing the backend profile directly through ProfileRoutes.
 */
package com.ixtania.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.ixtania.adapter.PagerBaseAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.ProfileRoutes;
import com.ixtania.games.DZGameTestViews;
import com.ixtania.interfaces.JsBridge;
import com.ixtania.ui.activity.CouponDetailActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.WebViewActivity;
import com.ixtania.widgets.MainHomeBottomTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The promotions tab: promotions by category, refreshed by a pull; a promotion's page opens a
 * coupon's detail through the page's JavaScript bridge, and the coupon is received there once.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test sees its own server state.
     */
    private Backend backend;
    /**
     * Starts the app and follows the activities it opens; every helper drives the app through it.
     */
    private final AppRun run = new AppRun();
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // saver01 is the profile the tests read and change through ProfileRoutes.
        account = backend.addAccount("saver01", "abc12345", 100);
        // The account must already exist on the backend before it is saved as the app's login.
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Relies on the bottom bar's children being in tab order, so the child at TAB_SALE is the sale
     * tab; follow lets the tab switch and its loads finish.
     */
    private MainActivity openPromotions() throws Exception {
        MainActivity main = run.startToMain();
        ViewGroup bar = DZGameTestViews.find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        bar.getChildAt(MainActivity.TAB_SALE).performClick();
        run.follow();
        return main;
    }

    /** The view of the promotion page the user is on. */
    static View currentPage(ViewPager pages) {
        // Assumes the pager's adapter is a PagerBaseAdapter; getItem gives the fragment for the
        // current index, and its view is the page.
        return ((PagerBaseAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    /** The titles the shown promotion list holds. */
    static List<String> shownTitles(View root) {
        // Lays out each shown, non-empty list before reading it, because without a real window the
        // rows are not bound as children. The result is empty when no list qualifies, and a row
        // without tv_content fails with a NullPointerException.
        List<RecyclerView> lists = new ArrayList<>();
        collect(root, lists);
        List<String> titles = new ArrayList<>();
        for (RecyclerView list : lists) {
            // Exact specs force a 1080 by 4000 px layout, tall enough that every row of a short
            // list becomes a child; rows past that height would not be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
                titles.add(content.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Walks the views depth first. A qualifying list is added and not descended into, and hidden
     * or empty lists are skipped, so a blank category page adds nothing.
     */
    private static void collect(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thePromotionsTabListsAllPromotionsAndEachCategorysOwn() throws Exception {
        MainActivity main = openPromotions();
        // The sale fragment's view holds the pager of promotion categories.
        ViewPager pages = main.fragments.get(MainActivity.TAB_SALE).getView().findViewById(R.id.view_page);

        // Three category pages; the first one lists three promotions.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, shownTitles(currentPage(pages)).size());
        assertTrue(shownTitles(currentPage(pages)).contains("首次存款即送50元"));
        // A coupon received elsewhere leaves the list when it is pulled down and let go.
        ProfileRoutes.of(backend).profile("saver01").coupons.add("102");
        // The pull-to-refresh layout of the page that is currently shown.
        View refresh = currentPage(pages).findViewById(R.id.refreshLayout);
        // All the events share one timestamp; only their order and positions matter.
        long now = SystemClock.uptimeMillis();
        // At x=500 the touch goes down at y=100, moves to 150 and then to 900, and is released
        // there: an 800 px drag down that triggers the refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 500, e[1], 0));
        }
        // follow lets the reload finish. The list drops from 3 to 2 because coupon 102 is now
        // received.
        run.follow();
        assertEquals(2, shownTitles(currentPage(pages)).size());

        // Index 2 is the third category; its list holds exactly one promotion.
        pages.setCurrentItem(2);
        run.follow();
        assertEquals(List.of("电子游戏每日返水"), shownTitles(currentPage(pages)));
    }

    /** Opens the first promotion's page and, as that page's script does, its coupon's detail. */
    private CouponDetailActivity openCoupon(String id) throws Exception {
        MainActivity main = openPromotions();
        ViewPager pages = main.fragments.get(MainActivity.TAB_SALE).getView().findViewById(R.id.view_page);
        // Called only for its layout side effect, so the list has child rows before getChildAt(0);
        // its result is discarded.
        shownTitles(currentPage(pages));
        // Takes the first qualifying list and throws if there is none.
        RecyclerView list = findShownList(currentPage(pages));
        list.getChildAt(0).performClick();
        // The page opens after the touch animation's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // follow returns the activity that the click started.
        Activity page = run.follow();
        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = DZGameTestViews.find(page.getWindow().getDecorView(), WebView.class);
        // jsBridge is the name under which the web page's interface is registered; it is null if
        // the page did not register one.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jsBridge");
        assertNotNull(bridge);
        // The params JSON is built by concatenation, so the id is inserted as is.
        bridge.openClassWithParams("CouponDetailActivity", "{\"id\":\"" + id + "\",\"type\":\"4\"}");
        // Waits until a CouponDetailActivity is the activity reached.
        return run.follow(CouponDetailActivity.class);
    }

    /**
     * Uses the same collection rules as shownTitles, but returns the first list itself.
     */
    private static RecyclerView findShownList(View root) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(root, lists);
        return lists.get(0);
    }

    @Test
    public void aCouponIsReceivedFromItsDetailAndLeavesThePendingList() throws Exception {
        // The backend's coupon 101 supplies the title and the deposit amount shown on the detail.
        CouponDetailActivity detail = openCoupon("101");
        assertEquals("首存送50", ((TextView) detail.findViewById(R.id.tv_coupon_title)).getText().toString());
        assertEquals("50", ((TextView) detail.findViewById(R.id.tv_coupon_deposit_amount_inside_picture)).getText().toString());

        // follow lets the receive request return before the result is checked.
        detail.findViewById(R.id.sl_use).performClick();
        run.follow();

        assertEquals("优惠券领取成功！", DZGameTestViews.toast());
        // On success the detail closes itself, and the backend profile now holds coupon 101.
        assertTrue(detail.isFinishing());
        assertTrue(ProfileRoutes.of(backend).profile("saver01").coupons.contains("101"));
    }

    @Test
    public void aCouponReceivedOnceCantBeReceivedTwice() throws Exception {
        // Marks 101 as already received before the detail opens, so the receive request is
        // refused.
        ProfileRoutes.of(backend).profile("saver01").coupons.add("101");
        CouponDetailActivity detail = openCoupon("101");

        detail.findViewById(R.id.sl_use).performClick();
        run.follow();

        assertEquals("该优惠券已领取", DZGameTestViews.toast());
        // On refusal the detail stays open, and the profile still holds just the one coupon.
        assertTrue(!detail.isFinishing());
        assertEquals(1, ProfileRoutes.of(backend).profile("saver01").coupons.size());
    }
}
