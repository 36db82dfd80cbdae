package com.st.xiaoqing.wheelview;

/**
 * 轮子点击消息接口
 */
public interface OnWheelClickedListener {
    /**
     * 给每个元素上的每个点击滚轮接口被调用
     * @param wheel the wheel view whose state has changed
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
