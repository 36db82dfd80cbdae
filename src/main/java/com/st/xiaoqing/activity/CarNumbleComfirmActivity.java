/*
 * Lets the user choose one of their saved plates and place a parking order with it. initView reads
 * the parking details from the launching intent and fills the list from the plate endpoint. The
 * adapter's callback asks before it changes the selected plate, and the add-plate screen reports
 * back through request 151, which reloads the list and selects the new plate. Confirm checks
 * network, login, selection, any open order and balance, then posts the order. Its success handler
 * writes the order into shared preferences and starts navigation after an animation. Every exit
 * path returns the selected plate as boolean_personal.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.ParabolaAnimation.BazierAnimView;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.CarComfirmAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_interface.CarNumbleComfirmATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.AutoDialogShow;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.st.xiaoqing.navigation.SingleRouteCalculateActivity;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarNumbleComfirmActivity extends SwipeBackActivity implements CarNumbleComfirmATInterface {

    @BindView(R.id.list_activity_record)
    RecyclerView list_activity_record;
    @BindView(R.id.bezier_anim)
    BazierAnimView bezier_anim;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nest_scrollview;
    @BindView(R.id.relativelayout_top)
    RelativeLayout relativelayout_top;
    @BindView(R.id.linearlayout_top)
    LinearLayout linearlayout_top;



    /**
     * These parking details are copied from the intent extras in initView. The confirm path sends
     * some of them in the order request and stores all of them in the car-park preferences once
     * the order succeeds.
     */
    private int car_park_id;
    private int p_spaces_id;
    private String p_spaces_num;
    private String car_park_addr;
    private int toll_hour;
    private int price;
    private int free_time;
    private int have_camera;
    private int floor;
    private double mLat;
    private double mLon;
    /**
     * Parking type. A value of 1 adds p_spaces_id to the order request. It is also stored as
     * save_car_park_type, where 1 restarts the timing service after the animation.
     */
    private int mType;
    /**
     * Chooses how getMyCarInformation applies a fresh list: 200 or 201 replace the adapter data,
     * and 202 appends after its current rows. It starts at 200.
     */
    private int mLoadStatus = 200;
    private ArrayList<String> mList = new ArrayList<>();//车牌号列表


    @Override
    public int initLayoutResID() {
        return R.layout.activity_car_numble_comfirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImage(this, "", R.mipmap.icon_return);

    }


    @Override
    protected void initView() {
        // The top bar takes a ninth of the device height and the header block a quarter; for
        // example, 1920 gives 213 and 480 after integer division.
        WidgetPercentage.setWidgetHeight(linearlayout_top,Constant.myDeviceHight/9,false);
        WidgetPercentage.setWidgetHeight(relativelayout_top, Constant.myDeviceHight/4,false);
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        //这里需要使能一下，这样刚进来就可以上拉加载数据
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        // getExtras() is read without a null check, so the screen must be started with a bundle. A
        // missing int or double key reads as 0.
        String mCarNumble = getIntent().getExtras().getString("text_car_no");
        car_park_id = getIntent().getExtras().getInt("car_park_id");
        p_spaces_id = getIntent().getExtras().getInt("p_spaces_id");
        p_spaces_num = getIntent().getExtras().getString("p_spaces_num");
        car_park_addr = getIntent().getExtras().getString("car_park_addr");
        toll_hour= getIntent().getExtras().getInt("toll_hour");
        price= getIntent().getExtras().getInt("price");
        free_time= getIntent().getExtras().getInt("free_time");
        mLat= getIntent().getExtras().getDouble("mLat");
        mLon= getIntent().getExtras().getDouble("mLon");
        mType= getIntent().getExtras().getInt("mType");
        have_camera= getIntent().getExtras().getInt("have_camera");
        floor= getIntent().getExtras().getInt("floor");
        // The manager auto-measures and refuses vertical scrolling, and nested scrolling is off.
        // The list therefore sizes to its content inside nest_scrollview, which does the
        // scrolling.
        linearLayoutManager.setAutoMeasureEnabled(true);
        list_activity_record.setLayoutManager(linearLayoutManager);
        list_activity_record.setHasFixedSize(true);
        list_activity_record.setNestedScrollingEnabled(false);
        // The adapter is built over mList with the plate from text_car_no. Its getCarNumble and
        // setCarNumble hold the plate that the rest of this class treats as selected.
        mAdapter = new CarComfirmAdapter(mList, this,mCarNumble,this);
        list_activity_record.setAdapter(mAdapter);
        // Initial load: this is not a return from adding a plate, so no plate is forced, and the
        // loading indicator is requested.
        getMyCarInformation(false, "", UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), true);

    }

    @Override
    public void loadOnItemClickSucceesed(int successPosition,int mParkStep, String mCarNumble) {
        if(mAdapter!=null&&mAdapter.getCarNumble().equals(mCarNumble)){
            return;
        }
        Constant.mExitDialog= DialogFactory.showExitPrograme(CarNumbleComfirmActivity.this, false, "是否切换至车牌号‘" + mCarNumble + "'", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
            @Override
            public void onClick() {
                if(mAdapter!=null){
                    mAdapter.setCarNumble(mCarNumble);
                    mAdapter.notifyDataSetChanged();
                };
            }
        });
    }

    /**
     * Reports whether an adapter position lies in the completely visible range, ends included.
     * With first 2 and last 5, position 5 gives true and 6 gives false.
     */
    public boolean isVisible(int position) {
        //第一个可见的view的位置
        int mFirst =   linearLayoutManager.findFirstCompletelyVisibleItemPosition();

        //最后一个可见的view的位置
        int mEnd = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        ShowLog.showLog("sdfdffffff=="+mFirst+"==="+mEnd);
        if(position <= mEnd && position >= mFirst ){

            return true;
        }
        return false;
    }

    /**
     * Scrolls nest_scrollview to the row's top minus half of themParkHight; childTop 600 with
     * themParkHight 400 scrolls to y 400. getChildAt indexes the RecyclerView's attached children,
     * not adapter positions.
     */
    public void scrollToMiddle(int themParkHight, int successPosition) {
        linearLayoutManager.findFirstVisibleItemPosition();
        View child = list_activity_record.getChildAt(successPosition);
        int childTop = child.getTop();
        int themParkMiddle = themParkHight/2;
        ShowLog.showLog("cccccccccccccvvvv=="+childTop+"==="+themParkMiddle);
       nest_scrollview.smoothScrollTo(0,childTop-themParkMiddle);

    }

    private CarComfirmAdapter mAdapter;
    /**
     * Returning false from canScrollVertically keeps the RecyclerView from scrolling itself, so
     * vertical movement comes from nest_scrollview. The manager is created as a field initializer,
     * before initView attaches it.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    } ;
    /**
     * @param isReturnBack 是否从添加车牌返回
     * @param CarNumbleAdded 从添加返回的车牌号
     */
    private void getMyCarInformation(final boolean isReturnBack, final String CarNumbleAdded, String mAccessToken, String mPhone, int mUserId, final boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", mAccessToken);
        map.put("mobilephone", mPhone);
        map.put("user_id", mUserId);
        HttpHelper.getInstance().post(this, "v1/car_plate/show_plate", 15, map, new LoadingResponseCallback<String>(this) {
            @Override
            public void onSuccess(String response) {
                // The adapter's current rows are cleared and redrawn before parsing, so the new
                // reply starts from an empty view.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();

                try {
                    JSONObject mObjectBack = new JSONObject(response);
                    JSONArray mCarArray = mObjectBack.getJSONArray("data");
                    // Each element contributes its car_plate_num, and optString yields an empty
                    // string when that key is missing. A JSONException ends the loop but keeps the
                    // plates read before it.
                    for(int index=0;index<mCarArray.length();index++){
                        JSONObject mCArObject = mCarArray.getJSONObject(index);
                        //车牌列表
                        mList.add(mCArObject.optString("car_plate_num"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The raw reply is cached under my_car_numble_txt only when at least one plate was
                // read. An empty result leaves both the cache and the adapter data unchanged.
                if(mList.size()!=0){
                    ContextUtil.setStringSp("my_car_numble_txt", response);
                    //设置数据集
                    switch (mLoadStatus) {
                        case 200:
                        case 201:
                            mAdapter.setNewData(mList);
                            break;
                        case 202:
                            mAdapter.addData(mAdapter.getData().size(), mList);
                            break;
                    }
                }
                // Runs on every success, even with no plates, so the load-more state always ends.
                mAdapter.loadMoreComplete();
                // The added plate is set only after the list is applied, so the redraw shows it
                // selected.
                if(isReturnBack&&mAdapter!=null){
                    mAdapter.setCarNumble(CarNumbleAdded);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int status, RequestException e) {
                // Only the error whose message says no plate has been added clears the cached
                // plate reply; other errors leave it in place.
                if (e.getMessage().contains("没有添加车牌号")) {
                    ContextUtil.setStringSp("my_car_numble_txt", "");
                }
            }
        }, true, showLoading);
    }

    @OnClick({R.id.menu_left, R.id.button_cofirm, R.id.linearlayout_add_car})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.menu_left:
                Intent mIntent = getIntent();
                // The adapter's plate goes back on the launching intent as boolean_personal with
                // RESULT_OK, or an empty string if there is no adapter.
                mIntent.putExtra("boolean_personal", mAdapter!=null?mAdapter.getCarNumble():"");
                setResult(RESULT_OK, mIntent);
                closeCurrentActivity();
                break;
            case R.id.linearlayout_add_car://添加车牌
                Intent intent = new Intent(this, AddCarNumbleActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("whereIsFrom", 2);
                intent.putExtras(mBundle);
                startActivityForResult(intent, 151);
                break;
            case R.id.button_cofirm:
                // Guards run in this order, and each one ends the tap. No network shows a toast.
                // Not logged in opens the login dialog. A missing plate shows a toast, and so does
                // an order already saved (a type other than -1 plus a saved plate).
                if(!CheckNetUtils.checkNetWorkState()){
                    Constant.mToastShow.mMyToast(this,"网络连接不可用\n请检查网络");
                    return;
                }
                if(SaveAutoLoginSp.shouldAutoLogin()){
                    if (mAdapter==null||(mAdapter!=null&&TextUtils.isEmpty(mAdapter.getCarNumble()))) {
                        Constant.mToastShow.mMyToast(this, "车牌号不能为空");
                        return;
                    }
                    //已经存在一个已申请订单
                    if(ContextUtil.getIntCarParkIntSp("save_car_park_type")!=-1&&!TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))){
                        Constant.mToastShow.mMyToast(this,"存在一个订单\n请先完成该订单再试");
                        return;
                    }
                    // The order goes ahead only when the stored balance minus 15 is zero or more.
                    // A balance of 20.5 leaves 5.5 and continues; 14.9 or none opens the wallet.
                    double mSubAccount= Distance.sub(ContextUtil.getDoubleSp("save_user_account"),15.0);
                    if(mSubAccount>=0){
                        Map<String, Object> map = new HashMap<>();
                        if(mAdapter.getCarNumble()==null){
                            Constant.mToastShow.mMyToast(this, "请先选择车牌号");
                            return;
                        }
                        map.put("car_plate_num", mAdapter.getCarNumble());
                        map.put("app_key", "xiaoqing");
                        map.put("access_token", UserInfoSp.getCurrentToken());
                        map.put("mobilephone", UserInfoSp.getCurrentPhone());
                        map.put("user_id", UserInfoSp.getCurrentId());
                        map.put("car_park_id", car_park_id);
                        // p_spaces_id is sent only for parking type 1; other types send
                        // car_park_id and parking_type without it.
                        if(mType == 1){
                            map.put("p_spaces_id", p_spaces_id);
                        }
                        map.put("parking_type", mType);
                        HttpHelper.getInstance().post(CarNumbleComfirmActivity.this, "v2/order/new_order", 15, map, new LoadingResponseCallback<String>(CarNumbleComfirmActivity.this) {
                            @Override
                            public void onSuccess(String response) {
                                // The order is first written to the car-park preferences from this
                                // activity's fields. The button flags are reset and the state step
                                // is set to 291, and the order id from the reply is stored
                                // afterwards.
                                ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name","我要进场");
                                ContextUtil.setStringCarParkStringSp("save_car_numble", mAdapter.getCarNumble());
                                ContextUtil.setStringCarParkStringSp("save_park_postion_name", p_spaces_num);
                                ContextUtil.setIntCarParkIntSp("save_car_park_type", mType);
                                ContextUtil.setStringCarParkStringSp("save_car_park_location", car_park_addr);
                                ContextUtil.setIntCarParkIntSp("save_free_time_no_money", free_time);
                                ContextUtil.setIntCarParkIntSp("save_car_first_price", price);
                                ContextUtil.setIntCarParkIntSp("save_car_park_price", toll_hour);
                                ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlat", String.valueOf(mLat));
                                ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlon", String.valueOf(mLon));
                                ContextUtil.setIntCarParkIntSp("save_car_park_id", car_park_id);
                                ContextUtil.setIntCarParkIntSp("save_car_position_id", p_spaces_id);
                                ContextUtil.setIntCarParkIntSp("save_car_exist_state", have_camera);
                                ContextUtil.setIntCarParkIntSp("save_car_park_place_floor", floor);
                                ContextUtil.setBooleanCarParkBooleanSp("save_button_pay_state", false);
                                ContextUtil.setBooleanCarParkBooleanSp("save_waiting_open_door", true);
                                ContextUtil.setBooleanCarParkBooleanSp("save_big_button_visitable", false);
                                ContextUtil.setBooleanCarParkBooleanSp("save_big_button_cliable", false);
                                ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 291);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // data holds the order id as a string, which is parsed to an
                                    // int before storing.
                                    int mObjectBack = Integer.valueOf(jsonObject.getString("data"));
                                    ContextUtil.setIntCarParkIntSp("save_car_order_id", mObjectBack);
                                    //存数据到弹出对话框的sp
                                    if (ContextUtil.getIntCarParkIntSp("save_car_exist_state") == 0) {//无相机 显示弹出框
                                        // The dialog preference set copies the car-park values
                                        // just written, read back key by key, so both sets
                                        // describe the same order.
                                        ContextUtil.setDialogCarIntSp("save_free_enter_park_order_id", ContextUtil.getIntCarParkIntSp("save_car_order_id"));
                                        ContextUtil.setDialogCarStringSp("save_free_enter_park_car_numble", ContextUtil.getStringCarParkStringSp("save_car_numble"));
                                        ContextUtil.setDialogCarStringSp("save_dialog_enter_space_name", ContextUtil.getStringCarParkStringSp("save_park_postion_name"));
                                        ContextUtil.setDialogCarIntSp("save_dialog_enter_park_type", ContextUtil.getIntCarParkIntSp("save_car_park_type"));
                                        ContextUtil.setDialogCarStringSp("save_dialog_enter_space_address", ContextUtil.getStringCarParkStringSp("save_car_park_location"));
                                        ContextUtil.setDialogCarIntSp("save_free_enter_park_time", ContextUtil.getIntCarParkIntSp("save_free_time_no_money"));
                                        ContextUtil.setDialogCarIntSp("save_dialog_enter_first_price", ContextUtil.getIntCarParkIntSp("save_car_first_price"));
                                        ContextUtil.setDialogCarIntSp("save_dialog_enter_space_sprice", ContextUtil.getIntCarParkIntSp("save_car_park_price"));
                                        ContextUtil.setDialogCarIntSp("save_dialog_enter_park_id", ContextUtil.getIntCarParkIntSp("save_car_park_id"));
                                        ContextUtil.setDialogCarIntSp("save_dialog_enter_space_id", ContextUtil.getIntCarParkIntSp("save_car_position_id"));
                                        ContextUtil.setDialogCarIntSp("save_free_enter_park_have_camera", ContextUtil.getIntCarParkIntSp("save_car_exist_state"));
                                        ContextUtil.setDialogCarStringSp("save_dialog_enter_space_mlat", ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlat"));
                                        ContextUtil.setDialogCarStringSp("save_dialog_enter_space_mlon", ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlon"));
                                        ContextUtil.setBoonleanSp("save_already_enter_park_yes", true);//进场成功后永久存入，退出程序和重新登录都在
                                        ContextUtil.setDialogCarIntSp("save_car_park_place_floor", ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"));
                                        // Only this branch starts the auto-dialog timer. For a
                                        // camera order, the else branch clears the dialog
                                        // preferences and cancels the timer instead.
                                        AutoDialogShow.showAutoDialogTimeStart();
                                    } else {//有相机不显示弹出框
                                        ContextUtil.clearDialogParking();
                                        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                                        AutoDialogShow.cancleAutoDialogTimeStart();
                                    }
                                    // The animation starts 10 ms later on Constant.mHandler.
                                    // bezier_anim is checked because clearing the view bindings
                                    // nulls it, and that can happen before the delay ends.
                                    Constant.mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bezier_anim != null) {
                                                bezier_anim.startCartAnim(R.layout.l_move, new DialogFactory.OnCallPhoneDialogListener() {
                                                    @Override
                                                    public void onClick() {
                                                        // When the animation reports completion, the state
                                                        // moves to 290 and the events go out before
                                                        // navigation starts.
                                                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name","没有订单");
                                                        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
                                                        if (ContextUtil.getIntCarParkIntSp("save_car_park_type") == 0) {
                                                            EventBusManager.post(new MainBeen("", 0.0, 2.0, 1, 1));
                                                        } else {
                                                            EventBusManager.post(new MainBeen("", 0.0, 2.0, 1, 1));
                                                        }
                                                        //开启计时服务
                                                        if(ContextUtil.getIntCarParkIntSp("save_car_park_type")==1){
                                                            // For type 1, the pause flag is reset, two clearing
                                                            // events are posted, and the timing service restarts
                                                            // from 0.
                                                            ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", false);
                                                            EventBusManager.post(new MainBeen("00:00:00", 0.0, 0.0, 12, 0));//清楚服务剩余时间
                                                            EventBusManager.post(new MainBeen("00:00:00", 0.0, 0.0, 15, 0));//清楚service产生的弹框
                                                            ServiceHelp.startTimeService(CarNumbleComfirmActivity.this, 0L);
                                                        }
                                                        // Navigation runs from the current location held in
                                                        // Constant to the stored coordinates. Each end
                                                        // coordinate is added only when its saved string is
                                                        // non-empty, and it is parsed back from the
                                                        // String.valueOf form written above.
                                                        Intent intent = new Intent(CarNumbleComfirmActivity.this, SingleRouteCalculateActivity.class);//单路线导航类
                                                        intent.putExtra("startLat", Constant.mLatitude);
                                                        intent.putExtra("startLon", Constant.mLongitude);
                                                        if(!TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlat"))){
                                                            intent.putExtra("endLat", Double.parseDouble(ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlat")));
                                                        }
                                                        if(!TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlon"))) {
                                                            intent.putExtra("endLon", Double.parseDouble(ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlon")));
                                                        }
                                                        intent.putExtra("car_park_id", ContextUtil.getIntCarParkIntSp("save_car_park_id"));
                                                        intent.putExtra("p_spaces_id", ContextUtil.getIntCarParkIntSp("save_car_position_id"));
                                                        intent.putExtra("mPrice", ContextUtil.getIntCarParkIntSp("save_car_park_price"));
                                                        intent.putExtra("mTollPrice", ContextUtil.getIntCarParkIntSp("save_car_first_price"));
                                                        intent.putExtra("mParkType", ContextUtil.getIntCarParkIntSp("save_car_park_type"));
                                                        intent.putExtra("p_spaces_num",ContextUtil.getStringCarParkStringSp("save_park_postion_name"));
                                                        intent.putExtra("car_park_addr",ContextUtil.getStringCarParkStringSp("save_car_park_location") );
                                                        intent.putExtra("car_park_free_time", ContextUtil.getIntCarParkIntSp("save_free_time_no_money"));
                                                        intent.putExtra("have_camera", ContextUtil.getIntCarParkIntSp("save_car_exist_state"));
                                                        intent.putExtra("where_from","car_numble_comfirm");
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    }, 10L);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int status, RequestException e) {
                                // Any order failure shows the server message, and the error path
                                // writes no preferences.
                                Constant.mToastShow.mMyToast(CarNumbleComfirmActivity.this, e.getMessage());

                            }
                        }, true, true);
                    }else{
                        // A balance below 15 shows a toast and opens the wallet screen, and no
                        // request is sent.
                        Constant.mToastShow.mMyToast(this,"预用余额不能低于15元");
                        Intent intentAccount = new Intent(CarNumbleComfirmActivity.this, MyWalletActivity.class);
                        startActivity(intentAccount);
                    }
                }else{
                    // Not logged in: a login dialog is shown and kept in Constant.mLoginDialog.
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(CarNumbleComfirmActivity.this, false);
                }

                break;
        }
    }




    @Override
    @RequiresApi(api = 19)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&& requestCode==151){
            if(data!=null&&data.getStringExtra("boolean_personal")!=null&&(!TextUtils.isEmpty(data.getStringExtra("boolean_personal")))){
                getMyCarInformation(true, data.getStringExtra("boolean_personal"), UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), true);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void dothingBeforeFinish() {
        super.dothingBeforeFinish();
        Intent mIntent = getIntent();
        mIntent.putExtra("boolean_personal", mAdapter!=null?mAdapter.getCarNumble():"");
        setResult(RESULT_OK, mIntent);
        closeCurrentActivity();
    }


    // 捕获返回键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key ACTION_DOWN is consumed, returning the selected plate with RESULT_OK.
        // Other keys and other back-key actions go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent mIntent = getIntent();
            mIntent.putExtra("boolean_personal", mAdapter!=null?mAdapter.getCarNumble():"");
            setResult(RESULT_OK, mIntent);
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
