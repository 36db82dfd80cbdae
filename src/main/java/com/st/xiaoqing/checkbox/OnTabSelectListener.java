/*
 * Two callbacks, each given a tab position: one for select, one for reselect.
 */
package com.st.xiaoqing.checkbox;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
