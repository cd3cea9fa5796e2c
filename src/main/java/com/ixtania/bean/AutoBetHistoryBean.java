/*
 * Plain data holder for one auto-bet history record: a time, a game name, an item name, a type
 * string and a count, read and written only through getters and setters.
 */
package com.ixtania.bean;

/**
 * 自动投注获得物品的记录；type 为 "0" 时没有数量
 */
public class AutoBetHistoryBean {
    private String createTime;
    private String gameName;
    private String fragmentName;
    /**
     * Kept as a string, so callers compare it as text, for example against "0".
     */
    private String type;
    /**
     * A primitive int, so it is 0 whenever no value was set.
     */
    private int fragmentCount;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFragmentCount() {
        return fragmentCount;
    }

    public void setFragmentCount(int fragmentCount) {
        this.fragmentCount = fragmentCount;
    }
}
