/*
 * Shows the user's shared parking spaces in a pull-to-refresh list and lets the user edit, delete
 * or add one. On start and on every refresh, the list is fetched with the stored token, phone and
 * user id. parseDataJson then fills the adapter, and mLoadStatus decides how the rows are added. A
 * refresh empties the adapter first, so the reply replaces the old rows. Edit, add and the no-data
 * case all open other screens under request code 151, and a successful result with a non-empty
 * boolean_personal extra triggers a reload, as does a confirmed delete.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.MyParkAdapter;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.been.SharePark;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyParkShareActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;

    /**
     * Starts at 200 for the first load, and loadOnReFresh sets 201. parseDataJson handles 200 and
     * 201 the same way, while 202 appends after the current rows.
     */
    private int mLoadStatus = 200;// 200=加载数据，201=刷新数据，202=上拉加载
    private int mCurrentPage = 0;
    private MyParkAdapter mAdapter = null;
    private List<SharePark.DataBean> mData = null;
    private TextView tv_empty_view_text;
    private View view_empty;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_park_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText(getResources().getString(R.string.my_park_share), R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        //初始化布局
        initViews();
        //初始化创建
        initPresenter();
    }

    private void initViews() {
        // Inflated without a parent because the adapter shows it in place of rows. The load
        // callbacks later change its text and visibility.
        view_empty = View.inflate(this, R.layout.view_empty, null);
        view_empty.setBackgroundColor(getResources().getColor(R.color.white));
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);

        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // A 100 px pull starts a refresh, and the spinner settles 200 px down without scaling.
        refresh.setDistanceToTriggerSync(100);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);
        mData = new ArrayList<>();
        mAdapter = new MyParkAdapter(mData);
        /**空布局*/
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }


    private void initPresenter() {
        // The first load leaves mLoadStatus at 200 and passes true so the loading dialog shows,
        // unlike a swipe refresh.
        loadAdressInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), true);
    }

    @Override
    public void onRefresh() {
        // The swipe layout already shows its own spinner, so no loading dialog is requested.
        loadOnReFresh(false);
    }

    /**
     * Act更新
     */
    private void loadOnReFresh(boolean isShowDialog) {
        // Clearing before the request means the next parse, which adds rows under status 201,
        // rebuilds the list instead of duplicating it. If the request fails, the list stays empty.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;//状态
        loadAdressInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), isShowDialog);
    }

    private void loadAdressInformation(String mToken, String mMobilePhone, int mUserId, boolean isShowDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("access_token", mToken);
        params.put("mobilephone", mMobilePhone);
        params.put("user_id", mUserId);
        // Both callbacks stop the swipe spinner if it is running. Only success goes on to parse,
        // while failure shows the empty view with a pull-to-retry hint.
        HttpHelper.getInstance().post(this, "/CarParkJoin/show_parking_review", 15, params, new LoadingResponseCallback<String>(this) {
            @Override
            public void onSuccess(String mJson) {
                //结束刷新
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                //解析出来数据
                parseDataJson(mJson);
            }
            @Override
            public void onError(int mStatusCode, RequestException e) {
                //结束刷新
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("搜索失败，下拉刷新试试");
            }
        }, true, isShowDialog);
    }

    /**
     * 解析数据
     *
     * @param mJson
     */
    private void parseDataJson(String mJson) {
        // Gson returns null for an empty reply, which falls into the no-data branch below, as does
        // a reply without a data field.
        com.st.xiaoqing.been.SharePark mSharePark = new Gson().fromJson(mJson, com.st.xiaoqing.been.SharePark.class);
        if (mSharePark == null || mSharePark.data == null) {
            tv_empty_view_text.setText("还没有分享车位，去分享一个");
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("还没有分享车位，去分享一个");
            // With no data list at all, the user is sent straight to AuthenticationActivity under
            // request code 151, so coming back from it can trigger a reload in onActivityResult.
            startActivityForResult(new Intent(this, AuthenticationActivity.class), 151);
        } else {
            List<SharePark.DataBean> mInforBean = mSharePark.data;
            // An empty list only shows the empty view, and the adapter keeps whatever rows it had,
            // which is none after a refresh.
            if (mInforBean.size() == 0) {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("搜索失败，下拉刷新试试");
            } else {
                view_empty.setVisibility(View.GONE);
                // Example: after a swipe refresh mLoadStatus is 201 and the adapter was just
                // cleared, so 3 returned spaces become rows 0 to 2. Under 202 the same 3 would go
                // after the existing rows, and any other status adds nothing.
                switch (mLoadStatus) {
                    case 200:
                    case 201:
                        mAdapter.addData(mInforBean);
                        break;
                    case 202:
                        mAdapter.addData(mAdapter.getData().size(), mInforBean);
                        break;
                }
            }
            // Runs whenever a data list came back, empty or not, so the adapter's load-more state
            // is reset either way.
            mAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.menu_left, R.id.button_add_share})
    public void click(View view) {
        // The left menu closes the screen, and the add button opens AuthenticationActivity with
        // the same request code 151 used elsewhere.
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.button_add_share:
                startActivityForResult(new Intent(this, AuthenticationActivity.class), 151);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View mView, final int mPosition) {
        switch (mView.getId()) {
            case R.id.image_rename:
                Intent mIntent = new Intent(this, UpDateShareActivity.class);
                Bundle mBundle = new Bundle();
                // open_time is cast to Serializable for the bundle, so its runtime type must
                // implement it or the cast throws ClassCastException. It is sent together with the
                // item's p_spaces_id.
                mBundle.putSerializable("Serialzable_OpenTime", (Serializable) mAdapter.getItem(mPosition).open_time);
                mBundle.putInt("p_spaces_id", mAdapter.getItem(mPosition).p_spaces_id);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 151);
                break;
            case R.id.image_delete:
                // The dialog is kept in Constant.mExitDialog. Only the confirm callback acts: it
                // reads the item at mPosition when pressed and deletes by that item's p_spaces_id.
                Constant.mExitDialog = DialogFactory.showExitPrograme(this, "确定要删除分享？", "取消", "确定", new DialogFactory.OnDefaultDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        loadDeleteInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), mAdapter.getItem(mPosition).p_spaces_id, true);
                    }

                    @Override
                    public void onDeleteClick() {

                    }

                    @Override
                    public void onToNavigation() {

                    }
                });
                break;
        }
    }

    private void loadDeleteInformation(String mToken, String mMobilePhone, int mSpacesId, boolean isShowDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("access_token", mToken);
        params.put("mobilephone", mMobilePhone);
        params.put("p_spaces_id", mSpacesId);
        // On success a toast shows and the list reloads with the loading dialog. On failure only
        // the exception's message is toasted, and the list is left as it is.
        HttpHelper.getInstance().post(this, "/CarParkJoin/del_parking_space", 15, params, new LoadingResponseCallback<String>(this) {
            @Override
            public void onSuccess(String mJson) {
                Constant.mToastShow.showShort("删除成功");
                loadOnReFresh(true);
            }

            @Override
            public void onError(int mStatusCode, RequestException e) {
                Constant.mToastShow.showShort(e.getMessage());
            }
        }, true, isShowDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Only RESULT_OK replies to request 151 are handled, and only when boolean_personal is a
        // non-empty string, whose content is not otherwise checked. Cancelled returns leave the
        // list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 151:
                    if (mIntent != null && mIntent.getStringExtra("boolean_personal") != null) {
                        if (!TextUtils.isEmpty(mIntent.getStringExtra("boolean_personal"))) {
                            //刷新
                            loadOnReFresh(true);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through closeCurrentActivity and are consumed, so the default back
        // handling never runs. Other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
