/*
 * OkHttp interceptor that rewrites the Host header when a request goes straight to the configured
 * hostIp. The new Host is the host of webBaseUrl, so the server still sees the domain; all other
 * requests pass through unchanged.
 */
package com.ixtania.base;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求拦截器：请求直连 hostIp 时，把 Host 头换回网页域名，让服务端按域名路由
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (HttpRequestUtil.hasHostIp() && HttpRequestUtil.hostIp.equals(request.url().host())) {
            HttpUrl web = HttpUrl.parse(HttpRequestUtil.webBaseUrl);
            // A webBaseUrl that cannot be parsed leaves the request as it is rather than failing
            // it.
            if (web != null) {
                request = request.newBuilder().header("Host", web.host()).build();
            }
        }
        return chain.proceed(request);
    }
}
