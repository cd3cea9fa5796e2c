/*
 * Holds one banner: the image to show, the url it leads to and a name. All three are plain
 * strings, null when not set, and nothing here checks them.
 */
package com.ixtania.bean;

/**
 * 游戏页轮播图
 */
public class GameBannerData {
    private String img;
    private String url;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
