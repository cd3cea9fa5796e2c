/*
 * Hands out one key string that is read lazily from a string resource and then cached in a static
 * field for the life of the process.
 */
package com.ixtania.bean;

import android.content.Context;

import com.ixtania.R;

/**
 * AES密钥：加密请求的 data 字段、解密本地域名配置 json/d.json。密钥只有一处来源，即字符串资源
 * R.string.private_k，服务端(及其替身)与本地配置都用同一个值。
 */
public class PrivateStringData {

    private static String k;

    private PrivateStringData() {
    }

    /**
     * 首次调用时从资源读取并缓存，之后直接返回缓存值。
     */
    public static String getK(Context context) {
        // With a null context before the first read, it returns null; each later call tries the
        // read again.
        if (k == null && context != null) {
            k = context.getString(R.string.private_k);
        }
        return k;
    }
}
