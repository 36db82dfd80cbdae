/*
 * Same one-method shape as OnEnterParkNumbleListener: a single string is handed back.
 */
package com.st.xiaoqing.my_at_interface;

public interface OnParkNumbleSelectListener {

    void onCarNumbleRetrun(String carNumble);
}
