/*
 * Shows the user's wallets in a tabbed pager with a bank tab and a virtual tab, and a money-code
 * tab added only when the server allows it. initData shows a loading state and asks the server for
 * this setting. The reply, or any error, builds the tabs through initTabs, and onAfter then
 * reveals the content. Fragment data is loaded lazily through CommonUtils when a tab is selected.
 * A successful return from the wallet edit screen reloads only the tab that is showing.
 */
package com.ixtania.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.adapter.TabNavigatorAdapter;
import com.ixtania.base.IndicatorBinder;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.ui.fragmnet.WalletBankFragment;
import com.ixtania.ui.fragmnet.WalletMoneyCodeFragment;
import com.ixtania.ui.fragmnet.WalletVirtualFragment;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.skinlibrary.utils.SkinResourcesUtils;
import com.ixtania.widgets.CommonNavigator;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.ViewPagerFixed;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.api.WalletRequestImpl;

/**
 * 我的钱包
 */
public class WalletManageActivity extends ZZActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPagerFixed viewpager;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * Titles and fragments are kept index-aligned: the adapter takes the fragments, and the
     * navigator takes the titles.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<PageBaseFragment> tabFragments = new ArrayList<>();
    /**
     * Tracks the selected tab so onActivityResult knows which fragment to reload.
     */
    private int currentPage;
    /**
     * Stays empty until initTabs runs, so an onResume before the server reply reports an empty
     * title.
     */
    private String pageTitle = "";

    /**
     * 跳转到钱包编辑页面
     */
    public static final int REQUEST_WALLET_EDIT = 1201;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_manage;
    }


    /**
     * 查询是否需要显示收款码标签页
     */
    private void loadWalletConfig() {
        new WalletRequestImpl(new JsonNetCallback<Boolean>(this, Boolean.class) {
            @Override
            public void onSuccess(Boolean o) {
                // A null or false reply builds only the two default tabs.
                if (o != null && o) {
                    initTabs(true);
                } else {
                    initTabs(false);
                }
            }

            @Override
            public void onAfter(int pos) {
                // Replaces the loading view shown in initData with the content.
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onError(String status, String error) {
                super.onError(status, error);
                initTabs(false);
            }

        }.setNeedDialog(false).setNeedToast(false)).switchTerminal();
    }

    private void initTabs(boolean isNeedCodeFragment) {
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.mywalletactivity_WalletManagement);
        commTitle.init(pageTitle);

        // Titles are cleared before being rebuilt, so repeated calls do not duplicate titles.
        if (tabTitles.size() > 0) {
            tabTitles.clear();
        }
        tabTitles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard));
        tabTitles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Virtual));

        // Bank is always index 0 and virtual index 1, with the money-code tab appended as index 2
        // when enabled.
        tabFragments.add(new WalletBankFragment());
        tabFragments.add(new WalletVirtualFragment());

        if (isNeedCodeFragment) {
            tabTitles.add(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_MoneyCode));
            tabFragments.add(new WalletMoneyCodeFragment());
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setNeedSetTitleWidth(false);
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getSupportFragmentManager(), tabFragments);
        viewpager.setAdapter(pagerAdapter);
        // The limit equals the tab count (2 or 3), so every tab's fragment is kept alive while
        // switching.
        viewpager.setOffscreenPageLimit(tabFragments.size());

        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(this, this.tabTitles, viewpager,
                SkinResourcesUtils.getColor(R.color.rr_navigator_select),
                SkinResourcesUtils.getColor(R.color.rr_navigator_normal3));
        // Gives each tab title 40 dp of padding converted to pixels.
        navigatorAdapter.setTitlePadding(UIUtils.dip2px(40.0F));
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(magicIndicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Asks CommonUtils to load the newly shown fragment's data.
                CommonUtils.setInitFragmentData(tabFragments, position);
            }
        });

        // Posted so the selection runs after the pager has processed its new adapter.
        viewpager.post(()->selectFirstTab());
    }

    //选择第一个标签页
    private void selectFirstTab() {
        viewpager.setCurrentItem(0,false);
        // Called directly because ViewPager reports onPageSelected only when the page changes, and
        // page 0 is already current.
        CommonUtils.setInitFragmentData(tabFragments, 0);

    }

    @Override
    public void initData() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }

        loadWalletConfig();

        //存款右侧球赛图标获取
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo info) {
                if (worldCupFloatView != null) {
                    if (info != null && info.getShowFormAct().intValue() == 0) {
                        worldCupFloatView.setUrl(info.getGoLeagueId(), info.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo info) {
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for REQUEST_WALLET_EDIT reloads data, and only for the tab
        // recorded in currentPage.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_WALLET_EDIT) {
                CommonUtils.setFragmentLoadData(tabFragments, currentPage);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();

        onPageStart(pageTitle);
    }
}
