/*
 * Holds home-page activity settings: link URLs, a league jump target, a countdown threshold in
 * seconds, start and end times, and an integer rain-bonus switch. getActiveTimeNowDiffInSeconds
 * parses the activeTime string with DateUtils and measures it against the device clock, and
 * needShowCountDown compares that gap with countdown. showRainBonus turns the integer switch,
 * where 1 means off, into a boolean.
 */
package com.ixtania.bean;

import com.ixtania.utils.DateUtils;

import java.util.Calendar;

/**
 *  首页活动实体类
 */
public class IndexActInfo {

    private Integer showFormAct;
    private String bonusUrl;
    private String rouletteUrl;
    String europeUrl;
    private Integer goLeagueId;
    private Integer countdown;

    /**
     * Defaults to 1, so showRainBonus() returns false until some value other than 1 is set.
     */
    private Integer showRainBonus =1;// 此参数，1：表示关闭，0 表示开启

    private String goLeagueType; // 跳转二级页类型

    private String actCategoryId; // 跳转一级菜单id

    private String activeTime;

    private String activeTimeEnd;

    /**
     * Stored only; the countdown methods re-parse the activeTime string instead of reading
     * activeTimeTamp.
     */
    private long activeTimeTamp;
    private long activeTimeEndTamp;

    /**
     * Subtracts the current time in milliseconds from the parsed start and divides by 1000,
     * truncating toward zero: a start 90,500 ms away gives 90, and a start already passed gives
     * zero or a negative number.
     */
    public long getActiveTimeNowDiffInSeconds() {
        long s = DateUtils.stringToLong(activeTime, DateUtils.TIME_FORMAT_NORMAL) - Calendar.getInstance().getTime().getTime();
        return s/1000;
    }

    public String getActCategoryId() {
        return actCategoryId;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getActiveTimeEnd() {
        return activeTimeEnd;
    }

    public long getActiveTimeEndTamp() {
        return activeTimeEndTamp;
    }

    public long getActiveTimeTamp() {
        return activeTimeTamp;
    }

    public String getBonusUrl() {
        return bonusUrl;
    }

    public Integer getCountdown() {
        return countdown;
    }

    public String getEuropeUrl() {
        return europeUrl;
    }

    public Integer getGoLeagueId() {
        return goLeagueId;
    }

    public String getGoLeagueType() {
        return goLeagueType;
    }

    public String getRouletteUrl() {
        return rouletteUrl;
    }

    public Integer getShowFormAct() {
        return showFormAct;
    }

    public Integer getShowRainBonus() {
        return showRainBonus;
    }

    /**
     * True whenever the start is no more than countdown seconds away, and also once it has passed,
     * because the gap is then negative; e.g. countdown 60 with a gap of 45 gives true, while a gap
     * of 120 gives false. A null countdown throws on unboxing.
     */
    public boolean needShowCountDown() {
        return getActiveTimeNowDiffInSeconds() <= countdown;
    }

    public void setActCategoryId(String actCategoryId) {
        this.actCategoryId = actCategoryId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setActiveTimeEnd(String activeTimeEnd) {
        this.activeTimeEnd = activeTimeEnd;
    }

    public void setActiveTimeEndTamp(long activeTimeEndTamp) {
        this.activeTimeEndTamp = activeTimeEndTamp;
    }

    public void setActiveTimeTamp(long activeTimeTamp) {
        this.activeTimeTamp = activeTimeTamp;
    }

    public void setBonusUrl(String bonusUrl) {
        this.bonusUrl = bonusUrl;
    }

    public void setCountdown(Integer countdown) {
        this.countdown = countdown;
    }

    public void setEuropeUrl(String europeUrl) {
        this.europeUrl = europeUrl;
    }

    public void setGoLeagueId(Integer goLeagueId) {
        this.goLeagueId = goLeagueId;
    }

    public void setGoLeagueType(String goLeagueType) {
        this.goLeagueType = goLeagueType;
    }

    public void setRouletteUrl(String rouletteUrl) {
        this.rouletteUrl = rouletteUrl;
    }

    public void setShowFormAct(Integer showFormAct) {
        this.showFormAct = showFormAct;
    }

    public void setShowRainBonus(Integer showRainBonus) {
        this.showRainBonus = showRainBonus;
    }

    /**
     * Any value other than 1, not only 0, turns it on; a null value throws on unboxing.
     */
    public boolean showRainBonus(){ // 此参数，1：表示关闭，0 表示开启
        return showRainBonus == 1 ? false : true;
    }
}
