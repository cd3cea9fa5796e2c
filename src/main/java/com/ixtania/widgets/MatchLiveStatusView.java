/*
 * Shows a live-broadcast status badge as either the living tag or one of four icons, or hides
 * itself. setStatus turns four flags into a type code and then switches on it to set the
 * visibility of this view and its two children. afterViews hides the view, so it stays hidden
 * until setStatus picks a visible type. ivImage and viewLiving are filled by
 * MatchLiveStatusView_ViewBinding.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;

public class MatchLiveStatusView extends ViewBase {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.view_liveing)
    LivingTagView viewLiving;

    @Override
    public int getViewId() {
        return R.layout.view_match_live_status;
    }

    @Override
    public void afterViews(View view) {
        // Starts hidden; only setStatus can make it visible.
        setVisibility(GONE);
    }

    public MatchLiveStatusView(Context context) {
        super(context);
    }

    public MatchLiveStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchLiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus( boolean isZhiBo, boolean zhiBoing, boolean isShow, boolean anchorInGame){
        int type = 0; // 不显示， 1 转播进行中， 2 开始 未转播 3 主播未开始 4 非主播未开始，5 主播未开始二

        // With isShow false the type stays 0 and the view hides, whatever the other three flags
        // are.
        if ( !isShow){

        }else if ( !isZhiBo ){
            // Example: isShow true, isZhiBo false, zhiBoing false, anchorInGame true gives type 3,
            // the anchor-not-started icon.
            if ( zhiBoing) type = 1;
            else if ( anchorInGame ) type = 3;
            else type = 5;
        }else if ( zhiBoing ) type = 2;
        else if ( anchorInGame ) type = 4;

        // Each visible case shows the container and exactly one child; only type 1 uses the living
        // tag, and the others swap the icon resource.
        switch (type){
            case 1:
                setVisibility(View.VISIBLE);
                viewLiving.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                break;
            case 2:
                setVisibility(View.VISIBLE);
                viewLiving.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageResource(R.drawable.icon_original_start);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                viewLiving.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageResource(R.drawable.icon_anchor_nostart);
                break;
            case 4:
                setVisibility(View.VISIBLE);
                viewLiving.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageResource(R.drawable.icon_original_nostart);
                break;
            case 5:
                setVisibility(View.VISIBLE);
                viewLiving.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageResource(R.drawable.icon_anchor_nostart_match_start);
                break;
            default:
                // Only the container is hidden; the children keep whatever visibility the last
                // visible type gave them.
                setVisibility(View.GONE);
                break;
        }
    }

}
