/*
 * Shows a map of parking lots around the map centre, with a bottom card describing the selected
 * lot. Once the map loads, a pin is fixed at screen centre and a timer repeatedly requests a
 * single location fix; the first fix moves the camera there. Each time the camera settles, the pin
 * jumps, and at the end of the jump the presenter is asked for lots near the camera target, using
 * the logged-in or the anonymous request according to SaveAutoLoginSp.shouldAutoLogin(). The JSON
 * result is parsed into mLoginList or mUnLoginList, and markers1 is rebuilt in the same order.
 * ShowDialogBottomLayout then uses a marker's index into that list to fill and slide up the card,
 * caching the lot's values for the collection and details clicks.
 */
package com.st.xiaoqing.fragement;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MapListActivity;
import com.st.xiaoqing.activity.ParkDetailActivity;
import com.st.xiaoqing.activity.SearchLocationActivity;
import com.st.xiaoqing.base.MyBaseFragment;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.MapMarkLogin;
import com.st.xiaoqing.been.MapParked;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.location.IMapLocationListener;
import com.st.xiaoqing.location.LocationManager;
import com.st.xiaoqing.my_ft_agent.GaoDeFTPresenter;
import com.st.xiaoqing.my_ft_interface.GaoDeFTInterface;
import com.st.xiaoqing.myutil.AnimationMySelf;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.myutil.UI;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself for map load, touch, camera, marker and map-click events in initMap, and
 * receives the presenter's results through the GaoDeFTInterface callbacks.
 */
