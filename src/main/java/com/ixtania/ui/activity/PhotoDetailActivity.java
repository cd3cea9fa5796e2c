/*
 * Shows one or more images as swipeable pages. initViews reads a title, a comma-separated list of
 * image addresses and a delete flag from the page's URL parameters. It builds one
 * PhotoViewFragment per non-empty address with those values as arguments and hands the list to the
 * pager. It also asks loadIndexActInfo whether to show the floating view, and reports page start
 * and end under the same title string.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.PagerBaseAdapter;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.ui.fragmnet.PhotoViewFragment;
import com.ixtania.widgets.ViewPagerFixed;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//图片详情
public class PhotoDetailActivity extends ZZActivity {

    @BindView(R.id.viewPager)
    ViewPagerFixed mViewPager;
    /**
     * Starts empty, then becomes the localized preview title, which a non-null "title" URL
     * parameter replaces.
     */
    private String title = "";
    private String urlData;
    /**
     * A URL map without a "delete" key overwrites this with null. That is harmless because only
     * the exact string "1" turns deletion on below.
     */
    private String deleteFlag = "0";
    public List<PageBaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;


    @Override
    public void initViews() {
        super.initViews();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.photo_preview);
        // Any exception while reading the parameters is printed and ignored. The screen still
        // opens with the defaults, and with no pages if urlData stayed null.
        try {
            HashMap<String, String> urlParam = getUrlParam();
            if (urlParam != null) {
                if (urlParam.size() > 0) {
                    // Only the title is guarded against null. "data" and "delete" are copied as
                    // they are.
                    if (urlParam.get("title") != null) title = urlParam.get("title");
                    urlData = urlParam.get("data");
                    deleteFlag = urlParam.get("delete");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commTitle.init(title);


        fragments.clear();
        // A null urlData gives no pages. For "a.png,,b.png" the split yields three entries, and
        // the empty middle one is skipped below, so two pages result.
        String[] split = urlData == null ? new String[0] : urlData.split(",");
        for (String url : split) {
            if (!TextUtils.isEmpty(url)) {
                Fragment photoViewFragment = new PhotoViewFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", url);
                // Each page gets the same delete flag, true only when the parameter was exactly
                // "1".
                bundle1.putBoolean("delete", "1".equals(deleteFlag));
                photoViewFragment.setArguments(bundle1);
                ((List) fragments).add(photoViewFragment);

            }
        }
        mViewPager.setAdapter(new PagerBaseAdapter(getSupportFragmentManager(), fragments));
        // Using the page count as the offscreen limit keeps every page's fragment alive once
        // built. ViewPager raises values below 1 to its default.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (fragments != null && fragments.size() > 0) {
                }
            }
        });

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                // The floating view is shown only for non-null data whose getShowFormAct() is 0.
                // Otherwise its visibility is left as the layout set it.
                if (worldCupFloatView != null && data != null && data.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                // A failed lookup always hides the floating view.
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paypingzeng;
    }
}
