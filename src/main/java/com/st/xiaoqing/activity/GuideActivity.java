/*
 * Shows a first-run guide of three swipeable pages, with dot indicators that follow the current
 * page. initData finds the ViewPager and the dot container, inflates the three pages into
 * pageViews and hands them to GuideAdapter. It also makes the third page's layout open
 * MainActivity. setListener adds the page-change listener and sets the first dots. It uses vpGuide
 * and llPointsGuide, which only initData assigns, so initData must run first. Tapping the last
 * page records that the guide has been seen before the main screen starts.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.GuideAdapter;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Holds the three page views in order. updateDots divides by its size, so it must be filled
     * before any dot update.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private GuideAdapter mAdapter;
    private LinearLayout llPointsGuide;
    private ViewPager vpGuide;
    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void initView() {
        setListener();
    }

    public void initData() {

        vpGuide = (ViewPager)findViewById(R.id.vp_guide);
        llPointsGuide = (LinearLayout)findViewById(R.id.ll_points_guide);
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.guide_item1, (ViewGroup) findViewById(R.id.linearlayout_guide_first)));
        pageViews.add(inflater.inflate(R.layout.guide_item2, (ViewGroup) findViewById(R.id.linearlayout_guide_second)));
        View view3 = inflater.inflate(R.layout.guide_item3, (ViewGroup) findViewById(R.id.linearlayout_guide_third));
        pageViews.add(view3);

        mAdapter = new GuideAdapter(this, pageViews);
        vpGuide.setAdapter(mAdapter);
        // The click target is found inside the third page's own view, so only a tap on that page
        // starts the main screen.
        LinearLayout linearLayoutGuideLast = (LinearLayout)view3.findViewById(R.id.linearlayout_guide_third);
        linearLayoutGuideLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The not-first-install flag is saved before MainActivity starts.
                SaveFirstInstallSp.setNotFirstInstall();
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                closeCurrentActivity();
            }
        });
    }

    private void initDots() {
        updateDots();
    }

    public void setListener() {
        vpGuide.addOnPageChangeListener(new MyPageChangeListener());
        // Sets the dots once for the starting page, because onPageSelected only fires on later
        // page changes.
        initDots();
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only page selection matters for the dots, so the scroll callbacks do nothing.
         */
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots();
        }
    }

    private void updateDots() {
        // With three pages, getCurrentItem is 0 to 2, so index equals the item. For example, on
        // page 2 index is 2 and only the third dot is enabled.
        int index = vpGuide.getCurrentItem() % pageViews.size();

        // This loops over the container's children, not the pages. A dot whose position never
        // matches index stays disabled.
        for (int i = 0; i < llPointsGuide.getChildCount(); i++) {
            llPointsGuide.getChildAt(i).setEnabled(i == index);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the guide without saving the not-first-install flag.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_guide;
    }
}
