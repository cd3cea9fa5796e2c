/*
 * Holds one chat-room entry: sender nickname, message text, a message type code, and for bet
 * messages the bet name, content, status code and a SportBetDialogData. getMessage and getNickname
 * never return null, while the other getters return fields as stored.
 */
package com.ixtania.bean;

import android.text.TextUtils;

/**
 * 聊天室里面的单一资料
 */
public class ChatRoomData {

  /**
   * 下注内容
   */
  private String betContent;
  /**
   * Structured counterpart of the betContent string; each is set separately and nothing keeps them
   * in step.
   */
  private SportBetDialogData betContentData;
  /**
   * 下注的名称
   */
  private String betName;
  /**
   * 下注的状态，参考{@link BetStatus}
   */
  private int betStatus;
  /**
   * Holds a MessageType key, e.g. 1 for MESSAGE_BET_ORDER; as a plain int it accepts any value.
   */
  private int messageType;
  /**
   * 发送人
   */
  private String nickname;
  private String message;

  public ChatRoomData() {

  }

  /**
   * TextUtils.isEmpty is true for both null and a zero-length string, so either comes back as "".
   */
  public String getMessage() {
    if (TextUtils.isEmpty(message)) {
      return "";
    } else {
      return message;
    }
  }

  public String getNickname() {
    if (TextUtils.isEmpty(nickname)) {
      return "";
    } else {
      return nickname;
    }
  }

  public ChatRoomData(String nickname) {
    this.nickname = nickname;
  }

  public ChatRoomData(String nickname, String message) {
    this.nickname = nickname;
    this.message = message;
  }

  public String getBetContent() {
    return betContent;
  }

  public SportBetDialogData getBetContentData() {
    return betContentData;
  }

  public String getBetName() {
    return betName;
  }

  public int getBetStatus() {
    return betStatus;
  }

  public int getMessageType() {
    return messageType;
  }

  public void setBetContent(String betContent) {
    this.betContent = betContent;
  }

  public void setBetContentData(SportBetDialogData betContentData) {
    this.betContentData = betContentData;
  }

  public void setBetName(String betName) {
    this.betName = betName;
  }

  public void setBetStatus(int betStatus) {
    this.betStatus = betStatus;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * Keys run 0 to 3 and match the betStatus field; there is no lookup from int to constant, so
   * callers scan values() and compare getKey().
   */
  public enum BetStatus {
    /**
     * 正常
     */
    BET_STATUS_NORMAL(0),
    /**
     * 赢了
     */
    BET_STATUS_WIN(1),
    /**
     * 输了
     */
    BET_STATUS_LOST(2),
    /**
     * 平局
     */
    BET_STATUS_TIE(3),;
    int key;

    BetStatus(int key) {
      this.key = key;
    }

    public int getKey() {
      return key;
    }
  }

  public enum MessageType {
    /**
     * 普通讯息
     */
    MESSAGE_NORMAL(0),
    /**
     * 订单分享
     */
    MESSAGE_BET_ORDER(1),
    /**
     * 来自订单的讯息
     */
    MESSAGE_FROM_BET_ORDER(2),;
    int key;

    MessageType(int key) {
      this.key = key;
    }

    public int getKey() {
      return key;
    }
  }
}
