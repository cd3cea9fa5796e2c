/*
 * Holds what login or registration returns: the credentials, the account identity and, when a
 * second check is needed, the phone or email to verify.
 */
package com.ixtania.bean;

/**
 * 登录/注册接口返回的用户信息。token 为空时表示还需要短信或邮箱二次验证，此时 phoneNo/email
 * 指明验证方式。
 */
public class UserData {
    /**
     * All fields are plain strings with no checks here. A null token and an empty one both have to
     * be treated as not yet logged in.
     */
    private String token;// 用户Token
    private String me;// token_me
    /**
     * Stored beside token and me, and returned as-is; nothing here derives or validates it.
     */
    private String sk;// 签名用的sk
    private String username;// 账号
    private String nickname;// 昵称
    /**
     * Only one of phoneNo and email is expected to decide the second check, and both stay null
     * when none is needed.
     */
    private String phoneNo;// 需要二次验证时的手机号
    private String email;// 需要二次验证时的邮箱

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
