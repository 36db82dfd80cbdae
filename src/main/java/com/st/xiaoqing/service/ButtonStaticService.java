/*
 * Runs a draggable floating button in an overlay window and keeps it shown only while
 * MyUtil.isHomesXiaoQing is true. onCreate sets up the window parameters and the button, wires the
 * tap handler, and starts a 500 ms timer whose ticks post show or hide calls to Constant.mHandler.
 * The IsWindowShow flag records whether the button is added, so repeated show or hide calls do
 * nothing. A tap either broadcasts, starts an unpaid-order lookup or opens the login dialog, and
 * showing the button can start that lookup too.
 */
package com.st.xiaoqing.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.MyApplication;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.movebutton.CustomeMovebutton;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.st.xiaoqing.myutil.MyUtil;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ButtonStaticService extends Service {

    // 声明一个将要加载在Window上的View对象
    private CustomeMovebutton mCustomeMovebutton;
    private View mView;
    private WindowManager.LayoutParams wmParams;
    private boolean IsWindowShow = false;
    private TextView mTextTime;
    private Timer mTimer;

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the service is alive;
     * other code can use it to call the public methods below on the running instance.
     */
    public static ButtonStaticService mButtonStaticService;
    @Override
    public IBinder onBind(Intent intent) {
        return null;    // 不需要绑定Service，返回null
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and brings the button back.
        return START_STICKY;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate() {
        super.onCreate();
        mButtonStaticService = this;
        Resources r = getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // The type, format, flags, gravity, position and size below are written onto the
        // LayoutParams object returned by the Application, and that object is then passed to
        // addView.
        wmParams=((MyApplication)getApplication()).getMywmParams();  // 获取Application中创建的悬浮窗LayoutParams参数
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY, because TYPE_PHONE is
        // no longer accepted for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        wmParams.format = PixelFormat.RGBA_8888;            // 设置图片格式，效果为背景透明
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其它可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角,这是窗口的位置
        wmParams.x = 0;//当前x坐标
        // Places the button 200 dp above the bottom of the screen; for example, with heightPixels
        // 1920 and dipTopx returning 600 for 200 dp, y is 1320.
        wmParams.y = heightPixels - DensityUtil.dipTopx(this,200);//当前y坐标
        // 设置悬浮窗口长宽数据
        wmParams.width = DensityUtil.dipTopx(this,60);
        wmParams.height = DensityUtil.dipTopx(this,40);

        mCustomeMovebutton = new CustomeMovebutton(getApplicationContext());
        //初始化内容的View
        mView = LayoutInflater.from(this).inflate(R.layout.button_static_drag, null);
        mTextTime = (TextView) mView.findViewById(R.id.text_time_doing);
        mCustomeMovebutton.addView(mView);
        mCustomeMovebutton.setOnSpeakListener(new CustomeMovebutton.OnSpeakListener() {

            @Override
            public void onSpeakListener() {
                // Away from the home screen, a tap only sends the activity_broadcast_receiver
                // broadcast and leaves the handling to whatever receives it.
                if (!MyUtil.isHomesXiaoQing(getApplicationContext())) {
                    Intent intent = new Intent();
                    intent.setAction("activity_broadcast_receiver");
                    sendBroadcast(intent);
                } else {
                    if (SaveAutoLoginSp.shouldAutoLogin()) {//需要自动登录
                        // Once Constant.isClickHistoryTrue is set, further taps show a wait
                        // message instead of starting another order request.
                        if (!Constant.isClickHistoryTrue) {
                            Constant.isClickHistoryTrue = true;
                            Constant.mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HistoryOrder.getNoPayOrderDetail(ActivityStack.mCurrentActivity(),
                                            UserInfoSp.getCurrentToken(),
                                            UserInfoSp.getCurrentPhone(),
                                            UserInfoSp.getCurrentId(),
                                            true, true
                                    );



                                }
                            });
                        } else {
                            Constant.mToastShow.mMyToast(ActivityStack.mCurrentActivity(), "数据正在加载中\n稍候");
                        }
                    } else {
                        Constant.mLoginDialog = DialogFactory.showLoginDialog(ActivityStack.mCurrentActivity(), false);
                    }
                }
            }
        });
        //定时刷新悬浮窗口的显示状态
        if (mTimer == null) {
            mTimer = new Timer();
            // The first tick runs at once and then every 500 ms on the Timer's own thread, so each
            // tick posts its window work to Constant.mHandler and runs it there.
            mTimer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
        }
        // Shows the button right away; the IsWindowShow check in startCustomeMoveButton stops the
        // timer's first tick from adding it a second time.
        if (!getIsWindowShow()) {
            startCustomeMoveButton();
        }

    }

    public boolean getIsWindowShow() {
        return IsWindowShow;
    }

    public void setIsWindowShow(boolean windowShow) {
        IsWindowShow = windowShow;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setTextTimeDoing(String msg) {
        // The text changes only while the button is attached to a window; text sent while the
        // button is hidden is dropped, not kept for later.
        if ((mCustomeMovebutton!=null)&&(mCustomeMovebutton.isAttachedToWindow())) {
            if (mTextTime != null) {
                mTextTime.setText(msg);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean getCustomeMoveButtonIsShow() {
        if (mCustomeMovebutton == null) {
            return false;
        }
        // Reports attachment as the view itself sees it, unlike getIsWindowShow, which reports the
        // flag kept by this class.
        return mCustomeMovebutton.isAttachedToWindow();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean getCustomeMoveButtonVisibility() {
        if (mCustomeMovebutton == null) {
            return false;
        }
        return mCustomeMovebutton.getVisibility()==View.VISIBLE;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void startCustomeMoveButton() {
        // The flag guard matters because WindowManager.addView throws when the same view is
        // already added.
        if ((mCustomeMovebutton!=null)&&(!getIsWindowShow())) {
            //显示悬浮窗口
            WindowManager mWindowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(mCustomeMovebutton,wmParams);
            setIsWindowShow(true);
            // After the button appears, a posted check can start an unpaid-order lookup, but only
            // when three things hold: the saved enter-park step value is at least 292, the current
            // activity is not AuthenticationActivity, and Constant.mLeaveParkDialog is null or not
            // showing.
            Constant.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 如果是在正在进出闸机时的状态，并且当前的Activity并不是认证界面时（否则在该界面会不停的弹出）
                    if (
                            ContextUtil.getIntCarParkIntSp("save_enter_park_state_step") >= 292
                                    && !ActivityStack.mCurrentActivity().getClass().getName().equals("com.st.xiaoqing.activity.AuthenticationActivity")
                                    && (Constant.mLeaveParkDialog == null || (Constant.mLeaveParkDialog != null && !Constant.mLeaveParkDialog.isShowing()))
                    ) {
                        //请求订单数据
                        Constant.isClickHistoryTrue = true;
                        // isClickHistoryTrue is set first, so a tap during this lookup shows the
                        // wait message instead of starting a second one.
                        HistoryOrder.getNoPayOrderDetail(ActivityStack.mCurrentActivity(),
                                UserInfoSp.getCurrentToken(),
                                UserInfoSp.getCurrentPhone(),
                                UserInfoSp.getCurrentId(),
                                false, false
                        );
                    }
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void stopCustomeMoveButton() {
        // Removing the view only when the flag is set avoids calling WindowManager.removeView on a
        // view that is not attached.
        if ((mCustomeMovebutton!=null)&&(getIsWindowShow())) {
            //移除悬浮窗口
                WindowManager mWindowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                mWindowManager.removeView(mCustomeMovebutton);
                setIsWindowShow(false);

        }
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public ComponentName startService(Intent service) {

        return super.startService(service);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onDestroy() {
        super.onDestroy();
        mButtonStaticService = null;
        if (mTimer != null) {
            // The timer is cancelled before the button is removed, so no later tick schedules
            // another show. A show that runs after onDestroy returns finds mCustomeMovebutton null
            // and does nothing.
            mTimer.cancel();
            mTimer = null;
        }
        //销毁Button
        if (getIsWindowShow()) {
            stopCustomeMoveButton();
        }
        mCustomeMovebutton = null;
    }

    /**
     * Each tick shows the button when MyUtil.isHomesXiaoQing is true and hides it otherwise; both
     * calls check IsWindowShow, so repeated ticks in the same state change nothing.
     */
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            //是首页
            if (MyUtil.isHomesXiaoQing(getApplicationContext())) {
                Constant.mHandler.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        startCustomeMoveButton();
                    }
                });
            } else if(!MyUtil.isHomesXiaoQing(getApplicationContext())){
                Constant.mHandler.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        stopCustomeMoveButton();
                    }
                });
            }
        }
    }
}
