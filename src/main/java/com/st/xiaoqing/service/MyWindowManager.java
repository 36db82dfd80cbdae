package com.st.xiaoqing.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.st.xiaoqing.activity.MainActivity;

/**
 * Puts the FloatWindowView (the draggable suspension view) over other apps and keeps the one
 * instance. Tapping it brings the app's main screen back.
 */
public class MyWindowManager {

    private static FloatWindowView mFloatWindowView;

    public static boolean isWindowShowing() {
        return mFloatWindowView != null;
    }

    /**
     * Adds the view at the right edge, half way down the screen. canClickable decides whether a tap
     * opens the app.
     */
    public static void createWindow(final Context context, String imgUrl, boolean canClickable) {
        if (mFloatWindowView != null) return;
        WindowManager mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mFloatWindowView = new FloatWindowView(context.getApplicationContext(), imgUrl);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = FloatWindowView.viewWidth;
        mParams.height = FloatWindowView.viewHeight;
        mParams.x = context.getResources().getDisplayMetrics().widthPixels;
        mParams.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        mFloatWindowView.setParams(mParams);
        mFloatWindowView.setCanClickable(canClickable);
        mFloatWindowView.setOnSuspensionViewClickListener(new FloatWindowView.OnSuspensionViewClickListener() {
            @Override
            public void onClick() {
                Intent mIntent = new Intent(context.getApplicationContext(), MainActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(mIntent);
            }
        });
        mWindowManager.addView(mFloatWindowView, mParams);
    }

    /**
     * Updates whether the shown view opens the app on a tap.
     */
    public static void updateFloatWindow(Context context, String imgUrl, boolean canClickable) {
        if (mFloatWindowView != null) {
            mFloatWindowView.setCanClickable(canClickable);
        }
    }
}
