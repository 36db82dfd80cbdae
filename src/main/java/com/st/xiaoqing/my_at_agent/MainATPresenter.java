/*
 * Checks whether the signed-in user's token is still valid. If the request fails with error number
 * 206 and auto-login is enabled, it logs the user out. A successful response is ignored, so only
 * the error path has any effect.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.base.TokenExpired;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.my_at_interface.MainATInterface;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.HashMap;
import java.util.Map;

public class MainATPresenter {
    private Activity mActivity;
    private MainATInterface mInterface;

    public MainATPresenter(Activity activity, MainATInterface mainATInterface) {
        mActivity = activity;
        mInterface = mainATInterface;
    }

    //加载用户被踢出状态
    public void loadMyTokenOutSide(int userIdString,final boolean showLoading){
        getMyTokenOutSide(userIdString,showLoading);
    }

    private void getMyTokenOutSide(int user_id, final boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        // Only the user id is sent; no token or app_key goes with this request.
        map.put("user_id", user_id);

        HttpHelper.getInstance().post(mActivity, "v1/UserRegister/validate_token", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        // Any other error number, or 206 while auto-login is off, is ignored.
                        if (errorNo == 206) {
                            if (SaveAutoLoginSp.shouldAutoLogin()) {
                                // The push alias is cleared first, then a MainBeen event is posted
                                // with an empty string, 0.0, 0.0, 16 and 0. Finally TokenExpired
                                // exits with the message "Account expired, please log in again",
                                // using the application context rather than the activity.
                                AllPubliceUserful.setAliasJPushClear();
                                EventBusManager.post(new MainBeen("",0.0,0.0,16,0));
                                TokenExpired.mExitByOutToken(mActivity.getApplicationContext(),
                                        "账号已过期\n请重新登录");
                            }
                        }
                    }
                }, true, showLoading);
    }
}
