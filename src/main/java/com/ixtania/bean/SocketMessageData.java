/*
 * Models one chat-room socket frame. A single class covers pushes, answers and errors, and every
 * field is optional. A frame's kind is told by which fields are non-null: method with params, id
 * with result, or error. ResultBean serves for both result and error, so only some of its fields
 * are filled in either case. Type lists the strings to compare against method, status and code.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 聊天室 websocket 收到的一条消息。服务端推送时带 method 和 params；对请求的应答带 id(与
 * SocketParams.MessageId 对应)和 result，出错时带 error。
 */
public class SocketMessageData {
    private String id;
    private String method;
    private List<String> params;
    private ResultBean result;
    /**
     * Same type as result, but for an error only code and message carry values; the other fields
     * stay null or 0.
     */
    private ResultBean error;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public ResultBean getError() {
        return error;
    }

    public void setError(ResultBean error) {
        this.error = error;
    }

    /**
     * 应答结果(status、服务器时间、注单号)或错误(code、message)
     */
    public static class ResultBean {
        private String status;
        /**
         * A long, so a seconds value fits without overflow; an unset time reads 0.
         */
        private long time;// 服务器时间(秒)
        private String orderNo;
        private String code;
        private String message;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 推送的 method、应答的 status 和错误 code 的取值
     */
    public enum Type {
        // 推送 method
        MESSAGE("chatroom.message"),
        BET_ORDER_UPDATE("chatroom.betOrderUpdate"),
        // 应答 status
        PONG("pong"),
        SUCCESS("success"),
        // 错误 code
        TOKEN_FAIL("token_fail"),
        NO_JOIN_ROOM("no_join_room");

        String key;

        Type(String key) {
            this.key = key;
        }

        /**
         * There is no lookup from a string back to a constant here. Finding the constant for an
         * incoming value means looping over values() and comparing getKey() with equals.
         */
        public String getKey() {
            return key;
        }
    }
}
