/*
 * Draws an ImageSpan's drawable centred on the text line instead of on the baseline. getSize
 * reports the drawable's width and rewrites the line's font metrics so the line is as tall as the
 * drawable. draw then shifts the drawable so its middle lines up with the middle of the text's
 * ascent–descent band.
 */
package com.ixtania.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

	@Override
	public void draw(Canvas canvas, CharSequence text,
	                 int start, int end, float x, int top, int y,
	                 int bottom, Paint paint) {
		// transY is the baseline plus half of (ascent + descent), minus half the drawable height.
		// For example, y=100, ascent=-40, descent=10 and bounds.bottom=20 give
		// (200+10-40-20)*0.5=75, so the drawable spans 75..95 and is centred at 85, which is the
		// text centre 100-15.
		Drawable b = getDrawable();
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int transY = (int) ((
				y + y + fontMetricsInt.descent
						+ fontMetricsInt.ascent - b.getBounds().bottom) * 0.5F);
		// Save and restore keep the translation from leaking into later drawing on the same
		// canvas.
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text,
	                   int start, int end,
	                   Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();

		// fm is null when only the width is wanted, so the metrics are left untouched.
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// The line is split at a quarter of the font height. With a font height of 48 and a
			// drawable height of 40, centerY=12 and halfDrHeight=20, giving ascent/top=-32 and
			// descent/bottom=8: 40 pixels in total, with 12 more above the baseline than below.
			int centerY = fontHeight / 4;
			int halfDrHeight = drHeight / 2;

			int top = halfDrHeight - centerY;
			int bottom = centerY + halfDrHeight;

			fm.ascent = -bottom;
			fm.top = -bottom;
			fm.bottom = top;
			fm.descent = top;

		}
		// The advance width is bounds.right, which equals the drawable's width only when its
		// bounds start at x=0.
		return rect.right;
	}

	public CenterImageSpan(Drawable b) {
		super(b);
	}
}
