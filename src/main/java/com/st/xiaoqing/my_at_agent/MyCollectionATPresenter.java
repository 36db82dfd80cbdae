/*
 * Handles the list of saved car parks. It wires load-more paging on a MyCollectionAdapter, fetches
 * the user's saved parks along with a position, and deletes a chosen set of them. Each request is
 * a POST through the shared HttpHelper. Each outcome goes to the MyCollectionATInterface as a raw
 * string, or as an error number with its exception. The fetch reports through loadParkInformation
 * callbacks, while deletion has its own pair.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.adapter.MyCollectionAdapter;
import com.st.xiaoqing.my_at_interface.MyCollectionATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MyCollectionATPresenter {
    private Activity mActivity;
    private MyCollectionATInterface mInterface;

    public MyCollectionATPresenter(Activity activity, MyCollectionATInterface collectionATInterface) {
        mActivity = activity;
        mInterface = collectionATInterface;
    }


    //加载更多收藏
    public void loadDataMorePark(MyCollectionAdapter collectionAdapter, RecyclerView mRecyclerView) {
        getDataMorePark(collectionAdapter, mRecyclerView);
    }

    private void getDataMorePark(MyCollectionAdapter collectionAdapter, RecyclerView mRecyclerView) {
        // The adapter's load-more request only notifies the interface. No page number is kept
        // here, and the collection request sends none.
        collectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mInterface.loadDataMoreSuccess();
            }
        }, mRecyclerView);
    }

    //加载我的收藏
    public void loadMyCollection(String access_token, String mobilphone_,
                                 int userId, double lan_, double lat_,
                                 boolean showLoading) {
        // The coordinates pass through in order: the first double, lan_, is sent as latitude and
        // the second, lat_, as longitude. Callers must therefore pass latitude first.
        getyMyCollection(access_token, mobilphone_, userId, lan_, lat_, showLoading);
    }

    private void getyMyCollection(String access_token, String mobilphone_,
                                  int user_id, double lan_, double lat_,
                                  boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", access_token);
        map.put("mobilephone", mobilphone_);
        map.put("user_id", user_id);
        map.put("latitude", lan_);
        map.put("longitude", lat_);
        HttpHelper.getInstance().post(mActivity, "v1/mine/show_coll_park", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(final String response) {
                        // The collection result reuses the park-information callback names, so the
                        // view's handler for those methods receives this response.
                        mInterface.loadParkInformationSuccess(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        mInterface.loadParkInformationFailed(errorNo, e);
                    }
                }, true, showLoading);
    }


    //加载删除收藏
    public void loadDeleteMyCollection(String userToken, String userNumber,
                                       JSONArray jsonArray, boolean showLoading) {
        getDeleteMyCollection(userToken, userNumber, jsonArray, showLoading);
    }

    private void getDeleteMyCollection(String access_token, String mobilphone_,
                                       JSONArray jsonArray, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", access_token);
        map.put("mobilephone", mobilphone_);
        // The JSONArray goes under p_coll, so several saved parks can be removed in one request.
        // The user id is not sent, only the token and phone number.
        map.put("p_coll", jsonArray);
        HttpHelper.getInstance().post(mActivity, "v1/mine/del_coll_parking", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // Deletion success and failure go to their own callbacks, separate from
                        // those of the list fetch, so the view can reload the list after a delete.
                        mInterface.loadDeleteParkSuccess(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        mInterface.loadDeleteParkFailed(errorNo, e);
                    }
                }, true, showLoading);
    }
}
