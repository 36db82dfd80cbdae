/*
 * Fetches the user's recharge history from the server. loadMyRechargeRecord forwards to a private
 * method that builds form parameters from the token, phone number and user id. It posts them to
 * v1/mine/recharge_record through the HttpHelper singleton. The raw response string, or the error
 * code with its exception, goes straight back to the RechargeRecordActivity held by this
 * presenter.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.activity.RechargeRecordActivity;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class RechargeRecordATPresenter {

    private RechargeRecordActivity mInterface;
    private  Activity mActivity;


    public RechargeRecordATPresenter(Activity mActivity, RechargeRecordActivity interfaces) {
        this.mActivity = mActivity;
        this.mInterface = interfaces;

    }
    public void loadMyRechargeRecord(String accessToken, String phoneNumble, int userId, boolean isLoading) {
        getMyRechargeRecord(accessToken, phoneNumble, userId, isLoading);
    }
    /**
     * 请求我的充值记录
     * @param accessToken
     * @param phoneNumble
     * @param userId
     * @param isLoading
     */
    private void getMyRechargeRecord(String accessToken, String phoneNumble, int userId, boolean isLoading) {
        // app_key is fixed, and the other three values come unchanged from the caller.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", phoneNumble);
        params.put("user_id", userId);

        HttpHelper.getInstance().post(mActivity,
                "v1/mine/recharge_record", 15,
                params, new LoadingResponseCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(final String result) {
                        // The response is passed on unparsed, so the activity must decode it.
                        mInterface.loadRechargeRecordSuccussed(result);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final RequestException exception) {
                        // Errors are handed over as received, with no retry or message here.
                        mInterface.loadRechargeRecordFaild(errorCode,exception);
                    }
                }, true, isLoading);
    }
}
