/*
 * Builds JSON request frames for a chat-room websocket and sends them. Each static sender fills a
 * SocketParams with a method name, a MessageId key as id and a list of string params, then
 * serializes it with JSONUtils. The result goes to sendParams, which writes it only while
 * LiveSocketManager reports online. joinRoomChat and sendLogin wait for ensureToken and add the
 * token before sending; sendBetOrder and sendMessage return at once unless SPUtil reports a login.
 */
package com.ixtania.bean;

import com.ixtania.present.LiveSocketManager;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.SPUtil;
import com.zhangke.websocket.i_2;
import com.zhangke.websocket.j_2;

import java.util.ArrayList;
import java.util.List;

public class SocketParams {
    private String id;
    private String method;
    private List<String> params;

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public List<String> getParams() {
        return params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    /**
     * The id of each request is the key string of one constant, not its ordinal, so reordering the
     * constants leaves the wire ids unchanged.
     */
    public enum MessageId {
        //占位id
        MESSAGE_ID_PLACEHOLDER("0"),
        MESSAGE_PING("1"),
        MESSAGE_LOGIN("2"),
        MESSAGE_JOIN_ROOM("3"),
        MESSAGE_SEND_TEXT("4"),
        MESSAGE_SEND_BET_ORDER("5"),
        MESSAGE_LEAVE_CHAT_ROOM("6");

        String key;

        MessageId(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The account joins the three values with underscores; for example, username "u1", gameCode
     * "12" and roomId "3" give "u1_12_3". A blank username uses a fixed numeric prefix instead.
     */
    public static void joinRoomChat(String username, String gameCode, String roomId) {
        String acc;
        if (CommonUtils.StringNotNull(username)) {
            acc = username + "_" + gameCode + "_" + roomId;
        } else {
            acc = "888888888_" + gameCode + "_" + roomId;
        }
        SocketParams params = new SocketParams();
        params.setMethod("chatroom.join");
        params.setId(MessageId.MESSAGE_JOIN_ROOM.getKey());
        List<String> strings = new ArrayList<>();
        strings.add(acc);
        // The list and params are captured by the callback, so the frame is finished and sent only
        // when ensureToken delivers a non-blank token, with the token as the second param;
        // otherwise nothing is sent.
        LiveSocketManager.getInstance().ensureToken(token -> {
            if (CommonUtils.StringNotNull(token)) {
                strings.add(token);
                params.setParams(strings);
                String json = JSONUtils.toJson(params);
                sendParams(json);
            }
        });
    }

    /**
     * Sends an empty list rather than null for params, and it has no login check.
     */
    public static void leaveChatRoom() {
        SocketParams params = new SocketParams();
        params.setMethod("chatroom.leave");
        params.setId(MessageId.MESSAGE_LEAVE_CHAT_ROOM.getKey());
        params.setParams(new ArrayList<>());
        String json = JSONUtils.toJson(params);
        sendParams(json);
    }

    /**
     * @param gameCode  游戏编码
     * @param orderName 注单名
     * @param amount    下注金额
     * @param gameRoom  房间名
     */
    public static void sendBetOrder(int gameCode, String orderName, int amount, String gameRoom) {
        // Without a login the bet is dropped silently, with no callback or error.
        if(!SPUtil.isLogin()){
            return;
        }
        SocketParams params = new SocketParams();
        params.setMethod("chatroom.betOrder");
        params.setId(MessageId.MESSAGE_SEND_BET_ORDER.getKey());
        // The server reads params by position, so the order gameCode, orderName, amount, gameRoom
        // must be kept; the numbers go as decimal strings.
        List<String> strings = new ArrayList<>();
        strings.add(String.valueOf(gameCode));
        strings.add(orderName);
        strings.add(String.valueOf(amount));
        strings.add(gameRoom);
        params.setParams(strings);
        String json = JSONUtils.toJson(params);
        sendParams(json);
    }

    /**
     * The login frame carries only the token and is never sent if ensureToken yields a blank one.
     */
    public static void sendLogin() {
        SocketParams params = new SocketParams();
        params.setMethod("conn.login");
        params.setId(MessageId.MESSAGE_LOGIN.getKey());
        List<String> strings = new ArrayList<>();
        LiveSocketManager.getInstance().ensureToken(token -> {
            if (CommonUtils.StringNotNull(token)) {
                strings.add(token);
                params.setParams(strings);
                String json = JSONUtils.toJson(params);
                sendParams(json);
            }
        });
    }


    public static void sendMessage(String text) {
        if(!SPUtil.isLogin()){
            return;
        }
        SocketParams params = new SocketParams();
        params.setMethod("chatroom.emit");
        params.setId(MessageId.MESSAGE_SEND_TEXT.getKey());
        List<String> strings = new ArrayList<>();
        strings.add(text);
        params.setParams(strings);
        String json = JSONUtils.toJson(params);
        sendParams(json);
    }

    private static void sendParams(final String json) {
        // A blank json or an offline manager drops the frame silently.
        if (CommonUtils.StringNotNull(json)
                && LiveSocketManager.getInstance().isOnline()) {
            j_2 connection = i_2.e();
            // With no current connection, sendParams asks the manager to connect and re-enters
            // itself with the same json once a non-null connection is reported, repeating the
            // online and connection checks.
            if (connection == null) {
                LiveSocketManager manager = LiveSocketManager.getInstance();
                if (manager != null){
                    // retry once a connection is available
                    manager.connectWithCallback(webSocketConnection -> {
                        if (webSocketConnection != null) {
                            sendParams(json);
                        }
                    });
                }
            }
            // Only an existing connection gets the frame logged and written through t.
            if (connection != null) {
                LogUtils.d("sendParams:" + json);
                connection.t(json);
            }
        }
    }

    /**
     * Sends server.ping with empty params; like leaveChatRoom, it skips the login check.
     */
    public static void sendPingParams() {
        SocketParams params = new SocketParams();
        params.setMethod("server.ping");
        params.setId(MessageId.MESSAGE_PING.getKey());
        params.setParams(new ArrayList<>());
        String json = JSONUtils.toJson(params);
        sendParams(json);
    }


}
