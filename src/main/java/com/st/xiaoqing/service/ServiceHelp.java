/*
 * Starts and stops two background services through static helpers. Each helper first asks
 * MyUtil.isServiceRunning with the service's full class name and only sends the start or stop
 * request when the reported state calls for it. The timer helper also saves a base elapsed time
 * that TimeService reads on every tick.
 */
package com.st.xiaoqing.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.st.xiaoqing.myutil.MyUtil;
import com.st.xiaoqing.sharepreference.ContextUtil;

public class ServiceHelp {

    /**
     * 开启ButtonStaticService服务
     */
    public static void startButtonStaticService(Activity activity) {
        if (!MyUtil.isServiceRunning("com.st.xiaoqing.service.ButtonStaticService")) {
            activity.startService(new Intent(activity, ButtonStaticService.class));
        }
    }

    /**
     * 关闭ButtonStaticService服务
     */
    public static void stopButtonStaticService(Activity activity) {
        if (MyUtil.isServiceRunning("com.st.xiaoqing.service.ButtonStaticService")) {
            activity.stopService(new Intent(activity, ButtonStaticService.class));
        }
    }

    /**
     * 保存已计时长并启动计时服务
     */
    public static void startTimeService(Context context, long addTime) {
        // This is saved before the running check, so a new base also reaches a TimeService that is
        // already running: its next tick reads this key and adds to it.
        ContextUtil.setLongSp("Constant_mAddTime", addTime);
        if (!MyUtil.isServiceRunning("com.st.xiaoqing.service.TimeService")) {
            context.startService(new Intent(context, TimeService.class));
        }
    }

    public static void stopTimeService(Context context) {
        if (MyUtil.isServiceRunning("com.st.xiaoqing.service.TimeService")) {
            context.stopService(new Intent(context, TimeService.class));
        }
    }
}
