package com.st.xiaoqing.wheelview;

/**
 * 轮子滚动消息接受
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始，调用一次
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动结束电话
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
