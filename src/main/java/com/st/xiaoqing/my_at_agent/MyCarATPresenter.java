/*
 * Manages the user's car plate list: one POST fetches the registered plates and another deletes a
 * set of them. Results go to the MyCarATInterface as raw strings, together with flags the caller
 * passed in, so the view knows why each request was made. When the fetch fails because no plate
 * has been added, the locally stored plate text is also cleared.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.my_at_interface.MyCarATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MyCarATPresenter {
    private Activity mActivity;
    private MyCarATInterface mInterface;

    public MyCarATPresenter(Activity activity, MyCarATInterface carATInterface) {
        mActivity = activity;
        mInterface = carATInterface;
    }

    //加载我的车辆
    public void loadMyCarInformation(boolean ifFromDelete, boolean isRefresh,
                                     String access_tokenString, String mobilephoneString, int userIdString,
                                     boolean showLoading){
        getMyCarInformation(ifFromDelete, isRefresh,access_tokenString ,mobilephoneString,userIdString,showLoading);
    }

    /**
     * The two flags are captured and only echoed back. isRefresh reaches the success callback and
     * ifFromDelete reaches the failure callback, so the view can tell a refresh from a reload
     * after a delete.
     */
    private void getMyCarInformation(final boolean ifFromDelete, final boolean isRefresh,
                                     String access_tokenString, String mobilephoneString, int user_id,
                                     final boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", access_tokenString);
        map.put("mobilephone", mobilephoneString);
        map.put("user_id", user_id);
        HttpHelper.getInstance().post(mActivity, "v1/car_plate/show_plate", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        mInterface.loadMyCarInformationSuccess(response,isRefresh);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        // The check matches error message text saying no plate has been added.
                        // Clearing my_car_numble_txt keeps a previously saved plate from being
                        // shown once the list is empty. The interface is notified in either case.
                        if (e.getMessage().contains("没有添加车牌号")) {
                            ContextUtil.setStringSp("my_car_numble_txt", "");
                        }
                        mInterface.loadMyCarInformationFaild(ifFromDelete,errorNo, e);
                    }
                }, true, showLoading);
    }


    //加载删除车辆
    public void loadDeleteMyCarNumble(String userTokenString,String userNumberString,JSONArray carPlates,boolean showLoading){
        getDeleteMyCarNumble(userTokenString, userNumberString, carPlates, showLoading);
    }
    private void getDeleteMyCarNumble(String access_token, String mobilephone_, JSONArray car_plates, final boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", access_token);
        map.put("mobilephone", mobilephone_);
        // The whole JSONArray goes under car_plate, so one request can delete several plates. Only
        // the token and phone number identify the user; no user id is sent.
        map.put("car_plate", car_plates);

        HttpHelper.getInstance().post(mActivity, "v1/car_plate/del_plate", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        mInterface.loadDeleteMyCarSuccess(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        mInterface.loadDeleteMyCarFaild(errorNo, e);
                    }
                }, true, showLoading);
    }
}
