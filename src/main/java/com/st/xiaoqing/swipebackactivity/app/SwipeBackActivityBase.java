/*
 * Contract for swipe-back activities: expose the layout, toggle the gesture, finish by scrolling
 * away.
 */
package com.st.xiaoqing.swipebackactivity.app;

import com.st.xiaoqing.swipebackactivity.SwipeBackLayout;

public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();

}
