package com.st.xiaoqing.myutil;

import android.app.Activity;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * Jobs several screens share: the JPush alias of the logged-in user, the upload of the JPush
 * registration id, and the reload of the user's plates that the callers cache under
 * "my_car_numble_txt".
 */
public class AllPubliceUserful {

    private static final int ALIAS_SEQUENCE = 1; // JPush's id of the alias request

    /**
     * The callers save the plate reply (the show_plate JSON) and use it.
     */
    public interface OnCarNumbleObgainSuccessListener {
        void onObgainSuccess(String json);
    }

    /**
     * Sets the push alias to the logged-in user's id, so the server can push to this user
     * (MainActivity at start, for a user still logged in).
     */
    public static void setAliasJPushOnResume() {
        JPushInterface.setAlias(Constant.mApplication, ALIAS_SEQUENCE, String.valueOf(UserInfoSp.getCurrentId()));
    }

    /**
     * Removes the push alias on logout, so this device gets no more pushes for the user.
     */
    public static void setAliasJPushClear() {
        JPushInterface.deleteAlias(Constant.mApplication, ALIAS_SEQUENCE);
    }

    /**
     * Sends this device's JPush registration id for the user after login. On success the alias is
     * set and save_load_registration_id becomes 1 (the callers reset it to -1 at login and
     * logout).
     */
    public static void getUploadRegistrationId(Activity activity, int user_id, String registration_id, boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", UserInfoSp.getCurrentToken());
        params.put("mobilephone", UserInfoSp.getCurrentPhone());
        params.put("user_id", user_id);
        params.put("registration_id", registration_id);
        HttpHelper.getInstance().post(activity, "v1/UserRegister/registration_id", 15, params,
                new LoadingResponseCallback<String>(activity) {
                    @Override
                    public void onSuccess(String response) {
                        ContextUtil.setIntSp("save_load_registration_id", 1);
                        setAliasJPushOnResume();
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                    }
                }, true, showLoading);
    }

    /**
     * Reloads the user's plates (v1/car_plate/show_plate) and hands the reply to the listener. As in
     * MyCarATPresenter, a "没有添加车牌号" answer empties the cached list.
     */
    public static void getMyCarInformation(Activity activity, String access_token, String mobilephone, int user_id,
                                           boolean showLoading, final OnCarNumbleObgainSuccessListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", access_token);
        params.put("mobilephone", mobilephone);
        params.put("user_id", user_id);
        HttpHelper.getInstance().post(activity, "v1/car_plate/show_plate", 15, params,
                new LoadingResponseCallback<String>(activity) {
                    @Override
                    public void onSuccess(String response) {
                        listener.onObgainSuccess(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        if (e.getMessage().contains("没有添加车牌号")) {
                            ContextUtil.setStringSp("my_car_numble_txt", "");
                        }
                    }
                }, true, showLoading);
    }
}
