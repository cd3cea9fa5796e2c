/*
 * Holds a BaseRequest callback and a version string that starts as "10" for subclasses.
 */
package com.ixtania.base;

/**
 * @Title: RequestHolder
 */
public class RequestHolder {
    protected BaseRequest callback;
    protected String version = "10";

    public RequestHolder(BaseRequest callback) {
        this.callback = callback;
    }
}
