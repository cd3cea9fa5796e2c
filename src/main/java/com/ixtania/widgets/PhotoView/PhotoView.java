/*
 * A zoomable, pannable image built on three matrices. baseMatrix fits the drawable inside the
 * padded area, suppMatrix holds the user's zoom and pan on top of it, and drawMatrix, base
 * followed by supp, is what the view draws with. Pinch and double-tap scale suppMatrix and drags
 * translate it, and every change ends in applyMatrix, which clamps the result to the view and
 * pushes it through setImageMatrix. A new drawable or a changed frame rebuilds baseMatrix and
 * drops any zoom via resetMatrix.
 */
package com.ixtania.widgets.PhotoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、放大后拖动、双击放大/还原；点到图片外面时回调
 */
public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for Matrix.getValues, so getScale allocates nothing.
     */
    private final float[] values = new float[9];

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The MATRIX scale type is what makes setImageMatrix control how the drawable is drawn.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the product to 1..4, then turns it back into a relative factor: at scale
                // 3.5 a pinch factor of 1.5 would give 5.25, so 4 is used and the applied factor
                // is 4/3.5, about 1.14.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN is what lets GestureDetector report the scrolls and taps
                // that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is skipped while a pinch is running, since the pinch focus already moves
                // the image.
                if (scaleDetector.isInProgress()) return false;
                // distanceX/Y are the last position minus the current one, so they are negated to
                // move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Toggles: any scale below 2 goes to 2 around the tap point, while 2 or more, e.g.
                // 3 after pinching, returns to 1.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Taps outside the drawn image go to the listener and are consumed even with no
                // listener set; taps on the image fall back to performClick.
                if (rect != null && !rect.contains(e.getX(), e.getY())) {
                    if (outsidePhotoTapListener != null) {
                        outsidePhotoTapListener.onOutsidePhotoTap(PhotoView.this);
                    }
                    return true;
                }
                return performClick();
            }
        });
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时字段还没初始化
        if (suppMatrix != null) resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only an actual size or position change resets, so ordinary relayouts keep the user's
        // zoom.
        if (changed && suppMatrix != null) resetMatrix();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to zoom, so the default ImageView handling applies.
        if (getDrawable() == null) return super.onTouchEvent(event);
        // 放大后拖动时不让父布局拦截
        if (getScale() > MIN_SCALE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event, so both detectors keep receiving the rest of the gesture.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // suppMatrix is only scaled and translated, so its X scale is the zoom relative to the
        // fitted size, with 1 meaning fitted.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 按 fitCenter 算基础矩阵，清掉缩放
     */
    private void resetMatrix() {
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        // Size of the padded content area; before the first layout it is 0, so baseMatrix stays
        // identity until setFrame resets again.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Fit-center example: a 1000x500 drawable in a 500x500 area gets scale 0.5 and is
            // moved down 125px to sit in the middle.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        // Returns the shared displayRect, so its contents are overwritten by the next call.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * 限制平移，使图片不离开视图：比视图小的方向居中，比视图大的方向贴边
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            // Narrower than the area means centering it, e.g. width 400 in 500 ends up at left 50.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                // Wider than the area means an edge is pulled back only if a gap opened, e.g. left
                // 30 gives dx -30.
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction is folded into suppMatrix, so later gestures start from the clamped
            // position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        // Without a drawable the reset baseMatrix is used directly.
        setImageMatrix(rect == null ? baseMatrix : drawMatrix);
    }

    /**
     * 点到图片以外的区域
     */
    public interface OnOutsidePhotoTapListener {
        void onOutsidePhotoTap(ImageView imageView);
    }
}
