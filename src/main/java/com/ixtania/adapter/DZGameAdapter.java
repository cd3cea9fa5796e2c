/*
 * Binds game tiles with a name, an image and a collect state, and forwards taps to an
 * OnGameActionListener. A tile tap passes the game bean; a tap on the collect icon passes the
 * position and the collect flag read at bind time. The base class gets no listener, so this
 * adapter keeps its own in listener2, and both taps do nothing when it is null.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DZGameData;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

public class DZGameAdapter extends SimpleAdapter3<DZGameData.RowsBean> {
    private OnGameActionListener listener2;

    public DZGameAdapter(Context context, List<DZGameData.RowsBean> list, OnGameActionListener itemClickListener) {
        super(context, list, R.layout.view_dz_game);
        listener2 = itemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, DZGameData.RowsBean bean, int position) {

        String picUrl = bean.getPicUrl();
        String gameName = bean.getGameName();
        int isCollect = bean.getIsCollect();
        // The divider shows only at positions 0 and 1.
        holder.setVisible(R.id.view_line, position == 0 || position == 1);
        holder.setText(R.id.tv_name, gameName);
        // A collect flag of 1 marks the icon selected; any other value leaves it unselected.
        holder.setSelected(R.id.iv_collect, isCollect == 1);
        // The picture path goes through HttpRequestUtil.buildApiUrl before loading.
        GlideUtil.loadImageNoError(context, HttpRequestUtil.buildApiUrl(picUrl), holder.getView(R.id.iv_image_bg));

        holder.getConvertView().setOnClickListener(v -> onGameItemClick(bean, v));
        holder.setOnClickListener(R.id.iv_collect, v -> onCollectItemClick(position, isCollect, v));
    }

    private void onGameItemClick(DZGameData.RowsBean bean, View v) {
        if (listener2 != null) {
            listener2.onGameClick(bean);
        }
    }

    private void onCollectItemClick(int position, int isCollect, View v) {
        if (listener2 != null) {
            listener2.onCollectClick(position, isCollect);
        }
    }

    public interface OnGameActionListener {
        void onGameClick(DZGameData.RowsBean bean);

        /**
         * Receives the collect flag as it was when the row was bound.
         */
        void onCollectClick(int position, int isNowCollect);
    }
}
