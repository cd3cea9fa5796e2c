/*
 * Pairs a piece kind's type key with its display title. Type is a String, so callers compare it
 * with equals rather than ==.
 */
package com.ixtania.bean;

/**
 * 碎片种类：type 与名称
 */
public class DebrisInfoData {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
