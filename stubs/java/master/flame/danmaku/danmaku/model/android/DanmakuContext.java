// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹幕设置。短名是 app 的调用名：e() 创建，G 描边/阴影样式，K 合并重复，W 滚动速度系数，V 文字缩放，
 * A 弹幕工厂。
 */
public class DanmakuContext {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_SHADOW = 1;
    public static final int STYLE_STROKE = 2;

    public final DanmakuFactory A = new DanmakuFactory();
    public int style = STYLE_NONE;
    public boolean duplicateMerging;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public k_2 cacheStuffer = new k_2();
    public final Map<Integer, Integer> maxLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();

    public static DanmakuContext e() {
        return new DanmakuContext();
    }

    /**
     * The float values are ignored and only the style kind is kept, while DanmakuFlameMaster
     * passes them on as the shadow or stroke settings of the chosen style.
     */
    public DanmakuContext G(int style, float... values) {
        this.style = style;
        return this;
    }

    public DanmakuContext K(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext W(float factor) {
        scrollSpeedFactor = factor <= 0 ? 1f : factor;
        return this;
    }

    public DanmakuContext V(float scale) {
        scaleTextSize = scale <= 0 ? 1f : scale;
        return this;
    }

    /**
     * The proxy argument is dropped here, while DanmakuFlameMaster hands it to the stuffer.
     */
    public DanmakuContext setCacheStuffer(k_2 stuffer, Object proxy) {
        cacheStuffer = stuffer == null ? new k_2() : stuffer;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maxLines.clear();
        if (pairs != null) {
            maxLines.putAll(pairs);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        preventOverlapping.clear();
        if (pairs != null) {
            preventOverlapping.putAll(pairs);
        }
        return this;
    }
}
