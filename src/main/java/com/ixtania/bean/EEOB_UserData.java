/*
 * Carries session and address values for the signed-in user: a token, the user id, base addresses
 * for the API, the web back end and images, and login route data. It has no logic. Each field is a
 * String with a plain getter and setter, nothing is validated or defaulted, and unset fields stay
 * null.
 */
package com.ixtania.bean;

public class EEOB_UserData {
    String url;// 接口链接
    String token;// 用户Token值
    String domain;// 后台Web链接
    String apiDomain;//APP接口地址
    String imgDomain;//图片地址
    String loginUrl;// 分配线路列表
    /**
     * Kept as a single String rather than a list or array; this class does no splitting into
     * routes.
     */
    String loginUrlArr;// 分配线路数组
    String userId;

    public String getApiDomain() {
        return apiDomain;
    }

    public String getDomain() {
        return domain;
    }

    public String getImgDomain() {
        return imgDomain;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getLoginUrlArr() {
        return loginUrlArr;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setImgDomain(String imgDomain) {
        this.imgDomain = imgDomain;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setLoginUrlArr(String loginUrlArr) {
        this.loginUrlArr = loginUrlArr;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
