/*
 * Binds selectable type "pills". The label is the name, with the count appended when needJoint is
 * set. Each row uses one of three looks: selected, unselected with a positive count, or unselected
 * with no count. Colours are resolved once in the constructor and reused on every bind. Horizontal
 * text padding comes from setTextPadding and is applied on each bind. Taps on the root view go to
 * the listener with the row position.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.SelectTypeData;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.utils.UIUtils;

import java.util.List;

public class SelectTypeViewAdapter extends SimpleAdapter3<SelectTypeData> {

    private final int selectedTextColor;
    private final int unselectedTextColor;
    private final int unselectedNoNumTextColor;
    /**
     * Left and right padding value passed to UIUtils.setPadding. It stays 0 until setTextPadding
     * is called.
     */
    private float textPadding;

    public SelectTypeViewAdapter(Context context, List<SelectTypeData> datas, ItemClickListener listener) {
        super(context, datas, R.layout.items_select_type_view, listener);
        selectedTextColor = IxtaNiaApplicationLike.getMyColor(R.color.select_type_text_select);
        unselectedTextColor = IxtaNiaApplicationLike.getMyColor(R.color.select_type_text_unselect);
        unselectedNoNumTextColor = IxtaNiaApplicationLike.getMyColor(R.color.select_type_text_unselect_no_num);
    }

    @Override
    public void convert(ViewHolder holder, SelectTypeData data, int position) {
        String name = data.name;
        if (data.needJoint) {
            // Example: name "Goals" with num 3 and needJoint true shows "Goals3".
            name += data.num;
        }
        holder.setText(R.id.tv_type,name);
        UIUtils.setPadding(context,holder.getView(R.id.tv_type),textPadding,0.0F,textPadding,0.0F);
        if (data.isSelect) {
            holder.setBackgroundRes(R.id.fl_content, R.drawable.shape_ball_select_type);
            holder.setTextColor(R.id.tv_type, selectedTextColor);
        } else {
            // A count of zero or less falls through to the no-count background and colour.
            if (data.num > 0) {
                holder.setBackgroundRes(R.id.fl_content, R.drawable.shape_ball_un_select_type);
                holder.setTextColor(R.id.tv_type, unselectedTextColor);
            } else {
                holder.setBackgroundRes(R.id.fl_content, R.drawable.shape_ball_un_select_type_no_num);
                holder.setTextColor(R.id.tv_type, unselectedNoNumTextColor);
            }

        }
        holder.setRootOnClickListener(view -> handleItemClick(position, view));
    }

    public void setTextPadding(int textSize) {
        // 0 maps to 13 and any other value maps to 20. Only rows bound after this call pick up the
        // new padding.
        this.textPadding = textSize == 0 ? 13 : 20;
    }
    private void handleItemClick(int position, android.view.View view) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
