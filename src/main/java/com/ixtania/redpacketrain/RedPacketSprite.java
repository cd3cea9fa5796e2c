/*
 * Mutable state of one falling item. RedPacketRainView reads and changes its package-private
 * fields each frame. It starts visible at scale 1 and alpha 1.
 */
package com.ixtania.redpacketrain;

import android.graphics.Bitmap;

/**
 * 雨中下落的元素(红包、流星、星星)
 */
public class RedPacketSprite {
    float x;
    float y;
    float size;
    float speed;
    boolean visible;
    Bitmap bitmap;
    float scale;
    float alpha;

    RedPacketSprite(float x, float y, float size, float speed, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.speed = speed;
        this.visible = true;
        this.bitmap = bitmap;
        this.scale = 1.0f;
        this.alpha = 1.0f;
    }
}
