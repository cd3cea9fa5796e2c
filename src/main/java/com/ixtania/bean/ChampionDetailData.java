/*
 * Holds data for a champion detail page: top-level strings cn, edt, eg and teamNameUrl, plus a
 * list of PlayBean groups that each list TeamBean entries. ChampionChild is a separate flat entry
 * type carrying group and last flags along with item and league ids. getName builds display text
 * from edt. The static getSportBetDialogData returns dialog data for a non-null ChampionChild and
 * null otherwise.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 冠军详情页面的数据
 */
public class ChampionDetailData {

  private String cn;
  private String edt;
  private String eg;
  private List<PlayBean> play;
  /**
   * A teamNameUrl also sits on ChampionChild and TeamBean; this one is on the page object itself.
   */
  private String teamNameUrl;

  /**
   * Static, so no ChampionDetailData instance is needed; a null championChild yields null, so
   * callers check the result before use.
   */
  public static SportBetDialogData getSportBetDialogData(ChampionChild championChild, String cid,
      String gid, String playType) {
    if (championChild != null) {
      SportBetDialogData sportBetDialogData = new SportBetDialogData();

      return sportBetDialogData;
    } else {
      return null;
    }
  }

  public String getCn() {
    return cn;
  }

  public String getEdt() {
    return edt;
  }

  public String getEg() {
    return eg;
  }

  /**
   * Joins a fixed label, a space and edt; if edt is null, string concatenation gives the label
   * followed by the text "null".
   */
  public CharSequence getName() {
    return "截止 " + getEdt();
  }

  public List<PlayBean> getPlay() {
    return play;
  }

  public String getTeamNameUrl() {
    return teamNameUrl;
  }

  public void setCn(String cn) {
    this.cn = cn;
  }

  public void setEdt(String edt) {
    this.edt = edt;
  }

  public void setEg(String eg) {
    this.eg = eg;
  }

  public void setPlay(List<PlayBean> play) {
    this.play = play;
  }

  public void setTeamNameUrl(String teamNameUrl) {
    this.teamNameUrl = teamNameUrl;
  }

  public static class ChampionChild {

    private String id;
    private String itemName;
    private String leagueId;
    private boolean isGroup;
    private boolean isLast;
    /**
     * 名称
     */
    private String n;
    private String teamNameUrl;
    /**
     * 赔率
     */
    private String v;

    public ChampionChild() {
    }

    /**
     * Takes the two flags first, then id, n, v, teamNameUrl, itemName and leagueId in that order;
     * the empty constructor leaves them null or false.
     */
    public ChampionChild(boolean isGroup, boolean isLast, String id, String n, String v,
        String teamNameUrl, String itemName, String leagueId) {
      this.isGroup = isGroup;
      this.isLast = isLast;
      this.id = id;
      this.n = n;
      this.v = v;
      this.teamNameUrl = teamNameUrl;
      this.itemName = itemName;
      this.leagueId = leagueId;
    }

    public String getId() {
      return id;
    }

    public String getItemName() {
      return itemName;
    }

    public String getLeagueId() {
      return leagueId;
    }

    public String getN() {
      return n;
    }

    public String getTeamNameUrl() {
      return teamNameUrl;
    }

    public String getV() {
      return v;
    }

    public boolean isGroup() {
      return isGroup;
    }

    public boolean isLast() {
      return isLast;
    }

    /**
     * isGroup() and setGroup follow bean naming for a boolean property called group, not isGroup;
     * isLast() and setLast work the same way.
     */
    public void setGroup(boolean group) {
      isGroup = group;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setItemName(String itemName) {
      this.itemName = itemName;
    }

    public void setLast(boolean last) {
      isLast = last;
    }

    public void setLeagueId(String leagueId) {
      this.leagueId = leagueId;
    }

    public void setN(String n) {
      this.n = n;
    }

    public void setTeamNameUrl(String teamNameUrl) {
      this.teamNameUrl = teamNameUrl;
    }

    public void setV(String v) {
      this.v = v;
    }
  }

  public static class PlayBean {

    private String itemName;
    private List<TeamBean> team;

    public String getItemName() {
      return itemName;
    }

    public List<TeamBean> getTeam() {
      return team;
    }

    public void setItemName(String itemName) {
      this.itemName = itemName;
    }

    public void setTeam(List<TeamBean> team) {
      this.team = team;
    }

    /**
     * Holds the same id, n, v and teamNameUrl strings as ChampionChild, but without the flags,
     * itemName or leagueId.
     */
    public static class TeamBean {

      private String id;
      private String n;
      private String teamNameUrl;
      private String v;

      public String getId() {
        return id;
      }

      public String getN() {
        return n;
      }

      public String getTeamNameUrl() {
        return teamNameUrl;
      }

      public String getV() {
        return v;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setN(String n) {
        this.n = n;
      }

      public void setTeamNameUrl(String teamNameUrl) {
        this.teamNameUrl = teamNameUrl;
      }

      public void setV(String v) {
        this.v = v;
      }
    }
  }
}
