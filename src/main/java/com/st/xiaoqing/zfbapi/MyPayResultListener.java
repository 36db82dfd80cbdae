/*
 * Callback for a payment's three outcomes: success, awaiting result, failure.
 */
package com.st.xiaoqing.zfbapi;

public interface MyPayResultListener {
    public void onPaySus();
    public void onPayWaitForResult();
    public void onPayFail();
}
