/*
 * Hosts the app's four main pages in a pager that cannot be swiped, with a bottom tab bar, and
 * acts as the hub that reacts to app-wide events. initView fills the tab colors and selects tab 0.
 * initData builds the pager from the fragment adapter, registers for EventBus events and for a
 * screen and home-key broadcast receiver, and starts login-related work. Tab taps, MainBeen events
 * and onNewIntent extras all end either in setImageAndTextColor, which recolors the bar and jumps
 * the pager, or in direct calls to a fragment picked by its index in mFragments. onDestroy tears
 * down the registrations, services and push.
 */
package com.st.xiaoqing.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.ActivationFragmentAdapter;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.fragement.GaoDeMapFragment;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.fragement.IssueShareFragment;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.my_at_agent.MainATPresenter;
import com.st.xiaoqing.my_at_interface.MainATInterface;
import com.st.xiaoqing.my_receiver.HomeKeyReceiver;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.myutil.Equipment;
import com.st.xiaoqing.myutil.GPSHandle;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.st.xiaoqing.service.ButtonStaticService;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.st.xiaoqing.update_version.AppUpdates;
import com.st.xiaoqing.viewpager.UnswipableViewPager;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * 系统功能：APP 主界面类
 */

public class MainActivity extends BaseActivity implements MainATInterface{

    //获取主界面Fragment
    private Fragment[] mFragments;

    //底部布局数组
    @BindViews({R.id.image_home,R.id.image_release,R.id.image_map,R.id.image_myself})
    List<ImageView> mImageList;
    /**
     * Both lists are indexed in tab order home, release, map, myself, matching the pager positions
     * and the four-entry color and image arrays.
     */
    @BindViews({R.id.text_home,R.id.text_release,R.id.text_map,R.id.text_myself})
    List<TextView> mTextList;

    //获取控制切换的ViewPager
    @BindView(R.id.mViewPager)
    UnswipableViewPager mViewPager;

    //文字颜色
    private int[] mColorOnfocus;
    /**
     * Filled in initView because they need resources; every entry of mColorOnfocus holds the same
     * green and every entry of mColorCancles the same black.
     */
    private int[] mColorCancles;
    //获取获取图片数组
    private int[] mImageOnfocus = {R.mipmap.icon_home,R.mipmap.icon_shared,R.mipmap.icon_atlas,R.mipmap.icon_my};
    /**
     * mImageOnfocus holds the selected icon for each tab and mImageCancles the unselected one, in
     * the same order as mImageList.
     */
    private int[] mImageCancles = {R.mipmap.icon_homes,R.mipmap.icon_shareds,R.mipmap.icon_atlass,R.mipmap.icon_mys};

    @BindView(R.id.viewpager_home)LinearLayout viewpager_home;
    @BindView(R.id.viewpager_myself)LinearLayout viewpager_myself;

    /**
     * Created in initData and dropped in onDestroy.
     */
    private MainATPresenter mPresenter;
    /**
     * Only startLocation assigns it, and getExaminePushOndestroy cancels and clears it.
     */
    private Timer mTimerLocation;   //检查推送状态的计时器
    /**
     * Holds this activity itself, which is handed to the presenter as its callback interface.
     */
    private MainATInterface mMainATInterface;

    //接收来自全局的请求

