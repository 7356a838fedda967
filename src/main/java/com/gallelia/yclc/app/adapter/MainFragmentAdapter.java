/*
 * Pager adapter over a list of fragments and optional tab titles. A null fragment list reports
 * zero pages, and null or empty titles give every tab an empty title.
 */
package com.gallelia.yclc.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> mTitles;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.mTitles   = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions below getCount, so a null list, which counts as zero pages,
        // never reaches this line.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty title list needs an entry for every page.
        return mTitles == null || mTitles.isEmpty() ? "" : mTitles.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
