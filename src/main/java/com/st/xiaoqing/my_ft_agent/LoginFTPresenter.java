/*
 * Asks the server to send a verification code for a phone number and passes the result on to the
 * login screen's interface. loadCodeInformation is the public entry. The request is a POST through
 * HttpHelper using the current activity, and the callback forwards either the raw JSON to
 * loadCodeSuccess or the status code and exception to loadCodeSuccessFaild.
 */
package com.st.xiaoqing.my_ft_agent;

import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.my_ft_interface.LoginFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class LoginFTPresenter {
    private LoginFTInterface mInterface;//登录界面接口
    public LoginFTPresenter(LoginFTInterface mInterface){
        this.mInterface = mInterface;
    }
    /**加载验证码
     * @param mPhone 用户手机
     * @param isShowDialog 是否显示弹窗
     * */
    public void
    loadCodeInformation(String mPhone, boolean isShowDialog){
        getCodeInformation(mPhone , isShowDialog);
    }

    /**请求网络数据，获得验证码
     * @param mPhone 用户手机
     * @param isShowDialog 是否显示弹窗
     * */
    private void
    getCodeInformation(String mPhone, boolean isShowDialog){
        String mUrl = "v1/UserRegister/send_Code";
        Map<String, Object> params = new HashMap<>();
        // The phone number is the only parameter and goes out under the key mobilephone.
        params.put("mobilephone" , mPhone);
        HttpHelper.getInstance()
                .post(ActivityStack.mCurrentActivity(),mUrl, 15, params, new
                        LoadingResponseCallback<String>(ActivityStack.mCurrentActivity()) {
                            @Override
                            public void onSuccess(String mJson) {
                                // mInterface is held for the presenter's lifetime and never
                                // cleared, so it receives the callback whenever HttpHelper
                                // delivers it.
                                mInterface.loadCodeSuccess(mJson);
                            }
                            @Override
                            public void onError(int mStatusCode , RequestException e) {
                                mInterface.loadCodeSuccessFaild(mStatusCode , e);
                            }
                        }, true , isShowDialog);
    }
}
