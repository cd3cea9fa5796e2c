/*
 * Holds one unread count as a String, which must be parsed before any arithmetic.
 */
package com.ixtania.bean;

/**
 * 意见反馈/投诉的未读数；total 是数字字符串
 */
public class FeedBackUnReadbean {
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
