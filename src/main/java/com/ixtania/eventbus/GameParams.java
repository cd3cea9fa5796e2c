/*
 * Serializable holder for a URL, an int form and four string identifiers, filled either at once by
 * the six-argument constructor or field by field through setters. The no-argument constructor
 * leaves every string null and form at 0.
 */
package com.ixtania.eventbus;

import java.io.Serializable;

public class GameParams implements Serializable {
    private int form;
    private String getGameId;
    private String gType;
    private String pkType;
    private String rtype;
    private String url;

    public GameParams() {
    }

    /**
     * Arguments come in the order url, getGameId, gType, rtype, pkType, form, which differs from
     * the field declaration order, so callers must follow this list rather than the fields.
     */
    public GameParams(String url, String getGameId, String gType, String rtype, String pkType, int form) {
        this.url = url;
        this.getGameId = getGameId;
        this.gType = gType;
        this.rtype = rtype;
        this.pkType = pkType;
        this.form = form;
    }

    public int getForm() {
        return this.form;
    }

    /**
     * Accessor names follow the field names literally, giving getGetGameId and getgType.
     */
    public String getGetGameId() {
        return this.getGameId;
    }

    public String getPkType() {
        return this.pkType;
    }

    public String getRtype() {
        return this.rtype;
    }

    public String getUrl() {
        return this.url;
    }

    public String getgType() {
        return this.gType;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public void setGetGameId(String getGameId) {
        this.getGameId = getGameId;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setgType(String gType) {
        this.gType = gType;
    }
}
