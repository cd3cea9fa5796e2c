/*
 * Runs one countdown at a time on a verification-code button. start cancels any running timer,
 * disables the button and shows prefix + max + suffix; a CountDownTimer then updates the number
 * each second. onFinish re-enables the button, restores defaultText and calls the finish listener.
 * cancel only stops the timer, so the button keeps its disabled state and last text.
 */
package com.ixtania.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 发送验证码按钮倒计时：倒计时中按钮不可点，显示 prefix + 剩余秒数 + suffix，结束后显示 defaultText
 */
public class CountDownButtonHelper {

    private final TextView button;
    private final String defaultText;
    private final String prefix;
    private final String suffix;
    private final int max;
    /**
     * The running timer; null before the first start and after cancel.
     */
    private CountDownTimer timer;
    private OnFinishListener listener;

    /**
     * @param button      倒计时按钮
     * @param defaultText 倒计时结束后的文字
     * @param prefix      倒计时数字前的文字
     * @param suffix      倒计时数字后的文字
     * @param max         倒计时秒数
     */
    public CountDownButtonHelper(TextView button, String defaultText, String prefix, String suffix, int max) {
        this.button = button;
        this.defaultText = defaultText;
        this.prefix = prefix == null ? "" : prefix;
        this.suffix = suffix == null ? "" : suffix;
        this.max = max;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancelling first makes a repeated start restart from max instead of running two timers
        // that write over each other.
        cancel();
        button.setEnabled(false);
        button.setText(prefix + max + suffix);
        // Runs max seconds in total and ticks every 1000 ms; the long literal keeps max × 1000 in
        // long arithmetic.
        timer = new CountDownTimer(max * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，避免 59.9 秒显示成 59
                long seconds = (millisUntilFinished + 999) / 1000;
                button.setText(prefix + seconds + suffix);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultText);
                if (listener != null) {
                    // The listener runs after the button has already been re-enabled and reset.
                    listener.finish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnFinishListener {
        void finish();
    }
}
