/*
 * Holds one bank card entry. Most setters return void, while setLast and setMax return this, so a
 * caller can chain them after building the object.
 */
package com.ixtania.bean;

/**
 *  我的-个人信息-我的银行卡
 */
public class MyBankData {

    private String bankAddress;
    private String bankCode;
    private String bankName;
    private String bankNo;
    private String holderName;
    private String icon;
    private String id;
    /**
     * Unlike the bank fields, this is set through the chained setLast to flag the final entry.
     */
    private boolean isLast; // 是否最后一条
    /**
     * No limit is enforced here; the value is only stored and returned by getMax.
     */
    private int max;

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getMax() {
        return max;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns this, e.g. data.setLast(true).setMax(5) sets both values in one expression.
     */
    public MyBankData setLast(boolean last) {
        isLast = last;
        return this;
    }

    public MyBankData setMax(int max) {
        this.max = max;
        return this;
    }
}
