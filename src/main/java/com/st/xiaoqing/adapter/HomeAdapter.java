/*
 * Pairs each stored fragment with the title at the same index; both are looked up by position
 * alone.
 */
package com.st.xiaoqing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.st.xiaoqing.fragement.son.PublicFragment;
import com.st.xiaoqing.fragement.son.ShareFragment;

/**
 * HomeFragment's two pages: shared spaces, then public car parks. Each title sits at the index of
 * its page.
 */
public class HomeAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least two entries, or getPageTitle throws for the second page.
     */
    private String[] mTitles;
    /**
     * Built once at construction; getFragments returns this same array, so a write to it changes
     * the pages.
     */
    private Fragment[] fragments = {ShareFragment.getInstance(), PublicFragment.getInstance()};

    public HomeAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
