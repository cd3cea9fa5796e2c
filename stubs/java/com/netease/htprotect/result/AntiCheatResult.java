// Stand-in for NetEase HTProtect's AntiCheatResult (com.netease.htprotect.result), a small stand-in
// written from the app's calls: a result code and the token.
package com.netease.htprotect.result;

public class AntiCheatResult {
    public static final int OK = 200;
    /** 未初始化 */
    public static final int NOT_INIT = -1;

    public int code;
    public String token;

    public AntiCheatResult(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
