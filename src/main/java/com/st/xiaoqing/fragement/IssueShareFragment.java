/*
 * Shows the current user's shared parking spaces in a list and lets the user edit, delete or
 * switch renting on and off for each one, leaving network work to IssueShareFTPresenter, which
 * answers through the IssueShareFTInterface callbacks here. onViewCreated sets up the views first
 * and then creates the presenter and starts the first load. Pull-to-refresh, a result from the
 * edit or share screens, a successful delete and a successful rent toggle all reload through
 * loadOnReFresh with different flag pairs. The success callback parses the JSON "data" array into
 * mData, the list handed to the adapter, and shows image_top when the list is empty.
 */
package com.st.xiaoqing.fragement;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.AdressSelectActivity;
import com.st.xiaoqing.activity.ParkJionActivity;
import com.st.xiaoqing.activity.UpDateShareActivity;
import com.st.xiaoqing.adapter.MyParkAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.SharePark;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_ft_agent.IssueShareFTPresenter;
import com.st.xiaoqing.my_ft_interface.IssueShareFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh listener, the presenter's view callback and the adapter's item-child click
 * listener, all wired to this instance in initViews and initPresenter.
 */
public class IssueShareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IssueShareFTInterface,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in initPresenter, or in setUserVisibleHint when the fragment is hidden, and dropped
     * in onDestroy; every load here checks it for null first.
     */
    private IssueShareFTPresenter mPresenter;
    //控件
    @BindView(R.id.menu_left)
    ImageView menu_left;
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    private MyParkAdapter mAdapter = null;
    @BindView(R.id.image_top)
    ImageView image_top;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    private List<SharePark.DataBean> mData = null;
    /**
     * parseDataJson uses this to choose between replacing the adapter data (200 or 201) and
     * appending to it (202). It starts at 200, and a pull refresh sets it to 201, where it then
     * stays.
     */
    private int mLoadStatus = 200;//200:初始加载 201:下拉刷新 202:加载更多
    /**
     * Refuses vertical scrolling, so the RecyclerView never scrolls on its own; initViews also
     * turns off its nested scrolling.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
        @Override
        public boolean canScrollVertically() {
            //禁止滑动
            return false;
        }
    };

    public static IssueShareFragment getInstance() {
        return new IssueShareFragment();
    }

    public void setListDataUpdate() {
        if (mPresenter != null) {
            // Both flags are false, so the adapter data is not cleared before the new rows are
            // parsed in.
            loadOnReFresh(false, false);
        }
    }

    //刷新当前的数据
    public void setShareSuccessedUpdate(){
        if (mPresenter != null){
            // isUpdate is true and isRefresh is false, which is the same pair used after a delete
            // or a rent toggle.
            loadOnReFresh(true,false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_activation_cert_upload, container, false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //标题
        ToolBarUtil.initToolbarLeftImageRightText(getResources().getString(R.string.share_park), R.mipmap.icon_return, "编辑");
        //移除左侧按钮
        menu_left.setVisibility(View.GONE);
        // initViews must run before initPresenter, because the presenter's callbacks use mAdapter,
        // mData and refresh, which initViews sets up.
        initViews();
        initPresenter();
    }

    private void initViews() {
        //禁止使用RefreshLayout头部回弹
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        //使用底部加载更多
        smoothRefreshLayout.setDisableLoadMore(false);
        //允许执行加载更多
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        // The same color is given twice, so the spinner stays a single color.
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // A pull of 150 pixels triggers onRefresh, and the spinner then rests 200 pixels from the
        // top without scaling.
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(linearLayoutManager);
        mList.setNestedScrollingEnabled(false);
        refresh.setOnRefreshListener(this);
        mData = new ArrayList<>();
        mAdapter = new MyParkAdapter(mData, getActivity(), this);
        mList.setAdapter(mAdapter);
        // The spinner is shown at once because initPresenter starts the first load; the success
        // and failure callbacks turn it off.
        refresh.setRefreshing(true);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new IssueShareFTPresenter(getActivity(), this);
        }
        //加载共享车位信息
        mPresenter.loadParkShareInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                UserInfoSp.getCurrentId(), false, false, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Creates the presenter without loading when the fragment becomes hidden while attached,
        // so a later setListDataUpdate or setShareSuccessedUpdate call can reload.
        if (!isVisibleToUser && mPresenter == null) {
            if (getActivity() != null) {
                mPresenter = new IssueShareFTPresenter(getActivity(), this);
            }
        }
    }

    //adapter点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int mPosition) {
        switch (view.getId()) {
            case R.id.image_rename:
                Intent intent = new Intent(getActivity(), UpDateShareActivity.class);
                Bundle bundle = new Bundle();
                // Every field is read from the clicked row at mPosition and passed to
                // UpDateShareActivity in edit mode (isEidtYes true).
                bundle.putInt("p_spaces_id", mAdapter.getItem(mPosition).getP_spaces_id());
                bundle.putString("car_park_name", mAdapter.getItem(mPosition).getCar_park_name());
                bundle.putString("p_spaces_num", mAdapter.getItem(mPosition).getP_spaces_num());
                bundle.putDouble("price", mAdapter.getItem(mPosition).getPrice());
                bundle.putString("mStartTime",mAdapter.getItem(mPosition).getStart_time());
                bundle.putString("mEndTime",mAdapter.getItem(mPosition).getEnd_time());
                bundle.putBoolean("isEidtYes", true);
                bundle.putBoolean("isFromOutReset", false);
                intent.putExtras(bundle);
                // Request code 151 is shared with the share flow and the rent-settings jump, so
                // onActivityResult handles all three in one case.
                startActivityForResult(intent, 151);
                break;
            case R.id.image_delete:
                Constant.mExitDialog = DialogFactory.showExitPrograme(getActivity(), true, "确定要删除分享?", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        if (mPresenter != null) {
                            // mPosition is captured when the dialog opens, and the row is read
                            // only when the user confirms.
                            mPresenter.loadDeleteParkShareInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                                    mAdapter.getItem(mPosition).getP_spaces_id(), true);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            //当是从分享界面跳转过来的时候需刷新数据
            switch (requestCode) {
                case 151:
                    // Reloads only for RESULT_OK with request 151 and a non-empty
                    // "boolean_personal" extra; any other result leaves the list as it is.
                    if (intent != null) {
                        if (intent.getStringExtra("boolean_personal") != null && !TextUtils.isEmpty(intent.getStringExtra("boolean_personal"))) {
                            loadOnReFresh(true, false);
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void onRefresh() {
        // isRefresh true makes the success or failure callback clear the adapter data first.
        loadOnReFresh(false, true);
    }

    //刷新
    private void loadOnReFresh(boolean isUpdate, boolean isRefresh) {
        // With no presenter yet, nothing is loaded and the list keeps its rows.
        if (mPresenter != null) {
            //加载共享车位信息
            mPresenter.loadParkShareInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                    UserInfoSp.getCurrentId(), isUpdate, isRefresh, true);
        }
    }

    @Override
    public void loadParkShareSuccess(String json, boolean isUpdate, boolean isRefesh) {
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        }
        // Only a pull refresh clears here. For example, an isUpdate-only reload skips this branch,
        // so parsed rows are added to what mData already holds.
        if (isRefesh) {
            //如果是下拉刷新要先将data数据清空掉再重新加载数据集
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            //修改状态为刷新操作
            mLoadStatus = 201;
        }
        parseDataJson(json, isUpdate);
    }

    //解析json
    private void parseDataJson(String json, boolean isUpdate) {
        try {
            // A missing "data" key or a malformed element throws JSONException, which is only
            // logged; rows added before the failure remain, and the display logic below still
            // runs.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Each element becomes a DataBean through org.json's opt getters, so missing keys give
            // "", 0 or NaN for the price instead of throwing.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                SharePark.DataBean dataBean = new SharePark.DataBean();
                dataBean.setCar_park_name(jsonObject1.optString("car_park_name"));
                dataBean.setCar_park_addr(jsonObject1.optString("car_park_addr"));
                dataBean.setP_spaces_num(jsonObject1.optString("p_spaces_num"));
                dataBean.setPermisstion_to_access(jsonObject1.optInt("permisstion_to_access"));
                dataBean.setP_spaces_id(jsonObject1.optInt("p_spaces_id"));
                dataBean.setPrice(jsonObject1.optDouble("price"));
                dataBean.setSpace_switch(jsonObject1.optInt("space_switch"));
                dataBean.setStart_time(jsonObject1.optString("start_time"));
                dataBean.setEnd_time(jsonObject1.optString("end_time"));
                mData.add(dataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The size check covers everything in mData, not only this response. If mData already held
        // 3 rows and the response had none, image_top stays hidden.
        if (mData.size() != 0) {
            image_top.setVisibility(View.GONE);
            switch (mLoadStatus) {
                case 200://首页刷新
                case 201://下拉刷新
                    mAdapter.setNewData(mData);
                    break;
                case 202://加载更多
                    // Appends mData after the current adapter rows; it is reached only when
                    // mLoadStatus is 202.
                    mAdapter.addData(mAdapter.getData().size(), mData);
                    break;
            }
        } else {
            image_top.setVisibility(View.VISIBLE);
        }
        // Ends the adapter's load-more state on every path, including a parse failure or an empty
        // result.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadParkShareFaild(int errorCode, RequestException e, boolean isRefesh) {
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        }
        // A failure always shows the empty image, even when rows are still listed, because the
        // data is cleared only for a pull refresh.
        image_top.setVisibility(View.VISIBLE);
        if (isRefesh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.loadMoreComplete();
    }

    //删除共享车位成功
    @Override
    public void loadDeleteParkShareSuccess(String json) {
        Constant.mToastShow.mMyToast(getActivity(), "删除成功");
        //刷新
        loadOnReFresh(true, false);
    }

    //删除共享车位失败
    @Override
    public void loadDeleteParkShareFaild(int errorCode, RequestException e) {
        // The RequestException message is shown directly as the toast text.
        Constant.mToastShow.mMyToast(getActivity(), e.getMessage());
    }

    //租出车位接口调用成功(当有车位的时候弹出确定框)
    @Override
    public void loadRentOutParkYes(final int mOpenState, final int mSpaceId) {
        String title = null;
        // 1 asks to open renting and 0 asks to close it; any other value leaves title null.
        if (mOpenState == 1) {
            title = "确定打开出租?";
        } else if (mOpenState == 0) {
            title = "确定关闭出租?";
        }
        Constant.mExitDialog = DialogFactory.showExitPrograme(getActivity(), false, title, "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
            @Override
            public void onClick() {
                if (mPresenter != null) {
                    // Sends the captured state and space id to the presenter, which reports back
                    // through loadRentOutParkYesSuccessed.
                    mPresenter.loadRentOutOpenOrCloseShareInformation(mOpenState, UserInfoSp.getCurrentToken(),
                            UserInfoSp.getCurrentPhone(), mSpaceId, true);
                }
            }
        });
    }

    //租出车位接口调用成功,判断是打开还是关闭
    @Override
    public void loadRentOutParkYesSuccessed(int openState) {
        // Either outcome reloads with isUpdate true. A state other than 0 or 1 shows no toast but
        // still reloads.
        if (openState == 1) {
            //打开出租
            Constant.mToastShow.mMyToast(getActivity(), "打开出租成功");
        } else if (openState == 0) {
            //关闭出租
            Constant.mToastShow.mMyToast(getActivity(), "关闭出租成功");
        }
        //刷新
        loadOnReFresh(true, false);
    }

    //租出车位接口调用成功(当还没设置租出的时候跳入编辑界面)
    @Override
    public void loadRentOutSettingYesSuccessed(int spaceId, String carParkName, String spacesNum, double price, String startTime, String endTime) {
        //跳入页面
        Intent intent = new Intent(getActivity(), UpDateShareActivity.class);
        // Unlike the edit-icon path, no start or end time is passed, and isEidtYes is false, so
        // the edit screen opens for a space that has no rent settings yet.
        Bundle bundle = new Bundle();
        bundle.putInt("p_spaces_id", spaceId);
        bundle.putString("car_park_name", carParkName);
        bundle.putString("p_spaces_num", spacesNum);
        bundle.putDouble("price", price);
        bundle.putBoolean("isEidtYes", false);
        bundle.putBoolean("isFromOutReset", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, 151);
    }

    //控件点击
    @OnClick({R.id.linearlayout_share_park, R.id.linearlayout_park_join})
    public void onClick(View view) {
        // Both targets need SaveAutoLoginSp.shouldAutoLogin() to be true; otherwise a login dialog
        // is shown and stored in Constant.mLoginDialog.
        switch (view.getId()) {
            case R.id.linearlayout_park_join:
                //车位加入
                if (SaveAutoLoginSp.shouldAutoLogin()){
                    startActivity(new Intent(getActivity(), ParkJionActivity.class));
                }else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.linearlayout_share_park:
                //车位分享
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    // Uses request code 151, so a successful share that returns "boolean_personal"
                    // reloads the list.
                    startActivityForResult(new Intent(getActivity(), AdressSelectActivity.class),151);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; the null guards then skip any later loadOnReFresh or
        // dialog-confirm calls.
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
