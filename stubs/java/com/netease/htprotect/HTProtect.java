// Stand-in for NetEase HTProtect (com.netease.htprotect), a small stand-in written from the app's
// calls: no device checks; after init it issues tokens that name the product, business, device and
// role, so the app's server can tell them apart.
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HTProtect {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String sProductId;
    private static volatile String sDeviceId;
    private static volatile String sRoleAccount;

    public static void init(Context context, String productId, final HTPCallback callback,
                            HTProtectConfig config) {
        final boolean ok = context != null && !TextUtils.isEmpty(productId);
        if (ok) {
            sProductId = productId;
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            sDeviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        }
        if (callback != null) {
            MAIN.post(() -> callback.onReceive(ok ? AntiCheatResult.OK : AntiCheatResult.NOT_INIT,
                    ok ? "init success" : "productId is empty"));
        }
    }

    /**
     * Token for the business id; code NOT_INIT and an empty token before a successful init.
     */
    public static AntiCheatResult getToken(int timeout, String businessId) {
        if (sProductId == null) {
            return new AntiCheatResult(AntiCheatResult.NOT_INIT, "");
        }
        String raw = sProductId + "|" + businessId + "|" + sDeviceId + "|"
                + (sRoleAccount == null ? "" : sRoleAccount) + "|" + System.currentTimeMillis()
                + "|" + UUID.randomUUID();
        String token = Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE);
        return new AntiCheatResult(AntiCheatResult.OK, token);
    }

    /**
     * getToken on a worker thread; the callback runs on that thread.
     */
    public static void getTokenAsync(final int timeout, final String businessId,
                                     final GetTokenCallback callback) {
        new Thread(() -> {
            AntiCheatResult result = getToken(timeout, businessId);
            if (callback != null) {
                callback.onResult(result);
            }
        }, "HTProtect-token").start();
    }

    /**
     * 绑定角色信息；returns 0 when kept, -1 before init.
     */
    public static int setRoleInfo(String businessId, String roleId, String roleName,
                                  String roleAccount, String roleServer, int serverId,
                                  String gameJson) {
        if (sProductId == null) {
            return -1;
        }
        sRoleAccount = !TextUtils.isEmpty(roleAccount) ? roleAccount : roleId;
        return 0;
    }
}
