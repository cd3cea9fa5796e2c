/*
 * Holds two token strings and a username, either left null by the no-argument constructor or
 * filled all at once by the three-argument one.
 */
package com.ixtania.bean;

public class UserDataJs {
    private String token;
    private String tokenMe;
    private String username;

    public UserDataJs() {
    }

    /**
     * All three arguments are Strings assigned in the order token, tokenMe, username, so swapping
     * them compiles but stores the wrong values.
     */
    public UserDataJs(String token, String tokenMe, String username) {
        this.token = token;
        this.tokenMe = tokenMe;
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public String getTokenMe() {
        return tokenMe;
    }

    public String getUsername() {
        return username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenMe(String tokenMe) {
        this.tokenMe = tokenMe;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