    @Subscribe
    public void onEventMainThread(final MainBeen mMainBeen){
        // With a plain Subscribe the event can arrive on the poster's thread, so all handling is
        // posted to the UI thread; each value of getmAge picks one action, and any value without a
        // case is ignored.
        runOnUiThread(new Runnable(){
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                // Events that arrive before initData has built the fragments are dropped.
                if (mFragments == null || mFragments.length == 0) return;
                // The casts assume the pager order 0 HomeFragment, 1 IssueShareFragment, 2
                // GaoDeMapFragment, 3 MySelfFragment.
                switch (mMainBeen.getmAge()){
                    case 1://首页车卡显示
                        ((HomeFragment)mFragments[0]).updateDateIdentifFT(mMainBeen.getmType());
                        break;
                    case 2://更新个人中心
                        ((MySelfFragment)mFragments[3]).updateDateMySelfFT();
                        break;
                    case 3://智能推荐车位
                        // The map tab is selected first, then the map page is asked to recommend
                        // again at the event's latitude and longitude.
                        setImageAndTextColor(2,true);
                        ((GaoDeMapFragment)mFragments[2]).recommendParkAgain(mMainBeen.getmLat(),mMainBeen.getmLon());
                        break;
                    case 4://地图界面重新显示登录或者未登录状态
                        ((GaoDeMapFragment)mFragments[2]).loginOrNoLoginShowAgain();
                        break;
                    case 6://切换到首页
                        setImageAndTextColor(0,true);
                        break;
                    case 7://头像下面显示数据
                        ((HomeFragment)mFragments[0]).loadHistoryInformation();
                        break;
                    case 8://退出账户登录
                        ((MySelfFragment)mFragments[3]).exitLoginToken();

                        break;
                    case 9://home 主页显示
                        // Switches only when a tab other than home is showing.
                        if (mViewPager != null&&mViewPager.getCurrentItem() != 0){
                            setImageAndTextColor(0,true);
                        }
                        break;
                    case 10://隐藏柴信息图片
                        ((HomeFragment)mFragments[0]).updateHotRedVisitToGone();
                        break;
                    case 11://显示柴信息图片
                        ((HomeFragment)mFragments[0]).updateHotRedGoneToVisit();
                        break;
                    case 12://非暂离状态时更新计时显示
                        // The shared timer label may be null, and the update is skipped while the
                        // pause flag save_time_add_pause_present is true.
                        if (Constant.text_time_account != null){
                            if (!ContextUtil.getBooleanCarParkBooleanSp("save_time_add_pause_present")){
                                Constant.text_time_account.setText(mMainBeen.getmName());
                            }
                        }
                        break;
                    case 13://发布共享列表数据更新
                        ((IssueShareFragment)mFragments[1]).setListDataUpdate();
                        break;
                    // Same as case 12, but the label is written even while paused.
                    case 14:
                        if (Constant.text_time_account != null){
                            Constant.text_time_account.setText(mMainBeen.getmName());
                        }
                        break;
                    case 15://小黑点入场计时显示
                        // Updates the time text of the floating button service, skipped while
                        // paused; case 16 does the same whatever the pause flag is.
                        if (ButtonStaticService.mButtonStaticService != null){
                            if (!ContextUtil.getBooleanCarParkBooleanSp("save_time_add_pause_present")){
                                ButtonStaticService.mButtonStaticService.setTextTimeDoing(mMainBeen.getmName());
                            }
                        }
                        break;
                    case 16:
                        if (ButtonStaticService.mButtonStaticService != null){
                            ButtonStaticService.mButtonStaticService.setTextTimeDoing(mMainBeen.getmName());
                        }
                        break;
                    case 17:
                          //恢复入场按钮可点击
                          if (Constant.mButtonEnterPark != null){
                              // Re-enables the shared enter-park button and restores its
                              // background drawable.
                              Constant.mButtonEnterPark.setEnabled(true);
                              Constant.mButtonEnterPark.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.background_corner_unclick_black_ten_corners));
                          }
                          break;
                }
            }
        });
    }


    //获取控件开始数据
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Once the window has focus the layout has been measured, so each regain of focus asks the
        // home page to load its car card widget distance; skipped when the first fragment is
        // absent.
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            if (mFragments.length == 0 || mFragments[0] == null)return;
            ((HomeFragment) mFragments[0]).loadCarCardWidgetDistance();
        }
    }

    //开启悬浮窗权限
    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions(){
        // From API 23 the overlay permission is granted in system settings, so the settings screen
        // opens only when canDrawOverlays is false; below 23 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(Settings.canDrawOverlays(this)){
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivity(intent);
            return;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册监听事物回调
        EventBusManager.register(MainActivity.this);
        // onEventMainThread ignores events until mFragments is assigned below.
        mMainATInterface = this;
        mPresenter = new MainATPresenter(this,mMainATInterface);;

        // The screen size is stored in Constant's static fields.
        Constant.myDeviceWith = Equipment.getScreenWidth(this);
        Constant.myDeviceHight = Equipment.getScreenHeight(this);

        //获取fragment并且添加fragment
        ActivationFragmentAdapter mMainFragmentAdapter = new ActivationFragmentAdapter(this.getSupportFragmentManager());
        // mFragments is read from the same adapter that backs the pager, and the event and intent
        // handlers call into it by page index.
        mFragments = mMainFragmentAdapter.getFragments();
        // The offscreen limit of 4 set next, with four pages, keeps every page alive, so the
        // fragments reached through mFragments are not torn down while off screen.
        mViewPager.setAdapter(mMainFragmentAdapter);
        //设置缓存界面数目
        mViewPager.setOffscreenPageLimit(4);

        //实时更新服务消息监听器
        setupTitleUpdater();
        //重置暂离状态
        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present",false);
        AppUpdates.versionReadyToUpdate(this,false);
        //自动登录//用户登录在另一台手机上
        if(SaveAutoLoginSp.shouldAutoLogin()){
            // Runs only when auto-login is saved, using the stored current user id.
            mPresenter.loadMyTokenOutSide(UserInfoSp.getCurrentId(),false);
        }
        //已经进入停车场
        ContextUtil.setBoonleanSp("save_already_enter_park_yes",true);

        //注册广播监听用户使用手机状态
        mHomeReceiver = new HomeKeyReceiver();
        // The receiver hears the system-dialog close broadcast that Home triggers, screen on and
        // off, unlock, and the app's own activity_broadcast_receiver action; onDestroy unregisters
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction("activity_broadcast_receiver");
        filter.addAction(Intent.ACTION_SCREEN_ON);//亮屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);//灭屏
        filter.addAction(Intent.ACTION_USER_PRESENT);//解锁
        registerReceiver(mHomeReceiver, filter);

        // When location is off, a dialog asks the user to turn it on; its confirm button opens GPS
        // help, and the dialog is kept in Constant.mExitDialog.
        if (!GPSHandle.isOPen(this)){
                //提示用户打开定位
            Constant.mExitDialog = DialogFactory.showExitPrograme(this, false, "请打开GPS或网络定位", "暂不", "前往打开", new DialogFactory.OnCallPhoneDialogListener() {
                @Override
                public void onClick() {
                    GPSHandle.openGPSHelp(MainActivity.this);
                }
            });
        }

        // The JPush alias is set again here whenever auto-login is saved.
        if(SaveAutoLoginSp.shouldAutoLogin()){
            //设置别名 ,登录后设置别名,//此处为了可靠
            AllPubliceUserful.setAliasJPushOnResume();
        }
    }

    //开启检查推送状态的计时器，推送停止时重新恢复
    private void startLocation(int time,int delay) {
        // Any running timer is cancelled first so that repeated calls never leave two timers; the
        // task then runs on the Timer's own thread after time ms and every delay ms after that,
        // for example startLocation(1000, 60000) checks after 1 s and then once a minute.
        getExaminePushOndestroy();
        mTimerLocation = new Timer();
        TimerTask taskLocation = new TimerTask() {
            @Override
            public void run() {
                // Push is resumed only for a saved auto-login and only when JPush reports it has
                // stopped.
                if(SaveAutoLoginSp.shouldAutoLogin()){
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                }
            }
        };
        mTimerLocation.schedule(taskLocation,time,delay);
    }

    //关闭计时器线程
    private void getExaminePushOndestroy() {
        // Does nothing when no timer exists; clearing the field lets startLocation create a fresh
        // one.
        if(mTimerLocation != null){
            mTimerLocation.cancel();
            mTimerLocation = null;
        }
    }


    //监听Home键和屏幕状态的广播
    private HomeKeyReceiver mHomeReceiver;

    @Override
    protected void initView() {
        // Each tab uses main_color_green when selected and text_black otherwise.
        mColorOnfocus = new int[]{getResources().getColor(R.color.main_color_green),getResources().getColor(R.color.main_color_green),getResources().getColor(R.color.main_color_green),getResources().getColor(R.color.main_color_green)};
        mColorCancles = new int[]{getResources().getColor(R.color.text_black),getResources().getColor(R.color.text_black),getResources().getColor(R.color.text_black),getResources().getColor(R.color.text_black)};
        //选中相应的底部
        setImageAndTextColor(0,false);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onResume() {
        super.onResume();
        if (mFragments == null || mFragments.length == 0)return;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.viewpager_home,R.id.viewpager_release,R.id.viewpager_map,R.id.viewpager_myself})
    public void click(View v){
        // The four tab containers map to pages 0 to 3 in bar order; taps come through the binder's
        // debounced listeners.
        switch (v.getId()){
            case R.id.viewpager_home://首页
                setImageAndTextColor(0,false);
                break;
            case R.id.viewpager_release://发布
                setImageAndTextColor(1,false);
                break;
            case R.id.viewpager_map://地图
                setImageAndTextColor(2,false);
                break;
            case R.id.viewpager_myself://个人中心
                setImageAndTextColor(3,false);
                break;
        }
    }


    /**
     * 控制按钮下面文字颜色跟着变化
     * @param position
     */
    private void setImageAndTextColor(int position,boolean smooth) {
        // The loop size comes from mImageList, so the bound views must already be set; the tab at
        // position gets its focused icon and color and every other tab its unselected pair, for
        // example position 2 makes map green and home, release and myself black.
        for (int i = 0; i < mImageList.size(); i++) {
            if (i == position) {
                mImageList.get(i).setImageResource(mImageOnfocus[i]);
                mTextList.get(i).setTextColor(mColorOnfocus[i]);
            } else {
                mImageList.get(i).setImageResource(mImageCancles[i]);
                mTextList.get(i).setTextColor(mColorCancles[i]);
            }
        }
        //无经过动画直接切换
        mViewPager.setCurrentItem(position,false);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors initData: EventBus unregistered, the push-check timer cancelled, both
        // services stopped, the receiver unregistered and JPush stopped if still running.
        super.onDestroy();
        MobclickAgent.onPause(this);
        EventBusManager.unregister(this);
        getExaminePushOndestroy();
        //关掉小黑点服务
        ServiceHelp.stopButtonStaticService(this);
        //关闭全局定时器
        ServiceHelp.stopTimeService(this);

        if (mPresenter != null){
            mPresenter = null;
        }
        // mHomeReceiver is assigned only just before registerReceiver in initData, so
        // unregisterReceiver is reached only for a receiver that was registered.
        if (mHomeReceiver != null){
            unregisterReceiver(mHomeReceiver);
        }
        MobclickAgent.onProfileSignOff();
        //主进程退出极光推送也关闭
        if (!JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.stopPush(getApplicationContext());
        }
        ContextUtil.setStringSp("save_enter_park_activity_name","");
        if (!TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_enter_park_time"))){
            ContextUtil.setStringCarParkStringSp("save_enter_park_time",ContextUtil.getStringCarParkStringSp("save_enter_park_time"));
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        //退出登录
        super.onNewIntent(intent);
        // The exit_setting extra picks the action: exit_setting logs out through MySelfFragment
        // and returns home; enter_park_yes returns home; enter_not_to_go returns home and, when
        // its own extra is enter_welcome_to_go, shows the park position after 200 ms;
        // share_succussed_yes refreshes the share page; leave_pay_success returns home and plays
        // the leaving animation. Other values do nothing.
        if(intent != null && intent.getStringExtra("exit_setting") != null){
            if (intent.getStringExtra("exit_setting").equals("exit_setting")){
                ((MySelfFragment)mFragments[3]).exitLoginToken();
                if (mViewPager != null&&mViewPager.getCurrentItem() != 0){
                    setImageAndTextColor(0,true);
                }
            }else if (intent.getStringExtra("exit_setting").equals("enter_park_yes")){
                if (mViewPager != null&&mViewPager.getCurrentItem() != 0){
                    setImageAndTextColor(0,true);
                }
            }else if (intent.getStringExtra("exit_setting").equals("enter_not_to_go")){
                if (mViewPager != null&&mViewPager.getCurrentItem() != 0){
                    setImageAndTextColor(0,true);
                }
                if (intent.getStringExtra("enter_not_to_go") != null
                        &&intent.getStringExtra("enter_not_to_go").equals("enter_welcome_to_go")){
                    //延时弹出停车位置窗口
                    Constant.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HistoryOrder.showParkPosition(MainActivity.this);
                        }
                    },200);
                }
            }else if ((intent.getStringExtra("exit_setting").equals("share_succussed_yes"))){
                ((IssueShareFragment)mFragments[1]).setShareSuccessedUpdate();
            }else if (intent.getStringExtra("exit_setting").equals("leave_pay_success")){
                // The leaving animation reads the saved park type, floor and plate number, and its
                // listener does nothing when clicked.
                if (mViewPager != null&&mViewPager.getCurrentItem() != 0){
                   setImageAndTextColor(0,true);
                }
                //当前状态弹窗车辆驶出动画
                DialogFactory.showAnimalEnterOrOuterPark(this, ContextUtil.getIntCarParkIntSp("save_car_park_type"),
                        ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"),
                        ContextUtil.getStringCarParkStringSp("save_car_numble"),
                        getResources().getString(R.string.animal_outer_park),
                        true,
                        new DialogFactory.OnCallPhoneDialogListener() {
                            @Override
                            public void onClick() {
                            }
                        });
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键，实现后台运行
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background instead of finishing, so the activity,
            // its receiver and its services stay alive and onDestroy does not run.
            moveTaskToBack(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupTitleUpdater() {


    }





}
