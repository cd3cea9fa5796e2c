/*
 * Renders the virtual wallets offered for a withdrawal. Wallets whose category status is 1 get a
 * selection icon, and the others get a disabled label. Taps reach the inherited ItemClickListener
 * only for enabled wallets that are not yet selected, using the same status test as the binding.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.WithdrawForm;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;

import java.util.List;

public class WithdrawalVirtualAdapter extends SimpleAdapter3<WithdrawForm.VirtualWalletListBean> {

    private void onWalletClick(WithdrawForm.VirtualWalletListBean item, int position, View v) {
        // A missing category counts as disabled, matching the check in convert.
        if (listener != null && item.getCategory() != null && item.getCategory().getStatus() == 1 && !item.isSelect()) {
            listener.onItemClick(v, position);
        }
    }

    public WithdrawalVirtualAdapter(Context context, List<WithdrawForm.VirtualWalletListBean> data,
                                    ItemClickListener listener) {
        super(context, data, R.layout.view_withdrawal_virtual, listener);
    }

    @Override
    public void convert(ViewHolder mHolder, WithdrawForm.VirtualWalletListBean item, int position) {
        // Any exception while binding is printed and the remaining steps are skipped, so the row
        // keeps whatever was set before the failure.
        try {
            WithdrawForm.VirtualWalletListBean.CategoryBean category = item.getCategory();
            mHolder.setImageView(R.id.iv_virtual_logo, category != null ? category.getWalletTypeIcon() : null, R.drawable.icon_virtual_logo);
            String walletTypeName = (category != null && CommonUtils.StringNotNull(category.getWalletTypeName()) ? category.getWalletTypeName() : "");
            // The label is the name, a tab, then the type name in brackets. For example, "Main"
            // with no type name gives "Main", a tab, and "()".
            mHolder.setText(R.id.tv_virtual_name, item.getName() + "\t(" + walletTypeName + ")");

            if (category != null && category.getStatus() == 1) {
                mHolder.setVisible(R.id.iv_virtual_select, true);
                mHolder.setVisible(R.id.tv_disable, false);
                mHolder.setImageResource(R.id.iv_virtual_select, (item.isSelect() ? R.drawable.icon_edit_msg_check : R.drawable.icon_edit_msg_uncheck));
            } else {
                mHolder.setVisible(R.id.iv_virtual_select, false);
                mHolder.setVisible(R.id.tv_disable, true);
            }

            // The divider is hidden when the item is flagged as last.
            mHolder.setVisible(R.id.view_line_virtual, !item.isLast());

            mHolder.getConvertView().setOnClickListener(v -> onWalletClick(item, position, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
