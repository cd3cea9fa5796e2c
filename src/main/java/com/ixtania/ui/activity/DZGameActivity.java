/*
 * Builds a tabbed game list. initTitles fixes four tab labels, and initData creates one
 * DZGameFragment per label, carrying its index and the launch parameters projectId, gameTypeId and
 * title, then puts the fragments in a pager tied to a MagicIndicator tab strip. Each page change
 * is passed to CommonUtils.setInitFragmentData along with the fragment list, and so is the first
 * page after a post to the pager. Page tracking starts on resume and ends on pause under one fixed
 * string.
 */
package com.ixtania.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.adapter.TabNavigatorAdapter;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.IndicatorBinder;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.ui.fragmnet.DZGameFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.CommonNavigator;
import com.ixtania.widgets.ViewPagerFixed;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 电子游戏
 */
public class DZGameActivity extends ZZActivity {

    @BindView(R.id.view_page)
    ViewPagerFixed viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Created in initData only when a context is available; it holds the tab adapter and is
     * installed into magicIndicator.
     */
    private CommonNavigator  navigator;
    /**
     * Tab labels in page order; the fragment list is built to the same length, so index i matches
     * in both lists.
     */
    private List<String>  titles = new ArrayList<>();
    private List<PageBaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zd_game;
    }

    @Override
    public void initData() {
        String title = getParam("title");
        String projectId = getParam("projectId"); //项目id
        String gameTypeId = getParam("gameTypeId"); //游戏类型id
        // Titles must be filled before the loop below, which sizes the fragment list from them.
        initTitles();
        commTitle.init(title);
        Context context = getContext();
        if (context != null) {
            navigator = new CommonNavigator(context);
            navigator.setAdjustMode(true);
        }
        for (int i = 0; i < titles.size(); i++) {
            PageBaseFragment fragment = new DZGameFragment();
            Bundle  bundle = new Bundle();
            // Every fragment gets the same projectId, gameTypeId and title, and only the index
            // differs, from 0 to 3.
            bundle.putInt("index", i);
            bundle.putString("projectId", projectId);
            bundle.putString("gameTypeId", gameTypeId);
            bundle.putString("title", title);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With the limit equal to the page count, all four fragments stay alive once created
        // instead of being destroyed when off screen.
        viewpager.setOffscreenPageLimit(fragments.size());
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(context, titles, viewpager,
                IxtaNiaApplicationLike.getMyColor(R.color.rr_navigator_select),
                IxtaNiaApplicationLike.getMyColor(R.color.dz_game_un_select_title));
        navigatorAdapter.setTextSize(15);
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // Links the strip and the pager so scrolls and selections move together.
        IndicatorBinder.bind(magicIndicator, viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                CommonUtils.setInitFragmentData(fragments, position);
            }
        });

        // ViewPager does not call onPageSelected for the page it already shows, so the first page
        // is selected and passed to setInitFragmentData by hand, queued through post on the pager.
        viewpager.post(() -> selectFirstPage());

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null) {
                    if (indexActInfo.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });

    }

    private void selectFirstPage() {
        viewpager.setCurrentItem(0, false);
        CommonUtils.setInitFragmentData(fragments, 0);
    }

    private void initTitles() {
        // Clearing first stops a repeated call from appending a second set of four labels.
        if (titles.size() > 0)  titles.clear();
        titles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_All));
        titles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.dzgameactivity_Popular));
        titles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.dzgameactivity_New));
        titles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.dzgameactivity_Collect));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same localized string as onResume so the start and end calls pair up.
        onPageEnd(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.dzgameactivity_PVideoGameList));
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.dzgameactivity_PVideoGameList));
    }

}
