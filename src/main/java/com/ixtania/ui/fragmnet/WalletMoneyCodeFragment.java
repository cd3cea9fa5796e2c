/*
 * Shows the user's withdrawal QR codes in a pull-to-refresh list. Users can delete a code after
 * confirming, preview its image in a popup, or open the add screen to add a new code or upload one
 * again. Loading works like the bank list: lazyLoad, retry and pull-to-refresh call
 * onPageScrolled, which fills moneyCodeList and finishes the refresh animation from onAfter. The
 * adapter sends row events back through CodeListener, and each kind of event picks a different
 * action. The preview popup is created on first use and released when the view is destroyed.
 */
package com.ixtania.ui.fragmnet;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.WalletMoneyCodeAdapter;
import com.ixtania.adapter.PhotoPreviewPopup;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.MyMoneyCodeData;
import com.ixtania.interfaces.CodeListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.WalletRequestImpl;

public class WalletMoneyCodeFragment extends PageBaseFragment implements CodeListener, View.OnClickListener {

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    /**
     * Built in initView with moneyCodeList and this fragment as its listener.
     */
    private WalletMoneyCodeAdapter adapter;
    /**
     * Holds the rows on screen. A refresh load clears it and any other load appends to it.
     */
    private List<MyMoneyCodeData> moneyCodeList = new ArrayList<>();

    /**
     * Created on first showPopup, reused for later previews and released in onDestroyView.
     */
    private PhotoPreviewPopup popup;

    /**
     * The caller must pass a position inside moneyCodeList, because the guards only check for an
     * empty list and null entries.
     */
    private void unbindMoneyCode(int position){
        if (!CommonUtils.ListNotNull(moneyCodeList))return;
        MyMoneyCodeData data = moneyCodeList.get(position);
        if (data == null)return;
        // Deletion uses the id of the nested QR code object, not the row's own data. A row without
        // one is skipped.
        MyMoneyCodeData.MemberWithdrawQRCodeDTO codeDTO = data.getMemberWithdrawQRCode();
        if (codeDTO == null)return;

        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                // A successful delete reloads the whole list from the top.
                lazyLoad();
            }
        }).deleteWithdrawQrCode(codeDTO.getId());
    }

    /**
     * Shows content or the empty page depending on whether moneyCodeList has rows. It also tells
     * refreshLayout which one is shown.
     */
    private void updateEmptyState(){
        if (CommonUtils.ListNotNull(moneyCodeList)){
            refreshLayout.setDataContent(true);
            mLoadingLayout.showContent();
        }else{
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * After a refresh, the footer keeps or clears no-more-data to match its flag. For load-more,
     * it finishes after 300 ms with success and that flag.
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
     * A refresh replaces the rows and any other load appends. A null or empty page marks the
     * footer as having no more data. The adapter is then told its data changed.
     */
    private void setMoneyCodeData(boolean isRefresh, List<MyMoneyCodeData> list){
        if (isRefresh){
            moneyCodeList.clear();
        }
        if (CommonUtils.ListNotNull(list)){
            moneyCodeList.addAll(list);
        }else{
            refreshLayout.setFooterNoMoreData(true);
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    /**
     * The popup is anchored at the centre of the activity's content view. loadImage is called
     * after both branches, so it also runs on the call that closes the popup.
     */
    private void showPopup(String url) {
        if (popup == null) {
            popup = new PhotoPreviewPopup(getActivity());
        }
        // toggles the popup: a second call closes it
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            // Needs an attached activity, because getActivity is used without a null check.
            View parent = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        popup.loadImage(url);
    }

    @Override
    public void onCodeMessage(int type, String data) {
        String sContent = "";
        if ("2".equals(data)){
            sContent = IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mywalletactivity_Unbind_MoneyCode_fail_Content);
        }else if ("1".equals(data)){
            sContent = IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mywalletactivity_Unbind_MoneyCode_Success_Content);
        }

        if (CommonUtils.StringNotNull(sContent)){
            MyDialogManager.getManager().putDialog(
                    MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.CommonDialog, new CommDialogData(
                            IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mywalletactivity_Unbind_MoneyCode_title),
                            sContent,
                            IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_cancel),
                            IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_certain),
                            null,
                            v -> onUnbindConfirm(type, v)
                    )
            );
        }else{
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.reload_button));
        }
    }

    /**
     * Opens the add screen for a re-upload. The params carry Reupload set to "8" together with the
     * event data.
     */
    @Override
    public void onNotice(String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Reupload", "8");
        params.put("data", data);

        IxtaNiaApplicationLike.postDelayed(() -> startAddMoneyCodeReupload(params), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    /**
     * Treats the copied data as an image address and previews it.
     */
    @Override
    public void onCopy(String data) {
        showPopup(data);
    }

    /**
     * Opens the add screen with only the event data, so no Reupload key is sent.
     */
    @Override
    public void onShare(String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", data);

        IxtaNiaApplicationLike.postDelayed(() -> startAddMoneyCode(params), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void initView() {
        // Load-more is turned off, so only pull-to-refresh and full reloads fill the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        // The error page's retry calls onClick.
        mLoadingLayout.setRetryListener(this);

        adapter = new WalletMoneyCodeAdapter(getContext(), moneyCodeList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        // Scrolls back to the first row before a refresh-mode reload.
        if (recyclerView != null){
            recyclerView.scrollToPosition(0);
        }
        onPageScrolled(true, false);
    }

    @Override
    public void onClick(View v) {
        // Shows the loading page before the retry reload.
        if (mLoadingLayout != null){
            mLoadingLayout.showLoading();
        }
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only releases the popup if a preview was ever shown. The field itself keeps its
        // reference.
        if (popup != null) {
            popup.release();
        }
    }

    @Override
    public void onPageScrolled(boolean isRefresh, boolean isTrade) {
        // isTrade is not used. The request runs with no loading dialog.
        new WalletRequestImpl(new JsonNetCallback<List<MyMoneyCodeData>>(this, MyMoneyCodeData.class) {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshLoad(isRefresh);
            }

            @Override
            public void onError(String code, String msg) {
                // with no data shown yet, show the error page instead of the default error handling
                if (!CommonUtils.ListNotNull(moneyCodeList)){
                    if (mLoadingLayout != null){
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showError();
                    }
                }else{
                    // With rows already shown, they stay, and the default error handling runs.
                    super.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(List<MyMoneyCodeData> data) {
                setMoneyCodeData(isRefresh, data);
            }
        }.setNeedDialog(false)).getMyQrCode();
    }

    /**
     * Starts the add-code screen with request code 1201. The params decide whether it is a
     * re-upload.
     */
    private void startAddMoneyCodeReupload(HashMap<String, String> params){
        startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.AddMoneyCodeActivity), params, 1201);
    }

    /**
     * Uses the same screen and request code as the re-upload path and differs only in the params.
     */
    private void startAddMoneyCode(HashMap<String, String> params){
        startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.AddMoneyCodeActivity), params, 1201);
    }

    /**
     * The layout argument is ignored, and every pull starts a refresh-mode load.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        onPageScrolled(true, false);
    }

    /**
     * Only the position is used. The clicked view is ignored.
     */
    private void onUnbindConfirm(int position, View v){
        unbindMoneyCode(position);
    }

    /**
     * Changes visibility only when the view is not null.
     */
    private void setViewVisibility(View view, int visibility){
        if (view != null){
            view.setVisibility(visibility);
        }
    }

}
