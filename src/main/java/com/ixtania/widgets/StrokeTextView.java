/*
 * TextView that outlines its text by painting a stroked copy underneath the normal text. Stroke
 * colour, width and the game-typeface switch come from CustomTextView styled attributes. onDraw
 * copies size, flags and alpha from the view's own paint into a STROKE-style paint, draws the text
 * centred horizontally at the baseline, then lets the superclass draw the fill on top. A second
 * TextView built from the same attributes is measured, laid out and given layout params alongside
 * this one.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.R;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

/**
 * 描述：带有边框的TextView
 */
public class StrokeTextView extends AppCompatTextView {
    private TextView outlineTextView;
    private TextPaint strokePaint;
    private int strokeColor;
    private float strokeWidth;
    protected boolean enableGameTypeface = true;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        try {

            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.CustomTextView);
            // Attributes are read by index within the CustomTextView styleable; the colour
            // defaults to fully transparent, so without attributes no outline shows.
            strokeColor = typedArray.getColor(2, 0x00000000);
            strokeWidth = typedArray.getDimensionPixelSize(
                    3, 0);

            // The game typeface stays on unless the attribute turns it off.
            enableGameTypeface = typedArray.getBoolean(
                    1, true);
            typedArray.recycle();
            outlineTextView = new TextView(context, attrs, defStyleAttr);
            outlineTextView.setText(getText());

            if (enableGameTypeface) {
                Typeface typeface = TypefaceUtils.getGameTypeface();
                setTypeface(typeface);
                outlineTextView.setTypeface(typeface);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is created once and reconfigured on every draw, so new text sizes or stroke
        // settings show on the next draw.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        final TextPaint paint = getPaint();
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        if (enableGameTypeface) {
            Typeface typeface = TypefaceUtils.getGameTypeface();
            strokePaint.setTypeface(typeface);
        }
        // 设置画笔的风格为描边
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        String text = getText().toString();
        float textWidth = strokePaint.measureText(text);
        int viewWidth = getWidth();
        // Centring ignores gravity: a 300 px wide view with 120 px of text gives x = 90.
        float x = (viewWidth - textWidth) / 2.0F;

        // The stroke is drawn before super.onDraw so the fill covers its inner half, leaving only
        // the outer edge visible.
        canvas.drawText(text, x, getBaseline(), strokePaint);
        // 让父类来绘制TV的其他状态和内容，如文字内容，大小，颜色等
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    public void setStrokeColor(int strokeColor) {
        // Takes effect on the next draw; this setter does not invalidate the view.
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
