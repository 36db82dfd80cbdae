/*
 * Success delivers the raw response string, and failure delivers the status code with its
 * RequestException.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface RechargeRecordATInterface {
    void loadRechargeRecordSuccussed(String starttype);
    void loadRechargeRecordFaild(int code, RequestException e);
}
