/*
 * Issues three map-related server requests and reports each result to a GaoDeFTInterface: park
 * points for a location without credentials, park points with the user's credentials, and adding a
 * park to the user's collection. Each public load method delegates directly to a private builder
 * that fills a parameter map and posts it through the HttpHelper singleton. The two map-point
 * calls use the activity and interface passed in on each call rather than the constructor's
 * fields, while the collection call uses the fields, so the constructor's values only matter for
 * collections.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;

import com.st.xiaoqing.my_ft_interface.GaoDeFTInterface;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class GaoDeFTPresenter {

    private GaoDeFTInterface mInterface;
    private Activity mActivity;

    public GaoDeFTPresenter(Activity mActivity, GaoDeFTInterface mInterface) {
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    /**
     * The activity and callback target are supplied on each call and need not match the
     * presenter's own fields.
     */
    public void loadNotLoginMapParkPoint(final Activity activities, final GaoDeFTInterface mInterfaces, final double latitude, final double longitude, final boolean isOnPressed) {

        getNotLoginMapParkPoint(activities, mInterfaces, latitude, longitude, isOnPressed);
    }

    public void loadYesLoginMapParkPoint(final Activity activities, final GaoDeFTInterface mInterfaces, final String accessToken, final String mobilephone, final int userId, final double latitude, final double longitude, final boolean isOnPressed) {

        getYesLoginMapParkPoint(activities, mInterfaces, accessToken, mobilephone, userId, latitude, longitude, isOnPressed);
    }

    public void loadAddMyCollection(final String accessToken, final String mobilephone, final int userId, final int carParkId, final boolean isOnPressed) {

        getAddMyCollection(accessToken, mobilephone, userId, carParkId, isOnPressed);
    }

    /**
     * Anonymous path: only latitude and longitude are sent, to v1/map/map_point, with no app key
     * or token.
     */
    private void getNotLoginMapParkPoint(final Activity activities, final GaoDeFTInterface mInterfaces, final double latitude, final double longitude, boolean isOnPressed) {


        final Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        // Logs the activity reference that was passed in, not the mActivity field.
        ShowLog.showLog("sdfsdfsdffffff==" + activities);
        HttpHelper.getInstance().post(activities, "v1/map/map_point", 15, params, new LoadingResponseCallback<String>(activities) {
            @Override
            public void onSuccess(String result) {

                mInterfaces.loadMapParkPointSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterfaces.loadMapParkPointFaild(code, e);

            }

        }, true, isOnPressed);
    }

    /**
     * Logged-in path: the same coordinates plus app key, token, phone and user id, posted to the
     * v1/mine endpoint; success and failure go to the Login-named callbacks, so the two point
     * sources arrive through separate methods.
     */
    private void getYesLoginMapParkPoint(final Activity activities, final GaoDeFTInterface mInterfaces, final String accessToken, final String mobilephone, final int userId, final double latitude, final double longitude, boolean isOnPressed) {


        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        HttpHelper.getInstance().post(activities, "v1/mine/map_point", 15, params, new LoadingResponseCallback<String>(activities) {
            @Override
            public void onSuccess(String result) {

                mInterfaces.loadLoginMapParkPointSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterfaces.loadLoginMapParkPointFaild(code, e);

            }

        }, true, isOnPressed);
    }

    /**
     * 添加收藏
     *
     * @param accessToken
     * @param mobilephone
     * @param userId
     * @param carParkId
     * @param isOnPressed
     */
    private void getAddMyCollection(String accessToken, String mobilephone, int userId, int carParkId, boolean isOnPressed) {

        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);
        // carParkId identifies the park to add, and the server response is forwarded raw.
        params.put("car_park_id", carParkId);

        // Uses mActivity and mInterface from the constructor, unlike the two map-point requests
        // above.
        HttpHelper.getInstance().post(mActivity, "v1/mine/collection", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadCollectionParkSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadCollectionParkFaild(code, e);

            }

        }, true, isOnPressed);
    }


}
