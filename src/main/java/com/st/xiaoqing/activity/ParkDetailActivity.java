/*
 * Shows one car park's details and the spaces that can be booked there. initView reads the park's
 * name, address, prices and flags from the intent extras into the header. loadOnReFresh then
 * clears the list and posts to v3/Home/show_info, and parseDataJson turns the reply into
 * SpacesBean rows (an optional shared public row, then one row per private space) for
 * ParkDetailAdapter. The adapter calls back through ParkDetailATInterface to start a booking or to
 * edit the user's own shared space; a successful edit or an EventBus login event reloads the list.
 * Scrolling the NestedScrollView goes through mHandler, which fades the top bar in.
 */
package com.st.xiaoqing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.ParkDetailAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.ParkDetailReginrd;
import com.st.xiaoqing.been.ParkPointDetail;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_interface.ParkDetailATInterface;
import com.st.xiaoqing.mycache.MyNearListCache;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.photo_load.network_picture.PhotoViewActivity;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:停车场详情界面
 */
public class ParkDetailActivity extends SwipeBackActivity implements ParkDetailATInterface,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Fields bound by ParkDetailActivity$$ViewBinder; they are null before bind and after unbind.
     */
    @BindView(R.id.image_background)
    ImageView image_background;//背景
    @BindView(R.id.list_activity_record)
    RecyclerView list_activity_record;

    @BindView(R.id.text_park_addr)
    TextView text_park_addr;//地址
    @BindView(R.id.text_park_name)
    TextView text_park_name;//名字
    @BindView(R.id.text_price)
    ColorTextView text_price;//收费规则
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.linearlayout_top)
    LinearLayout linearlayout_top;
    @BindView(R.id.text_top_center)
    TextView text_top_center;
    @BindView(R.id.relativelayout_top)
    RelativeLayout relativelayout_top;
    @BindView(R.id.relativelayout_bottom)
    RelativeLayout relativelayout_bottom;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nest_scrollview;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    /**
     * Created in initView over mData. Every list operation below goes through it, so it must exist
     * before the first loadOnReFresh.
     */
    private ParkDetailAdapter mAdapter;
    private String mNowTime;
    private double mLat;
    private double mLon;
    private String mEndTime;
    private String mImageUtil;
    private int mParkId;
    private int have_camera;
    private int mPrice;
    private int free_time;
    private int mHightPrice;
    private int toll_hour;
    private int all_day;
    private int mRemainSpaces;
    private int mCount;

    private View view_empty;
    private TextView tv_empty_view_text;
    /**
     * The list handed to the adapter's constructor; parseDataJson appends rows to it before
     * calling setNewData.
     */
    private List<ParkPointDetail.DataBean.SpacesBean> mData = null;
    /**
     * Turns off the RecyclerView's own vertical scrolling, so vertical gestures are left to its
     * parent views.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    @Override
    public int initLayoutResID() {
        return R.layout.activity_park_detail;
    }

    /**
     * With no thread mode given, greenrobot EventBus calls this on the posting thread, so the
     * reload is moved to the UI thread. Only an event whose getmAge() is 1 causes a reload; any
     * other value is ignored.
     */
    @Subscribe
    public void onEventMainThread(final ParkDetailReginrd mParkDetail) {
        ParkDetailActivity.this.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                if (mParkDetail.getmAge() == 1) {

                    mLoginLoadOnReFresh();
                }

            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImage(this, getResources().getString(R.string.my_recharge), R.mipmap.icon_return);
    }

    /**
     * Pull-to-refresh callback from the SwipeRefreshLayout registered in initView.
     */
    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    /**
     * 登录后刷新车位信息
     */
    private void mLoginLoadOnReFresh() {
        loadOnReFresh(false);

    }

    /**
     * Empties the adapter and redraws first, so old rows do not stay visible while the request
     * runs. A logged-in user's id goes into the request, otherwise 0; the flag is passed unchanged
     * to HttpHelper.post.
     */
    private void loadOnReFresh(boolean isLoadOnReFresh) {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            getParkPointInformation(UserInfoSp.getCurrentId(), mParkId, isLoadOnReFresh);
        } else {
            getParkPointInformation(0, mParkId, isLoadOnReFresh);
        }
    }

    /**
     * Chooses how parseDataJson applies new rows: 200 and 201 replace the adapter's data, 202
     * appends after the current rows. With the initial 200, each load replaces the list.
     */
    private int mLoadStatus = 200;

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        //注册
        EventBusManager.register(this);//注册EventBus
        // Sets the top bar to a ninth of the device height and the header to nine twentieths of
        // it; for a height of 1920 that gives 213 and 864 pixels.
        WidgetPercentage.setWidgetHeight(linearlayout_top, (int) (Constant.myDeviceHight / 9), false);
        WidgetPercentage.setWidgetHeight(relativelayout_top, (int) (Constant.myDeviceHight * 9 / 20), false);

        //初始化刷新控件
        //是否禁用列表刷新
        smoothRefreshLayout.setDisableRefresh(true);
        //是否禁用下拉刷新功能
        smoothRefreshLayout.setDisablePerformRefresh(true);
        //是否禁用加载更多功能
        smoothRefreshLayout.setDisableLoadMore(false);
        //是否禁用上拉加载更多功能
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        //获取传递的数据
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("mFromActivity") != null && getIntent().getExtras().getString("mFromActivity").equals("isFromElse")) {

            // The mFromActivity extra must equal "isFromElse" for parseDataJson to build the
            // public row. A missing intent, missing extras or a missing key all fall into the
            // false branch.
            isFromElseYes = true;

        } else {
            isFromElseYes = false;
        }
        mCount = getIntent().getExtras().getInt("mCount");
        mRemainSpaces = getIntent().getExtras().getInt("mRemainSpaces");
        // A missing park id defaults to -1, and that value is then sent as car_park_id.
        mParkId = getIntent().getExtras().getInt("mParkId", -1);
        mImageUtil = getIntent().getExtras().getString("image_util");
        text_park_addr.setText(getIntent().getExtras().getString("mParkAddr"));
        String mParkName = getIntent().getExtras().getString("mParkName");
        text_park_name.setText(mParkName);
        have_camera = getIntent().getExtras().getInt("have_camera");
        mPrice = getIntent().getExtras().getInt("mPrice");
        toll_hour = getIntent().getExtras().getInt("toll_hour");
        mHightPrice = getIntent().getExtras().getInt("mHightPrice");

        //获取缓存的背景图片
        if (Constant.mMyCache == null) {
            // The shared cache is created on first use, by whichever screen reaches this point
            // first.
            Constant.mMyCache = new MyNearListCache();
        }
        // Loads the image named by the image_util extra into image_background through the shared
        // cache, passing hangsheng_model as the fallback resource.
        Constant.mMyCache.loadBitmaps(mImageUtil, image_background, null, null, R.mipmap.hangsheng_model, true);
        // Builds the fee rule from coloured pieces, with values in light yellow and text in white.
        // For example, mPrice 5, toll_hour 2 and mHightPrice 20 read
        // 收费规则:首小时5元，首小时后2元/小时,24小时内20元封顶.
        List<CorlorText> stringList = new ArrayList<>();
        stringList.add(new CorlorText("收费规则:", getResources().getColor(R.color.white)));
        stringList.add(new CorlorText("首小时" + mPrice + "元", getResources().getColor(R.color.text_light_yellow)));
        stringList.add(new CorlorText("，首小时后", getResources().getColor(R.color.white)));
        stringList.add(new CorlorText(toll_hour + "元/小时", getResources().getColor(R.color.text_light_yellow)));
        stringList.add(new CorlorText(",24小时内", getResources().getColor(R.color.white)));
        stringList.add(new CorlorText(mHightPrice + "元封顶", getResources().getColor(R.color.text_light_yellow)));
        // An is_open extra of 0, or a missing one, appends the internal-only marker.
        if (getIntent().getExtras().getInt("is_open") == 0) {
            stringList.add(new CorlorText("[只对内开放]", getResources().getColor(R.color.white)));
        }
        text_price.setStringList(stringList);

        // The empty view shows a loading text until the first response; parseDataJson or the error
        // callback then changes its text or hides it.
        view_empty = View.inflate(this, R.layout.view_empty, null);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ImageView iv_empty_view_image = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.chewei);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);//DEFAULT
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mData = new ArrayList<>();
        list_activity_record.setLayoutManager(linearLayoutManager);
        mAdapter = new ParkDetailAdapter(mData, this, this);
        mAdapter.setEmptyView(view_empty);
        list_activity_record.setAdapter(mAdapter);
        refresh.setOnRefreshListener(this);
        // The spinner is started by hand because the first load is not triggered by a pull; both
        // request callbacks stop it.
        refresh.setRefreshing(true);
        // Must come after the adapter is created, because loadOnReFresh clears the adapter's data.
        loadOnReFresh(false);
        //头布局数据
        text_top_center.setText(mParkName);

        // The top bar starts fully transparent, matching the scrollY 0 case in mHandler.
        linearlayout_top.getBackground().setAlpha(0);
        // The bottom content gets a top padding equal to the top bar's height, the same device
        // height divided by nine.
        relativelayout_bottom.setPadding(0, (int) (Constant.myDeviceHight / 9), 0, 0);
        // Each scroll change is sent to mHandler as message 0x00 carrying scrollY, and the handler
        // sets the bar's alpha from it.
        nest_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ShowLog.showLog("sfsdffdffff==1111=" + v + "===" + scrollX + "==" + scrollY);
                Message message = new Message();// Message 是一个定义包含描述和任意数据对象的消息
                message.what = 0x00;// 用户定义的消息代码，以便接收者可以识别什么这个消息
                Bundle bundle = new Bundle();
                bundle.putInt("scrollY", scrollY);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * Callback for a tapped row. Without a login, a login dialog is shown. A pending order blocks
     * the booking with a toast; an order counts as pending when the stored save_car_park_type is
     * not -1 and save_car_numble is not empty. Otherwise the balance check below decides.
     */
    @Override
    public void loadOnPressedItemSuccessed(ParkPointDetail.DataBean.SpacesBean mPartLocalBeen) {


        //判断是否登陆
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            //判断当前执行哪一个操作 -1就是没有操作
            if (ContextUtil.getIntCarParkIntSp("save_car_park_type") != -1 && !TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))) {
                Constant.mToastShow.mMyToast(this, "存在一个订单\n请先完成该订单再试");

            } else {

                // Passes only when Distance.sub of the stored save_user_account value (0 when
                // empty) and 15 is not negative. Otherwise the user is told the balance must be at
                // least 15 and is sent to the wallet.
                if (Distance.sub(ContextUtil.getDoubleSp("save_user_account"), 15) >= 0) {
                    Intent intent = new Intent(this, ReserveParkActivity.class);//预订停车场
                    Bundle bundle = new Bundle();
                    bundle.putString("car_park_name", mPartLocalBeen.getCar_park_name());
                    bundle.putString("car_park_addr", mPartLocalBeen.getCar_park_addr());
                    bundle.putInt("price", mPartLocalBeen.getPrice());
                    bundle.putInt("toll_hour", mPartLocalBeen.getToll_hour());
                    bundle.putInt("car_park_id", mPartLocalBeen.getCar_park_id());
                    bundle.putDouble("mLat", mPartLocalBeen.getCar_park_latitude());
                    bundle.putDouble("mLon", mPartLocalBeen.getCar_park_longitude());
                    bundle.putInt("free_time", mPartLocalBeen.getFree_time());
                    bundle.putInt("have_camera", mPartLocalBeen.getHave_camera());
                    bundle.putInt("highest_price", mPartLocalBeen.getHighest_price());
                    //公共车位跳转
                    if (mPartLocalBeen.isFromElseYes()) {
                        bundle.putInt("mType", 0);
                        bundle.putInt("all_day", mPartLocalBeen.getAll_day());
                        bundle.putString("public_start_time", mPartLocalBeen.getStart_time());
                        bundle.putString("public_end_time", mPartLocalBeen.getEnd_time());
                        bundle.putString("now_time", mPartLocalBeen.getNow_time());
                        bundle.putString("fromPublicYes", "fromPublicYes");

                    } else //个人车位跳转
                    {
                        // A row whose is_self is 1 belongs to the current user, so the method
                        // stops here without opening the booking screen.
                        if (mPartLocalBeen.getIs_self() == 1) {
                            Constant.mToastShow.mMyToast(this, "自己的车位不能被租用");
                            return;
                        }
                        bundle.putInt("mType", 1);
                        bundle.putString("end_time", mPartLocalBeen.getEnd_time());
                        bundle.putString("start_time", mPartLocalBeen.getStart_time());
                        bundle.putString("now_time", mPartLocalBeen.getNow_time());
                        bundle.putInt("p_spaces_id", mPartLocalBeen.getP_spaces_id());
                        bundle.putString("p_spaces_num", mPartLocalBeen.getP_spaces_num());
                        bundle.putInt("is_open", mPartLocalBeen.getIs_open());
                        bundle.putInt("floor", mPartLocalBeen.getFloor());
                        bundle.putInt("p_spaces_id", mPartLocalBeen.getP_spaces_id());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Constant.mToastShow.mMyToast(this, "预用余额不能低于15元");
                    startActivity(new Intent(this, MyWalletActivity.class));
                }
            }
        } else {
            Constant.mLoginDialog = DialogFactory.showLoginDialog(this, true);

        }

    }

    /**
     * Callback for the user's own space: opens the share editor with request code 151 when logged
     * in, and shows the login dialog otherwise.
     */
    @Override
    public void loadParkMySelfSuccessed(ParkPointDetail.DataBean.SpacesBean mPartLocalBeen) {
        //判断是否登陆
        if (SaveAutoLoginSp.shouldAutoLogin()) {

            Intent intent = new Intent(this, UpDateShareActivity.class);//共享车位
            Bundle bundle = new Bundle();
            bundle.putInt("p_spaces_id", mPartLocalBeen.getP_spaces_id());
            bundle.putString("car_park_name", mPartLocalBeen.getCar_park_name());
            bundle.putString("p_spaces_num", mPartLocalBeen.getP_spaces_num());
            bundle.putDouble("price", mPartLocalBeen.getPrice());
            bundle.putString("mStartTime", mPartLocalBeen.getStart_time());
            bundle.putString("mEndTime", mPartLocalBeen.getEnd_time());
            bundle.putBoolean("isEidtYes", true);
            bundle.putBoolean("isFromOutReset", false);
            intent.putExtras(bundle);
            startActivityForResult(intent, 151);

        } else {
            Constant.mLoginDialog = DialogFactory.showLoginDialog(this, true);

        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否刷新数据
        if (resultCode == RESULT_OK && requestCode == 151 && data != null && data.getStringExtra("boolean_personal") != null && !TextUtils.isEmpty(data.getStringExtra("boolean_personal"))) {
        // The list reloads only when the editor returns RESULT_OK for request 151 with a non-empty
        // boolean_personal extra.
        loadOnReFresh(false);

        }

    }

    /**
     * 获取停车场信息
     */
    private void getParkPointInformation(int mId, int carparkid, boolean isLoadOnReFresh) {
        // Posts user_id and car_park_id, where user_id is 0 for a guest.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mId);//用户Id
        map.put("car_park_id", carparkid);
        HttpHelper.getInstance().post(this, "v3/Home/show_info", 15, map, new LoadingResponseCallback<String>(this) {
            @Override
            public void onSuccess(String response) {
                // The null check covers a response that arrives after unbind has set refresh to
                // null.
                if (null != refresh && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                parseDataJson(response);
            }

            @Override
            public void onError(int errorCode, RequestException exception) {
                if (null != refresh && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                // On failure the empty view shows the exception's message, and the list stays as
                // loadOnReFresh cleared it.
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText(exception.getMessage());

            }
        }, true, isLoadOnReFresh);
    }

    /**
     * Set in initView from the mFromActivity extra and read by parseDataJson for each data
     * element.
     */
    private boolean isFromElseYes;//是否公共车位标志

    /**
     * 解析停车场信息Json
     */
    private void parseDataJson(String json) {
        ShowLog.showLog("erwwwwwwwwffffff===" + json);
        try {
            // Expects an object whose data array holds park elements. Each element can add one
            // public row plus one row per entry of its spaces array, appended to mData in order.
            // For example, one element with isFromElseYes true, remain_parking_spaces 3 and two
            // spaces gives three rows: the public row first, then the two private rows, with
            // park_imgs on the public row and on the first private row.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject1 = dataArray.getJSONObject(i);

                //判断是否有公共车位显示

                if (isFromElseYes && jsonObject1.optInt("remain_parking_spaces") != 0) {
                    ParkPointDetail.DataBean.SpacesBean mPartLocalBeen = new ParkPointDetail.DataBean.SpacesBean();
                    mPartLocalBeen.setP_spaces_num("公共车位");


                    mPartLocalBeen.setCount(mCount);
                    mPartLocalBeen.setEnd_time(text_park_name.getText().toString().trim() + "开放时间段");
                    mPartLocalBeen.setRemain_parking_spaces(jsonObject1.optInt("remain_parking_spaces"));
                    mPartLocalBeen.setFromElseYes(true);
                    mPartLocalBeen.setmType(0);
                    // Name and address come from the header text set in initView, and price,
                    // toll_hour and park id come from the intent extras, not from this element.
                    mPartLocalBeen.setCar_park_name(text_park_name.getText().toString().trim());
                    mPartLocalBeen.setCar_park_addr(text_park_addr.getText().toString().trim());
                    mPartLocalBeen.setNow_time(jsonObject1.optString("now_time"));
                    mPartLocalBeen.setStart_time(jsonObject1.optString("public_start_time"));
                    mPartLocalBeen.setEnd_time(jsonObject1.optString("public_end_time"));
                    mPartLocalBeen.setAll_day(jsonObject1.optInt("all_day"));
                    mPartLocalBeen.setCar_park_latitude(jsonObject1.optDouble("car_park_latitude"));
                    mPartLocalBeen.setCar_park_longitude(jsonObject1.optDouble("car_park_longitude"));
                    mPartLocalBeen.setFree_time(jsonObject1.optInt("free_time"));
                    mPartLocalBeen.setHave_camera(jsonObject1.optInt("have_camera"));
                    mPartLocalBeen.setHighest_price(jsonObject1.optInt("highest_price"));
                    mPartLocalBeen.setPublic(true);
                    mPartLocalBeen.setPrice(mPrice);
                    mPartLocalBeen.setToll_hour(toll_hour);
                    mPartLocalBeen.setCar_park_id(mParkId);
                    // setIsPublicShow runs for every element, so when there are several elements
                    // the last one decides the flag.
                    mAdapter.setIsPublicShow(true);
                    List<String> list = new ArrayList<>();//初始化list集合
                    if (jsonObject1.optJSONArray("park_imgs") != null) {
                        for (int j = 0; j < jsonObject1.optJSONArray("park_imgs").length(); j++) {
                            list.add(jsonObject1.optJSONArray("park_imgs").get(j).toString().trim());
                        }
                    }
                    // Images are attached only when the array has entries; otherwise park_imgs
                    // stays unset on the row.
                    if (list != null && list.size() > 0) {
                        mPartLocalBeen.setPark_imgs(list);
                    }
                    mData.add(mPartLocalBeen);
                } else {
                    mAdapter.setIsPublicShow(false);

                }
                if (jsonObject1.optJSONArray("spaces") != null) {
                    for (int j = 0; j < jsonObject1.getJSONArray("spaces").length(); j++) {
                        ParkPointDetail.DataBean.SpacesBean mPartLocalBeen = new ParkPointDetail.DataBean.SpacesBean();
                        mPartLocalBeen.setPrice(jsonObject1.optInt("price"));
                        mPartLocalBeen.setToll_hour(jsonObject1.optInt("toll_hour"));
                        mPartLocalBeen.setFromElseYes(false);
                        mPartLocalBeen.setmType(1);
                        mPartLocalBeen.setCar_park_name(jsonObject1.optString("car_park_name"));
                        mPartLocalBeen.setCar_park_addr(jsonObject1.optString("car_park_addr"));
                        // Each space entry is parsed again from its string form to read one key.
                        // Park-level fields such as price, now_time and coordinates come from the
                        // enclosing element.
                        mPartLocalBeen.setP_spaces_id(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("p_spaces_id"));
                        mPartLocalBeen.setCar_park_id(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("car_park_id"));
                        mPartLocalBeen.setUser_id(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("user_id"));
                        mPartLocalBeen.setFloor(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("floor"));
                        mPartLocalBeen.setCar_plate_num(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optString("car_plate_num"));
                        mPartLocalBeen.setP_spaces_num(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optString("p_spaces_num"));
                        mPartLocalBeen.setUse_or_not(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("use_or_not"));
                        mPartLocalBeen.setSpace_switch(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("space_switch"));
                        mPartLocalBeen.setCount(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("count"));
                        mPartLocalBeen.setStart_time(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optString("start_time"));
                        mPartLocalBeen.setEnd_time(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optString("end_time"));
                        mPartLocalBeen.setNow_time(jsonObject1.optString("now_time"));
                        mPartLocalBeen.setCar_park_latitude(jsonObject1.optDouble("car_park_latitude"));
                        mPartLocalBeen.setCar_park_longitude(jsonObject1.optDouble("car_park_longitude"));
                        mPartLocalBeen.setFree_time(jsonObject1.optInt("free_time"));
                        mPartLocalBeen.setHave_camera(jsonObject1.optInt("have_camera"));
                        mPartLocalBeen.setHighest_price(jsonObject1.optInt("highest_price"));
                        mPartLocalBeen.setIs_open(jsonObject1.optInt("is_open"));
                        mPartLocalBeen.setIs_self(new JSONObject(jsonObject1.optJSONArray("spaces").get(j).toString().trim()).optInt("is_self"));
                        mPartLocalBeen.setPublic(false);
                        // Only the first private row of each element carries the park images;
                        // click reads them from adapter item 0.
                        if (j == 0) {
                            List<String> list = new ArrayList<>();//初始化list集合
                            if (jsonObject1.optJSONArray("park_imgs") != null) {
                                for (int k = 0; k < jsonObject1.optJSONArray("park_imgs").length(); k++) {
                                    list.add(jsonObject1.optJSONArray("park_imgs").get(k).toString().trim());
                                }
                            }
                            if (list != null && list.size() > 0) {
                                mPartLocalBeen.setPark_imgs(list);
                            }
                        }
                        mData.add(mPartLocalBeen);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed reply ends the parse. The empty view then asks for a pull refresh, and
            // load-more is marked complete.
            e.printStackTrace();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("加载失败，下拉刷新试试");
            mAdapter.loadMoreComplete();
            return;
        }

        // Rows are shown only when at least one was parsed; an empty result keeps the empty view,
        // with a no-spaces message.
        if (mData.size() != 0) {
            view_empty.setVisibility(View.GONE);
            switch (mLoadStatus) {
                case 200://下拉刷新,从第一页开始装载数据
                case 201://顶部刷新时 视图点击头部刷新 ,从第一页开始装载数据
                    mAdapter.setNewData(mData);//刷新数据
                    break;
                case 202://上拉加载更多,增量更新
                    mAdapter.addData(mAdapter.getData().size(), mData);
                    break;
            }
        } else {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("没有车位，下拉刷新试试");
        }
        // Runs after every parse that reaches this point, empty or not, so the adapter's load-more
        // state is reset.
        mAdapter.loadMoreComplete();
    }

    /**
     * Handles the two views that the ViewBinder wires up, told apart by view id.
     */
    @OnClick({R.id.relativelayout_top, R.id.menu_left})
    public void click(View mview) {
        switch (mview.getId()) {
            case R.id.relativelayout_top:
                //图片查看
                List<String> mListko=new ArrayList<>();
                // The viewer gets the images of the first row, or an empty list when that row has
                // none, and opens at index 0.
                if (mAdapter.getItem(0) != null && mAdapter.getItem(0).getPark_imgs() != null && mAdapter.getItem(0).getPark_imgs().size() > 0) {
                mListko=mAdapter.getItem(0).getPark_imgs();
                }
                Intent intent = new Intent(ParkDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("IMAGE_URL_LIST_KEY", (ArrayList<String>) mListko);
                intent.putExtra("CURRENT_POINT_KEY", 0);
                intent.putExtra("CURRENT_IMAGE_ID", 0);
                startActivity(intent);
                break;
            case R.id.menu_left:
                // The same exit that onKeyDown uses for the back key.
                closeCurrentActivity();
                break;
        }
    }

    // 使用Handler来实现改变透明度
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so it can change views directly. The alpha follows scrollY
            // against the height of the name text. At 0 the bar is transparent and the centred
            // title is hidden. Below that height the alpha scales linearly; for example, a height
            // of 100 and a scrollY of 40 give 40*255/100 = 102. At or beyond that height the bar
            // is opaque, the title shows and the bar becomes clickable.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0x00:
                        int mScrollY = msg.getData().getInt("scrollY");
                        //顶部为全透明
                        if (mScrollY == 0) {
                            if (text_top_center != null) {
                                text_top_center.setVisibility(View.GONE);
                            }
                            if (linearlayout_top != null) {
                                linearlayout_top.getBackground().setAlpha(0);
                            }
                            linearlayout_top.setClickable(false);
                        } else if (mScrollY > 0 && mScrollY < text_park_name.getHeight()) {
                            if (text_top_center != null) {
                                text_top_center.setVisibility(View.GONE);
                            }
                            if (linearlayout_top != null) {
                                linearlayout_top.getBackground().setAlpha((mScrollY * 255) / text_park_name.getHeight());
                            }
                            linearlayout_top.setClickable(false);
                        } else {

                            if (text_top_center != null) {
                                text_top_center.setVisibility(View.VISIBLE);
                            }
                            if (linearlayout_top != null) {
                                linearlayout_top.getBackground().setAlpha(255);
                            }
                            linearlayout_top.setClickable(true);
                        }


                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView when the activity is destroyed.
        EventBusManager.unregister(this);//反注册EventBus 注销事件
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed and sent to closeCurrentActivity; every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
