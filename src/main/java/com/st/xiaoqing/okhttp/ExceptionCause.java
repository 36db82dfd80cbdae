/*
 * Lets an exception carry display details; NotNetWorkException implements it with empty values.
 */
package com.st.xiaoqing.okhttp;

/**
 * 自定义异常
 */

public interface ExceptionCause {
     MessageInfo info();

     BaseBean bean();

     int innerCode();

     String showMsg();

     void setBean(BaseBean bean);
}
