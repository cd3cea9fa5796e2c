/*
 * Plain holder for one award's image, name, text and an integer type, filled and read through its
 * setters and getters with no checks or defaults beyond Java's nulls and zero.
 */
package com.ixtania.redpacketrain;

public class RedPacketAward {

    private String awardImage;
    private String awardName;
    private String awardText;
    private int awardType;

    public String getAwardText() {
        return awardText;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAwardImage() {
        return awardImage;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardText(String awardText) {
        this.awardText = awardText;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardImage(String awardImage) {
        this.awardImage = awardImage;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }
}
