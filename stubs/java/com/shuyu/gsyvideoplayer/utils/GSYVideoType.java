// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoType, a small stand-in written from the app's
// calls: the global picture scaling type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** 默认比例 */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** 全屏拉伸裁剪 */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int TYPE = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return TYPE;
    }

    public static void setShowType(int type) {
        TYPE = type;
    }
}
