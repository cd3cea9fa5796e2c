package com.ixtania.bean;

/**
 * 游戏碎片
 */
public class DebrisData {
    private int totaLCount;

    public int getTotaLCount() {
        return totaLCount;
    }

    public void setTotaLCount(int totaLCount) {
        this.totaLCount = totaLCount;
    }
}
