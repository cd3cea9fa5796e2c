/*
 * Holds one count of collected pieces; being Serializable, it can go into a Bundle or Intent
 * extra.
 */
package com.ixtania.bean;

import java.io.Serializable;

/**
 * 游戏碎片
 */
public class DebrisData implements Serializable {
    private int totaLCount;

    public int getTotaLCount() {
        return totaLCount;
    }

    public void setTotaLCount(int totaLCount) {
        this.totaLCount = totaLCount;
    }
}
