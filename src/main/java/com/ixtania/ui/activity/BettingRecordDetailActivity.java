/*
 * Shows the detail of one betting record. initViews4 sets the title, reads the "data" parameter,
 * attaches an empty list adapter and asks for activity info to decide whether to show the float
 * view. Every onResume and every tap on retry goes through refresh into loadData. loadData sends
 * dataExtra to the wallet request; on success the first row fills the header fields and the whole
 * list goes to the adapter. mLoadingLayout switches between loading, empty, content and error as
 * the request ends.
 */
package com.ixtania.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.BettingRecordDetailAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.BettingRecordDetail;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.List;

import app.api.WalletRequestImpl;

public class BettingRecordDetailActivity extends ZZActivity implements
        View.OnClickListener {

    @BindView(R.id.tv_project_name)
    @SuppressLint("NonConstantResourceId")
    TextView tvProjectName;
    @BindView(R.id.tv_betting_time)
    @SuppressLint("NonConstantResourceId")
    TextView tvBettingTime;
    @BindView(R.id.tv_settlement_time)
    @SuppressLint("NonConstantResourceId")
    TextView tvSettlementTime;
    @BindView(R.id.tv_betting_state)
    @SuppressLint("NonConstantResourceId")
    TextView tvBettingState;
    @BindView(R.id.tv_betting_amount)
    @SuppressLint("NonConstantResourceId")
    TextView tvBettingAmount;
    @BindView(R.id.tv_betting_valid_amount)
    @SuppressLint("NonConstantResourceId")
    TextView tvBettingValidAmount;
    @BindView(R.id.tv_betting_winning_and_losing_amount)
    @SuppressLint("NonConstantResourceId")
    TextView tvBettingWinningAndLosingAmount;
    @BindView(R.id.loading)
    @SuppressLint("NonConstantResourceId")
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rv_list)
    @SuppressLint("NonConstantResourceId")
    MyRecycleView rvList;
    /**
     * Filled from the localized R.string.betting_record_detail in initViews4 and passed to
     * commTitle as the screen title.
     */
    public String pageTitle = "";
    /**
     * Read once in initViews4 and sent unchanged to getBettingRecordDetails on every load, so each
     * refresh asks for the same record.
     */
    private String dataExtra;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    private BettingRecordDetailAdapter adapter;


    /**
     * Stays null until the first successful load, so the adapter is built with no rows and
     * receives its data later through changeDataUi.
     */
    private List<BettingRecordDetail> records = null;

    @Override
    public void initViews4() {
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.betting_record_detail);
        commTitle.init(pageTitle);
        commTitle.setViewLine(true);
        dataExtra = getParam("data");
        // The retry button inside the loading layout reports to onClick, which reloads the record.
        mLoadingLayout.setRetryListener(this);
        adapter = new BettingRecordDetailAdapter(BettingRecordDetailActivity.this, records, R.layout.item_betting_record_detail);
        rvList.setLayoutManager(new LinearLayoutManager(BettingRecordDetailActivity.this));
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);

        // The float view is made visible only in onFailure, and only when getShowFormAct() returns
        // 0; onSuccess always hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                // Guards against the bound view having been cleared before the callback arrives.
                if (null != worldCupFloatView) {
                    if (data.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_betting_record_detail;
    }

    /**
     * isDialog goes to setNeedDialog and decides whether the request shows a progress dialog.
     */
    @Override
    public void loadData(final boolean isRefresh, boolean isDialog) {
        new WalletRequestImpl(new JsonNetCallback<List<BettingRecordDetail>>(this, BettingRecordDetail.class) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(List<BettingRecordDetail> data) {
                // When the list is null or empty the empty view is shown, and the header fields
                // and adapter rows keep what an earlier load put there.
                if (data == null || SkinListUtils.isEmpty(data)) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                    // Only the first row supplies the header fields (project name, times, state,
                    // amounts); every row goes to the list adapter.
                    BettingRecordDetail record = data.get(0);
                    tvProjectName.setText(record.getProjectName());
                    records = data;
                    adapter.changeDataUi(records);
                    tvBettingTime.setText(record.getBettingTime());
                    // An empty settle time, for example before settlement, is shown as "- -".
                    tvSettlementTime.setText(TextUtils.isEmpty(record.getSettleTime()) ? "- -" : record.getSettleTime());
                    // Statuses 0 to 4 each map to a label and a color, and status 4 reuses the
                    // betting_state_2 color. Any other value leaves the state text and color as
                    // they were.
                    if (record.getStatus() == 0) {
                        //  未结算0
                        tvBettingState.setText("未结算");
                        tvBettingState.setTextColor(getResources().getColor(R.color.betting_state_0));
                    } else if (record.getStatus() == 1) {
                        // 结算中1
                        tvBettingState.setText("结算中");
                        tvBettingState.setTextColor(getResources().getColor(R.color.betting_state_1));
                    } else if (record.getStatus() == 2) {
                        //  已结算2
                        tvBettingState.setText("已结算");
                        tvBettingState.setTextColor(getResources().getColor(R.color.betting_state_2));
                    } else if (record.getStatus() == 3) {
                        //  已取消3
                        tvBettingState.setText("已取消");
                        tvBettingState.setTextColor(getResources().getColor(R.color.betting_state_3));
                    } else if (record.getStatus() == 4) {
                        //  已提前结算4
                        tvBettingState.setText("已提前结算");
                        tvBettingState.setTextColor(getResources().getColor(R.color.betting_state_2));
                    }
                    // Both amounts are formatted by MoneyUtils.rahToStrNo with no sign added.
                    tvBettingAmount.setText(MoneyUtils.rahToStrNo(record.getBettingAmount()));
                    tvBettingValidAmount.setText(MoneyUtils.rahToStrNo(record.getEffectiveBettingAmount()));

                    // A positive settle amount gets a "+" prefix and the betting_state_3 color.
                    // Zero and negative amounts get the betting_lose_lose color and no prefix, so
                    // any minus sign comes only from the formatter.
                    if (record.getSettleAmount() > 0) {
                        tvBettingWinningAndLosingAmount.setText("+" + MoneyUtils.rahToStrNo(record.getSettleAmount()));
                        tvBettingWinningAndLosingAmount.setTextColor(getResources().getColor(R.color.betting_state_3));
                    } else {
                        tvBettingWinningAndLosingAmount.setTextColor(getResources().getColor(R.color.betting_lose_lose));
                        tvBettingWinningAndLosingAmount.setText(MoneyUtils.rahToStrNo(record.getSettleAmount()));
                    }
                }
            }


            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // super.onError runs first, then the error view with its retry button is shown.
                mLoadingLayout.showError();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

        }.setNeedDialog(isDialog)).getBettingRecordDetails(dataExtra);
    }

    @Override
    public void onClick(View v) {
        // Switches to the loading view at once, so the user sees feedback before the response
        // arrives.
        if (v.getId() == R.id.retry_button) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
            refresh(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads the record again every time the screen returns to the foreground, without a
        // dialog.
        refresh(false);
    }


    /**
     * Always passes isRefresh as true; only the dialog flag varies.
     */
    private void refresh(boolean isDialog) {
        loadData(true, isDialog);
    }

}
