/*
 * Lists the car parks the server returns for one fixed district in a pull-to-refresh list, with a
 * placeholder view shown while loading, after an error and when nothing is found. onViewCreated
 * builds the views, adapter and placeholder, then posts the first request. The network callback
 * stops the spinner and passes the reply to parseDataJson, which turns the "data" array into rows
 * and chooses between the list and the placeholder text. A pull-down clears the rows and posts the
 * same request again. mData, mLoadStatus and the placeholder views are shared by these steps.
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

public class LuoHuFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.list_activity_record)
    RecyclerView mList;

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;

    /**
     * Given to the adapter as its empty view; its text view shows the loading text, error messages
     * or the no-result message.
     */
    private View view_empty;

    private TextView tv_empty_view_text;

    /**
     * Chooses how parsed rows reach the adapter: 200 for the first load and 201 after a pull-down
     * both replace the list, and 202 appends.
     */
    private int mLoadStatus = 200;

    private int mCurrentPage = 0;

    private NearlyFTAdapter mAdapter = null;

    /**
     * Rows parsed from replies; it is created in initViews and also handed to the adapter's
     * constructor.
     */
    private List<NearBeen.DataBean> mData = null;

    public  static LuoHuFragment getInstance(){
        return  new LuoHuFragment();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_luohu,container,false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because the request's callbacks write to the adapter, the
        // placeholder and its text view, which initViews creates.
        initViews();
        initPresenter();
    }

    private void initViews() {
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        view_empty.setVisibility(View.VISIBLE);
        view_empty.setBackgroundColor(getResources().getColor(R.color.white));
        tv_empty_view_text = view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.chewei);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);
        mData=new ArrayList<>();
        mAdapter=new NearlyFTAdapter(mData,getActivity());
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // setRefreshing does not call onRefresh, so this only shows the spinner for the request
        // posted next by initPresenter; both callbacks turn it off.
        refresh.setRefreshing(true);

    }

    private void initPresenter() {
        // Reads the token, the phone and the coordinates held in Constant at the moment of the
        // call, and sends them with type 1 and this fragment's district.
        loadAdressInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),1, Constant.mLatitude, Constant.mLongitude, "罗湖区",false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Parameter i is sent as "type" and s as "district", and b is passed unchanged as the last
     * argument of post.
     */
    private void loadAdressInformation(String currentToken, String currentPhone, int i, double mLatitude, double mLongitude, String s, boolean b) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key","xiaoqing");
        params.put("access_token", currentToken);
        params.put("mobilephone", currentPhone);
        params.put("type", i);
        params.put("latitude", mLatitude);
        params.put("longitude", mLongitude);
        params.put("district", s);
        HttpHelper.getInstance().post(getActivity(), "v1/carparkjoin/show_car_park",
                15, params, new LoadingResponseCallback<String>(getActivity()) {
                    @Override
                    public void onSuccess(String result) {
                        // refresh is checked because the unbinder sets it to null when the view is
                        // released, and a reply can still arrive after that.
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        parseDataJson(result);
                    }

                    @Override
                    public void onError(int errorCode, RequestException exception) {
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        // After a failed request the placeholder shows the exception's message.
                        view_empty.setVisibility(View.VISIBLE);
                        tv_empty_view_text.setText(exception.getMessage());
                    }
                }, true, b);
    }

    private void parseDataJson(String result) {
        JSONArray jsonArray;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-array "data" throws here. With nothing listed, the catch below
            // shows the error instead of the empty-list text.
            jsonArray = jsonObject.getJSONArray("data");
            // Fields are read with optString and optInt, so a missing key gives a default (0 for
            // numbers) instead of an exception; in this loop, only an element that is not an
            // object throws.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                NearBeen.DataBean dataBean = new NearBeen.DataBean();
                dataBean.setCar_park_name(itemObject.optString("car_park_name"));
                dataBean.setDistance(itemObject.optInt("distance"));
                dataBean.setCar_park_addr(itemObject.optString("car_park_addr"));
                dataBean.setPrice(itemObject.optInt("price"));
                dataBean.setTeamwork(itemObject.optInt("teamwork"));
                dataBean.setCar_park_id(itemObject.optInt("car_park_id"));
                mData.add(dataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Rows added before the failure are kept. For example, in a three-element array whose
            // second element is not an object, the first row is already added, so this branch is
            // skipped and that one row is shown below.
            if (mData.size() == 0) {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText(e.getMessage());
                mAdapter.loadMoreComplete();
                return;
            }
        }
        // An empty result shows the district's no-car-park message.
        if (mData.size() != 0) {
            view_empty.setVisibility(View.GONE);
            switch (mLoadStatus) {
                case 200:
                case 201:
                    mAdapter.setNewData(mData);
                    break;
                case 202:
                    // 上拉刷新将新的数据追加到尾部
                    mAdapter.addData(mAdapter.getData().size(), mData);
                    break;
            }

        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("罗湖区暂无停车场");

        }
        // Reached on every path that gets past the catch, including the empty result, matching the
        // early return above.
        mAdapter.loadMoreComplete();
    }


    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }


    /**
     * 下拉刷新加载新的数据
     */
    private void loadOnReFresh(boolean isTabClick) {
        // Clears the adapter's rows and redraws, so the old list is gone while the new request
        // runs; status 201 then makes the reply replace the list.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;
        loadAdressInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),1, Constant.mLatitude, Constant.mLongitude, "罗湖区",false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
