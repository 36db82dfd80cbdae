/*
 * Builds a horizontal strip of equal-width text tabs and colours them from mCurrentTab. setTabData
 * rebuilds the tabs and wires each one's click. A click either reselects the current tab or moves
 * the highlight through setCurrentTab before calling the listener. updateTabs is the one place
 * that paints tabs, and both setTabData and setCurrentTab end by calling it.
 */
package com.st.xiaoqing.checkbox;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs in an outlined strip; the current tab is filled. A tap on another tab makes
 * it current and reports onTabSelect, a tap on the current one reports onTabReselect.
 * setCurrentTab only moves the highlight and reports nothing.
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * The green is used for the border, the current tab's fill and the other tabs' text. The white
     * is used for the strip background and the current tab's text.
     */
    private static final int COLOR_SELECTED = 0xFF1FB57E;
    private static final int COLOR_UNSELECTED = 0xFFFFFFFF;

    /**
     * Starts at 0, so the first tab is highlighted after setTabData. setTabData does not reset it,
     * so the old index carries over to new titles.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        super(context);
        init();
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        GradientDrawable mBorder = new GradientDrawable();
        mBorder.setStroke(dp(1), COLOR_SELECTED);
        mBorder.setColor(COLOR_UNSELECTED);
        setBackground(mBorder);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView mTab = new TextView(getContext());
            mTab.setText(titles[i]);
            mTab.setGravity(Gravity.CENTER);
            mTab.setPadding(dp(12), dp(5), dp(12), dp(5));
            // A final copy of i for this tab's click handler, fixing its own index.
            final int position = i;
            mTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        // The highlight moves before onTabSelect runs, so the listener sees the
                        // new current tab.
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            addView(mTab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /**
     * The position is not range-checked. An index outside the tabs highlights none of them, and
     * then a tap on any tab counts as a select.
     */
    public void setCurrentTab(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast assumes every child is a TextView, which holds as long as only setTabData
            // adds children.
            TextView mTab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            mTab.setBackgroundColor(selected ? COLOR_SELECTED : 0x00000000);
            mTab.setTextColor(selected ? COLOR_UNSELECTED : COLOR_SELECTED);
        }
    }

    private int dp(int value) {
        // The cast truncates. At density 1.5, dp(5) is 7.5 and becomes 7 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
