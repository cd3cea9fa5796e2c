package com.ixtania.bean;

import java.util.List;

/**
 * 版本检查接口返回的数据；androidPatchVersion 为可用的 Tinker 补丁列表
 */
public class UpdateDate {
    private List<TinkerData> androidPatchVersion;

    public List<TinkerData> getAndroidPatchVersion() {
        return androidPatchVersion;
    }

    public void setAndroidPatchVersion(List<TinkerData> androidPatchVersion) {
        this.androidPatchVersion = androidPatchVersion;
    }
}
