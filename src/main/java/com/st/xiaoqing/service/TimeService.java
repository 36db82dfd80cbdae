/*
 * Runs a one-second ticker on a Handler for as long as the service lives. Each tick reads the
 * elapsed milliseconds from preferences, adds 1000, writes the sum back and posts it as HH:MM:SS
 * text twice on the event bus. The count lives in preferences rather than in the service, so a
 * restart under START_STICKY resumes from the stored value. ServiceHelp.startTimeService can
 * replace that value by saving a new base. The running instance is published in
 * Constant.mTimeIntentService and cleared on destroy.
 */
package com.st.xiaoqing.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.myutil.TimeFormat;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.uuzuche.lib_zxing.been.EventBusManager;

public class TimeService extends Service {

    /**
     * onDestroy clears this flag, and the handler checks it before re-posting, which ends the tick
     * chain.
     */
    boolean isLoadTime = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.mTimeIntentService = this;
        mHandler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * service; message 10 re-posts itself each second.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isLoadTime) return;
            if (msg.what == 10) {
                sendTimeEventBus();
                mHandler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    private void sendTimeEventBus() {
        Constant.mAddTime = ContextUtil.getLongSp("Constant_mAddTime") + 1000;
        ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);

        // Example: 90061000 ms gives day 1, hour 1, min 1 and s 1. Only hours, minutes and seconds
        // go into the text, so this shows 01:01:01.
        long day = Constant.mAddTime / (1000 * 60 * 60 * 24);
        long hour = (Constant.mAddTime - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = ((Constant.mAddTime - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long s = (Constant.mAddTime - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / (1000);

        //两位数的小时，分钟，秒
        String sHour = TimeFormat.add0fillLength(hour + "", 2);
        String sMin = TimeFormat.add0fillLength(min + "", 2);
        String sS = TimeFormat.add0fillLength(s + "", 2);

        //EventBus发送最新小时，分钟，秒显示文字(类型12)
        EventBusManager.post(new MainBeen(sHour + ":" + sMin + ":" + sS, 0, 0, 12, 0));
        //EventBus发送最新小时，分钟，秒显示文字(类型15)
        EventBusManager.post(new MainBeen(sHour + ":" + sMin + ":" + sS, 0, 0, 15, 0));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoadTime = false;
        // Only the in-memory count is zeroed; the stored key keeps its value until the next
        // startTimeService overwrites it.
        Constant.mAddTime = 0;
        Constant.mTimeIntentService = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
