/*
 * Fetches the user's withdrawal history from the server. loadWinthdrawRecord forwards to a private
 * method that builds form parameters from the token, phone number and user id. It posts them to
 * v1/mine/withdraw_record through the HttpHelper singleton. The raw response string, or the error
 * code with its exception, goes back through WinthdrawRecordATInterface.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.my_at_interface.WinthdrawRecordATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class WinthdrawRecordATPresenter {


    private WinthdrawRecordATInterface mInterface;
    private Activity mActivity;


    public WinthdrawRecordATPresenter(Activity mActivity, WinthdrawRecordATInterface mInterface) {

        this.mActivity = mActivity;
        this.mInterface = mInterface;

    }

    /**
     * 请求提现记录信息
     *
     * @param accessToken
     * @param mobilephone
     * @param uid
     * @param isloading
     */
    public void loadWinthdrawRecord(String accessToken, String mobilephone, int uid, boolean isloading) {
        getWinthdrawRecord(accessToken, mobilephone, uid, isloading);
    }

    private void getWinthdrawRecord(String accessToken, String mobilephone, int uid, boolean isloading) {
        // app_key is fixed, and the remaining values come unchanged from the caller.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", uid);

        HttpHelper.getInstance().post(mActivity,
                "v1/mine/withdraw_record", 15,
                params, new LoadingResponseCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(final String result) {
                        // The response is passed on unparsed, so the view must decode it.
                        mInterface.loadWinthdrawRecordSuccessed(result);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final RequestException exception) {
                        // Errors go to the view as received, with no handling here.
                        mInterface.loadWinthdrawRecordFaild(errorCode,exception);
                    }
                }, true, isloading);
    }
}
