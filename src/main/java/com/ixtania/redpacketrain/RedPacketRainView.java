/*
 * Custom view that animates three lists of falling sprites: red packets, meteors and stars, each
 * list drawing one shared bitmap. A repeating ValueAnimator acts as the frame tick. Each frame
 * moves every sprite down by its speed, wraps any sprite past the bottom to the top at a random x,
 * and then invalidates so onDraw repaints. Red packets that wrap also start a scale and alpha
 * animation. A touch-down inside a red packet's bitmap bounds fires the click listener. Callers
 * add sprites and call startAnimation. The bounds come from onSizeChanged.
 */
package com.ixtania.redpacketrain;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixtania.R;
import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 红包雨视图
 */
public class RedPacketRainView extends View {

    private Paint paint;

    private ValueAnimator animator;

    private int viewWidth;

    private int viewHeight;

    private Bitmap redPacketBitmap;

    private Bitmap starBitmap;

    private Bitmap meteorBitmap;

    private List<RedPacketSprite> redPackets;

    private List<RedPacketSprite> stars;

    private List<RedPacketSprite> meteors;

    private View.OnClickListener clickListener;

    
    public RedPacketRainView(Context context) {
        super(context);
        loadResources(context);
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public RedPacketRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    private void loadResources(Context context) {
        //加载资源
        redPackets = new ArrayList<>();
        meteors = new ArrayList<>();
        stars = new ArrayList<>();
        paint = new Paint();
        redPacketBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hby_red_packet);
        starBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hby_star);
        meteorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hby_meteor);

        // The animated value is never read. The update listener runs on every animation frame
        // while the animator repeats, so it serves only as a per-frame callback until
        // stopAnimation cancels it.
        animator = ValueAnimator.ofFloat(0, 1);
