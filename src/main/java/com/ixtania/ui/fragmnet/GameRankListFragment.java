/*
 * Shows the prize table of one ranking in a RecyclerView, with a heading chosen by the condition
 * type passed in the fragment arguments. initView builds the adapter from the current prize list.
 * setPrizeList may run before or after it: a list set earlier is picked up when the adapter is
 * created, and one set later is pushed into the existing adapter.
 */
package com.ixtania.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.adapter.GameRankListAdapter;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.PrizeConfig;
import com.ixtania.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GameRankListFragment extends PageBaseFragment  implements  View.OnClickListener{
    private GameRankListAdapter adapter;
    private int pageNumber = 1;
    /**
     * The values 0, 1 and 2 each select a heading. It stays 0 when no arguments were set, which
     * shows the least_gold_get text.
     */
    private int conditionType;
    private List<PrizeConfig> prizeList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.condition_TV)
    TextView condition_TV;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            conditionType = bundle.getInt("id");
        }
        Context mContext=getContext();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GameRankListAdapter(mContext, prizeList);
        recyclerView.setAdapter(adapter);
        // Any other type value leaves condition_TV with whatever text the layout gives it.
        if(conditionType ==0){
            condition_TV.setText(UIUtils.getString(R.string.least_gold_get));
        }else if(conditionType ==1){
            condition_TV.setText(UIUtils.getString(R.string.least_gold_expend));
        }else if(conditionType ==2){
            condition_TV.setText(UIUtils.getString(R.string.least_debris_expend));
        }

    }

    @Override
    public void lazyLoad() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.game_rank_list_layout;
    }

    @Override
    public void onClick(View view) {
        lazyLoad();
    }

    /**
     * The views may already be unbound when this runs, so the scroll is guarded by a null check.
     */
    @Override
    public void onPageReset() {
        if(recyclerView!=null){
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Replaces the list reference instead of copying its items.
     */
    public void setPrizeList(List<PrizeConfig> prizeList) {
        this.prizeList=prizeList;
        if(adapter!=null){
            adapter.changeDataUi(prizeList);
        }
    }
    private void placeholder() {
    }
}
