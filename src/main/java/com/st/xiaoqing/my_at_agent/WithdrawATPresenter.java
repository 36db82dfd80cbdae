/*
 * Drives the two steps of a withdrawal: querying the service charge for an amount, then submitting
 * the withdrawal. Each public method forwards to a private one that builds form parameters and
 * posts them through the HttpHelper singleton. The charge query goes to
 * v1/mine/show_withdrawal_money and the submission to v1/mine/withdraw. Each reports the raw
 * response or the error to its own pair of WithdrawATInterface callbacks. The presenter keeps no
 * state between the calls, so the view carries the amount and account details from one step to the
 * next.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.my_at_interface.WithdrawATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class WithdrawATPresenter {

    private WithdrawATInterface mInterface;
    private Activity mActivity;

    public WithdrawATPresenter(Activity mActivity, WithdrawATInterface mInterface) {
        this.mActivity = mActivity;
        this.mInterface = mInterface;
    }

    /**
     * 请求提现服务费
     * @param accessToken
     * @param mobilephone
     * @param uid
     * @param money
     * @param isloading
     */
    public void loadSubmitWithdrawSericeCharge(String accessToken,String mobilephone ,int uid ,double money , boolean isloading) {
        // The amount is passed as a double and forwarded unchanged.
        getSubmitWithdrawSericeCharge(accessToken, mobilephone, uid, money, isloading);
    }

    /**
     * 请求确定提现
     * @param accessToken
     * @param mobilephone
     * @param uid
     * @param type
     * @param number
     * @param real_name
     * @param money
     * @param isloading
     */
    public void loadSubmitWithdrawYes(String accessToken,String mobilephone ,int uid ,int type,String number,String real_name , double money , boolean isloading) {
        // number and real_name are the payout account number and holder name, and type selects the
        // payout kind as the server defines it.
        getSubmitWithdrawYes(accessToken, mobilephone, uid,type, number,real_name,money, isloading);
    }



    /**
     * 网络请求提现服务费
     * @param accessToken
     * @param mobilephone
     * @param uid
     * @param money
     * @param isloading
     */
    private void getSubmitWithdrawSericeCharge( String accessToken,String mobilephone ,int uid ,double money , boolean isloading) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", uid);
        // A HashMap keeps one entry per key, so the request carries a single money value.
        params.put("money",money);
        params.put("money",money);
        params.put("money",money);
        params.put("money",money);
        HttpHelper.getInstance().post(mActivity,
                "v1/mine/show_withdrawal_money", 15,
                params, new LoadingResponseCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(final String result) {
                        // The raw string is passed on, and the view must read the charge from it.
                        mInterface.loadSubmitWithdrawServiceChargeSuccessed(result);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final RequestException exception) {
                        mInterface.loadSubmitWithdrawServiceChargeFailed(errorCode,exception);
                    }
                }, true, isloading);
    }

    /**
     * 确定提现
     * @param accessToken
     * @param mobilephone
     * @param uid
     * @param type
     * @param number
     * @param real_name
     * @param money
     * @param isloading
     */
    private void getSubmitWithdrawYes( String accessToken,String mobilephone ,int uid ,int type,String number,String real_name ,double money , boolean isloading) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", uid);
        // Key names differ from the parameter names: real_name is sent as user_name and number as
        // user_no.
        params.put("type",type);
        params.put("user_name",real_name);
        params.put("user_no",number);
        params.put("money",money);

        HttpHelper.getInstance().post(mActivity,
                "v1/mine/withdraw", 15,
                params, new LoadingResponseCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(final String result) {
                        // Success of the submission is reported separately from the charge query.
                        mInterface.loadSubmitWithdrawSuccessed(result);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final RequestException exception) {
                        // Submission failures carry the server's error code and exception
                        // unchanged.
                        mInterface.loadSubmitWithdrawFailed(errorCode,exception);
                    }
                }, true, isloading);
    }
}
