/*
 * Holds a message to show and an inner code, optionally backed by a BaseBean. getShowMsg falls
 * back to the bean's message when the stored text is null or empty and a bean is set.
 */
package com.st.xiaoqing.okhttp;

import android.text.TextUtils;

public class MessageInfo {
    private String showMsg = "";
    private int innerCode = 1;
    private BaseBean bean;

    public MessageInfo(String showMsg, int innerCode) {
        this.showMsg = showMsg;
        this.innerCode = innerCode;
    }

    public BaseBean getBean() {
        return bean;
    }

    public void setBean(BaseBean bean) {
        this.bean = bean;
    }

    public String getShowMsg() {
        if (TextUtils.isEmpty(showMsg) && bean != null) {
            return bean.getMessage();
        }
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }
}
