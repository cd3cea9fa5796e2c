/*
 * Numeric keypad for entering a stake, shown as a four-column grid of 16 keys. The length of a
 * key's label picks its action: one character appends a digit or point, two deletes, three fills
 * the lower of balance and limit, and four adds a fixed amount. Each key result passes through
 * setNumValue, which caps it at maxNum, rejects a third decimal and reports the accepted text.
 * setData supplies the limits and callback, and noNetWork(false) must be called before any key
 * works.
 */
package com.ixtania.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.adapter.SportBetKeyBoardAdapter;
import com.ixtania.base.ViewBase;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.ArithUtil;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NumberUtils;

import java.util.ArrayList;

public class SportBetKeyBoardView extends ViewBase implements ItemClickListener, SportBetKeyBoardAdapter.OnItemLongClickListener {

    /**
     * Order matches the grid left to right, top to bottom: three digits plus an add key per row,
     * ending with point, zero, delete and max.
     */
    private static ArrayList<String> list = new ArrayList<String>() {
        {
            add("1");
            add("2");
            add("3");
            add("+100");
            add("4");
            add("5");
            add("6");
            add("+200");
            add("7");
            add("8");
            add("9");
            add("+500");
            add(".");
            add("0");
            add("de");
            add("MAX");
        }
    };

    private ResultCallback<String> listener;
    /**
     * Current input text; empty means nothing has been entered.
     */
    private String num = "";

    private double maxNum, userAmount;
    /**
     * Starts true, so presses only vibrate until noNetWork(false) is called.
     */
    private boolean noNet = true;


    private void setNumValue(String temp) {
        // A value above the limit is replaced by the limit formatted through rahToStr, a toast is
        // shown, and the callback is told.
        if (NumberUtils.stringToDouble(temp) > maxNum) {
            toast("\u6295\u6ce8\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc7\u6700\u5927\u9650\u989d");
            num = CommonUtils.rahToStr(maxNum);
            if (listener != null)
                listener.onCallBack(num);
            return;
        }

        if (temp.contains(".")) {
            String[] msg = temp.split("\\.");
            // A third decimal digit is dropped by returning unchanged, so typing 4 after "1.23"
            // keeps "1.23".
            if (msg.length > 1 && msg[1].length() > 2) {
                return;
            }
        }

        this.num = temp;
        if (listener != null)
            listener.onCallBack(temp);
    }

    @Override
    public void afterViews(View view) {
        RecyclerView gridView = view.findViewById(R.id.recyclerView);
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridView.setAdapter(new SportBetKeyBoardAdapter(getContext(), list, this, this));

        Activity activity = CommonUtils.getActivityFromContext(getContext());
        if (activity != null) {
            vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vb != null) hasVibrator = vb.hasVibrator();
        }
    }

    private Vibrator vb;
    private boolean hasVibrator;

    @Override
    public void onItemClick(final View view, final int position) {
        // Vibration comes before the network check, so it fires even when input is blocked.
        if (hasVibrator && vb != null) vb.vibrate(50);

        if (noNet) return;

        if (CommonUtils.ListNotNull(list)) {
            String text = list.get(position);
            String temp = this.num;

            switch (text.length()) {
                case 1:
                    // A leading 0 or point is refused on empty input, so entries never start with
                    // either.
                    if (!CommonUtils.StringNotNull(this.num) && ("0".equals(text) || ".".equals(text))) return;
                    // Only one decimal point is allowed.
                    if ((".").equals(text) && this.num.contains(".")) return;
                    setNumValue(temp + text);
                    break;
                case 2:
                    if (!CommonUtils.StringNotNull(temp)) return;
                    setNumValue(temp.substring(0, temp.length() - 1));
                    break;
                case 3:
                    // Takes the lower of balance and limit; a balance of 300 with a limit of 500
                    // yields 300.
                    setNumValue(CommonUtils.rahToStr(Math.min(userAmount, maxNum)));
                    break;
                case 4:
                    // "+200" becomes 200.
                    int temp1 = NumberUtils.stringToInt(text.replace("+", ""));
                    if (CommonUtils.StringNotNull(temp)) {
                        // Decimal input is added as a double through ArithUtil and whole input as
                        // an int, so "50" plus 100 gives "150".
                        if (this.num.contains("."))
                            setNumValue(String.valueOf(ArithUtil.add(NumberUtils.stringToDouble(temp), temp1)));
                        else setNumValue(String.valueOf(NumberUtils.stringToInt(this.num) + temp1));
                    } else setNumValue(String.valueOf(temp1));
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View view, int position) {
        // With nothing entered, a long press does nothing but is still consumed.
        if (!CommonUtils.ListNotNull(list) || !CommonUtils.StringNotNull(this.num))
            return true;
        String s = list.get(position);
        // Only the two-character key clears the whole input on long press.
        if (s.length() == 2) {
            setNumValue("");
        }
        return true;
    }

    public void setData(double maxNum, double userAmount, ResultCallback<String> listener) {
        this.maxNum = maxNum;
        this.userAmount = userAmount;
        this.listener = listener;
    }

    public void setNum(String num) {
        // Sets the text directly, skipping the limit and decimal checks and the callback.
        this.num = num;
    }

    public SportBetKeyBoardView noNetWork(boolean noNet) {
        this.noNet = noNet;
        return this;
    }

    public SportBetKeyBoardView(Context context) {
        super(context);
    }

    public SportBetKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportBetKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_sport_bet_keyboard;
    }
}
