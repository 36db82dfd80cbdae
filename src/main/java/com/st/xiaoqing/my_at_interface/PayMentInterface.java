/*
 * Callbacks for balance and pledge results as raw strings, a pledge failure with no status code,
 * and a requestCallBackAgain hook that takes a message string and a code.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface PayMentInterface {

    void loadWalletBalanceSuccess(String starttype);
    void loadPledgeMoneySuccess(String starttype);
    void loadPledgeMoneyFailed(RequestException e);

    void requestCallBackAgain(String ToastCell,int code);
}
