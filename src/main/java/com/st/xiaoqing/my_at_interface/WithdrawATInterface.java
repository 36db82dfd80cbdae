/*
 * Two success and failure pairs, one for submitting and one for the service-charge request, plus a
 * no-argument callback for the case the method name marks as null.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface WithdrawATInterface {

    void loadSubmitWithdrawSuccessed(String starttype);
    void loadSubmitWithdrawFailed(int code, RequestException e);
    void loadSubmitWithdrawServiceChargeSuccessed(String starttype);
    void loadSubmitWithdrawServiceChargeFailed(int code, RequestException e);
    void loadSubmitWithdrawServiceChargeNull();
}
