/*
 * Renders the QR payment codes offered as withdrawal targets. Each entry shows either its uploaded
 * code with its review status, or an add-wallet prompt when it has no code record. Row taps go to
 * the inherited ItemClickListener for selection, while re-upload and add-wallet taps send the
 * entry as JSON through a separate MessageListener. Whether a row can be selected is decided when
 * it is bound, by the select icon's visibility, and read back when the row is tapped.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.WithdrawForm;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.MessageListener;
import com.ixtania.utils.JSONUtils;

import java.util.List;

public class WithdrawalMoneyCodeAdapter extends SimpleAdapter3<WithdrawForm.MoneyCodeBean> {

    /**
     * Second listener, used for the actions that are not selection. When it is null, those taps do
     * nothing.
     */
    private MessageListener listener2;

    public WithdrawalMoneyCodeAdapter(Context context, List<WithdrawForm.MoneyCodeBean> data,
                                      ItemClickListener listener, MessageListener listener2) {
        super(context, data, R.layout.view_withdrawal_moneycode, listener);
        this.listener2 = listener2;
    }

    private void onReUploadClick(WithdrawForm.MoneyCodeBean item, View v) {
        if (listener2 != null) {
            listener2.onAlert(JSONUtils.toJson(item));
        }
    }

    private void onAddWalletClick(WithdrawForm.MoneyCodeBean item, View v) {
        if (listener2 != null) {
            listener2.onWarning(JSONUtils.toJson(item));
        }
    }

    /**
     * Reads the holder's state at tap time. Only status "1" rows show the select icon, so codes
     * under review, rejected, unknown or missing cannot be chosen, and a row that is already
     * selected is ignored.
     */
    private void onCardClick(ViewHolder mHolder, WithdrawForm.MoneyCodeBean item, int position, View v) {
        if (listener != null && mHolder.getView(R.id.iv_mc_select).getVisibility() == View.VISIBLE && !item.isSelect()) {
            listener.onItemClick(v, position);
        }
    }

    @Override
    public void convert(ViewHolder mHolder, WithdrawForm.MoneyCodeBean item, int position) {
        WithdrawForm.MoneyCodeBean.CodeBean codebean = item.getCodebean();
        if (codebean != null) {
            mHolder.setVisible(R.id.ll_click_mc_addwallet, View.GONE);
            mHolder.setVisible(R.id.ll_detail_mc_wallet, View.VISIBLE);
            mHolder.setVisible(R.id.view_line, View.VISIBLE);

            mHolder.setImageView(R.id.iv_mc_logo, item.getIcon(), R.drawable.icon_bank_logo);
            mHolder.setText(R.id.tv_mc_name, item.getName());

            String status = item.getCodebean().getStatus();
            // Besides the action buttons, the status controls the select icon: only approved codes
            // ("1") get one.
            switch (status) {
                case "0": //审核中
                    mHolder.setVisible(R.id.tv_mc_addCode_ReUpload, View.GONE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.GONE);
                    mHolder.setVisible(R.id.iv_mc_select, View.GONE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Under_ReviewRoFail));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add_UnderReview));

                    break;
                case "1": //通过
                    mHolder.setVisible(R.id.tv_mc_addCode_ReUpload, View.GONE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.VISIBLE);
                    mHolder.setVisible(R.id.iv_mc_select, View.VISIBLE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Approved));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add_Approved));

                    break;
                case "2": //未通过
                    mHolder.setVisible(R.id.tv_mc_addCode_ReUpload, View.VISIBLE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.VISIBLE);
                    mHolder.setVisible(R.id.iv_mc_select, View.GONE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Under_ReviewRoFail));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add_NotApproved));

                    break;
                default:
                    mHolder.setVisible(R.id.tv_mc_addCode_ReUpload, View.GONE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.GONE);
                    mHolder.setVisible(R.id.iv_mc_select, View.GONE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Under_ReviewRoFail));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Error));
                    break;
            }

            // The check state is applied whatever the status, but it only appears for approved
            // codes.
            mHolder.setImageResource(R.id.iv_mc_select, (item.isSelect() ? R.drawable.icon_edit_msg_check : R.drawable.icon_edit_msg_uncheck));
            // Overrides the VISIBLE set above: in this branch the line shows only on the last
            // position. For three rows, rows 0 and 1 hide it and row 2 shows it.
            mHolder.setVisible(R.id.view_line, (position) == data.size() - 1);

            // Re-upload is wired only while it is visible, that is for rejected codes. Otherwise
            // it is cleared, so a recycled row keeps no stale handler.
            if (mHolder.getView(R.id.tv_mc_addCode_ReUpload).getVisibility() == View.VISIBLE) {
                mHolder.setOnClickListener(R.id.tv_mc_addCode_ReUpload, v -> onReUploadClick(item, v));
            } else {
                mHolder.setOnClickListener(R.id.tv_mc_addCode_ReUpload, null);
            }

            mHolder.setOnClickListener(R.id.ll_click_mc_addwallet, null);
        } else {
            // For an entry with no code record, the select icon is hidden, which also makes
            // onCardClick ignore the row. The add prompt is shown, labeled with the add text plus
            // the entry name.
            mHolder.setVisible(R.id.iv_mc_select, View.GONE);
            mHolder.setVisible(R.id.ll_click_mc_addwallet, View.VISIBLE);
            mHolder.setVisible(R.id.ll_detail_mc_wallet, View.GONE);
            mHolder.setVisible(R.id.view_line, View.GONE);

            mHolder.setText(R.id.tv_mc_addwallet_name, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add) + item.getName());

            mHolder.setOnClickListener(R.id.ll_click_mc_addwallet, v -> onAddWalletClick(item, v));

            mHolder.setOnClickListener(R.id.tv_mc_addCode_ReUpload, null);
        }

        // The row click is set on every bind, so the item and position it captures match the
        // current entry.
        mHolder.getConvertView().setOnClickListener(v -> onCardClick(mHolder, item, position, v));
    }
}
