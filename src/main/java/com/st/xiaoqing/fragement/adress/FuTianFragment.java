/*
 * Lists the Futian district's car parks in a pull-to-refresh list, fetched from the server with
 * the token and phone from UserInfoSp and the coordinates held in Constant. onViewCreated builds
 * the list, adapter and empty view, then sends the first request. A pull to refresh clears the
 * adapter's data, marks the load as a refresh and sends the same request again. Each reply stops
 * the spinner and is parsed into mData for the adapter, while errors and empty results are written
 * into the empty view's text. refresh and mList must already be bound when onViewCreated runs.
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

/**
 * 描述：附近 -  福田
 */

public class FuTianFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view_empty;
    /**
     * 200 marks the first load and 201 a pull-to-refresh, set in loadOnReFresh; parseDataJson's
     * switch reads it to choose how the list reaches the adapter.
     */
    private int mLoadStatus = 200;//加载状态
    private int mCurrentPage = 0;           // 记录刷新或更多的当前页
    private NearlyFTAdapter mAdapter = null;//适配器
    /**
     * Created in initViews and passed to the adapter's constructor; parseDataJson appends each
     * parsed car park to it.
     */
    private List<NearBeen.DataBean> mData = null;
    private TextView tv_empty_view_text;
    /**
     * Package-visible rather than private so FuTianFragment$$ViewBinder, in the same package, can
     * assign and clear it.
     */
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;

    public static FuTianFragment getInstance() {
        return new FuTianFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_futian, container, false);
        return root;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: the request callbacks and parseDataJson use view_empty,
        // tv_empty_view_text, mData and mAdapter, which it creates.
        initViews();
        initPresenter();
    }

    private void initViews() {
        /** return 'view' 空布局*/
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        view_empty.setVisibility(View.VISIBLE);
        view_empty.setBackgroundColor(getResources().getColor(com.st.xiaoqing.R.color.white));
        tv_empty_view_text = (TextView) view_empty.findViewById(com.st.xiaoqing.R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ((ImageView) view_empty.findViewById(R.id.iv_empty_view_image)).setImageResource(com.st.xiaoqing.R.mipmap.chewei);
        //刷新动画样式
        refresh.setColorSchemeColors(getResources().getColor(com.st.xiaoqing.R.color.text_green_deep), getResources().getColor(com.st.xiaoqing.R.color.text_green_deep));
        //刷新圈样式
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        //两种效果
        refresh.setProgressViewEndTarget(false, 200);
        refresh.setDistanceToTriggerSync(150);
        //布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(mLayoutManager);
        //刷新监听。
        refresh.setOnRefreshListener(this);
        //初始化数据集
        mData = new ArrayList<>();
        //绑定适配器
        mAdapter = new NearlyFTAdapter(mData, getActivity());
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);

        // Shows the spinner for the first load; both request callbacks turn it off.
        refresh.setRefreshing(true);
    }

    private void initPresenter() {
        String token = UserInfoSp.getCurrentToken();
        String phone = UserInfoSp.getCurrentPhone();
        // Sent as the request's type field.
        int rule_id = 1;


        // isCache false is passed straight through to HttpHelper.post.
        loadAdressInformation(token, phone, rule_id, Constant.mLatitude, Constant.mLongitude, "福田区", false);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 福田区
     *
     * @param token
     * @param phone
     * @param rule_id
     * @param mLatitude
     * @param mLongitude
     * @param distric
     * @param isCache
     */
    private void loadAdressInformation(String token, String phone, int rule_id, double mLatitude, double mLongitude, String distric, boolean isCache) {
        // Builds the post body from the key, token, phone, type, coordinates and district, then
        // posts it to the car park endpoint with 15 as the third argument; the callbacks stop the
        // spinner, then either parse the reply or show the error.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("app_key", "xiaoqing");
        mMap.put("access_token", token);
        mMap.put("mobilephone", phone);
        //地址请求类型--规则
        mMap.put("type", rule_id);
        mMap.put("latitude", mLatitude);
        mMap.put("longitude", mLongitude);
        mMap.put("district", distric);
        HttpHelper.getInstance().post(getActivity(), "v1/carparkjoin/show_car_park", 15, mMap, new LoadingResponseCallback<String>(getActivity()) {
            @Override
            public void onSuccess(String response) {
                // The null check covers a reply that arrives after the binder has cleared refresh.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                parseDataJson(response);
            }

            @Override
            public void onError(int code, RequestException e) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                view_empty.setVisibility(View.VISIBLE);
                // The error message replaces whatever text the empty view held; mData is left
                // unchanged.
                tv_empty_view_text.setText(e.getMessage());
            }
        }, true, isCache);


    }

    /**
     * Appends one DataBean per element of the reply's data array. optString and optInt give "" and
     * 0 for missing keys, so {"data":[{"car_park_name":"A","price":5}]} adds one bean with
     * distance 0 and id 0.
     */
    private void parseDataJson(String response) {
        NearBeen.DataBean carBeen;
        try {
            JSONObject jsonObject_data = new JSONObject(response);
            JSONArray jsonArray = jsonObject_data.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject m = jsonArray.getJSONObject(i);
                carBeen = new NearBeen.DataBean();
                carBeen.setCar_park_name(m.optString("car_park_name"));
                carBeen.setDistance(m.optInt("distance"));
                carBeen.setCar_park_addr(m.optString("car_park_addr"));
                carBeen.setPrice(m.optInt("price"));
                carBeen.setTeamwork(m.optInt("teamwork"));
                carBeen.setCar_park_id(m.optInt("car_park_id"));
                mData.add(carBeen);
            }
        } catch (JSONException e) {
            // It shows the message and returns only when mData is still empty; otherwise control
            // falls through to the display step with any items already added.
            e.printStackTrace();
            if (mData.size() == 0) {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText(e.getMessage());
                mAdapter.loadMoreComplete();
                return;
            }
        }
        // Checked after parsing, so a parse that succeeded but added nothing shows the no-car-park text.
        if (mData.size() != 0) {
            view_empty.setVisibility(View.GONE);
            // 200 and 201 both hand mData over through setNewData; 202 calls addData at the
            // adapter's current size.
            switch (mLoadStatus) {
                case 200:
                    mAdapter.setNewData(mData);
                    break;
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
            tv_empty_view_text.setText("福田区暂无停车场");
        }
        // Reached on both the filled and the empty path.
        mAdapter.loadMoreComplete();
    }


    @Override
    public void onRefresh() {
        // The SwipeRefreshLayout calls this on a pull with its spinner already showing; the
        // request callbacks hide it.
        loadOnReFresh(false);
    }

    /*
    *
    * 下拉刷新
    * */
    private void loadOnReFresh(boolean isCache) {
        // 加载刷新数据
        mAdapter.getData().clear();
        // Notifies the adapter right after clearing, so the old rows vanish before the new reply
        // arrives.
        mAdapter.notifyDataSetChanged();
        // Makes parseDataJson hand the fresh list over through setNewData.
        mLoadStatus = 201;
        String token = UserInfoSp.getCurrentToken();
        String phone = UserInfoSp.getCurrentPhone();
        int rule_id = 1;
        loadAdressInformation(token, phone, rule_id, Constant.mLatitude, Constant.mLongitude, "福田区", false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
