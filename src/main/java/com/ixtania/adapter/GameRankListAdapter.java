/*
 * Shows prize rank rows. Positions 0 to 2 each get their own background, badge and colours, and
 * all later positions share a fourth style. The gold and debris columns share widths across rows:
 * each bind measures its text and widens the shared width, which never shrinks. The debris figure
 * combines extra2 with a count parsed from the extra3 JSON.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.DebrisData;
import com.ixtania.bean.PrizeConfig;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.UIUtils;

import java.util.List;

public class GameRankListAdapter extends SimpleAdapter3<PrizeConfig> {

    public GameRankListAdapter(Context context, List<PrizeConfig> datas ) {
        super(context, datas, R.layout.items_game_rank_list);
    }

    /**
     * Both widths start at 30dp and only grow. A row bound before a wider value appeared keeps its
     * narrower width until it is bound again.
     */
    int goldWidth = UIUtils.dip2px(30);
    int debrisWidth = UIUtils.dip2px(30);

    @Override
    public void convert(ViewHolder holder, PrizeConfig prizeConfig, int position) {

        holder.setText(R.id.rank_TV,prizeConfig.getRankString());
        TextView rankTV = holder.getView(R.id.rank_TV);
        int color;
        // The style is chosen by list position, not by the rank text, so the first three rows
        // always get the top three styles.
        switch (position) {
            case 0:
                holder.setBackgroundRes(R.id.item, R.drawable.game_rank_item_1);
                rankTV.setBackgroundResource(R.drawable.game_rank_icon_1);
                rankTV.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.game_rank_1));
                color = IxtaNiaApplicationLike.getMyColor(R.color.game_rank_text_1);
                break;
            case 1:
                holder.setBackgroundRes(R.id.item, R.drawable.game_rank_item_2);
                rankTV.setBackgroundResource(R.drawable.game_rank_icon_2);
                rankTV.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.game_rank_2));
                color = IxtaNiaApplicationLike.getMyColor(R.color.game_rank_text_2);
                break;
            case 2:
                holder.setBackgroundRes(R.id.item, R.drawable.game_rank_item_3);
                rankTV.setBackgroundResource(R.drawable.game_rank_icon_3);
                rankTV.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.game_rank_3));
                color = IxtaNiaApplicationLike.getMyColor(R.color.game_rank_text_3);
                break;
            default:
                holder.setBackgroundRes(R.id.item, R.drawable.game_rank_item_4);
                rankTV.setBackgroundResource(R.drawable.game_rank_icon_4);
                rankTV.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.game_rank_4));
                color = IxtaNiaApplicationLike.getMyColor(R.color.game_rank_text_4);
                break;
        }
        // The gold, debris and target texts all take the row's rank colour.
        holder.setTextColor(R.id.gold_TV,color);
        holder.setTextColor(R.id.debris_TV,color);
        holder.setTextColor(R.id.target_TV,color);
        holder.setText(R.id.target_TV,prizeConfig.getQuantity()+"");

        TextView goldTV = holder.getView(R.id.gold_TV);

        // extra1 is shown as given, and "0" is shown when it is null or empty.
        if(!TextUtils.isEmpty(prizeConfig.getExtra1())){
            holder.setText(R.id.gold_TV,prizeConfig.getExtra1()+"");
        }else{
            holder.setText(R.id.gold_TV,"0");
        }
        // Measuring with UNSPECIFIED specs gives the text's natural width, which is then compared
        // with the shared width.
        goldTV.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: if goldWidth is 90px and this text measures 120px, goldWidth becomes 120 for
        // this row and for every row bound after it.
        if (goldWidth < goldTV.getMeasuredWidth()){
            goldWidth = goldTV.getMeasuredWidth();
        }
        goldTV.setWidth(goldWidth);

        // The debris count stays 0 unless extra3 holds JSON that parses into DebrisData.
        int debrisCount = 0;
        if(!TextUtils.isEmpty(prizeConfig.getExtra3())){
            DebrisData debrisData = JSONUtils.fromJson(prizeConfig.getExtra3(),DebrisData.class);
            debrisCount =  debrisData.getTotaLCount();
        }
        // The parentheses combine extra2 and debrisCount before the text conversion. With a
        // numeric extra2 that is a sum, so 5 and 3 give "8".
        holder.setText(R.id.debris_TV,(prizeConfig.getExtra2()+debrisCount)+"");

        TextView debrisTV = holder.getView(R.id.debris_TV);
        debrisTV.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Same grow-only rule as the gold column, applied to the debris width.
        if (debrisWidth < debrisTV.getMeasuredWidth()){
            debrisWidth = debrisTV.getMeasuredWidth();
        }
        debrisTV.setWidth(debrisWidth);
    }

}
