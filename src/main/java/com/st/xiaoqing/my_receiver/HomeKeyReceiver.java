/*
 * Receives two broadcasts. The custom "activity_broadcast_receiver" action relaunches the class of
 * the activity currently on ActivityStack. The system close-dialogs broadcast with the recent-apps
 * reason stops the ButtonStaticService floating button, unless Constant.isWindowsNowToShow is set.
 */
package com.st.xiaoqing.my_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.service.ButtonStaticService;

//该广播用来监听home键

public class HomeKeyReceiver extends BroadcastReceiver {

    private final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("activity_broadcast_receiver")) {
            Intent myIntent = new Intent(context, ActivityStack.mCurrentActivity().getClass());
            // A receiver's context is not an activity, so starting an activity from it needs the
            // new-task flag.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        }
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Close-dialogs broadcasts may carry no reason extra; those are ignored.
            if (reason == null) return;
            if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                // The static service reference is null-checked before use, and nothing is stopped
                // while Constant.isWindowsNowToShow is true.
                if (ButtonStaticService.mButtonStaticService!=null&&!Constant.isWindowsNowToShow)ButtonStaticService.mButtonStaticService.stopCustomeMoveButton();
            }
        }
    }
}
