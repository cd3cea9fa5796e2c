// Stand-in for the websocket client's WebSocketManager (com.zhangke.websocket), kept under the short
// name the app calls; a small stand-in written from the app's calls: one connection handed on to
// OkHttp's WebSocket, with listener callbacks delivered on the main thread.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class j_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final List<f_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private volatile boolean connected;
    private boolean destroyed;

    public j_2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** 添加监听；同一监听只保存一次 */
    public j_2 h(f_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    /** 移除监听 */
    public j_2 s(f_2 listener) {
        listeners.remove(listener);
        return this;
    }

    /** 开始连接；已连接或正在连接时不做任何事 */
    public synchronized void D() {
        if (destroyed || webSocket != null) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        webSocket = CLIENT.newWebSocket(request, new SocketCallback());
    }

    /** 断开当前连接后重新连接 */
    public synchronized void reconnect() {
        disConnect();
        D();
    }

    /** 断开连接（已连接时回调 a()），之后可再次 D() */
    public synchronized void disConnect() {
        WebSocket socket = webSocket;
        webSocket = null;
        if (socket != null) {
            socket.close(1000, "disconnect");
        }
        if (connected) {
            connected = false;
            mainHandler.post(() -> {
                for (f_2 l : listeners) {
                    l.a();
                }
            });
        }
    }

    /** 销毁：断开连接并清空监听，不能再使用 */
    public synchronized void j() {
        destroyed = true;
        disConnect();
        listeners.clear();
    }

    /** 发送文本；未连接或被拒绝时回调 g() */
    public void t(String text) {
        WebSocket socket = webSocket;
        if (socket == null || !connected) {
            deliverSendError(new b_2(b_2.ERROR_NO_CONNECT, text, null));
        } else if (!socket.send(text)) {
            deliverSendError(new b_2(b_2.ERROR_SEND_FAILED, text, null));
        }
    }

    private void deliverSendError(final b_2 error) {
        mainHandler.post(() -> {
            for (f_2 l : listeners) {
                l.g(error);
            }
        });
    }

    private class SocketCallback extends WebSocketListener {
        private boolean isCurrent(WebSocket socket) {
            return socket == webSocket;
        }

        @Override
        public void onOpen(final WebSocket socket, Response response) {
            mainHandler.post(() -> {
                if (!isCurrent(socket)) {
                    return;
                }
                connected = true;
                for (f_2 l : listeners) {
                    l.onConnected();
                }
            });
        }

        @Override
        public void onMessage(final WebSocket socket, final String text) {
            mainHandler.post(() -> {
                if (!isCurrent(socket)) {
                    return;
                }
                for (f_2 l : listeners) {
                    l.i(text, null);
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(final WebSocket socket, int code, String reason) {
            mainHandler.post(() -> onEnded(socket, null));
        }

        @Override
        public void onFailure(final WebSocket socket, final Throwable t, Response response) {
            mainHandler.post(() -> onEnded(socket, t));
        }

        private void onEnded(WebSocket socket, Throwable t) {
            synchronized (j_2.this) {
                if (!isCurrent(socket)) {
                    return;
                }
                webSocket = null;
            }
            boolean wasConnected = connected;
            connected = false;
            for (f_2 l : listeners) {
                if (wasConnected || t == null) {
                    l.a();
                } else {
                    l.b(t);
                }
            }
        }
    }
}
