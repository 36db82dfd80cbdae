/*
 * Fetches a user's messages of a given type from the server and forwards the outcome to an
 * ExchargeMessFTInterface. The public load method only delegates to a private method, which builds
 * the form parameters and posts them through the HttpHelper singleton. The callback passes the raw
 * response string, or the error code with its exception, straight to the interface without
 * parsing.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;

import com.st.xiaoqing.my_ft_interface.ExchargeMessFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class ExchargeMessFTPresenter {

    private ExchargeMessFTInterface mInterface;
    private Activity mActivity;

    public ExchargeMessFTPresenter(Activity mActivity, ExchargeMessFTInterface mInterface) {
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    /**
     * 用户换成消息
     *
     * @param accessToken
     * @param mobilephone
     * @param userId
     * @param isOnPressed
     */
    public void loadExchargeMessMessage(final String accessToken, final String mobilephone, final int userId, final int type, final boolean isOnPressed) {

        getExchargeMessMessage(accessToken, mobilephone, userId, type, isOnPressed);
    }

    private void getExchargeMessMessage(String accessToken, String mobilephone, int userId, int type, boolean isOnPressed) {

        // The request carries the fixed app key plus the caller's token, phone and user id; type
        // is forwarded unchanged.
        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);
        params.put("type", type);

        // The parameter map is built fresh on each call, so concurrent requests do not share
        // state.
        HttpHelper.getInstance().post(mActivity, "v1/message/show_message", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadExchargeMessageSuccess(result);

            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadExchargeMessageFaild(code, e);

            }

        }, true, isOnPressed);
    }
}
