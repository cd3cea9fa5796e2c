/*
 * A TextView that switches to the money typeface from TypefaceUtils in onFinishInflate. That
 * method runs only after XML inflation, so instances built in code keep the default typeface.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

/**
 * 金额显示
 */
@SuppressLint("AppCompatCustomView")
public class MoneyTextView extends TextView {


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setTypeface(TypefaceUtils.getMoneyTypeface());
    }

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
