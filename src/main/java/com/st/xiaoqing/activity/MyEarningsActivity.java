/*
 * Shows the current user's earnings records in a pull-to-refresh list. initView builds the list,
 * adapter and placeholder empty view, then at once asks the presenter for data using the stored
 * token, phone and id; a pull refresh clears the rows and asks again. The presenter answers
 * through loadParkInformationSuccess or loadParkInformationFailed, and both stop the spinner. A
 * reply is parsed into InComeBeen rows that replace or extend the adapter's data according to
 * mLoadStatus, while an empty or unparseable reply shows the empty view with a message. The back
 * key and the left menu button both close the screen.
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.InComeFTAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.InComeBeen;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.my_ft_agent.InComeFTPresenter;
import com.st.xiaoqing.my_ft_interface.InComeFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEarningsActivity extends SwipeBackActivity implements InComeFTInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    //刷新的部分
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    //空界面的文字
    private TextView tv_empty_view_text;
    //空界面
    private View view_empty;

    //当前的界面状态
    private int mLoadStatus = 200;
    private int mCurrentPage = 0;
    private InComeFTPresenter mPresenter;
    private InComeFTAdapter mAdapter = null;
    /**
     * The same list is passed to the adapter's constructor and is cleared and refilled by
     * parseDataJson on each successful reply.
     */
    private List<InComeBeen> mDataList = null;

    /**
     * Set to true once a reply yields at least one row.
     */
    private boolean isCrazyLoad = false;


    @Override
    protected void initData(Bundle bundle) {
        ToolBarUtil.initToolbarLeftImageRightText("我的收益", R.mipmap.icon_return, "编辑");

    }

    @Override
    protected void initView() {

        initViews();
        initPresenter();
    }

    private void initViews() {
        // Pull-down refresh is off on this layout, so pull refresh comes from the
        // SwipeRefreshLayout instead; load-more stays on.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        // Inflated with no parent and handed to the adapter as its empty view; it shows a loading
        // text until the first reply replaces it.
        view_empty = View.inflate(this, R.layout.view_empty, null);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.shouyi_display);

        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // Distances are in pixels: a 150 px pull triggers a refresh, and the spinner settles 200
        // px down without scaling.
        refresh.setDistanceToTriggerSync(150);//伸长多少
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);

        mDataList = new ArrayList<>();
        mAdapter = new InComeFTAdapter(mDataList, this, this);
        // The adapter's own load-more footer is off; only loadMoreEnd and loadMoreComplete are
        // called on it later.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);

        // Shows the spinner before initPresenter sends the first request; both result callbacks
        // hide it again.
        refresh.setRefreshing(true);
    }

    private void initPresenter() {
        // The presenter is created once and reused by onRefresh.
        if (mPresenter == null) {
            mPresenter = new InComeFTPresenter(this, this);
        }
        // The last argument is the isRefresh flag, and it is false here as well as on every pull
        // refresh.
        mPresenter.loadParkInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false);

    }

    @OnClick({R.id.menu_left})
    public void click(View v) {
        int i = v.getId();
        if (i == R.id.menu_left) {
            closeCurrentActivity();

        }

    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    private void loadOnReFresh(boolean isRefresh) {
        // Old rows vanish at once while the new request runs; status 201 makes the next successful
        // reply replace the data.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 0;
        mLoadStatus = 201;
        // mPresenter is null after onDestroy, so a refresh from then on sends no request.
        if (mPresenter != null) {

            mPresenter.loadParkInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), isRefresh);

        }
    }


    @Override
    public void loadDataMoreSuccess() {
        loadMore();
    }

    private void loadMore() {
        // Tells the adapter there are no further pages to load.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadParkInformationSuccess(String o) {
        // refresh can be null once the view binder has cleared it.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        parseDataJson(o);
    }

    private void parseDataJson(String o) {
        ShowLog.showLog("yuiyuiuyiu===" + o);
        try {
            JSONObject jsonObject = new JSONObject(o);
            // getInt throws JSONException when "code" is missing, which lands in the catch below.
            // Any code other than 200 changes nothing, and the empty view keeps its current text.
            int code = jsonObject.getInt("code");
            if (code == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Every key of "data" must map to an array, and all the arrays are flattened in
                // key order. For example, {"k1":[a,b],"k2":[c]} gives three rows: a, b, c. A
                // non-array value throws into the catch.
                Iterator<String> keys = data.keys();
                mDataList.clear();
                while (keys.hasNext()) {
                    String next = keys.next();
                    JSONArray array = data.getJSONArray(next);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject parksJob = array.getJSONObject(i);
                        InComeBeen inComeBeen = new InComeBeen();
                        inComeBeen.setUse_date(parksJob.optString("use_date"));
                        inComeBeen.setCar_park_name(parksJob.optString("car_park_name"));
                        inComeBeen.setP_spaces_num(parksJob.optString("p_spaces_num"));
                        // optInt yields 0 for a missing pay_money, and optString yields "" for
                        // each missing text field.
                        inComeBeen.setPay_money(parksJob.optInt("pay_money"));
                        inComeBeen.setEntry_time(parksJob.optString("entry_time"));
                        inComeBeen.setEnd_time(parksJob.optString("end_time"));
                        inComeBeen.setStart_time(parksJob.optString("start_time"));
                        mDataList.add(inComeBeen);
                    }

                }
                if (mDataList.size() != 0) {
                    isCrazyLoad = true;
                    view_empty.setVisibility(View.GONE);
                    // Status 202 appends the rows after the existing ones, while 200 (the first
                    // load) and 201 (after a pull refresh) replace them. Any other value leaves
                    // the adapter unchanged.
                    switch (mLoadStatus) {
                        case 202:
                            mAdapter.addData(mAdapter.getData().size(), mDataList);
                            break;
                        case 201:
                        case 200:
                            mAdapter.setNewData(mDataList);
                            break;
                        default:
                            break;
                    }
                } else {
                    mCurrentPage = -1;
                    view_empty.setVisibility(View.VISIBLE);
                    tv_empty_view_text.setText("当前还没有收益");
                }
                // Runs for every reply whose code is 200, whether or not it yielded rows.
                mAdapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Rows parsed before the exception stay in mDataList, but the empty view is shown with
            // the no-earnings text.
            mAdapter.notifyDataSetChanged();
            mCurrentPage = -1;
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有收益");
        }

    }

    @Override
    public void loadParkInformationFailed(int code, RequestException e) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        view_empty.setVisibility(View.VISIBLE);
        // Shows the request error's message in the empty view; rows already in the adapter stay as
        // they are.
        tv_empty_view_text.setText(e.getMessage());

    }

    @Override
    public void loadEnterItemCheckOut(BaseViewHolder helper, ShareBeen.DataBean item) {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_earings;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Dropping the reference makes the null check in loadOnReFresh skip any later request.
            mPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen through closeCurrentActivity on key down and consumes the event, so
        // the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
