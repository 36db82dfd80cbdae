/*
 * Shows a paged list of car parks around Constant.mLatitude/mLongitude and lets the user open a
 * park's details or start route navigation to it. initView builds the views, then the presenter,
 * which requests page 0 at once. Each request's response comes back through
 * loadParkInformationSuccess or loadParkInformationFailed. mCurrentPage and mLoadStatus are set
 * before every request and read when its answer arrives, to choose between replacing and appending
 * rows. Pull-to-refresh restarts at page 0. loadDataMoreSuccess asks for the next page only while
 * the previous parse produced rows.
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

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.MapListAdapter;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MapListBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_agent.MapListATPresenter;
import com.st.xiaoqing.my_at_interface.MapListATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.navigation.SingleRouteCalculateActivity;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapListActivity extends SwipeBackActivity implements MapListATInterface, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    //加载状态：200第一次加载---201刷新---202加载更多
    private int mLoadStatus = 200;
    /**
     * Zero-based page index sent with each request. A value of 0 also tells parseDataJson and the
     * failure path that the list is on its first page.
     */
    private int mCurrentPage = 0;
    private View view_empty;
    private TextView tv_empty_view_text;

    private MapListAdapter mAdapter = null;
    /**
     * Handed to the adapter at construction; later code reads the rows through mAdapter.getData()
     * instead of this field.
     */
    private List<MapListBeen.DataBean> mData = null;
    private MapListATPresenter mPresenter;
    /**
     * Row count of the last page that parsed; a JSON failure or a request failure leaves it at its
     * old value.
     */
    private int mLoadSize = 0;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_map_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImage(MapListActivity.this, getResources().getString(R.string.highway_list), R.mipmap.icon_return);
    }

    @Override
    protected void initView() {
        initViews();
        initPresenter();
    }

    private void initViews(){
        // Pull-down refresh on the SmoothRefreshLayout is turned off and only its load-more stays
        // on, since pull-down refresh is served by the SwipeRefreshLayout's listener.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        // The empty view is inflated with no parent and starts with the loading text; parse and
        // failure paths later swap its text and visibility.
        view_empty = View.inflate(MapListActivity.this, R.layout.view_empty,null);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.chewei);
        //刷新
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);// 设置刷新时的样式大小
        refresh.setDistanceToTriggerSync(150);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refresh.setProgressViewEndTarget(false, 200);// 设置下拉刷新的下拉菊花在手指下拉定格位置
        //列表
        mList.setLayoutManager(new LinearLayoutManager(MapListActivity.this));
        refresh.setOnRefreshListener(MapListActivity.this);
        mData = new ArrayList<>();
        mAdapter = new MapListAdapter(mData, MapListActivity.this, MapListActivity.this);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // Shows the spinner for the first load; both response callbacks turn it off again.
        refresh.setRefreshing(true);
    }

    private void initPresenter(){
        mPresenter = new MapListATPresenter(MapListActivity.this, this);
        // Load-more is wired to the adapter and list before the first request is sent.
        mPresenter.loadDataMorePark(mAdapter, mList);
        // mLoadStatus is still 200 here, so this first page goes through setNewData.
        mPresenter.loadParkInformation(Constant.mLatitude, Constant.mLongitude, mCurrentPage, false);
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    private void loadOnReFresh(boolean isShowRefresh) {
        tv_empty_view_text.setText("加载中...");
        // Old rows are cleared and the adapter is notified before the request, so stale parks
        // vanish while loading; status 201 then makes the response replace the list.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 0;
        mLoadStatus = 201;
        mPresenter.loadParkInformation(Constant.mLatitude, Constant.mLongitude, mCurrentPage, false);
    }

    @Override
    public void loadDataMoreSuccess() {
        loadMore();
    }

    private void loadMore() {
        // The page check runs as a task posted to Constant.mHandler rather than inline in the
        // callback.
        Constant.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: page 0 gave 10 rows, so mLoadSize is 10, the page becomes 1 with status
                // 202; if page 1 gives 0 rows, the next load-more reaches loadMoreEnd.
                if(mLoadSize > 0) {
                    mCurrentPage++;
                    mLoadStatus = 202;
                    mPresenter.loadParkInformation(Constant.mLatitude, Constant.mLongitude, mCurrentPage, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void loadParkInformationSuccess(String result) {
        // The spinner is stopped before parsing, so it also stops when the body turns out not to
        // parse.
        if(refresh != null && refresh.isRefreshing())refresh.setRefreshing(false);
        parseDataJson(result);
    }

    /**
     * Missing fields fall back to the org.json opt defaults: 0 for ints, "" for strings, NaN for
     * doubles. On a JSONException, a missing "data" array included, the page is dropped and the
     * failure text is shown.
     */
    private void parseDataJson(String jsonStr) {
        List<MapListBeen.DataBean> mResult = new ArrayList<>();
        try {
            JSONObject mJson = new JSONObject(jsonStr);
            // This local mData is the JSON array and hides the adapter-list field of the same name
            // inside this method.
            JSONArray mData = mJson.getJSONArray("data");
            for(int i =0; i < mData.length(); i++) {
                JSONObject mObject = mData.getJSONObject(i);
                MapListBeen.DataBean mItem = new MapListBeen.DataBean();
                mItem.setCar_park_name(mObject.optString("car_park_name"));
                mItem.setCar_park_addr(mObject.optString("car_park_addr"));
                mItem.setPrice(mObject.optInt("price"));
                mItem.setCar_park_id(mObject.optInt("car_park_id"));
                mItem.setCar_park_latitude(mObject.optDouble("car_park_latitude"));
                mItem.setCar_park_longitude(mObject.optDouble("car_park_longitude"));
                mItem.setFree_time(mObject.optInt("free_time"));
                mItem.setHave_camera(mObject.optInt("have_camera"));
                mItem.setDistance(mObject.optInt("distance"));
                mItem.setRemain_parking_spaces(mObject.optInt("remain_parking_spaces"));
                mItem.setCount(mObject.optInt("count"));
                mItem.setPark_img(mObject.optString("park_img"));
                mItem.setHighest_price(mObject.optInt("highest_price"));
                mItem.setIs_open(mObject.optInt("is_open"));
                mItem.setToll_hour(mObject.optInt("toll_hour"));
                mItem.setPublic_start_time(mObject.optString("public_start_time"));
                mItem.setPublic_end_time(mObject.optString("public_end_time"));
                mItem.setNow_time(mObject.optString("now_time"));
                mItem.setAll_day(mObject.optInt("all_day"));
                mResult.add(mItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tv_empty_view_text.setText(getResources().getString(R.string.my_route_load_failed));
            // Only on the first page is the empty view shown again; on later pages the rows
            // already listed stay in view.
            if (mCurrentPage == 0)
                view_empty.setVisibility(View.VISIBLE);
            mAdapter.loadMoreComplete();
            return;
        }
        // mLoadSize is updated only after the whole page parsed, so the next loadMore judges by
        // this page.
        mLoadSize = mResult.size();
        if(mLoadSize > 0) {
            view_empty.setVisibility(View.GONE);
            // Statuses 200 and 201 replace the list; 202 appends at its end. Example: 10 rows
            // shown and page 1 brings 10, so they are inserted at position 10, giving 20.
            switch (mLoadStatus) {
                case 200:
                case 201:
                    mAdapter.setNewData(mResult);
                    break;
                case 202:
                    mAdapter.addData(mAdapter.getData().size(), mResult);
                    break;
            }
        } else {
            // An empty page after page 0 changes nothing visible; its mLoadSize of 0 makes the
            // next loadMore end paging.
            if(mCurrentPage == 0) {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("当前还没有路段信息");
            }
        }
        // loadMoreComplete is called for every outcome, including the failure paths, so the
        // adapter can trigger another load-more.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadParkInformationFailed(int code, RequestException exception) {
        // On failure the empty view shows the exception message. A failed load-more steps
        // mCurrentPage back, so the next load-more asks for the same page again.
        if(mLoadStatus == 202 && mCurrentPage > 0) mCurrentPage--;
        if(refresh != null && refresh.isRefreshing())refresh.setRefreshing(false);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText(exception.getMessage());
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadItemOnClick(MapListBeen.DataBean bean) {
        Intent intent = new Intent(MapListActivity.this, ParkDetailActivity.class);
        Bundle bundle = new Bundle();
        // The extras copy the tapped item's fields, partly under other names, such as car_park_id
        // as mParkId and highest_price as mHightPrice.
        bundle.putInt("mParkId", bean.getCar_park_id());
        bundle.putString("image_util", bean.getPark_img());
        bundle.putDouble("mLat", bean.getCar_park_latitude());
        bundle.putDouble("mLon", bean.getCar_park_longitude());
        bundle.putInt("free_time", bean.getFree_time());
        bundle.putString("mParkAddr", bean.getCar_park_addr());
        bundle.putString("mParkName", bean.getCar_park_name());
        bundle.putInt("have_camera", bean.getHave_camera());
        bundle.putInt("mPrice", bean.getPrice());
        bundle.putInt("toll_hour", bean.getToll_hour());
        bundle.putInt("mHightPrice", bean.getHighest_price());
        bundle.putString("mFromActivity", "isFromElse");
        bundle.putInt("mCount", bean.getCount());
        bundle.putInt("mRemainSpaces", bean.getRemain_parking_spaces());
        bundle.putInt("is_open", bean.getIs_open());
        bundle.putInt("all_day", bean.getAll_day());
        bundle.putString("public_start_time", bean.getPublic_start_time());
        bundle.putString("public_end_time", bean.getPublic_end_time());
        bundle.putString("now_time", bean.getNow_time());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void loadGoToNagivi(MapListBeen.DataBean bean) {
        // Checks run in order: network, an already running route screen, login, then balance; each
        // failing check stops the chain.
        if (!CheckNetUtils.checkNetWorkState()) {
            Constant.mToastShow.mMyToast(MapListActivity.this, "网络连接不可用\n请检查网络");
            return;
        }
        // When ActivityStack reports the route screen as already running, the tap is ignored
        // without any message.
        if(ActivityStack.isClsRunning("com.st.xiaoqing.navigation.SingleRouteCalculateActivity", MapListActivity.this)) return;
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            // An empty value under "save_user_account" counts as 0. When the comparison with 15
            // is negative, the else branch warns that the prepaid balance may not drop below 15
            // and opens the wallet.
            if(Distance.sub(ContextUtil.getDoubleSp("save_user_account"), 15) >= 0) {
                // The route runs from the current Constant position to the tapped park. A stored
                // balance of exactly 15 gives 0 and still passes.
                Intent intent = new Intent(MapListActivity.this, SingleRouteCalculateActivity.class);
                intent.putExtra("startLat", Constant.mLatitude);
                intent.putExtra("startLon", Constant.mLongitude);
                intent.putExtra("endLat", bean.getCar_park_latitude());
                intent.putExtra("endLon", bean.getCar_park_longitude());
                intent.putExtra("car_park_id", bean.getCar_park_id());
                intent.putExtra("mPrice", bean.getPrice());
                intent.putExtra("toll_hour", bean.getToll_hour());
                intent.putExtra("mParkType", 0);
                intent.putExtra("car_park_addr", bean.getCar_park_addr());
                intent.putExtra("car_park_free_time", bean.getFree_time());
                startActivity(intent);
            } else {
                Constant.mToastShow.mMyToast(MapListActivity.this, "预用余额不能低于15元");
                startActivity(new Intent(MapListActivity.this, MyWalletActivity.class));
            }
        } else {
            // When not logged in, the login dialog is shown and kept in Constant.mLoginDialog.
            Constant.mLoginDialog = DialogFactory.showLoginDialog(this, false);
        }
    }

    @OnClick({R.id.menu_left})
    public void click(View v){
        // menu_left is the only id bound to this handler by the ViewBinder; it closes the screen
        // the same way as the back key.
        switch (v.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed on ACTION_DOWN and closed through closeCurrentActivity; any
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) mPresenter = null;
    }
}
