// Stand-in for NetEase HTProtect's HTProtectConfig (com.netease.htprotect), a small stand-in written
// from the app's calls (the app passes none).
package com.netease.htprotect;

public class HTProtectConfig {
}
