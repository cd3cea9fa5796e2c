// Stand-in for NetEase HTProtect's GetTokenCallback (com.netease.htprotect.callback), a small
// stand-in written from the app's calls.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
