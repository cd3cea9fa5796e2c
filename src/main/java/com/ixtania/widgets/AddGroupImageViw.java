/*
 * Floating button that shows the current bet count and opens the add-group screen when tapped.
 * setTvAddNum is the entry point: it reads SportBetCache to decide whether the button shows. When
 * the button first appears, a delayed task moves it to the position saved in SPUtil. setLocation
 * keeps every placement inside the parent's bounds.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.present.SportBetCache;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.SPUtil;

public class AddGroupImageViw extends FrameLayoutFloat {


    private TextView tvAddNum;

    public AddGroupImageViw(Context context) {
        super(context);
        init();
    }

    public AddGroupImageViw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddGroupImageViw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void gotoAddGroup(){
        // The screen is started only when the context resolves to a ZZActivity; otherwise the
        // click does nothing.
        ZZActivity zzActivity = CommonUtils.getZZActivity(getContext());
        if (zzActivity != null) {
            zzActivity.startClass(R.string.AddGroupActivity);
        }
    }
    private  void init() {
        View root = View.inflate(getContext(), R.layout.view_add_group_image_viw, this);
        tvAddNum = root.findViewById(R.id.tv_add_num);
        setOnClickListener(v -> {
            gotoAddGroup();
        });
    }

    public void setListener(MoveLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Takes x and y in order and clamps each between 0 and the parent size minus the view size;
     * with a parent 1080 wide and a view 200 wide, x 1000 becomes 880 and x -50 becomes 0.
     */
    public void setLocation(float[] location){
        if(location == null || location.length < 2){
            return;
        }
        float locationX = location[0];
        float locationY = location[1];
        ViewGroup parent = (ViewGroup) getParent();
        // Without a parent the values are applied unclamped.
        if (parent != null) {
            int maxRight = parent.getWidth() - getWidth();
            int maxBottom = parent.getHeight() - getHeight();
            locationX = Math.max(0, Math.min(locationX, maxRight));
            locationY = Math.max(0, Math.min(locationY, maxBottom));
        }
        setX(locationX);
        setY(locationY);
    }

    public static final int SHOW_DELAY_MILLIS = 150 ;
    public void setTvAddNum(boolean isAddAnim) {
        if(SportBetCache.getInstance().hasBets()){
            int visibility = getVisibility();
            if(visibility != View.VISIBLE){
                // Visibility changes at once, but the saved position is applied 150 ms later when
                // animating, otherwise on the next posted run.
                IxtaNiaApplicationLike.postDelayed(() ->{
                    float[] addGroupInitLocation = SPUtil.getAddGroupInitLocation();
                    if(addGroupInitLocation != null){
                        setLocation(addGroupInitLocation);
                    }
                }, isAddAnim ? SHOW_DELAY_MILLIS : 0);
                this.setVisibility(View.VISIBLE);
            }
            // The count text is refreshed on every call while bets exist, even when the button was
            // already visible.
            if(tvAddNum != null){
                String numText = String.valueOf(SportBetCache.getInstance().getBetCount());
                tvAddNum.setText(numText);
            }
        }else{
            // INVISIBLE keeps the button's layout space, unlike GONE.
            this.setVisibility(INVISIBLE);
        }
    }

}
