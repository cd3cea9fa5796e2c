/*
 * Mutable holder for a patch code, a tinker id and a url, filled through setters; the code stays 0
 * and both strings stay null until set.
 */
package com.ixtania.bean;

public class TinkerData {
    private int patchCode;
    private String tinkerId;
    private String url;

    public int getPatchCode() {
        return patchCode;
    }

    public String getTinkerId() {
        return tinkerId;
    }

    public String getUrl() {
        return url;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }

    public void setTinkerId(String tinkerId) {
        this.tinkerId = tinkerId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
