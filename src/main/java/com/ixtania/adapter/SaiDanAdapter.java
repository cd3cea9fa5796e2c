/*
 * RecyclerView adapter that lists bet slips and lets the user pick exactly one of them. Each row
 * is filled by the static bindBet, which another screen can also call on its own views. The row is
 * then marked selected when its position equals selectedPosition. A tap on the select icon moves
 * the selection, rebinds every row and reports the new index to the optional listener. setData
 * swaps the list and clears the selection, while setSelectedPosition only stores the index and
 * leaves the refresh to the caller.
 */
package com.ixtania.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.utils.ArithUtil;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.ShowAllTextView;

import java.util.List;

public class SaiDanAdapter extends RecyclerView.Adapter<SaiDanAdapter.SaiDanViewHolder> {

    private Context context;
    private List<SportBetDialogData> data;
    /**
     * Index of the selected row; -1 means nothing is selected, which is the starting state and the
     * state after setData.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener = null;

    public SaiDanAdapter(Context context, List<SportBetDialogData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull SaiDanViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SportBetDialogData itemData = data.get(position);
        // Only the first row shows the top divider line.
        holder.lineView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        bindBet(context, itemData, holder.nameText, holder.typeText, holder.pvText, holder.moneyText, holder.winMoneyTipText, holder.winMoneyText);

        // Selected state is set on every bind, so a recycled view never keeps the selection of the
        // row it showed before.
        holder.selectBgIcon.setSelected(selectedPosition == position);
        holder.selectBgIcon.setOnClickListener(v -> handleItemClick(holder,position,v));
    }

    /**
     * 注单内容：主客队、玩法和选项、赔率、本金、可赢金额（本金 × 赔率 − 本金）。聊天室的晒单行也用它。
     */
    public static void bindBet(Context context, SportBetDialogData bet, TextView nameText, ShowAllTextView typeText, TextView pvText, TextView moneyText, TextView winMoneyTipText, TextView winMoneyText) {
        // The odds string shown after "@" is parsed again below for the winnings, so both displays
        // use the same converted value.
        String odds = CommonUtils.radixOdds_EEOB(bet.getOl().getOv());
        double stake = NumberUtils.stringToDouble(bet.money);
        nameText.setText(bet.getData().getMhn() + "VS" + bet.getData().getMan());
        typeText.setMyText(bet.getPlayName() + UIUtils.getSpace() + bet.getOl().getOn(), bet);
        pvText.setText("@" + odds);
        moneyText.setText(bet.money);
        winMoneyTipText.setText(IxtaNiaApplicationLike.getLanguageString(context, R.string.matchdetailactivity_HighestWin) + "：");
        // Worked example: if odds parse to 1.85 and money is "100", then mul gives 185 and 185 −
        // 100 = 85 is passed to wanMoneyToString2.
        winMoneyText.setText(MoneyUtils.wanMoneyToString2(ArithUtil.mul(NumberUtils.stringToDouble(odds), stake) - stake));
    }

    @NonNull
    @Override
    public SaiDanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sadan_item_layout, parent, false);
        return new SaiDanViewHolder(view);
    }

    /**
     * The selection is reset so a stale index cannot point into the new list; the full refresh
     * redraws every row with no selection.
     */
    public void setData(List<SportBetDialogData> data) {
        this.data = data;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index only, with no notify; rows change only after the caller triggers a refresh.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    private void handleItemClick(SaiDanViewHolder holder, int position, View view) {
        // Taps on the row that is already selected are ignored, so the listener fires only when
        // the selection actually changes.
        if (!holder.selectBgIcon.isSelected() && position!=selectedPosition) {
            selectedPosition = position;
            // A full refresh is used because both the old and the new selected rows must be
            // rebound.
            notifyDataSetChanged();
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(selectedPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The data list must not be null here, since size() is called on it directly.
        return data.size();
    }


    static class SaiDanViewHolder extends RecyclerView.ViewHolder {
        private View lineView;
        private TextView nameText;
        private ShowAllTextView typeText;
        private TextView pvText;
        private ImageView stateIcon;
        private TextView moneyText;
        private TextView winMoneyTipText;
        private TextView winMoneyText;
        private ImageView selectBgIcon;

        public SaiDanViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            nameText = itemView.findViewById(R.id.tv_sd_bet_name);
            typeText = itemView.findViewById(R.id.tv_sd_bet_type);
            pvText = itemView.findViewById(R.id.tv_sd_bet_pv);
            stateIcon = itemView.findViewById(R.id.iv_sd_bet_state);
            moneyText = itemView.findViewById(R.id.tv_sd_bet_money);
            winMoneyTipText = itemView.findViewById(R.id.tv_sd_bet_win_money_tip);
            winMoneyText = itemView.findViewById(R.id.tv_sd_bet_win_money);
            selectBgIcon = itemView.findViewById(R.id.iv_select_bg);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int selectedPosition);
    }
}
