/*
 * Starts a parking order and fetches its parking code from the server, in one of two variants. A
 * shared space is sent by its record id to v2/order/order_start, and a public car park by its id
 * to v2/order/pub_order_start. Both build the same token, phone and user-id parameters, post
 * through the HttpHelper singleton and report the raw response or error to matching
 * ReserveParkATInterface callbacks. The two flows share no state beyond the activity and view
 * references.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.my_at_interface.ReserveParkATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class ReserveParkATPresenter {
    private Activity mActivity;
    private ReserveParkATInterface mInterface;

    public ReserveParkATPresenter(Activity mActivity, ReserveParkATInterface mInterface) {
        this.mActivity = mActivity;
        this.mInterface = mInterface;
    }

    /**
     * For shared spaces, pRecordId is sent as p_spaces_id.
     */
    public void loadShareParkCarNumble(String accessToken, String phoneNumble, int uid, int pRecordId, boolean isLoading) {
        getShareParkCarNumble(accessToken, phoneNumble, uid, pRecordId,isLoading);
    }

    /**
     * For public car parks, carParkId is sent as car_park_id.
     */
    public void loadPubleParkCarNumble(String accessToken, String phoneNumble, int uid, int carParkId, boolean isLoading) {
        getPubleParkCarNumble(accessToken, phoneNumble, uid, carParkId, isLoading);
    }


    /**
     * 请求共享车位停车码
     * @param accessToken
     * @param phoneNumble
     * @param uid
     * @param pRecordId
     * @param isLoading
     */
    private void getShareParkCarNumble(String accessToken, String phoneNumble, int uid, int pRecordId, boolean isLoading) {
        // This is the same base set as the public variant, except for the space key added after
        // user_id.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", phoneNumble);
        params.put("user_id", uid);
        params.put("p_spaces_id", pRecordId);
        HttpHelper.getInstance().post(mActivity,
                "v2/order/order_start", 15,
                params, new LoadingResponseCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(final String result) {
                        // The raw string goes to the shared-space success callback, and the view
                        // must parse it.
                        mInterface.loadShareParkCarNumbleSuccessed(result);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final RequestException exception) {
                        // Failures go to the shared-space error callback, kept separate from the
                        // public one so the view can tell the flows apart.
                        mInterface.loadShareParkCarNumbleFaild(errorCode,exception);
                    }
                }, true, isLoading);
    }

    /**
     * 请求公共车位停车码
     * @param accessToken
     * @param phoneNumble
     * @param uid
     * @param carParkId
     * @param isLoading
     */
    private void getPubleParkCarNumble(String accessToken, String phoneNumble, int uid, int carParkId, boolean isLoading) {
        // This differs from the shared variant only in the car_park_id key and the endpoint.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", phoneNumble);
        params.put("user_id", uid);
        params.put("car_park_id", carParkId);
        HttpHelper.getInstance().post(mActivity,
                "v2/order/pub_order_start", 15,
                params, new LoadingResponseCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(final String result) {
                        // The raw string goes to the public-space success callback.
                        mInterface.loadPuclicParkCarNumbleSuccessed(result);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final RequestException exception) {
                        // Public-space failures are reported separately with their code and
                        // exception.
                        mInterface.loadPuclicParkCarNumbleFaild(errorCode,exception);
                    }
                }, true, isLoading);

    }

}
