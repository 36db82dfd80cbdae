/*
 * Base class for the app's screens. onCreate runs a fixed sequence: status bar setup, layout,
 * registration in ActivityStack, view binding, then the subclass hooks initData, initView and
 * initListener. onDestroy unregisters the screen again. On every focus gain the class checks the
 * overlay permission against the manufacturer and Android version, then either starts the floating
 * button service or shows a dialog that leads to system settings. onActivityResult checks again
 * when those settings screens return with request code 11 or 12.
 */
package com.st.xiaoqing.base;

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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.myutil.GPSHandle;
import com.st.xiaoqing.service.ButtonStaticService;
import com.st.xiaoqing.service.ServiceHelp;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity{

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // ButterKnife can bind fields only after setContentView has inflated the layout. The
        // activity is pushed onto ActivityStack before any subclass hook runs, so mCurrentActivity
        // already returns it inside initData, initView and initListener.
        setContentView(initLayoutResID());     //设置布局

        ActivityStack.addActivity(this);
        ButterKnife.bind(this);              //控件绑定

        initData(savedInstanceState);        //初始化数据
        initView();                          //初始化View
        initListener();                      //事件监听
    }

    /**
     * Called once per onCreate; its value goes straight to setContentView.
     */
    public abstract int initLayoutResID();   //固定的布局id

    protected abstract void initData(Bundle savedInstanceState);  //抽象方法初始化数据

    protected abstract void initView();              //抽象的方法初始化View

    protected void initListener(){}                //事件监听，子类按需重写


    //当用户按下HOME键的时候就调用onUserLeaveHint(),当有电话来时也会调onUserLeaveHint()。
    //当Back键按下的时候就会调用onBackPressed()方法。
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**获得焦点时检查悬浮窗权限并启动悬浮按钮*/
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only focus gains are handled; losing focus does nothing here.
        if(hasFocus){
            // On the main screen the first focus gain sets isLoadOnResumeYes, and onPause clears
            // it while the main screen is on top. The flag is therefore true while the main screen
            // holds focus.
            if(ActivityStack.mCurrentActivity().getClass().getName().equals
                    ("com.st.xiaoqing.activity.MainActivity") && !Constant.isLoadOnResumeYes){
                Constant.isLoadOnResumeYes = true;
            }
            // The welcome and guide screens skip the permission check and the floating button
            // entirely.
            if(ActivityStack.mCurrentActivity().getClass().getName().equals
                    ("com.st.xiaoqing.activity.WelcomeActivity") ||
                    ActivityStack.mCurrentActivity().getClass().getName().equals
                            ("com.st.xiaoqing.activity.GuideActivity")) return;

            // While the exit dialog is showing and GPS is off, the method stops here and leaves
            // that dialog as the only prompt.
            if(Constant.mExitDialog != null && Constant.mExitDialog.isShowing() && !GPSHandle.isOPen(this)) return;   //若弹出框正在显示直接返回出可操作其他地方
            boolean mboobean = false;

            mboobean = getPackageManager().checkPermission("android.permission.SYSTEM_ALERT_WINDOW",  //判断是否包含权限
                    getPackageName()) == PackageManager.PERMISSION_GRANTED ? true : false;
            // Set on every focus gain that reaches this point; onPause resets it for any screen.
            Constant.isWindowsNowToShow = true;
            // Three manufacturer-specific branches require the permission only from their own API
            // level upward (25, 19 and 26). Below that level, or when the permission is already
            // granted, the floating button starts at once. For example, API 24 in the first branch
            // starts it even without the grant.
            if("Xiaomi".equals(Build.MANUFACTURER)){
                if ( Build.VERSION.SDK_INT >= 25 && mboobean == false ) {   //判断安卓版本
                    requestPermission(this);
                }else {
                    switchActivity(this);
                }
            }else if("Meizu".equals(Build.MANUFACTURER)){
                if ( Build.VERSION.SDK_INT >= 19 && mboobean == false ) {   //判断安卓版本
                    requestPermission(this);
                }else {
                    switchActivity(this);
                }
            }else if("vivo".equals(Build.MANUFACTURER)){
                if ( Build.VERSION.SDK_INT >= 26 && mboobean == false ) {   //判断安卓版本
                    requestPermission(this);
                }else {
                    switchActivity(this);
                }
            }else{
                // Other devices on API 26 or higher without the grant also check
                // Settings.canDrawOverlays. If it is false, a dialog offers the overlay settings
                // page, which returns with request code 12.
                if ( Build.VERSION.SDK_INT >= 26 && mboobean == false ) {   //判断安卓版本
                    if (!android.provider.Settings.canDrawOverlays(this)) {   //判断其是否可以在其他应用上层显示
                        final boolean finalMboobean = mboobean;
                        Constant.mDealDialog = DialogFactory.showEnterUnDeals(this, "开启在其他应用上层显示\n(部分功能需要开启悬浮窗口)",
                                "前往开启", false,new DialogFactory.OnCallPhoneDialogListener() {
                                    @Override
                                    public void onClick() {
                                        // The check is repeated at click time because access may
                                        // have been granted while the dialog was open; in that
                                        // case only a toast is shown.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !finalMboobean
                                                && !android.provider.Settings.canDrawOverlays(BaseActivity.this)) {
                                            Intent mPIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                    Uri.parse("package:" + getPackageName()));
                                            BaseActivity.this.startActivityForResult(mPIntent,12);
                                        }else Constant.mToastShow.mMyToast(BaseActivity.this,"已开启");
                                    }
                                });
                    }else {
                        switchActivity(this);
                    }
                }else{
                    switchActivity(this);
                }
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 comes back from the settings screens opened by openSetting. If the op is now
        // allowed, the button starts and the shared dialog is cancelled and cleared; otherwise
        // requestPermission prompts again.
        if (requestCode == 11) {
            if (isFloatWindowOpAllowed(this)) {
                switchActivity(this);
                if(Constant.mDealDialog != null){
                    if(Constant.mDealDialog.isShowing()){
                        Constant.mDealDialog.cancel();
                    }
                    Constant.mDealDialog = null;
                }
            } else {
                requestPermission(this);
            }
        }else if(requestCode == 12){
            // Code 12 comes back from the overlay settings page. While access is still refused,
            // the same dialog is shown again with the same code, so the prompt repeats after every
            // return.
            if ( Build.VERSION.SDK_INT >= 26 ) {   //判断安卓版本
                if (!android.provider.Settings.canDrawOverlays(this)) {   //判断其是否可以在其他应用上层显示
                    Constant.mDealDialog = DialogFactory.showEnterUnDeals(this, "开启在其他应用上层显示\n(部分功能需要开启悬浮穿功能)",
                            "前往开启", false,new DialogFactory.OnCallPhoneDialogListener() {
                                @Override
                                public void onClick() {
                                    Intent mPIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName()));
                                    BaseActivity.this.startActivityForResult(mPIntent,12);
                                }
                            });
                }else {
                    switchActivity(this);
                    // The static reference is set to null after cancelling so that later checks do
                    // not treat a closed dialog as still open.
                    if(Constant.mDealDialog != null){
                        if(Constant.mDealDialog.isShowing()){
                            Constant.mDealDialog.cancel();
                        }
                        Constant.mDealDialog = null;
                    }
                }
            }
        }
    }

    /**请求获取悬浮窗权限*/
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void requestPermission(Activity mActivity) {
        // Checking the op first means access granted earlier skips the dialog entirely.
        if (isFloatWindowOpAllowed(mActivity)) {
            switchActivity(mActivity);
        } else {
            openSetting(mActivity);
        }
    }

    /**跳转界面*/
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void switchActivity(Activity mActivity) {
        // When the service instance already exists, the button is started on it directly;
        // otherwise ServiceHelp starts the service.
        if(ButtonStaticService.mButtonStaticService != null){
            ButtonStaticService.mButtonStaticService.startCustomeMoveButton();
        }else{
            ServiceHelp.startButtonStaticService(mActivity);
        }
    }

    /**是否已经打开悬浮窗*/
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isFloatWindowOpAllowed(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and higher the answer comes from AppOps through checkOp; older versions
            // test a bit in the application flags instead.
            return checkOp(mActivity, 24);       //24此值为权限编号如需要修改对应编号即可
        } else {
            return ((mActivity.getApplicationInfo().flags & 134217728) == 134217728);
        }
    }

    /**
     * 获取是否有使用某项权限
     *
     * @param context 上下文
     * @param op      选项
     * @return 是否有使用某项权限
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager mManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The hidden checkOp(int, int, String) is looked up by reflection on the manager's
                // runtime class and called with the calling uid and this package. The result
                // counts only if it equals MODE_ALLOWED; any exception, and any API below 19,
                // yields false.
                Class c = Class.forName(mManager.getClass().getName());
                Method lMethod = c.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return ((Integer) lMethod.invoke(mManager, op, Binder.getCallingUid(),
                        context.getPackageName())) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**设置界面*/
    public static void openSetting(final Activity mActivity) {
        // The dialog's button first tries a vendor permission-editor screen. If that activity does
        // not exist, the ActivityNotFoundException leads to the standard app-details settings
        // page. Both use request code 11, which onActivityResult handles.
        Constant.mDealDialog = DialogFactory.showEnterUnDeals(mActivity, "请先打开权限管理->开启悬浮窗\n(部分功能需要开启悬浮窗口)",
                    "前往开启", false,new DialogFactory.OnCallPhoneDialogListener() {
                        @Override
                        public void onClick() {
                                try {
                                    Intent mIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    mIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                    mIntent.putExtra("extra_pkgname", mActivity.getPackageName());
                                    mActivity.startActivityForResult(mIntent,11);
                                } catch (ActivityNotFoundException e) {
                                    Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                                    mIntent.setData(uri);
                                    mActivity.startActivityForResult(mIntent,11);
                                }
                        }
                    });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause so that the next focus gain decides again whether the floating
        // window may show.
        Constant.isWindowsNowToShow = false;
        // mCurrentActivity is the top of the stack, which may be a different screen from the one
        // pausing.
        if(ActivityStack.mCurrentActivity().getClass().getName().equals
                ("com.st.xiaoqing.activity.MainActivity")){
            Constant.isLoadOnResumeYes = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag passed to letAllDialogDismissAndNull is true only when the top of the stack is
        // the welcome screen. This runs before removeActivity, so the top checked here may still
        // be this activity.
        if(!ActivityStack.mCurrentActivity().getClass().getName().equals("com.st.xiaoqing.activity.WelcomeActivity"))
            DialogFactory.letAllDialogDismissAndNull(false);
        else DialogFactory.letAllDialogDismissAndNull(true);
        ActivityStack.removeActivity(this);
    }

    private void initStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // The translucent-status flag is combined with the existing window flags so that the
            // others are kept.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and higher the content is laid out behind the status bar, and the bar uses
            // dark icons for a light background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void closeCurrentActivity() {
        this.finish();
    }



    //点击输入框以外区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the keyboard check, and it then goes through normal dispatch.
        // Other events go straight to the window and fall back to onTouchEvent when nothing
        // consumes them.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            if(isShouldHideInput(view,ev)){
                hideSoftInputFromWindow(view);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow(View view){
        InputMethodManager imm=
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            // Flags of 0 request a plain hide, using the token of the window that holds the
            // focused view.
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * 点击的是否是edittext
     */
    public boolean isShouldHideInput(View v,MotionEvent ev){
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds in the window. The comparisons are strict, so edges count as outside: for left
        // 100 and width 200, x 150 returns false, while x 300 is not below right 300 and returns
        // true.
        if(v!=null && (v instanceof EditText)){
            int[] leftTop=new int[]{0,0};
            v.getLocationInWindow(leftTop);
            int left=leftTop[0];
            int top = leftTop[1];
            int bottom = top +v.getHeight();
            int right = left + v.getWidth();

            if (ev.getX() > left && ev.getX() < right &&
                    ev.getY() > top && ev.getY() < bottom) {
                return false;
            }else{
                return true;
            }
        }
        return false;
    }
}
