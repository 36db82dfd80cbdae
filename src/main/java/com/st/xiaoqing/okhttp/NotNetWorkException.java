/*
 * A single, lazily created IOException that NoNetWorkInterceptor throws when there is no
 * connection. Its ExceptionCause methods carry no data: they return null or 0, and setBean ignores
 * its argument.
 */
package com.st.xiaoqing.okhttp;

import java.io.IOException;

/**
 * 没有网络连接
 */

public class NotNetWorkException extends IOException implements ExceptionCause{


    private static volatile NotNetWorkException instance;

    /**
     * Double-checked locking on the volatile field. Callers share one instance, so its stack trace
     * shows where it was first created.
     */
    public static NotNetWorkException getInstance() {
        if(instance==null){
            synchronized (NotNetWorkException.class){
                if(instance==null){
                   instance=new NotNetWorkException();
                }
            }
        }
        return instance;
    }

    @Override
    public MessageInfo info() {
        return null;
    }

    @Override
    public void setBean(BaseBean bean) {

    }

    @Override
    public BaseBean bean() {
        return null;
    }

    @Override
    public int innerCode() {
        return 0;
    }

    @Override
    public String showMsg() {
        return null;
    }

}
