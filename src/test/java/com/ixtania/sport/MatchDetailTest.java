/*
 * Drives MatchDetailActivity against a local backend. The tests cover the data shown on open, the
 * error page for an unknown match, the periodic refresh, market tabs, the chat room over the live
 * socket, danmaku, the video player and its source popup, full-screen input, and sharing and
 * following bets. Singletons such as LiveSocketManager, MyDialogManager, MsgUtil, GSYVideoManager
 * and LiveVideoController outlive each test, so tearDown releases the socket and resets the
 * dialogs. Delays in the page, such as the chat join and the refresh, are run by advancing
 * ShadowSystemClock and then calling follow. A second OkHttp websocket plays another fan in the
 * same room.
 */
package com.ixtania.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtania.AppRun;
import com.ixtania.R;
import com.ixtania.backend.BetRoutes;
import com.ixtania.backend.Backend;
import com.ixtania.backend.SportRoutes;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.bet.SportBetDialogTest;
import com.ixtania.mydialog.SportBetDialog;
import com.ixtania.mydialog.VideoLandInputDialog;
import com.ixtania.present.LiveSocketManager;
import com.ixtania.present.LiveVideoController;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.utils.MsgUtil;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.widgets.videoplayer.DanmakuVideoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** A match's detail page, opened as the app opens it (ZZActivity.startMatchDetail). */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {
    private Backend backend;
    private Backend.Account account;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        AppRun.pointAt(backend);
        account = backend.addAccount("sportfan", "pass1234", 500);
        // sportfan is saved as the app's login; the chat and bet checks expect this user name.
        AppRun.savedLogin(backend, account);
    }

    @After
    public void tearDown() {
        // What the page's onDestroy does when the process goes on: the live socket is let go.
        LiveSocketManager.getInstance().release();
        // Resets the dialog manager so a bet dialog from one test is not found by the next. idle
        // then runs the tasks these calls post before the backend stops.
        MyDialogManager.getManager().initAllDialog();
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Opens the page the way the app does and returns the activity that follow reaches.
     */
    private Activity openMatch(String mid) throws Exception {
        MainActivity main = run.startToMain();
        main.startMatchDetail(mid, "1", "", "");
        return run.follow();
    }

    /** Opens a match and lets the page join its chat room: the join goes out 200 ms after the socket connects. */
    private Activity openMatchRoom(String mid) throws Exception {
        Activity detail = openMatch(mid);
        // 300 ms clears the 200 ms join delay; follow then delivers the join and the room's reply.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        run.follow();
        return detail;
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
        // backend.calls records request paths, so this proves that the odds and the
        // video/animation URL were both requested on open.
        assertTrue(backend.calls.contains("/mapi/obNativeApi/getMatchOddsInfoPB"));
        assertTrue(backend.calls.contains("/mapi/obNativeApi/videoAnimationUrlPB"));
    }

    @Test
    public void aMatchTheServerDoesNotKnowShowsTheErrorPage() throws Exception {
        Activity detail = openMatch("9999");
        assertEquals(MatchDetailActivity.class, detail.getClass());
        View retry = detail.findViewById(R.id.retry_button);
        assertTrue(retry != null && retry.isShown());
        // For an unknown match the page stops at the failed match load and never requests the
        // odds.
        assertTrue(!backend.calls.contains("/mapi/obNativeApi/getMatchOddsInfoPB"));
    }

    @Test
    public void theLiveScoreAndCornersFollowTheMatchOnTheNextRefresh() throws Exception {
        Activity detail = openMatch("3001");
        View head = detail.findViewById(R.id.matchDetailView);
        // Before the refresh the head shows the score 1-0.
        assertTrue(SportScreens.textsOf(head).toString(), SportScreens.textsOf(head).contains("1-0"));
        SportRoutes.Match match = SportRoutes.of(backend).match("3001");
        // These changes are made on the backend only; the page sees them only when it reloads.
        match.homeScore = 2;
        match.homeCorners = 3;
        match.awayCorners = 1;
        // The page reloads the match every 5 s while it is shown.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // After 5 s the reload has run; follow lets its response reach the head.
        run.follow();
        List<String> texts = SportScreens.textsOf(head);
        assertTrue(texts.toString(), texts.contains("2-0"));
        // 3-1 is the new corners count, home then away.
        assertTrue(texts.toString(), texts.contains("3-1"));
    }

    @Test
    public void theHandicapAndTotalsTabListsOnlyThoseMarkets() throws Exception {
        Activity detail = openMatch("3001");
        assertTrue(SportScreens.texts(detail).contains("全场独赢"));
        // tap returns whether a view with that text was found and clicked.
        assertTrue(SportScreens.tap(detail, "让球&大小"));
        run.follow();
        List<String> texts = SportScreens.texts(detail);
        assertFalse(texts.toString(), texts.contains("全场独赢"));
        assertTrue(texts.toString(), texts.contains("全场让球"));
        assertTrue(texts.toString(), texts.contains("全场大小"));
    }

    /** Opens the chat room of a match, types the text and taps send. */
    private Activity say(String text) throws Exception {
        // The room must be joined before sending, so this goes through openMatchRoom.
        Activity detail = openMatchRoom("3001");
        detail.findViewById(R.id.iv_show_chat).performClick();
        run.follow();
        ((EditText) detail.findViewById(R.id.et_send)).setText(text);
        detail.findViewById(R.id.iv_send).performClick();
        run.follow();
        return detail;
    }

    @Test
    public void aChatMessageGoesToTheRoomAndComesBackInTheList() throws Exception {
        // A seeded stake of 100 lets sportfan speak; without it the send is refused, as the next
        // test shows.
        BetRoutes.seed(backend, account, 100, "4");
        Activity detail = say("阿森纳必胜");
        List<String> chat = SportScreens.textsOf(detail.findViewById(R.id.chat_recyclerview));
        assertTrue(chat.toString(), chat.toString().contains("阿森纳必胜"));
        // The room already holds two messages, so the new one is at index 2.
        SportRoutes.ChatMessage kept = SportRoutes.of(backend).chats.get("3001").get(2);
        assertEquals("sportfan", kept.userName);
        assertEquals("阿森纳必胜", kept.content);
    }

    @Test
    public void aFanWhoHasNotBetEnoughMayNotSpeak() throws Exception {
        Activity detail = say("阿森纳必胜");
        assertEquals("投注额大于50才可发言", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(detail.findViewById(R.id.et_send).isEnabled());
        // The refused message is not stored, so the room keeps its two.
        assertEquals(2, SportRoutes.of(backend).chats.get("3001").size());
    }

    @Test
    public void anotherFansMessageFliesOverTheVideoAsDanmaku() throws Exception {
        Activity detail = openMatchRoom("3001");
        // The backend pushes another user's message into the room; follow lets the page receive
        // it.
        SportRoutes.say(backend, "3001", "蓝军", "切尔西扳平");
        run.follow();
        DanmakuVideoPlayer player = detail.findViewById(R.id.danmakuvideoplayer);
        // The danmaku view's list of shown items is read reflectively from its mDanmakus field.
        List<BaseDanmaku> shown = ReflectionHelpers.getField(player.getDanmakuView(), "mDanmakus");
        assertEquals(1, shown.size());
        assertEquals("切尔西扳平", shown.get(0).c.toString());
    }

    @Test
    public void withDanmakuSwitchedOffAMessageOnlyReachesTheChat() throws Exception {
        Activity detail = openMatchRoom("3001");
        DanmakuVideoPlayer player = detail.findViewById(R.id.danmakuvideoplayer);
        // Tapping this switches danmaku off before the message arrives.
        player.findViewById(R.id.fl_barrage_layout).performClick();
        SportRoutes.say(backend, "3001", "蓝军", "切尔西扳平");
        run.follow();
        List<BaseDanmaku> shown = ReflectionHelpers.getField(player.getDanmakuView(), "mDanmakus");
        assertEquals(0, shown.size());
        List<ChatRoomData> chat = MsgUtil.instance().getMsgList();
        // The message still reaches the chat list; it is the last entry.
        assertEquals("切尔西扳平", chat.get(chat.size() - 1).getMessage());
    }

    @Test
    public void aPageCoveredForAMomentStillGetsTheRoomsMessages() throws Exception {
        openMatchRoom("3001");
        // A system prompt covers the page and goes: the page is paused and resumed at once.
        run.controllers.get(run.controllers.size() - 1).pause().resume();
        run.follow();
        // 300 ms after the resume, as in openMatchRoom, so anything the resume scheduled behind
        // the join delay has run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        run.follow();
        SportRoutes.say(backend, "3001", "蓝军", "切尔西扳平");
        run.follow();
        List<ChatRoomData> chat = MsgUtil.instance().getMsgList();
        assertEquals("切尔西扳平", chat.get(chat.size() - 1).getMessage());
    }

    @Test
    public void theLiveVideoPlaysTheServersStreamAndKeepsItWhenItsSourceIsPickedAgain() throws Exception {
        Activity detail = openMatch("3001");
        DanmakuVideoPlayer player = detail.findViewById(R.id.danmakuvideoplayer);
        // Tapping this starts the native player with the match's stream.
        player.findViewById(R.id.iv_native).performClick();
        run.follow();
        String stream = backend.baseUrl() + "/live/3001.m3u8";
        // The URL is read reflectively from mOriginUrl; the stream is served at /live/3001.m3u8,
        // and the Referer header is the backend root.
        assertEquals(stream, ReflectionHelpers.getField(player, "mOriginUrl"));
        assertEquals(backend.baseUrl() + "/", player.headMap.get("Referer"));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        // The player registered itself as the video manager's listener when it started preparing.
        assertEquals(player, GSYVideoManager.instance().listener());
        // The source popup lists the stream the server gave; the one playing is kept when picked.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        player.findViewById(R.id.switchSize).performClick();
        run.follow();
        assertTrue(LiveVideoController.getInstance().isPopupShowing());
        ListView sources = LiveVideoController.getInstance().getSwitchPopup().findViewById(R.id.video_listview);
        assertEquals(1, sources.getAdapter().getCount());
        String title = ((TextView) player.findViewById(R.id.switchSize)).getText().toString();
        // The single row's text contains the title the switch button shows, which is the source
        // now playing.
        assertTrue(SportScreens.textsOf(sources.getAdapter().getView(0, null, sources)).contains(title));
        // Picking that same row leaves the URL unchanged and the player still preparing, so the
        // stream is not swapped.
        sources.performItemClick(null, 0, 0);
        run.follow();
        assertEquals(stream, ReflectionHelpers.getField(player, "mOriginUrl"));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
    }

    @Test
    public void aMatchWithoutVideoStartsNoPlayer() throws Exception {
        Activity detail = openMatch("3007");
        DanmakuVideoPlayer player = detail.findViewById(R.id.danmakuvideoplayer);
        player.findViewById(R.id.iv_native).performClick();
        run.follow();
        // Match 3007 has no video, so no URL is set and the player never registers as the
        // listener.
        assertEquals(null, ReflectionHelpers.getField(player, "mOriginUrl"));
        assertFalse(player == GSYVideoManager.instance().listener());
    }

    @Test
    public void inFullScreenTheVideosInputSendsToTheRoom() throws Exception {
        // A seeded stake so that this account is allowed to speak in the room.
        BetRoutes.seed(backend, account, 100, "4");
        Activity detail = openMatchRoom("3001");
        DanmakuVideoPlayer player = detail.findViewById(R.id.danmakuvideoplayer);
        player.findViewById(R.id.iv_native).performClick();
        run.follow();
        player.getFullscreenButton().performClick();
        run.follow();
        // Full screen uses a different player instance, which LiveVideoController returns.
        DanmakuVideoPlayer full = LiveVideoController.getInstance().getCurrentPlayer();
        assertTrue(full != player);
        full.findViewById(R.id.rl_onclik_keyboard_land).performClick();
        run.follow();
        Dialog input = ShadowDialog.getLatestDialog();
        // String.valueOf(input) as the message names whatever dialog opened instead.
        assertTrue(String.valueOf(input), input instanceof VideoLandInputDialog);
        ((EditText) input.findViewById(R.id.et_video_land_send)).setText("好球");
        input.findViewById(R.id.iv_video_land_send).performClick();
        run.follow();
        // The input dialog closes after sending, and the text is the last message the backend room
        // holds.
        assertFalse(input.isShowing());
        List<SportRoutes.ChatMessage> room = SportRoutes.of(backend).chats.get("3001");
        assertEquals("好球", room.get(room.size() - 1).content);
    }

    /**
     * Set in onOpen on an OkHttp thread; a test reads it after otherFan returns, because the join
     * wait orders the two.
     */
    private WebSocket fanSocket;
    /**
     * Counted down when a reply to request id 4 reaches the second fan.
     */
    private final CountDownLatch fanAnswered = new CountDownLatch(1);

    /** Another fan in match 3001's chat room, on a websocket of its own: counts down when a shared bet reaches it. */
    private CountDownLatch otherFan() throws Exception {
        // Maps token t2 to the user 蓝军, so the second fan's join with t2 is taken as that user.
        SportRoutes.of(backend).liveTokens.put("t2", "蓝军");
        CountDownLatch joined = new CountDownLatch(1);
        CountDownLatch shared = new CountDownLatch(1);
        // The listener runs on OkHttp's threads; the latches hand each event to the test thread.
        new OkHttpClient().newWebSocket(new Request.Builder().url(SportRoutes.of(backend).socket.url()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                fanSocket = ws;
                ws.send("{\"id\":\"3\",\"method\":\"chatroom.join\",\"params\":[\"蓝军_1_3001\",\"t2\"]}");
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                (text.contains("chatroom.betOrderUpdate") ? shared : text.contains("\"id\":\"4\"") ? fanAnswered : joined).countDown();
            }
        });
        // Waits up to 60 s for the join before handing back the latch for shared bets.
        assertTrue(joined.await(60, TimeUnit.SECONDS));
        return shared;
    }

    /** A bet on 3001 placed earlier, shared from the chat bar's 晒单: picked in the popup's list and submitted. */
    private Activity shareBet(double stake) throws Exception {
        // The seeded bet on option 1 is the one the share popup lists.
        BetRoutes.seed(backend, account, stake, "1");
        Activity detail = openMatchRoom("3001");
        detail.findViewById(R.id.iv_sai).performClick();
        // 300 ms lets the popup's load run before its list is read.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        run.follow();
        // betSlipDialog is the page's private PopupWindow, reached reflectively.
        View popup = ReflectionHelpers.<PopupWindow>getField(detail, "betSlipDialog").getContentView();
        View row = ((RecyclerView) popup.findViewById(R.id.rec_sd_content)).getChildAt(0);
        // The row must show the match, the odds @1.85 and the stake to two decimals, for example
        // 100 as 100.00 and 15 as 15.00.
        assertTrue(SportScreens.textsOf(row).toString(), SportScreens.textsOf(row).containsAll(Arrays.asList("阿森纳VS切尔西", "@1.85", String.format("%.2f", stake))));
        row.findViewById(R.id.iv_select_bg).performClick();
        // The row is selected first; submit acts on the selected rows.
        popup.findViewById(R.id.btn_sd_sub).performClick();
        run.follow();
        return detail;
    }

    @Test
    public void aSharedBetShowsAsAnOrderRowInTheRoomAndReachesAnotherFan() throws Exception {
        // The fan joins before the share, so the broadcast can reach it.
        CountDownLatch fan = otherFan();
        Activity detail = shareBet(100);
        List<String> chat = SportScreens.textsOf(detail.findViewById(R.id.chat_recyclerview));
        assertTrue(chat.toString(), chat.contains("sportfan：晒了一单"));
        // The backend marks the bet as shared.
        assertTrue(BetRoutes.bets(backend).get(0).shared);
        assertTrue(fan.await(60, TimeUnit.SECONDS));
    }

    @Test
    public void anotherFansSharedBetShowsInItsRowAndIsFollowedWithAStakeOfOurOwn() throws Exception {
        // The other fan's account, with a bet of 46 on option 4, is what the shared row shows and
        // what is followed.
        BetRoutes.seed(backend, backend.addAccount("蓝军", "pass1234", 500), 46, "4");
        Activity detail = openMatchRoom("3001");
        detail.findViewById(R.id.iv_show_chat).performClick();
        otherFan();
        // The fan shares its bet through the room as request id 4.
        fanSocket.send("{\"id\":\"4\",\"method\":\"chatroom.betOrder\",\"params\":[\"1\",\"4\",\"46\",\"3001\"]}");
        // Waits for the backend's answer to request 4; follow then lets the page handle what its
        // own socket received.
        assertTrue(fanAnswered.await(60, TimeUnit.SECONDS));
        run.follow();
        View chat = detail.findViewById(R.id.chat_recyclerview);
        assertTrue(SportScreens.textsOf(chat).toString(), SportScreens.textsOf(chat).containsAll(Arrays.asList("蓝军：晒了一单", "阿森纳VS切尔西", "46.00")));
        // Tapping this on the shared row opens the sport bet dialog with the same option.
        assertTrue(SportScreens.tap(chat, "跟单"));
        run.follow();
        SportBetDialog dialog = MyDialogManager.getManager().getSportBetDialog();
        // The dialog shows the followed option's value, -0.5.
        assertEquals("-0.5", SportBetDialogTest.text(dialog, R.id.tv_bet_value));
        SportBetDialogTest.type(dialog, "50");
        SportBetDialogTest.slide(run, dialog);
        // Index 1, because index 0 is the fan's seeded bet; the new bet is sportfan's, on option
        // 4, with a stake of 50.
        BetRoutes.Bet followed = BetRoutes.bets(backend).get(1);
        assertEquals("sportfan", followed.userName);
        assertEquals("4", followed.legs.get(0).option.oid);
        assertEquals(50.0, followed.stake, 0.001);
    }

    @Test
    public void aBetUnderTheLeastStakeIsNotShared() throws Exception {
        // A stake of 15 is under the least stake for sharing: a toast refuses it and the bet stays
        // unshared.
        shareBet(15);
        assertEquals("只有投注金额大于20的注单才可以晒单", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(BetRoutes.bets(backend).get(0).shared);
    }
}
