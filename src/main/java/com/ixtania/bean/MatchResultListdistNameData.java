/*
 * Holds one category as a gtype id and a display name, as plain get/set properties with no logic.
 */
package com.ixtania.bean;

/**
 * 体育赛果 玩法分类
 */

public class MatchResultListdistNameData {
    //	分类Id
    private String gtype;
    //	分类名字
    private String name;

    public String getGtype() {
        return gtype;
    }

    public String getName() {
        return name;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public void setName(String name) {
        this.name = name;
    }
}
