/*
 * Shows six fixed category slots on the home screen, each with a selected and an unselected look,
 * and lets one be chosen at a time. afterViews collects the six slot views and tags each with its
 * position. setData then fills their texts and icons from a navigation list and records each
 * slot's background, selected panel and unselected panel; it also selects slot 0 and reports 0 to
 * the listener. A tap goes through onClick to setIndex, which stores currentIndex, redraws every
 * slot through setSelect with an animation on the chosen one, and reports the index when the
 * change came from touch. setSelect reads the lists that setData fills, so setData must run before
 * any selection.
 */
package com.ixtania.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ViewBase;
import com.ixtania.bean.NavigationChild;
import com.ixtania.bean.NavigationItemList;
import com.ixtania.bean.NavigationList;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.HomePJImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeCategoryView extends ViewBase implements View.OnClickListener{
    /**
     * Maximum number of list entries that are rendered; it matches the six slot views gathered in
     * afterViews.
     */
    private static int REAL_SIZE = 6;
    /**
     * The six slot views in layout order; a slot's position in this list is the index tagged on it
     * and reported to the listener.
     */
    private List<View> content;
    /**
     * These three lists hold each slot's selected panel, background image and unselected panel,
     * filled in slot order by setData so that position i lines up with content.
     */
    private List<View> ll_checks;
    private List<ImageView> iv_bg;
    private List<View> ll_no_checks;
    /**
     * Full list passed to setData, kept even when it is longer than REAL_SIZE; onClick ignores
     * taps until it is set.
     */
    private List<NavigationList> list;

    /**
     * Stays -1 until setIndex runs, so the first setIndex call always proceeds; setData's own
     * selection of slot 0 does not change it.
     */
    private int currentIndex = -1;
    private ResultCallback<Integer> listener;

    public HomeCategoryView(Context context) {
        super(context);
    }

    public HomeCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getViewId() {
        return R.layout.view_home_category;
    }

    @Override
    public void afterViews(View layoutView) {
        content = new ArrayList<>();
        content.add(findViewById(R.id.view_1));
        content.add(findViewById(R.id.view_2));
        content.add(findViewById(R.id.view_3));
        content.add(findViewById(R.id.view_4));
        content.add(findViewById(R.id.view_5));
        content.add(findViewById(R.id.view_6));
        iv_bg = new ArrayList<>();
        ll_no_checks = new ArrayList<>();
        ll_checks  = new ArrayList<>();
        if (CommonUtils.ListNotNull(content)){
            for (int i=0;i< content.size();i++){
                View item = content.get(i);
                if (item!=null){
                    item.setOnClickListener(this);
                    // The position stored under the home_category key is read back in onClick; for
                    // example, the third slot carries 2.
                    item.setTag(R.id.home_category,i);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag(R.id.home_category);
        // Tapping the slot that is already current does nothing, and so does tapping any slot
        // before setData has supplied a list.
        if (currentIndex == index){
            return;
        }
        if (!CommonUtils.ListNotNull(list)){
            return ;
        }

        // Passing true marks the change as touch-driven, so the listener hears about it.
        setIndex(index,true);
    }

    /**
     * The full list is kept in the field, but only the first REAL_SIZE entries are rendered.
     * Slots past the end of the list are treated like null entries. Each call also
     * appends the slot views to iv_bg, ll_checks and ll_no_checks.
     */
    public void setData(List<NavigationList> list){
        if (CommonUtils.ListNotNull(list)){
            this.list = list;
            if (list.size() >REAL_SIZE){
                // Only the local variable is trimmed, so with 8 entries this.list still holds all
                // 8 while the slots use entries 0 to 5.
                list = list.subList(0,REAL_SIZE);
            }

            IxtaNiaApplicationLike.getMyDimension(R.dimen.home_project_shadow);

            for (int i =0;i< content.size();i++){
                View item = content.get(i);
                LinearLayout ll_no_check = (LinearLayout) item.findViewById(R.id.ll_no_check);
                LinearLayout ll_check = (LinearLayout) item.findViewById(R.id.ll_check);
                ImageView  iv_image_bg = (ImageView) item.findViewById(R.id.iv_image_bg);
                ImageView iv_category_check = (ImageView) item.findViewById(R.id.iv_category_check);
                ImageView iv_category_no_check = (ImageView) item.findViewById(R.id.iv_category_no_check);
                TextView tv_category_check = (TextView) item.findViewById(R.id.tv_category_check);
                TextView tv_category_check_tip = (TextView) item.findViewById(R.id.tv_category_check_tip);
                TextView tv_category_no_check = (TextView) item.findViewById(R.id.tv_category_no_check);
                TextView tv_category_no_check_tip = (TextView) item.findViewById(R.id.tv_category_no_check_tip);
                iv_category_check.getLayoutParams();

                iv_bg.add(iv_image_bg);
                ll_no_checks.add(ll_no_check);
                ll_checks.add(ll_check);
                // With 4 entries, slots 4 and 5 get null and keep whatever text, icons and
                // visibility the layout gave them.
                NavigationList navigationList = i < list.size() ? list.get(i) : null;
                if (navigationList!=null){
                    // A missing name falls back to empty text rather than null.
                    String cn = "";
                    if (CommonUtils.StringNotNull(navigationList.getAppNavigationName())){
                        cn = navigationList.getAppNavigationName();
                    }
                    String en = "";
                    if (CommonUtils.StringNotNull(navigationList.getAppNavigationNameEn())){
                        en = navigationList.getAppNavigationNameEn();
                    }
                    // getIcon returns 0 when there is no url, and the checks below then leave the
                    // layout's image in place.
                    int icon1 = getIcon(navigationList.getIconUrl());
                    int icon2 = getIcon(navigationList.getIconHighlightUrl());
                    if (icon1!=0)
                        iv_category_check.setImageResource(icon1);
                    if (icon2!=0)
                        iv_category_no_check.setImageResource(icon2);
                    tv_category_check.setText(cn);
                    tv_category_check_tip.setText(en);
                    tv_category_no_check.setText(cn);
                    tv_category_no_check_tip.setText(en);
                    item.setVisibility(View.VISIBLE);
                }
            }
            // Highlights slot 0 and notifies the listener with 0 whatever was selected before;
            // currentIndex is left unchanged.
            setSelect(0);
            if (listener!=null)
                listener.onCallBack(0);

        }
    }

    /**
     * Maps an icon url to a drawable id through HomePJImageUtils.ICON; a null or empty url yields
     * 0, which setData treats as no icon.
     */
    private int getIcon(String url){
        if (CommonUtils.StringNotNull(url))
            return HomePJImageUtils.ICON.get(url);
        return 0;
    }

    /**
     * Applies the selected or unselected background to iv and shows ll only when selected, the
     * same styling that setSelect applies to each slot.
     */
    private void setDataDetail(boolean select,ImageView iv,View ll){
        getContext();
        iv.setImageResource(select? R.drawable.icon_select_pj:R.drawable.icon_unselect_pj);
        ll.setVisibility(select?VISIBLE:GONE);
    }

    // Groups the children into rows: 3 or 5 children get a single leading row, the rest go two per row
    private void setListItemsType(NavigationList navigationList){
        // The grouped rows are stored on the item through setRecycleList; a null item, or one
        // without children, is left untouched.
        if (navigationList!=null){
            List children = navigationList.getChildren();
            ArrayList<NavigationItemList> itemLists = new ArrayList<>();
            if (CommonUtils.ListNotNull(children)){
                switch (children.size()){
                    // One child or two children are passed to averageList with 1, and the rows are
                    // tagged LINE_ONE_BIG or LINE_ONE_MIDDLE respectively.
                    case 1:
                        for (Object part : CommonUtils.averageList(children,1)){
                            itemLists.add(new NavigationItemList((List) part, NavigationItemList.Type.LINE_ONE_BIG.getKey()));
                        }
                        break;
                    case 2:
                        for (Object part : CommonUtils.averageList(children,1)){
                            itemLists.add(new NavigationItemList((List) part, NavigationItemList.Type.LINE_ONE_MIDDLE.getKey()));
                        }
                        break;
                    case 3:
                        // remove(0) takes the first child out of the list returned by getChildren
                        // before the rest are grouped; with 3 children the first becomes a
                        // LINE_ONE_MIDDLE row and the remaining 2 go to averageList.
                        itemLists.add(new NavigationItemList(new ArrayList(Collections.singleton((NavigationChild) children.remove(0))),
                                NavigationItemList.Type.LINE_ONE_MIDDLE.getKey()));
                        for (Object part : CommonUtils.averageList(children,2)){
                            itemLists.add(new NavigationItemList((List) part, NavigationItemList.Type.LINE_TWO.getKey()));
                        }
                        break;
                    case 5:
                        // Same as the three-child case, except that the lead row uses
                        // LINE_ONE_SMALL and 4 children remain for pairing.
                        itemLists.add(new NavigationItemList(new ArrayList(Collections.singleton((NavigationChild) children.remove(0))),
                                NavigationItemList.Type.LINE_ONE_SMALL.getKey()));
                        for (Object part : CommonUtils.averageList(children,2)){
                            itemLists.add(new NavigationItemList((List) part, NavigationItemList.Type.LINE_TWO.getKey()));
                        }
                        break;
                    default:
                        for (Object part : CommonUtils.averageList(children,2)){
                            itemLists.add(new NavigationItemList((List) part, NavigationItemList.Type.LINE_TWO.getKey()));
                        }
                        break;
                }
                navigationList.setRecycleList(itemLists);
            }
        }
    }

    /**
     * Redraws every slot: only index gets the selected background and panel, and the rest show the
     * unselected panel; an index outside 0 to 5 leaves all slots unselected.
     */
    private void setSelect(int index){
        for (int i=0;i<content.size();i++){
            ImageView iv = iv_bg.get(i);
            View ll_check = ll_checks.get(i);
            View ll_no_check = ll_no_checks.get(i);
            boolean select = index == i;
            iv.setImageResource(select? R.drawable.icon_select_pj:R.drawable.icon_unselect_pj);
            ll_check.setVisibility(select ? View.VISIBLE : GONE);

            if (select){
                // The chosen panel grows from half size and fades in from 30% opacity over 300 ms,
                // with all three animations running together under deceleration.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ll_check, "scaleX", 0.5f, 1f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ll_check, "scaleY", 0.5f, 1f);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ll_check, "alpha", 0.3f, 1f);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
                animatorSet.start();
            }


            ll_no_check.setVisibility(select? GONE :VISIBLE);
        }
    }

    /**
     * Ignores a repeat of currentIndex; otherwise it records the index and redraws, and only a
     * touch-driven change (isTouch true) calls the listener, so changes made from code stay
     * silent.
     */
    public void setIndex(int index,boolean isTouch){
        if (currentIndex == index){
            return;
        }

        currentIndex = index;
        setSelect(index);
        if (isTouch){
            if (listener!=null)
                listener.onCallBack(index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setListener(ResultCallback<Integer> listener) {
        this.listener = listener;
    }

    private float sizeWidth;
    private float sizeHeight;
    private float itemHeight;
    private float scaledItemHeight;
    float scaleFactor = 1.3f;

    /**
     * Splits sizeHeight evenly across the slots after subtracting one shadow dimension per slot,
     * then divides by scaleFactor. For example, a height of 1200 with a shadow of 20 and 6 slots
     * gives (1200 - 120) / 6 = 180, and 180 / 1.3 ≈ 138.5 is returned.
     */
    public float setSize(float sizeWidth,float sizeHeight){
        this.sizeWidth = sizeWidth ;
        this.sizeHeight = sizeHeight;
        itemHeight = (sizeHeight - (CommonUtils.getTotalDimen(R.dimen.home_project_shadow)*content.size()) )/content.size();
        scaledItemHeight = itemHeight/scaleFactor;
        return scaledItemHeight;
    }
}
