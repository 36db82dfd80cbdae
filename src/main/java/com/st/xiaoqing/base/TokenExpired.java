package com.st.xiaoqing.base;

import android.content.Context;
import android.content.Intent;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.myutil.AutoDialogShow;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

/**
 * The logout the app does by itself: the token expired (validate_token answered 206) or the
 * account logged in on another phone (a logout push). The callers have already cleared the push
 * alias.
 */
public class TokenExpired {

    /**
     * Clears the login and the parking state as the user's own logout does (MySelfFragment), then
     * tells the user why on the screen in front. Its button returns to MainActivity's home page with
     * "exit_setting", where the personal centre shows the logged-out state.
     *
     * @param context any context; the application context is enough
     * @param message the text of the dialog, e.g. "账号已过期\n请重新登录"
     */
    public static void mExitByOutToken(final Context context, String message) {
        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
        ServiceHelp.stopTimeService(context);   //停止后台服务
        Constant.mAddTime = 0;
        ContextUtil.setStringSp("my_car_numble_txt", "");
        ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
        SaveAutoLoginSp.setAutoLoginFalse();
        ContextUtil.clearCarParking();
        ContextUtil.clearDialogParking();
        AutoDialogShow.cancleAutoDialogTimeStart();
        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
        ContextUtil.setIntSp("save_load_registration_id", -1);
        //地图、共享列表、计时显示回到未登录状态
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 4, 0));
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 13, 0));
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 14, 0));

        // Without a screen in front (app in the background) only the state is cleared.
        Constant.mTonkenOutDialog = DialogFactory.showTokenOutDeals(ActivityStack.mCurrentActivity(), message, "确定", false,
                new DialogFactory.OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        Intent mIntent = new Intent(context, MainActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("exit_setting", "exit_setting");
                        context.startActivity(mIntent);
                    }
                });
    }
}
