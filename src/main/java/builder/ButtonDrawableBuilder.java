package builder;

/**
 * 按钮背景的构建器（在形状背景之上区分按下等状态），由 ui.style.ButtonBuilderProvider 提供给调用方
 */
public class ButtonDrawableBuilder extends ShapeDrawableBuilder {
}
