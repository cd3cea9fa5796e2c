/*
 * Draws a vertical column of index strings, sized as if there were 26 slots and centred in them,
 * and turns touches into a selected entry. onMeasure sets the slot height and setIndexName stores
 * the list and its first slot. onDraw and onTouchEvent both map slot startY + i to entry i. A
 * touch that moves to a new entry notifies the OnLetterUpdateListener, while matchingLetter moves
 * the highlight from outside without notifying it.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixtania.R;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义实现右侧的导航条
 */
public class IndexBar extends View {
    private List<String> INDEX_NAME = new ArrayList<>();
    private int touchIndex;//触摸的位置
    private float cellHeight;//每个条目的高度
    /**
     * Fixed slot count used for both the cell height and the centring, whatever the list length.
     */
    private int totalSize = 26;//总共的个数：26个大写字母
    private int startY;//开始绘制的位置
    private Paint mPaint;//画笔
    private int selectedColor;//选中的颜色
    private int unSelectedColor;//未选中的颜色
    private int selectedBgColor;//选中的背景颜色
    private float viewWidth;
    private OnLetterUpdateListener listener;
    private String currentKey;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchIndex = -1;
        //初始化画笔
        mPaint = new Paint();
        mPaint.setTextSize(UIUtils.dip2px(context, 10.0f));
        mPaint.setAntiAlias(true);
        //设置颜色
        this.selectedBgColor = context.getResources().getColor(R.color.index_bar_selected_bg);
        this.selectedColor = context.getResources().getColor(R.color.index_bar_selected_text);
        this.unSelectedColor = context.getResources().getColor(R.color.index_bar_un_selected_text);

    }

    /**
     * Returns the entry after cur_name, and with an empty list cur_name comes back unchanged. For
     * the last entry the index goes past the end, the exception is caught and "" is returned. A
     * name not in the list gives indexOf -1, so the first entry is returned.
     */
    public String getNextName(String cur_name) {
        String name = cur_name;
        if (INDEX_NAME.size() > 0) {
            try {
                int index = INDEX_NAME.indexOf(cur_name);
                name = INDEX_NAME.get(index + 1);
            } catch (Exception e) {
                e.printStackTrace();
                name = "";
            }
        }
        return name;
    }

    public void matchingLetter(String letter, boolean isReturn) {
        if (INDEX_NAME.size() > 0) {
            if (CommonUtils.StringNotNull(letter)) {
                // The lookup is skipped when letter already equals currentKey unless isReturn
                // forces it; a letter not in the list changes nothing.
                if (isReturn || !letter.equals(currentKey)) {
                    for (int i = 0; i < INDEX_NAME.size(); i++) {
                        if (letter.equals(INDEX_NAME.get(i))) {
                            touchIndex = i;
                            currentKey = letter;
                            invalidate();
                            return;
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (INDEX_NAME.size() > 0) {
            for (int i = 0; i < INDEX_NAME.size(); i++) {
                String indexText = INDEX_NAME.get(i);
                //绘制位置
                int x = (int) (viewWidth / 2.0f - mPaint.measureText(indexText) / 2.0f);
                Rect bounds = new Rect();
                mPaint.getTextBounds(indexText, 0, indexText.length(), bounds);
                int height = bounds.height();
                // y is the text baseline, half a cell plus half the glyph height below the top of
                // slot startY + i: with 20 px cells, startY 8, i 0 and a 10 px glyph box, y = 10 +
                // 5 + 160 = 175.
                int y = (int) (cellHeight / 2.0f + height / 2.0f + (startY + i) * cellHeight);
                if (touchIndex == i) {
                    mPaint.setColor(selectedBgColor);
                    canvas.drawCircle(viewWidth / 2.0f, (cellHeight * (startY + i) + cellHeight / 2.0f), cellHeight / 2.5f, mPaint);

                    // Drawing keeps currentKey in step with the highlighted entry.
                    currentKey = indexText;
                }
                mPaint.setColor((touchIndex == i) ? selectedColor : unSelectedColor);
                canvas.drawText(indexText, x, y, mPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // height / totalSize is integer division, and the cap keeps cells no taller than the view
        // is wide: a bar 530 px tall and 18 px wide gives 530 / 26 = 20, then 18.
        cellHeight = (height / totalSize);
        cellHeight = cellHeight > width ? width : cellHeight;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        //获取当前的位置
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            // Reverses the drawing layout, so y 175 with 20 px cells and startY 8 gives slot 8,
            // entry 0; the clamps pin touches above or below the list to the first or last entry.
            int index = (int) (y / cellHeight) - startY;
            index = index < 0 ? 0 : index;
            index = index >= INDEX_NAME.size() - 1 ? INDEX_NAME.size() - 1 : index;
            //设置当前点击的位置的索引
            if (INDEX_NAME.size() > 0) {
                if (index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        currentKey = INDEX_NAME.get(index);
                        listener.onLetterUpdate(currentKey);
                    }
                }
            }
        }
        // Every event, ACTION_UP included, triggers a redraw and is consumed.
        invalidate();
        return true;
    }


    /**
     * Compares contents, so an equal list is ignored. The width is read from the last measure and
     * is refreshed on every later measure. For ten entries, startY is (26 - 10) / 2 = 8.
     */
    public void setIndexName(List<String> data) {
        // A new list highlights its first entry and is kept by reference, not copied.
        if (!INDEX_NAME.equals(data)) {
            INDEX_NAME = data;
            this.touchIndex = 0;
            this.viewWidth = this.getMeasuredWidth();
            startY = (totalSize - INDEX_NAME.size()) / 2;
            startY = startY >= 0 ? startY : 0;
            invalidate();
        }
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }


    public void setListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }


}
