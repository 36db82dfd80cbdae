/*
 * Only getMessage reads the message; with no setter, it is set only by writing the private field
 * directly.
 */
package com.st.xiaoqing.okhttp;

/**
 * 服务器返回的基本结构里的提示文字
 */
public class BaseBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
