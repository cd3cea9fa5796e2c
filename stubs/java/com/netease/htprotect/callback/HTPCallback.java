// Stand-in for NetEase HTProtect's HTPCallback (com.netease.htprotect.callback), a small stand-in
// written from the app's calls: the result of HTProtect.init.
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
