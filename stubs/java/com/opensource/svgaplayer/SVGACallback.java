// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a small stand-in written from the app's calls.
package com.opensource.svgaplayer;

/** 播放回调。a()/c() 是 app 调用时的短名：a() 播放结束，c() 重复播放一轮。 */
public interface SVGACallback {
    void onPause();

    /** 播放结束。 */
    void a();

    /** 重复播放一轮。 */
    void c();

    /** 播放到第 frame 帧，percentage 为 0..1 的进度。 */
    void onStep(int frame, double percentage);
}
