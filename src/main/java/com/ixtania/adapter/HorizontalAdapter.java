/*
 * Binds a list of HorizontalTextBean items into horizontal cards, each showing a rounded
 * background image, a logo, a selection overlay and a name. onCreateViewHolder inflates the item
 * layout, and ViewHolder caches its child views. onBindViewHolder reads each bean's selected flag
 * to choose the shadow, overlay, text colour and stroke. A tap goes through selectItem, which
 * rewrites the selected flags in the shared beans list and redraws every row, and then tells the
 * listener registered with addClickSelecteItemlistener. updateData swaps in a new list and context
 * and redraws.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.HorizontalTextBean;
import com.ixtania.interfaces.DebouncedClickListener;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.bigimageViewpage.tool.utility.ui.PhoneUtil;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    /**
     * Used for dp conversion, image loading and colours. updateData replaces it, but the inflater
     * keeps the context given to the constructor.
     */
    private Context context;
    /**
     * Held as passed rather than copied, and selectItem changes the selected flags of its elements
     * in place.
     */
    private List<HorizontalTextBean> beans;
    private final LayoutInflater inflater;

    /**
     * Stays null until addClickSelecteItemlistener is called. While it is null, taps do nothing,
     * and the selection does not change either.
     */
    private OnItemSelectedListener clickListener;

    public HorizontalAdapter(Context context, List<HorizontalTextBean> beans) {
        this.beans = beans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HorizontalTextBean horizontalTextBean = beans.get(position);
        if (horizontalTextBean != null) {
            // 13 dp is the extra leading margin for the first card, 10 dp is the right margin on
            // every card, and 5 dp is the corner radius for all three images.
            int mTextViewPadding = PhoneUtil.dp2px(context, 13);
            int mRightMargin = PhoneUtil.dp2px(context, 10);
            int roundPx = PhoneUtil.dp2px(context, 5);

            // Only the first card gets a left inset, so the row starts indented. Every other card
            // gets only the right spacing, and because both branches set margins, a recycled
            // holder never keeps the wrong inset.
            if (position == 0) {
                UIUtils.setMargins2(holder.shadowParent, mTextViewPadding, 0, mRightMargin, 0);
            } else {
                UIUtils.setMargins2(holder.shadowParent, 0, 0, mRightMargin, 0);
            }

            // 设置背景图
            String bg = CommonUtils.getImgURL(horizontalTextBean.getLeagueBg());
            GlideUtil.loadRoundedImage2(context, bg, holder.background, roundPx);
            String logo = HttpRequestUtil.buildImageUrl(horizontalTextBean.getLeagueLogo());
            GlideUtil.loadRoundedImage2(context, logo, holder.logo, roundPx);

            // Both branches set the shadow, overlay image, text colour and stroke, so a recycled
            // holder never shows the previous item's state.
            if (horizontalTextBean.isSelected()) {
                holder.shadowParent.setShowShadow(true);
                GlideUtil.loadRoundedImage2(context, R.drawable.horizontal_sale_select, holder.selectBg, roundPx);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.select_horizontal_sale_text_select));
                holder.stroke.setBackgroundResource(R.drawable.shape_horizontal_sale_item_bg);
            } else {
                holder.shadowParent.setShowShadow(false);
                GlideUtil.loadRoundedImage2(context, R.drawable.horizontal_sale_unselect, holder.selectBg, roundPx);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.select_horizontal_sale_text_unselect));
                holder.stroke.setBackgroundResource(R.color.transparent);
            }

            String name = horizontalTextBean.getName();
            // Falls back to empty text whenever CommonUtils.StringNotNull rejects the name.
            holder.nameText.setText(CommonUtils.StringNotNull(name) ? name : "");

            // 设置点击事件
            holder.shadowParent.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (clickListener != null) {
                        selectItem(position);
                        clickListener.onItemSelected(position);
                    }
                }
            });
        } else {
            // 处理没有数据的布局
            holder.shadowParent.setOnClickListener(null); // 确保没有点击事件
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建新的 View
        View view = inflater.inflate(R.layout.yy_horizontal_sale_item, parent, false);
        return new ViewHolder(view);
    }

    // 动态更新数据的方法
    public void updateData(Context context, List<HorizontalTextBean> newBeans) {
        // Both fields are replaced before the redraw, so the next bind uses the new context for
        // resources and image loading.
        this.context = context;
        this.beans = newBeans;
        notifyDataSetChanged(); // 通知适配器数据变化
    }

    /**
     * Marks only the item at position as selected and clears all the others. If position is
     * outside the list, every item ends up unselected. The whole list is refreshed because the
     * previously selected row is not tracked.
     */
    public void selectItem(int position) {
        // 选择新的item
        for (int i = 0; i < beans.size(); i++) {
            if (position == i) {
                beans.get(position).setSelected(true);
            } else {
                beans.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return (beans != null && beans.size() > 0) ? beans.size() : 0;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void addClickSelecteItemlistener(OnItemSelectedListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Looks up the six child views once per inflated item, so binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout shadowParent;
        public ImageView selectBg;
        public ImageView logo;
        public ImageView background;
        public ImageView stroke;
        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shadowParent = itemView.findViewById(R.id.sl_item_parent);
            selectBg = itemView.findViewById(R.id.iv_item_select_bg);
            logo = itemView.findViewById(R.id.iv_item_logo);
            background = itemView.findViewById(R.id.iv_item_background);
            stroke = itemView.findViewById(R.id.iv_item_stroke);
            nameText = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
