/*
 * Shows the user's virtual wallets in a pull-to-refresh list and lets the user unbind one or start
 * adding another. initView sets up the refresh layout and adapter, seeds the wallet limit from
 * cached configs and then refetches the configs. lazyLoad, pull-to-refresh and the retry button
 * all reach onPageScrolled, whose callback fills dataList through updateList and then closes the
 * refresh state. The adapter reports row actions back through the CodeListener methods:
 * onCodeMessage asks for confirmation before unbinding, and onShare opens the add screen. dataList
 * is the one list shared with the adapter and decides the empty and error views.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.WalletVirtualAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.CommonConfigs;
import com.ixtania.bean.MyVirtualData;
import com.ixtania.interfaces.CodeListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

import java.util.ArrayList;
import java.util.List;

public class WalletVirtualFragment extends PageBaseFragment implements View.OnClickListener, CodeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    private WalletVirtualAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; updateList changes it in place and
     * passes it again through changeDataUi, and unbindWallet indexes into it by the position the
     * adapter reports.
     */
    private List<MyVirtualData> dataList = new ArrayList<>();

    private CommonConfigs commonConfigs;
    /**
     * Wallet limit given to the adapter; 5 holds until the cached configs or the loadConfigs reply
     * replace it.
     */
    private int maxCount = 5;

    @Override
    public int getLayoutId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void initView() {
        // The list request takes no page argument, so only pull-to-refresh is enabled and
        // load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener((layout) -> onRefresh(layout));
        mLoadingLayout.setRetryListener(this);
        // Cached configs give the adapter a limit right away; loadConfigs below may still change
        // it when the network reply arrives.
        commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        if (commonConfigs != null) {
            maxCount = commonConfigs.getMaxVirtualWalletCount();
        }
        adapter = new WalletVirtualAdapter(getContext(), dataList, maxCount, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadConfigs();
    }

    @Override
    public void lazyLoad() {
        // The view field is null before binding or after unbind, so the scroll is skipped then
        // while the reload still runs.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Passes refresh true so updateList replaces dataList instead of appending to it.
        onPageScrolled(true, false);
    }

    @Override
    public void onClick(View v) {
        // Registered as the loading layout's retry listener in initView, so a retry shows the
        // spinner and reloads.
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        lazyLoad();
    }

    @Override
    public void onPageScrolled(final boolean refresh, boolean reload) {
        // 虚拟钱包列表
        WalletRequestImpl walletRequest = new WalletRequestImpl(new JsonNetCallback<List<MyVirtualData>>(this, MyVirtualData.class) {
            @Override
            public void onSuccess(List<MyVirtualData> data) {
                updateList(refresh, data);
            }

            @Override
            public void onError(String errno, String msg) {
                // With no rows on screen the full-page error view is shown; when rows already
                // exist the base callback handles the error and the old list stays visible.
                if (!CommonUtils.ListNotNull(dataList)) {
                    if (mLoadingLayout != null) {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                } else {
                    super.onError(errno, msg);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Closes the refresh header and loading state once the request has finished,
                // whether it succeeded or failed.
                finishRefreshing(refresh);
            }
        }.setNeedDialog(false));
        walletRequest.listVirtualWallets();
    }

    /**
     * 跳转到添加虚拟钱包界面
     */
    private void startAddVirtualActivity() {
        // Opens the add screen for a result with request code 1201; the target class name comes
        // from a string resource.
        startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.AddVirtualActivity), null, 1201);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        onPageScrolled(true, false);
    }

    @Override
    public void onCodeMessage(final int position, String type) {
        // Shows a cancel/confirm dialog; only the confirm listener unbinds, using the position
        // captured in the lambda.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.CommonDialog, new CommDialogData(
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mywalletactivity_Unbind),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mywalletactivity_Unbind_CannotWallet),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_cancel),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_certain), null,
                        (v) -> onUnbindConfirmed(position, v)));
    }

    private void onUnbindConfirmed(int position, View v) {
        unbindWallet(position);
    }

    private void unbindWallet(int position) {
        // Returns without a request when the list is empty or the row at position is null.
        if (!CommonUtils.ListNotNull(dataList)) {
            return;
        }
        MyVirtualData virtualData = dataList.get(position);
        if (virtualData == null) {
            return;
        }
        WalletRequestImpl walletRequest = new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                // After a successful removal the whole list is fetched again instead of removing
                // the row locally.
                lazyLoad();
            }
        });
        walletRequest.removeVirtualWallet(virtualData.getId());
    }

    private void loadConfigs() {
        MapiClient mapiClient = new MapiClient(new JsonNetCallback<CommonConfigs>(this, CommonConfigs.class) {
            @Override
            public void onSuccess(CommonConfigs data) {
                // maxCount follows every non-null reply, but the configs are written to the cache
                // only when none were cached at initView time.
                if (data != null) {
                    maxCount = data.getMaxVirtualWalletCount();
                    if (commonConfigs == null) {
                        NetWorkCaCheUtils.setCommonConfigs(data);
                    }
                    if (adapter != null) {
                        adapter.updateMax(maxCount);
                    }
                }
            }
        }.setNeedDialog(false).setNeedToast(false));
        mapiClient.getConfigs();
    }

    @Override
    public void onNotice(String msg) {

    }

    @Override
    public void onShare(String msg) {
        // Waits for the click animation duration from an integer resource before opening the add
        // screen.
        IxtaNiaApplicationLike.postDelayed(() -> startAddVirtualActivity(),
                IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    @Override
    public void onCopy(String msg) {
    }

    private void updateList(boolean refresh, List<MyVirtualData> virtualData) {
        // Clearing first makes a reload replace the rows; with refresh false the new rows would be
        // appended.
        if (refresh) {
            dataList.clear();
        }
        if (CommonUtils.ListNotNull(virtualData)) {
            dataList.addAll(virtualData);
        } else {
            // A null or empty reply marks the footer as having no more data, a flag
            // finishRefreshing reads.
            refreshLayout.setFooterNoMoreData(true);
        }
        if (adapter != null) {
            adapter.changeDataUi(dataList);
        }
        updateEmptyState();
    }

    /**
     * Chooses the content or empty view from dataList rather than from the last reply.
     */
    private void updateEmptyState() {
        if (CommonUtils.ListNotNull(dataList)) {
            refreshLayout.setDataContent(true);
            mLoadingLayout.showContent();
        } else {
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        }
    }

    private void finishRefreshing(final boolean refresh) {
        if (refreshLayout != null) {
            finishLoading(refreshLayout, mLoadingLayout);
            // Every call in this class passes refresh true; the header is finished and the
            // footer's no-more state follows the flag updateList set.
            if (refresh) {
                refreshLayout.finishRefresh();
                if (refreshLayout.isFooterNoMoreData()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                // Finishes load-more after 300 ms as a success, passing on the no-more-data flag.
                refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }
}
