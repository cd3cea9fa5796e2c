package builder;

/**
 * 形状背景的构建器，由 ui.style.ShapeBuilderProvider 提供给调用方
 */
public class ShapeDrawableBuilder {
}
