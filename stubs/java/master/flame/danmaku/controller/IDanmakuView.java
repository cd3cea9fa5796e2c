// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕视图。短名是 app 的调用名：i() 是否已准备好，r() 是否暂停，g() 恢复，p() 隐藏，
 * t() 开关绘制缓存，d() 清除全部弹幕。
 */
public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean i();

    boolean r();

    void start();

    void pause();

    void g();

    void release();

    void show();

    void p();

    boolean isShown();

    void t(boolean enable);

    void d(boolean clearOnScreen);

    void setCallback(DrawHandler.Callback callback);

    void setDrawingThreadType(int type);

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}
