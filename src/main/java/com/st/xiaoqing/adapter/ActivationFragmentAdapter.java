/*
 * Serves four fragment instances fixed when the adapter is built; getItem hands back the stored
 * instance and never creates a new one.
 */
package com.st.xiaoqing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.st.xiaoqing.fragement.GaoDeMapFragment;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.fragement.IssueShareFragment;
import com.st.xiaoqing.fragement.MySelfFragment;

/**
 * MainActivity's four pages. The array order is the tab order (0 home, 1 release, 2 map,
 * 3 myself); MainActivity casts getFragments()[i] by that index.
 */
public class ActivationFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Each getInstance runs when the adapter is constructed, and the array never grows, so
     * getCount is always four.
     */
    private Fragment[] fragments = {HomeFragment.getInstance(), IssueShareFragment.getInstance(), GaoDeMapFragment.getInstance(), MySelfFragment.getInstance()};

    public ActivationFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the array itself, so a write to it changes which fragment a page serves.
     */
    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
