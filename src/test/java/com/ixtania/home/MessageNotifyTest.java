/*
 * Checks how site messages travel from the server's per-account message store to the mine tab's
 * badge, the message list and its unread dots, under Robolectric against a local backend. Each
 * test seeds two unread messages for one account, starts already logged in, and drives taps
 * through AppRun. After each tap it calls follow so that pending answers and page starts settle
 * before anything is asserted. The assertions read both the views and the server state in
 * HomeRoutes.State. Tests also edit that state directly to create cases, such as a message the
 * server has dropped.
 */
package com.ixtania.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.Backend;
import com.ixtania.backend.HomeRoutes;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MessageNotifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The site messages: the unread count on the mine tab, the message centre, reading a message, and
 * the edit mode's batch read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifyTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no accounts or messages carry over
     * between tests.
     */
    private Backend backend;
    /**
     * The server-side home state for this backend; tests read unread counts from it and edit
     * message lists in it.
     */
    private HomeRoutes.State home;
    private final AppRun run = new AppRun();
    /**
     * The second message added is the one the list shows first, as the first test asserts, so a
     * tap on row 0 acts on this message.
     */
    private HomeRoutes.Message first;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // Done before any page starts, so every request the app makes reaches this backend.
        AppRun.pointAt(backend);
        home = HomeRoutes.state(backend);
        Backend.Account bob = backend.addAccount("bob", "secret2", 10);
        home.addMessage("bob", "提款到账", "您的提款 100 元已到账", 1);
        first = home.addMessage("bob", "欢迎加入", "新用户礼包已发放", 1);
        // The app starts logged in, so the main screen fetches this account's messages and unread
        // count on start.
        AppRun.savedLogin(backend, bob);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Follows the path main screen, then mine tab, then message entry, then message page. The
     * follow after the tab tap lets the tab's fragment load before its view is searched for the
     * entry.
     */
    private RecyclerView openMessages() throws Exception {
        MainActivity main = run.startToMain();
        HomeScreens.tapTab(main, MainActivity.TAB_MINE);
        run.follow();
        main.fragments.get(MainActivity.TAB_MINE).getView().findViewById(R.id.tv_mine_message).performClick();
        MessageNotifyActivity messages = run.follow(MessageNotifyActivity.class);
        return messages.findViewById(R.id.recyclerView);
    }

    @Test
    public void readingAMessageMarksItReadAndLowersTheUnreadCount() throws Exception {
        MainActivity main = run.startToMain();
        // the first answers of the start may still be on their way
        run.follow();
        View mineTab = HomeScreens.tab(main, MainActivity.TAB_MINE);
        // The two unread messages seeded in setUp give a badge of "2".
        assertEquals("2", ((TextView) mineTab.findViewById(R.id.tv_tab_badge)).getText().toString());
        HomeScreens.tapTab(main, MainActivity.TAB_MINE);
        run.follow();
        main.fragments.get(MainActivity.TAB_MINE).getView().findViewById(R.id.tv_mine_message).performClick();
        MessageNotifyActivity messages = run.follow(MessageNotifyActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("欢迎加入", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_unread).getVisibility());

        // The tap sends the read request, and follow waits for its answer before the server state
        // and the row are checked.
        row.performClick();
        run.follow();
        assertEquals(1, first.status);
        // One of the two messages is still unread, so the count goes from 2 to 1.
        assertEquals(1, home.unread("bob"));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.view_unread).getVisibility());
    }

    @Test
    public void inEditModeTwoMessagesPickedAreMarkedRead() throws Exception {
        RecyclerView list = openMessages();
        // This is the page's edit toggle, which shows a different label once edit mode is on.
        TextView edit = run.current().findViewById(R.id.tv_function);
        edit.performClick();
        run.follow();
        assertEquals("完成", edit.getText().toString());
        // The list is laid out again after the mode switch, so getChildAt returns the rows as they
        // are now before rows 0 and 1 are picked.
        laidOut(list).getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        run.follow();
        // The batch-read action applies to the rows picked in edit mode.
        run.current().findViewById(R.id.tv_read).performClick();
        run.follow();

        // Both picked messages are read, so the count drops from 2 to 0.
        assertEquals(0, home.unread("bob"));
        assertEquals(View.INVISIBLE, laidOut(list).getChildAt(1).findViewById(R.id.view_unread).getVisibility());
    }

    /** The list laid out as the screen shows it. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080x1920 specs give the list a full screen, large enough to hold rows for both
        // messages.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void readingAMessageTheServerNoLongerHoldsShowsItsErrorAndKeepsTheRowUnread() throws Exception {
        RecyclerView list = openMessages();
        // The message is removed on the server after the list has loaded, so its row stays on
        // screen while the server no longer holds it.
        home.messagesOf("bob").remove(first);
        list.getChildAt(0).performClick();
        run.follow();
        assertEquals("消息不存在", HomeScreens.latestToast());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.view_unread).getVisibility());
        // The count is 1 only because the removed message no longer counts. The failed read
        // changed nothing.
        assertEquals(1, home.unread("bob"));
    }
}
