package com.ixtania.utils;

import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.UpdateDate;
import com.ixtania.interfaces.ActivityHost;

import app.api.SystemNoticeApi;

/**
 * 版本检查：请求最新版本，高于本地版本时把更新弹窗交给 MyDialogManager 排队显示
 */
public class VersionUpdateUtils {

    public interface VersionCallback {
        /**
         * 拿到远程版本名（用于设置页红点）
         */
        void redDot(String versionName);

        /**
         * 已是最新版本
         */
        void toast();
    }

    public static void initVersionUpdateUtils(ActivityHost host, VersionCallback callback) {
        initVersionUpdateUtils(host, callback, false, true);
    }

    /**
     * @param showToast  已是最新版本时是否回调 toast
     * @param showDialog 有新版本时是否弹出更新弹窗
     */
    public static void initVersionUpdateUtils(ActivityHost host, final VersionCallback callback,
                                              final boolean showToast, final boolean showDialog) {
        if (host == null || host.getActivity() == null) {
            return;
        }
        final int localCode = AppUtils.getAppVersionCode(host.getActivity());
        new SystemNoticeApi(new JsonNetCallback<UpdateDate>(null, UpdateDate.class) {
            @Override
            public void onSuccess(UpdateDate data) {
                if (data == null) {
                    return;
                }
                if (callback != null && CommonUtils.StringNotNull(data.getVersionName())) {
                    callback.redDot(data.getVersionName());
                }
                if (data.getVersionCode() > localCode) {
                    if (showDialog) {
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value,
                                MyDialogManager.UpdateDialog, data);
                    }
                } else if (showToast && callback != null) {
                    callback.toast();
                }
            }
        }.setNeedDialog(false).setNeedToast(false)).checkAppUpdate();
    }
}
