/*
 * Shows the user's income records in a list with pull-to-refresh and load-more. onViewCreated sets
 * up the layouts, adapter and empty view, then asks InComeFTPresenter for the data. A pull clears
 * the list, resets the page marker and repeats the request. Results come back through
 * loadParkInformationSuccess, which parses grouped JSON into InComeBeen rows and replaces or
 * appends them according to mLoadStatus, or through loadParkInformationFailed, which shows a
 * message in the empty view. Once a response yields nothing, mCurrentPage becomes -1 and load-more
 * only tells the adapter the end is reached.
 */
package com.st.xiaoqing.fragement.record;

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

import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.InComeFTAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.InComeBeen;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.my_ft_agent.InComeFTPresenter;
import com.st.xiaoqing.my_ft_interface.InComeFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益的详情页面
 */
public class InComeFragment extends BaseFragment implements InComeFTInterface,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;

    @BindView(R.id.list_activity_record)
    RecyclerView mList;

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    private TextView tv_empty_view_text;
    private View view_empty;

    /**
     * 200 means the first load, 201 a pull and 202 a load-more. parseDataJson replaces the adapter
     * data for 200 and 201 and appends to it for 202.
     */
    private int mLoadStatus = 200;
    /**
     * Only 0 (after a pull) or -1 (after an empty or unparsable response) is ever stored here.
     * While it is -1, loadMore sends no request.
     */
    private int mCurrentPage = 0;

    private InComeFTPresenter mPresenter;
    private InComeFTAdapter mAdapter = null;

    private List<InComeBeen> mDataList = null;//数据集合

    /**
     * Set to true once a response yields rows. After that, setUserVisibleHint stops creating a
     * presenter.
     */
    private boolean isCrazyLoad = false;

    public static InComeFragment getInstance() {
        InComeFragment messageFragment = new InComeFragment();
        return messageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenter();
    }

    private void initViews() {
        // The SmoothRefreshLayout's own refresh is turned off and its load-more left on. Pull-down
        // refresh is therefore handled by the SwipeRefreshLayout.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        tv_empty_view_text = ((TextView) view_empty.findViewById(R.id.tv_empty_view_text));
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ((ImageView) view_empty.findViewById(R.id.iv_empty_view_image)).setImageResource(R.mipmap.shouyi_display);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);
        mDataList = new ArrayList<>();
        mAdapter = new InComeFTAdapter(mDataList, getActivity(), this);
        // The adapter's own load-more is off. In this class, loadMore runs only from the
        // loadDataMoreSuccess callback.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        refresh.setRefreshing(true);//第一刷新的时候，自动刷新
    }

    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    private void initPresenter() {
        if (mPresenter == null)
            mPresenter = new InComeFTPresenter(getActivity(), this);
        // The last argument is the isPosition flag that loadOnReFresh forwards. The first load and
        // load-more both pass false.
        mPresenter.loadParkInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false);
    }


    //数据懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A presenter is created only when nothing has loaded, the fragment is not visible, none
        // exists yet and an activity is attached. No request is sent here.
        if (!isCrazyLoad && !getUserVisibleHint() && mPresenter == null && getActivity() != null) {
            mPresenter = new InComeFTPresenter(getActivity(), this);
        }
    }


    //数据下拉刷新
    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    private void loadOnReFresh(boolean isPosition) {
        mAdapter.getData().clear();//清空集合
        mAdapter.notifyDataSetChanged();
        // Resetting to 0 lets loadMore request again after an earlier empty response set the value
        // to -1.
        mCurrentPage = 0;
        mLoadStatus = 201;
        //请求联网获取数据
        if (mPresenter != null) {
            mPresenter.loadParkInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), isPosition);
        }
    }

    @Override
    public void loadEnterItemCheckOut(BaseViewHolder holder, ShareBeen.DataBean dataBean) {

    }

    @Override
    public void loadDataMoreSuccess() {
        loadMore();
    }

    private void loadMore() {
        // Example: after a pull, mCurrentPage is 0, so load-more switches to mode 202 and sends
        // the same request again. Once a response comes back empty the value is -1, and the
        // adapter is only told that no more data follows.
        if (mCurrentPage != -1) {
            mLoadStatus = 202;
            if (mPresenter != null) {
                mPresenter.loadParkInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false);
            }
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadParkInformationSuccess(String collectionSuccess) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        //json解析
        parseDataJson(collectionSuccess);
    }

    /**
     * Expects {"code":200,"data":{key:[...],...}}. mDataList is replaced by a new list first, so it holds only
     * this response's items. Empty keys are not skipped. A non-array value or a non-object entry
     * throws and ends in the catch. Any code other than 200 changes nothing, not even the
     * load-more state.
     */
    private void parseDataJson(String result) {
        //解析json
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("code") == 200) {
                JSONObject jsonObject = object.getJSONObject("data");
                Iterator shareIterator = jsonObject.keys();
                mDataList = new ArrayList<>();
                while (shareIterator.hasNext()) {
                    String key = (String) shareIterator.next();
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        InComeBeen shareBeen = new InComeBeen();
                        // use_date is set only on the first row of each key's array. Later rows in
                        // that group keep whatever InComeBeen holds by default.
                        if (i == 0) {
                            shareBeen.setUse_date(object1.optString("use_date"));
                        }
                        shareBeen.setCar_park_name(object1.optString("car_park_name"));
                        shareBeen.setP_spaces_num(object1.optString("p_spaces_num"));
                        // Read as a double. optDouble yields NaN when the field is absent.
                        shareBeen.setPay_money(object1.optDouble("pay_money"));
                        shareBeen.setEntry_time(object1.optString("entry_time"));
                        shareBeen.setEnd_time(object1.optString("end_time"));
                        shareBeen.setStart_time(object1.optString("start_time"));
                        mDataList.add(shareBeen);
                    }
                }
                // Example: {"a":[2 rows],"b":[1 row]} gives 3 rows, with use_date set on the first
                // row of a and the first row of b. In mode 202 these rows are appended after the
                // ones already shown.
                if (mDataList.size() != 0) {
                    isCrazyLoad = true;
                    view_empty.setVisibility(View.GONE);
                    switch (mLoadStatus) {
                        case 200:
                        case 201:
                            mAdapter.setNewData(mDataList);
                            break;
                        case 202:
                            mAdapter.addData(mAdapter.getData().size(), mDataList);
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty result marks the end of the data, so later load-more calls end
                    // instead of sending a request.
                    mCurrentPage = -1;
                    view_empty.setVisibility(View.VISIBLE);
                    tv_empty_view_text.setText("当前还没有收益");
                }
                // Runs for every code-200 response, empty or not, and ends the adapter's current
                // load-more round.
                mAdapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error also marks the end of the data. loadMoreComplete is not reached on
            // this path.
            mCurrentPage = -1;
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有收益");
        }
    }

    @Override
    public void loadParkInformationFailed(int errorCode, RequestException requestException) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        view_empty.setVisibility(View.VISIBLE);
        // A message containing the "no income" phrase gets the same text as an empty result, and
        // any other message is shown as it is. mCurrentPage is left unchanged here, so load-more
        // can still request again.
        if (requestException.getMessage().contains("没有任何收益")) {
            tv_empty_view_text.setText("当前还没有收益");
        } else {
            tv_empty_view_text.setText(requestException.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //业务数据清除
        if (mPresenter != null) {
            // Clearing the field makes loadOnReFresh and loadMore skip their requests, because
            // both check for null.
            mPresenter = null;
        }
    }
}
