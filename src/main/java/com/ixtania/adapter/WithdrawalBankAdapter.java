/*
 * Renders the bank cards offered for a withdrawal, with a check or uncheck icon on each row. A tap
 * on an unselected row reports its position to the inherited ItemClickListener, and changing the
 * selection is left to the caller.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.WithdrawForm;
import com.ixtania.interfaces.ItemClickListener;

import java.util.List;

public class WithdrawalBankAdapter extends SimpleAdapter3<WithdrawForm.BankInfoListBean> {

    private void onBankClick(WithdrawForm.BankInfoListBean item, int position, View v) {
        // Taps on the card that is already selected are ignored, so the listener only hears about
        // a change of choice.
        if (listener != null && !item.isSelect()) {
            listener.onItemClick(v, position);
        }
    }

    public WithdrawalBankAdapter(Context context, List<WithdrawForm.BankInfoListBean> data,
                                 ItemClickListener listener) {
        super(context, data, R.layout.view_withdrawal_bank, listener);
    }

    @Override
    public void convert(ViewHolder mHolder, WithdrawForm.BankInfoListBean item, int position) {
        mHolder.setImageView(R.id.iv_bank_logo, item.getIcon(), R.drawable.icon_bank_logo);
        mHolder.setText(R.id.tv_bank_name, item.getBankName());
        mHolder.setText(R.id.tv_bank_no, item.getBankNo());

        mHolder.setImageResource(R.id.iv_bank_select, (item.isSelect() ? R.drawable.icon_edit_msg_check : R.drawable.icon_edit_msg_uncheck));
        // The divider between rows relies on the item's own last flag rather than on its position.
        mHolder.setVisible(R.id.view_line, !item.isLast());

        // The row click is set on every bind, so the item and position it reports match the
        // current entry.
        mHolder.getConvertView().setOnClickListener(v -> onBankClick(item, position, v));
    }
}
