/*
 * An expandable list that paints a header for the group at the top of the visible area over its
 * own rows, and pushes that header up as the next group's row reaches it. The header is measured
 * and laid out here but never added as a child, so dispatchDraw draws it by hand and
 * dispatchTouchEvent handles its touches. Each draw works out again which group is docked. When
 * that group changes, or after refreshDockingHeader sets dockedGroup to -1, the listener fills the
 * header again. Gestures that start on the header go to onClickHead instead of the list.
 */
package com.ixtania.widgets.dockingexpandablelistview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixtania.widgets.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;

/**
 * 分组头吸顶的 ExpandableListView：列表顶部画出当前分组的头部，
 * 下一个分组滚上来时把它顶上去。
 */
public class DockingExpandableListView extends ExpandableListView {

    private View dockingHeader;
    private IDockingHeaderUpdateListener headerUpdateListener;
    private boolean expandGroupAll;
    private boolean headerVisible;
    /**
     * Vertical shift of the header, zero or negative, used both when drawing it and when
     * hit-testing touches.
     */
    private int headerOffset;
    /**
     * Group whose data the header currently shows; -1 makes the next draw call onUpdate.
     */
    private int dockedGroup = -1;
    private boolean headerTouched;

    public DockingExpandableListView(Context context) {
        super(context);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置吸顶头部（不会作为子 View 加入列表）
     */
    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        dockingHeader = header;
        headerUpdateListener = listener;
        dockedGroup = -1;
        requestLayout();
    }

    /**
     * 数据刷新后，是否自动展开所有分组
     */
    public void setExpandGroupAll(boolean expandAll) {
        expandGroupAll = expandAll;
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (expandAll && adapter != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandGroup(i);
            }
        }
    }

    public boolean isExpandGroupAll() {
        return expandGroupAll;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Applies the stored expand-all setting to the new adapter's groups.
        setExpandGroupAll(expandGroupAll);
        refreshDockingHeader();
    }

    /**
     * 数据变化后重新填充吸顶头部
     */
    public void refreshDockingHeader() {
        dockedGroup = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureHeader();
    }

    private void measureHeader() {
        if (dockingHeader == null) return;
        int width = getMeasuredWidth();
        ViewGroup.LayoutParams lp = dockingHeader.getLayoutParams();
        int heightSpec;
        // A fixed positive layout height is used exactly; otherwise the header picks its own
        // height with no limit. Its width always equals the list's width.
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        dockingHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (dockingHeader != null) {
            // The header sits at the list's top-left in its own coordinates, and the canvas
            // translate in dispatchDraw moves it.
            dockingHeader.layout(0, 0, dockingHeader.getMeasuredWidth(), dockingHeader.getMeasuredHeight());
        }
    }

    /**
     * 根据第一个可见条目算出吸顶的分组和头部的位移
     */
    private void updateHeaderState() {
        headerVisible = false;
        // headerVisible is cleared first, so every early return below hides the header for this
        // frame.
        if (dockingHeader == null || getExpandableListAdapter() == null || getChildCount() == 0) return;
        int firstPos = getFirstVisiblePosition();
        long packed = getExpandableListPosition(firstPos);
        // The first visible row can be something other than a group or child, such as a list
        // header, and then no group is docked.
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) return;
        int group = getPackedPositionGroup(packed);
        // A collapsed group at the top shows no header, because its own row is already in view.
        if (group < 0 || !isGroupExpanded(group)) return;
        if (group != dockedGroup) {
            dockedGroup = group;
            if (headerUpdateListener != null) {
                headerUpdateListener.onUpdate(dockingHeader, group, true);
            }
            // 内容变了，重新量一次
            measureHeader();
            // The header is measured and laid out again after onUpdate, since new content can
            // change its height.
            dockingHeader.layout(0, 0, dockingHeader.getMeasuredWidth(), dockingHeader.getMeasuredHeight());
        }
        int headerHeight = dockingHeader.getMeasuredHeight();
        headerOffset = 0;
        // If the next group's row is visible and its top is above the header's bottom, the header
        // shifts up. Example: a 40px header with the next row at top 25 gives offset -15, so the
        // header spans -15 to 25 and its bottom meets that row.
        if (group + 1 < getExpandableListAdapter().getGroupCount()) {
            int nextFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
            int index = nextFlat - firstPos;
            // The next group's row may be below the visible children; the header then stays in
            // place.
            if (index >= 0 && index < getChildCount()) {
                int nextTop = getChildAt(index).getTop();
                if (nextTop < headerHeight) headerOffset = nextTop - headerHeight;
            }
        }
        // A zero-height header counts as hidden, which also disables the touch handling.
        headerVisible = headerHeight > 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children so it covers them. Its state is recalculated on
        // every frame, so scrolling is picked up without a scroll listener.
        super.dispatchDraw(canvas);
        updateHeaderState();
        if (headerVisible) {
            canvas.save();
            canvas.translate(0, headerOffset);
            dockingHeader.draw(canvas);
            canvas.restore();
        }
    }

    private boolean inHeader(MotionEvent ev) {
        // The hit test uses the state from the last draw, and the visible part of the header runs
        // from 0 to its height plus the negative offset.
        return headerVisible && ev.getY() >= 0 && ev.getY() < dockingHeader.getMeasuredHeight() + headerOffset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down on the header takes the whole gesture, so the list neither scrolls nor
                // clicks the row underneath.
                headerTouched = inHeader(ev);
                if (headerTouched) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (headerTouched) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (headerTouched) {
                    headerTouched = false;
                    // The click fires only if the finger is lifted still inside the header.
                    if (inHeader(ev) && headerUpdateListener != null) {
                        headerUpdateListener.onClickHead();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled header gesture ends quietly without a click.
                if (headerTouched) {
                    headerTouched = false;
                    return true;
                }
                break;
        }
        // Gestures that did not start on the header reach the list as usual.
        return super.dispatchTouchEvent(ev);
    }
}
