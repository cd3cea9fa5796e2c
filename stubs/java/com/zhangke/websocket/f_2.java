// Stand-in for the websocket client's SocketListener (com.zhangke.websocket), kept under the short
// name the app calls; a small stand-in written from the app's calls. Called on the main thread.
package com.zhangke.websocket;

import com.zhangke.websocket.response.b_2;

public interface f_2 {
    /** 连接成功 */
    void onConnected();

    /** 连接失败 */
    void b(Throwable e);

    /** 连接断开 */
    void a();

    /** 数据发送失败 */
    void g(b_2 errorResponse);

    /** 收到文本消息；data 为附带的解析结果，此处恒为 null */
    <T> void i(String message, T data);
}
