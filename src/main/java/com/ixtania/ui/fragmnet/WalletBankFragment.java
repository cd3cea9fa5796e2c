/*
 * Shows the user's bank cards in a pull-to-refresh list. It loads the cards from the wallet API
 * and removes a card once the user confirms a dialog. initView sets up the refresh layout and
 * adapter, seeds the card limit from cached configs, then fetches fresh configs. Retry,
 * pull-to-refresh and lazyLoad all call onPageScrolled, whose callback fills bankList through
 * setBankData and calls finishRefreshLoad from onAfter. Row actions come back through
 * CodeListener, and a successful removal reloads the list through lazyLoad.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.WalletBankAdapter;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.CommonConfigs;
import com.ixtania.bean.MyBankData;
import com.ixtania.interfaces.CodeListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.MapiClient;
import app.api.WalletRequestImpl;

public class WalletBankFragment extends PageBaseFragment implements CodeListener, View.OnClickListener {

    /**
     * The generated WalletBankFragment_ViewBinding assigns these views and sets them back to null
     * in unbind, which is why several callbacks check them for null.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    /**
     * Holds the configs read from NetWorkCaCheUtils in initView. It stays null when nothing was
     * cached, and loadConfigs uses that to decide whether to cache the fetched configs.
     */
    private CommonConfigs commonConfigs;
    private WalletBankAdapter adapter;
    /**
     * The maximum card count handed to the adapter. It stays 3 until cached or fetched configs
     * replace it.
     */
    private int bankCardLimit = 3;
    /**
     * Holds the rows on screen. A refresh load clears it and any other load appends to it. It is
     * passed to the adapter's constructor and to changeDataUi.
     */
    private List<MyBankData> bankList = new ArrayList<>();

    /**
     * The caller must pass a position inside bankList, because the guard only returns early when
     * the list is null or empty. The card's id is sent to removeBankCard, and on success the whole
     * list is reloaded from the top.
     */
    private void unbindBank(int position){
        if (!CommonUtils.ListNotNull(bankList))return;
        MyBankData data = bankList.get(position);
        if (data == null)return;

        // The callback's own data parameter hides the card variable. The response body is not
        // used.
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                lazyLoad();
            }
        }).removeBankCard(data.getId());
    }

    /**
     * Fetches the common configs with no dialog and no toast. A null result changes nothing.
     */
    private void loadConfigs(){
        new MapiClient(new JsonNetCallback<CommonConfigs>(this, CommonConfigs.class) {
            @Override
            public void onSuccess(CommonConfigs data) {
                if (data != null){
                    // The fetched limit replaces any cached one for this fragment, even when the
                    // configs are not cached again below.
                    bankCardLimit = data.getMaxBankCardCount();
                    // only cache the configs when none were cached before
                    if (commonConfigs == null) {
                        NetWorkCaCheUtils.setCommonConfigs(data);
                    }
                    // Gives the adapter the new limit so rows drawn from now on use it.
                    if (adapter != null) {
                        adapter.updateMaxCount(bankCardLimit);
                    }
                }
            }
        }.setNeedDialog(false).setNeedToast(false)).getConfigs();
    }

    /**
     * Shows the content page when bankList has rows, otherwise the empty page. It also tells
     * refreshLayout whether content exists.
     */
    private void updateEmptyState(){
        if (CommonUtils.ListNotNull(bankList)){
            refreshLayout.setDataContent(true);
            mLoadingLayout.showContent();
        }else{
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Stops the header or footer animation. After a refresh, the footer follows the no-more-data
     * flag: it is kept if set and cleared otherwise. For load-more, it finishes after 300 ms with
     * success and the current flag.
     */
    private void finishRefreshLoad(boolean isRefresh){
        if (refreshLayout != null){
            finishLoading(refreshLayout, mLoadingLayout);
            if (isRefresh){
                refreshLayout.finishRefresh();
                if (refreshLayout.isFooterNoMoreData()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.resetNoMoreData();
                }
            }else{
                refreshLayout.finishLoadMore(300, true, refreshLayout.isFooterNoMoreData());
            }
        }
    }

    /**
     * A refresh replaces the rows and any other load appends. A null or empty page sets the
     * footer's no-more-data flag, which finishRefreshLoad reads later from onAfter. For example, a
     * refresh returning two cards shows two rows, and a refresh returning none empties the list
     * and shows the empty page.
     */
    private void setBankData(boolean isRefresh, List<MyBankData> list){
        if (isRefresh){
            bankList.clear();
        }
        if (CommonUtils.ListNotNull(list)){
            bankList.addAll(list);
        }else{
            refreshLayout.setFooterNoMoreData(true);
        }
        if (adapter != null){
            adapter.changeDataUi(bankList);
        }
        updateEmptyState();
    }

    @Override
    public void onCodeMessage(int type, String data) {
        MyDialogManager.getManager().putDialog(
                MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.CommonDialog, new CommDialogData(
                        IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mywalletactivity_Unbind),
                        IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mywalletactivity_Unbind_CannotWallet),
                        IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_cancel),
                        IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_certain),
                        null,
                        v -> onUnbindConfirm(type, v)
                )
        );
    }

    /**
     * Bank rows take no action for notice or copy events.
     */
    @Override
    public void onNotice(String data) {
        
    }

    @Override
    public void onCopy(String data) {
        
    }

    @Override
    public void onShare(String data) {
        // Opens the add-card screen after the delay set by the chick_touch_anim integer resource.
        IxtaNiaApplicationLike.postDelayed(() -> startAddBank(), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void initView() {
        // Load-more is turned off, so the list is only filled through pull-to-refresh or full
        // reloads.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        // The retry button on the error page calls onClick, which shows loading and reloads.
        mLoadingLayout.setRetryListener(this);

        // The cached limit lets the adapter start with a known value before loadConfigs returns.
        commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        if (commonConfigs != null){
            bankCardLimit = commonConfigs.getMaxBankCardCount();
        }
        adapter = new WalletBankAdapter(getContext(), bankList, bankCardLimit, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        loadConfigs();
    }

    @Override
    public void lazyLoad() {
        // Scrolls back to the first row before reloading. The same path runs after a successful
        // removal.
        if (recyclerView != null){
            recyclerView.scrollToPosition(0);
        }
        onPageScrolled(true,false);
    }

    @Override
    public void onClick(View v) {
        // Shows the loading page first so the retry has visible feedback.
        if (mLoadingLayout != null){
            mLoadingLayout.showLoading();
        }
        lazyLoad();
    }

    @Override
    public void onPageScrolled(boolean isRefresh, boolean isTrade) {
        // isTrade is not used. The request runs with no loading dialog.
        new WalletRequestImpl(new JsonNetCallback<List<MyBankData>>(this, MyBankData.class) {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshLoad(isRefresh);
            }

            @Override
            public void onError(String code, String msg) {
                // with no data shown yet, show the error page instead of the default error handling
                if (!CommonUtils.ListNotNull(bankList)){
                    if (mLoadingLayout != null){
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                }else{
                    // With rows already on screen, they stay, and the default error handling runs.
                    super.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(List<MyBankData> data) {
                setBankData(isRefresh, data);
            }
        }.setNeedDialog(false)).getBankInfo();
    }

    private void startAddBank(){
        // Starts the add-bank screen, named by a string resource, with no parameters and request
        // code 1201.
        startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.AddBankActivity), null, 1201);
    }

    /**
     * Bridges the refresh listener to a refresh-mode load. The layout argument is ignored.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        onPageScrolled(true, false);
    }

    /**
     * The clicked view is ignored. Only the position matters.
     */
    private void onUnbindConfirm(int position, View v){
        unbindBank(position);
    }

}
