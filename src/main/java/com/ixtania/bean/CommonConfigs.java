/*
 * Holds app-wide settings as one object: a live socket url, caps on bank cards and virtual
 * wallets, and three yd-prefixed strings. Setters store values unchecked and getters return them
 * as stored.
 */
package com.ixtania.bean;

/**
 * 当前app的基础配置
 */
public class CommonConfigs {
  
  private String liveSocketUrl;
  
  /**
   * 当前app中银行卡的最大个数
   */
  private int maxBankCardCount;
  
  /**
   * An unset int reads as 0, the same as an explicit cap of 0, so callers cannot tell the two
   * apart.
   */
  private int maxVirtualWalletCount;
  
  /**
   * ydAppId, ydCheatBid and ydFingerBid are plain strings and stay null until set.
   */
  private String ydAppId;
  
  private String ydCheatBid;
  
  private String ydFingerBid;
  
  public String getLiveSocketUrl() {
    return liveSocketUrl;
  }
  
  public int getMaxBankCardCount() {
    return maxBankCardCount;
  }
  
  public int getMaxVirtualWalletCount() {
    return maxVirtualWalletCount;
  }
  
  public String getYdAppId() {
    return ydAppId;
  }
  
  public String getYdCheatBid() {
    return ydCheatBid;
  }
  
  public String getYdFingerBid() {
    return ydFingerBid;
  }
  
  public void setLiveSocketUrl(String liveSocketUrl) {
    this.liveSocketUrl = liveSocketUrl;
  }
  
  public void setMaxBankCardCount(int maxBankCardCount) {
    this.maxBankCardCount = maxBankCardCount;
  }
  
  public void setMaxVirtualWalletCount(int maxVirtualWalletCount) {
    this.maxVirtualWalletCount = maxVirtualWalletCount;
  }
  
  public void setYdAppId(String ydAppId) {
    this.ydAppId = ydAppId;
  }
  
  public void setYdCheatBid(String ydCheatBid) {
    this.ydCheatBid = ydCheatBid;
  }
  
  public void setYdFingerBid(String ydFingerBid) {
    this.ydFingerBid = ydFingerBid;
  }
}
