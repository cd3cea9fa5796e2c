/*
 * Serializable event carrying one flag for whether speaking is barred; the constructor sets it and
 * setNoTalk can change it later.
 */
package com.ixtania.bean;

import java.io.Serializable;

/**
 * 是否禁言的事件
 */
public class ChatRoomLimitEvent implements Serializable {

  private boolean isNoTalk;

  public ChatRoomLimitEvent(boolean isNoTalk) {
    this.isNoTalk = isNoTalk;
  }

  public boolean isNoTalk() {
    return isNoTalk;
  }

  public void setNoTalk(boolean noTalk) {
    isNoTalk = noTalk;
  }
}
