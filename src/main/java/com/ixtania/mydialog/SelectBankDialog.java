/*
 * Bottom-anchored, full-width picker that lists deposit channels. showBankList stores the channel
 * list and callback, gives the list and a placeholder logo to the adapter, optionally sets the
 * title, then shows. A row tap, routed back through onItemClick, closes the dialog and forwards
 * the tapped channel unless it is already selected. Back, outside touch and the cancel view all
 * just close it.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtania.R;
import com.ixtania.adapter.SelectBankAdapter;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.MyMaxHeightRecyclerView;

import java.util.List;

public class SelectBankDialog extends DialogBase implements View.OnClickListener, ItemClickListener {

    private SelectBankAdapter bankAdapter;
    /**
     * Kept from the last showBankList so that onItemClick can map an adapter position back to a
     * channel.
     */
    private List<DepositChannelType.ChannelDetailsBean> channels;
    private ResultCallback<DepositChannelType.ChannelDetailsBean> listener;
    private TextView titleView;

    public SelectBankDialog(ActivityHost host) {
        super(host);
    }

    public SelectBankDialog(ActivityHost host, int themeResId) {
        super(host, themeResId);
    }

    protected SelectBankDialog(ActivityHost host, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(host, cancelable, cancelListener);
    }

    public void showBankList(SelectBankDialogData selectBankDialogData) {
        if (selectBankDialogData != null) {
            channels = selectBankDialogData.list;
            listener = selectBankDialogData.listener;
            // The placeholder is set before the data, so rows bound by changeDataUi already have
            // it.
            bankAdapter.setDefaultLogoRes(selectBankDialogData.logoPlaceholder);
            bankAdapter.changeDataUi(channels);
            // The title is only overwritten when non-empty; otherwise the layout's text, or the
            // title from an earlier call, remains.
            if (CommonUtils.StringNotNull(selectBankDialogData.title)){
                titleView.setText(selectBankDialogData.title);
            }
            super.show();
        }
    }

    @Override
    public void initView() {
        setView(R.layout.view_select_bank);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        MyMaxHeightRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        // The dialog passes itself as the item listener, so row taps arrive in onItemClick.
        bankAdapter = new SelectBankAdapter(getMyContext(), null, this);
        recyclerView.setAdapter(bankAdapter);
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The dialog closes on any row tap, even when no callback follows.
        dismiss();
        if (listener != null && CommonUtils.ListNotNull(channels)) {
            // A position at or past the list size is ignored rather than read.
            if (pos < channels.size()) {
                DepositChannelType.ChannelDetailsBean bean = channels.get(pos);
                // Tapping the channel that is already selected only closes the dialog, so the
                // caller is not told about a choice that did not change.
                if (bean != null && !bean.isSelect()) {
                    listener.onCallBack(bean);
                }
            }
        }
    }

    /**
     * Bottom gravity together with a MATCH_PARENT width makes the dialog a full-width sheet at the
     * screen's bottom.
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
