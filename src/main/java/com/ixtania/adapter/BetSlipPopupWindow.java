/*
 * Shows a full-screen popup that lists the user's bet slip entries so one can be picked and shared
 * to the match chat room. The host activity fills it: it calls showLoading, requests data, then
 * passes the minimum amount and entries to updateBets, and the retry button repeats that cycle.
 * betList is the same list object the SaiDanAdapter was built with, so clearing or refilling it
 * changes what the adapter holds. On submit, the selected entry's money is checked against
 * minBetAmount and either sent through SocketParams with the popup dismissed, or refused with a
 * toast.
 */
package com.ixtania.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.SocketParams;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class BetSlipPopupWindow extends PopupWindow {

    private Activity activity;
    private View topMarginView;
    private TextView tipView;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private SaiDanAdapter adapter;
    private RadioButton submitButton;
    private List<SportBetDialogData> betList = new ArrayList<>();

    /**
     * -1 means no minimum has been received yet; any parsed amount is at least -1, so the check in
     * onSubmitClick passes in that state.
     */
    private int minBetAmount = -1;

    public BetSlipPopupWindow(Activity ac,List<SportBetDialogData> list) {
        super(ac);
        // With a null activity the popup keeps no content view and every view field stays null.
        if (ac == null) return;
        try {
            activity = ac;
            // A null or empty argument keeps the field's own empty list, so the adapter always
            // starts from a non-null list.
            if (list != null && list.size() > 0) {
                betList = list;
            }
            // Together with ADJUST_RESIZE this lets the soft keyboard resize the content instead
            // of covering it.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            setFocusable(true);

            setAnimationStyle(R.style.popupAnimation);
            setOutsideTouchable(true);

            //设置点空白处popupwindow，消失
            setBackgroundDrawable(new ColorDrawable(0x0000));
            View view = View.inflate(activity, R.layout.saidan_layout, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            topMarginView = (View) view.findViewById(R.id.v_margingtop);
            tipView = (TextView) view.findViewById(R.id.tv_sd_tip);
            loadingLayout = (LoadingLayout) view.findViewById(R.id.empyt_loading);
            recyclerView = (RecyclerView) view.findViewById(R.id.rec_sd_content);
            submitButton = (RadioButton) view.findViewById(R.id.btn_sd_sub);

            loadingLayout.setEmptyText(IxtaNiaApplicationLike.getLanguageString(activity, R.string.saidanpopuwindow_NoSingleBetSlip));
            // The spacer gets the dimension minus the status bar height; a 300px dimension and a
            // 72px status bar give 228px.
            int statusbarHeight = StatusBarUtil.getStatusBarHeight(activity);
            float topHeight = ac.getResources().getDimensionPixelSize(R.dimen.yy_match_detail_empty_marginTop);
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) topMarginView.getLayoutParams();
            // The params object already attached to the view is changed in place, before the first
            // layout pass.
            ps.height = (int) (topHeight - statusbarHeight);
            setupRecyclerView();

            loadingLayout.setRetryListener(retryView -> onRetryClick(ac,retryView));
            // The spacer is the visible blank area above the list, so tapping it closes the popup.
            topMarginView.setOnClickListener(v -> onBlankClick(v));
            submitButton.setOnClickListener(v -> onSubmitClick(ac,v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        // The adapter receives this same betList instance, which updateBets and showLoading later
        // clear and refill.
        adapter = new SaiDanAdapter(activity, betList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reports -1 when nothing is selected, which keeps submit disabled.
        adapter.setOnItemClickListener(selectPosition -> onItemSelected(selectPosition));
    }

    /**
     * The sport id string becomes an int and the money string is parsed as a double and then
     * truncated, so "12.9" is sent as 12. The activity is cast to MatchDetailActivity to obtain
     * the chat room.
     */
    private void placeBet(SportBetDialogData selectData){
        // 把选中的注单晒到本页加入的聊天室：比赛的运动编号、注单名（所选项 oid）、投注金额、房间
        SocketParams.sendBetOrder(NumberUtils.stringToInt(selectData.getData().getCsid()), selectData.getOid(), (int) NumberUtils.stringToDouble(selectData.money), ((MatchDetailActivity) activity).getChatRoom());
        dismiss();
    }

    /**
     * Submit is enabled for any real position and disabled only for -1.
     */
    private void onItemSelected(int selectPosition) {
        submitButton.setEnabled(selectPosition != -1);
    }

    /**
     * Retry only works inside MatchDetailActivity. showLoading empties the list and hides the tip
     * before the new request starts.
     */
    private void onRetryClick(Activity ac, View v) {
        if (ac instanceof MatchDetailActivity) {
            showLoading();
            ((MatchDetailActivity) ac).loadBetSlip();
        }
    }

    /**
     * With minBetAmount 10, an entry whose money is "5" parses to 5.0 and shows the toast with 10
     * filled in, while "10" is sent. Any exception, such as an out-of-range position, is caught
     * and printed.
     */
    private void onSubmitClick(Activity ac, View v) {
        try {
            if (adapter != null) {
                int selectPosition = adapter.getSelectedPosition();
                SportBetDialogData selectData = betList.get(selectPosition);
                double currentMoney = NumberUtils.stringToDouble(selectData.money);
                if (currentMoney >= minBetAmount) {
                    placeBet(selectData);
                } else {
                    ToastUtils.show(String.format(IxtaNiaApplicationLike.getLanguageString(ac, R.string.saidanpopuwindow_OnlyBetAmountIsSingle), minBetAmount));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBlankClick(View v) {
        BetSlipPopupWindow.this.dismiss();
    }

    /**
     * Drops the views, adapter, activity and list so the popup no longer holds them. showLoading
     * has no null guards, so it must not be called after this.
     */
    public void release() {
        try {
            if (adapter != null) {
                adapter.setSelectedPosition(-1);
                adapter = null;
            }
            if (submitButton != null) {
                submitButton.setEnabled(false);
                submitButton.setOnClickListener(null);
            }
            activity = null;
            recyclerView = null;
            if (loadingLayout != null) {
                loadingLayout.clearAllChildView();
            }
            loadingLayout = null;
            if (betList != null) {
                betList.clear();
                betList = null;
            }
            // Leaves 0, not the -1 "unknown" value that showLoading sets.
            minBetAmount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared list in place and deselects, but does not call adapter.setData.
     */
    public void clearBets(){
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
        }
        if (betList != null && betList.size() > 0) {
            betList.clear();
        }
        if (submitButton != null) {
            submitButton.setEnabled(false);
        }
    }

    /**
     * The minimum is stored before the error check, so it is updated even when an error view is
     * shown.
     */
    public void updateBets(int minBetAmount,List<SportBetDialogData> betList,boolean error){
        this.minBetAmount = minBetAmount;
        try {
            if(error){
                tipView.setText("");
                tipView.setVisibility(View.INVISIBLE);
                loadingLayout.showError();
            }else {
                // A minimum of 10 shows the formatted tip. Zero or a negative value hides it.
                if(minBetAmount > 0){
                    tipView.setText(String.format(IxtaNiaApplicationLike.getLanguageString(activity, R.string.saidanpopuwindow_OnlyBetAmountIsSingle), this.minBetAmount));
                    tipView.setVisibility(View.VISIBLE);
                }else {
                    tipView.setVisibility(View.INVISIBLE);
                }
                // Items are copied into the popup's own list, so the caller's list is not kept. A
                // null or empty list shows the empty view and leaves the previous items in
                // betList.
                if(betList != null && betList.size() > 0){
                    this.betList.clear();
                    loadingLayout.showContent();
                    this.betList.addAll(betList);
                    adapter.setData(this.betList);
                }else {
                    loadingLayout.showEmpty();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the "no minimum yet" state and gives the adapter an empty list while the request
     * runs.
     */
    public void showLoading() {
        minBetAmount = -1;
        tipView.setVisibility(View.INVISIBLE);
        loadingLayout.showLoading();
        betList.clear();
        adapter.setData(betList);
    }

    public int getMinBetAmount(){
        return minBetAmount;
    }
}
