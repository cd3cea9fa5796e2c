/*
 * Holds fixed configuration values for the captcha dialog and cannot be instantiated.
 */
package app.config;

/**
 * 验证码弹窗的配置值
 */
public final class CaptchaConstants {

    /**
     * 验证码视图宽度占屏幕宽度的百分比
     */
    public static final int PERCENT_WIDTH = 80;

    private CaptchaConstants() {
    }
}
