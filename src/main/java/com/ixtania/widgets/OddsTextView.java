/*
 * A TextView whose only addition is applying TypefaceUtils.getMoneyTypeface in onFinishInflate.
 * That hook runs only when the view is inflated from XML, so one built in code keeps the default
 * typeface unless it is set separately.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

/**
 * 赔率 / 金额数字显示，使用数字字体
 */
@SuppressLint("AppCompatCustomView")
public class OddsTextView extends TextView {

    public OddsTextView(Context context) {
        super(context);
    }

    public OddsTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OddsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTypeface(TypefaceUtils.getMoneyTypeface());
    }
}
