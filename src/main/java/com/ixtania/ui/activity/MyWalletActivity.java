/*
 * Shows the wallet totals and a four-column grid of per-project balances, and lets the user send a
 * recover-wallet request. initViews11 builds the grid, paints any cached wallet from
 * NetWorkCaCheUtils at once, and decides whether to show the WorldCupFloatView. onResume then
 * fetches fresh data through loadData, which updates both the screen (via showWallet) and the
 * cache. recycleMoney marks every project item as loading and posts the recover request. A
 * non-empty reply is passed to RetryRequestManager, and a successful outcome reloads the balances.
 * walletData holds the value last passed to showWallet and decides how load errors are handled.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.MyWalletAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MyWalletData;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.present.RetryRequestManager;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.ArrayList;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

/**
 * 我的钱包
 */
public class MyWalletActivity extends ZZActivity implements View.OnClickListener {


    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_center_money)
    TextView tvCenterMoney;
    @BindView(R.id.tv_lock_money)
    TextView tvLockMoney;
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    /**
     * The adapter's backing list. showWallet replaces its contents only when a response carries a
     * non-empty project list, so an empty list in a later response leaves the earlier items on
     * screen.
     */
    private List<ProjectListData.ItemBean> projects = new ArrayList<>();
    private MyWalletAdapter adapter;
    /**
     * Page name passed to onPageStart and onPageEnd; it is set in initViews11 and is empty until
     * then.
     */
    private String title = "";

    /**
     * Value last passed to showWallet, cached or fetched; null means nothing has been shown yet,
     * and loadData uses this to choose its dialog and error behaviour.
     */
    private MyWalletData walletData;


    /**
     * The shared end of both success paths in recycleMoney: it closes the dialog, shows a toast
     * and reloads the balances, and the reload's onAfter clears the item loading flags.
     */
    private void onTransferSuccess() {
            closeDialog();
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.transferactivity_BalanceSuccess));
            loadData(true, false);
    }

    /**
     * Sets the flag on every project item and redraws the grid; with a null or empty list nothing
     * changes and no notify happens.
     */
    private void setItemsLoading(boolean isLoading) {
        if (CommonUtils.ListNotNull(projects)) {
            for (ProjectListData.ItemBean item : projects) {
                item.setLoading(isLoading);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showWallet(MyWalletData data) {

        // Stored before the null check, so a null response also resets walletData to null.
        this.walletData = data;
            if(data != null){
                tvTotalMoney.setText(MoneyUtils.rahToStrNo(data.getTotalAssets()));

                MyWalletData.CenterWalletBean centerWallet = data.getCenterWallet();
                if(centerWallet != null){
                    tvCenterMoney.setText(MoneyUtils.rahToStrNo(centerWallet.getAmount()));
                    tvLockMoney.setText(MoneyUtils.rahToStrNo(centerWallet.getFreezeAmount()));
                }

                List<ProjectListData.ItemBean> projectList = data.getProjects();
                if (CommonUtils.ListNotNull(projectList)) {
                    projects.clear();
                    projects.addAll(projectList);
                    adapter.changeDataUi(projects);
                }

                // Content is shown only for non-null data; a null value leaves the layout in
                // whatever state it already had.
                if(mLoadingLayout != null){
                    mLoadingLayout.showContent();
                }
            }
    }

    private void recycleMoney() {
        // The items show loading from here until onError or the reload after success clears them.
        setItemsLoading(true);
        showLoadingDialog();
        // The callback's own dialog is turned off because showLoadingDialog was already called
        // just above.
        new WalletRequestImpl(new JsonNetCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String data) {
                // A non-empty reply string is handed to RetryRequestManager, which reports back
                // through onCheckResult; a null or empty reply counts as immediate success.
                if (CommonUtils.StringNotNull(data)) {
                    RetryRequestManager.getInstance().startRetry(data, this::onCheckResult);
                } else {
                    onTransferSuccess();
                }
            }

            private void onCheckResult(Boolean isSuccess) {
                // A null result is treated as false and goes to onError with empty strings, which
                // does not match 41414 and so shows the generic failure toast.
                if (isSuccess != null && isSuccess) {
                    onTransferSuccess();
                } else {
                    onError("", "");
                }
            }

            @Override
            public void onError(String error, String desc) {
                MyWalletActivity.this.closeDialog();
                // Only a desc of exactly 41414 goes to the base error handling; every other
                // failure shows the localized try-again toast instead.
                if ("41414".equals(desc)) {
                    super.onError(error, desc);
                } else {
                    MyWalletActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(MyWalletActivity.this.getContext(), R.string.transferactivity_BalanceFailed_TryAgain));
                }
                // Runs after either branch, so a failure always clears the item loading flags.
                setItemsLoading(false);
            }
        }.setNeedDialog(false).setTimeOut(20000L)).recoverWallet();
    }

    @Override
    public void initViews11() {
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mywalletactivity_WWallet);
        commTitle.init(title, "", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.minefragment_transaction_record), 0,this);
        recyclerView.closeDefaultAnimator();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyWalletAdapter(this, projects);
        recyclerView.setAdapter(adapter);

        // Paints the cached wallet first so values appear before the network reply; the loadData
        // call from onResume then replaces them.
        MyWalletData myWalletData = NetWorkCaCheUtils.getMyWallet();
        if(myWalletData != null){
            showWallet(myWalletData);
        }
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo response) {
                // The float view is shown only when getShowFormAct() returns 0; any other value
                // leaves its visibility unchanged.
                if(worldCupFloatView != null&& response != null && response.getShowFormAct() == 0){
                    worldCupFloatView.setUrl(response.getGoLeagueId(),response.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo response) {
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 获取中心钱包余额
     * 获取三方钱包余额
     */
    @Override
    public void loadData(boolean isLoadMore, boolean isAll) {

        // Both parameters are unused here. If a wallet has already been shown, the request uses a
        // dialog and failures go to the base handling. On a first load with nothing shown, an
        // error only reveals the content layout, with no report.
        new MapiClient(new JsonNetCallback<MyWalletData>(this, MyWalletData.class) {
            @Override
            public void onAfter(int type) {
                // Clearing the loading flags here, not in onSuccess, is what ends the item loading
                // state after the reload that follows a transfer.
                super.onAfter(type);
                setItemsLoading(false);
            }

            @Override
            public void onError(String error, String desc) {

                if (walletData != null) {
                    super.onError(error, desc);
                } else {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showContent();
                    }
                }
            }

            @Override
            public void onSuccess(MyWalletData myWalletData) {
                showWallet(myWalletData);
                // Written after showing, so the next time the screen opens, initViews11 can paint
                // these values at once.
                NetWorkCaCheUtils.setMyWallet(myWalletData);
            }
        }.setNeedDialog(walletData != null)).getMyWallet();
    }


    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
        // Each return to this screen fetches the balances again, including after a screen opened
        // from onViewClicked is closed.
        loadData(true, false);
    }

    /**
     * Deposit, transfer, withdrawal and manage each open their screen through checkLogin using a
     * string resource; only sl_recycle_money starts a request on this screen.
     */
    @OnClick({R.id.tv_go_deposit, R.id.ll_zhuanzhang, R.id.ll_qukuan, R.id.ll_manage, R.id.sl_recycle_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_deposit:
                checkLogin(R.string.DepositActivity);
                break;
            case R.id.ll_zhuanzhang:
                checkLogin(R.string.TransferActivity);
                break;
            case R.id.ll_qukuan:
                checkLogin(R.string.WithdrawalActivity);
                break;
            case R.id.ll_manage:
                checkLogin(R.string.WalletManageActivity);
                break;
            case R.id.sl_recycle_money:
                recycleMoney();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Handles the right-side title action registered in commTitle.init, which opens the
     * transaction record screen.
     */
    @Override
    public void onClick(View v) {
       checkLogin(R.string.DealRecordActivity);
    }
}