//        设置执行间隔
        animator.setDuration(30);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> onAnimationFrame(animation));
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        animator.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        animator.cancel();
    }

    /**
     * 添加红包
     *
     * @param x     左上角x
     * @param y     左上角y
     * @param size  大小
     * @param speed 速度
     */
    public void addRedPacket(float x, float y, float size, float speed) {
        RedPacketSprite redPacket = new RedPacketSprite(x, y, size, speed, redPacketBitmap);
        redPackets.add(redPacket);
    }

    /**
     * 添加流星
     *
     * @param x     左上角x
     * @param y     左上角y
     * @param size  大小
     * @param speed 速度
     */
    public void addMeteor(float x, float y, float size, float speed) {
        RedPacketSprite meteor = new RedPacketSprite(x, y, size, speed, meteorBitmap);
        meteors.add(meteor);
    }

    /**
     * 添加会动的星星
     *
     * @param x     左上角x
     * @param y     左上角y
     * @param size  大小
     * @param speed 速度
     */
    public void addStar(float x, float y, float size, float speed) {
        RedPacketSprite star = new RedPacketSprite(x, y, size, speed, starBitmap);
        stars.add(star);
    }

    /**
     * 回调函数
     *
     * @param valueAnimator 动画对象
     */
    private void onAnimationFrame(ValueAnimator valueAnimator) {
        updateSprites();
        invalidate();
    }

    /**
     * 回调
     */
    private void notifyClick() {
        if (clickListener != null) {
            // The listener receives a null view. Rapid taps, even on different packets, collapse
            // into one call.
            if (CommonUtils.isFastClick()) return;
            clickListener.onClick(null);
        }
    }

    /**
     * 红包重新落下时的缩放及透明度动画
     *
     * @param redPacketSprite 红包
     */
    private void animateRedPacket(RedPacketSprite redPacketSprite) {
        // The random duration is 1000 to 1999 ms. Both animators share it, so scale and fade
        // finish together.
        int random = new Random().nextInt(1000) + 1000;

        // Scale goes linearly 1 → 1.2 → 0.65. With a 1500 ms duration it peaks at 1.2 at 750 ms,
        // and the sprite then stays at 0.65 until its next wrap restarts the animation.
        ValueAnimator scaleXAnimator = ValueAnimator.ofFloat(1, 1.2f, 0.65f);
        scaleXAnimator.setDuration(random);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        scaleXAnimator.addUpdateListener(animation -> updateScale(redPacketSprite,animation));

        // Alpha holds at 1 for the first half, then fades to 0.6, which drawSprites turns into
        // paint alpha 153.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 1.0f, 0.6f);
        alphaAnimator.setDuration(random);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(animation -> updateAlpha(redPacketSprite, animation));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, alphaAnimator);
        set.start();
    }

    /**
     * 更新所有元素位置
     */
    private void updateSprites() {
        // Update positions of red packets
        updateRedPackets();

        // Update positions of meteors
        updateMeteors();

        // Update positions of stars
        updateStars();
    }

    /**
     * 更新流星位置
     */
    private void updateMeteors() {
        for (RedPacketSprite meteor : meteors) {
            meteor.y += meteor.speed;
            // A sprite wraps once its top passes viewHeight. For example, speed 5, height 1000, y
            // 998 gives 1003, so y resets to 0. Before onSizeChanged the height is 0, so any
            // positive y wraps every frame.
            if (meteor.y > viewHeight) {
                meteor.y = 0;
                meteor.x = (float) Math.random() * viewWidth;
                // An x of exactly 0 happens every time while viewWidth is still 0, so a random x
                // within 450 px is used instead.
                if (meteor.x == 0) {
                    meteor.x = (float) Math.random() * 450;
                }
            }
        }
    }

    /**
     * 更新红包位置
     */
    private void updateRedPackets() {
        for (RedPacketSprite redPacket : redPackets) {
            redPacket.y += redPacket.speed;
            if (redPacket.y > viewHeight) {
                redPacket.y = 0;
                redPacket.x = (float) Math.random() * viewWidth;
                if (redPacket.x == 0) {
                    redPacket.x = (float) Math.random() * 450;
                }
                // Only red packets restart the scale/alpha animation on wrap. Meteors and stars
                // keep scale and alpha at 1.
                animateRedPacket(redPacket);
            }
        }
    }

    /**
     * 更新会动的星星
     */
    private void updateStars() {
        for (RedPacketSprite star : stars) {
            star.y += star.speed;
            if (star.y > viewHeight) {
                star.y = 0;
                star.x = (float) Math.random() * viewWidth;
                if (star.x == 0) {
                    star.x = (float) Math.random() * 450;
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw red packets
        drawSprites(canvas, redPackets);

        // Draw meteors
        drawSprites(canvas, meteors);

        // Draw stars
        drawSprites(canvas, stars);
    }

    private void drawSprites(Canvas canvas, List<RedPacketSprite> sprites) {
        // Lists are drawn in order red packets, meteors, stars, so stars paint on top.
        for (RedPacketSprite sprite : sprites) {
            if (sprite.visible) {
                canvas.save();
                // Scaling pivots on the bitmap centre. save/restore keeps one sprite's scale from
                // affecting the next.
                canvas.scale(sprite.scale, sprite.scale, sprite.x + sprite.bitmap.getWidth() / 2, sprite.y + sprite.bitmap.getHeight() / 2);
                paint.setAlpha((int) (sprite.alpha * 255));
                canvas.drawBitmap(sprite.bitmap, sprite.x, sprite.y, paint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These sizes set both the bottom edge for wrapping and the range for respawn x.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses the unscaled bitmap rectangle, so a packet drawn at 0.65 scale still
        // reacts over its full size. Returning true consumes the down event even when nothing was
        // hit.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (RedPacketSprite redPacket : redPackets) {
                if (event.getX() >= redPacket.x && event.getX() <= redPacket.x + redPacket.bitmap.getWidth() &&
                        event.getY() >= redPacket.y && event.getY() <= redPacket.y + redPacket.bitmap.getHeight()) {
                    redPacket.visible = true;
                    notifyClick();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnClick(OnClickListener onClick) {
        this.clickListener = onClick;
    }
    
    private static void updateScale(RedPacketSprite redPacketSprite, ValueAnimator animation) {
        redPacketSprite.scale = (float) animation.getAnimatedValue();
    }
    
    private static void updateAlpha(RedPacketSprite redPacketSprite, ValueAnimator animation) {
        redPacketSprite.alpha = (float) animation.getAnimatedValue();

    }
}
