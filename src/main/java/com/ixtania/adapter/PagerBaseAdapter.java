/*
 * Feeds a ViewPager the fragment instances held in a fixed list, reporting a count of zero when
 * the list is null.
 */
package com.ixtania.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtania.base.PageBaseFragment;
import com.ixtania.utils.CommonUtils;

import java.util.List;

public class PagerBaseAdapter extends FragmentStatePagerAdapter {
    private List<PageBaseFragment> pages;

    public PagerBaseAdapter(FragmentManager fm, List<PageBaseFragment> tab) {
        super(fm);
        this.pages = tab;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already stored in the list rather than building a new one.
        return CommonUtils.ListNotNull(pages) ? pages.get(position) : null;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
}
