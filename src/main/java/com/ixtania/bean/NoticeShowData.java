/*
 * Pairs a notice id with its last-shown timestamp; both fields are public and mutable.
 */
package com.ixtania.bean;

/**
 * 通知弹窗条目缓存
 */

public class NoticeShowData {
    /**消息唯一Id*/
    public String id;
    /**上次消息展示时间戳*/
    public long time;

    public NoticeShowData(String id, long time) {
        this.id = id;
        this.time = time;
    }
}
