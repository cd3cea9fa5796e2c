/*
 * Bottom-anchored, full-width wallet picker. showWallets stores the wallet list and callback, then
 * gives the list to the adapter and shows. The adapter reports row taps back through onItemClick,
 * which closes the dialog and forwards the tapped wallet unless it is already selected. The cancel
 * view, back and outside touch only close it.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.R;
import com.ixtania.adapter.SelectWalletAdapter;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.SelectWalletDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.MyRecycleView;

import java.util.List;

public class SelectWalletDialog extends DialogBase implements View.OnClickListener, ItemClickListener {

    private SelectWalletAdapter walletAdapter;
    /**
     * Set by showWallets and read in onItemClick to turn a tapped position into a wallet.
     */
    private List<ProjectListData.ItemBean> wallets;
    private ResultCallback<ProjectListData.ItemBean> listener;

    public SelectWalletDialog(ActivityHost host) {
        super(host);
    }

    public SelectWalletDialog(ActivityHost host, int themeResId) {
        super(host, themeResId);
    }

    protected SelectWalletDialog(ActivityHost host, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(host, cancelable, cancelListener);
    }

    public void showWallets(SelectWalletDialogData selectWalletDialogData) {
        if (selectWalletDialogData != null) {
            // Stores the caller's list so that positions reported by the adapter index into the
            // same rows it displays.
            wallets = selectWalletDialogData.list;
            listener = selectWalletDialogData.listener;
            walletAdapter.changeDataUi(wallets);
            super.show();
        }
    }

    @Override
    public void initView() {
        setView(R.layout.view_select_wallet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        MyRecycleView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        // Passing this dialog as the listener routes row taps to onItemClick.
        walletAdapter = new SelectWalletAdapter(getMyContext(), null, this);
        recyclerView.setAdapter(walletAdapter);
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        if (listener != null && CommonUtils.ListNotNull(wallets)) {
            // Dismissal happens inside the check, so with no callback or an empty list a row tap
            // leaves the dialog open.
            dismiss();
            ProjectListData.ItemBean bean = wallets.get(pos);
            // Re-tapping the already selected wallet closes the dialog without a callback.
            if (bean != null && !bean.isSelect()) {
                listener.onCallBack(bean);
            }
        }
    }

    /**
     * With the MATCH_PARENT width below, this places the dialog as a full-width sheet at the
     * bottom.
     */
    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

}
