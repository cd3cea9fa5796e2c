/*
 * Horizontal single-choice row of type tabs shown in a RecyclerView. afterViews builds the list,
 * the centering layout manager and the adapter, and setListData or notifyData then refill mData in
 * place. notifyDataSetChanged marks one item as selected, records it in index and select,
 * refreshes the adapter, scrolls only for user clicks and reports the item to the listener. Clicks
 * arrive from the adapter through onItemClick, so afterViews must run before any data is set.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.SelectTypeViewAdapter;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.SelectTypeData;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeView extends ViewBase implements ItemClickListener {

    private RecyclerView recyclerView;
    private List<SelectTypeData> mData;
    private SelectTypeViewAdapter selectTypeViewAdapter;
    /**
     * Position of the selected item; setListData keeps it across reloads unless it is out of
     * range, and initIndex resets it to 0.
     */
    private int index;
    private ResultCallback<SelectTypeData> listener;
    private CenterLayoutManager linearLayoutManager;
    /**
     * Item currently marked as selected; it stays null until a selection has been applied.
     */
    private SelectTypeData select = null;
    /**
     * Created once in afterViews and passed to every scroll request.
     */
    private RecyclerView.State state;
    /**
     * Position of the previous scroll, passed to the layout manager together with the new index.
     */
    private int lastPostion;


    public SelectTypeView initIndex() {
        this.index = 0;
        return this;
    }

    public SelectTypeView(Context context) {
        super(context);
    }

    public SelectTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getViewId() {
        return R.layout.view_select_type;
    }

    /**
     * A null view means a selection made in code, which skips the empty-event toast and the
     * scroll; a non-null view means a user click.
     */
    private void notifyDataSetChanged(View view, int index) {
        if (CommonUtils.ListNotNull(mData)) {
            try {
                // An out-of-range index throws here, and the catch below swallows it, so nothing
                // changes.
                SelectTypeData selectTypeData = mData.get(index);
                if (selectTypeData != null) {
                    // Items that need joining and have no events are refused only for clicks,
                    // where a toast shows and the selection stays; a selection made in code still
                    // selects them.
                    if (selectTypeData.needJoint && selectTypeData.num <= 0) {
                        if (view != null) {
                            toast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchdetailactivity_NoEvents));
                            return;
                        }
                    }

                    // Example: for three items and index 1, only item 1 gets isSelect true, and
                    // index becomes 1 with select set to that item.
                    for (int i = 0; i < mData.size(); i++) {
                        SelectTypeData data = mData.get(i);
                        data.isSelect = index == i;
                        if (data.isSelect) {
                            this.index = index;
                            this.select = data;
                        }
                    }
                    if (selectTypeViewAdapter != null) {
                        selectTypeViewAdapter.changeDataUi(mData);
                    }
                    if (view != null) {
                        linearLayoutManager.smoothScrollToPosition(recyclerView, state, lastPostion, this.index);
                        if (lastPostion != this.index) {
                            lastPostion = this.index;
                        }
                    }
                    if (listener != null) {
                        listener.onCallBack(this.select);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterViews(View v) {
        // The same list object is given to the adapter here and again to changeDataUi after each
        // change, so later loads clear and refill it rather than replacing it.
        mData = new ArrayList<>();
        recyclerView = (RecyclerView) v.findViewById(R.id.type_recyclerview);
        linearLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        state = new RecyclerView.State();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        selectTypeViewAdapter = new SelectTypeViewAdapter(getContext(), mData, this);
        recyclerView.setAdapter(selectTypeViewAdapter);
    }

    /**
     * Replaces the items without touching the selection, index or listener; null or empty input is
     * ignored.
     */
    public void notifyData(List<SelectTypeData> gameMatchList) {
        if (CommonUtils.ListNotNull(gameMatchList)) {
            mData.clear();
            mData.addAll(gameMatchList);
            selectTypeViewAdapter.changeDataUi(mData);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeat clicks and clicks on the selected position are dropped, so the listener
        // hears only real changes.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (position == index) {
            return;
        }
        notifyDataSetChanged(view, position);
    }

    /**
     * Null or empty data is ignored entirely, including the new listener. Otherwise the kept index
     * is applied again through the code path, so the listener fires at once; for example, index 4
     * with three new items resets to 0.
     */
    public void setListData(List<SelectTypeData> data, ResultCallback<SelectTypeData> listener) {
        if (CommonUtils.ListNotNull(data)) {
            this.listener = listener;
            mData.clear();
            mData.addAll(data);
            selectTypeViewAdapter.changeDataUi(mData);
            if (index >= data.size()) {
                index = 0;
            }
            notifyDataSetChanged(null, index);
        }
    }

    public SelectTypeData getSelectData() {
        return select;
    }

    /**
     * Forwards the type to the adapter's text padding, which does nothing before afterViews has
     * run; it returns this for chaining.
     */
    public SelectTypeView setType(int type) {
        if (selectTypeViewAdapter != null) {
            selectTypeViewAdapter.setTextPadding(type);
        }
        return this;
    }
}
