/*
 * Auto-bet row holder for games that offer up to three item choices. The constructor gathers the
 * three type layouts, icons and labels into parallel lists indexed 0–2. bindGameType picks a label
 * set and coin values for each game, bindTypeLabels fills or hides each slot, and bindTask or
 * setCheckedType marks one slot as chosen. Each shown icon is tagged with its slot index.
 */
package com.ixtania.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixtania.R;
import com.ixtania.bean.AutoBetTaskBean;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.BoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GmViewHolder extends AbViewHolder {

    /**
     * Each label has one %1$s slot, which is filled with the coin value; the array's length
     * decides how many of the three slots are shown.
     */
    public static String[] normalFeedLabels ={"普通饵料%1$s金币","黄金饵料%1$s金币"};
    public static  String[] hammerLabels={"铜锤%1$s金币","银锤%1$s金币","金锤%1$s金币"};
    public static String[] luckyFieldLabels={"幸运场%1$s金币","大奖场%1$s金币"};
    public static String[] playerLabels={"梅西%1$s金币","C罗%1$s金币"};
    public static String[] diceLabels={"普通骰子%1$s金币"};

    List<LinearLayout> typeLayouts = new ArrayList<>();

    public List<ImageView> typeIcons = new ArrayList<>();


    List<BoldTextView> typeTexts = new ArrayList<>();

    public GmViewHolder(@NonNull View itemView) {
        super(itemView);
        typeLayouts.add(itemView.findViewById(R.id.ll_type1));
        typeLayouts.add(itemView.findViewById(R.id.ll_type2));
        typeLayouts.add(itemView.findViewById(R.id.ll_type3));
        typeIcons.add(itemView.findViewById(R.id.iv_ty1_item));
        typeIcons.add(itemView.findViewById(R.id.iv_ty2_item));
        typeIcons.add(itemView.findViewById(R.id.iv_ty3_item));
        BoldTextView t1= itemView.findViewById(R.id.btv_ty1_item);
        t1.setTypeface(TypefaceUtils.getGameTypeface());
        BoldTextView t2 = itemView.findViewById(R.id.btv_ty2_item);
        t2.setTypeface(TypefaceUtils.getGameTypeface());
        BoldTextView t3 = itemView.findViewById(R.id.btv_ty3_item);
        t3.setTypeface(TypefaceUtils.getGameTypeface());
        typeTexts.add(t1);
        typeTexts.add(t2);
        typeTexts.add(t3);
    }

    public void setCheckedType(int type){
        // When type is 0–2, exactly one icon is checked; -1 or any other out-of-range value leaves
        // all three unchecked.
        for(int i=0;i<typeIcons.size();i++){
            if(i==type){
                typeIcons.get(i).setImageResource(R.drawable.ic_auto_bet_type_checked);
            }else{
                typeIcons.get(i).setImageResource(R.drawable.ic_auto_bet_type_uncheck);
            }
        }
    }

    public void bindGameType(int gameType,Object data){
        switch (gameType){
            // Game type 1 ignores data and uses a fixed level1 value of 100, giving one visible
            // slot labelled from diceLabels.
            case 1:
                Map<String,Integer> types = new HashMap<>();
                types.put("level1",100);
                bindTypeLabels(diceLabels,types);
                toolsTypeText.setVisibility(View.VISIBLE);
                toolsTypeText.setText("骰子类型");
                break;
            case 2:
                // This cast is unchecked, so a data object that is not a map throws
                // ClassCastException here; the map is expected to use the keys level1, level2 and
                // so on.
                Map<String,Integer> luckyFields = (Map<String, Integer>) data;
                bindTypeLabels(luckyFieldLabels,luckyFields);
                toolsTypeText.setText(R.string.auto_game_tools_type_dzp);
                toolsTypeText.setVisibility(View.VISIBLE);
                break;
            case 3:
                Map<String,Integer> hammers = (Map<String, Integer>) data;
                bindTypeLabels(hammerLabels,hammers);
                toolsTypeText.setText(R.string.auto_game_tools_type_zjd);
                toolsTypeText.setVisibility(View.VISIBLE);
                break;

            case 5:
                // Game type 5 only hides the tools label and leaves the type slots as they were
                // last bound.
                toolsTypeText.setVisibility(View.GONE);
                break;

            case 11:
                Map<String,Integer> players = (Map<String, Integer>) data;
                bindTypeLabels(playerLabels,players);
                toolsTypeText.setText(R.string.auto_game_tools_type_hjdq);
                toolsTypeText.setVisibility(View.VISIBLE);
                break;

            case 13:
                Map<String,Integer> normalFeeds = (Map<String, Integer>) data;
                bindTypeLabels(normalFeedLabels,normalFeeds);
                toolsTypeText.setText(R.string.auto_game_tools_type_dydr);
                toolsTypeText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A task's betParam is parsed as the slot index; if it is not an integer string, checkedType
     * stays -1 and no slot is checked. With no task, defType is used, so for example 1 checks the
     * second slot.
     */
    public void bindTask(int gametype,int defType,AutoBetTaskBean task){
        if(task!=null){
            int checkedType = -1;
            try{
                checkedType = Integer.parseInt(task.betParam.toString());
            }catch (Exception ex){}
            setCheckedType(checkedType);
        }else{
            setCheckedType(defType);
        }
    }


    /**
     * For hammerLabels and a map {level1=5, level2=10, level3=20}, the three slots show their
     * labels with 5, 10 and 20; with only two labels, the third slot is hidden. A missing key is
     * formatted as "null".
     */
    public void bindTypeLabels(String[] labels, Map<String,Integer> configs){
        for(int i=0;i< typeLayouts.size();i++){
            if(labels!=null && i<labels.length){
                typeLayouts.get(i).setVisibility(View.VISIBLE);
                typeIcons.get(i).setTag(i);

                // config values may arrive as decimals such as "100.0"; keep the integer part
                String pamram = String.valueOf(configs.get("level"+(i+1))).split("\\.")[0];
                String label = String.format(labels[i],pamram);
                typeTexts.get(i).setText(label);
            }else{
                typeLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    public void setTypesEnabled(boolean enabled){
        // The loop runs over typeTexts' size, which matches typeIcons at three entries; only the
        // icons are enabled or disabled.
        for(int i=0;i< typeTexts.size();i++){
            typeIcons.get(i).setEnabled(enabled);
        }
    }
}
