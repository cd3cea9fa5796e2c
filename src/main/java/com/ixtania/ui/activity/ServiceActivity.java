/*
 * Hosts a ServiceFragment in the fl_content container and, 500 ms after setup, calls its
 * onPageScrolled(true, false). It shows or hides the floating view from the loadIndexActInfo
 * result, the same way the other screens do. Page start and end are reported under a fixed name,
 * not a localized title.
 */
package com.ixtania.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.ui.fragmnet.ServiceFragment;
import com.ixtania.widgets.WorldCupFloatView;

public class ServiceActivity extends ZZActivity {

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    @Override
    public void initViews() {
        super.initViews();
        ServiceFragment serviceFragment = new ServiceFragment();
        addFragment(R.id.fl_content, serviceFragment);
        final ServiceFragment serviceFragment1 = serviceFragment;
        // The delayed call holds the fragment, not the activity, until it runs after 500 ms. It
        // runs even if the screen has closed by then.
        IxtaNiaApplicationLike.postDelayed(() -> refreshFragment(serviceFragment1), 500);

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                // The floating view is shown only for non-null data whose getShowFormAct() is 0.
                // Otherwise its visibility stays as the layout set it.
                if (worldCupFloatView != null && data != null && data.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                // A failed lookup hides the floating view.
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The same fixed name is used here and in onResume so start and end events pair up.
        onPageEnd("客服");
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("客服");
    }

    /**
     * Static, so the delayed lambda captures only the fragment and never the activity instance.
     */
    private static void refreshFragment(ServiceFragment serviceFragment) {
        serviceFragment.onPageScrolled(true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }


}
