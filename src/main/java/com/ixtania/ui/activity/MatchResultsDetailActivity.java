/*
 * Shows the results of one match. It reads gameId and gtype from the launch parameters, requests
 * the match details and then the match results, and lists the results in a recycler view.
 * initViews10 sets up the views and starts loadData. The first callback fills the two header views
 * and starts the second request, whose callback attaches the result groups to the same data object
 * and hands it to bindResults. bindResults flattens the groups into the list the adapter shares
 * and picks the content or empty state. Request failures show the error state, and the layout's
 * retry reaches onClick, which reloads.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.MatchResultsDetailTapeAdapter;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchExListData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MatchDetailHeadView;
import com.ixtania.widgets.MatchDetailResultBK;
import com.ixtania.widgets.MatchDetailView;
import com.ixtania.widgets.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

import app.api.SportMatchApi;

/**
 * 赛事结果详情Activity
 */
public class MatchResultsDetailActivity extends ZZActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.matchDetailView)
    MatchDetailView matchDetailView;
    @BindView(R.id.fl_title_content)
    FrameLayout     flTitleContent;
    @BindView(R.id.fl_top_content)
    FrameLayout     flTopContent;
    @BindView(R.id.ll_topView)
    LinearLayout    llTopView;//顶部视图
    @BindView(R.id.appbar)
    AppBarLayout    appbar;
    @BindView(R.id.match_detail_head)
    MatchDetailHeadView matchDetailHead;
    @BindView(R.id.match_detail_bk)
    MatchDetailResultBK matchDetailBk;

    /**
     * Receives the same items list instance, so the list and the adapter must stay in step through
     * changeDataUi.
     */
    private MatchResultsDetailTapeAdapter adapter;
    private String             pageTitle = "";
    private String gtype;//球种
    private String gameId;//id
    /**
     * The flattened rows. Each group contributes a title row whose ott holds the group's hpn,
     * followed by the Ol entries of every line in that group.
     */
    private List<EEOB_MatchExData.Ol> items = new ArrayList<>();
    /**
     * Set by the first request, extended with groups by the second, then assigned again in
     * bindResults.
     */
    private EEOB_MatchExData                 matchData;//数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_results_detail;
    }

    @Override
    public void initViews10() {
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.matchresultsdetailactivity_ResultsDetailsPage);
        gameId = getParam("gameId");
        gtype = getParam("gtype");
        // Without both parameters nothing else is set up: no retry listener, adapter or request.
        if (!CommonUtils.StringNotNull(gameId, gtype)) return;
        mLoadingLayout.setRetryListener(this);
        // 监听AppBarLayout滑动
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Alpha stays 0 until the bar has scrolled 80% of its range, then rises linearly to 1
            // at full collapse. For example, a range of 200 and an offset of -180 give percent 0.9
            // and alpha 5 × 0.1 = 0.5, so the title and the match view are both at 0.5. With a
            // range of 0 the division gives NaN, the comparison fails and alpha stays 0.
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float offset = Math.abs(verticalOffset);
            float percent = offset / (totalScrollRange * 1.0f);
            float alphaValue = 0f;
            if (percent >= 0.8f) {
                alphaValue = 5.0f * (percent - .8f);
            }
            flTitleContent.setAlpha(alphaValue);
            matchDetailView.setAlpha(1f - alphaValue);
        });
        //赛事结果列表
        adapter = new MatchResultsDetailTapeAdapter(this, items);
        recyclerView.closeDefaultAnimator();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The title area is padded down by the status bar height. The top view's minimum height is
        // the status bar height plus the type-bar dimension, truncated to an int; for example, 24
        // + 44.5 gives 68.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding2(flTitleContent, 0, statusBarHeight, 0, 0);
        float myDimension = statusBarHeight + IxtaNiaApplicationLike.getMyDimension(R.dimen.match_detail_type_height);
        int decimal = (int) myDimension;
        llTopView.setMinimumHeight(decimal);
        // The success callback calls setData and then setResultDetail again on both views, so they
        // end in result mode with data once it arrives.
        loadData(true, false);
        matchDetailView.setResultDetail();
        matchDetailHead.setResultDetail();
    }

    /**
     * 绑定赛事结果到页面
     */
    private void bindResults(EEOB_MatchExData data) {
        // Assigned before the checks, so matchData reflects the latest call even when that call
        // passes null.
        matchData = data;
        if (data == null) {
            if (mLoadingLayout != null) mLoadingLayout.showEmpty();
            return;
        } else if (MatchExListData.isFT(gtype)) {//足球结果hps节点为空
            // For a gtype that isFT accepts, missing result groups mean an empty page. Other types
            // continue with null hps into the else branch below.
            if (matchData.getHps() == null) {
                if (mLoadingLayout != null) mLoadingLayout.showEmpty();
                return;
            }
        }
        List<EEOB_MatchExData.Hps> hps = data.getHps();
        boolean showHalf = CommonUtils.ListNotNull(hps);//hps 是否有数据
        // items is cleared and rebuilt only in this branch; when hps has no entries, the list and
        // the adapter keep their earlier rows. For example, two groups with one line of three
        // entries each produce 2 title rows + 6 = 8 rows.
        if (showHalf) {
            matchDetailBk.setVisibility(View.GONE);
            items.clear();
            for (EEOB_MatchExData.Hps hp : hps) {
                EEOB_MatchExData.Ol item = new EEOB_MatchExData.Ol();
                item.setOtt(hp.getHpn());
                items.add(item);
                for (EEOB_MatchExData.Hl matchPeriodLine : hp.getHl()) {
                    items.addAll(matchPeriodLine.getOl());
                }
            }
            adapter.changeDataUi(items);
        } else {
            // matchDetailBk is hidden in both branches, so it is never shown here.
            matchDetailBk.setVisibility(View.GONE);
        }
        boolean listNotNull = CommonUtils.ListNotNull(items);

        // For gtype "1", content is shown only when items has entries. Any other gtype also shows
        // content when hps had entries.
        if ("1".equals(gtype)) {
            if (listNotNull) {
                mLoadingLayout.showContent();
            } else {
                mLoadingLayout.showEmpty();
            }
        } else {
            if (listNotNull || showHalf) {
                mLoadingLayout.showContent();
            } else {
                mLoadingLayout.showEmpty();
            }
        }
    }

    /**
     * The two requests run in sequence: results are fetched only after the details succeed,
     * because the result groups are stored on the details object. A failure at either step shows
     * the error view. Dialogs and toasts are off for both requests, so the error view is the only
     * feedback.
     */
    @Override
    public void loadData(boolean showLoading, boolean fromUI) {
        //详情
        new SportMatchApi(new JsonNetCallback<EEOB_MatchExData>(this, EEOB_MatchExData.class) {
            @Override
            public void onSuccess(EEOB_MatchExData result) {
                matchData = result;
                matchDetailView.setData(matchData).setResultDetail();
                matchDetailHead.setData(matchData).setResultDetail();

                //结果
                new SportMatchApi(new JsonNetCallback<ArrayList<EEOB_MatchExData.Hps>>(MatchResultsDetailActivity.this, EEOB_MatchExData.Hps.class) {
                    @Override
                    public void onSuccess(ArrayList<EEOB_MatchExData.Hps> result) {
                        // matchData is the object set by the outer callback; it gets the groups
                        // before being passed on for display.
                        matchData.setHps(result);
                        bindResults(matchData);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        if (mLoadingLayout != null) {
                            mLoadingLayout.showError();
                        }
                    }
                }.setNeedDialog(false).setNeedToast(false)).loadMatchResult("", gameId);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        }.setNeedDialog(false).setNeedToast(false)).loadMatchResultDetail("", gameId);
    }

    @Override
    public void onClick(View v) {
        // Registered as the loading layout's retry listener in initViews10, so this is the retry
        // path: it shows the loading view and then repeats both requests.
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
        loadData(true, false);
    }

    /**
     * 在 Activity 不可见的时候调用
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the same pageTitle, so each visible period is
        // reported under one name.
        onPageEnd(pageTitle);
    }

    /**
     * 在 Activity 显示在屏幕前调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the padding and status bar style are reapplied whenever the
        // page comes back.
        clearContentPadding();
        setStatusBarLight();
        onPageStart(pageTitle);
    }
}
