// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** 创建弹幕；b(type) 是 app 调用时的短名。 */
public class DanmakuFactory {

    public BaseDanmaku b(int type) {
        return new BaseDanmaku(type);
    }
}
