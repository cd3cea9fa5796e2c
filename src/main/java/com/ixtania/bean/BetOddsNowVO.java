/*
 * Holds three strings, a code, a gameId and a vid, with an empty constructor and one that fills
 * all three.
 */
package com.ixtania.bean;

public class BetOddsNowVO {

  private String code;

  private String gameId;

  private String vid;

  public BetOddsNowVO() {
  }

  /**
   * Parameters run gameId, vid, code, which differs from the field order, so callers must match
   * it.
   */
  public BetOddsNowVO(String gameId, String vid, String code) {
    this.gameId = gameId;
    this.vid = vid;
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public String getGameId() {
    return gameId;
  }

  public String getVid() {
    return vid;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setGameId(String gameId) {
    this.gameId = gameId;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }
}
