/*
 * Declares 12 letter-named int getters, then 12 named ones for per-state text colors, a three-stop
 * gradient with orientation, and shadow color and radius; CornerMetrics takes this type but reads
 * nothing from it.
 */
package ui.style;

public interface StrokeAttributes {
    int getAttrB();

    int getAttrH();

    int getAttrL();

    int getAttrN();

    int getAttrLowerB();

    int getAttrLowerC0();

    int getAttrLowerF0();

    int getAttrLowerH0();

    int getAttrLowerK();

    int getAttrLowerK0();

    int getAttrLowerN();

    int getAttrLowerU();

    // 文字颜色与渐变、阴影属性在 TypedArray 中的下标（TextStyler 读取）
    int textColor();

    int pressedTextColor();

    int checkedTextColor();

    int disabledTextColor();

    int focusedTextColor();

    int selectedTextColor();

    int gradientStartColor();

    int gradientCenterColor();

    int gradientEndColor();

    int gradientOrientation();

    int shadowColor();

    int shadowRadius();
}
