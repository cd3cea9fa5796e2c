/*
 * Holds one game notice line (game id, title, type and username) and a static helper that maps a
 * one-letter grade code to display text. The helper takes its argument directly and does not read
 * the instance's type field.
 */
package com.ixtania.bean;

public class GameNoticeData {

    /**
     * gameId : 39
     * title : 成功提现3500饭票
     * type : 1
     */
    int gameId;
    String title;
    String type;
    String username;

    /**
     * Maps grade letters into five buckets: a to d share the first text, e to g the second, h to j
     * the third, k to m the fourth, and n and p the fifth. Any other value, including uppercase
     * letters or an empty string, returns an empty string. A null argument throws
     * NullPointerException, because a Java switch on a String dereferences it.
     */
    public static String getDebrisGradeText(String type) {
        String text = "";
        switch (type) {
            case "a":case "b":case "c":case "d":
                text = "\u4e00\u661f\u94f6\u8272";
                break;
            case "e":case "f":case "g":
                text = "\u4e8c\u661f\u9ec4\u8272";
                break;
            case "h":case "i":case "j":
                text = "\u4e09\u661f\u7eff\u8272";
                break;
            case "k":case "l":case "m":
                text = "\u56db\u661f\u7ea2\u8272";
                break;
            case "n":case "p":
                text = "\u4e94\u661f\u7d2b\u8272";
                break;
        }
        return text;
    }

    public int getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
