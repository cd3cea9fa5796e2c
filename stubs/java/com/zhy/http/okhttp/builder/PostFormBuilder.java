// Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils), a small stand-in written from
// the app's calls: a url-encoded form, or a multipart form when files are added; upload progress
// goes to Callback.inProgress on the main thread.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public Request generateRequest(Callback callback) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (FileInput input : files) {
                builder.addFormDataPart(input.key, input.filename,
                        RequestBody.create(guessMimeType(input.filename), input.file));
            }
            body = builder.build();
        }
        if (callback != null) {
            body = new CountingRequestBody(body, callback, id);
        }
        return newRequestBuilder().post(body).build();
    }

    private static MediaType guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = null;
        try {
            type = fileNameMap.getContentTypeFor(path.replace("#", ""));
        } catch (Exception ignored) {
        }
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    /**
     * Wraps a body and reports the bytes written so far.
     */
    private static class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;
        private final int id;

        CountingRequestBody(RequestBody delegate, Callback callback, int id) {
            this.delegate = delegate;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            ForwardingSink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // An unknown (-1) or zero total gives progress 0 here, while okhttputils
                    // divides the bytes written by the length with no such check.
                    final float progress = total > 0 ? written * 1.0f / total : 0f;
                    OkHttpUtils.getInstance().runOnMain(() -> callback.inProgress(progress, total, id));
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
