/*
 * Lists saved bank cards followed by one sentinel "add card" item, which is flagged as last and
 * carries the maximum count. changeDataUi adds or drops that sentinel as the list grows or
 * shrinks. convert shows either the add panel with the maximum text or a card panel with logo,
 * name, number and a delete button. Both actions are reported through CodeListener: onShare("")
 * for add and onCodeMessage(position, "") for delete.
 */
package com.ixtania.adapter;

import android.content.Context;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.MyBankData;
import com.ixtania.interfaces.CodeListener;

import java.util.List;

public class WalletBankAdapter extends SimpleAdapter3<MyBankData> {

    private CodeListener codeListener;
    /**
     * One instance is reused across refreshes, and changeDataUi finds it in the incoming list with
     * contains and remove.
     */
    private final MyBankData addItem;

    public WalletBankAdapter(Context context, List<MyBankData> datas, int max, CodeListener codeListener) {
        super(context, datas, R.layout.item_wallet_bank);
        this.codeListener = codeListener;
        addItem = new MyBankData().setLast(true).setMax(max);
    }

    @Override
    public void convert(ViewHolder holder, MyBankData data, int position) {
        // Only the first row shows the top divider.
        holder.setVisible(R.id.view_line, position == 0);

        if (data.isLast()) {
            holder.setVisible(R.id.sl_card_content, false);
            holder.setVisible(R.id.ll_add_content, true);
            // The maximum is formatted into the localized tip text.
            holder.setText(R.id.tv_tips_max, String.format(IxtaNiaApplicationLike.getLanguageString(context, R.string.wallet_add_max_bank), data.getMax()));
            holder.setOnClickListener(R.id.sl_click_add, this::handleAddClick);
        } else {
            holder.setVisible(R.id.sl_card_content, true);
            holder.setVisible(R.id.ll_add_content, false);

            holder.setCircleImageView(R.id.iv_bank_logo,data.getIcon(),R.drawable.icon_bank_logo);

            holder.setText(R.id.tv_bank_name, data.getBankName());
            holder.setText(R.id.tv_bank_no, data.getBankNo());

            holder.setOnClickListener(R.id.iv_click_delete, view -> handleDeleteClick(position, view));
        }
    }

    private void handleAddClick(android.view.View view) {
        if (codeListener != null) {
            codeListener.onShare("");
        }
    }

    private void handleDeleteClick(int position, android.view.View view) {
        if (codeListener != null) {
            // Positions index the data list; with the sentinel kept last, card positions match
            // their order in the list.
            codeListener.onCodeMessage(position, "");
        }
    }

    // Keeps the trailing "add card" entry only while the list is below the maximum
    @Override
    public void changeDataUi(List<MyBankData> newDatas) {
        // Example with max 5: three cards plus no sentinel gives four items after the add; five
        // cards get no sentinel. A list holding the sentinel is trimmed only once its size passes
        // 5. newDatas is changed in place before it is handed to the base class.
        if (!newDatas.contains(addItem)) {
            if (newDatas.size() < addItem.getMax()) {
                newDatas.add(addItem);
            }
        } else {
            if (newDatas.size() > addItem.getMax()) {
                newDatas.remove(addItem);
            }
        }
        super.changeDataUi(newDatas);
    }

    public void updateMaxCount(int max) {
        if (addItem != null) {
            addItem.setMax(max);
        }
        // Only the last row is rebound, with the sentinel as payload; this method does not add or
        // remove the sentinel, which only changeDataUi does.
        notifyItemChanged(data.size()-1,addItem);
    }
}
