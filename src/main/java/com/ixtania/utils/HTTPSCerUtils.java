package com.ixtania.utils;

/**
 * HTTPS 证书工具。HttpRequestUtil 只导入这个类，现在的证书校验走系统默认的
 * HostnameVerifier（见 HttpRequestUtil.initClient），所以这里没有成员。
 */
public final class HTTPSCerUtils {

    private HTTPSCerUtils() {
    }
}
