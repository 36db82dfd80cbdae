/*
 * Sends two POST requests through the shared HttpHelper instance. One uploads a parking-space
 * review with an image file, and the other fetches the floors of a car park. Each public load
 * method forwards its arguments by position to a private method, which builds a field map, posts
 * it and relays the outcome to the AutenticationATInterface. Success passes on the raw response
 * string and failure passes on the error number and exception, without parsing either.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.my_at_interface.AutenticationATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AuthenticationATPresenter {
    private AutenticationATInterface mInterface;
    private Activity mActivity;

    public AuthenticationATPresenter(Activity activity, AutenticationATInterface autenticationATInterface) {
        mInterface = autenticationATInterface;
        mActivity = activity;
    }


    //加载上传车位认证
    public void loadUploadParkAuthen(String access_token,String mobilephone_,int userIdString,String carparkname,
                                     String pSpacesNumString,File imageFile,
                                     int floorString, String carplateNumString, int proAttr,
                                     boolean showLoading){
        // Arguments are passed in the same order as the private method's parameters, whose names
        // differ. The int userIdString becomes user_id and the int floorString becomes floor, so
        // reordering either list would send values under the wrong keys.
        getUploadParkAuthen(access_token,mobilephone_,userIdString,carparkname,pSpacesNumString,imageFile,
                floorString,carplateNumString,proAttr,showLoading);
    }
    private void getUploadParkAuthen(String access_token, String mobilephone_,
                                     int user_id, String carpark_name, String p_spaces_num,
                                     File file, int floor, String car_plate_num,
                                     int pro_attr,final boolean showLoading) {

        // The map keys are the request field names, and the fixed app_key goes with both requests
        // in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", access_token);
        map.put("mobilephone", mobilephone_);
        map.put("user_id", user_id);
        map.put("car_park_name", carpark_name);
        map.put("p_spaces_num", p_spaces_num);
        map.put("floor", floor);
        map.put("car_plate_num", car_plate_num);
        // The File object itself goes into the map; how it is encoded is left to HttpHelper.
        map.put("space_img", file);
        map.put("pro_attr", pro_attr);
        HttpHelper.getInstance().post(mActivity, "v3/carparkjoin/car_park_review", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // Both callbacks only forward to the interface, so any handling of the
                        // response or error has to happen in the view.
                        mInterface.loadUploadParkAuthenSuccess(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        mInterface.loadUploadParkAuthenFaild(errorNo, e);
                    }
                }, true, showLoading);
    }

    //加载停车层
    public void loadParkFloorMyself(String access_token,String mobilephone_,int car_park_id,boolean showLoading){
        getParkFloorMyself(access_token,mobilephone_,car_park_id,showLoading);
    }

    private void getParkFloorMyself(String access_token,String mobilephone_,int car_park_id,final boolean showLoading) {

        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", access_token);
        map.put("mobilephone", mobilephone_);
        // Only the car park id selects which floors are listed, and no user id is sent.
        map.put("car_park_id", car_park_id);
        HttpHelper.getInstance().post(mActivity, "v2/CarParkJoin/show_park_floor", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        mInterface.loadParkFloorSuccessed(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        mInterface.loadParkFloorFaild(errorNo, e);
                    }
                }, true, showLoading);
    }
}
