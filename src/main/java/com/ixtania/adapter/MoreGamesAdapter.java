/*
 * Shows a list of game entries. Each entry's image is loaded from the game's img path through
 * buildWebPath. Tapping an entry builds the game's URL with buildUrlWithToken and opens it in the
 * host activity's web view. AbViewHolder caches nothing here, so the image view is looked up on
 * each bind.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.adapter.holder.AbViewHolder;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.GameInfoData;
import com.ixtania.utils.StringUtils;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.List;

/**
 * 更多游戏 的 recycleView 的数据适配器（使用 AbViewHolder）
 */
public class MoreGamesAdapter extends RecyclerView.Adapter<AbViewHolder> {
    /**
     * Held as passed and never changed here. It may be null, in which case getItemCount reports 0.
     */
    private final List<GameInfoData> games;

    public MoreGamesAdapter(List<GameInfoData> games) {
        this.games = games;
    }

    @NonNull
    @Override
    public AbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_more_game, parent, false);
        return new AbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AbViewHolder holder, int position) {
        // Taken from the item view and used both to load the image and to reach the host activity
        // when the entry is tapped.
        Context context = holder.itemView.getContext();
        GameInfoData game = games.get(position);

        // 1. 加载图片
        ImageView ivGame = holder.itemView.findViewById(R.id.ivGame);
        String img = HttpRequestUtil.buildWebPath(game.getImg());
        GlideUtil.loadImage(context, img, ivGame);

        // 2. 设置点击监听
        holder.itemView.setOnClickListener(v ->MoreGamesAdapter.openGameUrl(game,context, v) );
    }

    /**
     * 处理游戏 URL 的点击事件
     * */
    private static void openGameUrl(GameInfoData game,Context context, View v) {
        String urlToLoad = HttpRequestUtil.buildUrlWithToken(game.getUrl());
        // A null or blank URL makes the tap do nothing.
        if (StringUtils.isNullOrBlank(urlToLoad)){return;}
        // Only a ZZActivity host opens the page, passing the game title and false. With any other
        // context, the tap is ignored.
        if (context instanceof ZZActivity){
            ((ZZActivity)context).openWebViewNoParams(urlToLoad, game.getTitle(),false);
        }
    }

    @Override
    public int getItemCount() {return games == null?0:games.size();}
}
