/*
 * Shows the current user's recharge records in a list. initView builds a placeholder and the
 * adapter, then creates the presenter and requests records with the token, phone and id from
 * UserInfoSp. The presenter answers through loadRechargeRecordSuccussed or
 * loadRechargeRecordFaild. On success the JSON reply is flattened into Recharge rows grouped by
 * key, and these either replace or extend the adapter data depending on mLoadStatus. A pull on the
 * SwipeRefreshLayout clears the list and repeats the request.
 */
package com.st.xiaoqing.activity;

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
import com.st.xiaoqing.adapter.RechargeFTAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.Recharge;
import com.st.xiaoqing.my_at_agent.RechargeRecordATPresenter;
import com.st.xiaoqing.my_at_interface.RechargeRecordATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录界面
 */

public class RechargeRecordActivity extends SwipeBackActivity implements RechargeRecordATInterface,
        SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    // 初始请求(200)/刷新(201)/加载更多(202)
    private int mLoadStatus = 200;
    // 第几页
    private int mCurrentPage = 0;
    /**
     * Starts as the adapter's backing list; parseDataJson builds a fresh list for each reply and
     * hands it to the adapter, so current rows are read through mAdapter.getData().
     */
    private RechargeFTAdapter mAdapter = null;
    private List<Recharge> mDataList = null;

    /**
     * Created once in initPresenter and dropped in onDestroy; loadOnReFresh skips the request
     * while it is null.
     */
    private RechargeRecordATPresenter mPresenter;

    private TextView tv_empty_view_text;
    private View view_empty;
    private boolean isCrazyLoad = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("充值记录", R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        initViews();
        initPresenter();
    }

    private void initViews()
    {
        // The smooth layout's own refresh is switched off and only its load-more stays on, so a
        // top pull is handled by the SwipeRefreshLayout alone.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        // The placeholder goes to the adapter as its empty view and starts with a loading text,
        // which parseDataJson or loadRechargeRecordFaild later replaces.
        view_empty = View.inflate(this, R.layout.view_empty, null);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.shouyi_display);

        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources()
                .getColor(R.color.text_green_deep));
        // size of refresh: default
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // How early to begin the refresh process for the spinner, in pixels
        refresh.setDistanceToTriggerSync(150);
        // With scaling off, the refreshing spinner settles 200 pixels from the top.
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);

        mDataList = new ArrayList<>();
        mAdapter = new RechargeFTAdapter(mDataList, this,this);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // The spinner runs from the start so the first request shows progress; both the success
        // and the failure callback stop it.
        refresh.setRefreshing(true);
    }

    private void initPresenter() {
        if (mPresenter == null){
            mPresenter = new RechargeRecordATPresenter(this, this);
        }
        // The first request passes false as the last flag, the same value onRefresh uses.
        mPresenter.loadMyRechargeRecord(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(), false);
    }

    @OnClick({R.id.menu_left})
    public void click(View view){
        switch (view.getId()){
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadOnReFresh( false);
    }

    private void loadOnReFresh(boolean isEnd) {
        // The shown rows and the page are reset before asking again, and status 201 makes
        // parseDataJson replace rather than append.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        mCurrentPage = 0;
        mLoadStatus = 201;
        if (mPresenter != null) {
            mPresenter.loadMyRechargeRecord(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(), isEnd);
        }
    }

    @Override
    public void loadRechargeRecordSuccussed(String rechargeFTbeans) {
        // refresh can be null after unbind has cleared the fields; the spinner is stopped before
        // parsing so it also stops when parsing fails.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        parseDataJson(rechargeFTbeans);
    }

    /**
     * 解析充值记录json数据
     */
    private void parseDataJson(String rechargeFTbeans) {
        try {
            JSONObject jsonObject = new JSONObject(rechargeFTbeans);
            // getInt throws when code is missing, which lands in the catch below; any code other
            // than 200 leaves the list and placeholder untouched.
            if (jsonObject.getInt("code") == 200) {
                JSONObject mjson = jsonObject.getJSONObject("data");
                //获取 JSONObject的全部key;
                Iterator<String> keys = mjson.keys();
                // Each key of data holds an array of records, flattened in the order keys() yields
                // them. For data {k: [a, b, c]}, a gets k as its current-data label, c gets the
                // last-one marker and b gets neither; a one-element array puts both on the same
                // row.
                mDataList = new ArrayList<>();
                //遍历整个key
                while (keys.hasNext()){
                    /**获取key的值*/
                    String next = keys.next();
                    JSONArray jsonArray = mjson.getJSONArray(next);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        Recharge recharge = new Recharge();
                        //判断是否是这个key下的第一个元素
                        if (i == 0){
                            recharge.setmCrrentData(next);
                        }
                        //判断是否是这个key下的最后一个元素
                        if (i == jsonArray.length()-1){
                            recharge.setmLastOne("mLastOne");
                        }
                        // The opt getters give defaults for missing fields instead of throwing, so
                        // one incomplete record does not abort the whole parse.
                        recharge.setPay_id(json.optInt("pay_id"));
                        recharge.setPay_order_id(json.optString("pay_order_id"));
                        recharge.setUser_id(json.optInt("user_id"));
                        recharge.setPay_type(json.optInt("pay_type"));
                        recharge.setPay_money(json.optDouble("pay_money"));
                        recharge.setPay_order_status(json.optInt("pay_order_status"));
                        recharge.setPay_time(json.optString("pay_time"));
                        recharge.setPay_date(json.optString("pay_date"));
                        mDataList.add(recharge);
                    }
                }
                if (mDataList.size() != 0) {
                    isCrazyLoad = true;
                    view_empty.setVisibility(View.GONE);
                    // Statuses 200 and 201 replace the adapter rows with this reply; 202 appends
                    // it after the current last row.
                    switch (mLoadStatus) {
                        case 200:
                        case 201:
                            mAdapter.setNewData(mDataList);
                            break;
                        case 202:
                            mAdapter.addData(mAdapter.getData().size(),mDataList);
                            break;
                    }
                } else {
                    // An empty reply sets the page to -1 and swaps the loading text for the
                    // no-records text.
                    mCurrentPage = -1;
                    view_empty.setVisibility(View.VISIBLE);
                    tv_empty_view_text.setText("当前还没有充值记录");
                }
                mAdapter.loadMoreComplete();
            }
        }catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is handled the same way as an empty one.
            mCurrentPage = -1;
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有充值记录");
        }
    }

    @Override
    public void loadRechargeRecordFaild(int code, RequestException e) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        view_empty.setVisibility(View.VISIBLE);
        // The error message replaces the placeholder text, and any rows already shown stay as they
        // are.
        tv_empty_view_text.setText(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
        {
            mPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press takes the same closeCurrentActivity path as the left menu button and is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int initLayoutResID(){
        return R.layout.activity_recharge_record;
    }

}
