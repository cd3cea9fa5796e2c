/*
 * Describes one promotion alert with its id, target type, title and subtitle, banner image, label,
 * two link variants and a remark. It implements Serializable so a whole instance can travel in an
 * Intent extra or Bundle, and all fields are plain strings with getters and setters.
 */
package com.ixtania.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class PromotionAlertsBean implements Serializable {

    private String id;
    /**
     * Kept as a raw string; this class does not check or interpret its value.
     */
    private String targetType;
    private String title;
    private String subtitle;
    private String bannerImg;
    private String label;
    /**
     * Two separate link fields are kept, and this class does not choose between them.
     */
    private String h5Link;
    private String pcLink;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setPcLink(String pcLink) {
        this.pcLink = pcLink;
    }

    public String getId() {
        return id;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getLabel() {
        return label;
    }

    public String getH5Link() {
        return h5Link;
    }

    public String getPcLink() {
        return pcLink;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
