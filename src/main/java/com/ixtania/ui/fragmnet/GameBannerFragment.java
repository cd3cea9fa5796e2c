/*
 * Shows one rounded banner image given in the arguments and, on tap, asks the server for the shop
 * switch before opening the banner's link in a web view. initView reads image, url and name, and
 * adds the token to url once, so every later tap uses the token-bearing link. The banner click
 * runs the shop-switch request with a dialog and a toast.
 */
package com.ixtania.ui.fragmnet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.GameShopSwitchData;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

import app.api.GameApi;

public class GameBannerFragment extends PageBaseFragment implements View.OnClickListener {


    @BindView(R.id.banner_IM)
    ImageView banner_IM;


    private String image;
    private String url;
    private String name;


    @OnClick({R.id.banner_IM})
    void banner_IM() {
        new GameApi(new JsonNetCallback<GameShopSwitchData>(this, GameShopSwitchData.class) {
            @Override
            public void onSuccess(GameShopSwitchData bean) {
                // The link opens only when shopSwitch is 1; a null response or any other value
                // shows the maintenance toast. The web view gets the url, the name as title, and
                // fixed show_title and can_goback values.
                if (null != bean && bean.getShopSwitch() == 1) {
                    GameBannerFragment.this.startClass(R.string.WebViewActivity, IntentUtils.toHashMap(new String[]{"url", url, "show_title", "0", "title", name, "can_goback", "1"}));
                } else {
                    GameBannerFragment.this.showToast(UIUtils.getString(R.string.mall_under_maintenance));
                }
            }

            @Override
            public void onError(String msg, String returnCode) {
                super.onError(msg, returnCode);
            }
        }.setNeedDialog(true).setNeedToast(true)).getShopSwitchConfig();
    }


    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            image = args.getString("image");
            url = args.getString("url");
            name = args.getString("name");
            url = HttpRequestUtil.buildUrlWithToken(url);
            LogUtils.e("GameBannerFragment url " + url);
        }

        getContext();
        // The corner radius is 8 dp converted to pixels, and the image path is passed through
        // buildWebPath before loading.
        int radius = UIUtils.dip2px(8F);
        GlideUtil.loadRoundedImage(getContext(), HttpRequestUtil.buildWebPath(image), banner_IM, radius);

    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        lazyLoad();
    }


    @Override
    public int getLayoutId() {
        return R.layout.game_banner_layout;
    }


    @Override
    public void onPageReset() {

    }
}
