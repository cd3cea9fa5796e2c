/*
 * Describes a video response: a referUrl, a long serverTime and a list of VideoUrlVO entries, each
 * holding several stream address and id strings. There are only getters and setters. The list is
 * returned and stored by reference, so changes made through getVideoUrlVOList show up in this
 * object.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class EEOB_VideoData {
    String referUrl;
    long serverTime;
    /**
     * Stays null until set; there is no empty-list default.
     */
    ArrayList<VideoUrlVO> videoUrlVOList;

    public String getReferUrl() {
        return referUrl;
    }

    public long getServerTime() {
        return serverTime;
    }

    public ArrayList<VideoUrlVO> getVideoUrlVOList() {
        return videoUrlVOList;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setVideoUrlVOList(ArrayList<VideoUrlVO> videoUrlVOList) {
        this.videoUrlVOList = videoUrlVOList;
    }

    /**
     * Non-static inner class, so code that builds one by hand needs an enclosing instance, as in
     * video.new VideoUrlVO(). Each instance keeps a hidden reference to that outer object.
     */
    public class VideoUrlVO {
        String ds;
        String flvUrl;
        String muUrl;
        String sid;
        String sms;
        String sts;

        public String getDs() {
            return ds;
        }

        public String getFlvUrl() {
            return flvUrl;
        }

        public String getMuUrl() {
            return muUrl;
        }

        public String getSid() {
            return sid;
        }

        public String getSms() {
            return sms;
        }

        public String getSts() {
            return sts;
        }

        public void setDs(String ds) {
            this.ds = ds;
        }

        public void setFlvUrl(String flvUrl) {
            this.flvUrl = flvUrl;
        }

        public void setMuUrl(String muUrl) {
            this.muUrl = muUrl;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSms(String sms) {
            this.sms = sms;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }
    }
}
