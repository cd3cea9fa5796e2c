/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * holds text, and empties itself when a touch lifts over that icon. A TextWatcher and a focus
 * listener both refresh the icon through updateCleanIcon. The settingEditText flag is set by
 * setEditText and consumed by the next afterTextChanged, so text filled in by code does not bring
 * up the icon. Because the view occupies its own OnFocusChangeListener, focus changes are
 * forwarded to an optional MyFocusChangeListener.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixtania.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点图标清空。
 * 程序填入的内容（setEditText）不显示清除图标，直到用户再次输入。
 */
@SuppressLint("AppCompatCustomView")
public class CleanEditTextView extends EditText {
    /**
     * Icon shown in the right drawable slot; it can be swapped through setCleanDrawable.
     */
    private Drawable cleanDrawable;
    // 是否是程序替换文本而不是用户输入
    private boolean settingEditText;
    /**
     * Optional; when it is null, focus changes only update the icon.
     */
    private MyFocusChangeListener focusChangeListener;

    public CleanEditTextView(Context context) {
        super(context);
        init(context);
    }

    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cleanDrawable = context.getResources().getDrawable(R.drawable.icon_login_clear);
        setCompoundDrawablePadding((int) (10 * context.getResources().getDisplayMetrics().density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is cleared after every change, so only the first change after
                // setEditText is treated as programmatic and the next user edit shows the icon
                // again.
                updateCleanIcon(!settingEditText && hasFocus());
                settingEditText = false;
            }
        });
        // This occupies the view's single OnFocusChangeListener slot. Installing another one
        // through setOnFocusChangeListener would replace it and stop the icon from updating, so
        // outside code should use setMyFocusChangeListener.
        setOnFocusChangeListener((v, hasFocus) -> {
            updateCleanIcon(hasFocus);
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
    }

    private void updateCleanIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are kept as they are; only the right slot is toggled,
        // and it stays empty when the text is empty even if show is true.
        Drawable right = show && length() > 0 ? cleanDrawable : null;
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the icon's left edge to the view's right edge, including the
            // right padding. For example, a width of 600, right padding of 20 and an icon 40 wide
            // accept x from 540 to 600.
            int iconLeft = getWidth() - getPaddingRight() - right.getIntrinsicWidth();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                // Clearing the text triggers afterTextChanged, which hides the icon because the
                // length is now 0. Returning true consumes the lift, so the cursor does not move.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 程序填入文本，不显示清除图标
     */
    public void setEditText(CharSequence text) {
        settingEditText = true;
        setText(text);
        if (text != null && text.length() > 0) {
            // Puts the cursor after the filled-in text; this is skipped for null or empty text.
            setSelection(length());
        }
    }

    public void setCleanDrawable(Drawable drawable) {
        this.cleanDrawable = drawable;
        // Applies the new icon at once if it is currently visible.
        updateCleanIcon(hasFocus());
    }

    /**
     * 四边内边距统一设为 padding（px）
     */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setMyFocusChangeListener(MyFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * 焦点接口
     */
    public interface MyFocusChangeListener {
        void onFocusChange(android.view.View v, boolean hasFocus);
    }
}
