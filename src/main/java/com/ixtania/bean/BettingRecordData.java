/*
 * Models one page of betting records: paging numbers, a total, and rows that each group entries
 * under one date. Each entry is a ListBean whose raw int status is turned into a
 * BettingRecordStatus when read, and unknown codes fall back to NOT_RESOURCE.
 */
package com.ixtania.bean;

import java.util.List;

public class BettingRecordData {

  /**
   * 第几页码
   */
  private int pageNum;
  /**
   * Kept as received next to pageNum and total, and nothing here derives one from another, so a
   * page count comes from the caller, e.g. total 45 with pageSize 20 gives 3 pages.
   */
  private int pageSize;
  /**
   * Null until set; each RowsBean covers one date.
   */
  private List<RowsBean> rows;
  /**
   * 总数量
   */
  private int total;

  public int getPageNum() {
    return pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public List<RowsBean> getRows() {
    return rows;
  }

  public int getTotal() {
    return total;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setRows(List<RowsBean> rows) {
    this.rows = rows;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public static class RowsBean {

    /**
     * 注单的日期，这份数组里面的所有数据都有这个日期
     */
    private String date;
    private List<ListBean> list;

    public String getDate() {
      return date;
    }

    public List<ListBean> getList() {
      return list;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public void setList(List<ListBean> list) {
      this.list = list;
    }

    /**
     * One record; amount, winAmount and orderCountStr are strings, so callers parse them before
     * any arithmetic.
     */
    public static class ListBean {

      private String amount;
      private String bettingTime;
      private String orderCountStr;//投注数
      private String orderNo;
      private int projectId;
      private String projectName;
      private String settleTime;
      /**
       * 可以使用{@link BettingRecordStatus#of(int)}这个方法来获得{@link BettingRecordStatus}实例
       */
      private int status;
      private String winAmount;

      public String getAmount() {
        return amount;
      }

      public String getBettingTime() {
        return bettingTime;
      }

      public String getOrderCountStr() {
        return orderCountStr;
      }

      public String getOrderNo() {
        return orderNo;
      }

      public int getProjectId() {
        return projectId;
      }

      public String getProjectName() {
        return projectName;
      }

      public String getSettleTime() {
        return settleTime;
      }

      /**
       * Maps the stored int through BettingRecordStatus.of, e.g. 2 gives SETTLED and 9 gives
       * NOT_RESOURCE. Since setStatus takes an int, getter and setter types differ and the raw
       * code is not exposed.
       */
      public BettingRecordStatus getStatus() {
        return BettingRecordStatus.of(status);
      }

      public String getWinAmount() {
        return winAmount;
      }

      public void setAmount(String amount) {
        this.amount = amount;
      }

      public void setBettingTime(String bettingTime) {
        this.bettingTime = bettingTime;
      }

      public void setOrderCountStr(String orderCountStr) {
        this.orderCountStr = orderCountStr;
      }

      public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
      }

      public void setProjectId(int projectId) {
        this.projectId = projectId;
      }

      public void setProjectName(String projectName) {
        this.projectName = projectName;
      }

      public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
      }
    }
  }
}
