/*
 * Shows a pull-to-refresh list of car parks around Constant.mLatitude and Constant.mLongitude.
 * Once the view exists, initViews wires the list, adapter and empty view, and initPresenter posts
 * the first request; onRefresh clears the list and posts the same request again. Each reply
 * reaches parseDataJson through the HTTP callback. That method appends rows to mData and hands
 * them to the adapter according to mLoadStatus, or writes a message into the empty view.
 * searchNearby runs a separate AMap POI query whose results arrive in onPoiSearched.
 */
package com.st.xiaoqing.fragement.adress;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.NearlyFTAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.NearBeen;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearlyFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * NearlyFragment$$ViewBinder fills refresh and mList and sets them back to null on unbind,
     * which is why the request callbacks check refresh for null.
     */
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;

    /**
     * view_empty is given to the adapter as its empty view, and tv_empty_view_text inside it
     * carries the loading, no-result and error messages.
     */
    private View view_empty;
    private TextView tv_empty_view_text;
    // 200初始值,201下拉刷新,202加载更多
    private int mLoadStatus = 200;
    private int mCurrentPage = 0;

    private NearlyFTAdapter mAdapter = null;
    /**
     * mData collects parsed rows across replies. It is created in initViews, so it is null until
     * the view exists.
     */
    private List<NearBeen.DataBean> mData = null;

    private PoiSearch poiSearch;
    public static NearlyFragment getInstance() {
        NearlyFragment fragement = new NearlyFragment();
        return fragement;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nearly,container,false);
        return v;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initViews();
        initPresenter();

    }

    private void initViews() {
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        view_empty.setVisibility(View.VISIBLE);
        view_empty.setBackgroundColor(getResources().getColor(R.color.white));
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.chewei);

        refresh.setColorSchemeColors(
                getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep)
        );
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setDistanceToTriggerSync(150);// 手指滑动的距离小于该值时将不触发下拉刷新
        refresh.setProgressViewEndTarget(false, 200);// 进度条的结束位置，scale表示是否需要缩放
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);// 下拉刷新

        mData = new ArrayList<NearBeen.DataBean>();
        mAdapter = new NearlyFTAdapter(mData, getActivity());
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);

        refresh.setRefreshing(true);
    }

    private void initPresenter() {

        // The first load sends page value 0, the fixed district string and whatever coordinates
        // Constant holds at this moment.
        loadAdressInformation(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),0, Constant.mLatitude,Constant.mLongitude,"附近",false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Posts to the show_car_park action, with page sent under the key type. Both callbacks stop
     * the spinner first. Success then goes to parseDataJson, and failure puts the exception
     * message into the empty view, leaving mData and the list unchanged.
     */
    private void loadAdressInformation(String token, String phone, int page,double lat,double lon,String mDistrict, boolean hasFetched){
        String action = "v1/carparkjoin/show_car_park";
        Map<String,Object> params = new HashMap<>();
        params.put("app_key","YOUR_APP_KEY");
        params.put("access_token",token);
        params.put("mobilephone",phone);
        params.put("type",page);
        params.put("latitude",lat);
        params.put("longitude",lon);
        params.put("district",mDistrict);

        HttpHelper.getInstance().post(getActivity(), action, 15, params, new LoadingResponseCallback<String>(getActivity()) {
            @Override
            public void onSuccess(String result) {
                if (refresh != null && refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                parseDataJson(result);
            }

            @Override
            public void onError(int errorCode, RequestException exception) {

                if (refresh != null && refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText(exception.getMessage());
            }
        },true,hasFetched);
    }


    private void parseDataJson(String mContent){
        JSONArray jArray = null;
        // start marks where this reply's rows begin, so a parse failure can roll back only those
        // rows.
        int start = mData.size();
        try {
            JSONObject jObject = new JSONObject(mContent);
            // getJSONArray throws if "data" is missing or is not an array. The catch then drops
            // the rows added by this call and shows a failure message. This method never clears
            // earlier rows from mData.
            jArray = jObject.getJSONArray("data");
            // A missing key gives an empty string or 0 through optString and optInt, so a partial
            // row is still added. getJSONObject throws if an element is not an object.
            for (int i = 0;i<jArray.length();i++){
                JSONObject temp = jArray.getJSONObject(i);
                NearBeen.DataBean mBean = new NearBeen.DataBean();
                mBean.setCar_park_name(temp.optString("car_park_name"));
                mBean.setDistance(temp.optInt("distance"));
                mBean.setCar_park_addr(temp.optString("car_park_addr"));
                mBean.setPrice(temp.optInt("price"));
                mBean.setTeamwork(temp.optInt("teamwork"));
                mBean.setCar_park_id(temp.optInt("car_park_id"));
                mData.add(mBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // For example, mData holds 3 rows and the reply has 5 elements, with the fourth not an
            // object. Elements one to three are added, making the size 6, and subList(3,
            // 6).clear() brings it back to the original 3.
            mData.subList(start, mData.size()).clear();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("加载失败，下拉刷新试试");
            mAdapter.loadMoreComplete();
            return;
        }
        // The size includes rows from earlier replies, so the no-result message appears only when
        // the list holds nothing at all.
        if (mData.size() != 0) {
            view_empty.setVisibility(View.GONE);
            // Within this class, mLoadStatus is set only to 200 at start and 201 on refresh, and
            // both of those replace the adapter's contents with mData.
            switch (mLoadStatus) {
                case 200:
                case 201:
                    mAdapter.setNewData(mData);
                    break;
                case 202:
                    mAdapter.addData(mAdapter.getData().size(), mData);
                    break;
                default:
                    break;
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("附近暂无停车场");
        }

        mAdapter.loadMoreComplete();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (refresh != null && refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        // Only code 1000 with a non-null result and query counts as a found search; every other
        // outcome shows the search-failure message.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                List<PoiItem> poiItems = poiResult.getPois();
                // Found items only hide the empty view; they are not added to mData or the
                // adapter.
                if (poiItems.size() != 0) {
                    view_empty.setVisibility(View.GONE);
                    switch (mLoadStatus) {
                        default:
                            break;
                    }
                } else {
                    view_empty.setVisibility(View.VISIBLE);
                    tv_empty_view_text.setText("搜索失败，下拉刷新试试");
                }
                mAdapter.loadMoreComplete();
            } else {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("搜索失败，下拉刷新试试");
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("搜索失败，下拉刷新试试");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    @Override
    public void onRefresh() {

        loadOnReFresh(false);
    }

    private void loadOnReFresh(boolean isRefresh) {
        // Clearing and notifying empties the visible list at once, before the new reply arrives.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;

        loadAdressInformation(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),0, Constant.mLatitude,Constant.mLongitude,"附近",false);
    }

    private void searchNearby() {
        // Searches the keyword inside a 5000-metre circle around the Constant coordinates, 30
        // items per page, starting at mCurrentPage. searchPOIAsyn returns at once, and the result
        // arrives in onPoiSearched because this fragment is registered as the listener.
        PoiSearch.Query query = new PoiSearch.Query("停车场", "", "深圳");
        query.setPageSize(30);
        query.setPageNum(mCurrentPage);
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(Constant.mLatitude, Constant.mLongitude), 5000);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
