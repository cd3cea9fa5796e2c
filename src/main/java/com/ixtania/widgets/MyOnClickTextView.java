/*
 * A TextView that keeps a list of click listeners behind one real click handler, dispatchClick,
 * which calls them in the order they were added. setOnClickListener replaces the whole list with
 * the one listener it is given.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可挂多个点击监听的 TextView：addOnClickListener 追加，点击时按添加顺序依次回调
 */
@SuppressLint("AppCompatCustomView")
public class MyOnClickTextView extends TextView {
    private final List<OnClickListener> listeners = new ArrayList<>();

    public MyOnClickTextView(Context context) {
        super(context);
    }

    public MyOnClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyOnClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnClickListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        // Registering again on each add also makes the view clickable, as View.setOnClickListener
        // does.
        super.setOnClickListener(this::dispatchClick);
    }

    private void dispatchClick(View v) {
        // Iterates over a copy so a listener can add another listener during the click.
        for (OnClickListener listener : new ArrayList<>(listeners)) {
            listener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Field initializers run after the superclass constructor, so the list is still null if
        // this is called from there; such a call goes straight to TextView.
        if (listeners == null) {
            super.setOnClickListener(l);
            return;
        }
        listeners.clear();
        if (l != null) {
            addOnClickListener(l);
        } else {
            super.setOnClickListener(null);
        }
    }
}
