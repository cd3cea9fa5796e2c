/*
 * Shows a horizontal notice ticker. setData joins the notice texts with a wide separator and
 * measures the joined text against the bar width; if it does not fit, the adapter gets an
 * effectively endless item count so the list wraps. A ScrollHandler then drives smoothScroll,
 * which nudges the RecyclerView by SMOOTH_X pixels and reposts itself every DURING_TIME
 * milliseconds while isScroll stays true. Touch down pauses the loop and touch up or cancel
 * resumes it. start resumes only in endless mode, so a list that fits never moves.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.HomeNoticeData;
import com.ixtania.interfaces.DebouncedClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/****
 * 水平方向平滑滚动的公告栏
 */
public class SmoothScrollLayoutH extends FrameLayout {

    /**
     * Delay between scroll steps in milliseconds; with SMOOTH_X at 5 this gives 5 px every 60 ms,
     * about 83 px per second.
     */
    private static int DURING_TIME = 60;                   // 时间步长 越大越慢
    public static int SMOOTH_X = 5;                        // 滚动的步长 越大越快
    private boolean isScroll = true;                       // 是否滚动
    /**
     * The separator goes both into the measured string and into each item's gap view, so
     * measurement and display use the same spacing.
     */
    private String gap = "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000";

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TextView mTvNews;
    private MyAdapter mAdapter;
    private ScrollHandler mHandler;
    /**
     * Last joined text that was measured; setData compares against it to skip rebinding when the
     * same notices arrive again.
     */
    private String ss;
    private int textColor;

    public SmoothScrollLayoutH(@NonNull Context context) {
        this(context, null);
    }

