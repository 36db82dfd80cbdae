/*
 * Shows the current user's parking payment records in a list, fed by a presenter that reports back
 * through the RecordFTInterface callbacks. onViewCreated builds the list, adapter and empty view
 * first, then creates the presenter and requests the records. A successful response is parsed from
 * JSON and either replaces or appends the adapter data, according to mLoadStatus. Pull-down
 * refresh and a completed delete both clear the list and request again. An item click callback
 * opens PayDetailActivity with the record's fields, and a long click callback asks for
 * confirmation before deleting.
 */
package com.st.xiaoqing.fragement.record;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.PayDetailActivity;
import com.st.xiaoqing.adapter.RecordFTAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.RecordBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_ft_agent.RecordFTPresenter;
import com.st.xiaoqing.my_ft_interface.RecordFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordFragment extends BaseFragment implements RecordFTInterface, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    /**
     * This one TextView inside the empty view carries the loading, no-records, failure and error
     * texts.
     */
    private TextView tv_empty_view_text;
    /**
     * 200 means first load, 201 means refresh and 202 means load more, matching the switch in
     * parseDataJson. In this class it is only ever assigned 200, as its initial value, and 201, in
     * loadOnReFresh.
     */
    private int mLoadStatus = 200;
    /**
     * Reset to 0 on refresh, and set to -1 when a response holds no records or cannot be parsed.
     */
    private int mCurrentPage = 0;
    private RecordFTAdapter mAdapter = null;
    private List<RecordBeen> mDataList = null;
    private RecordFTPresenter mPresenter;
    private View view_empty;
    /**
     * Becomes true once a response has produced at least one record. setUserVisibleHint checks it
     * before creating a presenter early.
     */
    private boolean isCrazyLoad = false;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    public static RecordFragment getInstance() {
        RecordFragment sf = new RecordFragment();
        return sf;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: the presenter's callbacks use mAdapter, view_empty and
        // tv_empty_view_text, which only exist after initViews.
        initViews();
        initPresenter();
    }
    private void initViews() {
        // The SmoothRefreshLayout is set to allow only load-more, while pull-down refresh goes
        // through the SwipeRefreshLayout.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        // The empty view is inflated without a parent and handed to the adapter. It starts visible
        // with the loading text until a callback replaces that text.
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.jilu_display);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),getResources().getColor(R.color.text_green_deep));
        //设置刷新控件样式
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        //设置触发刷新的距离
        refresh.setDistanceToTriggerSync(150);
        //设置刷新动画结束的位置
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);
        mDataList = new ArrayList<>();
        mAdapter = new RecordFTAdapter(mDataList, getActivity(),this);
        // Load-more is switched off on the adapter, and the swipe spinner is turned on until the
        // first success or failure callback stops it.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        refresh.setRefreshing(true);
        //设置Item的子空间的点击事件
        mAdapter.setOnItemChildClickListener(this);
    }
    private void initPresenter() {
        // The presenter may already exist if setUserVisibleHint created it, so it is reused. The
        // last argument is false here, while the delete path passes true.
        if (mPresenter == null) {
            mPresenter = new RecordFTPresenter(getActivity(), this);
        }
        //请求网络
        mPresenter.loadParkRecordMessage(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter is created here only when no data has loaded yet, the fragment is not
        // visible, no presenter exists and an activity is attached.
        if (!isCrazyLoad && !getUserVisibleHint() && mPresenter == null && getActivity() != null) {
            mPresenter = new RecordFTPresenter(getActivity(), this);
        }
    }
    /**
     * item子空间 点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
        }
    }
    //刷新
    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }
    /**
     * Clearing the adapter's list and notifying empties the screen at once. The status is set to
     * 201 so that the next successful response replaces the data. If the presenter has been
     * released in onDestroy, nothing is requested.
     */
    private void loadOnReFresh(boolean showLoading) {
        //在刷新的时候把原来数据全部清除
        mAdapter.getData().clear();
        //刷新适配器
        mAdapter.notifyDataSetChanged();
        //将页数设置回0
        mCurrentPage = 0;
        //将标志位看为刷新状态
        mLoadStatus = 201;
        if (mPresenter != null) {
            //请求网络
            mPresenter.loadParkRecordMessage(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), showLoading);
        }
    }
    @Override
    public void loadDataMoreSuccess() {
        loadMore();
    }
    private void loadMore() {
        // The presenter reports that no more data follows, and loadMoreEnd marks the end of the
        // list on the adapter.
        mAdapter.loadMoreEnd();
    }
    @Override
    public void loadParkRecordSuccess(String result) {
        // refresh is null once the bindings are cleared, so it is checked before the spinner is
        // stopped.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        parseDataJson(result);
    }
    /**
     * Expects an object of the form {"code":200,"data":{key:[record,...],...}} and flattens the
     * groups in key order. For example, {"A":[r1,r2],"B":[r3]} gives r1 with a date and its line
     * shown, r2 without a date and its line hidden, and r3 with a date and its line hidden.
     */
    private void parseDataJson(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            int code = jsonObj.getInt("code");
            // Any other code leaves the list as it was and shows the empty view with a failure
            // text.
            if (code == 200) {
                JSONObject data = jsonObj.getJSONObject("data");
                Iterator<String> keys = data.keys();
                // A new list is built for each response, so earlier results are never mixed into
                // it.
                mDataList = new ArrayList<>();
                while (keys.hasNext()) {
                    String month = keys.next();
                    JSONArray array = data.getJSONArray(month);
                    RecordBeen been = null;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        been = new RecordBeen();
                        // Only the first record of each group gets use_date.
                        if (i == 0) {
                            been.setUse_date(jsonObject.optString("use_date"));
                        }
                        // The last record of a group has its line turned off, and a one-record
                        // group gets the same treatment.
                        if (i == array.length() - 1) {
                            been.setLinesVisit(false);
                        } else {
                            been.setLinesVisit(true);
                        }
                        // The opt getters return a default when a key is missing: 0 for ints, an
                        // empty string for strings and NaN for doubles. A partial record therefore
                        // still parses.
                        been.setOrder_id(jsonObject.optInt("order_id"));
                        been.setOrder_num(jsonObject.optString("order_num"));
                        been.setUser_id(jsonObject.optInt("user_id"));
                        been.setCar_park_id(jsonObject.optInt("car_park_id"));
                        been.setP_spaces_id(jsonObject.optInt("p_spaces_id"));
                        been.setCar_plate_num(jsonObject.optString("car_plate_num"));
                        been.setParking_type(jsonObject.optInt("parking_type"));
                        been.setStart_time(jsonObject.optString("start_time"));
                        been.setLeave_id(jsonObject.optInt("leave_id"));
                        been.setEnd_time(jsonObject.optString("end_time"));
                        been.setParking_duration(jsonObject.optString("parking_duration"));
                        been.setCar_park_name(jsonObject.optString("car_park_name"));
                        been.setCar_park_addr(jsonObject.optString("car_park_addr"));
                        been.setP_spaces_num(jsonObject.optString("p_spaces_num"));
                        been.setOrder_num(jsonObject.optString("order_num"));
                        been.setOrder_statu(jsonObject.optInt("order_statu"));
                        been.setPrice(jsonObject.optInt("price"));
                        been.setToll_hour(jsonObject.optInt("toll_hour"));
                        been.setPay_money(jsonObject.optDouble("pay_money"));
                        been.setPay_money_before(jsonObject.optDouble("pay_money_before"));
                        been.setPay_money_and(jsonObject.optDouble("pay_money_and"));
                        been.setPay_money_after(jsonObject.optDouble("pay_money_after"));
                        mDataList.add(been);
                    }
                }


                if (mDataList.size() != 0) {
                    isCrazyLoad = true;
                    view_empty.setVisibility(View.GONE);
                    // Case 201 has no break, so a refresh falls into the 200 branch and replaces
                    // the data.
                    switch (mLoadStatus) {
                        case 201:
                            //刷新成功
                        case 200:
                            //首次加载成功
                            mAdapter.setNewData(mDataList);
                            break;
                        case 202:
                            //加载更多成功
                            mAdapter.addData(mAdapter.getData().size(), mDataList);
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty data object leaves the adapter's current data untouched and shows
                    // the no-records text. After a refresh that data was already cleared.
                    mCurrentPage = -1;
                    view_empty.setVisibility(View.VISIBLE);
                    tv_empty_view_text.setText("当前还没有停车支付");
                }
            } else {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("加载失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mCurrentPage = -1;
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有停车支付");
        }
        // Runs after every outcome, including a failure code and a parse error, so the adapter's
        // load-more state is always reset.
        mAdapter.loadMoreComplete();
    }
    @Override
    public void loadParkRecordFaild(int showLoader, RequestException e) {
        // The list is left as it was. Only the spinner is stopped, and the exception's message
        // goes into the empty view.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText(e.getMessage());
    }

    @Override
    public void loadDeleteParkSuccess(String result) {
        // After a delete the whole list is reloaded, passing true where refresh passes false.
        loadOnReFresh(true);
    }

    @Override
    public void loadOnItemClickSuccess(int position, RecordBeen been) {
        Intent intent = new Intent(getActivity(), PayDetailActivity.class);
        // Each record field is put into the Bundle under the same key it had in the JSON response.
        Bundle bundle = new Bundle();
        bundle.putString("car_park_name", been.getCar_park_name());
        bundle.putString("car_plate_num", been.getCar_plate_num());
        bundle.putString("car_park_addr", been.getCar_park_addr());
        bundle.putString("start_time", been.getStart_time());
        bundle.putString("end_time", been.getEnd_time());
        bundle.putString("order_num", been.getOrder_num());
        bundle.putString("parking_duration", been.getParking_duration());
        bundle.putInt("order_id", been.getOrder_id());

        String p_spaces_num = been.getP_spaces_num();
        bundle.putString("p_spaces_num", p_spaces_num);

        bundle.putInt("order_statu", been.getOrder_statu());
        bundle.putInt("price", been.getPrice());
        bundle.putInt("toll_hour", been.getToll_hour());

        bundle.putDouble("pay_money", been.getPay_money());
        bundle.putDouble("pay_money_before", been.getPay_money_before());
        bundle.putDouble("pay_money_and", been.getPay_money_and());
        bundle.putDouble("pay_money_after", been.getPay_money_after());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void loadOnLongItemClickSuccess(int position, final RecordBeen item) {
        // The dialog is kept in Constant.mExitDialog, and the text includes the record's car park
        // name. Confirming sends a delete for the record's order id, and its success callback
        // reloads the list.
        Constant.mExitDialog = DialogFactory.showExitPrograme(getActivity(), true,
                "确定删除'" + item.getCar_park_name() + "'支付?", "取消",
                "确定", new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        mPresenter.loadDeleteInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                                item.getOrder_id(), true);
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the presenter makes loadOnReFresh skip its network request from here on.
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
