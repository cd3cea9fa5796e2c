package dialog;

import com.ixtania.utils.LogUtils;

/**
 * 日志开关：调试包打开第三方 SDK（如 DNS 解析）的日志
 */
public class LogConfig {
    public static boolean enabled = LogUtils.IS_DEBUG;

    private LogConfig() {
    }
}
