/*
 * Carries the first captcha image, and a callback the slider dialog uses for two steps: asking for
 * a fresh captcha and reporting a passed check.
 */
package com.ixtania.bean;

import com.ixtania.interfaces.ResultCallback;

/**
 * 滑块验证框的内容：首张验证码图片和回调
 */
public class SliderValidationDialogData {
    public CaptchaImageData data;
    public MineCallBack callBack;

    public SliderValidationDialogData(CaptchaImageData data, MineCallBack callBack) {
        this.data = data;
        this.callBack = callBack;
    }

    /**
     * Refresh hands the new image back through a ResultCallback rather than a return value, so it
     * can finish asynchronously.
     */
    public interface MineCallBack {
        /**
         * 重新获取验证码
         *
         * @param loading        是否显示加载框
         * @param resultCallback 新的验证码
         */
        void refreshCaptcha(boolean loading, ResultCallback<CaptchaImageData> resultCallback);

        /**
         * 验证通过
         *
         * @param captcha 服务端返回的验证结果
         */
        void verifyFinish(String captcha);
    }
}
