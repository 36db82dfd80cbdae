/*
 * Shows the signed-in user's licence plates in a list, with deleting plates and adding new ones.
 * On start it shows the refresh spinner and asks MyCarATPresenter for the plates; the presenter
 * reports back through the MyCarATInterface callbacks. The success callback parses the returned
 * JSON into the shared mData list and the adapter. Edit mode is toggled from the toolbar: tapping
 * rows records plates in mPositionMap, and the delete button sends their ids after confirmation. A
 * successful delete reloads the list with reset and posts an event on the event bus; a long press
 * outside edit mode deletes that single plate.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.MyCarAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.MyCarBeen;
import com.st.xiaoqing.been.PollAndParkName;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_agent.MyCarATPresenter;
import com.st.xiaoqing.my_at_interface.MyCarATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarActivity extends SwipeBackActivity implements MyCarATInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @BindView(R.id.linearlayout_delete)
    LinearLayout linearlayout_delete;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    /**
     * 200 and 201 make parseDataJson replace the adapter contents and 202 makes it append; a reset
     * load sets this to 201.
     */
    private int mLoadStatus = 200;//加载状态-*--共三种
    private MyCarAdapter mAdapter = null;
    private MyCarATInterface mInterface;
    private MyCarATPresenter mPresenter;
    private List<MyCarBeen.DataBean> mData=null;
    /**
     * Overriding canScrollVertically to return false means the RecyclerView never scrolls
     * vertically by itself.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {//不可滑动的列表
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    /**
     * Keyed by adapter position, valued with the plate id and plate number of each row ticked in
     * edit mode; insertion order is kept, so the delete request lists ids in the order they were
     * ticked.
     */
    private LinkedHashMap<Integer, PollAndParkName> mPositionMap = new LinkedHashMap<>();//需要删除的数据

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText(getResources().getString(R.string.string_my_car), R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        initViews();
        initPresenter();
    }

    private void initViews() {
        // The SmoothRefreshLayout gets pull-to-refresh turned off and load-more left on, so
        // pull-down refresh is handled only by the SwipeRefreshLayout.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        mInterface = this;
        mData = new ArrayList<>();
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setDistanceToTriggerSync(150);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(linearLayoutManager);
        refresh.setOnRefreshListener(this);

        mData = new ArrayList<>();
        // The adapter receives the same list instance as mData, so rows appended by parseDataJson
        // are in the list the adapter was given.
        mAdapter = new MyCarAdapter(mData, this, this,false);
        mList.setAdapter(mAdapter);

        // The spinner is shown before the first request and is hidden by either load callback.
        refresh.setRefreshing(true);

    }

    private void initPresenter(){
        if (mPresenter == null) {
            mPresenter = new MyCarATPresenter(this, mInterface);
        }
        mPresenter.loadMyCarInformation(false, true, UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(),false);
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false,false);
    }

    /**
     * Creates the presenter lazily if it is missing, then repeats the plate request; reset comes
     * back in the success or failure callback to decide whether the list is cleared first.
     */
    private void loadOnReFresh(boolean reset,boolean loading){
        if (mPresenter == null) {
            mPresenter = new MyCarATPresenter(this, mInterface);
        }
        mPresenter.loadMyCarInformation(reset, true, UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(),loading);
    }


    @Override
    public void loadMyCarInformationSuccess(String data, boolean reset) {
        // The spinner is stopped before parsing, so it disappears even when the response holds no
        // plates.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (reset) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mLoadStatus = 201;
        }
        parseDataJson(data);
    }

    private void parseDataJson(String data) {
        // Each successful load leaves edit mode, so selection state from before the reload is not
        // kept.
        setSelectYesOrNoT(false);
        try {
            JSONObject mObject=new JSONObject(data);
            JSONArray mArray=mObject.getJSONArray("data");
            // Each element of the "data" array becomes one DataBean. A missing key falls back to
            // optString's "", optInt's 0 or optBoolean's false. A JSONException stops the loop,
            // but entries already added stay in mData.
            for (int i=0;i<mArray.length();i++){
                JSONObject mCurrentObject=mArray.getJSONObject(i);
                MyCarBeen.DataBean mDataBeen=new MyCarBeen.DataBean();
                mDataBeen.setCar_plate_num(mCurrentObject.optString("car_plate_num"));
                mDataBeen.setCar_plate_id(mCurrentObject.optInt("car_plate_id"));
                mDataBeen.setSeclect(mCurrentObject.optBoolean("isSeclect"));
                mData.add(mDataBeen);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With zero plates the edit button is not shown, the raw response is not cached and the
        // adapter contents are left as they were; loadMoreComplete still runs below.
        if (mData.size()!=0){
            toolbar_text_right.setVisibility(View.VISIBLE);
            ContextUtil.setStringSp("my_car_numble_txt", data);
            switch (mLoadStatus) {
                case 200://正常加载数据
                case 201://刷新数据
                    mAdapter.setNewData(mData);
                    break;
                case 202://加载更多数据
                    mAdapter.addData(mAdapter.getData().size(), mData);
                    break;
            }
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMyCarInformationFaild(boolean reset, int status, RequestException e) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // The failure toast appears only when reset is false, which excludes the reload after a
        // delete.
        if (!reset) {
            Constant.mToastShow.mMyToast(this, e.getMessage());
        }
        toolbar_text_right.setVisibility(View.GONE);
        setSelectYesOrNoT(false);
        // Only status 201 clears the rows already shown; for other statuses the list stays as it
        // was while the edit button is hidden.
        if (status==201){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDeleteMyCarSuccess(String data) {
        Constant.mToastShow.mMyToast(this,"删除成功");
        // Reloads with reset so deleted plates disappear instead of being merged with the old
        // rows.
        loadOnReFresh(true,false);
        MainBeen mBeen=new MainBeen("", 0.0, 0.0, 2, 0);
        EventBusManager.post(mBeen);
    }

    @Override
    public void loadDeleteMyCarFaild(int status, RequestException e) {
        Constant.mToastShow.mMyToast(this, e.getMessage());
    }

    @OnClick({R.id.toolbar_text_right,R.id.linearlayout_delete,R.id.linearlayout_add_car,R.id.menu_left})
    public void click(View v){
        switch (v.getId()){
            case R.id.menu_left:
                this.closeCurrentActivity();
                break;
            case R.id.toolbar_text_right:
                // Leaving edit mode unticks every row; entering it empties mPositionMap so earlier
                // choices are not sent with the next delete.
                if (mAdapter.getSelectShow()){
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getItem(i).setSeclect(false);
                    }
                    setSelectYesOrNoT(false);
                }else {
                    if (mPositionMap != null) {
                        mPositionMap.clear();
                    }
                    setSelectYesOrNoT(true);
                }
                break;
            case R.id.linearlayout_delete:
                if (mPositionMap == null || mPositionMap.size() == 0){
                    Constant.mToastShow.mMyToast(this,"请选择需要删除的车牌号");
                    return;
                }
                JSONArray mJson=new JSONArray();
                // Only the stored plate ids go into the JSON array; the positions used as keys are
                // not sent.
                for (Map.Entry entry:mPositionMap.entrySet()){
                    PollAndParkName mName= (PollAndParkName) entry.getValue();
                    mJson.put(mName.getmPollId());
                }

                // The request is made only after the user confirms in the dialog; the mJson built
                // above is captured by the callback.
                Constant.mExitDialog = DialogFactory.showExitPrograme(MyCarActivity.this, true, "是否删除所选车牌号?", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        if (mPresenter == null) {
                            mPresenter = new MyCarATPresenter(MyCarActivity.this, mInterface);
                        }
                        mPresenter.loadDeleteMyCarNumble(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),mJson,true);
                    }
                });
                break;
            case R.id.linearlayout_add_car:
                Intent mIntent=new Intent(this,AddCarNumbleActivity.class);
                Bundle mBundle=new Bundle();
                mBundle.putInt("whereIsFrom",2);
                mIntent.putExtras(mBundle);
                // Request code 151 lets onActivityResult recognise the return from the add-plate
                // screen.
                startActivityForResult(mIntent,151);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        // The list is reloaded only when the add screen returned a non-empty "boolean_personal"
        // extra; backing out without that extra changes nothing.
        if (requestCode == 151&&Data != null&&Data.getStringExtra("boolean_personal")!=null&& !TextUtils.isEmpty(Data.getStringExtra("boolean_personal"))) {
            loadOnReFresh(false,true);
        }
    }

    /**
     * Edit mode is switched on three things together: the toolbar text toggles between "完成" and
     * "编辑", the delete bar is shown or hidden, and the adapter's selection display follows.
     */
    private void setSelectYesOrNoT(boolean selectYesOrNoT){
        toolbar_text_right.setText(selectYesOrNoT?"完成":"编辑");
        linearlayout_delete.setVisibility(selectYesOrNoT?View.VISIBLE:View.GONE);
        mAdapter.setSelectYesOrNot(selectYesOrNoT);
    }


    @Override
    public void loadItemClickSuccessed(int position, MyCarBeen.DataBean mData) {
        // Row taps change selection only in edit mode; otherwise they do nothing here.
        if (mAdapter.getSelectShow()) {
            setSeletYesOrNot(position,mData.isSeclect(),mData.getCar_plate_num(),mData.getCar_plate_id());
        }
    }

    @Override
    public void loadItemLongClickSuccessed(int position, MyCarBeen.DataBean mData) {
        // In edit mode a long press just leaves edit mode. Otherwise it asks to delete only the
        // pressed plate, sending its single id through the same delete request as the bulk button.
        if (mAdapter.getSelectShow()){
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                mAdapter.getItem(i).setSeclect(false);
            }
            setSelectYesOrNoT(false);
        }else {
            Map<Integer, Integer> mMap=new HashMap<>();
            mMap.put(position,mData.getCar_plate_id());
            if (mMap == null || mMap.size() == 0){
                Constant.mToastShow.mMyToast(this,"请选择需要删除的车牌号");
                return;
            }
            JSONArray mJson=new JSONArray();
            for (Map.Entry entry:mMap.entrySet()){
                mJson.put(entry.getValue());
            }

            Constant.mExitDialog = DialogFactory.showExitPrograme(this, true, "确定删除'"+mData.getCar_plate_num()+"'?", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
                @Override
                public void onClick() {
                    if (mPresenter == null) {
                        mPresenter = new MyCarATPresenter(MyCarActivity.this, mInterface);
                    }
                    mPresenter.loadDeleteMyCarNumble(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),mJson,true);
                }
            });

        }
    }

    /**
     * Flips one row's selection and keeps mPositionMap in step. Tapping unticked row 2 stores 2 ->
     * (its id, its plate) and ticks it; tapping it again removes key 2 and unticks it. Untick is
     * skipped entirely when the map is empty.
     */
    private void setSeletYesOrNot(int position,boolean isSelect,String itemValue,int itemKey){
        if (isSelect){
            if (mPositionMap != null && mPositionMap.size() != 0) {
                mPositionMap.remove(position);
            }else {
                return;
            }
        }else {
            if (mAdapter.getItem(position)!=null){
                mPositionMap.put(position,new PollAndParkName(itemKey,itemValue));
            }
        }
        // The flag is flipped after the map is updated, and the whole list is redrawn to show the
        // new tick state.
        mAdapter.getItem(position).setSeclect(!isSelect);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to closeCurrentActivity, so it closes the screen the same
        // way as the toolbar return button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
