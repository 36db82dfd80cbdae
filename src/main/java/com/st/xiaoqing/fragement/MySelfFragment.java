/*
 * Shows the signed-in user's personal page: wallet balance, accumulated income, plate number,
 * saved parking entry, avatar and phone, plus entries to related screens, sharing, customer
 * service and sign-out. Profile data comes from a MySelfFTPresenter, which the fragment creates
 * and calls with the stored token, phone, id and coordinates. Results return through the
 * MySelfFTInterface callbacks, which fill the widgets and save values to shared preferences. Taps
 * reach the ButterKnife-bound click method, which gates most entries on
 * SaveAutoLoginSp.shouldAutoLogin and otherwise opens the login dialog. An avatar change runs from
 * a picker dialog through the camera or gallery, then onActivityResult, compression, and an upload
 * through the presenter.
 */
package com.st.xiaoqing.fragement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.FeedBackActivity;
import com.st.xiaoqing.activity.MyCarActivity;
import com.st.xiaoqing.activity.MyCollectionActivity;
import com.st.xiaoqing.activity.MyEarningsActivity;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.activity.RecordAndIncomeActivity;
import com.st.xiaoqing.activity.WithdrawActivity;
import com.st.xiaoqing.base.MyBaseFragment;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.MySelfBeen;
import com.st.xiaoqing.been.PhotoBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.h5.H5BindActivity;
import com.st.xiaoqing.my_ft_agent.MySelfFTPresenter;
import com.st.xiaoqing.my_ft_interface.MySelfFTInterface;
import com.st.xiaoqing.my_share.ShowOrHideShareCode;
import com.st.xiaoqing.my_share.UMShare;
import com.st.xiaoqing.mycache.MyNearListCache;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.myutil.AppInformation;
import com.st.xiaoqing.myutil.AutoDialogShow;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySelfFragment extends MyBaseFragment implements MySelfFTInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.text_account)
    TextView text_account;
    @BindView(R.id.imageview_user_head)
    CircleImageView imageview_user_head;  //用户头像
    @BindView(R.id.text_my_car_no)
    TextView text_my_car_no;   //我的车牌号
    @BindView(R.id.text_my_colletion)
    TextView text_my_colletion; //我的收藏
    @BindView(R.id.text_income)
    TextView text_income; //累计赚取金额
    @BindView(R.id.button_login)
    Button button_login; //退出登录
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nest_scrollview;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.relativelayout_top)
    RelativeLayout relativelayout_top;
    @BindView(R.id.linearlayout_top)
    LinearLayout linearlayout_top;
    @BindView(R.id.text_user_name)
    TextView text_user_name;
    /**
     * Target file of the last camera capture. It is set by openCamaeraTakePhoto and read when
     * result 114 returns, so it must keep its value until then.
     */
    private File tempFile;
    /**
     * Created lazily by initPresenter or setUserVisibleHint and nulled in onDestroy; every use
     * outside initPresenter checks it for null first.
     */
    private MySelfFTPresenter mPresenter;

    public static MySelfFragment getInstance() {
        MySelfFragment mySelfFragment = new MySelfFragment();
        return mySelfFragment;
    }

    /**
     * Acts only while signed in: it re-shows the sign-out button if it was hidden and reloads the
     * profile when a presenter exists.
     */
    public void updateDateMySelfFT() {
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            if (button_login != null && button_login.getVisibility() == View.GONE) {
                button_login.setVisibility(View.VISIBLE);
            }
            if (mPresenter != null) {
                mPresenter.loadMySelfInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), Constant.mLatitude, Constant.mLongitude, false); //加载我的个人信息
            }
        }
    }

    /**
     * Pull-to-refresh callback registered in initViews. The spinner is stopped by whichever load
     * callback answers, not here.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.loadMySelfInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), Constant.mLatitude, Constant.mLongitude, false); //加载我的个人信息
        }
    }

    /**
     * Resets the widgets to the signed-out look and posts one MainBeen event with code 6. Stored
     * preferences are left untouched; exitLoginRightNow does both the clearing and the reset.
     */
    public void exitLoginToken() {
        if (button_login != null) {
            button_login.setVisibility(View.GONE);
        }
        if (text_account != null) {
            text_account.setText("0元");
        }
        if (text_income != null) {
            text_income.setText("0元");
        }
        if (text_my_car_no != null) {
            text_my_car_no.setText("");
        }
        if (text_my_colletion != null) {
            text_my_colletion.setText("");
        }
        if (imageview_user_head != null) {
            imageview_user_head.setImageResource(R.mipmap.touxiang_login);
        }
        if (text_user_name != null) {
            text_user_name.setText("点击登录");
        }
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 6, 0));
    }

    /**
     * 立即退出登录
     */
    private void exitLoginRightNow() {
        // Clears local state before touching the view: the parking preferences, the push alias,
        // the timing service and its counter, the auto-login flag, and the stored parking dialogs
        // and timers.
        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
        AllPubliceUserful.setAliasJPushClear(); //删除别名
        ServiceHelp.stopTimeService(getActivity());   //停止后台服务
        Constant.mAddTime = 0; //计时器关闭
        ContextUtil.setStringSp("my_car_numble_txt", "");
        ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
        SaveAutoLoginSp.setAutoLoginFalse();
        ContextUtil.clearCarParking();  //清除本地车辆停靠信息
        ContextUtil.clearDialogParking(); //入场详情进入dialog
        AutoDialogShow.cancleAutoDialogTimeStart();  //清除本地退出定时器
        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);  //清除进入停车场标示
        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);  //金额在计时，清除用户点击取消支付
        ContextUtil.setIntSp("save_load_registration_id", -1);//是否加载过极光推送别名
        // Five MainBeen events with codes 4, 6, 13, 14 and 16 are posted through EventBusManager,
        // each with empty text and zero coordinates.
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 4, 0));
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 6, 0));
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 13, 0));
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 14, 0));
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 16, 0));
        // The widget reset matches exitLoginToken. The null checks cover a call that arrives
        // before the views are bound or after they are released.
        if (button_login != null) {
            button_login.setVisibility(View.GONE);
        }
        if (text_account != null) {
            text_account.setText("0元");
        }
        if (text_income != null) {
            text_income.setText("0元");
        }
        if (text_my_car_no != null) {
            text_my_car_no.setText("");
        }
        if (text_my_colletion != null) {
            text_my_colletion.setText("");
        }
        if (imageview_user_head != null) {
            imageview_user_head.setImageResource(R.mipmap.touxiang_login);
        }
        if (text_user_name != null) {
            text_user_name.setText("点击登录");
        }
    }

    /**
     * Visibility hints can arrive before initView has bound the views or created the presenter,
     * hence every null check in this method.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible while signed in, the sign-out button is restored and
        // the profile is reloaded.
        if (isVisibleToUser) {
            if (SaveAutoLoginSp.shouldAutoLogin()) {
                if (button_login != null && button_login.getVisibility() == View.GONE) {
                    button_login.setVisibility(View.VISIBLE);
                }
                if (mPresenter != null) {
                    mPresenter.loadMySelfInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), Constant.mLatitude, Constant.mLongitude, false); //加载我的个人信息
                }
            }
        } else {
            // Becoming hidden with an activity attached creates the presenter early, so a later
            // visible hint has one to call.
            if (getActivity() != null) {
                if (mPresenter == null) {
                    mPresenter = new MySelfFTPresenter(getActivity(), this);
                }
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_activation_done;
    }

    /**
     * Order matters: initViews starts the refresh spinner before initPresenter sends the request
     * whose callbacks stop it.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initViews(); //初始化控件
        initPresenter(); //初始化Presenter并加载数据
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Sizes the header blocks from the screen height. For a height of 1920, the relative
        // layout gets 1920 * 3 / 10 = 576 and the linear layout gets 1920 / 4 = 480.
        WidgetPercentage.setWidgetHeight(relativelayout_top, Constant.myDeviceHight * 3 / 10, false);
        WidgetPercentage.setWidgetHeight(linearlayout_top, Constant.myDeviceHight / 4, false);
        // The SmoothRefreshLayout's refresh is turned off and its load-more left on;
        // pull-to-refresh is handled by the SwipeRefreshLayout configured below.
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setDistanceToTriggerSync(150);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        // The spinner comes to rest 200 pixels from the top without scaling.
        refresh.setProgressViewEndTarget(false, 200);
        refresh.setOnRefreshListener(this);
        // The spinner shows at once because initPresenter sends the first load right after this.
        refresh.setRefreshing(true);
    }

    /**
     * Sends the first load without checking sign-in state, as onRefresh also does; a failed
     * request only stops the spinner.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new MySelfFTPresenter(getActivity(), this);
        }
        mPresenter.loadMySelfInformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), Constant.mLatitude, Constant.mLongitude, false); //加载我的个人信息
    }

    /**
     * Stops the spinner and shows the sign-out button, then parses data as an object whose "data"
     * array holds profile entries. Only the first entry is displayed and saved.
     */
    @Override
    public void loadMySelfInformationSuccess(String data) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (button_login != null && button_login.getVisibility() == View.GONE) {
            button_login.setVisibility(View.VISIBLE);
        }
        // optDouble yields NaN for a missing number and optString yields an empty string for
        // missing text, so no single key throws. A JSONException from bad top-level JSON or a
        // non-object entry leaves the list holding whatever was parsed before it.
        List<MySelfBeen.DataBean> mySelfBeen = new ArrayList<>();
        JSONArray array;
        try {
            JSONObject object = new JSONObject(data);
            array = object.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObj = array.getJSONObject(i); //获取数组中的第i个对象
                MySelfBeen.DataBean dataBean = new MySelfBeen.DataBean();
                dataBean.setUser_wallet(jsonObj.optDouble("user_wallet"));
                dataBean.setIncome(jsonObj.optDouble("income"));
                dataBean.setCar_plate_num(jsonObj.optString("car_plate_num"));
                dataBean.setNearer_order(jsonObj.optString("nearer_order"));
                dataBean.setUser_icon(jsonObj.optString("user_icon"));
                mySelfBeen.add(dataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty or unparsable response leaves the screen and preferences unchanged.
        if (mySelfBeen.size() > 0) {
            // Whole amounts drop the decimal part. A wallet of 12.0 gives 12.0 % 1 == 0 and shows
            // 12元, while 12.5 fails the test and shows 12.5元.
            text_account.setText(mySelfBeen.get(0).getUser_wallet() % 1 == 0 ? (long) mySelfBeen.get(0).getUser_wallet() + "元" : mySelfBeen.get(0).getUser_wallet() + "元");
            text_income.setText(mySelfBeen.get(0).getIncome() % 1 == 0 ? (long) mySelfBeen.get(0).getIncome() + "元" : mySelfBeen.get(0).getIncome() + "元"); //赚取金额累计
            // Server placeholder texts containing 目前未添加 or 没有收藏 are swapped for the local labels
            // 暂无车辆 and 暂无收藏.
            text_my_car_no.setText(mySelfBeen.get(0).getCar_plate_num().contains("目前未添加") ? "暂无车辆" : mySelfBeen.get(0).getCar_plate_num()); //我的车牌号
            text_my_colletion.setText(mySelfBeen.get(0).getNearer_order().contains("没有收藏") ? "暂无收藏" : mySelfBeen.get(0).getNearer_order());
            // The shared image cache in Constant is created on first use by whichever callback
            // needs it first.
            if (Constant.mMyCache == null) {
                Constant.mMyCache = new MyNearListCache();
            }
            //从内存卡获取图片
            Constant.mMyCache.loadBitmaps(mySelfBeen.get(0).getUser_icon() == null ? "" : mySelfBeen.get(0).getUser_icon(), null, imageview_user_head, null, R.mipmap.touxiang_login, false);
            if (text_user_name != null) {
                text_user_name.setText(UserInfoSp.getCurrentPhone());
            }
            // The avatar address and both amounts are stored as strings.
            ContextUtil.setStringSp("save_picture_head", mySelfBeen.get(0).getUser_icon());
            ContextUtil.setPhoneNumbleSp("save_picture_head", mySelfBeen.get(0).getUser_icon());
            ContextUtil.setStringSp("save_user_account",
                    String.valueOf(mySelfBeen.get(0).getUser_wallet()));   //账户金额
            // The account string must be written before the check just below reads it back. That
            // check parses it and passes it with 20 to Distance.sub, and a non-negative result
            // calls setNotFirstChargeCard.
            ContextUtil.setStringSp("save_user_income", String.valueOf(mySelfBeen.get(0).getIncome()));
            //账户金额达到20元
            if (Distance.sub(Double.parseDouble(ContextUtil.getStringSp("save_user_account")), 20) >= 0) {
                SaveFirstInstallSp.setNotFirstChargeCard();
            }
            // Event code 13 is posted only after a non-empty profile was shown.
            EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 13, 0));
        }
    }

    /**
     * Failure only clears the spinner; the widgets keep their previous values and no message is
     * shown.
     */
    @Override
    public void loadMySelfInformationFaild(int code, RequestException error) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * Answers an avatar upload: the response's data field is taken as the new avatar address and
     * saved. It is then loaded into the head image, with the default image when data is null or
     * empty.
     */
    @Override
    public void loadMyPhotoInformationSuccess(String data) {
        Gson gson = new Gson();
        PhotoBeen photoBeen = gson.fromJson(data, PhotoBeen.class);
        ContextUtil.setStringSp("save_picture_head", photoBeen.data);
        ContextUtil.setPhoneNumbleSp("save_picture_head", photoBeen.data);
        if (Constant.mMyCache == null) {
            Constant.mMyCache = new MyNearListCache();
        }
        //从内存卡获取图片
        Constant.mMyCache.loadBitmaps(photoBeen.data != null && !TextUtils.isEmpty(photoBeen.data) ? photoBeen.data : "", null, imageview_user_head, null, R.mipmap.touxiang_login, false);
    }

    /**
     * Shows the request error's message as a toast.
     */
    @Override
    public void loadMyPhotoInformationFaild(int code, RequestException error) {
        Constant.mToastShow.mMyToast(getActivity(), error.getMessage());
    }

    /**
     * One handler for all fifteen bound ids. Each case opens a screen or a dialog, and most first
     * require shouldAutoLogin, showing the login dialog otherwise.
     */
    @OnClick({R.id.imageview_user_head, R.id.linearlayout_record, R.id.linearlayout_recharge,
            R.id.linearlayout_withdraw, R.id.linearlayout_my_income, R.id.button_login,
            R.id.text_user_name, R.id.relativelayout_my_car, R.id.relativelayout_my_collection, R.id.image_chechang,
            R.id.relativelayout_share, R.id.relativelayout_user_guid, R.id.relativelayout_problme,
            R.id.relativelayout_comstome, R.id.releatout_feedback})
    public void click(View v) {
        switch (v.getId()) {
            // Sign-out asks for confirmation first; exitLoginRightNow runs only from the dialog's
            // confirm callback.
            case R.id.button_login://注销登录
                Constant.mExitDialog = DialogFactory.showExitPrograme(getActivity(), true, "是否退出当前账号?", "取消", "确定", new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        Constant.mToastShow.mMyToast(getActivity(), "退出登录成功");
                        exitLoginRightNow();  //立即退出登录
                    }
                });
                break;
            case R.id.linearlayout_my_income://我的累计赚取金额
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetEarnings = new Intent(getActivity(), MyEarningsActivity.class);
                    startActivity(intetEarnings);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.linearlayout_withdraw://提现
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetWithdraw = new Intent(getActivity(), WithdrawActivity.class);
                    startActivity(intetWithdraw);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.linearlayout_record://停车记录
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetRecord = new Intent(getActivity(), RecordAndIncomeActivity.class);
                    intetRecord.putExtra("enterType", 0);
                    startActivity(intetRecord);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.linearlayout_recharge://充值
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetRecharge = new Intent(getActivity(), MyWalletActivity.class);
                    startActivity(intetRecharge);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            // The guide and problem entries open without a sign-in check and differ only in the
            // enterActivity extra passed to H5BindActivity.
            case R.id.relativelayout_user_guid://用户指南
                Intent intetGuid = new Intent(getActivity(), H5BindActivity.class);
                intetGuid.putExtra("enterActivity", "user_guid");
                startActivity(intetGuid);
                break;
            case R.id.relativelayout_problme://常见问题
                Intent intetProblem = new Intent(getActivity(), H5BindActivity.class);
                intetProblem.putExtra("enterActivity", "problem");
                startActivity(intetProblem);
                break;
            case R.id.image_chechang://车场分成
                Constant.mShowShareHelpDialog = DialogFactory.showShareHelpDialog(getActivity(), R.layout.dialog_share_help, R.id.linearlayout_account_help);
                break;
            case R.id.imageview_user_head://头像
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    onClickPhoto();
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            // Tapping the name does nothing while signed in; when signed out it opens the login
            // dialog.
            case R.id.text_user_name://用户名
                if (!SaveAutoLoginSp.shouldAutoLogin()) {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.relativelayout_my_collection://我的收藏
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetCollection = new Intent(getActivity(), MyCollectionActivity.class);
                    startActivity(intetCollection);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.relativelayout_my_car://我的车辆
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetCar = new Intent(getActivity(), MyCarActivity.class);
                    startActivity(intetCar);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            // Sharing needs no sign-in; type 2 is the only value for which HelpButtonClickListener
            // wires any buttons.
            case R.id.relativelayout_share://分享
                onClickShowBottom(R.layout.dialog_friend_share, 2);
                break;
            case R.id.relativelayout_comstome://客服
                // Confirming the phone dialog either dials directly or asks for CALL_PHONE with
                // request code 0. onRequestPermissionsResult ignores code 0, so after granting the
                // user has to confirm again.
                Constant.mCallDialog = DialogFactory.showPhoneNumble(getActivity(), getResources().getString(R.string.phone_title), getResources().getString(R.string.phone_company), new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            // Dashes are stripped from the number resource before the tel: URI is
                            // built, so a value written as 12-34 dials 1234.
                            startActivity(new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + getResources().getString(R.string.phone_company_phone).replaceAll("-", "")))); // 直接拨打
                        }
                    }
                });
                break;
            case R.id.releatout_feedback://用户反馈
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    Intent intetFeedback = new Intent(getActivity(), FeedBackActivity.class);
                    startActivity(intetFeedback);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
        }
    }

    //type 2：个人中心界面分享
    private void onClickShowBottom(int layout, int type) {
        // The listener is built before the dialog so that bindView can wire the layout's buttons
        // during show. The dialog reference exists only once show returns, so setDialog comes
        // last.
        HelpButtonClickListener helpListener = new HelpButtonClickListener(type);
        BaseBottomDialog bottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager())
                .setLayoutRes(layout)
                .setViewListener(helpListener)
                .setDimAmount(0.6f)
                .show();
        helpListener.setDialog(bottomDialog);
    }

    /**
     * Wires the share sheet's buttons to itself; on any tap it starts the matching share and
     * closes the sheet.
     */
    private class HelpButtonClickListener implements BottomDialog.ViewListener, View.OnClickListener {
        private BaseBottomDialog dialog;
        private int mLocation;

        public HelpButtonClickListener(int location) {
            this.mLocation = location;
        }

        @Override
        public void bindView(View v) {
            // Only location 2 attaches listeners; any other value leaves the sheet's buttons
            // without handlers.
            switch (mLocation) {
                case 2://个人中心界面分享
                    v.findViewById(R.id.relativelayout_cancle).setOnClickListener(this);
                    v.findViewById(R.id.linearlayout_weixin).setOnClickListener(this);
                    v.findViewById(R.id.linearlayout_weixin_friend).setOnClickListener(this);
                    v.findViewById(R.id.linearlayout_weixin_collect).setOnClickListener(this);
                    v.findViewById(R.id.linearlayout_qq).setOnClickListener(this);
                    v.findViewById(R.id.linearlayout_qq_home).setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The share cases differ only in the platform string passed to UMShare; all other
            // arguments are identical.
            switch (v.getId()) {
                case R.id.linearlayout_weixin://微信
                    new UMShare(getActivity(), getString(R.string.wx_share), null, ShowOrHideShareCode.hideCode, "6", "小青共享停车", Constant.DETAIL_INFO);
                    break;
                case R.id.linearlayout_weixin_friend://微信朋友圈
                    new UMShare(getActivity(), getString(R.string.wx_circle_share), null, ShowOrHideShareCode.hideCode, "6", "小青共享停车", Constant.DETAIL_INFO);
                    break;
                case R.id.linearlayout_weixin_collect://微信收藏
                    new UMShare(getActivity(), getString(R.string.wx_collet), null, ShowOrHideShareCode.hideCode, "6", "小青共享停车", Constant.DETAIL_INFO);
                    break;
                case R.id.linearlayout_qq://QQ
                    new UMShare(getActivity(), getString(R.string.qq_share), null, ShowOrHideShareCode.hideCode, "6", "小青共享停车", Constant.DETAIL_INFO);
                    break;
                case R.id.linearlayout_qq_home://QQ空间
                    new UMShare(getActivity(), getString(R.string.qq_zone), null, ShowOrHideShareCode.hideCode, "6", "小青共享停车", Constant.DETAIL_INFO);
                    break;
            }
            // The cancel button matches no case and only reaches this dismissal.
            dialog.dismiss();
            dialog = null;
        }

        public void setDialog(BaseBottomDialog dialog) {
            this.dialog = dialog;
        }
    }

    private void onClickPhoto() {  //处理拍照点击事件
        // The sign-in check here repeats the one in click, so the picker never opens while signed
        // out.
        if (!SaveAutoLoginSp.shouldAutoLogin())
            return;
        rebus.bottomdialog.BottomDialog bottomDialog = new rebus.bottomdialog.BottomDialog(getActivity());
        bottomDialog.inflateMenu(R.menu.menu_pick_image);
        bottomDialog.setOnItemSelectedListener(new rebus.bottomdialog.BottomDialog.OnItemSelectedListener() {   //处理菜单选取结果
            @Override
            public boolean onItemSelected(int menuId) {  //处理菜单选取结果，从相机或从相册中选取
                switch (menuId) {
                    case R.id.action_pick_from_camera:
                        // Without camera permission, the user gets a toast and a request with code
                        // 113. onRequestPermissionsResult then opens the camera once every
                        // requested permission is granted.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            Constant.mToastShow.mMyToast(getActivity(), "您还没有开启拍照权限"); //由于上面的判断结果不是返回 PERMISSION_GRANTED
                            // 即 PERMISSION_DENIED 情况下，系统会在点击授权按钮后弹出一个选框供用户选择授权让该应用能使用权限；
                            // 所以 requestPermissions 要放在该条件判断语句的内部，
                            // 放在条件判断语句的外部程序将在很早的时候弹出权限请求导致还没等到用户看清它是干啥的就被关闭了
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 113);
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS);
                        } else {
                            openCamaeraTakePhoto();  //调用相机拍照
                        }
                        break;
                    case R.id.action_pick_from_gallery:
                        openSystemAlbum();  //调用系统相册获取图片
                        break;
                }
                // Dismisses the picker for every item, including ids that match no case.
                bottomDialog.dismiss();
                return false;
            }
        });
        bottomDialog.show();
    }

    private void openCamaeraTakePhoto() {
        // The target is recorded in tempFile before launch because onActivityResult reads the
        // captured photo from that field.
        tempFile = new File(getNewFilePath()[0], getNewFilePath()[1]);
        Uri uri = Uri.fromFile(tempFile);//获取拍照图片然后显示
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraintent, 114);
    }

    private void openSystemAlbum() {//系统相册
        // Result code 115 routes the picked image back to onActivityResult.
        Intent picture = new Intent();
        picture.setAction(Intent.ACTION_PICK);
        picture.setType("image/*"); // 在Android 当中 使用 "image/*" 代表 所有的图片
        startActivityForResult(picture, 115);
    }

    private String[] getNewFilePath() {
        // Returns a directory from AppInformation.getSecondPath for 头像 and a file name. The name
        // is the current time in the time_picture_style pattern plus the picture_style suffix.
        String[] filepath = new String[2];
        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.time_picture_style));
        filepath[0] = AppInformation.getSecondPath("头像");
        filepath[1] = sdf.format(new Date()) + getResources().getString(R.string.picture_style);
        return filepath;
    }

    /* 处理拍照和相册返回结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); //执行父类方法
        // A cancelled camera or gallery screen uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result: the photo already sits at tempFile, so it is uploaded and then
                // announced to the media scanner.
                case 114://调用系统相机返回
                    setPictrue(getActivity(), tempFile); //设置头像卡中
                    galleryAddPic(getActivity());
                    break;
                // Gallery result: the returned URI is resolved to a file path, and an unresolvable
                // URI skips the upload.
                case 115://调用系统相册返回
                    if (data == null) {
                        return;
                    } else {
                        File pickedFile = uri2File(getActivity(), data.getData());
                        if (pickedFile != null) {
                            setPictrue(getActivity(), pickedFile); //设置头像卡中
                        }
                    }
                    break;
            }
        }
    }

    /* 通知媒体库扫描新图片 */
    private void galleryAddPic(Activity activity) {
        // Reads tempFile, so it belongs only after a camera capture.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(tempFile);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent); //通过Intent广播通知媒体系统
    }

    /**
     * Reads the DATA column for the URI. A null cursor falls back to the URI's own path, an empty
     * cursor yields null, and a non-null cursor is always closed.
     */
    private File uri2File(Activity activity, Uri uri) { //URI转换为File
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = activity.getContentResolver().query(uri, proj, null, null, null);
        String actual_image_path = null;
        if (actualimagecursor == null) {
            actual_image_path = uri.getPath();
        } else {
            try {
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                if (actualimagecursor.moveToFirst()) {
                    // 获得用户选择的图片的索引值
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 最后根据索引值获取图片路径
                    actual_image_path = actualimagecursor
                            .getString(actual_image_column_index);
                }
            } finally {
                actualimagecursor.close();
            }
        }
        // Null when no path was found, which onActivityResult treats as nothing picked.
        return actual_image_path == null ? null : new File(actual_image_path);
    }

    private void setPictrue(Activity activity, File fileuri) { //设置头像卡中
        try {
            // The chosen image is compressed into a separate file, and only that compressed file
            // is handed to the presenter.
            File pictureFile = new Compressor(activity).compressToFile(fileuri); //图片压缩
            // The upload goes ahead only when compression produced a file and the presenter still
            // exists; after onDestroy it is null. An IOException is logged and shown to the user,
            // and no upload happens.
            if (pictureFile != null && mPresenter != null) {
                mPresenter.loadMyPhotoReplace(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), pictureFile, true); //上传头像
            }
        } catch (IOException e) {
            e.printStackTrace();
            Constant.mToastShow.mMyToast(activity, "图片处理失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request 113, the camera request from the avatar picker, is handled; other codes,
        // including 0 from the phone dialog, do nothing.
        if (requestCode == 113) {
            // The length check is needed because verifyPermissions returns true for an empty
            // array, which a cancelled request delivers.
            if (grantResults.length > 0 && verifyPermissions(grantResults)) {
                openCamaeraTakePhoto();
            }
        }
    }

    //验证权限授权结果
    private boolean verifyPermissions(int[] grantResults) {
        // Returns true only when every entry is PERMISSION_GRANTED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the presenter makes the later refresh, visibility and upload paths skip their
        // requests. A later hidden visibility hint with an activity attached can create a new one.
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @Override
    public void initData() {

    }
}
