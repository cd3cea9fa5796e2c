// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves: a small stand-in written from the app's calls.
package com.opensource.svgaplayer;

/**
 * 一个已加载的 SVGA 动画。本实现不解码 SVGA 数据，只记住来源，显示时用静态占位图，只有一帧。
 */
public class SVGAVideoEntity {
    private final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }
}
