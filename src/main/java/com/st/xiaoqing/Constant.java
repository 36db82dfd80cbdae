/*
 * Fields here are plain public statics that any screen reads and writes with no locking. The
 * handler is built on the main looper when the class loads, so work posted to it from any thread
 * runs on the UI thread. Toasts go through the single ToastShow instance, which remembers the last
 * toast so it can cancel it. showShort takes its context from mApplication, so it works only after
 * MyApplication.onCreate has stored the application.
 */
package com.st.xiaoqing;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.st.xiaoqing.dialog.BaseDialog;
import com.st.xiaoqing.mycache.MyNearListCache;
import com.st.xiaoqing.navigation.TTS;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * App-wide static state shared by the screens: the application, a main-thread handler, the toast
 * helper, the current location, timer and order flags, and the shared dialog references.
 */
public class Constant {

    public static Application mApplication;
    /**
     * Bound to the main looper at class load, so a Runnable posted from a worker thread runs on
     * the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static ToastShow mToastShow = new ToastShow();
    /**
     * Formats as a four-digit year, two-digit month and two-digit day joined by dashes.
     */
    public static SimpleDateFormat mYMDDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static double mLatitude;
    public static double mLongitude;
    public static String mCurrentLocation;

    public static int myDeviceHight;
    public static int myDeviceWith;
    public static int mCarCardWithDistance;
    public static int mCarCardHightDistance;

    public static long mAddTime;
    public static boolean isClickHistoryTrue;
    public static boolean isWindowsNowToShow;
    public static boolean isLoadOnResumeYes;
    /**
     * The only flag here that starts true; the others start false.
     */
    public static boolean isLoadMapSuccessedTure = true;

    public static String mMyH5Url;
    public static String DETAIL_INFO = "http://www.share-host.example/html/share.html";

    public static MyNearListCache mMyCache;
    public static IWXAPI weixinapis;
    public static TTS mTtsManager;
    public static Service mTimeIntentService;
    public static DownloadManager downloadManager;
    public static long mTaskId;
    public static File mResultFile;

    public static TextView text_time_account;
    public static TextView text_leave_state;
    public static Button mButtonEnterPark;

    public static BaseDialog mLoginDialog;
    public static BaseDialog mEnterParkDialog;
    public static BaseDialog mLeaveParkDialog;
    public static BaseDialog mDealDialog;
    public static BaseDialog mExitDialog;
    public static BaseDialog mAnimalDialog;
    public static BaseDialog mUpdateNormalDialog;
    public static BaseDialog mUpdateForceDialog;
    public static BaseDialog mPropertyRightDialog;
    public static BaseDialog mCallDialog;
    public static BaseDialog mShowShareHelpDialog;
    public static BaseDialog mNumbleFloorDialog;
    public static BaseDialog mTonkenOutDialog;
    public static BaseDialog mShowExampleAuthenDialog;
    public static BaseDialog mShowExampleParkDialog;
    public static BaseDialog mEnterAnimationDialog;

    /** Short toasts; a new text replaces the one still showing. */
    public static class ToastShow {
        /**
         * The last toast shown, or null before the first call.
         */
        private Toast mToast;

        public void mMyToast(Context context, String text) {
            // Cancelling first means rapid calls do not queue up, and only the newest text stays
            // on screen.
            if (mToast != null) mToast.cancel();
            // The toast is built from the application context, so an activity passed in is not
            // held by the toast; a null context throws here.
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            mToast.show();
        }

        public void showShort(String text) {
            // Relies on MyApplication.onCreate having set mApplication; if it is still null,
            // mMyToast throws.
            mMyToast(mApplication, text);
        }
    }
}
