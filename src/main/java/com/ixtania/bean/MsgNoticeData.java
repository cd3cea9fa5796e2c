/*
 * Wraps one HomeNoticeData in a public field, set directly or via the constructor.
 */
package com.ixtania.bean;

/**
 * 公告对象
 */
public class MsgNoticeData {
    public HomeNoticeData data;

    public MsgNoticeData() {
    }

    public MsgNoticeData(HomeNoticeData data) {
        this.data = data;
    }
}
