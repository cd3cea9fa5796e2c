/*
 * Carries the newest version name and code, plus a list of patch entries. Only the patch list has
 * a setter, so the version fields can be filled only by writing the fields directly; otherwise
 * they stay null and 0.
 */
package com.ixtania.bean;

import java.util.List;

/**
 * 版本检查接口返回的数据；androidPatchVersion 为可用的 Tinker 补丁列表
 */
public class UpdateDate {
    /**
     * Null when no patches were set; callers should check for null before iterating.
     */
    private List<TinkerData> androidPatchVersion;
    /** 最新版本的版本名和版本号 */
    private String versionName;
    private int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<TinkerData> getAndroidPatchVersion() {
        return androidPatchVersion;
    }

    public void setAndroidPatchVersion(List<TinkerData> androidPatchVersion) {
        this.androidPatchVersion = androidPatchVersion;
    }
}
