/*
 * Binds each withdrawal QR code entry of the wallet screen to a row and forwards taps to a
 * CodeListener. convert shows one of two layouts: the uploaded code with its review status, or an
 * add prompt when the entry has no QR record yet. Each branch clears the click handlers of the
 * other branch's views, so a reused row never keeps a stale handler. Entries reach the listener as
 * JSON, and deletes reach it as a position plus a status.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.MyMoneyCodeData;
import com.ixtania.interfaces.CodeListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

public class WalletMoneyCodeAdapter extends SimpleAdapter3<MyMoneyCodeData> {

    /**
     * Receives every tap. Each handler checks it for null, so with a null listener the rows do
     * nothing when tapped.
     */
    private CodeListener listener;

    public WalletMoneyCodeAdapter(Context context, List<MyMoneyCodeData> data, CodeListener listener) {
        super(context, data, R.layout.item_wallet_moneycode);
        this.listener = listener;
    }


    /**
     * Sends the whole entry, serialized by JSONUtils, through onNotice, so the receiver can
     * rebuild it without the list index.
     */
    private void onReUploadClick(MyMoneyCodeData money, View v) {
        if (listener != null) {
            listener.onNotice(JSONUtils.toJson(money));
        }
    }

    /**
     * Passes the row position and the status the row was bound with, both captured when the row
     * was bound.
     */
    private void onDeleteClick(int position, String status, View v) {
        if (listener != null) {
            listener.onCodeMessage(position, status);
        }
    }

    private void onQrCodeClick(String codeUrl, View v) {
        if (listener != null) {
            listener.onCopy(codeUrl);
        }
    }

    /**
     * Shares the entry as JSON through onShare, in the same shape that onReUploadClick sends
     * through onNotice.
     */
    private void onAddFirstClick(MyMoneyCodeData money, View v) {
        if (listener != null) {
            listener.onShare(JSONUtils.toJson(money));
        }
    }

    @Override
    public void convert(ViewHolder mHolder, MyMoneyCodeData money, int position) {
        // The top divider shows only on the first row and the tip text only on the last, so a
        // one-item list shows both. Here data is still the adapter's list, before the local
        // variable below shadows it.
        mHolder.setVisible(R.id.view_line, (position == 0));
        mHolder.setVisible(R.id.tv_tips, (position == data.size() - 1) ? View.VISIBLE : View.GONE);

        // From here on, data names this entry's QR record rather than the adapter list. A null
        // record means no code has been uploaded yet.
        MyMoneyCodeData.MemberWithdrawQRCodeDTO data = money.getMemberWithdrawQRCode();
        if (data != null) {
            mHolder.getView(R.id.sl_mc_content).setVisibility(View.VISIBLE);
            mHolder.setVisible(R.id.sl_click_addFrist, View.GONE);

            GlideUtil.loadCircleImage(CommonUtils.getImgURL(money.getIcon()),
                    mHolder.getView(R.id.iv_mc_logo), R.drawable.icon_default_logo);
            mHolder.setText(R.id.tv_mc_name, money.getName());

            String codeUrl = data.getQrCode();
            mHolder.setImageView(R.id.iv_mc_qrcode, codeUrl, R.drawable.icon_default_logo);

            String status = data.getStatus();
            // The status decides which action views show: re-upload only for "2", delete for "1"
            // and "2". Any unknown value falls to the error label with both views hidden.
            switch (status) {
                case "0": //审核中
                    mHolder.setVisible(R.id.tv_mc_ReUpload, View.GONE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.GONE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Under_ReviewRoFail));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add_UnderReview));

                    break;
                case "1": //通过
                    mHolder.setVisible(R.id.tv_mc_ReUpload, View.GONE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.VISIBLE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Approved));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add_Approved));

                    break;
                case "2": //未通过
                    mHolder.setVisible(R.id.tv_mc_ReUpload, View.VISIBLE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.VISIBLE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Under_ReviewRoFail));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add_NotApproved));

                    break;
                default:
                    mHolder.setVisible(R.id.tv_mc_ReUpload, View.GONE);
                    mHolder.setVisible(R.id.iv_click_mc_delete, View.GONE);
                    mHolder.setTextColor(R.id.tv_mc_no, IxtaNiaApplicationLike.getMyColor(R.color.wallet_moneycode_Under_ReviewRoFail));
                    mHolder.setText(R.id.tv_mc_no, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Error));
                    break;
            }

            // Listeners follow the visibility the switch just set, so hidden buttons also cannot
            // be clicked, and a recycled row loses its old handler.
            if (mHolder.getView(R.id.tv_mc_ReUpload).getVisibility() == View.VISIBLE) {
                mHolder.setOnClickListener(R.id.tv_mc_ReUpload, v -> onReUploadClick(money, v));
            } else {
                mHolder.setOnClickListener(R.id.tv_mc_ReUpload, null);
            }

            if (mHolder.getView(R.id.iv_click_mc_delete).getVisibility() == View.VISIBLE) {
                mHolder.setOnClickListener(R.id.iv_click_mc_delete, v -> onDeleteClick(position, status, v));
            } else {
                mHolder.setOnClickListener(R.id.iv_click_mc_delete, null);
            }

            // Tapping the code image hands its URL to onCopy.
            mHolder.setOnClickListener(R.id.iv_mc_qrcode, v -> onQrCodeClick(codeUrl, v));

            mHolder.setOnClickListener(R.id.sl_click_addFrist, null);
        } else {
            // With no QR record, the code block is hidden and the add prompt is shown. Its label
            // is the localized add text followed by the entry name.
            mHolder.getView(R.id.sl_mc_content).setVisibility(View.GONE);
            mHolder.setVisible(R.id.sl_click_addFrist, View.VISIBLE);
            mHolder.setImageView(R.id.sl_addFrist_logo, money.getIcon(), R.drawable.icon_default_logo);
            mHolder.setText(R.id.sl_addFrist_name, IxtaNiaApplicationLike.getLanguageString(context, R.string.Share_Add) + money.getName());

            mHolder.setOnClickListener(R.id.sl_click_addFrist, v -> onAddFirstClick(money, v));

            // Clears the handlers set when this row last showed an uploaded code.
            mHolder.setOnClickListener(R.id.iv_mc_qrcode, null);
            mHolder.setOnClickListener(R.id.iv_click_mc_delete, null);
            mHolder.setOnClickListener(R.id.tv_mc_ReUpload, null);
        }
    }

    /**
     * Adds nothing to the superclass refresh.
     */
    @Override
    public void changeDataUi(List<MyMoneyCodeData> data) {
        super.changeDataUi(data);
    }
}
