/*
 * Shows a pull-to-refresh list of car parks for one fixed district, fetched by POST with the
 * user's token and phone and the coordinates held in Constant. Once the view exists, initViews
 * builds the adapter over mData and a placeholder view, then initPresenter sends the first
 * request; a swipe calls onRefresh, which empties the adapter, sets mLoadStatus to 201 and sends
 * the same request. Each reply goes to parseDataJson, which appends rows to mData and chooses
 * between the list and a placeholder text.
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
import com.st.xiaoqing.myutil.ShowLog;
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

public class LongHuaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView      mList;


    //没有网络,加载错误时显示的空View
    private View     view_empty;
    /**
     * Label inside view_empty; it starts as the loading text and is later set to the server error,
     * the parse failure text or the no-car-park text.
     */
    private TextView tv_empty_view_text;

    /**
     * Chooses how parseDataJson hands rows to the adapter: 200 for the first load and 201 after a
     * swipe both pass mData to setNewData, while 202 passes it to addData at the adapter's current
     * size.
     */
    private int mLoadStatus  = 200;
    private int mCurrentPage = 0;

    private NearlyFTAdapter  mAdapter = null;
    private List<NearBeen.DataBean> mData    = null;


    public static LongHuaFragment getInstance() {
        return new LongHuaFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_longhua, container, false);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first because the request callbacks write to refresh, view_empty, the label
        // and the adapter, all created in initViews.
        initViews();
        initPresenter();
    }

    private void initViews() {
        // Inflated with no parent because it is handed to the adapter through setEmptyView rather
        // than placed in this fragment's layout.
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        view_empty.setVisibility(View.VISIBLE);
        view_empty.setBackgroundColor(getResources().getColor(R.color.white));
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.chewei);

        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // A drag of 150 pixels triggers a refresh, and the spinner settles 200 pixels from the top
        // without scaling.
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);
        mData = new ArrayList<NearBeen.DataBean>();
        mAdapter = new NearlyFTAdapter(mData, getActivity());
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // The first load is not started by a swipe, so the spinner is turned on here; onSuccess or
        // onError turns it off.
        refresh.setRefreshing(true);
    }


    private void initPresenter() {
        // The first load sends type 1 and whatever coordinates Constant holds at this moment.
        loadAdressInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), 1, Constant.mLatitude, Constant.mLongitude, "龙华区", false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * 获取龙华区停车场信息
     */
    private void loadAdressInformation(String access_token, String mobilephone, int type, double latitude, double longitude, String district, boolean isShow) {
        // Builds the POST body from a fixed app_key plus every argument except isShow, which goes
        // to the helper's post call instead.
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", access_token);
        params.put("mobilephone", mobilephone);
        params.put("type", type);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("district", district);
        HttpHelper.getInstance()
                .post(getActivity(), "v1/carparkjoin/show_car_park", 15, params, new LoadingResponseCallback<String>(getActivity()) {
                    @Override
                    public void onSuccess(String result) {
                        ShowLog.showLog("dfsdfsdfsd===" + result);
                        // refresh is checked for null because InnerUnbinder.unbind sets it to
                        // null, and a reply can arrive after that.
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        parseDataJson(result);
                    }

                    @Override
                    public void onError(int code, RequestException e) {
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        // Only the placeholder and its label change; mData and the adapter are not
                        // touched.
                        view_empty.setVisibility(View.VISIBLE);
                        tv_empty_view_text.setText(e.getMessage());

                    }
                }, true, isShow);
    }

    /**
     * 解析数据
     */
    private void parseDataJson(String result) {
        // This only appends to mData and never clears it. Missing fields fall back to the
        // optString/optInt defaults. Invalid JSON or a body without a "data" array lands in the
        // catch, which adds no rows and shows an error text.
        try {
            JSONObject object = new JSONObject(result);
            JSONArray data = object.getJSONArray("data");
            // Collecting into a separate list means a failure at the third of three entries leaves
            // mData without the first two either.
            List<NearBeen.DataBean> parsed = new ArrayList<NearBeen.DataBean>();
            for (int index = 0; index < data.length(); index++) {
                JSONObject jsonObject = data.getJSONObject(index);
                NearBeen.DataBean bean = new NearBeen.DataBean();
                bean.setCar_park_name(jsonObject.optString("car_park_name"));
                bean.setDistance(jsonObject.optInt("distance"));
                bean.setCar_park_addr(jsonObject.optString("car_park_addr"));
                bean.setPrice(jsonObject.optInt("price"));
                bean.setTeamwork(jsonObject.optInt("teamwork"));
                bean.setCar_park_id(jsonObject.optInt("car_park_id"));
                parsed.add(bean);

            }
            mData.addAll(parsed);
        } catch (JSONException e) {
            e.printStackTrace();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("加载失败");
            // The early return skips the call at the end, so the adapter's load-more state is
            // ended here.
            mAdapter.loadMoreComplete();
            return;
        }
        // This runs only when parsing succeeded, so an empty "data" array shows the "no car parks"
        // text.
        if (mData.size() != 0) {
            view_empty.setVisibility(View.GONE);
            // Example: on the first load mLoadStatus is 200, so a reply with 3 entries makes mData
            // 3 long, hides the placeholder and passes mData to setNewData.
            if (mLoadStatus == 200) {
                mAdapter.setNewData(mData);
            } else if (mLoadStatus == 201) {
                mAdapter.setNewData(mData);
            } else if (mLoadStatus == 202) {
                mAdapter.addData(mAdapter.getData().size(), mData);
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("龙华区暂无停车场");
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    private void loadOnReFresh(boolean isShow) {
        // The adapter is emptied and redrawn before the request, so old rows vanish while the new
        // reply is pending; 201 then routes the reply to setNewData.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;
        loadAdressInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), 1, Constant.mLatitude, Constant.mLongitude, "龙华区", false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
