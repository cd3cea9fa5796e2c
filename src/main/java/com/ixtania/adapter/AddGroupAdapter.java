/*
 * Fills each row of the add-group bet list from a SportBetDialogData item and lets the user remove
 * that bet. convert picks one of two layouts from isNormal: normal items show a composed bet name,
 * play name, league, value and home-versus-away line, while the other kind reads its texts from
 * getHps2 and getData2 and hides the matchup and value. Both kinds then share the odds step and
 * the clear button, which drops the bet and reports back to the caller.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.present.SportBetCache;
import com.ixtania.present.OddsTracker;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.OddsLottieAnimationView;

import java.util.List;

public class AddGroupAdapter extends SimpleAdapter3<SportBetDialogData> {


    public AddGroupAdapter(
            Context context,
            List<SportBetDialogData> data,
            ResultCallback<Boolean> clickListener
    ) {
        super(context, data, R.layout.items_add_group);

        this.clickListener = clickListener;
    }

    private ResultCallback<Boolean> clickListener;

    @Override
    public void convert(ViewHolder holder, SportBetDialogData data, int position) {
        holder.setVisible(R.id.view_line, position == 0);
        holder.setBackgroundRes(R.id.ll_head_content, data.isNormal() ? R.drawable.bg_add_group_big : R.drawable.bg_add_group_small);
        if (data.isNormal()) {
            String betName = "";
            // The bet name is chosen in order: a non-empty getOts gives a team-based name,
            // otherwise a non-empty getOtv is used as is, otherwise it stays empty and the view is
            // hidden below.
            if (!TextUtils.isEmpty(data.getOl().getOts())) {
                // When the play name contains the fixed text checked here, getOnb alone is the
                // name, with no team prefix.
                if (data.getHps().getHpn().contains("全场大小")) {
                    betName = data.getOl().getOnb();
                } else {
                    // "T1" picks getMhn and any other getOts value picks getMan; e.g. getOts "T2",
                    // getMan "B" and getOnb "+1" give "B+1".
                    String hpnName = data.getOl().getOts().equals("T1") ? data.getData().getMhn() : data.getData().getMan();
                    betName = hpnName + data.getOl().getOnb();
                }
            } else if (!TextUtils.isEmpty(data.getOl().getOtv())) {
                betName = data.getOl().getOtv();
            }
            holder.setText(R.id.tv_bet_name, betName);
            holder.setVisible(R.id.tv_bet_name, CommonUtils.StringNotNull(betName));
            holder.setText(R.id.tv_bet_type, data.getPlayName());
            holder.setText(R.id.tv_bet_league_name, data.getData().getTn());
            holder.setText(R.id.tv_bet_value, data.getOl().getOn());
            holder.setVisible(R.id.tv_bet_value, CommonUtils.StringNotNull(data.getOl().getOn()));
            holder.setText(R.id.tv_home_and_away_name, data.getData().getMhn() + "VS" + data.getData().getMan());
            holder.setVisible(R.id.tv_home_and_away_name, true);
        } else {
            holder.setText(R.id.tv_bet_type, data.getHps2().getHps());
            holder.setText(R.id.tv_bet_league_name, data.getData2().getTn());
            holder.setText(R.id.tv_bet_name, CommonUtils.StringNotNull(data.getOl().getOn()) ? data.getOl().getOn() : "");
            holder.setVisible(R.id.tv_bet_name, CommonUtils.StringNotNull(data.getOl().getOn()));
            holder.setVisible(R.id.tv_home_and_away_name, false);
            holder.setVisible(R.id.tv_bet_value, false);
        }

        // The odds are converted with radixOdds_EEOB before the non-positive check, and a
        // non-positive result sets os to 2 ahead of the isClosed read below.
        if (OddsTracker.getInstance().isNonPositive(CommonUtils.radixOdds_EEOB(data.getOl().getOv()))) {
            data.getOl().setOs(2);
        }
        boolean closed = data.isClosed();
        holder.setVisible(R.id.tv_tape_close, closed);
        holder.setVisible(R.id.ll_odds_content, !closed);
        holder.setText(R.id.tv_odds, CommonUtils.StringNotNull(data.getOl().getOv() + "") ? "@" + CommonUtils.radixOdds_EEOB(data.getOl().getOv().longValue()) : "");
        OddsLottieAnimationView lottieAnimationView = holder.getView(R.id.lottie_odds);
        // setGoneType is given View.INVISIBLE, and the colour that setOdds returns for this item
        // id and the converted odds is reused for the odds text.
        int oddsColor = lottieAnimationView.setGoneType(View.INVISIBLE).setOdds(data.getOid(), CommonUtils.radixOdds_EEOB(data.getOl().getOv().longValue()));
        holder.setTextColor(R.id.tv_odds, oddsColor);
        holder.setOnClickListener(R.id.iv_clear, view -> onClearClicked(data, view));
    }


    private void onClearClicked(SportBetDialogData item, View view) {
        addToBetSlip(item);

    }

    /**
     * Removes the bet from SportBetCache and has OddsTracker forget the fixed "total_game_id" key
     * before notifying the listener, so the caller sees the cache already updated.
     */
    private void addToBetSlip(SportBetDialogData betData) {
        SportBetCache.getInstance().removeBet(betData);
        OddsTracker.getInstance().forget("total_game_id");

        if (this.clickListener != null) {
            this.clickListener.onCallBack(true);
        }
    }

}
