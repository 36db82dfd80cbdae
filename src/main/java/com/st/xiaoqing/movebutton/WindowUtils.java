/*
 * Shows and hides one full-screen overlay window built from the button_static_drag layout, keeping
 * its state in static fields shared across the app. showPopupWindow inflates the view, attaches it
 * through the WindowManager and sets isShown. hidePopupWindow detaches that same view and clears
 * the flag. A show must come before a hide, and repeated shows add nothing until the hide runs.
 */
package com.st.xiaoqing.movebutton;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.st.xiaoqing.R;

public class WindowUtils{
    private static final String LOG_TAG = "WindowUtils";
    /**
     * Kept static so that hidePopupWindow removes exactly the view that showPopupWindow added.
     */
    private static View mView;
    private static WindowManager mWindowManager;
    private static Context mContext;
    /**
     * Guards both methods: it is true from a successful addView until removeView.
     */
    public static Boolean isShown = false;

    public static void showPopupWindow(Context context){
        if (isShown){
            return;
        }
        mContext = context.getApplicationContext();
        //以applicationContext来获取WindowManager
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(context);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // A system alert window draws above other apps and needs the overlay permission.
        // FLAG_NOT_FOCUSABLE is left unset, so the window stays focusable and its view can receive
        // key events.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.format = PixelFormat.TRANSLUCENT;
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, params);
        isShown = true;
    }
    public static void hidePopupWindow(){
        if (isShown && null != mView){
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    /**
     * Inflating with a null root ignores the layout root's own size, so the MATCH_PARENT params
     * given to addView decide it.
     */
    private static View setUpView(final Context context){
        View view=LayoutInflater.from(context).
                inflate(R.layout.button_static_drag,null);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming Back stops it from reaching other handlers; every other key returns
                // false and passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }
}
