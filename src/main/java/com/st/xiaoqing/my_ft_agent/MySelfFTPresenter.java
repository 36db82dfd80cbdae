/*
 * Loads the user's profile data and replaces the user's photo through two server requests,
 * reporting each outcome to a MySelfFTInterface. Each public method delegates to a private one
 * that fills a parameter map with the fixed app key, token, phone and user id, adds its own
 * fields, and posts through the HttpHelper singleton. Responses reach the interface as raw
 * strings, and failures as the code with its RequestException.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;

import com.st.xiaoqing.my_ft_interface.MySelfFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MySelfFTPresenter {

    private MySelfFTInterface mInterface;
    private Activity mActivity;

    public MySelfFTPresenter(Activity mActivity, MySelfFTInterface mInterface) {
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    public void loadMySelfInformation(final String accessToken, final String mobilephone, final int userId, final double latitude, final double longitude, final boolean isOnPressed) {

        getMySelfInformation(accessToken, mobilephone, userId, latitude, longitude, isOnPressed);
    }

    /**
     * forcePhoto is passed through unchanged, with no check here that it exists or is non-null.
     */
    public void loadMyPhotoReplace(final String accessToken, final String mobilephone, final int userId, final File forcePhoto, final boolean isOnPressed) {

        getMyPhotoReplace(accessToken, mobilephone, userId, forcePhoto, isOnPressed);
    }

    private void getMySelfInformation(String accessToken, String mobilephone, int userId, double latitude, double longitude, boolean isOnPressed) {


        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);
        // The profile request also sends latitude and longitude alongside the credentials.
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        HttpHelper.getInstance().post(mActivity, "v1/mine/show_mine", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadMySelfInformationSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadMySelfInformationFaild(code, e);

            }

        }, true, isOnPressed);
    }

    private void getMyPhotoReplace(String accessToken, String mobilephone, int userId, File forcePhoto, boolean isOnPressed) {


        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);
        // The File object itself goes into the map under user_icon, and how it is encoded for
        // upload is left to HttpHelper.
        params.put("user_icon", forcePhoto);

        // Same posting pattern as the profile request, but to the icon-change endpoint with its
        // own pair of callbacks.
        HttpHelper.getInstance().post(mActivity, "v1/mine/change_user_icon", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadMyPhotoInformationSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadMyPhotoInformationFaild(code, e);

            }

        }, true, isOnPressed);
    }
}
