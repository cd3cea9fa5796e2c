/*
 * Wraps the HTProtect SDK: init starts it with a product id, and two getters return tokens for two
 * separate business ids. The product id and both business ids come from the cached CommonConfigs
 * when set, and otherwise from string resources. Tokens are kept in volatile static fields that
 * async SDK callbacks write. Each getter starts a background refresh, returns the cached token if
 * it is non-blank, and otherwise blocks on a synchronous SDK call. A successful init prefetches
 * both tokens and binds the saved user account.
 */
package com.ixtania.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.CommonConfigs;

public class YiDunFengKongUtil {
    /**
     * Keeps only one main-token request outstanding at a time; the async callback clears it.
     */
    private static volatile boolean isRequestingToken = false;
    private static volatile String sToken;
    private static volatile String sFingerprintToken;

    public static void init() {
        if (disabled()) {
            return;
        }
        LogUtils.d("------------ HTProtect init start -----------");
        Context context = IxtaNiaApplicationLike.getContext();
        CommonConfigs commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        String productId = commonConfigs != null
                && !TextUtils.isEmpty(commonConfigs.getYdAppId())
                ? commonConfigs.getYdAppId() : context.getString(R.string.yidun_fengkong_product_id);
        // Only result code 200 counts as success; any other code is logged and nothing is
        // prefetched.
        HTProtect.init(context, productId, (resultCode, msg) -> {
            LogUtils.d("HTProtect init result code: " + resultCode + " msg: " + msg);
            if (resultCode == 200) {
                updateTokenAsync();
                updateFingerprintTokenAsync();
                String userAccount = SPUtil.getUserAccount();
                if (!StringUtils.isNullOrBlank(userAccount)) {
                    setRoleInfo(userAccount);
                }
            }
        }, null);
    }

    public static String getToken() {
        if (disabled()) {
            return "";
        }
        // The async refresh starts first, so later calls can pick up a newer token while this call
        // returns whatever is already cached.
        updateTokenAsync();
        if (!StringUtils.isNullOrBlank(sToken)) {
            return sToken;
        }
        // With nothing cached yet, the token is fetched synchronously with a timeout argument of
        // 100, which blocks the calling thread.
        long timestamp = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        if (LogUtils.IS_DEBUG) {
            sb.append("getToken start").append("\n");
        }
        AntiCheatResult result = HTProtect.getToken(100, getBusinessId());
        if (LogUtils.IS_DEBUG) {
            sb.append("getToken time cost ms: ").append(System.currentTimeMillis() - timestamp)
                    .append("\n");
            sb.append("getToken       result: ").append(JSONUtils.toJson(result)).append("\n");
            sb.append("getToken        token: ").append(result.token);
            LogUtils.d(sb);
        }
        return result.token;
    }

    /**
     * 角色信息绑定辅助核实
     */
    public static void setRoleInfo(String roleId) {
        if (disabled()) {
            return;
        }
        // Only the business id and the role id are supplied; the other SDK arguments are left null
        // or -1.
        HTProtect.setRoleInfo(getBusinessId(),
                null, null, roleId, null, -1, null);
    }

    /**
     * 获取设备指纹类token
     */
    public static String getFingerprintToken() {
        // Unlike getToken there is no disabled() check here, and the cache is tested through
        // isFingerprintTokenValid.
        updateFingerprintTokenAsync();
        if (isFingerprintTokenValid()) {
            return sFingerprintToken;
        }
        long timestamp = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        if (LogUtils.IS_DEBUG) {
            sb.append("getFingerprintToken start").append("\n");
        }
        AntiCheatResult result = HTProtect.getToken(100, getFingerprintBusinessId());
        if (LogUtils.IS_DEBUG) {
            sb.append("getFingerprintToken time cost ms: ")
                    .append(System.currentTimeMillis() - timestamp).append("\n");
            sb.append("getFingerprintToken       result: ").append(JSONUtils.toJson(result));
            sb.append("getFingerprintToken        token: ").append(result.token);
            LogUtils.d(sb);
        }
        return result.token;
    }

    /**
     * Every call starts a new request, because unlike updateTokenAsync there is no in-flight flag,
     * so repeated getFingerprintToken calls can overlap.
     */
    private static void updateFingerprintTokenAsync() {
        LogUtils.d(">>>>>>>>>> getFingerprintTokenAsync start");
        long timestamp = System.currentTimeMillis();
        HTProtect.getTokenAsync(10000, getFingerprintBusinessId(), new GetTokenCallback() {
            @Override
            public void onResult(AntiCheatResult result) {
                // The cache is overwritten with whatever token comes back, so a blank result makes
                // the next getter fall back to a synchronous fetch.
                sFingerprintToken = result.token;
                if (LogUtils.IS_DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(">>>>>>>>>> getFingerprintTokenAsync time cost ms: ")
                            .append(System.currentTimeMillis() - timestamp).append("\n");
                    sb.append(">>>>>>>>>> getFingerprintTokenAsync result: ")
                            .append(JSONUtils.toJson(result)).append("\n");
                    sb.append(">>>>>>>>>> getFingerprintTokenAsync token: ").append(result.token);
                    LogUtils.d(sb);
                }

            }
        });
    }

    private static void updateTokenAsync() {
        // Returns at once while a main-token request is still pending.
        if (isRequestingToken) {
            return;
        }
        isRequestingToken = true;
        LogUtils.d(">>>>>>>>>> getTokenAsync start");
        long timestamp = System.currentTimeMillis();
        // Async requests use a timeout argument of 10000, compared with 100 for the blocking
        // fallback.
        HTProtect.getTokenAsync(10000, getBusinessId(), result -> {
            sToken = result.token;
            isRequestingToken = false;
            if (LogUtils.IS_DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append(">>>>>>>>>> getTokenAsync time cost ms: ")
                        .append(System.currentTimeMillis() - timestamp).append("\n");
                sb.append(">>>>>>>>>> getTokenAsync       result: ")
                        .append(JSONUtils.toJson(result)).append("\n");
                sb.append(">>>>>>>>>> getTokenAsync        token: ").append(result.token);
                LogUtils.d(sb);
            }
        });
    }

    /**
     * Always returns false, so none of the disabled() early returns take effect.
     */
    private static boolean disabled() {
        return false;
    }

    private static boolean isFingerprintTokenValid() {
        return StringUtils.isNotBlank(sFingerprintToken);
    }

    /**
     * Returns the main-token business id: the configured YdCheatBid when it is non-empty, else the
     * bundled resource. It is read again on every call, so a config update takes effect on the
     * next request.
     */
    private static String getBusinessId() {
        CommonConfigs commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        return commonConfigs != null
                && !TextUtils.isEmpty(commonConfigs.getYdCheatBid())
                ? commonConfigs.getYdCheatBid()
                : IxtaNiaApplicationLike.getContext().getString(R.string.yidun_fengkong_business_id);
    }

    /**
     * Same lookup as getBusinessId, but using YdFingerBid and the fingerprint resource.
     */
    private static String getFingerprintBusinessId() {
        CommonConfigs commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        return commonConfigs != null
                && !TextUtils.isEmpty(commonConfigs.getYdFingerBid())
                ? commonConfigs.getYdFingerBid()
                : IxtaNiaApplicationLike.getContext()
                        .getString(R.string.yidun_fingerprint_business_id);
    }
}
