/*
 * Pairs one int status with a list of string ids; getIds hands back the stored list itself, so a
 * caller's changes to that list show up here.
 */
package com.ixtania.bean;

import java.util.List;

public class BetResultStatus {

  private List<String> ids;
  private int status;

  public List<String> getIds() {
    return ids;
  }

  public int getStatus() {
    return status;
  }

  public void setIds(List<String> ids) {
    this.ids = ids;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
