/*
 * Carries what the gold-gift dialog needs as plain fields: an amount, a remaining time, a title, a
 * url and an int type.
 */
package com.ixtania.bean;

/**
 * 游戏送金币弹窗：赠送金额、剩余时间和跳转的游戏
 */
public class GameSendGoldDialogData {
    private int awayAmount;
    /**
     * This class fixes no unit for the time; the int holds whatever value was set, and 0 when
     * absent.
     */
    private int remainTime;
    private String title;
    private String url;
    /**
     * An int kind code, 0 when not set, with no meaning assigned to it in this class.
     */
    private int type;

    public int getAwayAmount() {
        return awayAmount;
    }

    public void setAwayAmount(int awayAmount) {
        this.awayAmount = awayAmount;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
