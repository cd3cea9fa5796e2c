package com.ixtania.utils.toast;

/**
 * Toast 样式
 */
public interface IToastStyle {

    /**
     * 阴影高度，作为 elevation（px）使用
     */
    int getZ();

    int getBackgroundColor();

    /**
     * 圆角（px）
     */
    int getCornerRadius();

    /**
     * 文字大小（px）
     */
    float getTextSize();

    int getTextColor();

    /**
     * 左右内边距（px）
     */
    int getpaddingLeft();

    /**
     * 上下内边距（px）
     */
    int getPaddingTop();
}
