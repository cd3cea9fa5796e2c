/*
 * Mutable holder for one order: its order number, a user amount, a min and a max amount, and
 * minLinkCount and manLinkCount. Every setter stores its value as given, with no range or
 * cross-field check.
 */
package com.ixtania.bean;

public class BetOrdersForm {
  
  /**
   * Paired with minLinkCount; both ints read as zero until set.
   */
  private int manLinkCount;
  
  private double maxAmount;
  
  private double minAmount;
  
  private int minLinkCount;
  
  /**
   * Stays null until setOrderNo is called, since no constructor sets it.
   */
  private String orderNo;
  
  private double userAmount;
  
  public int getManLinkCount() {
    return manLinkCount;
  }
  
  public double getMaxAmount() {
    return maxAmount;
  }
  
  public double getMinAmount() {
    return minAmount;
  }
  
  public int getMinLinkCount() {
    return minLinkCount;
  }
  
  public String getOrderNo() {
    return orderNo;
  }
  
  public double getUserAmount() {
    return userAmount;
  }
  
  public void setManLinkCount(int manLinkCount) {
    this.manLinkCount = manLinkCount;
  }
  
  public void setMaxAmount(double maxAmount) {
    this.maxAmount = maxAmount;
  }
  
  public void setMinAmount(double minAmount) {
    this.minAmount = minAmount;
  }
  
  public void setMinLinkCount(int minLinkCount) {
    this.minLinkCount = minLinkCount;
  }
  
  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }
  
  public void setUserAmount(double userAmount) {
    this.userAmount = userAmount;
  }
}
