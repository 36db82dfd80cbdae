/*
 * Plans a driving route between two coordinates passed in the launching Intent and starts GPS
 * navigation on it, and keeps a floating button service running while the page has focus. onCreate
 * binds views, registers for events and reads the Intent into single-point start and end lists.
 * When the navigation engine reports init success, onInitNaviSuccess plans the route and
 * onCalculateRouteSuccess starts navigating. onWindowFocusChanged, onActivityResult,
 * requestPermission and openSetting share the static Constant.mDealDialog and request codes 11 and
 * 12 to lead the user to the overlay permission before switchActivity starts the button service.
 */
package com.st.xiaoqing.navigation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.been.SingleRoute;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.myutil.GPSHandle;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.service.ButtonStaticService;
import com.st.xiaoqing.service.ServiceHelp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单独展示路径的页面，适用于从搜索进来 启动导航
 */
public class SingleRouteCalculateActivity extends NaviMapBaseActivity {
    /**
     * Destination coordinates read in getData; each is -1.0 when its extra is missing.
     */
    private double endLon;
    private double endLat;
    private List<NaviLatLng> startList = new ArrayList<>();// 起终点列表也可以是多个点,但是起终点列表必须同时设置，且顺序必须相同
    private List<NaviLatLng> endList = new ArrayList<>();
    /**
     * Never filled, so calculateDriveRoute always gets an empty waypoint list.
     */
    private List<NaviLatLng> wayList = new ArrayList<>();
    /**
     * getData fills these and adds each once to its list, so the plan has one start and one end.
     */
    private NaviLatLng startLatLng = new NaviLatLng();
    private NaviLatLng endLatLng = new NaviLatLng();


    @BindView(R.id.mSlideView)
    SlideView mSlideView;

    /**
     * Any non-empty value hides the bottom bar and skips reading the parking extras.
     */
    private String from_map_select;//从地图选择进入此页面的
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    /**
     * Parking details read only on the non-map path in getData; each int defaults to -1 when its
     * extra is absent.
     */
    private int mPrice,toll_hour,mTollPrice,mParkType,mParkId,mSpaceId,mCarParkFreeTime,mHaveCamera;
    private String mSpaceNumble,mCarParkAddress;
    private String car_numble_comfirm;

