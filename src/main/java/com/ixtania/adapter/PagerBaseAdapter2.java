/*
 * Feeds a ViewPager2 the fragment instances held in a fixed list, with an item count of zero when
 * the list is null.
 */
package com.ixtania.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixtania.base.ActivityBase;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.utils.CommonUtils;

import java.util.List;

public class PagerBaseAdapter2 extends FragmentStateAdapter {
    private List<PageBaseFragment> pages;

    public PagerBaseAdapter2(ActivityBase fragmentActivity, List<PageBaseFragment> tab) {
        // ActivityBase is passed where FragmentStateAdapter expects a FragmentActivity, whose
        // fragment manager and lifecycle host the pages.
        super(fragmentActivity);
        this.pages = tab;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return CommonUtils.ListNotNull(pages)
                ? pages.get(position)
                : null;
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }
}
