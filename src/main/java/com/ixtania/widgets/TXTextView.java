/*
 * TextView that switches to the TypefaceUtils.getTXTypeface typeface once it finishes inflating.
 * onFinishInflate runs only for views inflated from XML, so an instance created in code keeps its
 * default typeface.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

@SuppressLint("AppCompatCustomView")
public class TXTextView extends TextView {

    public TXTextView(Context context) {
        super(context);
    }

    public TXTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TXTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTypeface(TypefaceUtils.getTXTypeface());
    }
}
