/*
 * Wraps one server reply as a code, a message and typed data, with success decided only by the
 * code.
 */
package com.ixtania.bean;

/**
 * 接口返回的外层结构：{"code": "0", "msg": "...", "data": ...}。code 为 "0" 表示成功，
 * 其它值为错误码(如风控码 41414)，msg 为提示文字。data 由 JsonNetCallback 按实际类型另行解析后放入。
 */
public class ResultData<T> {
    public static final String CODE_SUCCESS = "0";

    private String code;
    private String msg;
    private T data;

    /**
     * Calls equals on the constant, so a null code gives false instead of throwing. The check is a
     * string comparison, so only the exact text "0" counts as success.
     */
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
