// Stand-in for the websocket client's SimpleListener (com.zhangke.websocket), kept under the short
// name the app calls; a small stand-in written from the app's calls: every callback does nothing
// unless overridden.
package com.zhangke.websocket;

import com.zhangke.websocket.response.b_2;

public abstract class e_2 implements f_2 {
    @Override
    public void onConnected() {
    }

    @Override
    public void b(Throwable e) {
    }

    @Override
    public void a() {
    }

    @Override
    public void g(b_2 errorResponse) {
    }

    @Override
    public <T> void i(String message, T data) {
    }
}