    /**
     * Delivered by the event bus after the register in onCreate; the body is posted with
     * runOnUiThread so finish runs on the UI thread whatever thread posted the event. Only getmAge
     * equal to 1 closes the page.
     */
    @Subscribe
    public void onEventMainThread(final SingleRoute mSingleRoute) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSingleRoute.getmAge() == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi2);
        // Must run before getData, which uses ll_bottom and mSlideView.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBusManager.register(this);
        getData();

        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.getMap().getUiSettings().setLogoBottomMargin(-50);
        mAMapNaviView.setAMapNaviViewListener(this);
    }

    /**
     * True only when the where_from extra equals "car_numble_comfirm"; onNaviBackClick then starts
     * MainActivity before finishing.
     */
    private boolean isFromCarNumbleComfirm = false;

    /**
     * Missing coordinate extras become -1.0, so an Intent without them still produces points at
     * (-1.0, -1.0) instead of an error.
     */
    private void getData() {
        if (getIntent() != null) {
            from_map_select = getIntent().getStringExtra("from_map_select");//从地图进入此页面
            double startLat = getIntent().getDoubleExtra("startLat", -1.0);
            double startLon = getIntent().getDoubleExtra("startLon", -1.0);
            endLat = getIntent().getDoubleExtra("endLat", -1.0);
            endLon = getIntent().getDoubleExtra("endLon", -1.0);
            // Testing for null first keeps equals from throwing when where_from is absent.
            isFromCarNumbleComfirm = getIntent().getStringExtra("where_from") != null && getIntent().getStringExtra("where_from").equals("car_numble_comfirm");
            startLatLng.setLatitude(startLat);
            startLatLng.setLongitude(startLon);
            endLatLng.setLatitude(endLat);
            endLatLng.setLongitude(endLon);
            startList.add(startLatLng);
            endList.add(endLatLng);

            // TextUtils.isEmpty already returns true for null, so an absent and an empty extra
            // both reach the else branch.
            if (from_map_select != null && !TextUtils.isEmpty(from_map_select)) {
                //表示从地图进入此页面，导航完成后不需要执行业务
                ll_bottom.setVisibility(View.GONE);
            } else {
                //表示从搜索结果页  不从地图进入的此页面 然后进行了导航  此时的界面需要展示底部的导航完成
                mPrice = getIntent().getIntExtra("mPrice", -1);
                toll_hour = getIntent().getIntExtra("toll_hour", -1);
                mTollPrice = getIntent().getIntExtra("mTollPrice", -1);
                mParkType = getIntent().getIntExtra("mParkType", -1);
                mParkId = getIntent().getIntExtra("car_park_id", -1);
                mSpaceId = getIntent().getIntExtra("p_spaces_id", -1);
                mSpaceNumble = getIntent().getStringExtra("p_spaces_num");
                mCarParkAddress = getIntent().getStringExtra("car_park_addr");
                mCarParkFreeTime = getIntent().getIntExtra("car_park_free_time", -1);
                mHaveCamera = getIntent().getIntExtra("have_camera", -1);

                mSlideView.setSlideListener(new SlideView.SlideListener() {

                    @Override
                    public void onDone() {
                        if (from_map_select != null) {
                            if (!TextUtils.isEmpty(from_map_select)) {
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on every focus gain, so the overlay check repeats after returning from a settings
     * screen. It stops early when GPS is off or when the top activity in ActivityStack is the
     * welcome or guide screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            if (!GPSHandle.isOPen(this)) {
                return;
            }

            if (ActivityStack.mCurrentActivity().getClass().getName().equals("com.st.xiaoqing.activity.WelcomeActivity") ||
                    ActivityStack.mCurrentActivity().getClass().getName().equals("com.st.xiaoqing.activity.GuideActivity")) {

            } else {
                if (Constant.mExitDialog != null && Constant.mExitDialog.isShowing() && !GPSHandle.isOPen(this)) {

                } else {
                    // The grant result decides, in each branch below, between asking for the
                    // permission and starting the button service directly.
                    boolean hasPermission = (getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW,
                            getPackageName()) == PackageManager.PERMISSION_GRANTED);

                    // Stays true from this focus gain until onPause resets it.
                    Constant.isWindowsNowToShow = true;
                    // Three manufacturer values each have a minimum SDK (25, 19, 26) at or above
                    // which a missing grant goes to requestPermission; for example, the first
                    // value at SDK 24 goes straight to switchActivity.
                    if ("Xiaomi".equals(Build.MANUFACTURER)) {
                        if (android.os.Build.VERSION.SDK_INT >= 25 && !hasPermission) {
                            requestPermission(SingleRouteCalculateActivity.this);
                        } else {
                            switchActivity(SingleRouteCalculateActivity.this);
                        }
                    } else if ("Meizu".equals(Build.MANUFACTURER)) {
                        if (android.os.Build.VERSION.SDK_INT >= 19 && !hasPermission) {
                            requestPermission(SingleRouteCalculateActivity.this);
                        } else {
                            switchActivity(SingleRouteCalculateActivity.this);
                        }
                    } else if ("vivo".equals(Build.MANUFACTURER)) {
                        if (Build.VERSION.SDK_INT >= 26 && !hasPermission) {
                            requestPermission(SingleRouteCalculateActivity.this);
                        } else {
                            switchActivity(SingleRouteCalculateActivity.this);
                        }
                    } else {
                        // Other devices at SDK 26 or above also ask Settings.canDrawOverlays, and
                        // the dialog appears only when that is false as well.
                        if (Build.VERSION.SDK_INT >= 26 && !hasPermission) {
                            if (!Settings.canDrawOverlays(this)) {
                                // Copied into a final local so the anonymous listener can read it.
                                final boolean finalHasPermission = hasPermission;
                                Constant.mDealDialog = DialogFactory.showEnterUnDeals(this,
                                        "开启在其他应用上层显示\n(部分功能需要开启悬浮窗口)",
                                        "前往开启", false, new DialogFactory.OnCallPhoneDialogListener() {
                                            @Override
                                            public void onClick() {
                                                // Re-checked at click time because the grant may
                                                // have changed while the dialog was open; if it is
                                                // already allowed only a toast is shown.
                                                if (Build.VERSION.SDK_INT >= 26 && !finalHasPermission
                                                        && !Settings.canDrawOverlays(SingleRouteCalculateActivity.this)) {
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                            Uri.parse("package:" + getPackageName()));
                                                    // The result comes back to onActivityResult under
                                                    // code 12.
                                                    startActivityForResult(intent, 12);
                                                } else {
                                                    Constant.mToastShow.mMyToast(SingleRouteCalculateActivity.this, "已开启");
                                                }

                                            }
                                        });

                            } else {
                                switchActivity(SingleRouteCalculateActivity.this);
                            }
                        } else {
                            switchActivity(SingleRouteCalculateActivity.this);
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the flag set in onWindowFocusChanged.
        Constant.isWindowsNowToShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech from the shared TTS manager so it does not continue after the page closes.
        if (Constant.mTtsManager != null) {
            Constant.mTtsManager.stopSpeak();
        }
        EventBusManager.unregister(this);
        ShowLog.showLog("xxxxxxxxxxxxxx--===777777777777");
    }

    /***
     *
     * 初始化成功开始路径规划
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // Stays 0 if strategyConvert throws, and the route is still calculated with that value.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One start, one end and no waypoints; success arrives in onCalculateRouteSuccess.
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
    }

    /***
     * 到达目的地后回调函数
     */
    @Override
    public void onArriveDestination() {
        super.onArriveDestination();
        if (from_map_select != null) {
            if (!TextUtils.isEmpty(from_map_select)) {
            }
        }
    }


    /***
     * 路径规划成功后回调函数
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Navigation begins as soon as a route exists, using real GPS positioning.
        mAMapNavi.startNavi(NaviType.GPS);// 开始导航
    }


    /***
     * 返回按钮函数
     */
    @Override
    public boolean onNaviBackClick() {
        // Starting MainActivity in a new task before finish means leaving the plate-confirmation
        // flow ends on the main screen.
        if (isFromCarNumbleComfirm) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        return super.onNaviBackClick();
    }

    /**
     * 监听GPS
     *
     * @param enable
     */
    @Override
    public void onGpsOpenStatus(boolean enable) {
        super.onGpsOpenStatus(enable);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key only finishes the page; unlike onNaviBackClick it never starts
        // MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 returns from the screens opened by openSetting; while the op is still denied,
        // requestPermission shows the settings dialog again, so the prompt repeats until the user
        // grants it.
        if (requestCode == 11) {
            if (isFloatWindowOpAllowed(this)) {
                switchActivity(SingleRouteCalculateActivity.this);
                // The shared dialog is closed and cleared once the grant is confirmed, so the
                // prompt does not stay on screen.
                if (Constant.mDealDialog != null) {
                    if (Constant.mDealDialog.isShowing()) {
                        Constant.mDealDialog.cancel();
                    }
                    Constant.mDealDialog = null;
                }

            } else {
                requestPermission(SingleRouteCalculateActivity.this);
            }
        } else if (requestCode == 12) {
            // Below SDK 26 a code 12 result does nothing; otherwise a still-missing overlay grant
            // opens a new dialog that leads back to the same settings screen.
            if (Build.VERSION.SDK_INT >= 26) {
                if (!Settings.canDrawOverlays(this)) {
                    Constant.mDealDialog = DialogFactory.showEnterUnDeals(this,
                            "开启在其他应用上层显示\n(部分功能需要开启悬浮穿功能)",
                            "前往开启", false, new DialogFactory.OnCallPhoneDialogListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 12);
                                }
                            });
                } else {
                    switchActivity(SingleRouteCalculateActivity.this);
                    if (Constant.mDealDialog != null) {
                        if (Constant.mDealDialog.isShowing()) {
                            Constant.mDealDialog.cancel();
                        }
                        Constant.mDealDialog = null;
                    }
                }
            }
        }
    }

    /**
     * 申请悬浮窗权限，已允许时直接启动悬浮按钮
     *
     * @param mActivity
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void requestPermission(Activity mActivity) {
        if (isFloatWindowOpAllowed(mActivity))
            switchActivity(mActivity);
        else
            openSetting(mActivity);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void switchActivity(Activity activity) {
        // Reuses the running service instance held in the static field when there is one;
        // otherwise ServiceHelp starts the service.
        if (ButtonStaticService.mButtonStaticService != null) {
            ButtonStaticService.mButtonStaticService.startCustomeMoveButton();
        } else {
            ServiceHelp.startButtonStaticService(activity);
        }

    }


    /**
     * Static, so it needs only the passed activity. The dialog button first tries a permission
     * editor by explicit action and class name, and when no such activity exists falls back to the
     * app's details page; both report back under request code 11.
     */
    public static void openSetting(final Activity mActivity) {
        Constant.mDealDialog = DialogFactory.showEnterUnDeals(
                mActivity,
                "请先打开权限管理->开启悬浮窗\n" +
                        "(部分功能需要开启悬浮窗口)",
                "前往开启", false, new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", mActivity.getPackageName());
                            mActivity.startActivityForResult(intent, 11);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            mActivity.startActivityForResult(intent, 11);
                        }
                    }
                });
    }

    @TargetApi(19)
    private boolean isFloatWindowOpAllowed(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkOp(activity, 24); // 24 is code of floating window

        } else {
            if ((activity.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
                return true;
            } else {
                return false;
            }
        }
    }

    @TargetApi(19)
    private boolean checkOp(Context context, int op) {

        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class c = Class.forName(manager.getClass().getName());
                Method m = c.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                int result = (Integer) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
