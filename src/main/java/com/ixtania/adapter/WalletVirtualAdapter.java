/*
 * Lists the user's virtual wallets with masked addresses and appends a trailing add row while the
 * count is below a maximum. changeDataUi inserts or removes the shared addItem before every
 * refresh, and convert renders it as the add row because of its last flag. updateMax changes the
 * limit on that same object and redraws the final row. Add and delete taps go to the CodeListener.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.MyVirtualData;
import com.ixtania.interfaces.CodeListener;
import com.ixtania.utils.CommonUtils;

import java.util.List;

public class WalletVirtualAdapter extends SimpleAdapter3<MyVirtualData> {

    private CodeListener listener;
    // Trailing "add wallet" entry shown while fewer than max wallets exist
    private final MyVirtualData addItem;

    public WalletVirtualAdapter(Context context, List<MyVirtualData> data, int max, CodeListener listener) {
        super(context, data, R.layout.item_wallet_virtual);
        this.listener = listener;
        // One instance is reused across refreshes, so contains and remove in changeDataUi find it
        // in the list.
        addItem = new MyVirtualData().setLast(true).setMax(max);
    }


    private void onAddClick(View v) {
        if (listener != null) {
            listener.onShare("");
        }
    }

    private void onDeleteClick(int position, View v) {
        if (listener != null) {
            listener.onCodeMessage(position, "");
        }
    }

    @Override
    public void convert(ViewHolder mHolder, MyVirtualData item, int position) {
        mHolder.setVisible(R.id.view_line, (position == 0));

        if (item.isLast()) {
            mHolder.setVisible(R.id.sl_card_content, false);
            mHolder.setVisible(R.id.ll_add_content, true);

            // The limit is formatted into the localized hint; for example, max 5 fills the
            // placeholder with 5.
            mHolder.setText(R.id.tv_tips_max, String.format(IxtaNiaApplicationLike.getLanguageString(context, (R.string.wallet_add_max_virtual)), item.getMax()));

            mHolder.setOnClickListener(R.id.sl_click_add, this::onAddClick);
        } else {
            mHolder.setVisible(R.id.sl_card_content, true);
            mHolder.setVisible(R.id.ll_add_content, false);

            mHolder.setCircleImageView(R.id.iv_bank_logo,
                    (item.getCategory() != null ? item.getCategory().getWalletTypeIcon() : ""),
                    R.drawable.icon_virtual_logo);

            mHolder.setText(R.id.tv_bank_name, (item.getCategory() != null ? item.getCategory().getWalletTypeName() : ""));

            String address = item.getAddress();
            // Keeps the first character and the last two, so "ABCDEFG" becomes "A *** **** ****
            // *** FG". Addresses of three characters or fewer are shown unmasked.
            if (CommonUtils.StringNotNull(address) && address.length() > 3) {
                address = address.substring(0, 1) + " *** **** **** *** " + address.substring(address.length() - 2);
            }
            mHolder.setText(R.id.tv_bank_no, address);
            mHolder.setText(R.id.tv_virtual_type, item.getName());

            mHolder.setOnClickListener(R.id.iv_click_delete, v -> onDeleteClick(position, v));
        }
    }

    @Override
    public void changeDataUi(List<MyVirtualData> data) {
        // Edits the caller's list in place. With max 3: two wallets get the add row appended,
        // giving 3 rows; three wallets get none; three wallets plus the add row (4 > 3) lose it.
        if (!data.contains(addItem)) {
            if (data.size() < addItem.getMax()) {
                data.add(addItem);
            }
        } else {
            if (data.size() > addItem.getMax()) {
                data.remove(addItem);
            }
        }
        super.changeDataUi(data);
    }

    /**
     * Relies on the add row being the last element of the list, where changeDataUi appends it.
     * addItem is passed as the change payload.
     */
    public void updateMax(int max) {
        if (addItem != null) {
            addItem.setMax(max);
        }
        notifyItemChanged(data.size() - 1, addItem);
    }

}
