/*
 * Selects whether UMShare shares a view snapshot or a link card.
 */
package com.st.xiaoqing.my_share;

public enum ShowOrHideShareCode {
    showCode, hideCode
}
