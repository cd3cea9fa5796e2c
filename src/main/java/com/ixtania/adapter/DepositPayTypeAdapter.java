/*
 * Shows the deposit payment types as rows. Each row has an icon loaded from a built image URL, a
 * recommended badge, and a label coloured by the bean's isSelect flag. A tap on an unselected row
 * is passed to the listener with its bound position. Changing the selection is left to whoever
 * handles that click.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class DepositPayTypeAdapter extends SimpleAdapter3<DepositChannelType> {
    private final int selectedColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_select);
    private final int normalColor = IxtaNiaApplicationLike.getMyColor(R.color.deposit_normal);

    public DepositPayTypeAdapter(Context context, List<DepositChannelType> datas, ItemClickListener itemClickListener) {
        super(context, datas, R.layout.view_deposit_pay_type, itemClickListener);
    }

    @Override
    public void convert(ViewHolder holder, DepositChannelType depositChannelType, int position) {
        ImageView iv = holder.getView(R.id.iv_pay_type);
        // The icon URL is built from the channel type's icon path, and a local default logo
        // drawable is passed to the image loader along with it.
        GlideUtil.loadImage(CommonUtils.getImgURL(depositChannelType.getChannelTypeIcon()), iv, R.drawable.icon_default_logo);
        // The same local variable is reused here for the badge view, so iv no longer refers to the
        // icon after this line.
        iv = holder.getView(R.id.iv_recommended);
        // The badge is visible only for recommend == 1. Setting both states keeps reused views
        // correct.
        if (depositChannelType.getRecommend() == 1) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_pay_type, depositChannelType.getChannelTye());
        holder.setTextColor(R.id.tv_pay_type, depositChannelType.isSelect() ? selectedColor : normalColor);
        holder.setVisible(R.id.iv_select_check, depositChannelType.isSelect());
        ShadowLayout shadowLayout = holder.getView(R.id.sl_content);
        shadowLayout.setSelected(depositChannelType.isSelect());
        // Taps on the selected row, or with no listener set, do nothing.
        shadowLayout.setOnClickListener(view -> {
            if (null != listener && !depositChannelType.isSelect()) {
                listener.onItemClick(view, position);
            }
        });
    }
}
