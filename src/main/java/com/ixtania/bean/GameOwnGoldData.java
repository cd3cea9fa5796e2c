/*
 * Holds settings for sending gold: an amount, a limit, a frequency, a count, an on/off switch and
 * two send times. Only plain accessors exist. The send times stay raw Strings and no field is
 * parsed or range-checked, so callers interpret every value.
 */
package com.ixtania.bean;

public class GameOwnGoldData {
    int frequency;
    int goldAmount;
    int limitAmount;
    /**
     * An int rather than a boolean, so callers compare it against numeric values; any int is
     * stored as given.
     */
    int sendSwitch;
    String sendTime1;
    String sendTime2;
    int times;

    public int getFrequency() {
        return frequency;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public int getSendSwitch() {
        return sendSwitch;
    }

    public String getSendTime1() {
        return sendTime1;
    }

    public String getSendTime2() {
        return sendTime2;
    }

    public int getTimes() {
        return times;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setSendSwitch(int sendSwitch) {
        this.sendSwitch = sendSwitch;
    }

    public void setSendTime1(String sendTime1) {
        this.sendTime1 = sendTime1;
    }

    public void setSendTime2(String sendTime2) {
        this.sendTime2 = sendTime2;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
