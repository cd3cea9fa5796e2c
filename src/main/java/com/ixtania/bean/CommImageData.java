/*
 * Describes one image by a local resource id, a local name, an online path and a url, with getters
 * and setters for each.
 */
package com.ixtania.bean;

/**
 * 用于表示图片数据的类
 */
public class CommImageData {

  /**
   * Stays 0 unless setImageLocalRes is called, since no constructor sets it.
   */
  int imageLocalRes;
  /**
   * 图片的在本地的名字
   */
  String imageLocalUrl;
  /**
   * 图片在线上的路径
   */
  String imageOnlineUrl;
  /**
   * Fields are package-private, so classes in com.ixtania.bean can read them without the getters.
   */
  String url;

  /**
   * Sets only the local name and url, leaving imageOnlineUrl null and imageLocalRes 0; with no
   * empty constructor, both strings are needed to build one.
   */
  public CommImageData(String imageLocalUrl, String url) {
    this.imageLocalUrl = imageLocalUrl;
    this.url = url;
  }

  public int getImageLocalRes() {
    return imageLocalRes;
  }

  public String getImageLocalUrl() {
    return imageLocalUrl;
  }

  public String getImageOnlineUrl() {
    return imageOnlineUrl;
  }

  public String getUrl() {
    return url;
  }

  public void setImageLocalRes(int imageLocalRes) {
    this.imageLocalRes = imageLocalRes;
  }

  public void setImageLocalUrl(String imageLocalUrl) {
    this.imageLocalUrl = imageLocalUrl;
  }

  public void setImageOnlineUrl(String imageOnlineUrl) {
    this.imageOnlineUrl = imageOnlineUrl;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
