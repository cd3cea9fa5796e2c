// Stand-in for QBadgeView (q.rorbin.badgeview), which no registry serves: a small stand-in written from the app's calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * 数字角标：画在绑定的目标 View 的浮层上（不改目标的布局）。单字母方法是 app 调用时的名字：
 * n 背景色，u 内边距，w 文字大小，f 位置（Gravity），i 绑定目标，l 显示数字，o 隐藏。
 */
public class QBadgeView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float padding;
    private int gravity = Gravity.END | Gravity.TOP;
    private int number;
    private View target;
    private final BadgeDrawable badge = new BadgeDrawable();
    private final OnLayoutChangeListener layoutListener =
            (v, l, t, r, b, ol, ot, or, ob) -> badge.setBounds(0, 0, r - l, b - t);

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        padding = dp(5);
        textPaint.setTextSize(dp(11));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    /** 角标背景色。 */
    public QBadgeView n(int color) {
        bgPaint.setColor(color);
        return refresh();
    }

    /** 文字四周的内边距，isDpValue 时按 dp。 */
    public QBadgeView u(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        return refresh();
    }

    /** 文字大小，isSpValue 时按 sp。 */
    public QBadgeView w(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? sp(size) : size);
        return refresh();
    }

    /** 角标在目标里的位置（Gravity 组合）。 */
    public QBadgeView f(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    /** 绑定目标 View：角标画在它的浮层上。 */
    public QBadgeView i(View targetView) {
        if (target != null) {
            target.getOverlay().remove(badge);
            target.removeOnLayoutChangeListener(layoutListener);
        }
        target = targetView;
        if (target != null) {
            badge.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(badge);
            target.addOnLayoutChangeListener(layoutListener);
        }
        return refresh();
    }

    /** 显示数字；0 隐藏，负数只显示圆点。 */
    public QBadgeView l(int badgeNumber) {
        number = badgeNumber;
        return refresh();
    }

    /** 隐藏角标。 */
    public void o(boolean animate) {
        l(0);
    }

    private QBadgeView refresh() {
        badge.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    private class BadgeDrawable extends Drawable {
        private final RectF rect = new RectF();

        @Override
        public void draw(Canvas canvas) {
            if (number == 0) {
                return;
            }
            String text = number < 0 ? "" : (number > 99 ? "99+" : String.valueOf(number));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float height = number < 0 ? padding * 2 : textHeight + padding;
            float width = Math.max(height, textPaint.measureText(text) + padding * 2);
            android.graphics.Rect b = getBounds();
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float left = horizontal == Gravity.LEFT ? b.left
                    : horizontal == Gravity.CENTER_HORIZONTAL ? b.centerX() - width / 2 : b.right - width;
            float top = vertical == Gravity.BOTTOM ? b.bottom - height
                    : vertical == Gravity.CENTER_VERTICAL ? b.centerY() - height / 2 : b.top;
            rect.set(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
            if (!text.isEmpty()) {
                canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
