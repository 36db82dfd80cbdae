/*
 * Manages a user's shared parking spaces on the server: listing them, deleting one, and switching
 * one's sharing state. Each public load method delegates to a private builder that fills a
 * parameter map with the fixed app key, token and phone, plus a user id or a space id, and posts
 * it through the HttpHelper singleton. Listing and deletion report raw results or coded errors to
 * an IssueShareFTInterface, while the switch reports success to the interface but shows a failure
 * only as a toast.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.my_ft_interface.IssueShareFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class IssueShareFTPresenter {

    private IssueShareFTInterface mInterface;
    private Activity mActivity;

    public IssueShareFTPresenter(Activity mActivity, IssueShareFTInterface mInterface) {
        this.mActivity = mActivity;
        this.mInterface = mInterface;
    }

    public void loadParkShareInformation(final String accessToken, final String mobilephone, final int userId, final boolean isOnPressed, final boolean isShowToast, final boolean isOnfresh) {

        getParkShareInformation(accessToken, mobilephone, userId, isOnPressed, isShowToast, isOnfresh);
    }

    public void loadDeleteParkShareInformation(final String accessToken, final String mobilephone, final int spaceId, final boolean isOnPressed) {

        getDeleteParkShareInformation(accessToken, mobilephone, spaceId, isOnPressed);
    }

    public void loadRentOutOpenOrCloseShareInformation(final int openState, final String accessToken, final String mobilephone, final int spaceId, final boolean isOnPressed) {

        getRentOutOpenOrCloseShareInformation(openState, accessToken, mobilephone, spaceId, isOnPressed);

    }


    /**
     * isShowToast and isOnfresh are not sent; the callback captures them and echoes them back with
     * the result, with isShowToast reaching only the success callback and isOnfresh reaching both.
     */
    private void getParkShareInformation(String accessToken, String mobilephone, int userId, boolean isOnPressed, final boolean isShowToast,final boolean isOnfresh) {

        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);

        HttpHelper.getInstance().post(mActivity, "v2/CarParkJoin/show_parking_review", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadParkShareSuccess(result, isShowToast,isOnfresh);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadParkShareFaild(code, e,isOnfresh);

            }

        }, true, isOnPressed);
    }

    /**
     * spaceId is sent as p_spaces_id, and no user id is included.
     */
    private void getDeleteParkShareInformation(String accessToken, String mobilephone, int spaceId, boolean isOnPressed) {

        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("p_spaces_id", spaceId);

        HttpHelper.getInstance().post(mActivity, "v1/CarParkJoin/del_parking_space", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadDeleteParkShareSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadDeleteParkShareFaild(code, e);

            }

        }, true, isOnPressed);
    }

    /**
     * The request carries only the space id; mOpenState is never sent and is handed back unchanged
     * on success, so the interface learns which state the caller asked for.
     */
    private void getRentOutOpenOrCloseShareInformation(final int mOpenState, String accessToken, String mobilephone, int spaceId, boolean isOnPressed) {

        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("p_spaces_id", spaceId);
        HttpHelper.getInstance().post(mActivity, "v2/CarParkJoin/space_switch", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadRentOutParkYesSuccessed(mOpenState);
            }

            @Override
            public void onError(int code, RequestException e) {

                // Failure does not reach the interface: only the exception message is shown
                // through Constant.mToastShow, and the code is dropped.
                Constant.mToastShow.mMyToast(mActivity, e.getMessage());

            }

        }, true, isOnPressed);
    }
}
