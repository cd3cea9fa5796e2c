/*
 * Carries one transaction's detail as plain fields that are set one by one. Nothing is computed
 * here: every getter returns exactly what was last set, unset strings stay null and unset ints
 * stay 0.
 */
package com.ixtania.bean;

/**
 * 交易详情
 */
public class DealDetailData {
    /**
     * The amount is kept as text, so any formatting or arithmetic is up to the caller.
     */
    private String amountOrder;
    /**
     * An int code for the kind of account change. DealRecordData's list item uses the same field
     * name.
     */
    private int billType;
    private String remark;
    private String orderTime;
    private String billNo;
    /**
     * An unset status reads as 0, so a caller cannot tell a missing status from a real 0 code.
     */
    private int status;
    private String projectName;
    /**
     * The two sides of the transfer, held as strings; either may be null when not set.
     */
    private String from;
    private String to;
    /**
     * The coin, withdrawal-name and address fields stay null unless set, so a reader should not
     * assume they exist for every bill type.
     */
    private String virtualCoin;
    private String withdrawName;
    private String toAddress;

    public String getAmountOrder() {
        return amountOrder;
    }

    public void setAmountOrder(String amountOrder) {
        this.amountOrder = amountOrder;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getVirtualCoin() {
        return virtualCoin;
    }

    public void setVirtualCoin(String virtualCoin) {
        this.virtualCoin = virtualCoin;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
