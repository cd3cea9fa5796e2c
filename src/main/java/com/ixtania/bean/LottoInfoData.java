/*
 * Carries two longs, the current timestamp and the next closing time, as a Serializable value with
 * plain getters and setters.
 */
package com.ixtania.bean;

import java.io.Serializable;

/**
 *  当前时间和下期封盘时间
 */
public class LottoInfoData implements Serializable {

    long nextSettleTime;  //	下期封盘时间
    long currentTime; // 当前时间戳

    public long getCurrentTime() {
        return currentTime;
    }

    public long getNextSettleTime() {
        return nextSettleTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setNextSettleTime(long nextSettleTime) {
        this.nextSettleTime = nextSettleTime;
    }
}
