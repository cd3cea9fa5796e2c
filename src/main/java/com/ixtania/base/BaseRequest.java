/*
 * Base callback for OkHttpUtils requests whose body parses into ResultData. The library invokes
 * onBefore, then onResponse or onError, then onAfter. onBefore records the start time and, when
 * needDialog is set, opens the host's loading dialog; onAfter closes it under the same condition.
 * onResponse splits success from failure with isSuccess, calling onSuccess with the data or
 * onError with the message and code. Transport failures become a generic error text with an empty
 * code.
 */
package com.ixtania.base;

import android.os.SystemClock;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.bean.ResultData;
import com.ixtania.eventbus.TextEvent;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 请求回调基类：HttpRequestUtil 与各 api 客户端把响应交给它。
 * 请求前按需弹出加载框，结束后关闭；成功时把 data 交给 onSuccess，失败时交给 onError(msg, code)。
 */
public abstract class BaseRequest<T> extends Callback<ResultData<T>> {
    /**
     * 风控提示的错误码：不弹 toast，交给页面的风控弹窗处理
     */
    public static final String CODE_RISK_WARNING = "41414";

    /**
     * The page the request reports to. When it is null there is no dialog and no onBefore call,
     * and error toasts fall back to the application-wide toast.
     */
    protected BaseView iView;
    /** 请求期间是否显示加载框 */
    protected boolean needDialog = true;
    /** 失败时是否 toast 错误信息 */
    protected boolean needToast = true;
    /** 是否带 net_work_cache 头，允许读缓存 */
    public boolean isCache = false;
    /** 本次请求的超时(毫秒) */
    protected long timeOut = HttpRequestUtil.CONNECT_TIMEOUT;
    /** 从请求开始到交付结果的最短时间(毫秒)，让加载动画至少显示这么久 */
    protected long delayMillis = 0;
    /**
     * cancel() and LoadingDialog cancel by this tag, so cancelling only works if the request was
     * built with it.
     */
    protected String cancelTag;
    private long startTime;

    public BaseRequest(BaseView iView) {
        this.iView = iView;
        // 每个回调一个取消标签，加载框被取消时据此取消请求
        this.cancelTag = getClass().getName() + "@" + System.identityHashCode(this);
    }

    /**
     * 返回本回调，类型由接收处决定（BaseRequest 或具体子类）
     */
    @SuppressWarnings("unchecked")
    public <R extends BaseRequest<T>> R setNeedDialog(boolean needDialog) {
        // The generic return keeps chained setters typed as the subclass, for example when new
        // FooRequest(view).setNeedDialog(false) is assigned to a FooRequest. A mismatched target
        // type fails only at that assignment.
        this.needDialog = needDialog;
        return (R) this;
    }

    /**
     * 返回本回调，类型由接收处决定（BaseRequest 或具体子类）
     */
    @SuppressWarnings("unchecked")
    public <R extends BaseRequest<T>> R setNeedToast(boolean needToast) {
        this.needToast = needToast;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public <R extends BaseRequest<T>> R setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public <R extends BaseRequest<T>> R setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        return (R) this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getCancelTag() {
        return cancelTag;
    }

    /**
     * 取消本回调发出的请求，之后不再回调
     */
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(cancelTag);
    }

    @Override
    public void onBefore(Request request, int id) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot distort the
        // minimum-duration check in animationTime.
        startTime = SystemClock.elapsedRealtime();
        if (iView != null) {
            iView.onBefore();
            if (needDialog) {
                // Passes itself so that cancelling the dialog can cancel this request.
                iView.showDialog("", false, false, this);
            }
        }
    }

    @Override
    public void onAfter(int id) {
        if (iView != null && needDialog) {
            iView.closeDialog();
        }
    }

    /**
     * 在解析线程里补足 delayMillis 规定的最短时长
     */
    protected void animationTime() {
        if (delayMillis <= 0) {
            return;
        }
        // With delayMillis 800 and a request that took 300 ms, the thread sleeps 500 ms; after 900
        // ms, left is -100 and there is no sleep. The sleep blocks the calling thread.
        long left = delayMillis - (SystemClock.elapsedRealtime() - startTime);
        if (left > 0) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, so code further up the thread
                // can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // 主动取消的请求不再回调
        if (call != null && call.isCanceled()) {
            // A cancelled call produces neither a toast nor an onError(msg, code) call.
            return;
        }
        LogUtils.e("httprequest", "request error " + e);
        // The real exception is only logged; subclasses receive the generic network text with an
        // empty code.
        onError(IxtaNiaApplicationLike.getMyString(R.string.base_request_net_error), "");
    }

    @Override
    public void onResponse(ResultData<T> response, int id) {
        if (response == null) {
            // A null parse result is reported the same way as a network failure.
            onError(IxtaNiaApplicationLike.getMyString(R.string.base_request_net_error), "");
            return;
        }
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onError(response.getMsg(), response.getCode());
        }
    }

    /**
     * 请求成功，data 为响应中按数据键解析出的内容
     */
    public void onSuccess(T data) {
    }

    /**
     * 请求失败。风控码交给风控弹窗，其余按 needToast 提示 msg
     */
    public void onError(String msg, String code) {
        // The constant comes first in the comparison, so a null code is safe here. A risk code is
        // posted on the event bus and returns early, which ignores needToast.
        if (CODE_RISK_WARNING.equals(code)) {
            EventBusUtil.post(new TextEvent(msg));
            return;
        }
        // Toasts through the host when there is one, otherwise through the application.
        if (needToast && CommonUtils.StringNotNull(msg)) {
            if (iView != null) {
                iView.toastError(msg);
            } else {
                IxtaNiaApplicationLike.toast(msg);
            }
        }
    }
}
