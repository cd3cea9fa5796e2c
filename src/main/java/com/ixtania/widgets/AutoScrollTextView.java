/*
 * TextSwitcher that cycles through chat messages on a main-looper Handler. Every start goes
 * through restart, which cancels any pending step and reposts scrollTask only when there are
 * messages, the chat panel is closed and the page is started. scrollTask shows the next message
 * and reschedules itself only while more than one exists. scrolling tracks whether a cycle was
 * launched, and index holds the last shown position.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.bean.ChatRoomData;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息滚动条：按顺序每隔 SCROLL_INTERVAL 向上滚出下一条"昵称：消息"，到末尾后从头再滚。
 * 开始滚动时回调 STATE_SCROLLING，release 后回调 STATE_STOPPED。
 */
public class AutoScrollTextView extends TextSwitcher {

    public interface OnAutoScrollTextListener {
        void onStateChanged(int state);
    }

    /** 有消息在滚动 */
    public static final int STATE_SCROLLING = 0;
    /** 已清空、停止 */
    public static final int STATE_STOPPED = 1;

    private static final long SCROLL_INTERVAL = 3000L;

    private final List<ChatRoomData> texts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnAutoScrollTextListener> listeners = new ArrayList<>();
    private int index = -1;
    /** 聊天面板盖住本控件时为 true：只收消息，不滚动 */
    private boolean chatShowing;
    /** 页面可见时为 true（onResume / onPause） */
    private boolean started = true;
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            showNextText();
            // A single message is shown once and not reposted, but scrolling stays true until
            // something else resets it.
            if (texts.size() > 1) {
                handler.postDelayed(this, SCROLL_INTERVAL);
            }
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory is called for each child view the switcher alternates between; text size 13
        // is in sp.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.auto_scroll_text));
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return textView;
        });
        // New text slides up from one view height below while old text slides up and out by one
        // view height, both over 300 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 用这组消息替换当前内容并开始滚动 */
    public void addTextList(List<ChatRoomData> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        // Setting index to -1 makes the first step show element 0.
        index = -1;
        restart();
    }

    /** 追加一条消息 */
    public void addText(ChatRoomData data) {
        if (data == null) {
            return;
        }
        texts.add(data);
        // Restarts when nothing is cycling or when the second message arrives, since a single
        // message stopped reposting. Example: with [A] showing, adding B restarts, the post runs
        // at once and B appears, then the cycle continues every 3 s. With three or more messages,
        // the new item is reached through the modulo.
        if (!scrolling || texts.size() == 2) {
            restart();
        }
    }

    /** 聊天面板打开（true）时暂停滚动，关闭（false）后继续 */
    public void setViewShowToScroll(boolean chatShowing) {
        this.chatShowing = chatShowing;
        restart();
    }

    public void startAutoScroll() {
        started = true;
        restart();
    }

    public void stopAutoScroll() {
        started = false;
        // Unlike release, stopping keeps the messages and position and sends no state callback.
        handler.removeCallbacks(scrollTask);
        scrolling = false;
    }

    /** 清空消息并停止滚动 */
    public void release() {
        handler.removeCallbacks(scrollTask);
        texts.clear();
        index = -1;
        scrolling = false;
        setCurrentText("");
        notifyState(STATE_STOPPED);
    }

    public void addOnAutoScrollTextListener(OnAutoScrollTextListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void restart() {
        handler.removeCallbacks(scrollTask);
        scrolling = false;
        // scrolling was cleared above, so every early return leaves it false; each successful
        // restart sends STATE_SCROLLING again, even if already scrolling.
        if (texts.isEmpty() || chatShowing || !started) {
            return;
        }
        scrolling = true;
        notifyState(STATE_SCROLLING);
        handler.post(scrollTask);
    }

    private void showNextText() {
        if (texts.isEmpty()) {
            return;
        }
        // Wraps around: with 3 messages, index 2 goes to 0.
        index = (index + 1) % texts.size();
        ChatRoomData data = texts.get(index);
        setText(data.getNickname() + "：" + data.getMessage());
    }

    private void notifyState(int state) {
        // Iterates a copy so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnAutoScrollTextListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        scrolling = false;
        super.onDetachedFromWindow();
    }
}
