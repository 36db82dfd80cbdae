package com.st.xiaoqing.checkbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SegmentTabLayoutTest {

    private int selected = -1;

    @Test
    public void aTapOnAnotherTabReachesTheListener() {
        SegmentTabLayout tabs = new SegmentTabLayout(RuntimeEnvironment.getApplication());
        tabs.setTabData(new String[]{"附近", "收藏"});
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        tabs.getChildAt(1).performClick();

        assertEquals(1, selected);
    }
}
