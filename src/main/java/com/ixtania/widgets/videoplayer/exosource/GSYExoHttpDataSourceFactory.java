/*
 * ExoPlayer HTTP factory that builds DefaultHttpDataSource instances using the stored user agent,
 * timeouts and redirect setting. Each open() reports the HTTP response code to the optional
 * httpDataListener, both on success and when the status is rejected. The optional TransferListener
 * is attached to each source created.
 */
package com.ixtania.widgets.videoplayer.exosource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * ExoPlayer 的 HTTP 数据源工厂：创建 DefaultHttpDataSource，并把每次打开得到的 HTTP 响应码
 * 报告给 OnGSYDefaultHttpDataListener。
 */
public final class GSYExoHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final String userAgent;
    @Nullable
    private final TransferListener listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    @Nullable
    private final OnGSYDefaultHttpDataListener httpDataListener;

    public GSYExoHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener,
                                       int connectTimeoutMillis, int readTimeoutMillis,
                                       boolean allowCrossProtocolRedirects,
                                       @Nullable OnGSYDefaultHttpDataListener httpDataListener) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.httpDataListener = httpDataListener;
    }

    /**
     * BaseFactory calls this from createDataSource and passes its shared default request
     * properties.
     */
    @Override
    protected HttpDataSource createDataSourceInternal(
            HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent, connectTimeoutMillis,
                readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties) {
            @Override
            public long open(DataSpec dataSpec) throws HttpDataSourceException {
                try {
                    long length = super.open(dataSpec);
                    // The code is reported only after super.open succeeds; other
                    // HttpDataSourceExceptions, such as connection failures, pass through without
                    // a report.
                    reportCode(dataSpec.uri, getResponseCode());
                    return length;
                } catch (InvalidResponseCodeException e) {
                    // 非 2xx 响应也报告响应码，再照常抛出
                    reportCode(dataSpec.uri, e.responseCode);
                    throw e;
                }
            }
        };
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

    private void reportCode(Uri uri, int code) {
        // Nothing is reported when no listener was given or the spec has no uri.
        if (httpDataListener != null && uri != null) {
            httpDataListener.onVideoHttpCode(uri, code);
        }
    }
}
