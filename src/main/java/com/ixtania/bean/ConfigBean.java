/*
 * Holds the host configuration: the API host list, the H5 page host list, and the HttpDNS switch
 * and credentials. Each field is filled through its own setter. The getters return the stored
 * lists themselves, so a caller that edits a returned list also changes this bean.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 域名配置：接口线路(hostArr)、H5线路(webHosts)和腾讯HttpDNS参数。本地 assets/json/d.json
 * 是它加密后的内容，缓存在 "host_json"。
 */
public class ConfigBean {
    private List<String> hostArr;// 接口域名列表
    private List<String> webHosts;// H5域名列表
    /**
     * Stored as a plain int and never checked here. A field that was never set stays 0, which
     * reads as off.
     */
    private int androidDnsSwitch;// Android端HttpDNS开关 1开 0关
    private String dnsAppkey;// HttpDNS appKey
    private String dnsId;// HttpDNS 数字ID
    private String dnsKey;// HttpDNS 加密Key

    public List<String> getHostArr() {
        return hostArr;
    }

    public void setHostArr(List<String> hostArr) {
        this.hostArr = hostArr;
    }

    public List<String> getWebHosts() {
        return webHosts;
    }

    public void setWebHosts(List<String> webHosts) {
        this.webHosts = webHosts;
    }

    public int getAndroidDnsSwitch() {
        return androidDnsSwitch;
    }

    public void setAndroidDnsSwitch(int androidDnsSwitch) {
        this.androidDnsSwitch = androidDnsSwitch;
    }

    public String getDnsAppkey() {
        return dnsAppkey;
    }

    public void setDnsAppkey(String dnsAppkey) {
        this.dnsAppkey = dnsAppkey;
    }

    public String getDnsId() {
        return dnsId;
    }

    public void setDnsId(String dnsId) {
        this.dnsId = dnsId;
    }

    public String getDnsKey() {
        return dnsKey;
    }

    public void setDnsKey(String dnsKey) {
        this.dnsKey = dnsKey;
    }
}
