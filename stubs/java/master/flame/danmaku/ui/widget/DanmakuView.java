// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a small stand-in written from the app's calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示加入的弹幕：每条在它的时间出现，从右向左滚过整个宽度（用时 3.8 秒除以速度系数）。
 * 滚动弹幕分行显示，行数受 setMaximumLines 限制，新弹幕放到最久未用的行。
 */
public class DanmakuView extends View implements IDanmakuView {
    private static final long DURATION = 3800;

    private DanmakuContext mContext;
    private DrawHandler.Callback mCallback;
    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private long[] mLineLastTime = new long[0];
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private boolean mVisible = true;
    private boolean mDrawingCache;
    private int mDrawingThreadType;
    private long mStartBase;
    private long mPausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config == null ? DanmakuContext.e() : config;
        float density = getResources().getDisplayMetrics().density;
        if (parser != null) {
            parser.setDisplayer(() -> density);
            mDanmakus.addAll(parser.getDanmakus().getItems());
        }
        mPrepared = true;
        post(() -> {
            if (mCallback != null && mPrepared) {
                mCallback.prepared();
            }
        });
    }

    @Override
    public boolean i() {
        return mPrepared;
    }

    @Override
    public boolean r() {
        return mPaused;
    }

    @Override
    public void start() {
        mStarted = true;
        mPaused = false;
        mStartBase = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        if (mStarted && !mPaused) {
            mPaused = true;
            mPausedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void g() {
        if (mPaused) {
            mStartBase += SystemClock.uptimeMillis() - mPausedAt;
            mPaused = false;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void release() {
        mStarted = false;
        mPaused = false;
        mPrepared = false;
        mDanmakus.clear();
        invalidate();
    }

    @Override
    public void show() {
        mVisible = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void p() {
        mVisible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return mVisible && super.isShown();
    }

    @Override
    public void t(boolean enable) {
        // The flag is only stored and nothing here reads it, while DanmakuFlameMaster uses it to
        // turn bitmap caching of drawn danmakus on or off.
        mDrawingCache = enable;
    }

    @Override
    public void d(boolean clearOnScreen) {
        // clearOnScreen is ignored, so items already on screen are dropped too, while
        // DanmakuFlameMaster keeps those on screen when it is false.
        mDanmakus.clear();
        invalidate();
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void setDrawingThreadType(int type) {
        // The type is only stored and nothing here reads it, while DanmakuFlameMaster uses it to
        // set the priority of its drawing thread.
        mDrawingThreadType = type;
    }

    @Override
    public long getCurrentTime() {
        if (!mStarted) {
            return 0;
        }
        return (mPaused ? mPausedAt : SystemClock.uptimeMillis()) - mStartBase;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        if (mContext != null && mContext.duplicateMerging && item.c != null) {
            for (BaseDanmaku d : mDanmakus) {
                if (d.c != null && d.c.toString().equals(item.c.toString())) {
                    return;
                }
            }
        }
        mDanmakus.add(item);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mVisible || !mStarted || mContext == null) {
            return;
        }
        long now = getCurrentTime();
        long duration = (long) (DURATION / mContext.scrollSpeedFactor);
        int width = getWidth();
        Iterator<BaseDanmaku> it = mDanmakus.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            long elapsed = now - d.getTime();
            if (elapsed < 0) {
                continue;
            }
            if (elapsed > duration) {
                it.remove();
                continue;
            }
            mPaint.setTextSize((d.l > 0 ? d.l : 25) * mContext.scaleTextSize);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent + d.n * 2;
            if (d.line < 0) {
                d.line = pickLine(d, lineHeight, now);
            }
            float textWidth = d.c == null ? 0 : mPaint.measureText(d.c, 0, d.c.length()) + d.n * 2;
            float x = width - (width + textWidth) * elapsed / duration;
            float baseline = d.line * lineHeight + d.n - fm.ascent;
            mContext.cacheStuffer.drawDanmaku(d, canvas, x, baseline, mPaint, mContext.style);
            if (!d.shown) {
                d.shown = true;
                if (mCallback != null) {
                    mCallback.danmakuShown(d);
                }
            }
        }
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        if (!mPaused) {
            if (!mDanmakus.isEmpty()) {
                postInvalidateOnAnimation();
            } else if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
    }

    /** 行数取 setMaximumLines 给该类型的值（不超过能放下的行数），选最久未用的一行。 */
    private int pickLine(BaseDanmaku d, float lineHeight, long now) {
        // Lines are chosen by least recent use alone, and the context's preventOverlapping map is
        // never read, so items on one line may overlap, which DanmakuFlameMaster avoids when that
        // map asks for it.
        int fit = Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)));
        Integer max = mContext.maxLines.get(d.getType());
        int lines = max != null && max > 0 ? Math.min(max, fit) : fit;
        if (mLineLastTime.length != lines) {
            mLineLastTime = new long[lines];
            java.util.Arrays.fill(mLineLastTime, Long.MIN_VALUE);
        }
        int best = 0;
        for (int i = 1; i < lines; i++) {
            if (mLineLastTime[i] < mLineLastTime[best]) {
                best = i;
            }
        }
        mLineLastTime[best] = now;
        return best;
    }
}
