/*
 * Feeds a fragment pager a fixed set of nine pages, one per fragment class, each fetched through
 * its getInstance when the adapter is built. getItem, getCount and getFragments all read the same
 * array, so a page's position is its index in that array and the page count is the array's length.
 * Page titles are read by the same position from a separate title array.
 */
package com.st.xiaoqing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.st.xiaoqing.fragement.adress.BaoAnFragment;
import com.st.xiaoqing.fragement.adress.FuTianFragment;
import com.st.xiaoqing.fragement.adress.LongGangFragment;
import com.st.xiaoqing.fragement.adress.LongHuaFragment;
import com.st.xiaoqing.fragement.adress.LuoHuFragment;
import com.st.xiaoqing.fragement.adress.NanShanFragment;
import com.st.xiaoqing.fragement.adress.NearlyFragment;
import com.st.xiaoqing.fragement.adress.PingShanFragment;
import com.st.xiaoqing.fragement.adress.YanTianFragment;

public class AdressFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTiltes;
    /**
     * Array order is page order: index 0 is the first page. getFragments hands out this same
     * array, so a caller that changes its slots changes what the pager shows.
     */
    private Fragment[] fragments = {NearlyFragment.getInstance(), LuoHuFragment.getInstance(), FuTianFragment.getInstance(), NanShanFragment.getInstance(), LongHuaFragment.getInstance(), BaoAnFragment.getInstance(), LongGangFragment.getInstance(), YanTianFragment.getInstance(), PingShanFragment.getInstance()};

    public AdressFragmentAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Title lookup is by position only. Without titles, or past the last one, the pager's
        // default title is given.
        if (mTiltes == null || position >= mTiltes.length) {
            return super.getPageTitle(position);
        }
        String title = mTiltes[position];
        return title;
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no range check, so any position outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException; the pager must stay within getCount.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
