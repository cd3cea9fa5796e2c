/*
 * Binds the home page navigation tiles, whose images all come from local drawables found in
 * HomePJImageUtils.ICON by string keys on each item. layoutMode, set at construction and replaced
 * together with the list in updateData, picks which item fields serve as keys; each item's
 * viewType picks the row height and the logo's size and placement. Every row is clicked through
 * the one shared listener, which can tell rows apart by the position stored as the row view's tag.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.NavigationChild;
import com.ixtania.utils.HomePJImageUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.bigimageViewpage.tool.utility.ui.PhoneUtil;

import java.util.List;

/**
 * 首页电子导航适配器
 */
public class NavDZAdapter extends SimpleAdapter3<NavigationChild> {
    private int layoutMode;
    private View.OnClickListener clickListener;
    private final String homeAppType;
    /**
     * Height of a normal row, cast to int for setViewSize; viewType "3" rows get twice this.
     */
    private float baseHeight;
    /**
     * Logo sizes and margins are converted from dp to pixels once here, with the application
     * context, rather than on each bind.
     */
    private final int logoWidth;
    private final int logoHeight;
    private final int logoTopMargin;
    private final int wideLogoWidth;
    private final int wideLogoHeight;
    private final int wideLogoLeftMargin;

    public NavDZAdapter(Context context, int layoutMode, float baseHeight, List<NavigationChild> data, View.OnClickListener clickListener) {
        super(context, data, R.layout.items_line_two);
        this.baseHeight = baseHeight;
        this.layoutMode = layoutMode;
        this.clickListener = clickListener;
        homeAppType = IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type);
        this.logoWidth = PhoneUtil.dp2px(IxtaNiaApplicationLike.getContext(), 104.0F);
        this.logoHeight = PhoneUtil.dp2px(IxtaNiaApplicationLike.getContext(), 57.0F);
        this.logoTopMargin = PhoneUtil.dp2px(IxtaNiaApplicationLike.getContext(), 10.0F);
        this.wideLogoWidth = PhoneUtil.dp2px(IxtaNiaApplicationLike.getContext(), 140.0F);
        this.wideLogoHeight = PhoneUtil.dp2px(IxtaNiaApplicationLike.getContext(), 115.0F);
        this.wideLogoLeftMargin = PhoneUtil.dp2px(IxtaNiaApplicationLike.getContext(), 24.0F);
    }

    @Override
    public void convert(ViewHolder holder, NavigationChild item, int position) {
        String viewType = item.getViewType();
        ImageView imageView = holder.getView(R.id.iv_image_ct_1);
        // viewType "3" rows are double height and "2" rows normal height, both with the wide
        // 140x115dp logo offset 24dp from the left; any other value, null included, gets a normal
        // row with the 104x57dp logo 10dp from the top.
        if ("3".equals(viewType)) {
            holder.setViewSize(holder.getConvertView(), -1, (int) (baseHeight * 2));
            View logoView = holder.getView(R.id.iv_image_logo_1);
            holder.setViewSize(logoView, wideLogoWidth, wideLogoHeight);
            UIUtils.setMargins3(logoView, wideLogoLeftMargin, 0, 0, 0, 16);
        } else if ("2".equals(viewType)) {
            holder.setViewSize(holder.getConvertView(), -1, (int) baseHeight);
            View logoView = holder.getView(R.id.iv_image_logo_1);
            holder.setViewSize(logoView, wideLogoWidth, wideLogoHeight);
            UIUtils.setMargins3(logoView, wideLogoLeftMargin, 0, 0, 0, 16);
        } else {
            holder.setViewSize(holder.getConvertView(), -1, (int) baseHeight);
            View logoView = holder.getView(R.id.iv_image_logo_1);
            holder.setViewSize(logoView, logoWidth, logoHeight);
            UIUtils.setMargins3(logoView, 0, logoTopMargin, 0, 0, 48);
        }
        imageView.setImageDrawable(null);
        holder.setImageResource(R.id.iv_image_1, R.drawable.home_nav_item_bg);
        ImageView logoImageView = holder.getView(R.id.iv_image_logo_1);
        logoImageView.setImageDrawable(null);
        // Modes 0 to 4 key the background, logo and title on iconUrl, iconHighlightUrl and
        // appImgUrl; mode 5 keys them on iconUrl, lg and ct; any other mode shows only the reset
        // images.
        if (layoutMode == 0 || layoutMode == 1 || layoutMode == 2 || layoutMode == 3 || layoutMode == 4) {
            Integer resourceId = HomePJImageUtils.ICON.get(item.getIconUrl());//背景图
            // A key missing from HomePJImageUtils.ICON leaves the layout's default background, or
            // an empty logo or title, since the images are reset above.
            if (resourceId != null) {
                holder.setImageResource(R.id.iv_image_1, resourceId);
            }
            Integer resourceId1 = HomePJImageUtils.ICON.get(item.getIconHighlightUrl());//中间图片 logo
            if (resourceId1 != null) {
                holder.setImageResource(R.id.iv_image_logo_1, resourceId1);
            }
            Integer resourceId2 = HomePJImageUtils.ICON.get(item.getAppImgUrl());//最下面的标题
            if (resourceId2 != null) {
                holder.setImageResource(R.id.iv_image_ct_1, resourceId2);
            }
        } else if (layoutMode == 5) {
            Integer resourceId = HomePJImageUtils.ICON.get(item.getCt());//后面的图标
            if (resourceId != null) {
                holder.setImageResource(R.id.iv_image_ct_1, resourceId);
            }
            Integer resourceId1 = HomePJImageUtils.ICON.get(item.getLg());//中间图片 logo
            if (resourceId1 != null) {
                holder.setImageResource(R.id.iv_image_logo_1, resourceId1);
            }
            Integer resourceId2 = HomePJImageUtils.ICON.get(item.getIconUrl());//背景图
            if (resourceId2 != null) {
                holder.setImageResource(R.id.iv_image_1, resourceId2);
            }
        }
        // The position is stored as a String, e.g. row 4 carries the tag "4".
        holder.getConvertView().setTag(String.valueOf(position));
        holder.getConvertView().setOnClickListener(clickListener);
    }

    /**
     * Mode and list are swapped together before a single refresh, so no row is bound with the new
     * mode against the old list.
     */
    public void updateData(int layoutMode, List<NavigationChild> list) {
        this.layoutMode = layoutMode;
        this.data = list;
        notifyDataSetChanged();
    }

    public int getLayoutMode() {
        return layoutMode;
    }
}
