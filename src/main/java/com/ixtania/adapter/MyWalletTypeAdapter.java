/*
 * Lists withdrawal channels, each showing an icon, its type name and whether it is the selected
 * one, and passes taps on unselected channels to the listener. A server icon is loaded
 * asynchronously; otherwise a local drawable chosen by channel type is used, and both are drawn
 * square at 25dp above the text.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.WithdrawForm;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.bigimageViewpage.tool.utility.ui.PhoneUtil;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class MyWalletTypeAdapter extends SimpleAdapter3<WithdrawForm.ChannelsBean> {

    public MyWalletTypeAdapter(Context context, List<WithdrawForm.ChannelsBean> data, ItemClickListener listener) {
        super(context, data, R.layout.items_my_wallet_type, listener);
        this.data = data;
    }

    private static void applyIcon(int widOrHight, ViewHolder vh, Drawable drawable) {
        // setCompoundDrawables draws a drawable at its bounds, so the icon gets them before it is
        // attached.
        drawable.setBounds(0, 0, widOrHight, widOrHight);
        ((TextView) vh.getView(R.id.tv_withdrawal_type)).setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void convert(ViewHolder holder, WithdrawForm.ChannelsBean item, int position) {
        String txtIcon = item.getChannelIcon();
        int widOrHight = PhoneUtil.dp2px(context, 25.0F);
        TextView typeView = holder.getView(R.id.tv_withdrawal_type);
        // The tag is overwritten with this item's icon on every bind; a load started for an
        // earlier item on this recycled view no longer matches in the callback and is dropped.
        typeView.setTag(R.id.tv_withdrawal_type, txtIcon);
        if (CommonUtils.StringNotNull(txtIcon)) {//如果有服务器返回的图标则使用
            GlideUtil.loadImageDrawable(context, CommonUtils.getImgURL(txtIcon), resource -> {
                if (txtIcon.equals(typeView.getTag(R.id.tv_withdrawal_type))) {
                    applyIcon(widOrHight, holder, resource);
                }
            });
        } else {
            Drawable drawableTop = context.getResources().getDrawable(WithdrawForm.getLocalIcon(item.getChannelType()));
            drawableTop.setBounds(0, 0, widOrHight, widOrHight);
            typeView.setCompoundDrawables(null, drawableTop, null, null);
        }
        holder.setText(R.id.tv_withdrawal_type, item.getChannelTypeName());
        boolean selected = item.isSelect();
        ((ShadowLayout) holder.getView(R.id.sl_withdrawal_type)).setSelected(selected);
        // Both the frame's selected state and the check mark follow item.isSelect().
        holder.setVisible(R.id.iv_select_check, selected ? View.VISIBLE : View.GONE);
        holder.getConvertView().setOnClickListener(v -> onChannelClick(item, position, v));
    }

    @Override
    public void changeDataUi(List<WithdrawForm.ChannelsBean> newData) {
        data = newData;
        notifyDataSetChanged();
    }

    private void onChannelClick(WithdrawForm.ChannelsBean item, int position, View view) {
        // Taps on the channel that is already selected are ignored, so the listener only hears
        // about changes.
        if (listener != null && !item.isSelect()) {
            listener.onItemClick(view, position);
        }
    }

}
