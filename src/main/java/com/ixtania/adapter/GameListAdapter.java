/*
 * Shows game cards with a title, rounded background and icon images, a user count, and three
 * avatar portraits. The avatar list arrives as a JSON string and is parsed on each bind. A tap on
 * the background asks the owning fragment to open the game's token-bearing URL as a web page,
 * titled with the game name.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixtania.R;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.GameInfoData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

import ikidou.reflect.TypeBuilder;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends SimpleAdapter3<GameInfoData> {

    PageBaseFragment fragment;

    public GameListAdapter(Context context, List<GameInfoData> datas,PageBaseFragment fragment) {
        // No item click listener is passed to the base class. The only click handling is the
        // per-row handler set in convert.
        super(context, datas, R.layout.item_game_hot_layout);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, GameInfoData gameInfo, int position) {

        holder.setText(R.id.gameName_TV,gameInfo.getTitle());
        // Both images depend on the main image path: if img is empty, the small icon is not loaded
        // either, even if it has a path.
        if(!TextUtils.isEmpty(gameInfo.getImg())){
            // The background gets 20dp rounded corners and the icon 10dp. Both paths go through
            // buildWebPath first.
            GlideUtil.loadRoundedImage(context,HttpRequestUtil.buildWebPath(gameInfo.getImg()), holder.getView(R.id.gameBg_IM), UIUtils.dip2px(20));
            GlideUtil.loadRoundedImage(context,HttpRequestUtil.buildWebPath(gameInfo.getSmallImg()), holder.getView(R.id.gameIcon_IM), UIUtils.dip2px(10));
        }
        holder.setText(R.id.num_TV,""+gameInfo.getUserCount());
        // TypeBuilder builds the generic type ArrayList<String>, so the avatars JSON array is
        // parsed into a list of path strings.
        List<String> urls =  HttpRequestUtil.parseJson(gameInfo.getAvatars(), TypeBuilder.newInstance(ArrayList.class).addTypeParam(String.class).build());
        // Portraits are loaded only when at least three avatars exist. Extra entries are ignored,
        // and with fewer than three the portrait views are not touched.
        if(urls.size()>=3){
            GlideUtil.loadCircleImage(HttpRequestUtil.buildWebPath(urls.get(0)), holder.getView(R.id.portrait_1_IV));
            GlideUtil.loadCircleImage(HttpRequestUtil.buildWebPath(urls.get(1)), holder.getView(R.id.portrait_2_IV));
            GlideUtil.loadCircleImage(HttpRequestUtil.buildWebPath(urls.get(2)), holder.getView(R.id.portrait_3_IV));
        }

        // The URL with the token is built once per bind and captured by the click handler.
        String url = HttpRequestUtil.buildUrlWithToken(gameInfo.getUrl());
        holder.setOnClickListener(R.id.gameBg_IM, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing URL makes the tap do nothing.
                if(!CommonUtils.StringNotNull(url)){
                    return;
                }
                fragment.openWebPage(url,gameInfo.getTitle(),false);
            }
        });
    }

}
