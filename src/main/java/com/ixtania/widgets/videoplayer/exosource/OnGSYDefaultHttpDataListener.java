package com.ixtania.widgets.videoplayer.exosource;

import android.net.Uri;

/**
 * 视频 HTTP 数据源的响应码回调（在加载线程调用）
 */
public interface OnGSYDefaultHttpDataListener {
    /**
     * @param url  请求的地址
     * @param code HTTP 响应码
     */
    void onVideoHttpCode(Uri url, int code);
}
