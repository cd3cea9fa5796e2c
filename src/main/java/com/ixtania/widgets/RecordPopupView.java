/*
 * Shows a partial-shadow popup that lets the user pick one record entry from a four-column grid,
 * and can then open a time picker for that entry. onCreate builds the tip text, the grid adapter
 * and a PickRecordUtils whose callback sends the chosen entry back through listener. A grid click
 * goes to onItemClick, which marks one entry, builds select and reports it at once. A later picker
 * result reports select again with the picked range applied and then closes the popup. showPick,
 * notifyDataSetChanged and dismissPick do nothing until onCreate has built their views.
 */
package com.ixtania.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.RecordPopupAdapter;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.PickRecordUtils;
import com.ixtania.utils.StringUtils;

import java.util.List;

/**
 * <p>描述：记录查询弹窗</p>
 */
@SuppressLint("ViewConstructor")
public class RecordPopupView extends PartShadowPopupView implements ItemClickListener {
    // 弹窗类型
    private int type;

    /**
     * Chooses which of three query tips onCreate shows when tips is blank: 0, 1, or any other
     * value. The third constructor never sets it, so it stays 0 there.
     */
    private int classify;

    // 时间
    private String tips;

    /**
     * Hides the classify-based tip even when type is 1. It is ignored when tips is non-blank.
     */
    private boolean noTips = false;

    // 数据
    private List<ProjectListData.ItemBean> list;
    /**
     * These four fields are null until onCreate runs, so every public method checks them before
     * use.
     */
    private RecordPopupAdapter recordPopupAdapter;
    private PickRecordUtils pickRecordUtils;
    private FrameLayout flContent;
    /**
     * 选中的数据
     */
    private ProjectListData select = null;
    /**
     * Receives select on every grid click, which may be null, and again after a picker result with
     * the time range set on it.
     */
    private ResultCallback<ProjectListData> listener;

    /**
     * Leaves tips null, so onCreate falls back to the classify-based tip.
     */
    public RecordPopupView(@NonNull Context context, int type, int classify, List<ProjectListData.ItemBean> list, ResultCallback<ProjectListData> listener) {
        super(context);
        this.type = type;
        this.classify = classify;
        this.list = list;
        this.listener = listener;
    }

    public RecordPopupView(@NonNull Context context, int type, int classify, boolean noTips, List<ProjectListData.ItemBean> list, ResultCallback<ProjectListData> listener) {
        super(context);
        this.type = type;
        this.noTips = noTips;
        this.classify = classify;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Sets tips directly. If time is non-blank, onCreate shows it when type is 1, whatever noTips
     * says.
     */
    public RecordPopupView(@NonNull Context context, int type, String time, List<ProjectListData.ItemBean> list, ResultCallback<ProjectListData> listener) {
        super(context);
        this.type = type;
        this.tips = time;
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_view_record;
    }

    @Override
    public void dismiss() {
        // Closes the picker before the popup so it is not left open on its own.
        if (pickRecordUtils != null) {
            pickRecordUtils.dismiss();
        }
        super.dismiss();
    }

    /**
     * Closes only the picker and leaves the popup and its selection in place.
     */
    public void dismissPick() {
        if (pickRecordUtils != null) {
            pickRecordUtils.dismiss();
        }
    }

    public void notifyDataSetChanged() {
        if (recordPopupAdapter != null) {
            recordPopupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Tip rule, traced: tips null, classify 2, type 1, noTips false gives the project-summary
        // text, shown. The same with type 0 leaves the tip gone.
        TextView tvTips = findViewById(R.id.tv_time_tips);
        if (StringUtils.isNotBlank(tips)) {
            tvTips.setText(tips);
            tvTips.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        } else if (getContext() != null) {
            if (classify == 0) {
                tvTips.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.recordpopupview_QueryMonthTransactionRecord));
            } else if (classify == 1) {
                tvTips.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.recordpopupview_QueryMonthBettingRecord));
            } else {
                tvTips.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.recordpopupview_QueryMonthProjectSummary));
            }
            tvTips.setVisibility((type == 1 && !noTips) ? View.VISIBLE : View.GONE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        MyRecycleView recyclerView = findViewById(R.id.recyclerView);
        flContent = findViewById(R.id.fl_content);
        recyclerView.closeDefaultAnimator();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Lays the entries out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recordPopupAdapter = new RecordPopupAdapter(getContext(), list, type, this);
        recyclerView.setAdapter(recordPopupAdapter);
        // Assumes the host Context implements ActivityHost. Any other Context fails this cast with
        // a ClassCastException.
        pickRecordUtils = new PickRecordUtils((ActivityHost) getContext(), ss -> {
            if (pickRecordUtils != null) {
                pickRecordUtils.dismiss();
            }
            // Reports only after a grid click has set select. A picker result that arrives before
            // any selection is dropped, but the popup still closes.
            if (listener != null && select != null && ss != null) {
                listener.onCallBack(select.setStartAndEndTime(ss));
            }
            dismiss();
        });
    }

    /**
     * Sets the select flag on every non-null entry so only the one at position is marked, then
     * rebuilds select from it together with type. If position matches no entry, select keeps its
     * earlier value, which may be null.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (CommonUtils.ListNotNull(list)) {
            if (recordPopupAdapter != null) {
                ProjectListData.ItemBean bean = null;
                for (int i = 0; i < list.size(); i++) {
                    bean = list.get(i);
                    if (bean != null) {
                        bean.setSelect(position == i);
                        recordPopupAdapter.notifyDataSetChanged();
                        if (bean.isSelect()) {
                            select = new ProjectListData(bean, type);
                        }
                    }
                }
            }
        }
        // A new grid choice closes any picker still open for the previous entry.
        if (pickRecordUtils != null) {
            pickRecordUtils.dismiss();
        }
        if (listener != null) {
            listener.onCallBack(select);
        }
    }

    /**
     * onCreate reads tips only once, so this call changes the tip text only if it comes before the
     * popup is created.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Opens the picker inside the content frame after delay. Before onCreate, flContent is null
     * and nothing happens.
     */
    public void showPick(long delay) {
        if (pickRecordUtils != null && flContent != null) {
            pickRecordUtils.showPick(flContent, delay);
        }
    }
}
