/*
 * Serves two fragment instances fixed when the adapter is built; getItem returns the stored
 * instance.
 */
package com.st.xiaoqing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.st.xiaoqing.fragement.record.InComeFragment;
import com.st.xiaoqing.fragement.record.RecordFragment;

/**
 * 充值记录和收益记录: page 0 is the record page, page 1 the income page, as
 * RecordAndIncomeActivity's titles expect.
 */
public class FragmentRecordAdapter extends FragmentPagerAdapter {

    /**
     * Both getInstance calls run at construction, so getCount is always two.
     */
    private Fragment[] fragments = {RecordFragment.getInstance(), InComeFragment.getInstance()};

    public FragmentRecordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 throws.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
