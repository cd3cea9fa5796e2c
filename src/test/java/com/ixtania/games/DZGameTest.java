/*
 * Robolectric tests of the electronic and live games. Each test starts a fresh local Backend with
 * an account holding 250, whose GameRoutes and WalletRoutes record game launches, favourites and
 * per-platform wallet balances. homeTiles, openPlatform and openGame reach screens by the taps a
 * user makes on the home page. laidOut and filledList find the first shown list with rows and lay
 * it out on a 1080x1920 screen so its children can be clicked. The tests then read the game
 * WebView's loaded url, its JavaScript bridge, the wallets, the toasts and the orientation that
 * the game screen requests.
 */
package com.ixtania.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.GameRoutes;
import com.ixtania.backend.WalletRoutes;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.interfaces.JsBridge;
import com.ixtania.ui.activity.DZGameActivity;
import com.ixtania.ui.activity.GameActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.TransferActivity;
import com.ixtania.ui.fragmnet.HomeCategoryFragment;
import com.ixtania.widgets.HomeCategoryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Electronic games by platform, as the home page's platform entries open them, and opening a game:
 * its launch url loaded in the game screen, the main wallet moved to the platform's game wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class DZGameTest {
    private Backend backend;
    private final AppRun run = new AppRun();
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        // The whole 250 is expected to move to a game's wallet when a game opens, leaving the main
        // balance at 0.
        account = backend.addAccount("gamer02", "abc12345", 250);
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tiles of the home page's category at index (0 体育 … 5 电子), its header tapped, ready for a tap. */
    public static RecyclerView homeTiles(MainActivity main, int index) throws Exception {
        // DZGameTestViews.find searches under the decor view for the category header.
        HomeCategoryView header = DZGameTestViews.find(main.getWindow().getDecorView(), HomeCategoryView.class);
        // Header buttons are looked up by resource name, one-based, so index 5 clicks view_6.
        header.findViewById(main.getResources().getIdentifier("view_" + (index + 1), "id", main.getPackageName())).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The header click shows the fragment whose "index" argument matches; its list is laid
            // out and returned, or null when no such fragment is found.
            if (f instanceof HomeCategoryFragment && f.getArguments().getInt("index") == index) {
                return laidOut(f.getView());
            }
        }
        return null;
    }

    /** Opens the platform at tile of the home page's 电子 category, as a user taps it. */
    private DZGameActivity openPlatform(MainActivity main, int tile) throws Exception {
        homeTiles(main, 5).getChildAt(tile).performClick();
        // The tile opens the platform after its touch animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(main.getResources().getInteger(R.integer.chick_touch_anim)));
        return run.follow(DZGameActivity.class);
    }

    private DZGameActivity openPlatform(int tile) throws Exception {
        return openPlatform(run.startToMain(), tile);
    }

    static RecyclerView filledList(View v) {
        // Searches depth-first in child order for the first RecyclerView with an adapter, at least
        // one item, and shown on screen, so empty or hidden pages are passed over; null when none
        // matches.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0 && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RecyclerView laidOut(Activity a) {
        return laidOut(a.getWindow().getDecorView());
    }

    /** The first filled list shown under root, laid out on a phone-sized screen. */
    static RecyclerView laidOut(View root) {
        RecyclerView list = filledList(root);
        // Fails the test here rather than with a null pointer at the first click.
        assertNotNull(list);
        // Measuring exactly 1080x1920 and laying out makes the list create its row views, which
        // getChildAt then returns; only rows within that height exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void eachPlatformListsItsOwnGamesAndTappingOneOpensItsUrlAndMovesTheWalletToTheGame() throws Exception {
        MainActivity main = run.startToMain();
        RecyclerView list = laidOut(openPlatform(main, 0));
        // Tile 0's platform lists three games and tile 1's lists one, so each list holds only its
        // own platform's games.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("麻将胡了", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Back closes the platform screen; following to MainActivity makes the main screen current
        // again before the same main instance is tapped.
        run.current().onBackPressed();
        run.follow(MainActivity.class);
        list = laidOut(openPlatform(main, 1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("跳高高", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        Activity game = run.follow();

        assertEquals(GameActivity.class, game.getClass());
        WebView web = DZGameTestViews.find(game.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // Tile 1 is platform 22, and its one game is requested with game=2201 at the backend's
        // play address.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/game/22/play?game=2201"));
        assertEquals(250.0, WalletRoutes.of(backend, account).games.get("22"), 0.001);
        // The whole 250 moved: platform 22's wallet holds it and the main balance is 0.
        assertEquals(0.0, account.balance, 0.001);
        assertEquals(1, GameRoutes.of(backend).player("gamer02").launches.size());

        // The game screen's transfer button opens the transfer page for this platform's wallet.
        game.findViewById(R.id.iv_change_money).performClick();
        Activity transfer = run.follow();
        assertEquals(TransferActivity.class, transfer.getClass());
        // The transfer page is opened by a link whose projectId names this platform's wallet.
        assertEquals("22", transfer.getIntent().getData().getQueryParameter("projectId"));
    }

    @Test
    public void aLiveCasinoEntryOnTheHomePageOpensItsGameAndRecoveryBringsItsMoneyBack() throws Exception {
        // The live category's first tile opens the game screen directly, with no platform list in
        // between.
        homeTiles(run.startToMain(), 1).getChildAt(0).performClick();
        GameActivity game = run.follow(GameActivity.class);
        String url = shadowOf(DZGameTestViews.find(game.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.baseUrl() + "/game/31/play"));
        assertEquals(250.0, WalletRoutes.of(backend, account).games.get("31"), 0.001);

        // The game page's transfer pairs the center with this game's wallet, which holds the money.
        game.findViewById(R.id.iv_change_money).performClick();
        TransferActivity transfer = run.follow(TransferActivity.class);
        // The roll-in side is the game's wallet, labelled 百家乐, holding the 250 moved at launch.
        assertEquals("百家乐", ((TextView) transfer.findViewById(R.id.tv_roll_in)).getText().toString());
        assertEquals("250.00", ((TextView) transfer.findViewById(R.id.tv_roll_in_money)).getText().toString());
        transfer.findViewById(R.id.tv_recovery_all).performClick();
        run.follow();
        assertEquals(transfer.getString(R.string.transferactivity_BalanceSuccess), DZGameTestViews.toast());
        // Recovery brings all 250 back: the main balance is 250 again, the roll-out side shows it,
        // and the game side shows 0.00.
        assertEquals(250.0, account.balance, 0.001);
        assertEquals("250.00", ((TextView) transfer.findViewById(R.id.tv_roll_out_money)).getText().toString());
        assertEquals("0.00", ((TextView) transfer.findViewById(R.id.tv_roll_in_money)).getText().toString());
    }

    @Test
    public void aPlatformUnderMaintenanceSaysSoAndOpensNoGame() throws Exception {
        // Tile 0 is platform 21, and this maintenance text is what the user is shown.
        GameRoutes.of(backend).platforms.get("21").maintenance = "维护中，预计18:00恢复";
        DZGameActivity games = openPlatform(0);

        laidOut(games).getChildAt(1).performClick();
        Activity after = run.follow();

        // Tapping the second game leaves the platform screen current: no game opens, no money
        // moves and no launch is recorded.
        assertEquals(DZGameActivity.class, after.getClass());
        assertEquals("维护中，预计18:00恢复", DZGameTestViews.toast());
        assertEquals(250.0, account.balance, 0.001);
        assertTrue(GameRoutes.of(backend).player("gamer02").launches.isEmpty());
    }

    @Test
    public void aCollectedGameIsKeptAndListedUnderTheFavouritesOpenedBefore() throws Exception {
        DZGameActivity games = openPlatform(0);
        // The favourites page (the fourth) is opened, empty, before the game is collected.
        ViewPager pages = games.findViewById(R.id.view_page);
        // Each page change is followed, so the favourites page loads while still empty before the
        // all-games page is shown again.
        pages.setCurrentItem(3);
        run.follow();
        pages.setCurrentItem(0);
        run.follow();
        RecyclerView list = laidOut(games);

        // Collects the third game (row 2), whose id the backend then holds as 2103.
        list.getChildAt(2).findViewById(R.id.iv_collect).performClick();
        run.follow();

        assertEquals(games.getString(R.string.dzgamefragment_CollectionSuccess), DZGameTestViews.toast());
        assertTrue(GameRoutes.of(backend).player("gamer02").collects.contains("2103"));
        // The favourites page lists it.
        pages.setCurrentItem(3);
        run.follow();
        // The favourites fragment is read from the pager's adapter; it was created while empty, so
        // one row now means it was refreshed after the collect.
        View favourites = ((PagerBaseAdapter) pages.getAdapter()).getItem(3).getView();
        RecyclerView favouriteList = favourites.findViewById(R.id.recyclerView);
        assertEquals(1, favouriteList.getAdapter().getItemCount());
    }

    /** Opens the platform's first game as a user taps it. */
    private GameActivity openGame() throws Exception {
        laidOut(openPlatform(0)).getChildAt(0).performClick();
        return run.follow(GameActivity.class);
    }

    @Test
    public void theGamePageTalksToTheAppThroughItsBridge() throws Exception {
        GameActivity game = openGame();
        WebView web = DZGameTestViews.find(game.getWindow().getDecorView(), WebView.class);
        // The object the game screen registered on its WebView as jsBridge; calling it directly
        // does what the page's script calls would do.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jsBridge");

        bridge.showToast("余额不足，请先转入");
        run.follow();
        assertEquals("余额不足，请先转入", DZGameTestViews.toast());
        // openClass takes the target's name as the string resource holds it, and opens the
        // transfer page.
        bridge.openClass(game.getString(R.string.TransferActivity));
        run.follow(TransferActivity.class);
        // closeActivity finishes the game screen even while the transfer page it opened is on top.
        bridge.closeActivity();

        assertTrue(game.isFinishing());
    }

    /** The phone's accelerometer reports gravity along x (sideways) and y (upright). */
    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, float x, float y) {
        // z is 0, so x and y carry all of gravity: 9.8 on x means the phone is on its side, and
        // 9.8 on y means it is upright.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, 0}).build());
    }

    @Test
    public void inLandscapeBackTurnsTheGameUprightAndTiltingUprightFreesTheRotation() throws Exception {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is in place before the game opens; each tilt is delivered to the
        // listeners registered on it.
        sensors.addSensor(accelerometer);
        GameActivity game = openGame();

        // Turned sideways: the screen follows the device into landscape.
        tilt(sensors, accelerometer, 9.8f, 0);
        Configuration land = new Configuration(game.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The last controller is the game's, the most recently started; this configuration change
        // moves the screen into landscape, which hides the title bar and shows the pull-back
        // button.
        run.controllers.get(run.controllers.size() - 1).configurationChange(land);
        assertEquals(View.GONE, game.findViewById(R.id.rl_title).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_pull_back).getVisibility());

        // Back in landscape locks the game upright instead of leaving it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!game.isFinishing());
        // The game takes Back in landscape: it stays open and requests user portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, game.getRequestedOrientation());
        // A half-way tilt (45°) is no orientation: the lock stays.
        tilt(sensors, accelerometer, 6.9f, 6.9f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, game.getRequestedOrientation());
        // Held upright, the lock is released so the game rotates with the phone again.
        tilt(sensors, accelerometer, 0, 9.8f);
        // USER lets the phone's sensor choose the orientation again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, game.getRequestedOrientation());
    }

    @Test
    public void theGameGoesFullScreenAndBack() throws Exception {
        GameActivity game = openGame();
        View title = game.findViewById(R.id.rl_title);
        // The title's height is kept so the test can check that leaving full screen restores it
        // exactly.
        int height = title.getLayoutParams().height;

        game.findViewById(R.id.tv_full).performClick();
        // 500 ms lets the full-screen change run before the title's height is read; the collapsed
        // title has height 0, and the arrow for leaving full screen appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(0, title.getLayoutParams().height);
        View arrow = game.findViewById(R.id.rl_arrow);
        assertEquals(View.VISIBLE, arrow.getVisibility());

        // The arrow undoes it: the arrow hides and the title regains its former height.
        arrow.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, arrow.getVisibility());
        assertEquals(height, title.getLayoutParams().height);
    }
}
