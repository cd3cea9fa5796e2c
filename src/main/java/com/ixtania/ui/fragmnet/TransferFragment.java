/*
 * Shows a wallet screen with a project list and loads its data through two wallet requests.
 * lazyLoad sends the wallet-info request and then the project-list request, each with
 * setNeedDialog(false), and pull-to-refresh calls lazyLoad again. Only the project request's
 * onAfter finishes the refresh. If either request fails while projectItems is empty, the page
 * shows the full-page error view; otherwise the callback's own error handling runs.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.adapter.TransferProjectAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.WalletInfo;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.CommTitle;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.MySmartRefreshLayout;

import app.api.WalletRequestImpl;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TransferFragment extends PageBaseFragment {
    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.iv_refresh_money)
    ImageView ivRefreshMoney;
    @BindView(R.id.tv_recover_money)
    TextView tvRecoverMoney;
    @BindView(R.id.tv_center_money)
    TextView tvCenterMoney;
    @BindView(R.id.tv_lock_money)
    TextView tvLockMoney;
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.edit_money)
    CleanEditTextView editMoney;
    @BindView(R.id.tv_max_money)
    TextView tvMaxMoney;
    @BindView(R.id.tv_transfer)
    Button tvTransfer;
    private TransferProjectAdapter adapter;
    /**
     * Created with the fragment and handed to the adapter in initView, and both error handlers
     * treat it being empty as having no content to fall back on.
     */
    private List<ProjectListData.ItemBean> projectItems = new ArrayList<>();

    private void loadProjects() {
        new WalletRequestImpl(new JsonNetCallback<ProjectListData>(TransferFragment.this, ProjectListData.class) {
            @Override
            public void onSuccess(ProjectListData projectListData) {

            }

            @Override
            public void onAfter(int code) {
                super.onAfter(code);
                // super.onAfter runs first; then finishRefresh(true) closes the pull-to-refresh
                // state and resets the no-more-data flag.
                finishRefresh(true);
            }

            @Override
            public void onError(String tip, String message) {
                // With no projects loaded the page has nothing to keep showing, so it switches to
                // the error view; with projects present, the base handler reports the error
                // instead.
                if (!CommonUtils.ListNotNull(projectItems)) {
                    // unbind clears mLoadingLayout and refreshLayout together, so this check also
                    // keeps refreshLayout non-null on the next line when a reply arrives after the
                    // views are gone.
                    if (mLoadingLayout != null) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                } else {
                    super.onError(tip, message);
                }
            }

        }.setNeedDialog(false)).getWalletProject();
    }

    private void loadWallet() {
        new WalletRequestImpl(new JsonNetCallback<WalletInfo>(TransferFragment.this, WalletInfo.class) {
            @Override
            public void onSuccess(WalletInfo walletInfo) {
                applyWalletInfo(walletInfo);
            }

            @Override
            public void onAfter(int code) {
                // Unlike the project request, completing this request does not end the refresh.
                super.onAfter(code);
            }

            @Override
            public void onError(String tip, String message) {
                // Decides between the error page and the base handler by the project list, not the
                // wallet data, in the same way as loadProjects.
                if (!CommonUtils.ListNotNull(projectItems)) {
                    if (mLoadingLayout != null) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                } else {
                    super.onError(tip, message);
                }
            }

        }.setNeedDialog(false)).getWalletInfo();

    }


    /**
     * needContentLoadState true ends a pull-to-refresh and clears any no-more-data flag, while
     * false ends a load-more instead. The null check skips all of it once unbind has cleared the
     * views.
     */
    private void finishRefresh(boolean needContentLoadState) {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            if (needContentLoadState) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void applyWalletInfo(WalletInfo bean) {
        // A null response leaves the page unchanged.
        if (bean == null) {
            return;
        }
        //钱包金额
        bean.getAmount();
        //锁定金额
        bean.getFreezeAmount();
        //钱包状态
        bean.getOpen();

    }

    private void onRefresh(final RefreshLayout smartRefresh) {
        onRefreshStateChanged(true);
        lazyLoad();
    }

    public void onRefreshStateChanged(boolean inRefreshOrLoadingMode) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer;
    }

    @Override
    protected void initView() {
        commTitle.init("额度转换", false);
        Context context = getContext();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TransferProjectAdapter(context, projectItems);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh enters refresh mode through onRefreshStateChanged and loads both again;
        // the project list's answer ends the refresh.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void lazyLoad() {

        loadWallet();
        loadProjects();
    }

    @OnClick({R.id.iv_refresh_money, R.id.tv_recover_money, R.id.ll_out, R.id.ll_in, R.id.tv_max_money, R.id.tv_transfer})
    public void onViewClicked(View view) {
        // Each of these ids gets a debounced listener from TransferFragment_ViewBinding that
        // forwards here. A view id outside the six cases passes through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_refresh_money:
                break;
            case R.id.tv_recover_money:
                break;
            case R.id.ll_out:
                break;
            case R.id.ll_in:
                break;
            case R.id.tv_max_money:
                break;
            case R.id.tv_transfer:
                break;
        }
    }
}
