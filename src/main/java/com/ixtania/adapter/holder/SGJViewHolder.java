/*
 * Binds a row of eight numeric bet-parameter fields, each paired with two labels set to the game
 * typeface. bindBetParams either shows a task's stored parameters read-only or shows editable
 * values from a config array, and setInputFilters limits what may be typed.
 */
package com.ixtania.adapter.holder;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtania.R;
import com.ixtania.bean.AutoBetTaskBean;
import com.ixtania.utils.NoZeroStartFilterNumber;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class SGJViewHolder extends AbViewHolder {

    /**
     * Looks up eight views for each list; the typeface loop reads both label lists at the same
     * index, so the two lists must keep the same length.
     */
    public SGJViewHolder(@NonNull View itemView) {
        super(itemView);
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p1));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p2));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p3));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p4));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p5));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p6));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p7));
        cfgLabels.add(itemView.findViewById(R.id.tv_cfg_p8));

        tvLabels.add(itemView.findViewById(R.id.tv1));
        tvLabels.add(itemView.findViewById(R.id.tv2));
        tvLabels.add(itemView.findViewById(R.id.tv3));
        tvLabels.add(itemView.findViewById(R.id.tv4));
        tvLabels.add(itemView.findViewById(R.id.tv5));
        tvLabels.add(itemView.findViewById(R.id.tv6));
        tvLabels.add(itemView.findViewById(R.id.tv7));
        tvLabels.add(itemView.findViewById(R.id.tv8));

        for (int i = 0; i < tvLabels.size(); i++) {
            cfgLabels.get(i).setTypeface(TypefaceUtils.getGameTypeface());
            tvLabels.get(i).setTypeface(TypefaceUtils.getGameTypeface());
        }

        // The fields are added in the order 1,5,2,6,3,7,4,8, so list index i, which is also the
        // index of a value in bindBetParams, fills that interleaved field rather than field i+1.
        editTexts.add(itemView.findViewById(R.id.et_cfg_1));
        editTexts.add(itemView.findViewById(R.id.et_cfg_5));
        editTexts.add(itemView.findViewById(R.id.et_cfg_2));
        editTexts.add(itemView.findViewById(R.id.et_cfg_6));
        editTexts.add(itemView.findViewById(R.id.et_cfg_3));
        editTexts.add(itemView.findViewById(R.id.et_cfg_7));
        editTexts.add(itemView.findViewById(R.id.et_cfg_4));
        editTexts.add(itemView.findViewById(R.id.et_cfg_8));
    }

    List<TextView> cfgLabels = new ArrayList<>();
    List<TextView> tvLabels = new ArrayList<>();
    public List<EditText> editTexts = new ArrayList<>();
    LinearLayout layoutRoot;

    public void bindBetParams(String[] betCfg, AutoBetTaskBean task) {
        if (task != null && task.betParam != null) {
            // The stored parameter is split on commas into positional values that fill editTexts
            // by index.
            String[] cfgs = task.betParam.toString().split(",");
            if (cfgs != null) {
                for (int i = 0; i < cfgs.length; i++) {
                    // stored values are ten times the displayed ones
                    String value;
                    try {
                        // Integer division by ten drops the remainder, so a stored "35" shows as
                        // 3; a non-numeric entry shows empty, and stored task values are left
                        // read-only.
                        value = "" + Integer.parseInt(cfgs[i]) / 10;
                    } catch (NumberFormatException e) {
                        value = "";
                    }
                    if (cfgs[i] == null)
                        value = "";
                    editTexts.get(i).setText(value);

                    editTexts.get(i).setEnabled(false);
                }
            }
        } else {
            // Without a task parameter, the betCfg entries fill the fields by index and stay
            // editable; null entries show empty.
            for (int i = 0; i < betCfg.length; i++) {
                editTexts.get(i).setText((betCfg[i] == null ? "" : betCfg[i]));
                editTexts.get(i).setEnabled(true);
            }
        }
    }

    public void setInputFilters() {
        for (int i = 0; i < editTexts.size(); i++) {
            // Each field gets NoZeroStartFilterNumber plus a two-character length limit, replacing
            // any filters set on it before.
            editTexts.get(i).setFilters(new InputFilter[]{new NoZeroStartFilterNumber(), new InputFilter.LengthFilter(2)});
        }
    }

}