public class GaoDeMapFragment extends MyBaseFragment implements AMap.OnMapLoadedListener, AMap.OnMapTouchListener, GaoDeFTInterface, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    public static GaoDeMapFragment getInstance() {
        return new GaoDeMapFragment();
    }
    /**
     * The bound fields below are set by the view binder and nulled on unbind, so they are usable
     * only between those two points.
     */
    @BindView(R.id_2.map_view)
    MapView map_view;//地图展示
    @BindView(R.id_2.imageview_refresh)
    ImageView imageview_refresh;//刷新当前定位
    @BindView(R.id_2.card_view_bottom)
    CardView card_view_bottom;//停车信息
    @BindView(R.id_2.text_park_name)
    TextView text_park_name;//名称
    @BindView(R.id_2.text_describe)
    TextView text_describe;//描述
    @BindView(R.id_2.text_park_distance)
    TextView text_park_distance;//距离
    @BindView(R.id_2.car_park_address)
    TextView car_park_address;//地址
    /**
     * A click on it opens SearchLocationActivity, the same as a click on search_text.
     */
    @BindView(R.id_2.edit_try_search)
    EditText edit_try_search;//虚假的输入框
    @BindView(R.id_2.image_shoucang)
    ImageView image_shoucang;//收藏
    @BindView(R.id_2.text_shoucang)
    TextView text_shoucang;//收藏与未收藏
    @BindView(R.id_2.linearlayout_collection)
    LinearLayout linearlayout_collection;
    /**
     * Filled by ShowDialogBottomLayout with the remaining-space count in one colour, followed by
     * the unit character in another.
     */
    @BindView(R.id_2.car_pard_amount)
    ColorTextView car_pard_amount;
    /**
     * Drives the periodic single-location requests. startLocation replaces it, and
     * setTimerLoacationCancle cancels and clears it.
     */
    private  Timer mTimerLocation;

    private MyLocationStyle myLocationStyle;//定位蓝点的显示效果
    /**
     * Created in addMarkerInScreenCenter once the map has loaded. Until then it is null, and
     * startJumpAnimation does nothing.
     */
    private Marker mCenterMarker;//屏幕中心的Marker

    /**
     * True while the bottom card and refresh button are slid up. Every show and hide path checks
     * it first, so the slide never runs twice in the same direction.
     */
    private boolean isShowDialogBottom = false;//底部弹窗
    /**
     * Park markers in the same order as the list last parsed, so index i here and in mLoginList or
     * mUnLoginList describe the same lot. onMarkerClick and recommendParkAgain rely on this to
     * find the index.
     */
    private List<Marker> markers1 = new ArrayList<Marker>();
    private List<Marker> markers2 = new ArrayList<Marker>();
    /**
     * Fetched once from map_view in initMap; every camera, marker and projection call goes through
     * it.
     */
    private AMap aMap;
    private GaoDeFTPresenter mPresenter;
    /**
     * Set to this fragment in initMap and handed to every presenter that is created, so the
     * presenter can report back to the callbacks below.
     */
    private GaoDeFTInterface mInterface;
    /**
     * Index, into markers1 and the current lot list, of the lot last picked for the card.
     */
    private int mCurrentPosition;
    /**
     * When true, the next non-empty lot result opens the card for its first lot. It starts true,
     * is cleared after that opening, and is set again by loginOrNoLoginShowAgain.
     */
    private boolean isLoadRecommend = true;

    /**
     * Matches the given coordinates against markers1 with exact double equality, so the caller
     * must pass the same values that came from the lot list. On a match the card opens for that
     * index; otherwise nothing changes.
     */
    public void recommendParkAgain(double mLatitude, double mLongitude) {
        for (int i = 0; i < markers1.size(); i++) {
            if (mLatitude == markers1.get(i).getPosition().latitude
                    && mLongitude == markers1.get(i).getPosition().longitude) {
                mCurrentPosition = i;
                ShowDialogBottomLayout(mLatitude, mLongitude, i);//自动弹起
                break;
            }
        }
    }
    /**
     * Re-queries lots around the last location fix stored in Constant rather than the camera
     * centre. It re-arms isLoadRecommend so the result opens the card on its first lot. The
     * logged-in request also sends token, phone and id.
     */
    public void loginOrNoLoginShowAgain() {
        isLoadRecommend = true;
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            // The presenter is created here if still null, so this call does not depend on
            // initPresenter having run.
            if (mPresenter == null) {
                mPresenter = new GaoDeFTPresenter(getActivity(), mInterface);
            }
            mPresenter.loadYesLoginMapParkPoint(getActivity(), mInterface, UserInfoSp.getCurrentToken(),
                    UserInfoSp.getCurrentPhone(),
                    UserInfoSp.getCurrentId(),
                    Constant.mLatitude,
                    Constant.mLongitude,
                    false
            );
        } else {
            if (mPresenter == null) {
                mPresenter = new GaoDeFTPresenter(getActivity(), mInterface);
            }
            mPresenter.loadNotLoginMapParkPoint(getActivity(), mInterface, Constant.mLatitude,
                    Constant.mLongitude, false);
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_activation_subscribe;
    }

    @Override
    public void initView(View mRoot,Bundle savedInstanceState) {
        // Clearing this stored flag makes the first successful location fix after the view is
        // created set up the location dot and move the camera there.
        ContextUtil.setBoonleanSp("save_load_location_first",false);
        // MapView needs onCreate with the saved state before initMap calls getMap. onResume,
        // onPause and onDestroy below forward the other lifecycle steps.
        map_view.onCreate(savedInstanceState);
    }

    @Override
    public  void initData() {
        initMap();//地图初始化
        initViews();
        initPresenter();
    }
    public void initMap() {
        mInterface = this;
        // The null guard applies the UI settings only when the map is first fetched, while the
        // listeners below are registered on every call.
        if (aMap == null) {
            aMap = map_view.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setLogoBottomMargin(-50);
            // Rotation and tilt are turned off, so the map stays north-up and flat.
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            // Scaling around the map centre keeps the centre pin over the same spot during a pinch
            // zoom. onTouch supports this by disabling scrolling while two fingers move.
            aMap.getUiSettings().setGestureScaleByMapCenter(true);
        }
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
    }

    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new GaoDeFTPresenter(getActivity(), mInterface);
        }
    }
    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * Cancels any previous timer first, so only one periodic task runs. The task calls
     * loadMyLocate on the Timer's own background thread after delyTime ms, then every timeoutTime
     * ms until the timer is cancelled.
     */
    private void startLocation(int delyTime,int timeoutTime) {
        setTimerLoacationCancle();
        mTimerLocation = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                loadMyLocate();

            }
        };
        mTimerLocation.schedule(task,delyTime,timeoutTime);
    }
    /**
     * Does nothing when no timer exists. Clearing the field lets startLocation and onDestroy call
     * it repeatedly.
     */
    private void setTimerLoacationCancle() {
        if (mTimerLocation != null) {
            mTimerLocation.cancel();
            mTimerLocation = null;
        }
    }
    @OnClick({R.id_2.linearlayout_all, R.id_2.edit_try_search, R.id_2.linearlayout_collection, R.id_2.yuyinsearch,
            R.id_2.list_button, R.id_2.search_text, R.id_2.imageview_refresh})
    public void click(View view) {
        switch (view.getId()) {
            case R.id_2.list_button:
                Intent mListIntent = new Intent(getActivity(), MapListActivity.class);
                startActivity(mListIntent);
                break;
            case R.id_2.imageview_refresh:
                onClickRefresh();//刷新当前定位
                break;
            // Opens the same search screen as the text search, but with the showVoiceSpeech extra
            // set.
            case R.id_2.yuyinsearch:
                Intent voiceIntent = new Intent(getActivity(), SearchLocationActivity.class);
                voiceIntent.putExtra("showVoiceSpeech", "showVoiceSpeech");
                startActivity(voiceIntent);
                break;
            case R.id_2.search_text:
                Intent mIntent = new Intent(getActivity(), SearchLocationActivity.class);
                startActivity(mIntent);
                break;
            case R.id_2.edit_try_search:
                Intent intent = new Intent(getActivity(), SearchLocationActivity.class);
                startActivity(intent);
                break;
            // Collecting needs a login. It sends mLoginParkId, the lot last shown in the card
            // while logged in, and loadCollectionParkSuccess and loadCollectionParkFaild update
            // the card afterwards. Anonymous users get the login dialog instead, which is kept in
            // Constant.mLoginDialog.
            case R.id_2.linearlayout_collection://收藏
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    if (mPresenter == null) {
                        mPresenter = new GaoDeFTPresenter(getActivity(), mInterface);
                    }
                    mPresenter.loadAddMyCollection(UserInfoSp.getCurrentToken(),
                            UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(),
                            mLoginParkId, true);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id_2.linearlayout_all://查看更多
                // The login state is read at click time, so this picks the mLogin* or mUnLogin*
                // cache filled by the last ShowDialogBottomLayout call in that state. If the card
                // was never filled in that state, the bundle carries defaults (0, 0.0 or null).
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intent_login = new Intent(getActivity(), ParkDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mParkId", mLoginParkId);
                    bundle.putString("image_util", mLoginParkImg);
                    bundle.putDouble("mLat", mLoginLat);
                    bundle.putDouble("mLon", mLoginLon);
                    bundle.putInt("free_time", mLoginFreeTime);
                    bundle.putString("mParkAddr", mLoginParkAddr);
                    bundle.putString("mParkName", mLoginParkName);
                    bundle.putInt("have_camera", mLoginCamera);
                    bundle.putInt("mPrice", mLoginPrice);
                    bundle.putInt("toll_hour", mLoginTollHour);
                    bundle.putInt("mHightPrice", mLoginHighestPrice);
                    bundle.putString("mFromActivity", "isFromElse");
                    bundle.putInt("mCount", mLoginCount);
                    bundle.putInt("mRemainSpaces", mLoginRemainParkSpace);
                    bundle.putInt("is_open", mLoginIsOpen);
                    bundle.putInt("all_day", mLoginAllDay);
                    bundle.putString("public_start_time", mLoginStartTime);
                    bundle.putString("public_end_time", mLoginEndTime);
                    bundle.putString("now_time", mLoginNowTime);
                    intent_login.putExtras(bundle);
                    startActivity(intent_login);
                } else {
                    Intent intent_unlogin = new Intent(getActivity(), ParkDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mParkId", mUnLoginParkId);
                    bundle.putString("image_util", mUnLoginParkImg);
                    bundle.putDouble("mLat", mUnLoginLat);
                    bundle.putDouble("mLon", mUnLoginLon);
                    bundle.putInt("free_time", mUnLoginFreeTime);
                    bundle.putString("mParkAddr", mUnLoginParkAddr);
                    bundle.putString("mParkName", mUnLoginParkName);
                    bundle.putInt("have_camera", mUnLoginCamera);
                    bundle.putInt("mPrice", mUnLoginPrice);
                    bundle.putInt("toll_hour", mUnLoginTollHour);
                    bundle.putInt("mHightPrice", mUnLoginHighestPrice);
                    bundle.putString("mFromActivity", "isFromElse");
                    bundle.putInt("mCount", mUnLoginCount);
                    bundle.putInt("mRemainSpaces", mUnLoginRemainParkSpace);
                    bundle.putInt("is_open", mUnLoginIsOpen);
                    bundle.putInt("all_day", mUnLoginAllDay);
                    bundle.putString("public_start_time", mUnLoginStartTime);
                    bundle.putString("public_end_time", mUnLoginEndTime);
                    bundle.putString("now_time", mUnLoginNowTime);
                    intent_unlogin.putExtras(bundle);
                    startActivity(intent_unlogin);
                }
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        startJumpAnimation();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides the card. The slide distance is the card height plus 10 dp, the
        // same distance used to show it.
        if (isShowDialogBottom) {
            isShowDialogBottom = false;
            int dialogHeight = card_view_bottom.getHeight() + DisplayUtil.dip2px(getActivity(), 10);
            AnimationMySelf.moveToBottom(imageview_refresh, -dialogHeight, 400);
            AnimationMySelf.moveToBottom(card_view_bottom, -dialogHeight, 400);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //推荐停车场对应不同的条件
        for (int i = 0; i < markers1.size(); i++) {
            if (marker.equals(markers1.get(i))) {
                mCurrentPosition = i;
                ShowDialogBottomLayout(marker.getPosition().latitude,
                        marker.getPosition().longitude, i);
                break;
            }
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    /**
     * Snapshot of the lot last shown in the card while logged in. The collection and details
     * clicks read these values rather than the list, which a later query may have replaced.
     */
    private int mLoginParkId;
    private String mLoginParkImg;
    private double mLoginLat;
    private double mLoginLon;
    private int mLoginPrice;
    private int mLoginTollHour;
    private int mLoginFreeTime;
    private String mLoginParkAddr;
    private String mLoginParkName;
    private int mLoginCamera;
    private int mLoginCount;
    private int mLoginHighestPrice;
    private int mLoginRemainParkSpace;
    private int mLoginIsOpen;
    private int mLoginAllDay;
    private String mLoginStartTime;
    private String mLoginEndTime;
    private String mLoginNowTime;

    /**
     * The same snapshot for the anonymous case, filled from mUnLoginList.
     */
    private int mUnLoginParkId;
    private String mUnLoginParkImg;
    private double mUnLoginLat;
    private double mUnLoginLon;
    private int mUnLoginPrice;
    private int mUnLoginTollHour;
    private int mUnLoginFreeTime;
    private String mUnLoginParkAddr;
    private String mUnLoginParkName;
    private int mUnLoginCamera;
    private int mUnLoginCount;
    private int mUnLoginHighestPrice;
    private int mUnLoginRemainParkSpace;
    private int mUnLoginIsOpen;
    private int mUnLoginAllDay;
    private String mUnLoginStartTime;
    private String mUnLoginEndTime;
    private String mUnLoginNowTime;

    /**
     * Fills the bottom card for the lot at currentPosition and slides it up, then centres the
     * camera on the given coordinates at the current zoom. The list is chosen by the login state
     * at call time, and currentPosition must index that same list, which holds when the index
     * comes from markers1. An empty list, or a lot whose name and address are both empty, hides
     * the card and returns without moving the camera. Otherwise the lot's values are cached, and
     * the name, address, collection state, free spaces, distance and opening hours are written.
     */
    private void ShowDialogBottomLayout(double Latitude, double Longitude, int currentPosition) {
        // The card moves by its own height plus a 10 dp margin, and the refresh button moves with
        // it so it stays just above the card.
        int dialogHeight = card_view_bottom.getHeight() + DisplayUtil.dip2px(getActivity(), 10);
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            if (mLoginList == null || mLoginList.size() == 0) {
                if (isShowDialogBottom) {
                    isShowDialogBottom = false;
                    AnimationMySelf.moveToBottom(imageview_refresh, -dialogHeight, 400);
                    AnimationMySelf.moveToBottom(card_view_bottom, -dialogHeight, 400);
                }
                return;
            }
            mLoginParkAddr = mLoginList.get(currentPosition).getCar_park_addr();
            mLoginParkName = mLoginList.get(currentPosition).getCar_park_name();
            // The lot is skipped only when both name and address are empty; either one alone is
            // enough to show the card.
            if (TextUtils.isEmpty(mLoginParkAddr) && TextUtils.isEmpty(mLoginParkName)) {
                if (isShowDialogBottom) {
                    isShowDialogBottom = false;
                    AnimationMySelf.moveToBottom(imageview_refresh, -dialogHeight, 400);
                    AnimationMySelf.moveToBottom(card_view_bottom, -dialogHeight, 400);
                }
                return;
            }
            mLoginParkId = mLoginList.get(currentPosition).getCar_park_id();
            mLoginParkImg = mLoginList.get(currentPosition).getPark_img();
            mLoginLat = mLoginList.get(currentPosition).getCar_park_latitude();
            mLoginLon = mLoginList.get(currentPosition).getCar_park_longitude();
            mLoginFreeTime = mLoginList.get(currentPosition).getFree_time();
            mLoginCamera = mLoginList.get(currentPosition).getHave_camera();
            mLoginPrice = mLoginList.get(currentPosition).getPrice();
            mLoginTollHour = mLoginList.get(currentPosition).getToll_hour();
            mLoginHighestPrice = mLoginList.get(currentPosition).getHighest_price();
            mLoginCount = mLoginList.get(currentPosition).getCount();
            mLoginRemainParkSpace = mLoginList.get(currentPosition).getRemain_parking_spaces();
            mLoginIsOpen = mLoginList.get(currentPosition).getIs_open();
            mLoginAllDay = mLoginList.get(currentPosition).getAll_day();
            mLoginStartTime = mLoginList.get(currentPosition).getPublic_start_time();
            mLoginEndTime = mLoginList.get(currentPosition).getPublic_end_time();
            mLoginNowTime = mLoginList.get(currentPosition).getNow_time();//当前时间
            text_park_name.setText(mLoginParkName);
            car_park_address.setText(mLoginParkAddr);//地址
            // coll_type 1 shows the lot as collected; any other value shows it as not collected.
            text_shoucang.setText(mLoginList.get(currentPosition).getColl_type() == 1 ? "已收藏" : "未收藏");
            image_shoucang.setImageResource(mLoginList.get(currentPosition).getColl_type() == 1 ?
                    R.mipmap.shoucang_zhong : R.mipmap.shoucang_not);
            // Builds the free-space count in the highlight colour followed by the unit character
            // in black; for example, 12 free spaces become the two pieces 12 and 个.
            List<CorlorText> mList = new ArrayList<>();
            mList.add(new CorlorText(String.valueOf(mLoginList.get(currentPosition).getRemain_parking_spaces()),
                    getResources().getColor(R.color.text_yellow_red)));
            mList.add(new CorlorText("个", getResources().getColor(R.color.text_black)));
            car_pard_amount.setStringList(mList);
            //两者距离
            double mDistance = Distance.getDistance(Constant.mLatitude,
                    Constant.mLongitude, mLoginLat, mLoginLon);
            // The distance runs from the last fix in Constant to the lot. Up to 1000 it is shown
            // in metres: 850.0 prints as 距850M, while a fractional 850.37 prints unrounded as
            // 距850.37M. Above 1000 it is rounded to one decimal of km: 2345 becomes 2.345, then
            // 2.3, then 距2.3km. 2980 becomes 2.98, then 3.0, and its zero fraction prints as 距3km.
            if (mDistance <= 1000) {
                if (mDistance % 1 == 0) {
                    long _double_data = (long) mDistance;
                    text_park_distance.setText("距" + _double_data + "M");
                } else {
                    text_park_distance.setText("距" + mDistance + "M");
                }
            } else {
                // Locale.US forces a dot as the decimal separator, so Double.parseDouble can read
                // the formatted text back on devices whose locale uses a comma.
                DecimalFormat format = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));//保留一位小数
                double newPrice = Double.parseDouble(format.format(mDistance / 1000));
                if (newPrice % 1 == 0) {
                    long _double_data = (long) newPrice;
                    text_park_distance.setText("距" + _double_data + "km");
                } else {
                    text_park_distance.setText("距" + newPrice + "km");
                }
            }
            // all_day 1 shows the lot as open all day; otherwise the hours come from the start and
            // end timestamps.
            if (mLoginList.get(currentPosition).getAll_day() == 1) {//全天开放时间
                text_describe.setText("开放时间：全天开放");
            } else {
                String now_time = mLoginList.get(currentPosition).getNow_time();
                String public_start_time = mLoginList.get(currentPosition).getPublic_start_time();
                String public_end_time = mLoginList.get(currentPosition).getPublic_end_time();
                // optString turns a JSON null into the text null, so that string is treated like a
                // missing time and the lot is shown as not open.
                if (TextUtils.isEmpty(public_start_time) || public_start_time.equals("null") ||
                        TextUtils.isEmpty(public_end_time) || public_end_time.equals("null")) {
                    text_describe.setText("开放时间：暂不开放");
                } else {
                    // Each timestamp needs a date part and a time part separated by a space.
                    // Otherwise nothing below runs, and text_describe keeps its previous text.
                    if (public_start_time.split(" ") != null && public_start_time.split(" ").length > 1
                            && public_end_time.split(" ") != null && public_end_time.split(" ").length > 1) {
                        try {
                            // Only the date parts are parsed, so the comparisons below compare
                            // days rather than times. 86400000 is one day in milliseconds.
                            long starT = Constant.mYMDDateFormat.parse(public_start_time.split(" ")[0]).getTime();
                            long endT = Constant.mYMDDateFormat.parse(public_end_time.split(" ")[0]).getTime();
                            if (endT - starT == 0) {//同一天
                                // With three colon fields the seconds are dropped, so a start of
                                // 08:00:00 and an end of 20:00:00 show as 08:00-20:00. Otherwise
                                // both time parts are shown as given.
                                if (public_start_time.split(" ")[1].split(":").length > 2
                                        && public_end_time.split(" ")[1].split(":").length > 2) {
                                    text_describe.setText("开放时间：" +
                                            public_start_time.split(" ")[1].split(":")[0] + ":" +
                                            public_start_time.split(" ")[1].split(":")[1] + "-" +
                                            public_end_time.split(" ")[1].split(":")[0] + ":" +
                                            public_end_time.split(" ")[1].split(":")[1]);
                                } else {
                                    text_describe.setText("开放时间：" + public_start_time.split(" ")[1] + "-" +
                                            public_end_time.split(" ")[1]);
                                }
                            } else if (endT - starT >= 86400000) {//说明开停车时间过了一天
                                if (now_time.split(" ") != null && now_time.split(" ").length > 1) {
                                    long startTimes = Constant.mYMDDateFormat.parse(now_time.split(" ")[0]).getTime();
                                    // On the end date itself, the lot shows as open from midnight
                                    // to the end time; for example, an end of 18:30:00 gives
                                    // 00:00-18:30.
                                    if ((endT - startTimes == 0)) {//同一天
                                        if (public_end_time.split(" ")[1].split(":").length > 2) {
                                            text_describe.setText("开放时间：00:00-" +
                                                    public_end_time.split(" ")[1].split(":")[0] + ":" +
                                                    public_end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_describe.setText("开放时间：00:00-" +
                                                    public_end_time.split(" ")[1]);
                                        }
                                    } else if ((endT - startTimes == 86400000)) {
                                        if (public_start_time.split(" ")[1].split(":").length > 2 &&
                                                public_end_time.split(" ")[1].split(":").length > 2) {
                                            text_describe.setText("开放时间：" +
                                                    public_start_time.split(" ")[1].split(":")[0] + ":" +
                                                    public_start_time.split(" ")[1].split(":")[1] + "-明天" +
                                                    public_end_time.split(" ")[1].split(":")[0] + ":" +
                                                    public_end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_describe.setText("开放时间：" +
                                                    public_start_time.split(" ")[1] + "-明天" +
                                                    public_end_time.split(" ")[1]);
                                        }
                                    } else {
                                        // Any other day shows a cut-down end timestamp followed by
                                        // 前. For the pattern yyyy-MM-dd HH:mm:ss, the space
                                        // becomes 日 and splitting on - gives yyyy, MM and
                                        // dd日HH:mm:ss. The year then keeps its last two digits and
                                        // gains 年, the month gains 月, and dropping the seconds
                                        // gives yy年MM月dd日HH:mm前.
                                        if (public_end_time.split(" ").length == 2) {
                                            String[] mString = public_end_time.replace(" ", "日").split("-");
                                            if (mString.length > 2) {
                                                String newTitle = mString[0].substring(mString[0].length() - 2,
                                                        mString[0].length()) + "年" + mString[1] + "月" + mString[2];
                                                String[] mTitle = newTitle.split(":");
                                                if (mTitle.length > 2) {
                                                    text_describe.setText("开放时间：" + mTitle[0] + ":" +
                                                            mTitle[1] + "前");
                                                } else {
                                                    text_describe.setText("开放时间：" + public_end_time + "前");
                                                }
                                            } else {
                                                text_describe.setText("开放时间：" + public_end_time + "前");
                                            }
                                        } else {
                                            text_describe.setText("开放时间：" + public_end_time + "前");
                                        }
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            // A date that fails to parse is only logged, and the hours line keeps
                            // whatever it showed before.
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // The anonymous branch mirrors the logged-in one, reading mUnLoginList and filling the
            // mUnLogin* fields.
            if (mUnLoginList == null || mUnLoginList.size() == 0) {
                if (isShowDialogBottom) {
                    isShowDialogBottom = false;
                    AnimationMySelf.moveToBottom(imageview_refresh, -dialogHeight, 400);
                    AnimationMySelf.moveToBottom(card_view_bottom, -dialogHeight, 400);
                }
                return;
            }
            mUnLoginParkAddr = mUnLoginList.get(currentPosition).getCar_park_addr();
            mUnLoginParkName = mUnLoginList.get(currentPosition).getCar_park_name();
            if (TextUtils.isEmpty(mUnLoginParkAddr) && TextUtils.isEmpty(mUnLoginParkName)) {
                if (isShowDialogBottom) {
                    isShowDialogBottom = false;
                    AnimationMySelf.moveToBottom(imageview_refresh, -dialogHeight, 400);
                    AnimationMySelf.moveToBottom(card_view_bottom, -dialogHeight, 400);
                }
                return;
            }
            mUnLoginParkId = mUnLoginList.get(currentPosition).getCar_park_id();
            mUnLoginLat = mUnLoginList.get(currentPosition).getCar_park_latitude();
            mUnLoginLon = mUnLoginList.get(currentPosition).getCar_park_longitude();
            mUnLoginPrice = mUnLoginList.get(currentPosition).getPrice();
            mUnLoginTollHour = mUnLoginList.get(currentPosition).getToll_hour();
            mUnLoginFreeTime = mUnLoginList.get(currentPosition).getFree_time();
            mUnLoginParkImg = mUnLoginList.get(currentPosition).getPark_img();
            mUnLoginCamera = mUnLoginList.get(currentPosition).getHave_camera();
            mUnLoginHighestPrice = mUnLoginList.get(currentPosition).getHighest_price();
            mUnLoginCount = mUnLoginList.get(currentPosition).getCount();
            mUnLoginRemainParkSpace = mUnLoginList.get(currentPosition).getRemain_parking_spaces();
            mUnLoginIsOpen = mUnLoginList.get(currentPosition).getIs_open();
            mUnLoginAllDay = mUnLoginList.get(currentPosition).getAll_day();
            mUnLoginStartTime = mUnLoginList.get(currentPosition).getPublic_start_time();
            mUnLoginEndTime = mUnLoginList.get(currentPosition).getPublic_end_time();
            mUnLoginNowTime = mUnLoginList.get(currentPosition).getNow_time();//当前时间
            text_park_name.setText(mUnLoginList.get(currentPosition).getCar_park_name());
            car_park_address.setText(mUnLoginParkAddr);//地址
            // Anonymous results carry no collection state, so the card shows not collected.
            text_shoucang.setText("未收藏");
            image_shoucang.setImageResource(R.mipmap.shoucang_not);
            List<CorlorText> mList = new ArrayList<>();
            mList.add(new CorlorText(String.valueOf(mUnLoginList.get(currentPosition).getRemain_parking_spaces()),
                    getResources().getColor(R.color.text_yellow_red)));
            mList.add(new CorlorText("个", getResources().getColor(R.color.text_black)));
            car_pard_amount.setStringList(mList);
            //两者距离
            double mDistance = Distance.getDistance(Constant.mLatitude, Constant.mLongitude,
                    mUnLoginLat, mUnLoginLon);
            if (mDistance <= 1000) {
                if (mDistance % 1 == 0) {
                    long _double_data = (long) mDistance;
                    text_park_distance.setText("距" + _double_data + "M");
                } else {
                    text_park_distance.setText("距" + mDistance + "M");
                }
            } else {
                DecimalFormat format = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));//保留一位小数
                double newPrice = Double.parseDouble(format.format(mDistance / 1000));
                if (newPrice % 1 == 0) {
                    long _double_data = (long) newPrice;
                    text_park_distance.setText("距" + _double_data + "km");
                } else {
                    text_park_distance.setText("距" + newPrice + "km");
                }
            }
            if (mUnLoginList.get(currentPosition).getAll_day() == 1) {//全天开放时间
                text_describe.setText("开放时间：全天开放");
            } else {
                // The same opening-hours rules as in the logged-in branch above.
                String now_time = mUnLoginList.get(currentPosition).getNow_time();
                String public_start_time = mUnLoginList.get(currentPosition).getPublic_start_time();
                String public_end_time = mUnLoginList.get(currentPosition).getPublic_end_time();
                if (TextUtils.isEmpty(public_start_time) || public_start_time.equals("null") ||
                        TextUtils.isEmpty(public_end_time) || public_end_time.equals("null")) {
                    text_describe.setText("开放时间：暂不开放");
                } else {
                    if (public_start_time.split(" ") != null && public_start_time.split(" ").length > 1
                            && public_end_time.split(" ") != null && public_end_time.split(" ").length > 1) {
                        try {
                            long starT = Constant.mYMDDateFormat.parse(public_start_time.split(" ")[0]).getTime();
                            long endT = Constant.mYMDDateFormat.parse(public_end_time.split(" ")[0]).getTime();
                            if (endT - starT == 0) {//同一天
                                if (public_start_time.split(" ")[1].split(":").length > 2
                                        && public_end_time.split(" ")[1].split(":").length > 2) {
                                    text_describe.setText("开放时间：" +
                                            public_start_time.split(" ")[1].split(":")[0] + ":" +
                                            public_start_time.split(" ")[1].split(":")[1] + "-" +
                                            public_end_time.split(" ")[1].split(":")[0] + ":" +
                                            public_end_time.split(" ")[1].split(":")[1]);
                                } else {
                                    text_describe.setText("开放时间：" + public_start_time.split(" ")[1] + "-" +
                                            public_end_time.split(" ")[1]);
                                }
                            } else if (endT - starT >= 86400000) {//说明开停车时间过了一天
                                if (now_time.split(" ") != null && now_time.split(" ").length > 1) {
                                    long startTimes = Constant.mYMDDateFormat.parse(now_time.split(" ")[0]).getTime();
                                    if ((endT - startTimes == 0)) {//同一天
                                        if (public_end_time.split(" ")[1].split(":").length > 2) {
                                            text_describe.setText("开放时间：00:00-" +
                                                    public_end_time.split(" ")[1].split(":")[0] + ":" +
                                                    public_end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_describe.setText("开放时间：00:00-" +
                                                    public_end_time.split(" ")[1]);
                                        }
                                    } else if ((endT - startTimes == 86400000)) {
                                        if (public_start_time.split(" ")[1].split(":").length > 2 &&
                                                public_end_time.split(" ")[1].split(":").length > 2) {
                                            text_describe.setText("开放时间：" +
                                                    public_start_time.split(" ")[1].split(":")[0] + ":" +
                                                    public_start_time.split(" ")[1].split(":")[1] + "-明天" +
                                                    public_end_time.split(" ")[1].split(":")[0] + ":" +
                                                    public_end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_describe.setText("开放时间：" +
                                                    public_start_time.split(" ")[1] + "-明天" +
                                                    public_end_time.split(" ")[1]);
                                        }
                                    } else {
                                        if (public_end_time.split(" ").length == 2) {
                                            String[] mString = public_end_time.replace(" ", "日").split("-");
                                            if (mString.length > 2) {
                                                String newTitle = mString[0].substring(mString[0].length() - 2,
                                                        mString[0].length()) + "年" + mString[1] + "月" + mString[2];
                                                String[] mTitle = newTitle.split(":");
                                                if (mTitle.length > 2) {
                                                    text_describe.setText("开放时间：" + mTitle[0] + ":" +
                                                            mTitle[1] + "前");
                                                } else {
                                                    text_describe.setText("开放时间：" + public_end_time + "前");
                                                }
                                            } else {
                                                text_describe.setText("开放时间：" + public_end_time + "前");
                                            }
                                        } else {
                                            text_describe.setText("开放时间：" + public_end_time + "前");
                                        }
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The card slides up only if it is hidden, so picking another lot while it is open just
        // refreshes its contents.
        if (!isShowDialogBottom) {
            isShowDialogBottom = true;
            AnimationMySelf.moveToTop(imageview_refresh, -dialogHeight, 400);
            AnimationMySelf.moveToTop(card_view_bottom, -dialogHeight, 400);
        }
        // Centres the chosen lot while keeping the current zoom level.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new
                LatLng(Latitude, Longitude), aMap.getCameraPosition().zoom));
    }

    /**
     * marker跳动动画
     */
    private void startJumpAnimation() {
        // Without the centre pin there is nothing to animate, and no lot reload happens.
        if (mCenterMarker != null) {
            LatLng center = mCenterMarker.getPosition();
            // The target is 125 dp above the pin on screen, converted back to map coordinates so
            // the marker animation can move toward it.
            Point point = aMap.getProjection().toScreenLocation(center);
            point.y -= UI.dp2px(getActivity(), 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);

            TranslateAnimation translateAnimation = new TranslateAnimation(target);
            // The curve gives 0 at input 0, 0.5 at input 0.5, and 0 again at input 1 (0.5 minus
            // the square root of 0.5 times 0.5). The pin therefore rises and returns to its start:
            // up along the parabola 0.5 - 2(0.5 - t)², then down along a circular arc.
            translateAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            translateAnimation.setDuration(600);
            mCenterMarker.setAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // The animation callback moves onto the UI thread before reading the camera
                    // and calling the presenter.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The query uses the camera target, so the lots follow wherever the
                            // user has panned the map.
                            if (SaveAutoLoginSp.shouldAutoLogin()) {
                                if (mPresenter != null) {
                                    if (mPresenter == null) {
                                        mPresenter = new GaoDeFTPresenter(getActivity(), mInterface);
                                    }
                                    mPresenter.loadYesLoginMapParkPoint(getActivity(), mInterface, UserInfoSp.getCurrentToken(),
                                            UserInfoSp.getCurrentPhone(),
                                            UserInfoSp.getCurrentId(),
                                            aMap.getCameraPosition().target.latitude,
                                            aMap.getCameraPosition().target.longitude,
                                            false
                                    );
                                }
                            } else {
                                if (mPresenter != null) {
                                    if (mPresenter == null) {
                                        mPresenter = new GaoDeFTPresenter(getActivity(), mInterface);
                                    }
                                    mPresenter.loadNotLoginMapParkPoint(getActivity(), mInterface,
                                            aMap.getCameraPosition().target.latitude,
                                            aMap.getCameraPosition().target.longitude, false);
                                }
                            }
                        }
                    });
                }
            });
            mCenterMarker.startAnimation();
        }
    }

    @Override
    public void loadMapParkPointSuccess(String json) {
        // Anonymous lot results are parsed, and turned into markers, by onPauseJson.
        onPauseJson(json);
    }

    /**
     * Lots from the last anonymous and logged-in queries. Each list is cleared and refilled on
     * every result, and markers1 is rebuilt to match.
     */
    private List<MapParked.DataBean> mUnLoginList = new ArrayList<>();
    private List<MapMarkLogin.DataBean> mLoginList = new ArrayList<>();
    /**
     * Replaces mUnLoginList with the data array of json and rebuilds markers1 from it. Missing
     * number fields read as 0 (NaN for the coordinates), and missing text reads as empty. If
     * parsing stops partway, the lots read so far are kept.
     */
    private void onPauseJson(String json) {
        ShowLog.showLog("kkkkkkkkkkkkkkddd===" + json);
        try {
            mUnLoginList.clear();
            JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mJson = jsonArray.getJSONObject(i);
                MapParked.DataBean bean = new MapParked.DataBean();
                bean.setCar_park_longitude(mJson.optDouble("car_park_longitude"));
                bean.setCar_park_latitude(mJson.optDouble("car_park_latitude"));
                bean.setCar_park_id(mJson.optInt("car_park_id"));
                bean.setRemain_parking_spaces(mJson.optInt("remain_parking_spaces"));
                bean.setCar_park_addr(mJson.optString("car_park_addr"));
                bean.setPrice(mJson.optInt("price"));
                bean.setFree_time(mJson.optInt("free_time"));
                bean.setDistance(mJson.optInt("distance"));
                bean.setCar_park_name(mJson.optString("car_park_name"));
                bean.setCount(mJson.optInt("count"));
                bean.setHave_camera(mJson.optInt("have_camera"));
                bean.setPark_img(mJson.optString("park_img"));
                bean.setToll_hour(mJson.optInt("toll_hour"));
                bean.setHighest_price(mJson.optInt("highest_price"));
                bean.setIs_open(mJson.optInt("is_open"));
                bean.setAll_day(mJson.optInt("all_day"));
                bean.setPublic_start_time(mJson.optString("public_start_time"));
                bean.setPublic_end_time(mJson.optString("public_end_time"));
                bean.setNow_time(mJson.optString("now_time"));
                mUnLoginList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty list clears every park marker and skips the recommendation, so isLoadRecommend
        // stays armed for the next non-empty result.
        if (mUnLoginList != null && mUnLoginList.size() < 1) {
            //清空Marker
            for (Marker marker : markers1) {
                marker.remove();
            }
            markers1.clear();
            return;
        }
        //清空Marker
        for (Marker marker : markers1) {
            marker.remove();
        }
        markers1.clear();
        for (int i = 0; i < mUnLoginList.size(); i++) {
            MarkerOptions mFloweroptions = new MarkerOptions();
            // Each marker icon is a layout rendered to a bitmap. It is labelled with the first
            // character of the lot name, or left blank when the name is empty.
            View iconLayout = View.inflate(getActivity(), R.layout.view_layout_car_information,
                    (ViewGroup) getActivity().findViewById(R.id_2.relativelayout_car_information));
            TextView text_red_right = (TextView) iconLayout.findViewById(R.id_2.text_red_right);
            text_red_right.setText((TextUtils.isEmpty(mUnLoginList.get(i).getCar_park_name())
                    || mUnLoginList.get(i).getCar_park_name().length() <= 0) ? "" :
                    mUnLoginList.get(i).getCar_park_name().substring(0, 1));
            mFloweroptions.icon(BitmapDescriptorFactory.fromView(iconLayout));
            // An anchor of 0.5, 0.5 centres the icon on the lot's coordinates.
            mFloweroptions.anchor(0.5f, 0.5f);
            mFloweroptions.position(new LatLng(mUnLoginList.get(i).getCar_park_latitude(),
                    mUnLoginList.get(i).getCar_park_longitude()));
            markers1.add(aMap.addMarker(mFloweroptions));
            //推荐车位
            if (isLoadRecommend) {
                isLoadRecommend = false;
                //第一个位置向上跳跃
                ShowDialogBottomLayout(mUnLoginList.get(0).getCar_park_latitude(),
                        mUnLoginList.get(0).getCar_park_longitude(), 0);
            }
        }
        // Raises the centre pin above the newly added lot markers.
        if (mCenterMarker != null) {
            mCenterMarker.setToTop();
        }
    }

    @Override
    public void loadMapParkPointFaild(int code, RequestException e) {
        // A failed anonymous query shows the error and clears the lot markers, while mUnLoginList
        // keeps its previous contents.
        Constant.mToastShow.mMyToast(getActivity(), e.getMessage());
        //清空Marker
        for (Marker marker : markers1) {
            marker.remove();
        }
        markers1.clear();
    }

    @Override
    public void loadLoginMapParkPointSuccess(String response) {
        try {
            mLoginList.clear();
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mJson = jsonArray.getJSONObject(i);
                MapMarkLogin.DataBean bean = new MapMarkLogin.DataBean();
                bean.setCar_park_longitude(mJson.optDouble("car_park_longitude"));
                bean.setCar_park_latitude(mJson.optDouble("car_park_latitude"));
                bean.setCar_park_id(mJson.optInt("car_park_id"));
                bean.setRemain_parking_spaces(mJson.optInt("remain_parking_spaces"));
                bean.setCar_park_addr(mJson.optString("car_park_addr"));
                bean.setPrice(mJson.optInt("price"));
                bean.setFree_time(mJson.optInt("free_time"));
                bean.setDistance(mJson.optInt("distance"));
                bean.setCar_park_name(mJson.optString("car_park_name"));
                bean.setColl_type(mJson.optInt("coll_type"));
                bean.setCount(mJson.optInt("count"));
                bean.setHave_camera(mJson.optInt("have_camera"));
                bean.setPark_img(mJson.optString("park_img"));
                bean.setToll_hour(mJson.optInt("toll_hour"));
                bean.setHighest_price(mJson.optInt("highest_price"));
                bean.setIs_open(mJson.optInt("is_open"));
                bean.setIs_open(mJson.optInt("is_open"));
                bean.setAll_day(mJson.optInt("all_day"));
                bean.setPublic_start_time(mJson.optString("public_start_time"));
                bean.setPublic_end_time(mJson.optString("public_end_time"));
                bean.setNow_time(mJson.optString("now_time"));
                ShowLog.showLog("nnnnnnnnnnn=====" + mJson.optInt("distance"));
                mLoginList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty result clears the markers and keeps isLoadRecommend armed, as in the anonymous
        // path.
        if (mLoginList.size() < 1) {
            //清空Marker
            for (Marker marker : markers1) {
                marker.remove();
            }
            markers1.clear();
            return;
        }
        //清空Marker
        for (Marker marker : markers1) {
            marker.remove();
        }
        markers1.clear();
        for (int i = 0; i < mLoginList.size(); i++) {
            MarkerOptions mFloweroptions = new MarkerOptions();
            View iconLayout = View.inflate(getActivity(), R.layout.view_layout_car_information,
                    (ViewGroup) getActivity().findViewById(R.id_2.relativelayout_car_information));
            TextView text_red_right = (TextView) iconLayout.findViewById(R.id_2.text_red_right);
            text_red_right.setText((TextUtils.isEmpty(mLoginList.get(i).getCar_park_name())
                    || mLoginList.get(i).getCar_park_name().length() <= 0) ? "青" :
                    mLoginList.get(i).getCar_park_name().substring(0, 1));
            mFloweroptions.icon(BitmapDescriptorFactory.fromView(iconLayout));
            mFloweroptions.anchor(0.5f, 0.5f);
            mFloweroptions.position(new LatLng(mLoginList.get(i).getCar_park_latitude(),
                    mLoginList.get(i).getCar_park_longitude()));
            markers1.add(aMap.addMarker(mFloweroptions));
            //推荐车位
            if (isLoadRecommend) {
                isLoadRecommend = false;
                mCurrentPosition = 0;
                //第一个位置向上跳跃
                ShowDialogBottomLayout(mLoginList.get(0).getCar_park_latitude(),
                        mLoginList.get(0).getCar_park_longitude(), 0);
            }
        }
        if (mCenterMarker != null) {
            mCenterMarker.setToTop();
        }
    }

    @Override
    public void loadLoginMapParkPointFaild(int code, RequestException e) {

    }

    @Override
    public void loadCollectionParkSuccess(String response) {
        // A successful collect marks the card as collected and posts a MainBeen event through
        // EventBusManager.
        Constant.mToastShow.mMyToast(getActivity(), "收藏成功");
        image_shoucang.setImageResource(R.mipmap.shoucang_zhong);
        text_shoucang.setText("已收藏");
        EventBusManager.post(new MainBeen("", 0, 0, 2, 0));
    }

    @Override
    public void loadCollectionParkFaild(int code, RequestException e) {
        // The failure toast shows the server message in every case. Code 201 with the message
        // 取消收藏成功 counts as a successful un-collect, so the card flips back to not collected and
        // the same event is posted.
        Constant.mToastShow.mMyToast(getActivity(), e.getMessage());
        if (code == 201 && e.getMessage().equals("取消收藏成功")) {
            text_shoucang.setText("未收藏");
            image_shoucang.setImageResource(R.mipmap.shoucang_not);
            EventBusManager.post(new MainBeen("", 0, 0, 2, 0));
        }
    }

    /**
     * Enables the location layer with an icon rendered from view_my_location_marker. Colour 0,
     * which is fully transparent, is used for the accuracy circle's fill and stroke. It runs only
     * on the first fix after the stored flag is cleared.
     */
    private void initMyLocation() {
        if (myLocationStyle != null) {
            myLocationStyle = null;
        }
        myLocationStyle = new MyLocationStyle();
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
        aMap.setMyLocationEnabled(true);
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(5);
        View mLocationView = View.inflate(getActivity(), R.layout.view_my_location_marker, null);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(mLocationView));
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeColor(0);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void addMarkerInScreenCenter() {
        // Places the pin at the pixel position of the camera target. setPositionByPixels fixes it
        // to that screen point, so it stays at the centre while the map moves underneath.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        View center_iconView = View.inflate(getActivity(), R.layout.view_marker, null);
        ImageView iv_view_marker_image = (ImageView) center_iconView.findViewById(R.id_2.iv_view_marker_image);
        iv_view_marker_image.setImageResource(R.mipmap.icon_home_user_location);
        mCenterMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(center_iconView)));
        mCenterMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        mCenterMarker.setToTop();
    }

    /**
     * Requests one location fix. A fix with error code 0 updates the shared coordinates and
     * description in Constant. The first such fix since the stored flag was cleared also sets up
     * the location dot, zooms the camera to 15 around the fix, and posts a MainBeen event if
     * Constant.isLoadMapSuccessedTure is set, clearing it. A null location or a nonzero error code
     * changes nothing here.
     */
    private void loadMyLocate() {
        LocationManager.startSingleLocation(new IMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Constant.mLatitude = location.getLatitude();
                        Constant.mLongitude = location.getLongitude();
                        Constant.mCurrentLocation = location.getDescription();
                        if (ContextUtil.getBooleanSp("save_load_location_first") == false) {
                            initMyLocation();
                            // Setting the flag right away keeps later timer-driven fixes from
                            // moving the camera again. Only initView and onClickRefresh clear it.
                            ContextUtil.setBoonleanSp("save_load_location_first",true);
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()), 15.0f));
                            if (Constant.isLoadMapSuccessedTure) {
                                Constant.isLoadMapSuccessedTure = false;
                                EventBusManager.post(new MainBeen("", 0, 2, 1, 2));
                            }
                        }
                        // After each successful fix the single-location client is stopped and
                        // released, and the next timer tick calls startSingleLocation again.
                        LocationManager.stopSingleLocation();
                        LocationManager.locationClientSingle = null;
                    }
                }
            }
        });
    }

    /**
     * 开始循环定位
     */
    private void startContinueLocation() {
        // Continuous updates refresh only the location description, not the coordinates in
        // Constant. As in loadMyLocate, only the first fix after the flag is cleared moves the
        // camera.
        LocationManager.startContinueLocation(new IMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Constant.mCurrentLocation = location.getDescription();
                        if (ContextUtil.getBooleanSp("save_load_location_first") == false) {
                            ContextUtil.setBoonleanSp("save_load_location_first",true);
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()), 15f));
                        }
                    }
                }
            }
        });
    }

    private void initViews() {

    }
    @Override
    public void onMapLoaded() {
        //在地图中心添加marker
        addMarkerInScreenCenter();
        startLocation(10,3000);//延迟10毫秒，然后每隔3秒定位一次

    }
    /**
     * Hides the card and spins the refresh icon six anticlockwise turns over 2000 ms. It then
     * clears the stored flag, so the fix from loadMyLocate recentres the camera at zoom 15 as on
     * first launch.
     */
    private void onClickRefresh() {
        if (isShowDialogBottom) {
            isShowDialogBottom = false;
            int dialogHeight = card_view_bottom.getHeight() + DisplayUtil.dip2px(getActivity(), 10);
            AnimationMySelf.moveToBottom(imageview_refresh, -dialogHeight, 400);
            AnimationMySelf.moveToBottom(card_view_bottom, -dialogHeight, 400);
        }
        //刷新动画
        imageview_refresh.animate()
                .rotationBy(-360f * 6)
                .setDuration(2000)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        ContextUtil.setBoonleanSp("save_load_location_first",false);
        loadMyLocate();
    }

    @Override
    public void onTouch(MotionEvent ev) {
        int action = ev.getAction();
        // Masking with ACTION_MASK strips the pointer-index bits, so multi-touch move events still
        // match ACTION_MOVE.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE://移动
                // While more than one finger moves, scrolling is turned off so a pinch only zooms
                // about the map centre and the centre pin stays over its spot. A single finger
                // turns scrolling back on.
                if (MotionEventCompat.getPointerCount(ev) > 1) {
                    aMap.getUiSettings().setScrollGesturesEnabled(false);
                } else {
                    aMap.getUiSettings().setScrollGesturesEnabled(true);
                }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // MapView must be told of onResume and onPause to follow the fragment's lifecycle. The
        // null check covers a call when the view field is not bound.
        if(map_view != null) {
            map_view.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(map_view != null){
            map_view.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the presenter makes a pin-jump callback that ends later skip its request, since
        // onAnimationEnd checks for null.
        if(mPresenter != null) {
            mPresenter = null;
        }
        // Stops the location timer and continuous updates before the map view is destroyed.
        setTimerLoacationCancle();
        LocationManager.stopContinueLocation();

        if(myLocationStyle != null) {
            myLocationStyle = null;
        }
        if (map_view != null) {
            map_view.onDestroy();
        }
    }
}
