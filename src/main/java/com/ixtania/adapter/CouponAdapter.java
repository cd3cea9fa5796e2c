/*
 * Binds coupon rows: the image, a status label chosen by the status string given to the adapter,
 * the stock count and, for type 4 coupons, a title and deposit amount drawn over the image. All
 * rows share the status, and setStatus can change it. A tap puts the coupon into the clicked
 * view's tag and reports the position to the ItemClickListener.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.Coupon;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.ImageUtil;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

public class CouponAdapter extends SimpleAdapter3<Coupon> {

    private String status;

    public CouponAdapter(Context context, String status, List<Coupon> datas, ItemClickListener listener) {
        super(context, datas, R.layout.item_coupon, listener);
        this.status = status;
    }

    @Override
    public void convert(ViewHolder holder, Coupon coupon, int position) {
        GlideUtil.loadImage(CommonUtils.getImgURL(coupon.getImg()), holder.getView(R.id.iv1));
        // Grey is cleared first on every bind because rows are recycled. Only status "2" turns it
        // back on, so an expired row never leaves a reused view grey.
        ImageUtil.setImageViewGray(holder.getView(R.id.iv1), false);
        // Statuses "1" and "2" have their own labels. Any other value, null included, uses the
        // available-amount label.
        if ("1".equals(status)) {
            holder.setText(R.id.tv1, context.getString(R.string.item_coupon_used_amount));
        } else if ("2".equals(status)) {
            // 失效
            holder.setText(R.id.tv1, context.getString(R.string.item_coupon_expired_amount));
            ImageUtil.setImageViewGray(holder.getView(R.id.iv1), true);
        } else {
            holder.setText(R.id.tv1, context.getString(R.string.item_coupon_have_amount));
        }
        // Appending an empty string turns the stock number into text.
        holder.setText(R.id.tv2, coupon.getStock() + "");

        //类型4的优惠券在图片内显示标题和充值金额
        if (coupon.getType() == 4) {
            holder.setText(R.id.tv_coupon_title_inside_picture, coupon.getTitle());
            holder.setText(R.id.tv_coupon_deposit_amount_inside_picture, coupon.getDepositAmount() + "");
            holder.setVisible(R.id.tv_coupon_title_inside_picture,true);
            holder.setVisible(R.id.tv_coupon_deposit_amount_inside_picture,true);
            holder.setVisible(R.id.tv_coupon_unit_inside_picture,true);
        } else {
            holder.setVisible(R.id.tv_coupon_title_inside_picture,false);
            holder.setVisible(R.id.tv_coupon_deposit_amount_inside_picture,false);
            holder.setVisible(R.id.tv_coupon_unit_inside_picture,false);
        }
        holder.getConvertView().setOnClickListener(v -> onCouponClick(coupon, position, v));

    }

    private void onCouponClick(Coupon coupon, int position, View v) {
        if (listener != null) {
            // The coupon travels in the view's tag so the listener can read it from the view.
            // Nothing happens when no listener was given.
            v.setTag(coupon);
            listener.onItemClick(v, position);
        }
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
