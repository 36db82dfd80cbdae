/*
 * Shows a paged list of system messages with pull-to-refresh, load-more and an empty-state view.
 * initView builds the list, adapter and empty view, starts the refresh spinner, then creates the
 * presenter and asks it for page 0. The presenter answers through loadSystemMessageSuccess or
 * loadSystemMessageFaild, and success parses the JSON "data" array and appends rows to the
 * adapter. mCurrentPage, mLoadSize and mLoadStatus are shared by these paths: refresh resets the
 * page, load-more advances it only after a non-empty page, and failure rolls it back.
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

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.SystemMessFTAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.SystemBeen;
import com.st.xiaoqing.my_ft_agent.SystemMessFTPresenter;
import com.st.xiaoqing.my_ft_interface.SystemMessFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReciveActivity extends SwipeBackActivity implements SystemMessFTInterface, SwipeRefreshLayout.OnRefreshListener
{

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView list_activity_record;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    private SystemMessFTPresenter mPresenter;
    private TextView tv_empty_view_text;
    private View view_empty;
    /**
     * Chooses how parsed rows are added: it starts at 200, and loadOnReFresh sets it to 201.
     */
    private int mLoadStatus = 200;
    /**
     * Zero-based page index sent with every request.
     */
    private int mCurrentPage = 0;
    /**
     * Row count of the last parsed page; load-more requests another page only while this is above
     * 0.
     */
    private int mLoadSize = 0;
    private SystemMessFTAdapter mAdapter = null;
    private List<SystemBeen.DataBean> mData = null;


    @Override
    protected void initData(Bundle savedInstanceState) {

        ToolBarUtil.initToolbarLeftImageRightText("系统消息",R.mipmap.icon_return,"编辑");
    }

    @Override
    public int initLayoutResID() {

        return R.layout.activity_message_recive;

    }

    @Override
    protected void initView() {

        initViews();
        initPresenter();
    }

    private void initViews() {

        // Pull refresh is switched off on smoothRefreshLayout and load more left on, so
        // pull-to-refresh is handled by the SwipeRefreshLayout `refresh`.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        // 初始化空View
        view_empty = View.inflate(this, R.layout.view_empty, null);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.xiaoxi_display);
        // 下拉刷新
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        //显示样式默认
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        //初次滑动偏差值
        refresh.setDistanceToTriggerSync(150);
        // The spinner's resting position ends 200 px from the top without scaling, and a 150 px
        // pull is needed to trigger a refresh.
        refresh.setProgressViewEndTarget(false, 200);
        list_activity_record.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);
        mData = new ArrayList<>();

        mAdapter = new SystemMessFTAdapter(mData,this);
        // 设置空的布局
        mAdapter.setEmptyView(view_empty);
        // 关联RecyclerView
        list_activity_record.setAdapter(mAdapter);
        // The spinner is shown for the first request, and both callbacks turn it off.
        refresh.setRefreshing(true);
    }

    private void initPresenter() {

        if (mPresenter == null) {

            mPresenter = new SystemMessFTPresenter(this,this);
        }


        // The adapter and list are handed to the presenter before the first request is sent.
        mPresenter.loadDataMorePark(mAdapter,list_activity_record);
        // The first request is for page 0, using the stored token, phone and user id.
        mPresenter.loadSystemMessage(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),mCurrentPage,false);
    }

    //刷新的时候，回调的方法
    @Override
    public void onRefresh() {

        loadOnReFresh();
    }

    private void loadOnReFresh() {

        // 重新开始分页
        mCurrentPage = 0;
        // The loading text replaces any earlier failure message while the reload runs.
        tv_empty_view_text.setText("加载中...");
        // 清空原有的数据
        mAdapter.getData().clear();
        // 更新数据
        mAdapter.notifyDataSetChanged();
        // The failure callback checks for 201 to zero mLoadSize, so the next load-more ends the
        // list.
        mLoadStatus = 201;
        if (mPresenter != null) {

            mPresenter.loadSystemMessage(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),mCurrentPage,false);
        }
    }

    @Override
    public void loadDataMoreSuccess() {
        //这个回调就是去加载更多
        loadMore();
    }

    // 加载更多
    private void loadMore() {

        // 令UI线程处理加载更多的方法
        Constant.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 如果当前数据的数量不为0，才能够加载下一页
                if (mLoadSize > 0) {
                    // The page is advanced before the request and is rolled back if the
                    // request fails.
                    mCurrentPage++;
                    if (mPresenter != null) {

                        mPresenter.loadSystemMessage(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),mCurrentPage,false);
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }

            }
        });
    }

    @Override
    public void loadSystemMessageSuccess(String result) {

        // The null check covers a view field already cleared by the unbinder.
        if (refresh != null && refresh.isRefreshing()) {

            refresh.setRefreshing(false);
        }
        parseDataJson(result);
    }

    /**
     * 解析数据
     * @param result
     */
    private void parseDataJson(String result) {

//          进来之后立马隐藏小红点
        EventBusManager.post(new MainBeen("",0,0,10,0));

        /****************************************************Json对象******************************************************/
        List<SystemBeen.DataBean> beens = new ArrayList<>();
        // If "data" is missing or not an array, the page is dropped and the failure text is shown.
        // Missing fields become "" through optString.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray data = jsonObject.getJSONArray("data");

            for(int i=0;i<data.length();i++){

                // An element that is not an object also throws and ends in the catch below,
                // dropping the whole page.
                JSONObject object = data.getJSONObject(i);

                SystemBeen.DataBean dataBean = new SystemBeen.DataBean();
                dataBean.setMessage(object.optString("message"));
                dataBean.setCreate_date(object.optString("create_date"));
                dataBean.setCreate_time(object.optString("create_time"));

                beens.add(dataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tv_empty_view_text.setText(getResources().getString(R.string.my_route_load_failed));
            // On later pages the rows already loaded stay, and only the empty view's text changes.
            if (mCurrentPage == 0)
                view_empty.setVisibility(View.VISIBLE);
            mAdapter.loadMoreComplete();
            return;
        }

        // The size of this page decides whether the next load-more sends a request.
        mLoadSize = beens.size();
        if (beens.size() != 0) {

            //隐藏空布局
            view_empty.setVisibility(View.GONE);
            // 根据不同的加载状态，判断怎样加载数据
            switch (mLoadStatus) {
                case 200:
                case 201:
                    // 将数据添加到adapter上
                    mAdapter.addData(beens);
                    break;
                // Inserting at the current size appends at the end, the same as the case above.
                case 202:
                    // 加载更多，向当前位置之后添加数据
                    mAdapter.addData(mAdapter.getData().size(), beens);
                    break;
                // Any other status still updates mLoadSize and hides the empty view, but adds no
                // rows.
                default:
                    break;
            }

        } else {
            // 否则，设置emptyView
            if (mCurrentPage == 0) {

                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("当前还没有系统消息");
            }
        }

        // Every path through parsing ends the adapter's load-more state, so the next trigger can
        // fire.
        mAdapter.loadMoreComplete();
    }


    @Override
    public void loadSystemMessageFaild(int mLoadStatus, RequestException exp) {

        if (refresh != null && refresh.isRefreshing()) {

            refresh.setRefreshing(false);
        }

        if (mLoadStatus == 201) {

            mLoadSize = 0;
        }

        // 加载更多失败时回退页码，下次重新请求同一页
        if (mCurrentPage > 0) {

            // For example, load-more moves page 1 to 2, the request fails, and the page returns to
            // 1, so the next trigger asks for page 2 again; a failure on page 0 leaves the page at
            // 0.
            mCurrentPage--;
        }

        // The error message is shown even when rows are already in the list.
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText(exp.getMessage());
        mAdapter.loadMoreComplete();

    }

    @OnClick({R.id.menu_left}) public void click(View view){

        switch (view.getId()){

            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    /**
     * 重写返回,实现监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down of back is consumed, so closeCurrentActivity runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            closeCurrentActivity();
            //返回true,表明这个事件由当前activity确保消尽,不会向上冒泡。
            return true;
        }

        //其他事件不管,交给父类处理
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Once the presenter is dropped, the null checks in loadOnReFresh and loadMore skip any
        // later requests.
        if (mPresenter != null) {

            mPresenter = null;
        }
    }

}
