// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model;

/**
 * 一条弹幕。字段和 G() 是 app 使用的短名：c 文字，n 内边距，o 优先级，z 是否直播，l 文字大小（px），
 * g 文字颜色，G(time) 设置出现时间（毫秒）。
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence c;
    public int n;
    public byte o;
    public boolean z;
    public float l;
    public int g;

    private final int type;
    private long time;
    /** 分到的行，-1 表示尚未分配。 */
    public int line = -1;
    public boolean shown;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void G(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
