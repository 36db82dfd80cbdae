/*
 * Serves a map list screen in two ways. It wires "load more" paging on a MapListAdapter, and it
 * posts a paged request for car parks near a latitude and longitude. Paging events and request
 * results both go to the MapListATInterface. The presenter keeps no page counter, so the caller
 * decides which page to fetch next.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.adapter.MapListAdapter;
import com.st.xiaoqing.my_at_interface.MapListATInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class MapListATPresenter {
    private Activity mActivity;
    private MapListATInterface mInterface;

    public MapListATPresenter(Activity activity, MapListATInterface mapListATInterface) {
        mActivity = activity;
        mInterface = mapListATInterface;
    }


    //加载更多停车场
    public void loadDataMorePark(MapListAdapter mapListAdapter, RecyclerView mRecyclerView) {
        getDataMorePark(mapListAdapter, mRecyclerView);
    }
    private void getDataMorePark(MapListAdapter mapListAdapter, RecyclerView mRecyclerView) {
        // Registering ties the listener to the given RecyclerView. Each load-more request from the
        // adapter only notifies the interface, which must start the next fetch itself.
        mapListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mInterface.loadDataMoreSuccess();
            }
        }, mRecyclerView);
    }



    //加载停车场信息
    public void loadParkInformation(double latString,double lonString,int pageno,boolean showLoading){
        getParkInformation(latString,lonString,pageno,showLoading);
    }

    private void getParkInformation(double lat, double lng, int pageno_,boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        // No token or user id is sent; the request carries only the position and the page.
        map.put("latitude", lat);
        map.put("longitude", lng);
        // pageno is sent exactly as given; for example, passing 2 requests the second page, and
        // nothing here increments it.
        map.put("pageno", pageno_);
        HttpHelper.getInstance().post(mActivity, "v1/map/map_list", 15, map,
                new LoadingResponseCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(final String response) {
                        // The response string is passed on unparsed, and errors pass on their
                        // number and exception.
                        mInterface.loadParkInformationSuccess(response);
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        mInterface.loadParkInformationFailed(errorNo, e);
                    }
                }, true, showLoading);
    }
}
