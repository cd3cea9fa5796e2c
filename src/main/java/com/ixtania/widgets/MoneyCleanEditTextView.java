/*
 * An EditText that shows a clear icon at its right end while it holds text. A tap that both starts
 * and ends over the icon area clears the text while clearing is armed, and an asset font is
 * applied after inflation. A TextWatcher and a focus listener keep the icon and the armed flag
 * (isFocus) in step. Typing or gaining focus arms clearing, while losing focus or
 * setEditText(CharSequence) disarms it.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtania.R;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;

/**
 * 不适合普通的输入文本框，是为密码这种输入金额的另外特制的文本输入框
 * <p>
 * 设置文字不能设置setText，不然清楚图标显示有问题，要设置成setEditText
 */
public class MoneyCleanEditTextView extends EditText {
    public MoneyCleanEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MoneyCleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoneyCleanEditTextView(Context context) {
        super(context);
        init(context);
    }

    // 图标距离最右边的距离,这是初始值
    private int padding;
    /**
     * Its intrinsic width sizes the tap area; while it is null, touch handling never clears.
     */
    private Drawable guanbiDrawable;
    // 是否是替换文本而不是输入文本
    boolean setEditText;
    // 内部点击监听
    private onClickCleanListener clickCleanListener;
    // 焦点接口
    private MyFocusChangeListener focusChangeListener;
    // 焦点
    boolean isFocus;

    // 初始化
    private void init(final Context context) {
        guanbiDrawable = context.getResources().getDrawable(R.drawable.icon_login_clear);
        // The gap between text and icon, 10dp converted to pixels.
        padding = UIUtils.dip2px(10.0F);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed edit passes true and arms clearing, while a change from
                // setEditText(CharSequence) passes false. Resetting the flag afterwards limits
                // that to the one change.
                setDrawable(!setEditText);
                setEditText = false;
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The external listener is told first, then the icon is updated.
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
                if (hasFocus) {
                    // The icon appears only if text exists, because setDrawable checks length.
                    setDrawable(true);
                } else {
                    isFocus = false;
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        // Initial state: icon shown for any existing text, clearing disarmed until focus or
        // typing.
        setDrawable(false);
    }

    // 有内容时显示清除图标，否则隐藏
    private void setDrawable(boolean isFocus) {
        // isFocus here means clearing is armed, not strictly that the view has focus.
        this.isFocus = isFocus;
        if (length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, guanbiDrawable, null);
            setCompoundDrawablePadding(padding);
        } else
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    // 设置图标距离
    private void setPadding(int padding) {
        this.padding = padding;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The font is read from assets on each inflation, and createFromAsset throws when the
        // asset is missing.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/a.ttf");
        this.setTypeface(tf);
    }

    /**
     * The down position and hit rect are saved on ACTION_DOWN for comparison on ACTION_UP.
     */
    int Dx = 0, Dy = 0;
    Rect rect1 = new Rect();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (guanbiDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN) {

            Dx = (int) event.getRawX();
            Dy = (int) event.getRawY();
            this.getGlobalVisibleRect(rect1);
            // The hit area is the right 40 px plus the icon width of the visible rect, in screen
            // coordinates. Example: right 1000 and an icon width of 48 give left 912, so x from
            // 912 to 999 hits.
            rect1.left = rect1.right - 40 - guanbiDrawable.getIntrinsicWidth();
        }
        // 按下与抬起都落在清除图标区域内时清空文本
        if (guanbiDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            Rect rect = new Rect();
            this.getGlobalVisibleRect(rect);
            rect.left = rect.right - 40 - guanbiDrawable.getIntrinsicWidth();
            // Both the down and up points must fall inside and clearing must be armed; the
            // listener is told only when trimmed text is non-empty.
            if (rect.contains(x, y) && rect1.contains(Dx, Dy) && isFocus) {
                // 点击监听
                if (clickCleanListener != null && CommonUtils.StringNotNull(getText().toString().trim())) {
                    clickCleanListener.onClickClose();
                }
                // Clearing triggers afterTextChanged, which removes the icon because the length is
                // 0.
                setText("");
            }
        }
        // Every event still reaches the parent, so normal cursor and selection handling runs.
        return super.onTouchEvent(event);
    }

    public void setEditText(CharSequence text) {
        // The flag makes the watcher treat this change as programmatic; the icon is then removed
        // and clearing disarmed.
        setEditText = true;
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    }

    public void setEditText(CharSequence text, boolean flag) {

        // No flag is set, so the watcher arms clearing; flag then decides only whether the icon is
        // shown.
        setText(text);
        if (flag) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, guanbiDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private String getEditText() {
        return getText().toString().trim();
    }

    /**
     * 接口 点击关闭图标的接口
     */
    public interface onClickCleanListener {
        /**
         * Called before the text is cleared, and only when it is non-blank.
         */
        void onClickClose();
    }

    /**
     * 焦点接口
     */
    public interface MyFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }

    /******************** 下方为set方法 ****************/
    public void setClickCleanListener(onClickCleanListener clickCleanListener) {
        this.clickCleanListener = clickCleanListener;
    }

    /**
     * Takes effect for later taps and icon updates; the drawable already shown is not swapped.
     */
    public void setGuanbiDrawable(Drawable guanbiDrawable) {
        this.guanbiDrawable = guanbiDrawable;
    }

    public void setMyFocusChangeListener(MyFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }
}
