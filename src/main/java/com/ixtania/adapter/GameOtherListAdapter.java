/*
 * Shows auto-bet game cards with an image, an auto-bet progress block and a cancel button. Tapping
 * the image opens the game page and starts an activity, unless the current list entry already has
 * an auto-bet task. One lazily created dialog is shared by all rows. Each cancel tap loads that
 * row's game into the dialog before showing it, and confirming cancels the game's auto-bet task
 * through AutoBetDialogHelper.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.holder.AutoBetDialogHelper;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.GameInfoData;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.AutoBetGameDialog;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

public class GameOtherListAdapter extends SimpleAdapter3<GameInfoData> {

    PageBaseFragment fragment;
    /**
     * There is one dialog for the whole adapter, created on the first cancel tap and reused for
     * every row after that.
     */
    AutoBetGameDialog autoBetDialog = null;
    public GameOtherListAdapter(Context context, List<GameInfoData> datas, PageBaseFragment fragment) {
        super(context, datas, R.layout.item_game_other_layout);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, GameInfoData gameInfo, int position) {
        String autoBetLogo = HttpRequestUtil.buildWebPath(gameInfo.getAutoBetLogo());
        // The auto-bet logo is the default image. Only gameType 3 uses the regular img path
        // instead.
        String imagUrl = autoBetLogo;
        if(gameInfo.getGameType()==3){
            imagUrl = HttpRequestUtil.buildWebPath(gameInfo.getImg());
        }
        GlideUtil.loadRoundedImage(context, imagUrl, holder.getView(R.id.gameBg_IM), UIUtils.dip2px(10));
        bindAutoBetProgress(holder,gameInfo);
        String url = HttpRequestUtil.buildUrlWithToken(gameInfo.getUrl());
        holder.setOnClickListener(R.id.gameBg_IM, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At tap time the entry at the bound position is read from the live list, so a
                // task assigned after binding still blocks opening.
                if(!CommonUtils.StringNotNull(url)||data.get(position).getAutoBetTask()!=null){
                    return;
                }
                fragment.openWebPage(url,gameInfo.getTitle(),false);
                // The activity class name comes from a string resource and is started right after
                // the web page is opened.
                fragment.startClass(fragment.getString(R.string.AutoBetActivity));
            }
        });

        holder.setOnClickListener(R.id.tv_auto_bet_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback is attached only at creation. It acts on the data passed
                // back when confirming, not on the row that created the dialog.
                if(autoBetDialog==null){
                    autoBetDialog = new AutoBetGameDialog(v.getContext(),gameInfo,true);
                    autoBetDialog.setOnOkListener(new ResultCallback<GameInfoData>() {
                        @Override
                        public void onCallBack(@Nullable GameInfoData data) {
                            //取消
                          AutoBetDialogHelper.cancelAutoBet(fragment,data.getAutoBetTask().taskId+"");
                        }
                    });
                }
                // The dialog's game and message are refreshed on every tap, so the shared dialog
                // shows the row that was tapped.
                autoBetDialog.setGameData(gameInfo);
                autoBetDialog.setData(IxtaNiaApplicationLike.getMyString(R.string.auto_game_cancel_pre));

                // If the dialog is already open, it only gets the new data and is not shown a
                // second time.
                if(autoBetDialog.isShowing()){ return;}
                autoBetDialog.show();
            }
        });

    }

    /**
     * Hides the progress block when the game or its task is missing. Otherwise it fills in the
     * percent bar and a "done/total" label, for example betSeq 3 and betTotalCount 10 give "3/10".
     */
    public void bindAutoBetProgress(ViewHolder holder, GameInfoData data) {
        if(data==null||data.getAutoBetTask()==null){
            holder.setVisible(R.id.cl_auto_bet, View.GONE);
            return;
        }
        holder.setVisible(R.id.cl_auto_bet,View.VISIBLE);
        holder.setProgress(R.id.pb_auto_progress,data.getAutoBetTask().getBetPercent());
        holder.setText(R.id.tv_auto_bet_progess,data.getAutoBetTask().betSeq+"/"+data.getAutoBetTask().betTotalCount);
    }

}
