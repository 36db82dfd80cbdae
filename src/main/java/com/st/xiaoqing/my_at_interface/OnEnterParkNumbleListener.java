/*
 * Single callback that hands back one string, passed as carNumble.
 */
package com.st.xiaoqing.my_at_interface;

public interface OnEnterParkNumbleListener {
    void onCarNumbleRetrun(String carNumble);
}
