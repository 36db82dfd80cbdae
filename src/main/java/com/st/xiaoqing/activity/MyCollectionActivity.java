/*
 * Shows the current user's saved car parks in a list and lets the user open a park's details,
 * start navigation to it, or delete saves, either one at a time by long press or several at once
 * in an edit mode. Requests go through MyCollectionATPresenter, which reports back through this
 * activity's MyCollectionATInterface methods with raw JSON or a failure code. parseDataJson turns
 * the JSON into beans for MyCollectionAdapter. mLoadStatus decides whether a result replaces or
 * extends the list, and mPositionMap holds the rows picked in edit mode until the delete bar sends
 * their collection ids. A successful delete reloads the list and posts two MainBeen events through
 * EventBusManager.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.MyCollectionAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.CollectionBeen;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.PollAndParkName;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_agent.MyCollectionATPresenter;
import com.st.xiaoqing.my_at_interface.MyCollectionATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.navigation.SingleRouteCalculateActivity;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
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

public class MyCollectionActivity extends SwipeBackActivity implements MyCollectionATInterface,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.linearlayout_delete)
    LinearLayout linearlayout_delete;
    @BindView(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    private TextView tv_empty_view_text;
    private View view_empty;
    /**
     * parseDataJson replaces the adapter data for 200 (first load) and 201 (refresh or reload
     * after delete), and appends for 202.
     */
    private int mLoadStatus = 200;
    private MyCollectionAdapter mAdapter = null;
    private List<CollectionBeen.DataBean> mData = null;
    /**
     * Maps an adapter position to the picked row's collection id and park name. The LinkedHashMap
     * keeps insertion order, so the delete request lists ids in the order the rows were picked.
     */
    private LinkedHashMap<Integer, PollAndParkName> mPositionMap = new LinkedHashMap<>();
    /**
     * Set to this in initViews; the presenter reports results back through it.
     */
    private MyCollectionATInterface mInterface;
    private MyCollectionATPresenter mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right-hand text starts as "编辑", the same text setSelectYesOrNoT(false) writes, so
        // the toolbar begins outside edit mode.
        ToolBarUtil.initToolbarLeftImageRightText(getResources().getString(R.string.my_collection),
                R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        initViews();
        initPresenter();

    }

    private void initViews() {
        // Pull-down refresh is handled by the SwipeRefreshLayout refresh, which has this activity
        // as its listener. This layout is left with only load-more switched on.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        mInterface = this;
        // The adapter shows this view while its data is empty. It starts with loading text, and
        // parseDataJson and loadParkInformationFailed later swap in the empty-list or load-failed
        // text.
        view_empty = View.inflate(this, R.layout.view_empty, null);
        tv_empty_view_text = view_empty.findViewById(R.id.tv_empty_view_text);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.shoucang);
        refresh.setColorSchemeColors(
                getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep)
        );
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // Both values are in pixels: the pull needed to start a refresh and where the spinner
        // stops.
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);
        mData = new ArrayList();
        mAdapter = new MyCollectionAdapter(mData, false, this, this);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // The spinner is turned on before the first request. loadParkInformationSuccess and
        // loadParkInformationFailed switch it off.
        refresh.setRefreshing(true);
        mAdapter.setOnItemChildClickListener(this);

    }

    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyCollectionATPresenter(this, mInterface);
        }
        // The first load passes false for showLoading and sends the stored token, phone and user
        // id along with the current location kept in Constant.
        mPresenter.loadMyCollection(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                UserInfoSp.getCurrentId(), Constant.mLatitude,
                Constant.mLongitude, false);
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    /**
     * Clears the adapter before the request so old rows disappear while loading, and sets
     * mLoadStatus to 201 so the reply replaces the list instead of appending to it.
     */
    private void loadOnReFresh(boolean showLoading) {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;
        if (mPresenter == null) {
            mPresenter = new MyCollectionATPresenter(this, mInterface);
        }
        mPresenter.loadMyCollection(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                UserInfoSp.getCurrentId(), Constant.mLatitude,
                Constant.mLongitude, showLoading);
    }

    @Override
    public void loadDataMoreSuccess() {
        loadMore();
    }

    private void loadMore() {
        Constant.mHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void loadParkInformationSuccess(String result) {
        // refresh is null once the view bindings have been cleared. A reply arriving after that
        // returns here before touching any view.
        if (refresh == null) {
            return;
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        parseDataJson(result);
    }

    private void parseDataJson(String result) {
        // Every parsed reply first leaves edit mode, resetting the toolbar text, hiding the delete
        // bar and switching the adapter out of selection mode.
        setSelectYesOrNoT(false);
        List<CollectionBeen.DataBean> mMyCollectionBeen = new ArrayList<>();
        // Missing keys fall back to opt defaults: 0, empty string, false, NaN. A JSON error, a
        // missing "data" array included, shows the load-failed text.
        try {
            JSONObject mJson = new JSONObject(result);
            JSONArray mArr = mJson.getJSONArray("data");
            for (int i = 0; i < mArr.length(); i++) {
                JSONObject mObj = mArr.getJSONObject(i);
                CollectionBeen.DataBean mBeen = new CollectionBeen.DataBean();
                mBeen.setCar_park_addr(mObj.optString("car_park_addr"));
                mBeen.setRemain_parking_spaces(mObj.optInt("remain_parking_spaces"));
                mBeen.setPrice(mObj.optInt("price"));
                mBeen.setCount(mObj.optInt("count"));
                mBeen.setCar_park_name(mObj.optString("car_park_name"));
                mBeen.setDistance(mObj.optInt("distance"));
                mBeen.setCar_park_id(mObj.optInt("car_park_id"));
                mBeen.setP_coll_id(mObj.optInt("p_coll_id"));
                mBeen.setCar_park_longitude(mObj.optDouble("car_park_longitude"));
                mBeen.setCar_park_latitude(mObj.optDouble("car_park_latitude"));
                mBeen.setDistance(mObj.optInt("distance"));
                mBeen.setFree_time(mObj.optInt("free_time"));
                mBeen.setHave_camera(mObj.optInt("have_camera"));
                mBeen.setPark_img(mObj.optString("park_img"));
                mBeen.setToll_hour(mObj.optInt("toll_hour"));
                mBeen.setHighest_price(mObj.optInt("highest_price"));
                mBeen.setIs_open(mObj.optInt("is_open"));
                mBeen.setSeclect(mObj.optBoolean("isSeclect"));
                mBeen.setPublic_start_time(mObj.optString("public_start_time"));
                mBeen.setPublic_end_time(mObj.optString("public_end_time"));
                mBeen.setNow_time(mObj.optString("now_time"));
                mBeen.setAll_day(mObj.optInt("all_day"));
                mMyCollectionBeen.add(mBeen);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText(getResources().getString(R.string.my_route_load_failed));
            mAdapter.loadMoreComplete();
            return;
        }
        // With rows, the edit button is shown and the empty view hidden. With zero rows, the "no
        // collections" text shows and the edit button is hidden, so edit mode cannot be entered on
        // an empty list.
        if (mMyCollectionBeen.size() != 0) {
            toolbar_text_right.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            switch (mLoadStatus) {
                case 200:
                case 201:
                    mAdapter.setNewData(mMyCollectionBeen);
                    break;
                case 202:
                    mAdapter.addData(mAdapter.getData().size(), mMyCollectionBeen);
                    break;
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有收藏记录");
            toolbar_text_right.setVisibility(View.GONE);
        }
        // loadMoreComplete runs on every path, the JSON-error path included, so the adapter's
        // load-more state always ends.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadParkInformationFailed(int model, RequestException e) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Failure code 201 is treated like an empty reply: it leaves edit mode and shows the "no
        // collections" state. Any other code shows the load-failed text and leaves the edit button
        // as it was.
        if (model == 201) {
            setSelectYesOrNoT(false);
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有收藏记录");
            toolbar_text_right.setVisibility(View.GONE);
            mAdapter.loadMoreComplete();
        } else {
            tv_empty_view_text.setText(getResources().getString(R.string.my_route_load_failed));
            view_empty.setVisibility(View.VISIBLE);
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void loadDeleteParkSuccess(String resultJson) {
        Constant.mToastShow.mMyToast(this, "删除成功");
        // Reloads with mLoadStatus 201 so the deleted rows vanish, then posts MainBeen events
        // whose fourth argument is 2 and 4 for other screens to react to.
        loadOnReFresh(false);
        EventBusManager.post(new MainBeen("", 0, 0, 2,0));
        EventBusManager.post(new MainBeen("", 0, 0, 4,0));
    }

    @Override
    public void loadDeleteParkFailed(int model, RequestException e) {
        Constant.mToastShow.mMyToast(this, e.getMessage());
    }

    @Override
    public void loadNaviClickSuccess(int position, CollectionBeen.DataBean mBeen) {
        // The network check comes before the balance check, so when offline neither navigation nor
        // the wallet screen opens.
        if (!CheckNetUtils.checkNetWorkState()) {
            Constant.mToastShow.mMyToast(this, "网络连接不可用\n请检查网络");
            return;
        }
        // Value stored under "save_user_account" is parsed as a double (0 when empty) and compared
        // with 15. If it is below 15, the wallet screen opens instead of navigation. A non-numeric
        // value makes parseDouble throw NumberFormatException.
        if (Distance.sub(ContextUtil.getDoubleSp("save_user_account"), 15) >= 0) {
            // The route starts at the current location in Constant and ends at the park's stored
            // coordinates. The price fields and mParkType 0 go along for the navigation screen.
            Intent intent = new Intent(this, SingleRouteCalculateActivity.class);
            intent.putExtra("startLat", Constant.mLatitude);
            intent.putExtra("startLon", Constant.mLongitude);
            intent.putExtra("endLat", mBeen.getCar_park_latitude());
            intent.putExtra("endLon", mBeen.getCar_park_longitude());
            intent.putExtra("car_park_id", mBeen.getCar_park_id());
            intent.putExtra("mPrice", mBeen.getPrice());
            intent.putExtra("toll_hour", mBeen.getToll_hour());
            intent.putExtra("mParkType", 0);
            intent.putExtra("car_park_addr", mBeen.getCar_park_addr());
            intent.putExtra("car_park_free_time", mBeen.getFree_time());
            startActivity(intent);
        } else {
            Constant.mToastShow.mMyToast(this, "预用余额不能低于15元");
            startActivity(new Intent(this, MyWalletActivity.class));
        }
    }

    @Override
    public void loadItemClickSuccess(int position, CollectionBeen.DataBean mBeen) {
        // In edit mode a tap toggles the row's selection. Otherwise the bean's fields go to
        // ParkDetailActivity in a Bundle marked with mFromActivity "isFromElse".
        if (mAdapter.getSelectYesOrNot()) {
            setSeletYesOrNot(position, mBeen.isSeclect(), mBeen.getCar_park_name(), mBeen.getP_coll_id());
        } else {
            Intent mIntent1 = new Intent(this, ParkDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("mParkId", mBeen.getCar_park_id());
            mBundle.putString("image_util", mBeen.getPark_img());
            mBundle.putDouble("mLat", mBeen.getCar_park_latitude());
            mBundle.putDouble("mLon", mBeen.getCar_park_longitude());
            mBundle.putInt("free_time", mBeen.getFree_time());
            mBundle.putString("mParkAddr", mBeen.getCar_park_addr());
            mBundle.putString("mParkName", mBeen.getCar_park_name());
            mBundle.putInt("have_camera", mBeen.getHave_camera());
            mBundle.putInt("mPrice", mBeen.getPrice());
            mBundle.putInt("toll_hour", mBeen.getToll_hour());
            mBundle.putInt("mHightPrice", mBeen.getHighest_price());
            mBundle.putString("mFromActivity", "isFromElse");
            mBundle.putInt("mCount", mBeen.getCount());
            mBundle.putInt("mRemainSpaces", mBeen.getRemain_parking_spaces());
            mBundle.putInt("is_open", mBeen.getIs_open());
            mBundle.putInt("all_day", mBeen.getAll_day());
            mBundle.putString("public_start_time", mBeen.getPublic_start_time());
            mBundle.putString("public_end_time", mBeen.getPublic_end_time());
            mBundle.putString("now_time", mBeen.getNow_time());
            mIntent1.putExtras(mBundle);
            startActivity(mIntent1);
        }
    }

    @Override
    public void loadItemLongClickSuccess(int position, CollectionBeen.DataBean mBeen) {
        // A long press in edit mode clears every row's selection flag and leaves edit mode.
        // Outside edit mode it builds a one-id JSON array for this row and deletes only after the
        // user confirms the dialog.
        if (mAdapter.getSelectYesOrNot()) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                mAdapter.getItem(i).setSeclect(false);
            }
            setSelectYesOrNoT(false);
        } else {
            Map<Integer, Integer> mIdList = new HashMap<Integer, Integer>();
            mIdList.put(position, mBeen.getP_coll_id());
            if (mIdList == null || mIdList.size() == 0) {
                Constant.mToastShow.mMyToast(this, "请选择需要删除的收藏");
                return;
            }
            final JSONArray mJson = new JSONArray();
            for (Map.Entry<Integer, Integer> entry : mIdList.entrySet()) {
                mJson.put(entry.getValue());
            }
            // The dialog is stored in Constant.mExitDialog. Its confirm handler recreates the
            // presenter if needed, because onDestroy sets mPresenter to null.
            Constant.mExitDialog = DialogFactory.showExitPrograme(this, true,
                    "确定删除‘" + mBeen.getCar_park_name() + "’?", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
                        @Override
                        public void onClick() {
                            if (mPresenter == null) {
                                mPresenter = new MyCollectionATPresenter(MyCollectionActivity.this, mInterface);
                            }
                            mPresenter.loadDeleteMyCollection(UserInfoSp.getCurrentToken(),
                                    UserInfoSp.getCurrentPhone(), mJson, true);
                        }
                    });
        }
    }

    @OnClick({R.id.toolbar_text_right, R.id.linearlayout_delete, R.id.menu_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_text_right:
                // Leaving edit mode clears every item's flag. Entering it clears mPositionMap so
                // picks from an earlier session are not sent. notifyDataSetChanged afterwards
                // redraws every row in the new mode.
                if (mAdapter.getSelectYesOrNot()) {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getItem(i).setSeclect(false);
                    }
                    setSelectYesOrNoT(false);
                } else {
                    if (mPositionMap != null) {
                        mPositionMap.clear();
                    }
                    setSelectYesOrNoT(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.linearlayout_delete:
                // The delete bar needs at least one picked row. It collects the picked rows'
                // collection ids into a JSON array in pick order and sends them after
                // confirmation.
                if (mPositionMap == null || mPositionMap.size() == 0) {
                    Constant.mToastShow.mMyToast(this, "请先选择需要删除的收藏");
                    return;
                }
                final JSONArray mJson = new JSONArray();
                for (Map.Entry<Integer, PollAndParkName> entry : mPositionMap.entrySet()) {
                    mJson.put(entry.getValue().getmPollId());
                }
                Constant.mExitDialog = DialogFactory.showExitPrograme(this, true,
                        "是否删除所选收藏?", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
                            @Override
                            public void onClick() {
                                if (mPresenter == null) {
                                    mPresenter = new MyCollectionATPresenter(MyCollectionActivity.this, mInterface);
                                }
                                mPresenter.loadDeleteMyCollection(UserInfoSp.getCurrentToken(),
                                        UserInfoSp.getCurrentPhone(), mJson, true);
                            }
                        });
                break;
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Switches the toolbar text between "完成" and "编辑", shows or hides the delete bar, and puts the
     * adapter into or out of selection mode.
     */
    private void setSelectYesOrNoT(boolean isSelect) {
        toolbar_text_right.setText(isSelect ? "完成" : "编辑");
        linearlayout_delete.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mAdapter.setSelectYesOrNot(isSelect);
    }

    /**
     * isSelect is the row's current flag. A selected row is removed from mPositionMap and an
     * unselected one is added, then the flag is flipped. Example: tapping unselected row 3 with
     * p_coll_id 57 stores 3 → (57, name) and sets the flag; tapping it again removes key 3. If the
     * flag is set while the map is empty, the method returns without flipping it.
     */
    private void setSeletYesOrNot(int position, boolean isSelect, String car_park_name, int p_id) {
        if (isSelect) {
            if (mPositionMap == null || mPositionMap.size() == 0) {
                return;
            }
            mPositionMap.remove(position);
        } else {
            ShowLog.showLog("spfipsdkfjk=11=" + position + "====" + p_id + "===" + car_park_name);
            if (mAdapter.getItem(position) != null) {
                mPositionMap.put(position, new PollAndParkName(p_id, car_park_name));
            }
        }
        mAdapter.getItem(position).setSeclect(!isSelect);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, any confirm handler that still runs creates a new presenter rather than
        // using a cleared one.
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same exit path as the toolbar's menu_left button. Returning true consumes
        // the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_collection;
    }
}
