/*
 * Plain holder for a match's live data: a URL, a room id, and three ints named type, live and
 * status. It has no logic and does not implement Parcelable.
 */
package com.ixtania.bean;

public class MatchLive {

    private String url;
    private int type;
    private String roomId;
    private int live;
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
