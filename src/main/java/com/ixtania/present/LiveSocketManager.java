/*
 * Singleton that owns the live-room websocket, its heartbeat and the dispatch of incoming
 * messages. connectWithCallback resolves a socket URL (cached config first, else a network fetch
 * retried every 5 s), then connectWithUrl attaches socketListener, starts the connection and a
 * one-second java.util.Timer heartbeat. The listener keeps the shared connected flag current and
 * passes text to handleMessage, which posts chat and bet updates on the event bus, takes server
 * time from pongs and clears the token on auth errors. The heartbeat, running on the Timer thread,
 * advances serverTime, sends pings and forces a reconnect when pongs stop. release() tears this
 * down and nulls the instance so pending retries end.
 */
package com.ixtania.present;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SocketHelper;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.bean.CommonConfigs;
import com.ixtania.bean.SocketMessageData;
import com.ixtania.bean.SocketParams;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.zhangke.websocket.e_2;
import com.zhangke.websocket.f_2;
import com.zhangke.websocket.i_2;
import com.zhangke.websocket.j_2;
import com.zhangke.websocket.response.b_2;
import app.api.MapiClient;
import app.api.SportMatchApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveSocketManager {
    private static LiveSocketManager instance;
    private String userId;
    private String joinToken;
    private String roomId;

    /**
     * Seconds: seeded from the device clock, replaced by each pong's time, and advanced by one per
     * heartbeat tick in between.
     */
    public long serverTime = System.currentTimeMillis() / 1000;

    private Timer heartbeatTimer;
    /**
     * Heartbeat ticks since the last pong; reset by a pong, by a new heartbeat task and by a
     * forced reconnect.
     */
    private int missedPings = 0;
    private boolean connected;
    private boolean socketStarted;

    private List<TickListener> tickListeners = new ArrayList<>();

    /**
     * Milliseconds before fetchSocketUrl retries after a failed config request.
     */
    private long reconnectDelay = 5 * 1000;

    private LiveSocketManager() {
    }

    private void notifyTickListeners() {
        if (CommonUtils.ListNotNull(tickListeners)) {
            for (TickListener t : tickListeners) {
                if (t != null) {
                    t.onTick(serverTime);
                }
            }
        }
    }

    /**
     * Only userId and joinToken are checked; roomId is passed through even if empty.
     */
    private void rejoinRoom(){
        if (CommonUtils.StringNotNull(userId, joinToken)){
            joinRoom(roomId, userId, joinToken);
        }
    }



    /**
     * Receives serverTime on every heartbeat tick.
     */
    private interface TickListener {
        void onTick(long serverTime);
    }

    /**
     * Does nothing until connectWithUrl has set socketStarted.
     */
    public void pauseSocket(){
        try {
            if (socketStarted){
                SocketHelper.setRunning(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void connectWithUrl(ResultCallback<j_2> callback, String socketUrl) {
        // Null callback: this only starts a token request when none is stored and does not wait
        // for it before connecting.
        ensureToken(null);
        if (CommonUtils.StringNotNull(socketUrl)) {
            SocketHelper.setUrl(socketUrl);
            // A null result leads to a fresh SocketHelper connection; otherwise the listener is
            // attached again and SocketHelper.reconnect is used.
            j_2 connection = i_2.e();
            try {
                if (connection == null) {
                    connection = SocketHelper.createConnection();
                    connection.h(socketListener);
                    connection.D();
                } else {
                    connection.h(socketListener);
                    SocketHelper.reconnect();
                }
                socketStarted = true;
                try {
                    // Cancelling first keeps one timer only; two would tick serverTime and
                    // missedPings twice per second.
                    cancelHeartbeat();
                    heartbeatTimer = new Timer();
                    // First tick after 1000 ms, then every 1000 ms.
                    heartbeatTimer.schedule(createHeartbeatTask(), 1000, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Skipped if any step above throws, so the callback means setup completed.
                if (callback != null) {
                    callback.onCallBack(connection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void connect() {
        connectWithCallback(null);
    }


    /**
     * Caches configs on success and calls back only when the URL is non-empty; on error it retries
     * after reconnectDelay with no retry limit, stopping only once this manager is released.
     */
    private void fetchSocketUrl(ResultCallback<String> callback) {

        MapiClient client = new MapiClient(new JsonNetCallback<CommonConfigs>(null, CommonConfigs.class) {
            @Override
            public void onSuccess(CommonConfigs result) {
                if (result != null) {
                    NetWorkCaCheUtils.setCommonConfigs(result);
                    if (callback != null) {
                        if (CommonUtils.StringNotNull(result.getLiveSocketUrl())) {
                            callback.onCallBack(result.getLiveSocketUrl());
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (isReleased()) {
                    return;
                }
                IxtaNiaApplicationLike.postDelayed(() -> retrySocketUrl(callback), reconnectDelay);
            }

            private void retrySocketUrl(ResultCallback<String> callback) {
                fetchSocketUrl(callback);
            }

        }.setNeedDialog(false).setNeedToast(false));
        client.getConfigs();
    }

    /**
     * True after release() nulls the static instance or once another instance has replaced it.
     */
    private boolean isReleased() {
        return instance != this;
    }

    private void clearSocketState() {
    }

    public static LiveSocketManager getInstance() {
        if (instance == null) {
            synchronized (LiveSocketManager.class) {
                if (instance == null) {
                    instance = new LiveSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * With a cached URL and a callback, the cached URL is used at once and the config is refreshed
     * in the background; a null callback falls through to a plain fetch.
     */
    private void resolveSocketUrl(ResultCallback<String> callback) {
        CommonConfigs commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        if (commonConfigs != null
                && CommonUtils.StringNotNull(commonConfigs.getLiveSocketUrl())) {
            if (callback != null) {
                callback.onCallBack(commonConfigs.getLiveSocketUrl());
                fetchSocketUrl(null);
                return;
            }
        }

        fetchSocketUrl(callback);
    }

    public void connectWithCallback(ResultCallback<j_2> callback) {
        resolveSocketUrl(s -> connectWithUrl(callback, s));
    }

    private void requestToken(ResultCallback<String> callback) {
        // 直播 token：取到后保存，之后 ensureToken 直接使用
        new MapiClient(new JsonNetCallback<String>(null, String.class) {
            @Override
            public void onSuccess(String token) {
                if (CommonUtils.StringNotNull(token)) {
                    SPUtil.setTokenLive(token);
                    if (callback != null) {
                        callback.onCallBack(token);
                    }
                }
            }
        }.setNeedDialog(false).setNeedToast(false)).getZhiboToken();
    }

    public boolean isOnline() {
        return checkOnline(true);
    }

    /**
     * Returns the flag as it is now; a reconnect started here only changes it later through the
     * listener.
     */
    public boolean checkOnline(boolean reconnect) {
        if (reconnect) {
            if (!connected) {
                SocketHelper.reconnect();
            }
        }
        return connected;
    }


    /**
     * Stored even when offline so rejoinRoom can send them after the next connect.
     */
    public void joinRoom(String roomId, String userId, String joinToken) {
        this.roomId = roomId;
        this.userId = userId;
        this.joinToken = joinToken;
        if (checkOnline(false)) {
            SocketParams.joinRoomChat(roomId, userId, joinToken);
        }
    }

    public f_2 getSocketListener() {
        return socketListener;
    }

    /**
     * Heartbeat is cancelled first so no tick sends a ping or forces a reconnect during teardown;
     * nulling instance makes isReleased true and the next getInstance build a fresh manager.
     */
    public void release() {
        try {

            cancelHeartbeat();

            if (tickListeners != null) {
                tickListeners.clear();
            }
            j_2 connection = i_2.e();
            if (connection != null) {
                connection.s(socketListener).j();
            }
            i_2.c();
            if (instance != null) {
                instance = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeTickListener(TickListener listener) {
        if (tickListeners != null && listener != null) {
            tickListeners.remove(listener);
        }
    }

    public void addTickListener(TickListener listener) {
        if (tickListeners != null && listener != null) {
            tickListeners.add(listener);
        }
    }


    /**
     * A stored token is used as is; otherwise the callback gets a token only if the request
     * returns a non-empty one.
     */
    public void ensureToken(ResultCallback<String> callback) {
        String token = SPUtil.getTokenLive();
        if (CommonUtils.StringNotNull(token)) {
            if (callback != null) {
                callback.onCallBack(token);
            }
        } else {
            requestToken(callback);
        }
    }

    /**
     * Dispatches a socket message by its method, result status or error code.
     */
    private void handleMessage(String message) {
        if (CommonUtils.StringNotNull(message)) {
            SocketMessageData data = JSONUtils.fromJson(message, SocketMessageData.class);
            if (data != null) {
                String method = data.getMethod();
                SocketMessageData.ResultBean result = data.getResult();
                SocketMessageData.ResultBean error = data.getError();
                List<String> params = data.getParams();
                // Checks run in order: method with params, then result status, then error; a
                // message with a method but no params falls through to the result and error
                // checks.
                if (CommonUtils.StringNotNull(method) && CommonUtils.ListNotNull(params)) {
                    if (SocketMessageData.Type.MESSAGE.getKey().equals(method)) {
                        handleChatMessage(params);
                    } else if (SocketMessageData.Type.BET_ORDER_UPDATE.getKey().equals(method)) {
                        handleBetOrderUpdate(params);
                    }

                } else if (result != null && CommonUtils.StringNotNull(result.getStatus())) {
                    // A pong proves the link is alive, so the missed-tick count restarts and
                    // server time is adopted.
                    if (SocketMessageData.Type.PONG.getKey().equals(result.getStatus())) {
                        missedPings = 0;
                        connected = true;
                        serverTime = result.getTime();
                    } else if (SocketMessageData.Type.SUCCESS.getKey()
                            .equals(result.getStatus())
                            &&  SocketParams.MessageId.MESSAGE_SEND_BET_ORDER.getKey().equals(data.getId()) ) {
                        queryOrderResult(result.getOrderNo());
                    }
                } else if (error != null && CommonUtils.StringNotNull(error.getCode(), error.getMessage())) {
                    // Auth-related codes drop the token and reconnect; any other error is shown to
                    // the user.
                    if (SocketMessageData.Type.TOKEN_FAIL.getKey().equals(error.getCode())
                            || SocketMessageData.Type.NO_JOIN_ROOM.getKey().equals(error.getCode())) {
                        clearSessionToken();
                    } else {
                        IxtaNiaApplicationLike.toast(error.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Empty order numbers are ignored and the response body is not used.
     */
    private void queryOrderResult(String orderNo) {
        if (!CommonUtils.StringNotNull(orderNo)) {
            return;
        }
        JsonNetCallback<Object> callback =new JsonNetCallback<Object>(null, Object.class) {
            @Override
            public void onSuccess(Object result) {

            }

        }
                .setNeedDialog(false).setNeedToast(false);

        SportMatchApi api = new SportMatchApi(callback);
        api.doShareOrder(orderNo);
    }

    /**
     * An empty stored token makes the next ensureToken call request a new one.
     */
    private void clearSessionToken() {
        SPUtil.setTokenLive("");
        connected = false;
        SocketHelper.reconnect();
    }

    /**
     * Needs at least five params and posts only when the fifth is "1", e.g. [a, b, c, d, "1"]
     * posts ChatRoomData(a, b).
     */
    private void handleChatMessage(List<String> params) {
        if (params.size() < 5) {
            return;
        }

        String isBroadcast = params.get(4);
        if ("1".equals(isBroadcast)) {
            String param0 = params.get(0);
            String param1 = params.get(1);
            ChatRoomData liveMessage = new ChatRoomData(param0, param1);
            EventBusUtil.post(liveMessage);
        }
    }

    /**
     * Numeric fields go through NumberUtils.stringToInt; the fifth param is parsed as bet JSON
     * only when non-empty.
     */
    private void handleBetOrderUpdate(List<String> params)
    {
        if (params.size() < 5){
            return;
        }
        String param0 = params.get(0);
        String param1 = params.get(1);
        String param2 = params.get(2);
        String param3 = params.get(3);
        String param4 = params.get(4);
        ChatRoomData liveMessage = new ChatRoomData(param0);
        liveMessage.setBetStatus(NumberUtils.stringToInt(param1));
        liveMessage.setBetName(param2);
        liveMessage.setMessageType(NumberUtils.stringToInt(param3));
        if (CommonUtils.StringNotNull(param4)) {
            liveMessage.setBetContent(param4);
            liveMessage.setBetContentData(JSONUtils.fromJson(param4, SportBetDialogData.class));
        }
        EventBusUtil.post(liveMessage);
    }

    private f_2 socketListener = new e_2() {

        @Override
        public void a() {
            // Marks the link down, so heartbeat pings stop until it is marked up again.
            super.a();
            clearSocketState();
            connected = false;
            LogUtils.d("onDisconnect");
        }

        @Override
        public void b(Throwable e) {
            super.b(e);
            clearSocketState();
            connected = false;
            LogUtils.d("onConnectFailed:" + e.toString());
        }

        @Override
        public void onConnected() {
            super.onConnected();
            // Runs before connected is set, so it sees the prior state; the rejoin fires 200 ms
            // later, when connected is true and joinRoom can send.
            rejoinIfDisconnected();
            connected = true;
            LogUtils.d("onConnected");
            SocketParams.sendPingParams();
        }

        @Override
        public void g(b_2 socketResponse) {
            // Marks the link down after a failed send, pausing pings.
            socketResponse.h();
            clearSocketState();
            connected = false;
            LogUtils.d("onSendDataError:" + socketResponse.toString());
        }

        @Override
        public <T> void  i(String text,T data) {
            // Any incoming text marks the link up, even when dispatch is disabled by
            // SocketHelper.messageEnabled.
            connected = true;
            LogUtils.d("onMessage(String, T):" + text);
            if (!SocketHelper.messageEnabled) return;
            handleMessage(text);
        }

    };

    private void rejoinIfDisconnected() {
        if (!connected) {
            scheduleRejoin();
        }
    }


    /**
     * Delay lets onConnected finish setting connected before rejoinRoom checks it.
     */
    private void scheduleRejoin() {
        IxtaNiaApplicationLike.postDelayed(() -> rejoinRoom(), 200);
    }

    private void cancelHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            if (heartbeatTimer != null) {
                heartbeatTimer.purge();
                heartbeatTimer = null;
            }
        }
    }

    /**
     * With pingInterval 5 and no pongs, pings go out at ticks 5 while connected, and tick 9
     * exceeds 8, marks the link down, resets the count and reconnects; no pings follow until the
     * listener marks it up.
     */
    private TimerTask createHeartbeatTask() {
        missedPings = 0;
        return new TimerTask() {
            @Override
            public void run() {
                missedPings++;
                serverTime++;
                // send heart beat
                if (connected && missedPings % SocketHelper.pingInterval == 0) {
                    SocketParams.sendPingParams();
                }

                // force a reconnect when no pong arrived for too many ticks
                if (missedPings > SocketHelper.pingInterval + 3) {
                    connected = false;
                    missedPings = 0;
                    SocketHelper.reconnect();
                }
                // Runs on every tick, including one that forced a reconnect.
                notifyTickListeners();
            }
        };
    }

}
