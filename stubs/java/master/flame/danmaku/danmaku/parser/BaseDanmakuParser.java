// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/** 弹幕来源：parse() 给出初始弹幕，getDanmakus() 只解析一次。 */
public abstract class BaseDanmakuParser {
    private IDisplayer mDisp;
    private Danmakus mDanmakus;

    protected abstract Danmakus parse();

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    public Danmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
            if (mDanmakus == null) {
                mDanmakus = new Danmakus();
            }
        }
        return mDanmakus;
    }
}
