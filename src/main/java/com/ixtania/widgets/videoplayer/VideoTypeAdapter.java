/*
 * Supplies the rows of the video line list, where each row shows a line's title. The title's color
 * depends on whether the line is usable and whether it is the one currently playing. Rows are
 * recycled through a ViewHolder stored as the view's tag, and setNewData swaps in a new list and
 * selected index, then asks the list to redraw.
 */
package com.ixtania.widgets.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.MatchDetailData;

import java.util.List;

public class VideoTypeAdapter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater layoutinflater;
    private List<MatchDetailData.LiveBean> list;
    /**
     * Position of the line currently playing, compared against each row position in getView.
     */
    private int normalIndex;

    public VideoTypeAdapter(Context context, List<MatchDetailData.LiveBean> list,int currentIndex) {
        this.mContext = context;
        this.layoutinflater= LayoutInflater.from(context);
        this.list=list;
        normalIndex=currentIndex;
    }

    @Override
    public int getCount() {
        // Any exception, such as a null list, is logged and treated as an empty list with zero
        // rows.
        try {
            return list.size();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; on reuse, the holder saves the
        // findViewById lookup.
        if(null==convertView){
            convertView = layoutinflater.inflate(R.layout.switch_video_dialog_item, parent,false);
            holder = new ViewHolder();
            holder.tvVideoItem=convertView.findViewById(R.id.tv_video_item);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        MatchDetailData.LiveBean videotype = list.get(position);

        holder.tvVideoItem.setText(videotype.getTitle());
        // Status 1 marks a usable line. Any other status gets the closed color even at the playing
        // position, so a row at normalIndex with status 0 still shows as closed.
        if (1==videotype.getStatus()){
            if (position == normalIndex){//正在播放的选中
                holder.tvVideoItem.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.danmaku_switch_tv_select));
            }else {//正常的未选中
                holder.tvVideoItem.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.danmaku_switch_tv));
            }
        }else {//不正常的（不可点击）
            holder.tvVideoItem.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.danmaku_switch_tv_close));
        }
        return convertView;
    }

    /**
     * Stores the given list reference itself, then notifies observers so the visible rows rebind
     * with the new selection.
     */
    public void setNewData(List<MatchDetailData.LiveBean> list,int currentIndex) {
        this.list=list;
        this.normalIndex=currentIndex;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvVideoItem;
    }
}
