package com.st.xiaoqing.myutil;

import android.app.ActivityManager;
import android.content.Context;

import com.st.xiaoqing.Constant;

import java.util.List;

public class MyUtil {

    /**
     * true while this app is in the foreground (one of its screens is in front).
     */
    public static boolean isHomesXiaoQing(Context context) {
        ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mProcesses = mManager.getRunningAppProcesses();
        if (mProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo mProcess : mProcesses) {
            if (mProcess.processName.equals(context.getPackageName())) {
                return mProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * true when a service of this app with that full class name is running.
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager mManager = (ActivityManager) Constant.mApplication.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo mService : mManager.getRunningServices(Integer.MAX_VALUE)) {
            if (mService.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
