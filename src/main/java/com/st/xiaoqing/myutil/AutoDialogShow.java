package com.st.xiaoqing.myutil;

import android.app.Activity;
import android.text.TextUtils;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.sharepreference.ContextUtil;

/**
 * The timer that shows the enter-park dialog by itself. For an order at a car park without a
 * camera the callers copy the order into the dialog store (ContextUtil's dialog_table_name) and
 * start it; every few seconds it checks whether the user has arrived (within 100 m of the car
 * park) and then opens the enter-park dialog on the screen in front, so the user can tap 确定进场.
 * Closing that dialog with its X clears save_already_enter_park_yes, which stops it popping up
 * again.
 */
public class AutoDialogShow {

    private static final long CHECK_PERIOD = 5000;
    private static final double ARRIVED_METRES = 100; //100米以内视为已到达

    private static Runnable mCheckTask;

    /**
     * Starts (or restarts) the checks on the main thread.
     */
    public static void showAutoDialogTimeStart() {
        cancleAutoDialogTimeStart();
        mCheckTask = new Runnable() {
            @Override
            public void run() {
                showEnterParkDialogOnArrival();
                Constant.mHandler.postDelayed(this, CHECK_PERIOD);
            }
        };
        Constant.mHandler.postDelayed(mCheckTask, CHECK_PERIOD);
    }

    /**
     * Stops the checks; does nothing when none runs.
     */
    public static void cancleAutoDialogTimeStart() {
        if (mCheckTask != null) {
            Constant.mHandler.removeCallbacks(mCheckTask);
            mCheckTask = null;
        }
    }

    private static void showEnterParkDialogOnArrival() {
        Activity mActivity = ActivityStack.mCurrentActivity();
        if (mActivity == null || mActivity.isFinishing()) return;
        if (!ContextUtil.getBooleanSp("save_already_enter_park_yes")) return;
        if (Constant.mEnterParkDialog != null && Constant.mEnterParkDialog.isShowing()) return;
        String mLatitude = ContextUtil.getDialogCarStringSp("save_dialog_enter_space_mlat");
        String mLongitude = ContextUtil.getDialogCarStringSp("save_dialog_enter_space_mlon");
        if (TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude)) return;
        if (Distance.getDistance(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude),
                Constant.mLatitude, Constant.mLongitude) > ARRIVED_METRES) return;

        String mTimeAdd = "加载中...";
        if (Constant.text_time_account != null && !TextUtils.isEmpty(Constant.text_time_account.getText().toString().trim())) {
            mTimeAdd = Constant.text_time_account.getText().toString().trim();
        }
        // Enter state 0: the front end detected the arrival. The floor is kept only in the car-park
        // store.
        Constant.mEnterParkDialog = DialogFactory.showEnterParkDialog(mActivity,
                ContextUtil.getDialogCarIntSp("save_free_enter_park_order_id"),
                ContextUtil.getDialogCarStringSp("save_free_enter_park_car_numble"),
                ContextUtil.getDialogCarStringSp("save_dialog_enter_space_name"),
                ContextUtil.getDialogCarIntSp("save_dialog_enter_park_type"), false,
                ContextUtil.getDialogCarStringSp("save_dialog_enter_space_address"),
                ContextUtil.getDialogCarIntSp("save_free_enter_park_time"),
                ContextUtil.getDialogCarIntSp("save_dialog_enter_first_price"),
                ContextUtil.getDialogCarIntSp("save_dialog_enter_space_sprice"),
                ContextUtil.getDialogCarIntSp("save_dialog_enter_park_id"),
                ContextUtil.getDialogCarIntSp("save_dialog_enter_space_id"), 0, mTimeAdd, mLatitude, mLongitude,
                ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"), false, new DialogFactory.OnDefaultDialogListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onDeleteClick() {

                    }

                    @Override
                    public void onToNavigation() {

                    }
                });
    }
}
