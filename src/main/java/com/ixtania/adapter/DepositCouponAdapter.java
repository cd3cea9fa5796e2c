/*
 * Shows deposit coupons and marks each one usable only when the selected deposit is at least the
 * coupon's deposit amount. Unusable coupons are drawn greyed out. While binding, the adapter
 * writes each coupon's usable flag back into the Coupon object. setSelectedDeposit changes the
 * threshold and rebinds the rows, so callers read canUse after a refresh.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.Coupon;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class DepositCouponAdapter extends SimpleAdapter3<Coupon> {

    /**
     * Starts at 0, so until setSelectedDeposit is called every coupon with a positive deposit
     * amount is shown greyed and unusable.
     */
    private int selectedDeposit = 0;
    private ColorMatrixColorFilter grayFilter;

    public DepositCouponAdapter(Context context, List<Coupon> datas, ItemClickListener itemClickListener) {
        super(context, datas, R.layout.view_deposit_item_coupon, itemClickListener);
        // A saturation of 0 turns the matrix into a greyscale filter, built once and shared by
        // every greyed row.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public void convert(ViewHolder holder, Coupon coupon, int position) {
        holder.setVisible(R.id.iv_select_check, selectedDeposit >= coupon.getDepositAmount());

        ImageView img = holder.getView(R.id.coupon);
        // Example: with selectedDeposit 100, a coupon with depositAmount 200 is greyed and gets
        // canUse false, while one with depositAmount 100 passes.
        if (selectedDeposit >= coupon.getDepositAmount()) {
            // The filter is cleared explicitly because a reused view may still carry the grey
            // filter from an earlier row.
            img.setColorFilter(null);
            // canUse reflects the threshold as it stood the last time this row was bound.
            coupon.setCanUse(true);
        } else {
            img.setColorFilter(grayFilter);
            coupon.setCanUse(false);
        }
        GlideUtil.loadImage(CommonUtils.getImgURL(coupon.getImg()), img);
        ShadowLayout shadowLayout = holder.getView(R.id.sl_content);
        shadowLayout.setSelected(selectedDeposit >= coupon.getDepositAmount());
    }

    public void setSelectedDeposit(int selectedDeposit) {
        this.selectedDeposit = selectedDeposit;
        notifyDataSetChanged();
    }
}
