// Stand-in for okhttputils' LoggerInterceptor (com.zhy:okhttputils), a small stand-in written from
// the app's calls: logs each request and, when asked, the response text.
package com.zhy.http.okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    public LoggerInterceptor(String tag) {
        this(tag, false);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        // When showResponse is false, nothing of the response is logged here, while okhttputils
        // still logs its url, code and message and leaves only the body to this flag.
        if (showResponse) {
            logResponse(response);
        }
        return response;
    }

    private void logRequest(Request request) {
        try {
            Log.e(tag, "method : " + request.method() + " url : " + request.url());
            if (request.headers().size() > 0) {
                Log.e(tag, "headers : " + request.headers());
            }
            if (request.body() != null && isText(request.body().contentType())) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                Log.e(tag, "requestBody : " + buffer.readUtf8());
            }
        } catch (Exception e) {
            Log.e(tag, "log request failed: " + e);
        }
    }

    private void logResponse(Response response) {
        try {
            Log.e(tag, "url : " + response.request().url() + " code : " + response.code()
                    + " message : " + response.message());
            ResponseBody body = response.body();
            if (body != null && isText(body.contentType())) {
                Log.e(tag, "responseBody : " + response.peekBody(1024 * 1024).string());
            }
        } catch (Exception e) {
            Log.e(tag, "log response failed: " + e);
        }
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
