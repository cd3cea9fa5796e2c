package com.ixtania.base;

/**
 * JSON 请求回调：按 tType 解析 data，结果交给 onSuccess / onError
 */
public abstract class HttpCallback<T> extends JsonNetCallback<T> {

    public HttpCallback(BaseView iView, Class tType) {
        super(iView, tType);
    }
}
