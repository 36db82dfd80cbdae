/*
 * Lists the user's withdrawal records and opens a detail screen for the one that is tapped.
 * initView builds the list, the empty view and pull-to-refresh, then asks the presenter for the
 * records. The presenter answers through loadWinthdrawRecordSuccessed or loadWinthdrawRecordFaild;
 * both stop the refresh spinner, and then either fill the adapter or show a message in the empty
 * view. A pull-to-refresh clears the rows on screen and repeats the same request. Tapping a row
 * reaches loadOnItemClickSuccess, which passes that record's fields to WinthdrawDetailActivity as
 * extras.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.WinthdrawRecordATAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.WinthdrawRecord;
import com.st.xiaoqing.my_at_agent.WinthdrawRecordATPresenter;
import com.st.xiaoqing.my_at_interface.WinthdrawRecordATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 我的------------提现记录
 */

public class WinthdrawRecordActivity extends SwipeBackActivity implements WinthdrawRecordATInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    private WinthdrawRecordATPresenter mPresenter;
    private WinthdrawRecordATAdapter mAdapter = null;
    private List<WinthdrawRecord.DataBean> mDataList = null;
    private TextView tv_empty_view_text;
    private View view_empty;
    /**
     * Chooses how parsed rows reach the adapter: 200 and 201 replace its data, while 202 appends
     * to it.
     */
    private int mLoadStatus = 200;//load=200,refresh=201,loadmoer=202
    /**
     * Sample of the response body the success callback parses: a data array whose objects carry
     * the fields that are copied into each record.
     */
    private String mSampleRecordJson = "{\n" +
            "      \"code\": 200,\n" +
            "      \"message\": \"提现记录\",\n" +
            "      \"data\":\n" +
            "      [\n" +
            "             {\n" +
            "                    \"withdraw_id\": 2,\n" +
            "                    \"user_id\": 3,\n" +
            "                    \"user_name\": \"张三\",\n" +
            "                    \"user_phone\": \"13800000000\",\n" +
            "                    \"money\": 75,\n" +
            "                    \"withdraw_type\": 1,\n" +
            "                    \"withdraw_status\": 0,\n" +
            "                    \"create_time\": \"2018-06-07 15:25:26\",\n" +
            "                    \"service_money\": 0,\n" +
            "                    \"create_date\": \"2018-06-07\"\n" +
            "             }\n" +
            "      ]\n" +
            "}";

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("提现记录", R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        // The views and the adapter are built before the presenter starts its request, so the
        // callbacks find them ready.
        initViews();
        initPresenter();
    }

    @OnClick({R.id.menu_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int initLayoutResID() {
        return R.layout.activity_withdraw_record;
    }

    /**
     * 类说明 初始化view
     */
    private void initViews() {
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        // The empty view's text starts as the loading message; the callbacks later replace it with
        // the no-records text or the failure text.
        view_empty = View.inflate(this, R.layout.view_empty, null);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.jilu_display);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The user must pull 150 pixels to trigger a refresh, and the spinner comes to rest 200
        // pixels from the top without scaling.
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);


        //adapter
        mDataList = new ArrayList<>();
        // mDataList collects the parsed rows in the success callback and is then handed to the
        // adapter.
        mAdapter = new WinthdrawRecordATAdapter(mDataList, this, this);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // Starts the spinner for the first load; both callbacks turn it off.
        refresh.setRefreshing(true);
    }

    /**
     * 类说明 初始化presenter
     */
    private void initPresenter() {
        // The null check keeps a single presenter across calls.
        if(mPresenter == null){
            mPresenter = new WinthdrawRecordATPresenter(this, this);
        }
        // The token, phone and user id come from UserInfoSp. The last argument is false both here
        // and in the refresh path.
        mPresenter.loadWinthdrawRecord(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false);//请求数据
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);//请求数据
    }

    /**
     * 类说明 加载刷新
     */
    private void loadOnReFresh(boolean more) {
        // Clearing and notifying before the request empties the list on screen while the refresh
        // runs. Setting mLoadStatus to 201 then makes the result replace the adapter data.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;
        mPresenter.loadWinthdrawRecord(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false);//请求数据
    }

    /**
     * 类说明 加载提现记录成功
     */
    @Override
    public void loadWinthdrawRecordSuccessed(String s) {
        // refresh is null once the bindings have been cleared, so it is checked before use.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        try{
            // A body without a "data" array throws here. The exception is logged, and the empty
            // view shows the failure text instead of the empty text.
            JSONObject obj=new JSONObject(s);
            JSONArray jsonArray = obj.getJSONArray("data");//结果数组
            // Missing fields do not throw: optString gives an empty string, optInt gives 0 and
            // optDouble gives NaN.
            for(int i = 0; i < jsonArray.length(); i ++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WinthdrawRecord.DataBean d = new WinthdrawRecord.DataBean();
                d.setCreate_date(jsonObject.optString("create_date"));
                d.setCreate_time(jsonObject.optString("create_time"));
                d.setMoney(jsonObject.optDouble("money"));
                d.setWithdraw_type(jsonObject.optInt("withdraw_type"));
                d.setWithdraw_status(jsonObject.optInt("withdraw_status"));
                d.setUser_phone(jsonObject.optString("user_phone"));
                d.setService_money(jsonObject.optDouble("service_money"));
                d.setUser_name(jsonObject.optString("user_name"));
                // Only the last record in the array gets this flag.
                if(i == jsonArray.length() - 1){
                    d.setLastViewGone(true);
                }
                mDataList.add(d);
            }
        }catch (JSONException e){
            e.printStackTrace();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText(getResources().getString(R.string.my_route_load_failed));
            mAdapter.loadMoreComplete();
            return;
        }
        // When rows were parsed, the empty view is hidden and the rows reach the adapter as
        // mLoadStatus selects. When none were parsed, the no-records text replaces the loading
        // text.
        if (mDataList.size() != 0) {
            view_empty.setVisibility(View.GONE);
            switch (mLoadStatus){
                case 200:
                    mAdapter.setNewData(mDataList);
                    break;
                case 201:
                    mAdapter.setNewData(mDataList);
                    break;
                case 202:
                    // Appends after the rows already held by the adapter.
                    mAdapter.addData(mAdapter.getData().size(), mDataList);
                    break;
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("还没有提现记录");
        }
        mAdapter.loadMoreComplete();
    }

    /**
     * 类说明 加载提现记录失败
     */
    @Override
    public void loadWinthdrawRecordFaild(int errorCode, RequestException e) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // A failed request shows the same failure string in the empty view as a parse error does.
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText(getResources().getString(R.string.my_route_load_failed));
    }

    /**
     * 类说明 item点击事件
     */
    @Override
    public void loadOnItemClickSuccess(int position, WinthdrawRecord.DataBean data){
        Intent intent = new Intent(WinthdrawRecordActivity.this, WinthdrawDetailActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones WinthdrawDetailActivity.initView reads; a key that does
        // not match arrives there as null or 0.
        bundle.putString("create_time",data.getCreate_time());//提现时间
        bundle.putString("user_phone",data.getUser_phone());//手机号码
        bundle.putInt("withdraw_status",data.getWithdraw_status());//交易状态
        bundle.putDouble("money",data.getMoney());
        bundle.putDouble("service_money", data.getService_money());
        bundle.putString("user_name",data.getUser_name());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
