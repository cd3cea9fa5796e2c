/*
 * Holds two option labels, their colors and one callback shared by both options, all as public
 * fields set in the constructor.
 */
package com.ixtania.bean;

import com.ixtania.interfaces.ResultCallback;

/**
 * 底部两项选择框(SimpleDialog)的内容。颜色为 0 时使用布局里的颜色；点击第一项回调 "1"，第二项回调 "2"。
 */
public class SimpleDialogData {
    public String one;
    /**
     * An int color value. Because 0 has the special meaning, a fully transparent color cannot be
     * chosen this way.
     */
    public int oneTextColor;
    public String two;
    public int twoTextColor;
    public ResultCallback listener;

    public SimpleDialogData(String one, int oneTextColor, String two, int twoTextColor, ResultCallback listener) {
        this.one = one;
        this.oneTextColor = oneTextColor;
        this.two = two;
        this.twoTextColor = twoTextColor;
        this.listener = listener;
    }
}
