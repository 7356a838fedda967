/*
 * Pager adapter that serves a fixed list of fragments with matching tab titles. A null fragment
 * list yields zero pages, and a null title list yields empty titles.
 */
package com.gallelia.yclc.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> mTitleList;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList == null ? new Fragment() : fragmentList.get(position);
    }

    /**
     * With this left empty, the base FragmentPagerAdapter never detaches a fragment when its page
     * leaves the retained range, so fragments stay attached for as long as the adapter is used.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null title list needs an entry for every position below getCount.
        return mTitleList == null ? "" : mTitleList.get(position);
    }
}
