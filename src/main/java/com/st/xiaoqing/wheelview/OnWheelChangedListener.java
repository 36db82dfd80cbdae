package com.st.xiaoqing.wheelview;

/**
 * 轮子改变消息接受
 */
public interface OnWheelChangedListener {
    /**
     * 给每个目前的改变滚轮接口被调用
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
