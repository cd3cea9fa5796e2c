// Stand-in for okhttputils' GetBuilder (com.zhy:okhttputils), a small stand-in written from the
// app's calls: params go into the query string.
package com.zhy.http.okhttp.builder;

import android.net.Uri;

import com.zhy.http.okhttp.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    protected String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public Request generateRequest(Callback callback) {
        url = appendParams(url, params);
        return newRequestBuilder().get().build();
    }
}
