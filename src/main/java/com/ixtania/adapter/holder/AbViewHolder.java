/*
 * Base row holder for an auto-bet game list. It finds the game icons, coin counters, times input,
 * progress bar and start button once, then exposes setters that switch the row between an idle
 * state, where the user types a bet count, and a running state, where progress is shown.
 * setTimesRange installs input filters from an AutoBetConfigBean, setBettingMode toggles which
 * controls are visible, and setBettingProgress updates the bar and count text. Subclasses such as
 * GmViewHolder add per-game type choices on top of these shared fields.
 */
package com.ixtania.adapter.holder;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.AutoBetConfigBean;
import com.ixtania.utils.MinMaxInputFilter;
import com.ixtania.utils.NoZeroStartFilterNumber;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.TouchAnimImageView;

/**
 * item 对象
 */
public class AbViewHolder extends RecyclerView.ViewHolder {



    ImageView gameIconView;
    ImageView briefIconView;

    BoldTextView lqbText;
    BoldTextView lockLqbText;
    BoldTextView toolsTypeText;

    BoldTextView autoPanelText;
    public TouchAnimImageView startButton;
    public EditText timesInput;

    ProgressBar bettingProgress;
    BoldTextView precentText;

    LinearLayout lockCoinLayout;

    public AbViewHolder(@NonNull View itemView) {
        super(itemView);
        // Lookups run in order inside one try block; if any step throws, the remaining fields stay
        // null, and later setters that use them throw when called.
        try{
            gameIconView= itemView.findViewById(R.id.iv_game_name);
            startButton= itemView.findViewById(R.id.taiv_opt_start);
            briefIconView= itemView.findViewById(R.id.iv_game_brief);
            lockCoinLayout= itemView.findViewById(R.id.ll_lock_coin);
            this.lqbText= itemView.findViewById(R.id.tv_lqb);
            lqbText.setTypeface(TypefaceUtils.getGameTypeface());
            this.lockLqbText= itemView.findViewById(R.id.tv_lock_lqb_p);
            lockLqbText.setTypeface(TypefaceUtils.getGameTypeface());
            this.toolsTypeText= itemView.findViewById(R.id.tv_tools_type);
            toolsTypeText.setTypeface(TypefaceUtils.getGameTypeface());
            autoPanelText= itemView.findViewById(R.id.tv_auto_panel);
            autoPanelText.setTypeface(TypefaceUtils.getGameTypeface());
            timesInput= itemView.findViewById(R.id.ev_times_input);
            timesInput.setTypeface(TypefaceUtils.getGameTypeface());
            bettingProgress= itemView.findViewById(R.id.prgb_betting);
            precentText= itemView.findViewById(R.id.tv_precent);
            precentText.setTypeface(TypefaceUtils.getGameTypeface());
        }catch (Exception ex){

        }
    }

    /**
     * True shows the item_start drawable and false the item_stop drawable; the row itself keeps no
     * running flag.
     */
    public void setStartButtonState(boolean running){
        if(running){
            startButton.setImageResource(R.drawable.ic_game_auto_bet_item_start);
        }else{
            startButton.setImageResource(R.drawable.ic_game_auto_bet_item_stop);
        }
    }

    /**
     * Only game types 1, 2, 3, 5, 11 and 13 have artwork; any other value leaves both images as
     * they were, including a recycled row's previous game.
     */
    public void setGameIcon(int gameType){
        switch (gameType){
            case 1:
                gameIconView.setImageResource(R.drawable.ic_game_name_cfd);
                briefIconView.setImageResource(R.drawable.ic_game_auto_bet_cfd_brief);
                break;
            case 2:
                gameIconView.setImageResource(R.drawable.ic_game_name_dzp);
                briefIconView.setImageResource(R.drawable.ic_game_auto_bet_dzp_brief);
                break;
            case 3:
                gameIconView.setImageResource(R.drawable.ic_game_name_zjd);
                briefIconView.setImageResource(R.drawable.ic_game_auto_bet_zjd_brief);
                break;

            case 5:
                gameIconView.setImageResource(R.drawable.ic_game_name_sgj);
                briefIconView.setImageResource(R.drawable.ic_game_auto_bet_sgj_brief);
                break;

            case 11:
                gameIconView.setImageResource(R.drawable.ic_game_name_hjdq);
                briefIconView.setImageResource(R.drawable.ic_game_auto_bet_hjdq_brief);
                break;

            case 13:
                gameIconView.setImageResource(R.drawable.ic_game_name_dydr);
                briefIconView.setImageResource(R.drawable.ic_game_auto_bet_dydr_brief);
                break;
        }
    }

    public void setTimesRange(AutoBetConfigBean autoBetConfigBean){
        // For min 1 and max 50, the hint reads 1, the R.string.ci text, "~", 50 and the
        // R.string.ci text again.
        timesInput.setHint(autoBetConfigBean.minBetNumber+ IxtaNiaApplicationLike.getMyString(R.string.ci)+"~"+autoBetConfigBean.maxBetNumber+ IxtaNiaApplicationLike.getMyString(R.string.ci));
        // TextView applies the filters in array order: NoZeroStartFilterNumber first, then
        // MinMaxInputFilter with bounds 0.0 and maxBetNumber, so minBetNumber appears only in the
        // hint.
        InputFilter[] filters=new InputFilter[]{new NoZeroStartFilterNumber(),  new MinMaxInputFilter(0.0F, autoBetConfigBean.maxBetNumber)};
        timesInput.setFilters(filters);
    }

    public void setBettingProgress(int current,int count,int maxTimes){
        // The ProgressBar clamps current to its own max, while the text shows the raw counts; for
        // example, count 3 and maxTimes 10 give "3/10".
        bettingProgress.setProgress(current);
        precentText.setText(count+"/"+maxTimes);
    }


    public void setToolsTypeVisible(boolean visible){
        if(visible){
            toolsTypeText.setVisibility(View.VISIBLE);
        }else{
            toolsTypeText.setVisibility(View.GONE);
        }
    }

    public void setBettingMode(boolean betting){
        // Running hides the times input and shows the progress bar, percent text and locked coin
        // row; idle reverses that. The panel label stays visible in both states, and only its text
        // changes.
        if (betting) {
            timesInput.setVisibility(View.GONE);
            bettingProgress.setVisibility(View.VISIBLE);//次数进度条
            precentText.setVisibility(View.VISIBLE);//次数进度文本

            lockCoinLayout.setVisibility(View.VISIBLE);
            autoPanelText.setVisibility(View.VISIBLE);
            autoPanelText.setText(IxtaNiaApplicationLike.getMyString(R.string.auto_game_betting_times_panel));
        } else {
            timesInput.setVisibility(View.VISIBLE);
            bettingProgress.setVisibility(View.GONE);//次数进度条
            precentText.setVisibility(View.GONE);//次数进度文本

            lockCoinLayout.setVisibility(View.GONE);
            autoPanelText.setVisibility(View.VISIBLE);
            autoPanelText.setText(IxtaNiaApplicationLike.getMyString(R.string.auto_game_bet_time_panel));
        }
    }

    public String getTimesInputText(){
        // Returns the raw text, which may be empty; the filters only limit what can be typed.
        return timesInput.getText().toString();
    }

    public void setLqbValue(int lqbNumber){
        // Appending to an empty string shows the number as text; passing the int directly would
        // pick setText(int), which treats it as a resource id.
        lqbText.setText(lqbNumber+"");
    }
}
