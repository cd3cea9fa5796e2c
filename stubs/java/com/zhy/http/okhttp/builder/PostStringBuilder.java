// Stand-in for okhttputils' PostStringBuilder (com.zhy:okhttputils), a small stand-in written from
// the app's calls: posts a string body of the given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public Request generateRequest(Callback callback) {
        MediaType type = mediaType != null ? mediaType : MEDIA_TYPE_PLAIN;
        return newRequestBuilder()
                .post(RequestBody.create(type, content != null ? content : ""))
                .build();
    }
}
