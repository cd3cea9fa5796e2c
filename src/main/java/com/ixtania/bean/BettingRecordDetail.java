/*
 * Carries the full detail of one bet and can travel through an Android Parcel. The Parcel
 * constructor and writeToParcel handle all twenty-one fields in the same order, and CREATOR is
 * what Android calls to rebuild an instance on the receiving side. Amounts are doubles here, and
 * status stays a raw int.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Getters return fields as stored and setters replace them without checks; a null string survives
 * the parcel round trip because writeString and readString carry null.
 */
public class BettingRecordDetail implements Parcelable {
  /**
   * createFromParcel delegates to the Parcel constructor; newArray returns an array of the given
   * size whose slots are all null.
   */
  public static final Creator<BettingRecordDetail> CREATOR = new Creator<BettingRecordDetail>() {
    @Override
    public BettingRecordDetail createFromParcel(Parcel source) {
      return new BettingRecordDetail(source);
    }

    @Override
    public BettingRecordDetail[] newArray(int size) {
      return new BettingRecordDetail[size];
    }
  };
  /**
   * 下注讯息 (内容)
   */
  private String betDetail;
  /**
   * A raw int with no matching enum, written last in the parcel.
   */
  private int betType;
  /**
   * 交易单号
   */
  private String betOrderNo;

  /**
   * bettingAmount, effectiveBettingAmount and settleAmount are doubles here, unlike the string
   * amounts in BettingRecordData entries.
   */
  private double bettingAmount;
  private String bettingTime;
  private String competition;
  private double effectiveBettingAmount;
  private String eventEndTime;
  private String eventStartTime;
  /**
   * 游戏名称
   */
  private String gameName;
  private String innings;
  /**
   * Kept as text, unlike the double amounts.
   */
  private String odds;
  private String orderNo;
  /**
   * 下注类型
   */
  private String playType;
  /**
   * 玩法名称
   */
  private String projectName;
  /**
   * 赛果（内容）
   */
  private String result;
  private String roundNo;
  /**
   * 输赢派彩金额
   */
  private double settleAmount;
  private String settleTime;
  /**
   * 注单状态
   * <p>可以使用{@link BettingRecordStatus#of(int)}这个方法来获得{@link BettingRecordStatus}实例</p>
   */
  private int status;
  private String username;

  /**
   * Reads fields back in exactly the order writeToParcel writes them, from projectName to betType.
   * Reading one out of place shifts every later value, e.g. a readDouble where a string was
   * written. It is the only declared constructor and is protected.
   */
  protected BettingRecordDetail(Parcel in) {
    projectName = in.readString();
    username = in.readString();
    orderNo = in.readString();
    bettingTime = in.readString();
    settleTime = in.readString();
    bettingAmount = in.readDouble();
    effectiveBettingAmount = in.readDouble();
    settleAmount = in.readDouble();
    status = in.readInt();
    betOrderNo = in.readString();
    gameName = in.readString();
    innings = in.readString();
    betDetail = in.readString();
    eventStartTime = in.readString();
    eventEndTime = in.readString();
    roundNo = in.readString();
    result = in.readString();
    playType = in.readString();
    odds = in.readString();
    competition = in.readString();
    betType = in.readInt();
  }

  /**
   * Writes strings, then three doubles, an int, more strings and a final int. A new field must go
   * in at the same spot here and in the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(projectName);
    dest.writeString(username);
    dest.writeString(orderNo);
    dest.writeString(bettingTime);
    dest.writeString(settleTime);
    dest.writeDouble(bettingAmount);
    dest.writeDouble(effectiveBettingAmount);
    dest.writeDouble(settleAmount);
    dest.writeInt(status);
    dest.writeString(betOrderNo);
    dest.writeString(gameName);
    dest.writeString(innings);
    dest.writeString(betDetail);
    dest.writeString(eventStartTime);
    dest.writeString(eventEndTime);
    dest.writeString(roundNo);
    dest.writeString(result);
    dest.writeString(playType);
    dest.writeString(odds);
    dest.writeString(competition);
    dest.writeInt(betType);
  }

  /**
   * Zero says the parcel holds no file descriptors, which fits since only strings, doubles and
   * ints are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public String getBetDetail() {
    return betDetail;
  }

  public String getBetOrderNo() {
    return betOrderNo;
  }

  public int getBetType() {
    return betType;
  }

  public double getBettingAmount() {
    return bettingAmount;
  }

  public String getBettingTime() {
    return bettingTime;
  }

  public String getCompetition() {
    return competition;
  }

  public double getEffectiveBettingAmount() {
    return effectiveBettingAmount;
  }

  public String getEventEndTime() {
    return eventEndTime;
  }

  public String getEventStartTime() {
    return eventStartTime;
  }

  public String getGameName() {
    return gameName;
  }

  public String getInnings() {
    return innings;
  }

  public String getOdds() {
    return odds;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public String getPlayType() {
    return playType;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getResult() {
    return result;
  }

  public String getRoundNo() {
    return roundNo;
  }

  public double getSettleAmount() {
    return settleAmount;
  }

  public String getSettleTime() {
    return settleTime;
  }

  /**
   * Returns the raw code; pass it to BettingRecordStatus.of for the enum, e.g. 3 gives CANCELED.
   */
  public int getStatus() {
    return status;
  }

  public String getUsername() {
    return username;
  }

  public void setBetDetail(String betDetail) {
    this.betDetail = betDetail;
  }

  public void setBetOrderNo(String betOrderNo) {
    this.betOrderNo = betOrderNo;
  }

  public void setBetType(int betType) {
    this.betType = betType;
  }

  public void setBettingAmount(double bettingAmount) {
    this.bettingAmount = bettingAmount;
  }

  public void setBettingTime(String bettingTime) {
    this.bettingTime = bettingTime;
  }

  public void setCompetition(String competition) {
    this.competition = competition;
  }

  public void setEffectiveBettingAmount(double effectiveBettingAmount) {
    this.effectiveBettingAmount = effectiveBettingAmount;
  }

  public void setEventEndTime(String eventEndTime) {
    this.eventEndTime = eventEndTime;
  }

  public void setEventStartTime(String eventStartTime) {
    this.eventStartTime = eventStartTime;
  }

  public void setGameName(String gameName) {
    this.gameName = gameName;
  }

  public void setInnings(String innings) {
    this.innings = innings;
  }

  public void setOdds(String odds) {
    this.odds = odds;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setPlayType(String playType) {
    this.playType = playType;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setRoundNo(String roundNo) {
    this.roundNo = roundNo;
  }

  public void setSettleAmount(double settleAmount) {
    this.settleAmount = settleAmount;
  }

  public void setSettleTime(String settleTime) {
    this.settleTime = settleTime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
