/*
 * Dialog that lists auto-bet history records for one trace id, fetched from GameApi twenty at a
 * time with pull-to-refresh and load-more. setDataAndShow stores the request data, starts a reset
 * load and shows the dialog. A refresh restarts at page one, and load-more asks for the next page.
 * Each successful response goes through applyHistory, which merges the rows into the shared
 * historyList, sets the footer's no-more-data flag and switches between the empty and content
 * views; onAfter then closes the header or footer that started the request.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.R;
import com.ixtania.adapter.AutoBetHistoryAdapter;
import com.ixtania.base.DialogBase;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.AutoBetHistoryBean;
import com.ixtania.bean.AutoBetHistoryDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;

public class AutoBetHistoryDialog extends DialogBase implements View.OnClickListener, ItemClickListener {

    MyRecycleView recyclerView;
    ConstraintLayout referLayout;
    LoadingLayout loadingLayout;

    ImageView closeButton;
    MySmartRefreshLayout refreshLayout;
    AutoBetHistoryAdapter historyAdapter;
    private TextView titleLeft;

    private TextView titleRight;


    /**
     * Never null once setDataAndShow has run, because a null argument is replaced with an empty
     * object there.
     */
    private AutoBetHistoryDialogData historyData;

    public AutoBetHistoryDialog(ActivityHost host) {
        super(host);
    }

    /**
     * The adapter is given this same list instance in initView. It is cleared on reset rather than
     * replaced, so that reference stays valid.
     */
    private List<AutoBetHistoryBean> historyList = new ArrayList<>();
    /**
     * One-based index of the next page to request. It goes up only after a successful load, so a
     * failed page is requested again on the next load-more.
     */
    private int pageNumber = 1;

    private void loadHistory(boolean reset) {
        // Only the page index is reset here. The list is cleared when the response arrives, so the
        // old rows stay visible while the request runs.
        if (reset)
            pageNumber = 1;
        JsonNetCallback<List<AutoBetHistoryBean>> callback = new JsonNetCallback<List<AutoBetHistoryBean>>(getInterface(), AutoBetHistoryBean.class) {
            @Override
            public void onAfter(int closeUi) {
                super.onAfter(closeUi);
                // The reset flag tells which control started the request, so the matching header
                // or footer is closed.
                finishRefreshOrLoad(reset);
            }

            @Override
            public void onError(String code, String message) {
                // If no rows are shown yet, the error leaves the empty content state and skips the
                // base handling; once rows exist, the base handler deals with the error.
                if (!CommonUtils.ListNotNull(historyList)) {
                    refreshLayout.setDataContent(false);
                    loadingLayout.showContent();
                } else
                    super.onError(code, message);
            }

            @Override
            public void onSuccess(List<AutoBetHistoryBean> historyDetails) {
                applyHistory(reset, historyDetails);
                // After page 1 loads, the next load-more asks for page 2; a reset sets the index
                // back to 1 before the request.
                pageNumber++;
            }
        };
        // The page size "20" must match the 20 that applyHistory uses to detect the last page.
        // With the dialog and toast off, progress and errors show only through the refresh and
        // loading views.
        new GameApi(callback.setNeedDialog(false).setNeedToast(false)).listGifts("20", String.valueOf(pageNumber), historyData.traceId);
    }


    /**
     * When there are rows, the list and both column titles are shown. Otherwise the empty image
     * and text set in initView appear, and the titles become INVISIBLE, which keeps their layout
     * space.
     */
    private void updateContentState() {
        if (CommonUtils.ListNotNull(historyList)) {
            refreshLayout.setDataContent(true);
            loadingLayout.showContent();
            loadingLayout.setBackgroundNone();
            titleRight.setVisibility(View.VISIBLE);
            titleLeft.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setDataContent(false);
            loadingLayout.showEmpty();
            loadingLayout.setBackgroundNone();
            titleRight.setVisibility(View.INVISIBLE);
            titleLeft.setVisibility(View.INVISIBLE);
        }
    }

    private void finishRefreshOrLoad(boolean reset) {
        if (refreshLayout != null) {
            // Once the loading view has finished loading, pure scroll mode is turned off, so the
            // refresh and load-more gestures work again.
            if (loadingLayout != null && loadingLayout.notLoading()) {
                if (refreshLayout != null) {
                    refreshLayout.setEnablePureScrollMode(false);
                }
            }
            // A reset closes the header and carries the flag from applyHistory over to the footer:
            // a first page of 12 rows marks no more data, while a page of 20 clears the flag.
            if (reset) {
                refreshLayout.finishRefresh();
                if (refreshLayout.isFooterNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                // Closes load-more after a 300 ms delay, marked as successful, and shows the
                // no-more-data footer when the page that just arrived was short or empty.
                refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }

    private void applyHistory(boolean reset, List<AutoBetHistoryBean> historyDetails) {
        if (reset) {
            historyList.clear();
        }
        // An empty page ends paging, and so does a page shorter than 20. For example, pages of 20
        // and then 7 rows give 27 rows with the footer marked as no more data.
        if ((historyDetails == null || !CommonUtils.ListNotNull(historyDetails))) {
            refreshLayout.setFooterNoMoreData(true);
        } else {
            historyList.addAll(historyDetails);
            refreshLayout.setFooterNoMoreData(historyDetails.size() < 20);
        }
        if (historyAdapter != null) {
            // The adapter is handed the shared list after every change, including a cleared list
            // on reset.
            historyAdapter.changeDataUi(historyList);
        }
        updateContentState();
    }


    @Override
    public void initView() {
        setView(R.layout.view_referrer_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        referLayout = findViewById(R.id.refer_layout);
        recyclerView = findViewById(R.id.recyclerView);
        closeButton = findViewById(R.id.close);
        loadingLayout = findViewById(R.id.loadview);
        loadingLayout.setBackgroundNone();
        loadingLayout.setEmptyImage(R.drawable.auto_bet_history_empty);
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout = findViewById(R.id.refreshLayout);
        closeButton.setOnClickListener(this);
        titleLeft = findViewById(R.id.tv1);
        titleLeft.setTypeface(TypefaceUtils.getGameTypeface());
        titleRight = findViewById(R.id.tv2);
        titleRight.setTypeface(TypefaceUtils.getGameTypeface());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new AutoBetHistoryAdapter(getContext(), historyList, null);
        recyclerView.setAdapter(historyAdapter);
        // Both gestures go through loadHistory, differing only in the reset flag.
        refreshLayout.setOnRefreshListener(this::onRefreshHistory);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreHistory);
    }

    public void setDataAndShow(AutoBetHistoryDialogData data) {
        // The request starts before the dialog is shown. Its callbacks touch views set in
        // initView, so initView must already have run.
        historyData = data;
        if (data == null) {
            historyData = new AutoBetHistoryDialogData();
        }
        loadHistory(true);
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        dismiss();
    }

    private void onRefreshHistory(RefreshLayout layout) {
        loadHistory(true);
    }

    private void onLoadMoreHistory(RefreshLayout layout) {
        loadHistory(false);
    }

    @Override
    protected int getWindowManagerWidth() {
        return -1;
    }

    @Override
    protected int getWindowManagerHeight() {
        return -1;
    }

}
