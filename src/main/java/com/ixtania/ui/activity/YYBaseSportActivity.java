/*
 * Keeps a draggable add-to-parlay button in the same place across sport screens and refreshes its
 * count. A drag reported through onCallBack is broadcast as a FloatDataEvent, and every page that
 * receives it stores the position in SPUtil and moves its own button. onResumeSync reapplies the
 * stored position. The first top-margin setup also records a default bottom-right position, and
 * the stored drag position is dropped once the bet cache is empty.
 */
package com.ixtania.ui.activity;

import android.view.View;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.eventbus.FloatDataEvent;
import com.ixtania.present.SportBetCache;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.AddGroupImageViw;
import com.ixtania.widgets.FrameLayoutFloat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class YYBaseSportActivity extends ZZActivity implements FrameLayoutFloat.MoveLocationListener {
    private AddGroupImageViw addGroupView;
    /**
     * Container of the button, read for its measured size; setAddGroupTopMargin uses it without a
     * null check, so the layout must contain it.
     */
    private View addGroupContent;

    /**
     * Empty hooks with no-op defaults; subclasses override only the ones they need.
     */
    public void onSportPageReady() {
    }

    public void onSportVisibilityChanged(boolean visible, boolean animated) {
    }

    /**
     * 加载比赛数据，由需要的子类实现
     */
    public void loadMatchData(boolean showLoading, boolean needDialog) {
    }

    /**
     * 回到页面时按当前注单刷新加入串关按钮（其他页面可能已改动注单）
     */
    public void onResumeRefresh() {
        if (addGroupView != null) {
            addGroupView.setTvAddNum(false);
        }
    }

    /**
     * 回到页面时同步其他页面拖动后保存的按钮位置
     */
    public void onResumeSync() {
        restoreAddGroupLocation();
    }

    public void onBetDialogData(SportBetDialogData dialogData) {
    }

    private void restoreAddGroupLocation() {
        float[] location = SPUtil.getAddGroupMoveLocation();
        if (addGroupView != null && location != null) {
            addGroupView.setLocation(location);
        }
    }

    /**
     * Default spot is the bottom-right corner: with a parent of 1080 by 1920, a button of 150 by
     * 150 and a bottom gap of 200, x = 930 and y = 1570.
     */
    private void saveAddGroupInitLocation() {
        int parentWidth = addGroupContent.getMeasuredWidth(); //父布局总宽度
        int parentHeight = addGroupContent.getMeasuredHeight();
        float x = parentWidth - IxtaNiaApplicationLike.getMyDimension(R.dimen.yy_sport_add_group_width);//initX 坐标
        float y = parentHeight - IxtaNiaApplicationLike.getMyDimension(R.dimen.yy_sport_add_group_height) - IxtaNiaApplicationLike.getMyDimension(R.dimen.yy_sport_add_group_bottom);//initY 坐标

        float[] location = new float[]{x, y};
        SPUtil.setAddGroupInitLocation(location);
    }

    private void ensureAddGroupInitLocation() {
        // Only the first call stores a default, so later margin changes keep the stored one.
        if (SPUtil.getAddGroupInitLocation() == null) {
            // Posted to the content view instead of run inline, so it runs once the view is
            // attached and laid out with the new margin.
            addGroupContent.post(this::saveAddGroupInitLocation);
        }
    }

    public void setAddGroupTopMargin(int height) {
        UIUtils.setMargins2(addGroupContent, 0, height, 0, 0);
        ensureAddGroupInitLocation();
    }

    @Override
    public void initView() {
        addGroupView = (AddGroupImageViw) findViewById(R.id.addGroupImageViw);
        addGroupContent = findViewById(R.id.fl_add_group_content);
        if (addGroupView != null) {
            addGroupView.setTvAddNum(true);
            addGroupView.setListener(this);
        }
        // Restore runs after a 150 delay rather than inline; with no saved position the button
        // stays where the layout puts it.
        IxtaNiaApplicationLike.postDelayed(this::restoreAddGroupLocation, 150L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SportBetDialogData betDialogData) {
        if (addGroupView != null) {
            addGroupView.setTvAddNum(false);
        }

        // With no bets left the drag position is cleared, so later restores do nothing and the
        // button keeps its layout position.
        if (!SportBetCache.getInstance().hasBets()) {
            SPUtil.setAddGroupMoveLocation(null);
        }

        onBetDialogData(betDialogData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatDataEvent floatDataEvent) {
        if (floatDataEvent != null) {
            // Stored before moving so pages that resume later pick it up in onResumeSync; the
            // sender name is not checked, so the page that posted the event handles it too.
            SPUtil.setAddGroupMoveLocation(floatDataEvent.values);

            if (addGroupView != null) {
                addGroupView.setLocation(floatDataEvent.values);
            }
        }
    }

    @Override
    public void onCallBack(float[] location) {
        EventBusUtil.post(new FloatDataEvent(location, getSimpleClassName()));
    }
}
