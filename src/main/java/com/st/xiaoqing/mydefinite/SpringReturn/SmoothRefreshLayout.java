package com.st.xiaoqing.mydefinite.SpringReturn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container around a screen's content. The screens only switch its pull-to-refresh and
 * load-more on or off; none of them sets a refresh or load-more listener, so there is never
 * anything to perform. The layout therefore takes no touches for itself: its content (one child,
 * usually a scrolling view or a SwipeRefreshLayout) shows and scrolls as it would on its own.
 */
public class SmoothRefreshLayout extends FrameLayout {

    private boolean mDisableRefresh;
    private boolean mDisablePerformRefresh;
    private boolean mDisableLoadMore;
    private boolean mDisablePerformLoadMore;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 禁用下拉刷新,默认false
     */
    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    /**
     * 禁用执行刷新,默认false
     */
    public void setDisablePerformRefresh(boolean disable) {
        mDisablePerformRefresh = disable;
    }

    /**
     * 禁用加载更多,默认false
     */
    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    /**
     * 禁用执行加载更多,默认false
     */
    public void setDisablePerformLoadMore(boolean disable) {
        mDisablePerformLoadMore = disable;
    }
}
