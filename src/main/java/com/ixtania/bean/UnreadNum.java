/*
 * Holds one unread count as an int, 0 when not set.
 */
package com.ixtania.bean;

/**
 * 未读消息数
 */
public class UnreadNum {
    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
