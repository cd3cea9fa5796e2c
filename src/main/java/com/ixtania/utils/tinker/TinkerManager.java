/*
 * Keeps the ApplicationLike for later Tinker settings and installs Tinker;
 * setTinkerApplicationLike must run before setUpgradeRetryEnable, which silently does nothing
 * while the stored object is null.
 */
package com.ixtania.utils.tinker;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Tinker 安装入口
 */
public class TinkerManager {

    private static ApplicationLike applicationLike;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    /**
     * 补丁合成失败后是否在下次启动时重试
     */
    public static void setUpgradeRetryEnable(boolean enable) {
        if (applicationLike == null) {
            return;
        }
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    /**
     * 用默认的加载/合成回调安装 Tinker；一个进程只装一次（已装过时跳过）
     */
    public static void installTinker(ApplicationLike appLike) {
        // This guard makes repeated calls harmless, so Tinker is installed at most once per
        // process through this method.
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        TinkerInstaller.install(appLike);
    }
}
