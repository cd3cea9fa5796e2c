/*
 * Holds one pending deposit order as a mutable Serializable record. Each setter stores its
 * argument and each getter returns it unchanged, except getPayChannel. Its payment details reuse
 * DepositOrder's nested BankCoinBean, VirtualCoinBean, WXBean and ZFBBean types. Compared with
 * DepositOrder, it adds payChannel and channelTypeCode and has no channelBean or code field.
 */
package com.ixtania.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so the four nested bean references are
 * written along with the strings and ints.
 */
public class DepositIncompleteOrderBean implements Serializable {
    private String amount;
    private DepositOrder.BankCoinBean bank;
    private String channelTypeCode;
    /**
     * expirePeriod, isGoDetailsNow and overTime are ints and read 0 until set, so an unset value
     * looks the same as an explicit 0.
     */
    private int expirePeriod;
    private String expireTime;
    private int isGoDetailsNow;
    private String mark;
    private String orderCreateTime;
    private String orderNo;
    private int overTime;
    private String payChannel;
    private String payProof;
    private String payUrl;
    private String urlProcessType;
    private DepositOrder.VirtualCoinBean virtualCoin;
    private DepositOrder.WXBean wxSelf;
    private DepositOrder.ZFBBean zfb;

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as "" and
     * callers need no null check. Any other value, even whitespace, is returned as is.
     * DepositIncompleteOrderBean.this is simply this.
     */
    public String getPayChannel() {
        return (TextUtils.isEmpty(DepositIncompleteOrderBean.this.payChannel)) ? "" : payChannel;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the stored bean itself, or null if none was set, so changes made through it alter
     * this order.
     */
    public DepositOrder.BankCoinBean getBank() {
        return bank;
    }

    public String getChannelTypeCode() {
        return channelTypeCode;
    }

    public int getExpirePeriod() {
        return expirePeriod;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getIsGoDetailsNow() {
        return isGoDetailsNow;
    }

    public String getMark() {
        return mark;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getPayProof() {
        return payProof;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getUrlProcessType() {
        return urlProcessType;
    }

    public DepositOrder.VirtualCoinBean getVirtualCoin() {
        return virtualCoin;
    }

    public DepositOrder.WXBean getWxSelf() {
        return wxSelf;
    }

    public DepositOrder.ZFBBean getZfb() {
        return zfb;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(DepositOrder.BankCoinBean bank) {
        this.bank = bank;
    }

    public void setChannelTypeCode(String channelTypeCode) {
        this.channelTypeCode = channelTypeCode;
    }

    public void setExpirePeriod(int expirePeriod) {
        this.expirePeriod = expirePeriod;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsGoDetailsNow(int isGoDetailsNow) {
        this.isGoDetailsNow = isGoDetailsNow;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    /**
     * Stores the argument as given, null included; it is turned into "" only when read through
     * getPayChannel.
     */
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayProof(String payProof) {
        this.payProof = payProof;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setUrlProcessType(String urlProcessType) {
        this.urlProcessType = urlProcessType;
    }

    public void setVirtualCoin(DepositOrder.VirtualCoinBean virtualCoin) {
        this.virtualCoin = virtualCoin;
    }

    public void setWxSelf(DepositOrder.WXBean wxSelf) {
        this.wxSelf = wxSelf;
    }

    public void setZfb(DepositOrder.ZFBBean zfb) {
        this.zfb = zfb;
    }
}