    /**
     * When false, touches pass straight through without pausing the loop.
     */
    boolean touchScrollEnable = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchScrollEnable) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing isScroll makes the next queued step do nothing, which ends the chain;
                // stopScroll also halts the smooth scroll already in flight.
                stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Goes through start, so this resumes only when the list is in endless mode.
                start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public SmoothScrollLayoutH(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null){
            // Removing every queued message ends the step chain once the view leaves the window.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setData(List<HomeNoticeData> list, OnClickLinkListener listener) {
        setData(list, 0, listener);
    }

    public void setTouchScrollEnable(boolean enable) {
        this.touchScrollEnable = enable;
        // When disabled, the listener returns true and consumes the event, so the RecyclerView
        // ignores drags; when enabled, it returns false and normal handling goes on.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enable;
            }
        });
    }

    public SmoothScrollLayoutH(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_smooth_scroll, this);
        // The handler holds the view only weakly.
        mHandler = new ScrollHandler(this);

        this.mAdapter = new MyAdapter();

        this.mTvNews = findViewById(R.id.tv_content);
        this.recyclerView = findViewById(R.id.rvNews);
        recyclerView.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    public int getListSize() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean notNull() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    /**
     * paddingAll is used only when the layout manager has not been measured yet; it is then
     * subtracted from the screen width to estimate the bar width.
     */
    public void setData(List<HomeNoticeData> list, final int paddingAll, OnClickLinkListener listener) {
        // Null or empty input leaves the current content and scroll state untouched.
        if (list == null || list.size() <= 0) return;
        StringBuilder sb = new StringBuilder();
        List<HomeNoticeData> notices = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HomeNoticeData data = list.get(i);
            // Null notices are left out of the measured text and are not passed to the adapter.
            if (data == null) continue;
            notices.add(data);
            // Every entry except index 0 gets a leading separator, so if the first entry is null
            // the next kept entry still starts with one.
            sb.append(i == 0 ? "" : gap).append(data.getNoticeContent());
        }

        // For the same text as last time, the loop is only restarted, and start ignores that
        // unless in endless mode; nothing is re-measured or rebound.
        if (mAdapter != null && CommonUtils.StringNotNull(ss) && ss.equals(sb.toString())) {
            start();
            return;
        }

        int w = linearLayoutManager.getWidth();
        // Before the first layout the manager reports width 0, so the screen width minus
        // paddingAll is used; for example, 1080 minus 40 gives 1040.
        if (w <= 0) w = UIUtils.getScreenWidth(getContext()) - paddingAll;

        this.ss = sb.toString();
        float temp = mTvNews.getPaint().measureText(ss);
        // Text as wide as the bar or wider scrolls: 1200 px of text in a 1040 px bar scrolls, and
        // 800 px does not.
        boolean needScroll = temp >= w;

        // An item count of Integer.MAX_VALUE makes the list practically endless, with positions
        // wrapping onto notices by modulo; otherwise there is exactly one item per notice.
        mAdapter.setList(notices, needScroll ? Integer.MAX_VALUE : notices.size(), listener);

        if (needScroll) {
            isScroll = true;
            if (mHandler != null) {
                // Clearing first keeps a single step chain alive; otherwise repeated setData calls
                // would run several chains at once and multiply the speed.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
            }
        }
    }

    private static class ScrollHandler extends Handler {
        private WeakReference<SmoothScrollLayoutH> view;

        public ScrollHandler(SmoothScrollLayoutH view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view has been collected, get() returns null and the chain simply ends.
            if (msg != null && msg.what == 0 && view.get() != null) {
                view.get().smoothScroll();
            }
        }
    }

    /**
     * Scrolls one step and queues the next; if isScroll is false nothing is queued, and the chain
     * stays stopped until start posts again.
     */
    public void smoothScroll() {
        if (isScroll) {
            recyclerView.smoothScrollBy(SMOOTH_X, 0);
            mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
        }
    }

    /**
     * Clears any pending steps and queues a fresh one, only when the bar needs scrolling.
     */
    public void start() {
        // The item count equals MAX_VALUE only in endless mode with a non-empty list, so start
        // does nothing for lists that fit.
        if (mAdapter == null || mAdapter.getItemCount() != Integer.MAX_VALUE) return;
        isScroll = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
        }
    }

    public void stop() {
        isScroll = false;
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    /**
     * Applied in onBindViewHolder, where 0 means keep the layout's colour; only items bound after
     * this call pick it up.
     */
    public SmoothScrollLayoutH setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Last debounced click time, carried across rebinds so a fresh listener on a recycled
         * holder still honours the 1000 ms gap.
         */
        private long lastClickTime;
        private List<HomeNoticeData> list = new ArrayList<>();
        private OnClickLinkListener listener;

        /**
         * Default item count until setList sets it to either MAX_VALUE or the notice count.
         */
        private int mItemCount = Integer.MAX_VALUE;

        public MyAdapter() {
        }

        public void setList(List<HomeNoticeData> list, int itemCount, OnClickLinkListener listener) {
            this.list.clear();
            this.list.addAll(list);
            this.mItemCount = itemCount;
            this.listener = listener;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Position wraps onto the notices; with 3 notices, position 7 shows notice 1.
            int index = position % list.size();

            final HomeNoticeData data = list.get(index);
            String content = data.getNoticeContent();
            holder.setText(R.id.tv_gap, gap);
            // The very first position has no leading separator, matching the measured string.
            holder.setVisible(R.id.tv_gap, position != 0);
            // Notice content is rendered as HTML, not plain text.
            holder.setText(R.id.tv_content, Html.fromHtml(content));

            if (textColor != 0) {
                holder.setTextColor(R.id.tv_content, textColor);
            }
            holder.setOnClickListener(R.id.tv_content, new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Writes this click's time back to the adapter so listeners bound later see
                    // it.
                    MyAdapter.this.lastClickTime = getLastClickTime();
                    if (MyAdapter.this.listener != null) {
                        MyAdapter.this.listener.onClickLink(data);
                        // Only sets the flag; it does not queue a step itself.
                        isScroll = true;
                    }
                }
            }.setLastClickTime(lastClickTime).setMinClickDelayTime(1000));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.createViewHolder(parent, R.layout.item_smooth_scroll_h);
        }

        @Override
        public int getItemCount() {
            // An empty list reports 0 whatever mItemCount holds, so onBindViewHolder never takes a
            // modulo by zero.
            return list.size() > 0 ? mItemCount : 0;
        }
    }

    public interface OnClickLinkListener {
        void onClickLink(HomeNoticeData data);
    }
}
