/*
 * Serializable holder for a chat speaking limit: a flag for whether a message was sent and an int
 * limit, with setters storing values unchecked.
 */
package com.ixtania.bean;

import java.io.Serializable;

/**
 * 发言的限制，用于限制用户发言的类
 */
public class ChatRoomLimitData implements Serializable {

  /**
   * 是否已经发送了讯息
   */
  private boolean hasSend;
  /**
   * 发言的限制值
   */
  private int sendMsgLimit;

  public boolean getHasSend() {
    return hasSend;
  }

  public int getSendMsgLimit() {
    return sendMsgLimit;
  }

  public void setHasSend(boolean hasSend) {
    this.hasSend = hasSend;
  }

  public void setSendMsgLimit(int sendMsgLimit) {
    this.sendMsgLimit = sendMsgLimit;
  }

  /**
   * Prints sendMsgLimit before hasSend, e.g. ChatRoomLimitData{sendMsgLimit=3, hasSend=true}.
   */
  @Override
  public String toString() {
    return "ChatRoomLimitData{" +
        "sendMsgLimit=" + sendMsgLimit +
        ", hasSend=" + hasSend +
        '}';
  }
}
