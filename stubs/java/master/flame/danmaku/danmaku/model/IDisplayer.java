// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model;

/** 显示参数；a() 是 app 调用时的短名，返回屏幕密度。 */
public interface IDisplayer {
    float a();
}
