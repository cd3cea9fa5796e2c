// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model;

/** 弹幕时钟，currMillisecond 为当前播放时间（毫秒）。 */
public class DanmakuTimer {
    public long currMillisecond;
}
