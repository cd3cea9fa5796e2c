/*
 * Describes one home page banner. A large and a small image each have their own image address and
 * link, and the banner also has an id, a title, a target and a weight. There is no logic: nothing
 * here sorts banners by weight or acts on target.
 */
package com.ixtania.bean;

public class HomeBannerData {
    private String bigImgLink;
    private String bigImgUrl;
    private int id;
    private String smallImgLink;
    private String smallImgUrl;
    /**
     * target and weight are plain ints with no range checks or defaults beyond 0.
     */
    private int target;
    private String title;
    private int weight;

    public String getBigImgLink() {
        return bigImgLink;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public int getId() {
        return id;
    }

    public String getSmallImgLink() {
        return smallImgLink;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public int getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    public void setBigImgLink(String bigImgLink) {
        this.bigImgLink = bigImgLink;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSmallImgLink(String smallImgLink) {
        this.smallImgLink = smallImgLink;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
