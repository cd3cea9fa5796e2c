/*
 * FrameLayout that draws its own rounded background in onDraw, with an optional shadow around it.
 * The shadow space is reserved as padding on every side, and on the bottom only when bottomShow is
 * set, so children sit inside the rounded rect. Each setter that changes this space goes through
 * updatePadding. The background color comes from the hl_ attributes or from a plain color
 * android:background, and the selected state swaps in the selected color.
 */
package com.ixtania.widgets.shadowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.ixtania.R;

/**
 * 带阴影和圆角背景的 FrameLayout：子 View 四周留出 shadowLimit 的空间画阴影，
 * 中间画圆角背景（选中时用选中背景色）。
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int mShadowColor;
    private int mShadowLimit;
    private float mCornerRadius;
    private int mBackColor;
    private int mBackColorSelected;
    private boolean showShadow;
    private boolean bottomShow;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        mShadowColor = ta.getColor(R.styleable.ShadowLayout_hl_shadowColor, 0x2A000000);
        mShadowLimit = ta.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowLimit, dp(5));
        mCornerRadius = ta.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0);
        mBackColor = ta.getColor(R.styleable.ShadowLayout_hl_shadowBackColor, Color.WHITE);
        // 布局只给了 android:background 时，圆角背景画成这个颜色（由本控件画，不再叠在它上面）
        if (!ta.hasValue(R.styleable.ShadowLayout_hl_shadowBackColor) && getBackground() instanceof ColorDrawable) {
            mBackColor = ((ColorDrawable) getBackground()).getColor();
            setBackground(null);
        }
        // This is read after the back color is settled, so when no selected color is given, the
        // selected state draws the same color.
        mBackColorSelected = ta.getColor(R.styleable.ShadowLayout_hl_shadowBackColorClicked, mBackColor);
        showShadow = ta.getBoolean(R.styleable.ShadowLayout_hl_isShowShadow, true);
        bottomShow = ta.getBoolean(R.styleable.ShadowLayout_hl_bottomShow, true);
        ta.recycle();
        // setShadowLayer 需要软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; without this call nothing here would be drawn.
        setWillNotDraw(false);
        updatePadding();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private int shadowSpace() {
        return showShadow ? mShadowLimit : 0;
    }

    private void updatePadding() {
        int s = shadowSpace();
        // This overwrites any padding set in the layout XML. Example: a limit of 10 px gives
        // padding 10,10,10,10, or 10,10,10,0 with bottomShow off.
        setPadding(s, s, s, bottomShow ? s : 0);
        invalidate();
    }

    /**
     * 阴影宽度（像素），0 为不画阴影
     */
    public void setmShadowLimit(int shadowLimit) {
        // A negative width is clamped to 0, which removes the shadow space just as
        // setShowShadow(false) does.
        mShadowLimit = Math.max(0, shadowLimit);
        updatePadding();
    }

    /**
     * 是否显示阴影
     */
    public void setShowShadow(boolean show) {
        showShadow = show;
        updatePadding();
    }

    /**
     * 底边是否显示阴影
     */
    public void setBottomShow(boolean show) {
        bottomShow = show;
        updatePadding();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int s = shadowSpace();
        // Example: a 100x60 view with a shadow space of 10 gives the rect (10,10)-(90,50); with
        // bottomShow off it reaches the bottom edge, (10,10)-(90,60).
        rect.set(s, s, getWidth() - s, getHeight() - (bottomShow ? s : 0));
        // A view no wider or taller than twice the shadow space leaves nothing to draw.
        if (rect.width() <= 0 || rect.height() <= 0) return;
        if (s > 0 && Color.alpha(mShadowColor) > 0) {
            // The blur radius is half the reserved space; a fully transparent shadow color skips
            // this pass.
            shadowPaint.setShadowLayer(s / 2f, 0, 0, mShadowColor);
            // 画一个与背景同形的矩形，只为得到它的阴影
            shadowPaint.setColor(mBackColor | 0xFF000000);
            // OR-ing in 0xFF000000 keeps the back color's RGB at full opacity; the background
            // drawn next covers the shape itself, leaving only the shadow around it.
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, shadowPaint);
        }
        backPaint.setColor(isSelected() ? mBackColorSelected : mBackColor);
        canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, backPaint);
    }
}
