/*
 * A part-shadow popup that lists date choices in a horizontal RecyclerView. Tapping an item
 * dismisses the popup, marks that item selected in the shared list, refreshes the adapter and
 * reports the item to the callback. The list is shared with the adapter and changed in place:
 * isSelect flags on every item, and time on the first item. selectData holds the current choice,
 * and getSelectTime and getSelectTimestamp turn its type into a request value.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixtania.R;
import com.ixtania.adapter.MatchTimeSelectAdapter;
import com.ixtania.bean.MatchTimeSelectData;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DateUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MatchTimePopupView extends PartShadowPopupView implements ItemClickListener {

    /**
     * Shared with the adapter; isSelect and time are written here, and the adapter is refreshed
     * afterwards.
     */
    private List<MatchTimeSelectData> list;
    private MatchTimeSelectAdapter adapter;
    private ResultCallback<MatchTimeSelectData> listener;
    /**
     * Stays null until a selection is made; while it is null both getters return the type-0 value.
     */
    private MatchTimeSelectData selectData = null;

    public MatchTimePopupView(@NonNull Context context, List<MatchTimeSelectData> list,
                              ResultCallback<MatchTimeSelectData> listener) {
        super(context);
        this.listener = listener;
        this.list = list;
    }

    /**
     * 选中
     */
    private MatchTimeSelectData getSelectIndex(int position) {
        // When CommonUtils.ListNotNull rejects the list, a fallback item is created once and then
        // reused on later calls.
        if (!CommonUtils.ListNotNull(list)) {
            if (selectData == null) {
                selectData = new MatchTimeSelectData(true, 0L, 0);
            }
            return selectData;
        }
        // Every non-null item gets isSelect set. An out-of-range position, such as 5 on a
        // three-item list, clears all flags and leaves selectData at its previous value.
        for (int i = 0; i < list.size(); i++) {
            MatchTimeSelectData data = list.get(i);
            if (data != null) {
                data.isSelect = position == i;
                if (data.isSelect) {
                    selectData = data;
                }
            }
        }
        return selectData;
    }

    /**
     * With isNotify false the selection changes silently, as initSelectData needs.
     */
    private MatchTimeSelectData select(int position, boolean isNotify) {
        selectData = getSelectIndex(position);
        // The adapter stays null until onCreate, so an earlier selection only changes the list,
        // which the adapter shows once it is built.
        if (adapter != null) {
            adapter.changeDataUi(list);
        }

        if (isNotify && listener != null) {
            listener.onCallBack(selectData);
        }
        return selectData;
    }

    /**
     * Type 0 gives "0", type 1 gives the item time formatted by DateUtils, type 2 gives "-1"; an
     * unknown type also falls back to "0".
     */
    public String getSelectTime() {
        if (selectData != null) {
            if (selectData.type == 0) {
                return "0";
            } else if (selectData.type == 1) {
                return DateUtils.covertDateToString1(selectData.time);
            } else if (selectData.type == 2) {
                return "-1";
            }
        }
        return "0";
    }

    /**
     * Same mapping as getSelectTime, but type 1 returns the raw time value.
     */
    public long getSelectTimestamp() {
        if (selectData != null) {
            if (selectData.type == 0) {
                return 0;
            } else if (selectData.type == 1) {
                return selectData.time;
            } else if (selectData.type == 2) {
                return -1;
            }
        }
        return 0;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_view_match;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new MatchTimeSelectAdapter(getContext(), list, MatchTimePopupView.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The popup starts dismissing before the selection callback runs.
        dismiss();
        select(position, true);
    }

    /**
     * Selects item 0, clearing the other flags, and writes num into its time; with a rejected list
     * it writes into the fallback item.
     */
    public void setAllNum(long num){
        MatchTimeSelectData data = getSelectIndex(0);
        selectData = data;
        if (data != null){
            data.time = num;
            if (adapter != null){
                adapter.changeDataUi(list);
            }
        }
    }

    /**
     * Unlike setAllNum, this only writes the first item's time and leaves the selection untouched;
     * it does nothing when the list is rejected.
     */
    public void setNewAllNum(long num){
        if (CommonUtils.ListNotNull(list)) {
            MatchTimeSelectData data = list.get(0);
            if ( data != null){
                data.time = num;
            }
            if (adapter != null) {
                adapter.changeDataUi(list);
            }
        }
    }

    /**
     * 初始化选中的
     */
    public MatchTimeSelectData initSelectData() {
        return select(0, false);
    }
}
