// Stand-in for the websocket client's WebSocketHandler (com.zhangke.websocket), kept under the short
// name the app calls; a small stand-in written from the app's calls: holds the default connection.
package com.zhangke.websocket;

public class i_2 {
    private static j_2 defaultManager;

    /**
     * Creates the default connection for url (not yet connected; call D()), destroying any earlier
     * one.
     */
    public static synchronized j_2 init(String url) {
        if (defaultManager != null) {
            defaultManager.j();
        }
        defaultManager = new j_2(url);
        return defaultManager;
    }

    /** 默认连接，未创建时为 null */
    public static synchronized j_2 e() {
        return defaultManager;
    }

    /** 销毁并移除默认连接 */
    public static synchronized void c() {
        if (defaultManager != null) {
            defaultManager.j();
            defaultManager = null;
        }
    }
}
