/*
 * Holds a maintenance notice for a game address: a begin time, an end time, message content and a
 * status string. The class is Serializable.
 */
package com.ixtania.bean;

import com.ixtania.utils.CommonUtils;

import java.io.Serializable;

public class GameUrlStatusBean implements Serializable {
    private String beginTime;
    private String content;
    private String endTime;
    private String maintainStatue;

    public String getBeginTime() {
        // Returns beginTime only when CommonUtils.StringNotNull accepts it, and otherwise an empty
        // string. getContent and getEndTime follow the same rule.
        if (CommonUtils.StringNotNull(beginTime)) {
            return beginTime;
        }
        return "";
    }

    public String getContent() {
        if (CommonUtils.StringNotNull(content)) {
            return content;
        }
        return "";
    }

    public String getEndTime() {
        if (CommonUtils.StringNotNull(endTime)) {
            return endTime;
        }
        return "";
    }

    /**
     * Unlike the three getters above, returns the raw field with no fallback, so it can return
     * null.
     */
    public String getMaintainStatue() {
        return maintainStatue;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaintainStatue(String maintainStatue) {
        this.maintainStatue = maintainStatue;
    }


}
