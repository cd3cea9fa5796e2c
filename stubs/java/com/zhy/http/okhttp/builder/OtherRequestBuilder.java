// Stand-in for okhttputils' OtherRequestBuilder (com.zhy:okhttputils), a small stand-in written
// from the app's calls: any method (PUT, PATCH, DELETE...) with a body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private RequestBody requestBody;
    private final String method;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Sends the string as a plain-text body, replacing a body set before.
     */
    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        this.requestBody = null;
        return this;
    }

    public OtherRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OtherRequestBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public Request generateRequest(Callback callback) {
        RequestBody body = requestBody;
        if (body == null && content != null) {
            body = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        // With neither a body nor content, a method that needs a body gets an empty text/plain
        // body here, where okhttputils throws an IllegalArgumentException.
        if (body == null && HttpMethod.requiresRequestBody(method)) {
            body = RequestBody.create(MEDIA_TYPE_PLAIN, "");
        }
        return newRequestBuilder().method(method, body).build();
    }
}
