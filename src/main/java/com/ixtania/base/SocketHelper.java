/*
 * Keeps the socket address and a messageEnabled flag that callers share. setUrl must run before
 * createConnection, which builds the connection with i_2.init. reconnect and setRunning act on the
 * j_2 that i_2.e() returns, and skip their connection work when it is null.
 */
package com.ixtania.base;

import com.zhangke.websocket.i_2;
import com.zhangke.websocket.j_2;

/**
 * 直播 socket 的连接管理：保存地址、创建默认连接、断线重连，以及暂停时停止处理消息
 */
public class SocketHelper {
    /** 心跳间隔（秒）；超过间隔 3 秒仍无回应则重连 */
    public static int pingInterval = 10;
    /** 是否处理收到的消息；暂停时为 false，重连后恢复 */
    public static volatile boolean messageEnabled = true;
    /**
     * Set only by setUrl; createConnection passes it on as is, so it is still null if setUrl was
     * never called.
     */
    private static String url;

    private SocketHelper() {
    }

    public static void setUrl(String socketUrl) {
        url = socketUrl;
    }

    /**
     * 用已设置的地址创建默认连接（尚未连接）
     */
    public static j_2 createConnection() {
        messageEnabled = true;
        return i_2.init(url);
    }

    /**
     * 重连默认连接；还没有连接时不做任何事
     */
    public static void reconnect() {
        j_2 connection = i_2.e();
        if (connection != null) {
            messageEnabled = true;
            connection.reconnect();
        }
    }

    /**
     * false 时断开默认连接并停止处理消息
     */
    public static void setRunning(boolean running) {
        // The flag is written before the null check, so message handling stops even when there is
        // no connection to disconnect.
        messageEnabled = running;
        if (!running) {
            j_2 connection = i_2.e();
            if (connection != null) {
                connection.disConnect();
            }
        }
    }
}
