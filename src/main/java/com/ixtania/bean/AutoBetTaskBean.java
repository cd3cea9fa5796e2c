package com.ixtania.bean;

/**
 * @Title: AutoBetTaskBean
 */
public class AutoBetTaskBean {
    public Object betParam = null;
    public int betSeq = 0;
    public int betTotalCount = 0;
    public int taskId = 0;
    public int singleBetCoin = 0;
    public int frozenCoinTotal = 0;//总共需要冻结金币
    public int frozenCoinRemain = 0;//剩余未投注的需要冻结金币
    public String remark;

    /**
     * Bets placed as a percent of the total, rounded down, e.g. betSeq 3 of betTotalCount 8 gives
     * 0.375*100 = 37.5, so 37.
     */
    public int getBetPercent() {
        return (int) (((betSeq * 1.0f) / betTotalCount * 1.0f) * 100);
    }

}
