/*
 * Drives a chat list in a RecyclerView through one shared presenter. init wires an adapter over
 * the caller's list, a vertical layout manager and an item-click handler; callers then call the
 * notify or refresh methods to redraw. release drops every view reference, and every notify or
 * refresh method checks for null first, so calls before init or after release do nothing. Two
 * static helpers work on plain strings: one strips a score range from a selection label, and one
 * measures text with emoji keys counted as single characters.
 */
package com.ixtania.present;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.chatroom.ChatRoomAdapter;
import com.ixtania.bean.ChatRoomData;
import com.ixtania.bean.MatchDetailData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.MyLinearLayoutManager;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.emojiconUtils.FileUtils;

import java.util.List;

public class ChatRoomPresenter {

    private Context context;
    private ChatRoomAdapter adapter;
    private MyRecycleView recyclerView;
    private MyLinearLayoutManager layoutManager;
    /**
     * Created lazily by getInstance and shared, so a second init replaces the views and adapter
     * set by the first.
     */
    private static ChatRoomPresenter instance;

    private ChatRoomPresenter() {
    }

    public static ChatRoomPresenter getInstance() {
        if (instance == null) {
            synchronized (ChatRoomPresenter.class) {
                if (instance == null) {
                    instance = new ChatRoomPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before the other instance methods have any effect; each call builds a new adapter.
     */
    public void init(Context context, MyRecycleView recyclerView, List<ChatRoomData> list) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.adapter = new ChatRoomAdapter(context, list);
        this.recyclerView.setAdapter(adapter);
        this.layoutManager = new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.closeDefaultAnimator();
        bindItemClick();
    }

    private void bindItemClick() {
        this.adapter.setOnchatitemclicklistener((betData) -> showBetDialog(betData));
    }

    /**
     * Only the first '(' and the first ')' are used, and a '(' at index 0 is ignored. Spaces
     * inside the brackets are removed and a digits-dash-digits group is dropped, so "Home (1 - 0)
     * win" gives "Home  win" and "Home (+ 0.5)" gives "Home (+0.5)". Input failing
     * CommonUtils.StringNotNull comes back unchanged.
     */
    public static String normalizeSelection(String selection) {
        if (CommonUtils.StringNotNull(selection)) {
            int beginIndex = selection.indexOf("(");
            int endIndex = selection.indexOf(")");
            if (beginIndex > 0 && endIndex > 0) {
                String left = selection.substring(0, beginIndex);
                String center = selection.substring(beginIndex, endIndex + 1).replaceAll(" ", "").replaceAll("\\(\\d+\\-\\d+\\)", "");
                if (endIndex == selection.length()) {
                    String result = left + center;
                    return result;
                } else {
                    String result = left + center + selection.substring(endIndex + 1, selection.length());
                    return result;
                }
            }
        }
        return selection;
    }

    // Emoji keys in brackets are counted as a single character
    public static int getVisibleLength(String content) {
        // Looks at the first '[' and the first ']' after it. A known image key is replaced
        // everywhere by one character and the string is measured again. Otherwise the text up to
        // and including the '[' is counted and the rest is measured. If "[smile]" is a key,
        // "hi[smile]!" becomes "hi0!" and measures 4.
        int open = content.indexOf("[");
        int close = content.indexOf("]", open);
        if (open >= 0 && close >= 0) {
            String s1 = content.substring(open, close + 1);
            if (CommonUtils.StringNotNull(s1) && FileUtils.containsImgKeyMap(s1)) {
                return getVisibleLength(content.replace(s1, "0"));
            } else {
                return open + 1 + getVisibleLength(content.substring(open + 1));
            }
        } else {
            return content.length();
        }
    }

    /**
     * Makes later calls no-ops; the singleton itself stays.
     */
    public void release() {
        this.recyclerView = null;
        this.adapter = null;
        this.layoutManager = null;
        this.context = null;
    }

    /**
     * The scroll runs 500 ms later on the main handler, so scrollToBottom repeats the null checks
     * in case release ran in between; with false only the redraw happens.
     */
    public void refreshAndScroll(boolean isAutoScrollToBottom) {
        if (recyclerView != null && adapter != null) {
            adapter.notifyDataSetChanged();
            // scroll to the bottom after a short delay
            IxtaNiaApplicationLike.getMainHandler().postDelayed(() -> {
                scrollToBottom(isAutoScrollToBottom);
            }, 500);
        }
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyItemsInserted(int positionStart, int itemCount) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * Expects the new item to be already appended; it redraws only that row and jumps to it
     * without animation.
     */
    public void notifyLastItemInserted() {
        if (recyclerView != null && adapter != null) {
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void scrollToBottom(boolean isAutoScrollToBottom) {
        if (recyclerView != null && adapter != null && isAutoScrollToBottom) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Null before init and after release.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Reached from adapter item clicks; empty bet data opens nothing.
     */
    private static void showBetDialog(String betData) {
        if (TextUtils.isEmpty(betData)) return;
        MatchDetailData.showSportBetDialog(betData);
    }
}
