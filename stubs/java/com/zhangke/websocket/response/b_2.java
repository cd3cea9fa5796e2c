// Stand-in for the websocket client's ErrorResponse (com.zhangke.websocket.response), kept under
// the short name the app calls; a small stand-in written from the app's calls: what failed to send
// and why.
package com.zhangke.websocket.response;

public class b_2 {
    /** 未连接时发送 */
    public static final int ERROR_NO_CONNECT = 1;
    /** 发送被拒绝（连接正在关闭或发送队列已满） */
    public static final int ERROR_SEND_FAILED = 2;

    private int errorCode;
    private String requestData;
    private Throwable cause;

    public b_2(int errorCode, String requestData, Throwable cause) {
        this.errorCode = errorCode;
        this.requestData = requestData;
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestData() {
        return requestData;
    }

    public Throwable getCause() {
        return cause;
    }

    /** 释放持有的数据 */
    public void h() {
        requestData = null;
        cause = null;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", requestData=" + requestData
                + ", cause=" + cause + "}";
    }
}
