/*
 * Searches map park points by a text condition near a coordinate and passes the raw response or
 * the error to a HomeFTInterface. The public method only delegates to the private one, which
 * builds the parameters and posts them through the HttpHelper singleton.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;

import com.st.xiaoqing.my_ft_interface.HomeFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class HomeFTPresenter {

    private HomeFTInterface mInterface;
    private Activity mActivity;

    public HomeFTPresenter(Activity mActivity, HomeFTInterface mInterface) {
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    public void loadSearchPosition(final String condition, final double latitude, final double longitude, final boolean isOnPressed) {

        getSearchPosition(condition, latitude, longitude, isOnPressed);

    }

    private void getSearchPosition(String condition, double latitude, double longitude, boolean isOnPressed) {


        final Map<String, Object> params = new HashMap<>();
        // No credentials are sent; this calls the same v1/map/map_point endpoint that
        // GaoDeFTPresenter uses for anonymous points, with an extra condition field.
        params.put("condition", condition);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        HttpHelper.getInstance().post(mActivity, "v1/map/map_point", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                // The response string is passed on unparsed, so the interface does any decoding.
                mInterface.loadSeachPositionSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadSeachPositionFailed(code, e);

            }

        }, true, isOnPressed);
    }
}
