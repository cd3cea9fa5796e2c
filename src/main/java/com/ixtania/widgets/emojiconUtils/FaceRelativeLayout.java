/*
 * An emoji panel that builds its pager of emoji grids and page dots the first time it is shown,
 * from the pages loaded by FaceConversionUtil. Each page is a seven-column grid whose last cell is
 * a delete key. Taps reach OnCorpusSelectedListener either as a chosen emoji or as a delete.
 * Visibility is the panel's only shown state: hideShowFaceView switches between VISIBLE and GONE
 * and builds the views on the first show.
 */
package com.ixtania.widgets.emojiconUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：分页的表情格子（每页最后一格是删除键），下方是页码圆点
 */
public class FaceRelativeLayout extends RelativeLayout {

    /**
     * With 20 emojis per page plus the delete cell, a full page fills 21 cells, which is three
     * rows of seven.
     */
    private static final int COLUMNS = 7;

    private OnCorpusSelectedListener listener;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private final List<View> dots = new ArrayList<>();
    /**
     * Set once, so later shows reuse the same pager; pages built earlier do not pick up later
     * table changes.
     */
    private boolean built;

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 表情面板是否正在显示
     */
    public boolean isShowFaceView() {
        // INVISIBLE also counts as not showing, so toggling from it builds and shows the panel.
        return getVisibility() == VISIBLE;
    }

    /**
     * 切换表情面板的显示
     */
    public void hideShowFaceView() {
        if (isShowFaceView()) {
            hideAllView();
        } else {
            buildViews();
            setVisibility(VISIBLE);
        }
    }

    /**
     * 收起表情面板
     */
    public void hideAllView() {
        setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void buildViews() {
        if (built) return;
        built = true;
        FaceConversionUtil util = FaceConversionUtil.getInstace();
        util.getFileText(getContext());
        List<List<ChatEmoji>> pages = util.getEmojiLists();

        viewPager = new ViewPager(getContext());
        // Generated ids let RelativeLayout place the pager above the dots by id.
        viewPager.setId(View.generateViewId());
        dotsLayout = new LinearLayout(getContext());
        dotsLayout.setId(View.generateViewId());
        dotsLayout.setGravity(Gravity.CENTER);

        List<View> pageViews = new ArrayList<>();
        for (List<ChatEmoji> page : pages) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            grid.setVerticalSpacing(dp(8));
            grid.setPadding(dp(8), dp(8), dp(8), dp(8));
            grid.setSelector(new GradientDrawable());
            FaceAdapter adapter = new FaceAdapter(page);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener((parent, view, position, id) -> {
                // The listener is read at tap time, so one set after the panel is built still
                // receives taps.
                if (listener == null) return;
                ChatEmoji emoji = adapter.getItem(position);
                // A null item is the delete cell.
                if (emoji == null) {
                    listener.onEmojiDeleted();
                } else {
                    listener.onEmojiSelected(emoji);
                }
            });
            pageViews.add(grid);
            // One dot per page: a 6dp circle with 3dp margins on each side.
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dotsLayout.addView(dot, lp);
            dots.add(dot);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });

        // The dots are pinned to the bottom in a 20dp strip, and the 180dp pager sits directly
        // above them.
        LayoutParams dotsLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(20));
        dotsLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(dotsLayout, dotsLp);
        LayoutParams pagerLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(180));
        pagerLp.addRule(ABOVE, dotsLayout.getId());
        addView(viewPager, pagerLp);
        // The first page starts out selected.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Every call repaints all dots, dark for the current page and light for the others.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            dots.get(i).setBackground(d);
        }
    }

    /**
     * 一页表情的格子，最后一格（getItem 为 null）是删除键
     */
    private class FaceAdapter extends BaseAdapter {
        private final List<ChatEmoji> emojis;

        FaceAdapter(List<ChatEmoji> emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            // One cell more than the page's emojis, for delete: a page of 5 emojis shows 6 cells.
            return emojis.size() + 1;
        }

        @Override
        public ChatEmoji getItem(int position) {
            return position < emojis.size() ? emojis.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled ImageView is reused. Its size and image are set again each time because a
            // cell can change between an emoji and the delete key.
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ChatEmoji emoji = getItem(position);
            iv.setImageResource(emoji == null ? android.R.drawable.ic_input_delete : emoji.getId());
            return iv;
        }
    }

    public interface OnCorpusSelectedListener {
        void onEmojiSelected(ChatEmoji emoji);

        void onEmojiDeleted();
    }
}
