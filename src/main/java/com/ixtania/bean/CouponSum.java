/*
 * Holds the unused and used coupon totals as nullable Doubles; each getter replaces a null field
 * with 0.0 and stores it, so the getters never return null.
 */
package com.ixtania.bean;

public class CouponSum {

    private Double unusedSum; //未使用总额
    private Double usedSum;   //已使用总额

    public Double getUnusedSum() {
        if (unusedSum == null) {
            unusedSum = 0d;
        }
        return unusedSum;
    }

    public Double getUsedSum() {
        if (usedSum == null) {
            usedSum = 0d;
        }
        return usedSum;
    }

    public void setUnusedSum(Double unusedSum) {
        this.unusedSum = unusedSum;
    }

    public void setUsedSum(Double usedSum) {
        this.usedSum = usedSum;
    }
}
