// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** 绘制一条弹幕的文字（可含 Span 的 CharSequence），按样式加阴影或描边。app 以短名 k_2 使用。 */
public class k_2 {

    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float baseline, Paint paint, int style) {
        CharSequence text = danmaku.c;
        if (text == null) {
            return;
        }
        float x = left + danmaku.n;
        if (style == DanmakuContext.STYLE_STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.BLACK);
            canvas.drawText(text, 0, text.length(), x, baseline, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (style == DanmakuContext.STYLE_SHADOW) {
            paint.setShadowLayer(4, 0, 0, Color.BLACK);
        } else {
            paint.clearShadowLayer();
        }
        paint.setColor(danmaku.g);
        canvas.drawText(text, 0, text.length(), x, baseline, paint);
    }
}
