/*
 * Holds one bet record as plain mutable fields, each with a getter and a setter; nothing is
 * computed or validated, so each getter returns exactly what was last set. Money values use mixed
 * types: amount and winAmount are doubles while bettingAmount is an int. Times stay as unparsed
 * strings, and four fields typed Object accept any value.
 */
package com.ixtania.bean;

public class MemberBetRecord {

    private int agentId;
    private double amount;
    /**
     * Held as an int while amount and winAmount are doubles, so it cannot carry a fractional
     * value.
     */
    private int bettingAmount;
    private String bettingContent;
    /**
     * Times are kept as raw strings; comparing or ordering records by time means parsing them
     * first.
     */
    private String bettingTime;
    private String createBy;
    private String createTime;
    private int id;
    private int layerId;
    private int memberId;
    private int number;
    private String orderNo;
    /**
     * ParamsBean declares nothing, so this field can only be null or an empty instance.
     */
    private ParamsBean params;
    private int projectId;
    private String projectName;
    /**
     * Four fields are typed Object (remark, searchValue, updateBy, updateTime), so any value type
     * is stored as given and callers must check its runtime type before use.
     */
    private Object remark;
    private Object searchValue;
    private String settleTime;
    /**
     * Plain int with no constants or checks here; any value set is returned unchanged.
     */
    private int status;
    private Object updateBy;
    private Object updateTime;
    private String username;
    private double winAmount;

    public int getAgentId() {
        return agentId;
    }

    public double getAmount() {
        return amount;
    }

    public int getBettingAmount() {
        return bettingAmount;
    }

    public String getBettingContent() {
        return bettingContent;
    }

    public String getBettingTime() {
        return bettingTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLayerId() {
        return layerId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public ParamsBean getParams() {
        return params;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Returns the stored Object as is; it may be null, text or any other type that was set.
     */
    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public int getStatus() {
        return status;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public double getWinAmount() {
        return winAmount;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBettingAmount(int bettingAmount) {
        this.bettingAmount = bettingAmount;
    }

    public void setBettingContent(String bettingContent) {
        this.bettingContent = bettingContent;
    }

    public void setBettingTime(String bettingTime) {
        this.bettingTime = bettingTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Stores the reference itself, so later changes to the passed object show through getParams.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWinAmount(double winAmount) {
        this.winAmount = winAmount;
    }

    /**
     * Has no fields or methods, so it carries no data beyond being present or absent.
     */
    public static class ParamsBean {
    }
}
