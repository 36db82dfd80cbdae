/*
 * Builds, shows and tears down the app's modal dialogs: phone call, one-button notices,
 * confirm/cancel prompts, order entry and exit, examples and help, the car animation, floor and
 * ownership pickers, and SMS login. Nearly every show method follows one pattern. It returns null
 * for a null activity, cancels and nulls its own static slot in Constant, inflates a layout,
 * builds a BaseDialog through its Builder with a width derived from the screen width, wires
 * handlers that cancel and clear that same slot, then shows the dialog and returns it. Order state
 * lives in SharedPreferences through ContextUtil and is posted to the order endpoints through
 * HttpHelper. Other screens are told about changes through MainBeen events on EventBusManager, and
 * letAllDialogDismissAndNull clears most slots in one call.
 */
package com.st.xiaoqing.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.AddCarNumbleActivity;
import com.st.xiaoqing.activity.CarNumbleSelectActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.adapter.CarSelectAdapter;
import com.st.xiaoqing.adapter.FloorAdapter;
import com.st.xiaoqing.adapter.GuideAdapter;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.been.Floor;
import com.st.xiaoqing.been.LoginBeen;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.OrderCancle;
import com.st.xiaoqing.been.ParkDetailReginrd;
import com.st.xiaoqing.h5.H5BindActivity;
import com.st.xiaoqing.my_at_interface.AutenticationATInterface;
import com.st.xiaoqing.my_at_interface.OnEnterParkNumbleListener;
import com.st.xiaoqing.mycache.MyNearListCache;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.myutil.AnimationMySelf;
import com.st.xiaoqing.myutil.AutoDialogShow;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.st.xiaoqing.myutil.InputFromWindow;
import com.st.xiaoqing.myutil.LoginUtil;
import com.st.xiaoqing.myutil.ScreenUtils;
import com.st.xiaoqing.navigation.SingleRouteCalculateActivity;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and nested callback interfaces. Each dialog it builds is kept in a
 * Constant field rather than in this class, so any code that holds Constant can check or close a
 * dialog that a method here opened.
 */
public class DialogFactory {

    /**
     * Two-button call dialog. The title and number text are set through the builder. Confirm runs
     * the listener and then closes the dialog; cancel only closes it. The listener is called
     * without a null check, so callers must pass one.
     */
    public static BaseDialog showPhoneNumble(final Activity mActivity, String titleText, String phoneText,
                                             final OnCallPhoneDialogListener listener) {

        if (mActivity == null) return null;

        // Clears any call dialog that is already open before a new one is built, so at most one
        // dialog is tracked in this slot. letAllDialogDismissAndNull clears the same slot.
        if (Constant.mCallDialog != null) {
            if (Constant.mCallDialog.isShowing()) {
                Constant.mCallDialog.cancel();
            }
            Constant.mCallDialog = null;
        }
        // The parent view is looked up by id in the activity. When the activity's layout has no
        // such id, the parent is null and the layout is inflated on its own.
        View mView = View.inflate(mActivity, R.layout.layout_call_in_company, (ViewGroup) mActivity.findViewById(R.id.cardview_call));
        // Width is five sixths of the screen width, in integer arithmetic. For example, a
        // 1080-pixel screen gives 1080 * 5 / 6 = 900. Height wraps the content.
        Constant.mCallDialog = new BaseDialog.Builder(mActivity)
                .setContentView(mView)
                .setText(R.id.text_titile, titleText)
                .setContentView(mView)
                .setText(R.id.text_phone_numble, phoneText)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // The buttons are looked up on the same inflated view that was handed to the builder, so
        // the listeners set here land on the views the dialog displays.
        TextView mTextConfirm = (TextView) mView.findViewById(R.id.text_comfirm);
        TextView mTextCancle = (TextView) mView.findViewById(R.id.text_cancle);
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs first. The shared slot is cleared only after it
                // returns.
                listener.onClick();
                if (Constant.mCallDialog != null) {
                    if (Constant.mCallDialog.isShowing()) {
                        Constant.mCallDialog.cancel();
                    }
                    Constant.mCallDialog = null;
                }
            }
        });
        mTextCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel neither calls the listener nor reports anything; it only closes and
                // forgets the dialog.
                if (Constant.mCallDialog != null) {
                    if (Constant.mCallDialog.isShowing()) {
                        Constant.mCallDialog.cancel();
                    }
                    Constant.mCallDialog = null;
                }
            }
        });
        Constant.mCallDialog.show();
        return Constant.mCallDialog;
    }

    /**
     * One-button notice with caller-set body text and button label. This file uses it for fee
     * summaries and the "confirm at the gate" prompts. While it is showing, showEnterParkDialog
     * refuses to open.
     */
    public static BaseDialog showEnterUnDeals(final Activity mActivity, String contentText, String confirmText, boolean canceledOnTouchOutside,
                                              final OnCallPhoneDialogListener listener) {

        if (mActivity == null) return null;

        // Replaces a notice that is already open. Because the enter and leave flows store their
        // notices here too, a new notice silently closes an older one.
        if (Constant.mDealDialog != null) {
            if (Constant.mDealDialog.isShowing()) {
                Constant.mDealDialog.cancel();
            }
            Constant.mDealDialog = null;
        }

        // Width is three quarters of the screen width. For example, 1080 * 3 / 4 = 810 pixels,
        // narrower than the five-sixths dialogs.
        View mView = View.inflate(mActivity, R.layout.layout_deal_undeals, (ViewGroup) mActivity.findViewById(R.id.card_view_undeal));
        Constant.mDealDialog = new BaseDialog.Builder(mActivity)
                .setContentView(mView)
                .setText(R.id.text_phone_numble, contentText)
                .setText(R.id.text_comfirm, confirmText)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Only the false case is applied. Passing true leaves whatever outside-touch behaviour
        // BaseDialog already has.
        if (!canceledOnTouchOutside) {
            Constant.mDealDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        TextView mTextConfirm = (TextView) mView.findViewById(R.id.text_comfirm);
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. Several callers in this file pass an empty one
                // just to satisfy this call.
                listener.onClick();
                if (Constant.mDealDialog != null) {
                    if (Constant.mDealDialog.isShowing()) {
                        Constant.mDealDialog.cancel();
                    }
                    Constant.mDealDialog = null;
                }
            }
        });
        Constant.mDealDialog.show();
        return Constant.mDealDialog;
    }

    /**
     * Same one-button notice as showEnterUnDeals, with its own layout and its own slot. Because
     * the slot is separate, this notice can be open at the same time as a deal notice without
     * replacing it.
     */
    public static BaseDialog showTokenOutDeals(final Activity mActivity, String contentText, String confirmText, boolean canceledOnTouchOutside,
                                               final OnCallPhoneDialogListener listener) {

        if (mActivity == null) return null;

        if (Constant.mTonkenOutDialog != null) {
            if (Constant.mTonkenOutDialog.isShowing()) {
                Constant.mTonkenOutDialog.cancel();
            }
            Constant.mTonkenOutDialog = null;
        }

        View mView = View.inflate(mActivity, R.layout.layout_deal_tonken_out, (ViewGroup) mActivity.findViewById(R.id.cardview_tokenout));
        Constant.mTonkenOutDialog = new BaseDialog.Builder(mActivity)
                .setContentView(mView)
                .setText(R.id.text_phone_numble, contentText)
                .setText(R.id.text_comfirm, confirmText)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // As in showEnterUnDeals, only a false value is passed on to the dialog.
        if (!canceledOnTouchOutside) {
            Constant.mTonkenOutDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        TextView mTextConfirm = (TextView) mView.findViewById(R.id.text_comfirm);
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();

                if (Constant.mTonkenOutDialog != null) {
                    if (Constant.mTonkenOutDialog.isShowing()) {
                        Constant.mTonkenOutDialog.cancel();
                    }
                    Constant.mTonkenOutDialog = null;
                }
            }
        });
        Constant.mTonkenOutDialog.show();
        return Constant.mTonkenOutDialog;
    }

    /**
     * Confirm/cancel prompt with caller-chosen body, cancel label and confirm label. Inside this
     * file it asks "cancel the order?" before the cancel-order request is sent.
     */
    public static BaseDialog showExitPrograme(final Activity mActivity, boolean canceledOnTouchOutside, String contentText, String cancle, String
            confirmText, final OnCallPhoneDialogListener listener) {

        if (mActivity == null) return null;

        // Closes and forgets any earlier prompt first. The enter dialog's cancel buttons also
        // store the returned dialog back into this same slot.
        if (Constant.mExitDialog != null) {
            if (Constant.mExitDialog.isShowing()) {
                Constant.mExitDialog.cancel();
            }
            Constant.mExitDialog = null;
        }

        View mView = View.inflate(mActivity, R.layout.layout_exit_programe, (ViewGroup) mActivity.findViewById(R.id.cardview_exit));
        Constant.mExitDialog = new BaseDialog.Builder(mActivity)
                .setContentView(mView)
                .setText(R.id.text_phone_numble, contentText)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Unlike the notice dialogs, the outside-touch flag is always applied here, whether it is
        // true or false.
        Constant.mExitDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        TextView mTextCancle = (TextView) mView.findViewById(R.id.text_cancle);
        // The cancel label is set directly on the view instead of through the builder. This
        // prompt's body and buttons come from three separate arguments.
        mTextCancle.setText(cancle);

        TextView mTextConfirm = (TextView) mView.findViewById(R.id.text_comfirm);
        mTextConfirm.setText(confirmText);
        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs the caller's action before the prompt is closed. When that action
                // sends a request, as the order-cancel caller does, the request is started while
                // the prompt is still open.
                listener.onClick();
                if (Constant.mExitDialog != null) {
                    if (Constant.mExitDialog.isShowing()) {
                        Constant.mExitDialog.cancel();
                    }
                    Constant.mExitDialog = null;
                }
            }
        });
        mTextCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mExitDialog != null) {
                    if (Constant.mExitDialog.isShowing()) {
                        Constant.mExitDialog.cancel();
                    }
                    Constant.mExitDialog = null;
                }
            }
        });
        Constant.mExitDialog.show();
        return Constant.mExitDialog;
    }


    /**
     * 从本地缓存的车牌json中解析出车牌号列表，没有缓存时返回null
     */
    public static ArrayList<String> initPresenter() {
        // Returns null, not an empty list, when the cached plate JSON is absent or empty. Callers
        // must test for both null and size zero, as the enter dialog's plate row does.
        ArrayList<String> mTempList = null;

        // TextUtils.isEmpty already treats null as empty, so the second test alone decides the
        // branch. The preference is read again for each use.
        if (ContextUtil.getStringSp("my_car_numble_txt") != null && !TextUtils.isEmpty(ContextUtil.getStringSp("my_car_numble_txt"))) {
            mTempList = new ArrayList<String>();
            mTempList.clear();
            // If the JSON breaks part-way, plates already added are kept and the list is returned
            // partially filled. For example, {"data":[{"car_plate_num":"A"},{}]} yields ["A"].
            try {
                // Expects an object whose data array holds objects with a car_plate_num string.
                // getJSONArray or getString throws on a missing key, and the catch below ends the
                // parse.
                JSONObject mObject = new JSONObject(ContextUtil.getStringSp("my_car_numble_txt"));
                JSONArray mData = mObject.getJSONArray("data");
                for (int i = 0; i < mData.length(); i++) {
                    JSONObject jsontemp = mData.getJSONObject(i);
                    mTempList.add(jsontemp.getString("car_plate_num"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mTempList;
    }

    /**
     * 进入车场或者改变车位提示框
     *
     * @param mActivity
     * @param mOrderId
     * @param mCarNumble                 车牌号
     * @param mSpaceNumble               车位号
     * @param mParkType                  类型，0为公共车位，1为地下停车场
     * @param isWaitingOpenDoor                是否等待道闸打开的标志才需要显示
     * @param mShareAddress              显示地址
     * @param mFreeTime                  免费时间
     * @param mFirstHourPrice            首小时价格
     * @param mPricePerHour              一小时的价格的显示
     * @param mCarParkId                 车场id
     * @param mSpaceId                   车位的id
     * @param mEnterState                进入时候的state，0为前端检测状态，1为后端检测推送状态,10为等待道闸打开状态
     * @param mTimerAdd                  计时累加器在进入车场中
     * @param mLatitude                  导航参数纬度
     * @param mLongitude                 导航参数经度
     * @param mFloor                     地下停车场楼层
     * @param canceledOnTouchOutside     触摸外部取消
     * @param listener                   按钮的监听事件
     */
    public static BaseDialog showEnterParkDialog(final Activity mActivity, final int mOrderId, String mCarNumble, String mSpaceNumble, final int
            mParkType, boolean isWaitingOpenDoor, String mShareAddress, int mFreeTime, final int mFirstHourPrice, final int mPricePerHour, int
                                                         mCarParkId, int mSpaceId, int mEnterState, String mTimerAdd, final String
                                                         mLatitude, final String mLongitude, int mFloor, boolean canceledOnTouchOutside,
                                                 final OnDefaultDialogListener listener) {
        // A null host activity returns null before any shared slot or preference is touched.
        if (mActivity == null) return null;

        //更新悬浮对话框，支付，状态改变检测
        if ((Constant.mUpdateNormalDialog != null && Constant.mUpdateNormalDialog.isShowing()) || (Constant.mUpdateForceDialog != null && Constant
                .mUpdateForceDialog.isShowing())) {
            // While an update dialog is showing, the enter dialog is not built at all and null is
            // returned. Any enter dialog already open stays as it was.
            return null;
        }

        // The deal notice also blocks it. This includes the "confirm at the entrance gate" notice
        // that this dialog's own enter button opens.
        if (Constant.mDealDialog != null && Constant.mDealDialog.isShowing()) {
            return null;
        }

        // Replaces any earlier enter dialog, so rebuilding from saved order data, as the
        // push_manage success handler does, swaps the dialog in place.
        if (Constant.mEnterParkDialog != null) {
            if (Constant.mEnterParkDialog.isShowing()) {
                Constant.mEnterParkDialog.cancel();
            }
            Constant.mEnterParkDialog = null;
        }
        // Resets the two-tap flag on every build. The enter button reads it: while it is true, the
        // first tap shows the gate prompt and clears it, and only a later tap sends the entry
        // request. A rebuilt dialog therefore starts the sequence over.
        ContextUtil.setBoonleanSp("save_show_dialog_yes_ok", true);
        //布局的view
        View mView = View.inflate(mActivity, R.layout.layout_dialog_enter_park_v2, (ViewGroup) mActivity.findViewById(R.id.linearlayout_enter));

        // Same five-sixths width as the call dialog. The builder order differs, but both settings
        // are applied before create().
        Constant.mEnterParkDialog = new BaseDialog.Builder(mActivity)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mView)
                .create();

        Constant.mEnterParkDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        //底部的提示文字
        ColorTextView mCorlorTextDividerStyleBottom = (ColorTextView) mView.findViewById(R.id.text_bottom);
        // State 0, which the Javadoc calls front-end detection, gets four coloured segments with
        // "确定进场" in red, telling the user to press the enter button. Every other state, including
        // 10, gets the single grey "no card needed" line.
        if (mEnterState == 0) {
            List<CorlorText> mTemp = new ArrayList<>();
            mTemp.add(new CorlorText("请勿取卡，到达指定位置准备进入车场时，", mActivity.getResources().getColor(R.color.text_gray_dark)));

            mTemp.add(new CorlorText("请点击", mActivity.getResources().getColor(R.color.text_gray_dark)));
            mTemp.add(new CorlorText("确定进场", mActivity.getResources().getColor(R.color.red_light)));
            mTemp.add(new CorlorText("。", mActivity.getResources().getColor(R.color.text_gray_dark)));

            mCorlorTextDividerStyleBottom.setStringList(mTemp);
        } else {
            List<CorlorText> mTemp = new ArrayList<>();
            mTemp.add(new CorlorText("停车无需取卡 车牌自动识别", mActivity.getResources().getColor(R.color.text_gray_dark)));
            mCorlorTextDividerStyleBottom.setStringList(mTemp);
        }
        TextView mTextShareAddress = (TextView) mView.findViewById(R.id.text_share_address);
        mTextShareAddress.setText(mShareAddress);

        TextView mTextFreeTime = (TextView) mView.findViewById(R.id.text_free_time);
        // Park type 0 shows free minutes, with -1 shown as 10 minutes. For example, 15 becomes
        // "15分钟内免费". Any other type shows the first-hour price, so 5 becomes "首小时5元".
        if (mParkType == 0) {
            mTextFreeTime.setText(mFreeTime == -1 ? "10分钟内免费" : mFreeTime + "分钟内免费");
        } else {
            mTextFreeTime.setText("首小时" + mFirstHourPrice + "元");
        }

        TextView mCarParkPrice = (TextView) mView.findViewById(R.id.car_park_price);
        // The hourly price is an int, so the text is always a whole number, for example "8元/小时".
        mCarParkPrice.setText(mPricePerHour + "元/小时");

        final TextView text_car_numble = (TextView) mView.findViewById(R.id.text_car_numble);
        text_car_numble.setText(mCarNumble);

        // Stored in a static field so that code outside this dialog can update the elapsed-time
        // text while the dialog is open. showLeaveParkDialog writes the same field, so it points
        // at the most recently built dialog.
        Constant.text_time_account = (TextView) mView.findViewById(R.id.text_time_account);
        Constant.text_time_account.setText(mTimerAdd);
        // Type 1 shows the timer. Type 0 makes it INVISIBLE, so it keeps its space in the layout.
        // Any other type also shows it.
        Constant.text_time_account.setVisibility(mParkType == 1 ? View.VISIBLE : mParkType == 0 ? View.INVISIBLE : View.VISIBLE);

        //判断是公共车位还是附近的车位
        TextView mTextShareNumber = (TextView) mView.findViewById(R.id.text_share_numble);
        ImageView mImageStarOne = (ImageView) mView.findViewById(R.id.image_start_first);
        ImageView mImageStarTwo = (ImageView) mView.findViewById(R.id.image_start_second);
        ImageView mImageStarThree = (ImageView) mView.findViewById(R.id.image_start_third);

        ImageView mImageDimiss = (ImageView) mView.findViewById(R.id.image_dismiss);
        mImageDimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the icon also clears the save_already_enter_park_yes flag. The
                // other close paths in this method leave that flag alone.
                ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                if (Constant.mEnterParkDialog != null) {
                    if (Constant.mEnterParkDialog.isShowing()) {
                        Constant.mEnterParkDialog.cancel();
                    }
                    Constant.mEnterParkDialog = null;
                }
            }
        });

        RelativeLayout mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.relativelayout_car_numble);
        // The plate row is optional in the layout, hence the null check. Tapping it reads the
        // cached plates through initPresenter. With at least one plate it opens the selector with
        // whereIsFrom 1; with none it shows a toast and opens the add-plate screen with the same
        // extra.
        if (mRelativeLayout != null) {
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> mCarList = initPresenter();
                    if (mCarList != null && mCarList.size() > 0) { //获取的车牌数量大于等于1
                        Intent mIntent = new Intent(mActivity, CarNumbleSelectActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("mList", mCarList);
                        mBundle.putInt("whereIsFrom", 1);
                        mIntent.putExtras(mBundle);
                        mActivity.startActivity(mIntent);
                    } else { //没有进行车牌的绑定
                        Constant.mToastShow.mMyToast(mActivity, "请先添加车牌");
                        //进入添加车牌的页面
                        Intent mIntent = new Intent(mActivity, AddCarNumbleActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("whereIsFrom", 1);
                        mIntent.putExtras(mBundle);
                        mActivity.startActivity(mIntent);
                    }
                }
            });
        }

        //接口的回调获取到新的车牌
        CarSelectAdapter.setOnEnterParkNumbleListener(new OnEnterParkNumbleListener() {
            @Override
            public void onCarNumbleRetrun(final String mCarNumbleUpdate) {

                // Runs when a plate is picked in CarSelectAdapter. If the picked plate equals the
                // one shown after trimming, nothing is sent. The callback keeps this dialog's
                // label view and order id.
                if (text_car_numble.getText().toString().trim().equals(mCarNumbleUpdate)) return;

                // Asks the server to change the plate on this order. The order id is the one this
                // dialog was built with, not the one saved in preferences.
                Map<String, Object> mTimeParams = new HashMap<>();
                mTimeParams.put("app_key", "xiaoqing");
                mTimeParams.put("access_token", UserInfoSp.getCurrentToken());
                mTimeParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                mTimeParams.put("user_id", UserInfoSp.getCurrentId());
                mTimeParams.put("order_id", mOrderId);
                mTimeParams.put("car_plate", mCarNumbleUpdate);
                HttpHelper.getInstance().post(mActivity, "v2/order/order_plate", 15, mTimeParams, new LoadingResponseCallback<String>
                        (mActivity) {
                    @Override
                    public void onSuccess(String s) {
                        // On success the label is updated and the plate is saved in the car-park
                        // preferences. Later rebuilds read from there, as the push_manage handler
                        // does, so they show the new plate too.
                        Constant.mToastShow.mMyToast(mActivity, "修改车牌成功");
                        if (text_car_numble != null) {
                            text_car_numble.setText(mCarNumbleUpdate);
                            ContextUtil.setStringCarParkStringSp("save_car_numble", mCarNumbleUpdate);
                        }
                    }

                    @Override
                    public void onError(int errorType, RequestException e) {
                        // On failure the server's message is shown and the label keeps the old
                        // plate, so the display still matches the order.
                        Constant.mToastShow.mMyToast(mActivity, e.getMessage());
                    }
                }, true, true);
            }
        });
        //添加车牌页面接口回调过来的车牌号
        AddCarNumbleActivity.setOnEnterParkNumbleListener(new OnEnterParkNumbleListener() {
            @Override
            public void onCarNumbleRetrun(final String mCarNumbleUpdate) {

                // Same plate-change request as above, triggered from the add-plate screen instead
                // of the selector.
                if (text_car_numble.getText().toString().trim().equals(mCarNumbleUpdate)) return;

                Map<String, Object> mTimeParams = new HashMap<>();
                mTimeParams.put("app_key", "xiaoqing");
                mTimeParams.put("access_token", UserInfoSp.getCurrentToken());
                mTimeParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                mTimeParams.put("user_id", UserInfoSp.getCurrentId());
                mTimeParams.put("order_id", mOrderId);
                mTimeParams.put("car_plate", mCarNumbleUpdate);
                HttpHelper.getInstance().post(mActivity, "v2/order/order_plate", 15, mTimeParams, new LoadingResponseCallback<String>
                        (mActivity) {
                    @Override
                    public void onSuccess(String s) {
                        Constant.mToastShow.mMyToast(mActivity, "修改车牌成功");
                        if (text_car_numble != null) {
                            text_car_numble.setText(mCarNumbleUpdate);
                            ContextUtil.setStringCarParkStringSp("save_car_numble", mCarNumbleUpdate);
                        }

                        // After a newly added plate is accepted, the cached plate list is fetched
                        // again and stored in my_car_numble_txt. The next tap on the plate row
                        // then goes through initPresenter and finds it.
                        AllPubliceUserful.getMyCarInformation(mActivity, UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp
                                .getCurrentId(), true, new AllPubliceUserful.OnCarNumbleObgainSuccessListener() {
                            @Override
                            public void onObgainSuccess(String s) {
                                ContextUtil.setStringSp("my_car_numble_txt", s);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorType, RequestException e) {
                        Constant.mToastShow.mMyToast(mActivity, e.getMessage());
                    }
                }, true, true);
            }
        });

        //车场导航入口
        ImageView mImageParkNavi = (ImageView) mView.findViewById(R.id.image_park_enter_navi);
        // Compares the host's class name as a string. The navigation icon is hidden when the
        // dialog already sits on the route screen.
        mImageParkNavi.setVisibility(mActivity.getClass().getName().equals("com.st.xiaoqing.navigation.SingleRouteCalculateActivity") ?
                View.GONE : View.VISIBLE);
        mImageParkNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断网络
                if (!CheckNetUtils.checkNetWorkState()) {
                    // With no network the navigation screen is not opened and the dialog stays up.
                    Constant.mToastShow.mMyToast(mActivity, "网络连接不可用\n请检查网络");
                    return;
                }

                // Returns without closing the dialog when a route screen is already running, so
                // tapping again does not stack a second one.
                if (ActivityStack.isClsRunning("com.st.xiaoqing.navigation.SingleRouteCalculateActivity", mActivity)) {
                    return; //导航页已经存在了
                }

                // The start point is the current location kept in Constant. The end point comes
                // from this dialog's arguments and is added only when non-empty. A non-numeric
                // value would make Double.parseDouble throw, so callers must pass numbers or empty
                // strings.
                Intent mIntent = new Intent(mActivity, SingleRouteCalculateActivity.class);
                mIntent.putExtra("startLat", Constant.mLatitude);
                mIntent.putExtra("startLon", Constant.mLongitude);
                if (!TextUtils.isEmpty(mLatitude)) {
                    mIntent.putExtra("endLat", Double.parseDouble(mLatitude));
                }
                if (!TextUtils.isEmpty(mLongitude)) {
                    mIntent.putExtra("endLon", Double.parseDouble(mLongitude));
                }
                //存入的本地，和入场的对话框一样
                mIntent.putExtra("car_park_id", ContextUtil.getIntCarParkIntSp("save_car_park_id"));
                mIntent.putExtra("p_spaces_id", ContextUtil.getIntCarParkIntSp("save_car_position_id"));
                mIntent.putExtra("mPrice", ContextUtil.getIntCarParkIntSp("save_car_park_price"));
                mIntent.putExtra("mParkType", ContextUtil.getIntCarParkIntSp("save_car_park_type"));
                mIntent.putExtra("p_spaces_num", ContextUtil.getStringCarParkStringSp("save_park_postion_name"));
                mIntent.putExtra("car_park_addr", ContextUtil.getStringCarParkStringSp("save_car_park_location"));
                mIntent.putExtra("car_park_free_time", ContextUtil.getIntCarParkIntSp("save_free_time_no_money"));
                mActivity.startActivity(mIntent);

                // Closes the enter dialog only after the route screen has been started.
                if (Constant.mEnterParkDialog != null) {
                    if (Constant.mEnterParkDialog.isShowing()) {
                        Constant.mEnterParkDialog.cancel();
                    }
                    Constant.mEnterParkDialog = null;
                }
            }
        });

        // Park type 0 hides all three stars. Type 1 shows two, and shows the third only when the
        // space number is empty. Other types leave the layout's defaults.
        if (mParkType == 0) {
            mImageStarOne.setVisibility(View.GONE);
            mImageStarTwo.setVisibility(View.GONE);
            mImageStarThree.setVisibility(View.GONE);
        } else if (mParkType == 1) {
            mImageStarOne.setVisibility(View.VISIBLE);
            mImageStarTwo.setVisibility(View.VISIBLE);
            mImageStarThree.setVisibility(mSpaceNumble.length() == 0 ? View.VISIBLE : View.GONE);
        }

        // Type 0 reads "公共车位". Otherwise the text is the floor string, a space, and only the first
        // character of the space number. For space "A12" the text ends in " A"; an empty space
        // number gives just the floor and a space.
        String floorString = HistoryOrder.getFloorToString(mFloor);
        mTextShareNumber.setText(mParkType == 0 ? "公共车位" : floorString + " " + (mSpaceNumble.length() > 0 ? (mSpaceNumble.substring(0, 1)) :
                mSpaceNumble));

        Button mButtonEnterPark = (Button) mView.findViewById(R.id.button_enter_park);
        Button mButtonTogo = (Button) mView.findViewById(R.id.button_not_to_go_small);
        Button mButtonTogoBigButton = (Button) mView.findViewById(R.id.button_not_to_go_big);
        // Four mutually exclusive buttons: enter, small cancel, big cancel, and a display-only
        // "waiting for the gate" button.
        Button mButtonTogoWaitingOpenDoor = (Button) mView.findViewById(R.id.button_enter_park_wait);//不检测的等待道闸打开的提示按钮

        // State 0 shows enter plus the small cancel. State 1 shows only the big cancel. Any other
        // state, such as 10, keeps the layout's defaults unless the waiting flag below is set.
        if (mEnterState == 0) { //0为前端定位检测状态
            mButtonEnterPark.setVisibility(View.VISIBLE);
            mButtonTogo.setVisibility(View.VISIBLE);
            mButtonTogoBigButton.setVisibility(View.GONE);
            mButtonTogoWaitingOpenDoor.setVisibility(View.GONE);
        } else if (mEnterState == 1) { //后端检测
            // 1为后台检测状态
            mButtonEnterPark.setVisibility(View.GONE);
            mButtonTogo.setVisibility(View.GONE);
            mButtonTogoBigButton.setVisibility(View.VISIBLE);
            mButtonTogoWaitingOpenDoor.setVisibility(View.GONE);
        }

        //等待道闸，不检测的
        if (isWaitingOpenDoor) {
            // The waiting flag overrides the state and leaves only the wait button visible. The
            // push_manage success handler rebuilds the dialog with state 10 and this flag set to
            // true.
            mButtonEnterPark.setVisibility(View.GONE);
            mButtonTogo.setVisibility(View.GONE);
            mButtonTogoBigButton.setVisibility(View.GONE);
            mButtonTogoWaitingOpenDoor.setVisibility(View.VISIBLE);
        }

        //小按钮正在进场中--------------------------------------------------------
        mButtonTogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling always asks for confirmation first. The returned prompt is written to
                // Constant.mExitDialog, the same object showExitPrograme has already stored there.
                Constant.mExitDialog = DialogFactory.showExitPrograme(mActivity, true, "确定取消订单？", "取消", "确定", new OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        //这里执行对该订单的取消订单号，并刷新界面和释放停车场地
                        Map<String, Object> mParams = new HashMap<>();
                        // Unlike the plate change, the cancel request carries no user_id; the
                        // order is identified by this dialog's order id.
                        mParams.put("app_key", "xiaoqing");
                        mParams.put("access_token", UserInfoSp.getCurrentToken());
                        mParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                        mParams.put("order_id", mOrderId);
                        HttpHelper.getInstance().post(mActivity, "v2/order/cancel_order", 15, mParams, new LoadingResponseCallback<String>
                                (mActivity) {
                            @Override
                            public void onSuccess(String s) {
                                // The code comes from the top-level object and pay_money from
                                // data. When data is missing, getJSONObject throws, the list stays
                                // empty and the response is dropped without any message. A missing
                                // pay_money becomes NaN through optDouble.
                                List<OrderCancle.DataBean> mData = new ArrayList<>();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String code = jsonObject.optString("code");
                                    JSONObject mObject = jsonObject.getJSONObject("data");
                                    OrderCancle.DataBean mDataBean = new OrderCancle.DataBean();
                                    mDataBean.setPay_money(mObject.optDouble("pay_money"));
                                    mDataBean.setCode(jsonObject.getInt("code"));
                                    mData.add(mDataBean);
                                } catch (JSONException ignored) {
                                    ignored.printStackTrace();
                                }
                                if (mData.size() != 0) {
                                    int code = mData.get(0).getCode();
                                    // Code 200 means the order is cancelled. The saved order state
                                    // is reset to "没有订单" with step 290, the space-status refresh
                                    // is posted, timers and flags are cleared, the fee notice
                                    // opens, and this dialog closes.
                                    if (code == 200) {
                                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
                                        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);

                                        //如果取消订单，就让其重新请求车位状态
                                        if (ContextUtil.getIntCarParkIntSp("save_car_park_type") == 0) {//公共车位-1空闲车位
                                            EventBusManager.post(new MainBeen("", 0, 2, 1, 0));
                                        } else if (ContextUtil.getIntCarParkIntSp("save_car_park_type") == 1) {//地下停车场-空闲车位数量必须-1
                                            EventBusManager.post(new MainBeen("", 0, 2, 1, 1));
                                        }
                                        ContextUtil.setBooleanCarParkBooleanSp("save_waiting_open_door", false);
                                        ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
                                        ContextUtil.clearCarParking();
                                        ContextUtil.clearDialogParking();
                                        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                                        // The auto-dialog timer is stopped here; stopTimeService
                                        // below also stops the elapsed-time service.
                                        AutoDialogShow.cancleAutoDialogTimeStart();

                                        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                                        ContextUtil.clearDialogParking();
                                        ServiceHelp.stopTimeService(mActivity);
                                        //清除累计时间的pause到了事件
                                        Constant.mAddTime = 0;
                                        ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);
                                        EventBusManager.post(new MainBeen("", 0, 0, 16, 0));
                                        EventBusManager.post(new MainBeen("", 0, 2, 2, 0));

                                        String mPayMoney;
                                        // Drops a zero fraction when showing the fee. For example,
                                        // 6.0 shows as "6元" and 6.5 as "6.5元". A NaN amount fails
                                        // the test and is printed as it is.
                                        if (mData.get(0).getPay_money() % 1.0 == 0.0) {
                                            mPayMoney = (long) mData.get(0).getPay_money() + "元";
                                        } else {
                                            mPayMoney = mData.get(0).getPay_money() + "元";
                                        }

                                        // The fee notice cannot be closed by touching outside it.
                                        // On "知道了", a host other than MainActivity starts
                                        // MainActivity with a new-task flag and the exit_setting
                                        // extra, then finishes with a transition; on MainActivity
                                        // itself, event 9 is posted instead.
                                        Constant.mDealDialog = DialogFactory.showEnterUnDeals(mActivity, "本次收费" + mPayMoney + "\n欢迎再次使用小青停车", "知道了", false, new
                                                OnCallPhoneDialogListener() {
                                                    @Override
                                                    public void onClick() {
                                                        if (!mActivity.getClass().getName().equals("com.st.xiaoqing.activity.MainActivity")) {
                                                            Intent mIntent = new Intent(mActivity, MainActivity.class);
                                                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            mIntent.putExtra("exit_setting", "enter_not_to_go");
                                                            mActivity.startActivity(mIntent);
                                                            mActivity.finish();
                                                            mActivity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                                                        } else {
                                                            EventBusManager.post(new MainBeen("", 0, 0, 9, 0));
                                                        }
                                                    }
                                                });

                                        // The enter dialog is closed after the fee notice is
                                        // shown. Since the notice sits in a different slot, both
                                        // close paths stay independent.
                                        if (Constant.mEnterParkDialog != null) {
                                            if (Constant.mEnterParkDialog.isShowing()) {
                                                Constant.mEnterParkDialog.cancel();
                                            }
                                            Constant.mEnterParkDialog = null;
                                        }
                                    } else if (code == 210) {
                                        // Code 210 means the balance is too low. The toast shows
                                        // the amount Distance.sub returns for the fee and the
                                        // saved balance string, then the wallet opens.
                                        // save_user_account must hold a number, or parseDouble
                                        // throws.
                                        Constant.mToastShow.mMyToast(mActivity, "余额不足\n您还需充值" + Distance.sub(mData.get(0).getPay_money(), Double.parseDouble
                                                (ContextUtil.getStringSp("save_user_account"))) + "元");
                                        Intent mIntent = new Intent(mActivity, MyWalletActivity.class);
                                        mActivity.startActivity(mIntent);
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorType, RequestException exception) {
                                // On a request error the message is shown and the enter dialog
                                // closes, but the saved order state is left untouched.
                                Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                                if (Constant.mEnterParkDialog != null) {
                                    if (Constant.mEnterParkDialog.isShowing()) {
                                        Constant.mEnterParkDialog.cancel();
                                    }
                                    Constant.mEnterParkDialog = null;
                                }
                            }
                        }, true, true);
                    }
                });
            }
        });

        //大按钮正在进场中--------------------------------------------------------
        mButtonTogoBigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The big cancel button runs the same confirm, cancel_order and cleanup sequence
                // as the small one. A change to either flow has to be made in both handlers.
                Constant.mExitDialog = DialogFactory.showExitPrograme(mActivity, true, "确定取消订单？", "取消", "确定", new OnCallPhoneDialogListener() {
                    @Override
                    public void onClick() {
                        //这里执行对该订单的取消订单号，并刷新界面和释放停车场地
                        Map<String, Object> mParams = new HashMap<>();
                        mParams.put("app_key", "xiaoqing");
                        mParams.put("access_token", UserInfoSp.getCurrentToken());
                        mParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                        mParams.put("order_id", mOrderId);
                        HttpHelper.getInstance().post(mActivity, "v2/order/cancel_order", 15, mParams, new LoadingResponseCallback<String>
                                (mActivity) {
                            @Override
                            public void onSuccess(String s) {
                                // Same parse as the small button: a missing data object leaves the
                                // list empty, and the response then has no visible effect.
                                List<OrderCancle.DataBean> mData = new ArrayList<>();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String code = jsonObject.optString("code");
                                    JSONObject mObject = jsonObject.getJSONObject("data");
                                    OrderCancle.DataBean mDataBean = new OrderCancle.DataBean();
                                    mDataBean.setPay_money(mObject.optDouble("pay_money"));
                                    mDataBean.setCode(jsonObject.getInt("code"));
                                    mData.add(mDataBean);
                                } catch (JSONException ignored) {
                                    ignored.printStackTrace();
                                }
                                if (mData.size() != 0) {
                                    int code = mData.get(0).getCode();
                                    // Same 200 cleanup as the small button: saved state reset,
                                    // events posted, timers cleared, fee notice shown, enter
                                    // dialog closed.
                                    if (code == 200) {
                                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
                                        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);

                                        //如果取消订单，就让其重新请求车位状态
                                        if (ContextUtil.getIntCarParkIntSp("save_car_park_type") == 0) {
                                            EventBusManager.post(new MainBeen("", 0, 2, 1, 0));
                                        } else if (ContextUtil.getIntCarParkIntSp("save_car_park_type") == 1) {//地下停车场-空闲车位数量必须-1
                                            EventBusManager.post(new MainBeen("", 0, 2, 1, 1));
                                        }
                                        ContextUtil.setBooleanCarParkBooleanSp("save_waiting_open_door", false);
                                        ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
                                        ContextUtil.clearCarParking();
                                        ContextUtil.clearDialogParking();
                                        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                                        AutoDialogShow.cancleAutoDialogTimeStart();

                                        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                                        ContextUtil.clearDialogParking();
                                        ServiceHelp.stopTimeService(mActivity);
                                        //清除累计时间的pause到了事件
                                        Constant.mAddTime = 0;
                                        ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);
                                        EventBusManager.post(new MainBeen("", 0, 0, 16, 0));
                                        EventBusManager.post(new MainBeen("", 0, 2, 2, 0));

                                        String mPayMoney;
                                        // Whole amounts lose their ".0", for example 10.0 becomes
                                        // "10元". Other amounts print in full.
                                        if (mData.get(0).getPay_money() % 1.0 == 0.0) {
                                            mPayMoney = (long) mData.get(0).getPay_money() + "元";
                                        } else {
                                            mPayMoney = mData.get(0).getPay_money() + "元";
                                        }

                                        Constant.mDealDialog = DialogFactory.showEnterUnDeals(mActivity, "本次收费" + mPayMoney + "\n欢迎再次使用小青停车", "知道了", false, new
                                                OnCallPhoneDialogListener() {
                                                    @Override
                                                    public void onClick() {
                                                        if (!mActivity.getClass().getName().equals("com.st.xiaoqing.activity.MainActivity")) {
                                                            Intent mIntent = new Intent(mActivity, MainActivity.class);
                                                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            mIntent.putExtra("exit_setting", "enter_not_to_go");
                                                            mActivity.startActivity(mIntent);
                                                            mActivity.finish();
                                                            mActivity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                                                        } else {
                                                            EventBusManager.post(new MainBeen("", 0, 0, 9, 0));
                                                        }
                                                    }
                                                });

                                        if (Constant.mEnterParkDialog != null) {
                                            if (Constant.mEnterParkDialog.isShowing()) {
                                                Constant.mEnterParkDialog.cancel();
                                            }
                                            Constant.mEnterParkDialog = null;
                                        }
                                    } else if (code == 210) {
                                        // The shortfall toast and wallet redirect match the
                                        // small-button path.
                                        Constant.mToastShow.mMyToast(mActivity, "余额不足\n您还需充值" + Distance.sub(mData.get(0).getPay_money(), Double.parseDouble
                                                (ContextUtil.getStringSp("save_user_account"))) + "元");
                                        Intent mIntent = new Intent(mActivity, MyWalletActivity.class);
                                        mActivity.startActivity(mIntent);
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorType, RequestException exception) {
                                Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                                if (Constant.mEnterParkDialog != null) {
                                    if (Constant.mEnterParkDialog.isShowing()) {
                                        Constant.mEnterParkDialog.cancel();
                                    }
                                    Constant.mEnterParkDialog = null;
                                }
                            }
                        }, true, true);
                    }
                });
            }
        });

        //经过用户确认之后，到达车位，立即进场
        mButtonEnterPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing target coordinates block entry with a "relocate" toast; the coordinates
                // are never parsed when empty.
                if (TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude)) {
                    Constant.mToastShow.mMyToast(mActivity, "定位出现异常\n请重新定位");

                } else if (Distance.getDistance(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude),
                        Constant.mLatitude, Constant.mLongitude) <= 100) { //100米以内视为已到达
                    // Entry is allowed only when Distance.getDistance to the current location is
                    // at most 100, which the comment above calls 100 m. For example, 80 proceeds
                    // and 150 shows "距离过远". Within range, the first tap after a build finds the
                    // flag true and shows the gate prompt; the next tap sends push_manage.
                    if (!ContextUtil.getBooleanSp("save_show_dialog_yes_ok")) {
                        //已经到达指定的停车场
                        Map<String, Object> mParams = new HashMap<>();
                        mParams.put("app_key", "xiaoqing");
                        mParams.put("access_token", UserInfoSp.getCurrentToken());
                        mParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                        mParams.put("order_id", mOrderId);
                        // Reports arrival at the entrance for this order id. The dialog is rebuilt
                        // only after the server accepts.
                        HttpHelper.getInstance().post(mActivity, "v2/order/push_manage", 15, mParams, new LoadingResponseCallback<String>
                                (mActivity) {
                            @Override
                            public void onSuccess(String s) {
                                // On success the pause flag is set, then the dialog is rebuilt
                                // from saved order data. The rebuild uses state 10, the waiting
                                // flag, "等待道闸打开" as the timer text and no outside-touch close. The
                                // rebuild also sets the two-tap flag back to true.
                                ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                                Constant.mEnterParkDialog = DialogFactory.showEnterParkDialog(mActivity, ContextUtil.getIntCarParkIntSp
                                        ("save_car_order_id"), ContextUtil.getStringCarParkStringSp("save_car_numble"), ContextUtil
                                        .getStringCarParkStringSp("save_park_postion_name"), ContextUtil.getIntCarParkIntSp("save_car_park_type"),
                                        true, ContextUtil.getStringCarParkStringSp("save_car_park_location"), ContextUtil.getIntCarParkIntSp
                                                ("save_free_time_no_money"), ContextUtil
                                                .getIntCarParkIntSp("save_car_first_price"), ContextUtil.getIntCarParkIntSp("save_car_park_price"),
                                        ContextUtil.getIntCarParkIntSp("save_car_park_id"), ContextUtil.getIntCarParkIntSp("save_car_position_id"),
                                        10, "等待道闸打开", mLatitude, mLongitude, ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"), false, new
                                                OnDefaultDialogListener() {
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

                                // Both events carry the waiting text, for code 14 and code 16
                                // respectively.
                                EventBusManager.post(new MainBeen("等待道闸打开", 0, 0, 14, 0));
                                EventBusManager.post(new MainBeen("等待道闸打开", 0, 0, 16, 0));
                            }

                            @Override
                            public void onError(int errorType, RequestException exception) {
                                // If push_manage fails, the message is shown and the enter dialog
                                // closes. The two-tap flag stays false, so a reopened dialog
                                // resets it through its own build.
                                Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                                if (Constant.mEnterParkDialog != null) {
                                    if (Constant.mEnterParkDialog.isShowing()) {
                                        Constant.mEnterParkDialog.cancel();
                                    }
                                    Constant.mEnterParkDialog = null;
                                }
                            }
                        }, true, true);
                    } else {
                        //第一次点击时先提示在入口道闸处确认进场
                        Constant.mTtsManager.playText("请在,入口道闸处确认进场");
                        // The flag is cleared before the notice opens, so the next tap goes
                        // straight to push_manage. While this notice is open, new calls to
                        // showEnterParkDialog return null because of the deal-notice guard.
                        ContextUtil.setBoonleanSp("save_show_dialog_yes_ok", false);
                        Constant.mDealDialog = DialogFactory.showEnterUnDeals(mActivity, "请在入口道闸处确认进场", "知道了", false, new OnCallPhoneDialogListener
                                () {
                            @Override
                            public void onClick() {

                            }
                        });
                    }
                } else {
                    // Outside 100 the dialog stays open and only a toast is shown.
                    Constant.mToastShow.mMyToast(mActivity, "距离过远\n暂时不能进场");
                }
            }
        });

        // The dialog is shown only after every view and listener is in place. The same instance is
        // both stored in Constant and returned.
        Constant.mEnterParkDialog.show();

        return Constant.mEnterParkDialog;
    }


    /**
     * 离开车场的dialog显示
     * @param mParkType
     * @param mShareAddress              约定的地址信息
     * @param mFreeTime                  免费时间
     * @param mFirstHourPrice            首小时价格
     * @param mPricePerHour              一小时的价格的显示
     * @param mPayButtonText             支付按钮的信息
     * @param mParkTime                  停车的累计时间
     * @param canceledOnTouchOutside     触摸外部取消
     * @param mButtonIsClickable         点击按钮的信息
     * @param listener                   按钮的监听事件
     */
    public static BaseDialog showLeaveParkDialog(final Activity mActivity, final int mOrderId, String mCarNumble, String mSpaceNumble, final
    int mParkType, int mFloor, String mShareAddress, int mFreeTime, int mFirstHourPrice, int mPricePerHour, String mPayButtonText, String
                                                         mParkTime, boolean canceledOnTouchOutside, boolean mButtonIsClickable, final
                                                 OnDefaultDialogListener listener) {
        // Returns null for a null activity before any other dialog is closed.
        if (mActivity == null) return null;
        //需要在输入车牌页面也移除
        if (Constant.mEnterParkDialog != null) {
            // Unlike the enter dialog, leaving never refuses to open. It closes the enter dialog,
            // both update dialogs, the car animation and any earlier leave dialog first.
            if (Constant.mEnterParkDialog.isShowing()) {
                Constant.mEnterParkDialog.cancel();
            }
            Constant.mEnterParkDialog = null;
        }
        //需要在输入车牌页面也移除
        if (Constant.mUpdateNormalDialog != null) {
            if (Constant.mUpdateNormalDialog.isShowing()) {
                Constant.mUpdateNormalDialog.cancel();
            }
            Constant.mUpdateNormalDialog = null;
        }
        //需要在输入车牌页面也移除
        if (Constant.mUpdateForceDialog != null) {
            if (Constant.mUpdateForceDialog.isShowing()) {
                Constant.mUpdateForceDialog.cancel();
            }
            Constant.mUpdateForceDialog = null;
        }

        if (Constant.mAnimalDialog != null) {
            if (Constant.mAnimalDialog.isShowing()) {
                Constant.mAnimalDialog.cancel();
            }
            Constant.mAnimalDialog = null;
        }
        if (Constant.mLeaveParkDialog != null) {
            if (Constant.mLeaveParkDialog.isShowing()) {
                Constant.mLeaveParkDialog.cancel();
            }
            Constant.mLeaveParkDialog = null;
        }
        // Resets the two-tap flag that the pay button reads for account type 1, so every rebuilt
        // leave dialog starts with the gate prompt.
        ContextUtil.setBoonleanSp("save_show_dialog_yes_ok", true);
        // Same five-sixths width, wrap-content height pattern as the enter dialog, using the v2
        // leave layout.
        View mView = View.inflate(mActivity, R.layout.layout_dialog_leave_park_v2, (ViewGroup) mActivity.findViewById(R.id.linearlayout_leave));
        Constant.mLeaveParkDialog = new BaseDialog.Builder(mActivity)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mView)
                .create();
        Constant.mLeaveParkDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        TextView mTextFreeTime = (TextView) mView.findViewById(R.id.text_free_time);
        // Same free-time text rule as the enter dialog: -1 shows 10 minutes for type 0, and other
        // types show the first-hour price.
        if (mParkType == 0) {
            mTextFreeTime.setText(mFreeTime == -1 ? "10分钟内免费" : mFreeTime + "分钟内免费");
        } else {
            mTextFreeTime.setText("首小时" + mFirstHourPrice + "元");
        }

        TextView mTextShareNumber = (TextView) mView.findViewById(R.id.text_share_numble);
        TextView mTextShareDetailAddress = (TextView) mView.findViewById(R.id.text_share_address);
        mTextShareDetailAddress.setText(mShareAddress);

        TextView mCarParkPrice = (TextView) mView.findViewById(R.id.car_park_price);
        mCarParkPrice.setText(mPricePerHour + "元/小时");

        TextView mCarNumbleText = (TextView) mView.findViewById(R.id.text_car_numble);
        mCarNumbleText.setText(mCarNumble);

        // Unlike the enter dialog, the full space number is shown after the floor string rather
        // than only its first character.
        if (mParkType == 0) {
            mTextShareNumber.setText("公共车位");
        } else {
            //地下停车场的车位号显示
            mTextShareNumber.setText(HistoryOrder.getFloorToString(mFloor) + " " + mSpaceNumble);
        }

        ImageView mImageDismiss = (ImageView) mView.findViewById(R.id.image_dismiss);
        Constant.text_leave_state = (TextView) mView.findViewById(R.id.text_leave_state);
        // Reads "支付" only when the button text is exactly "立即支付"; any other text, including
        // "确认支付", gives "离场". Stored statically, like the timer text, so other code can change it
        // while the dialog is open.
        Constant.text_leave_state.setText(mPayButtonText.equals("立即支付") ? "支付" : "离场");

        mImageDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mLeaveParkDialog != null) {
                    if (Constant.mLeaveParkDialog.isShowing()) {
                        Constant.mLeaveParkDialog.cancel();
                    }
                    Constant.mLeaveParkDialog = null;
                }
            }
        });

        //离场时候的显示
        Constant.text_time_account = (TextView) mView.findViewById(R.id.text_time_account);
        // Takes over the shared timer field from any enter dialog, so outside updates now go to
        // this dialog's time text.
        Constant.text_time_account.setText(mParkTime);

        Button mButtonPayAllMoney = (Button) mView.findViewById(R.id.button_cout_all);
        mButtonPayAllMoney.setText(mPayButtonText);
        // The enabled state and the background both follow mButtonIsClickable: green when
        // tappable, dark when not.
        mButtonPayAllMoney.setEnabled(mButtonIsClickable);
        //是否可以进行点击操作
        mButtonPayAllMoney.setBackground(mButtonIsClickable ? ContextCompat.getDrawable(mActivity, R.drawable
                .background_corner_click_green) : ContextCompat.getDrawable(mActivity, R.drawable
                .background_corner_unclick_black_ten_corners));
        mButtonPayAllMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's onConfirmClick runs on every tap, before any account-type branch.
                // Callers must pass a non-null listener.
                listener.onConfirmClick();

                // save_car_account_type selects the flow. 1 means pre-settled exit with a gate
                // confirmation, 2 means immediate payment through end_order, and any other value
                // does nothing beyond the listener.
                if (ContextUtil.getIntCarParkIntSp("save_car_account_type") == 1) { //开始离场，预结算
                    // Same two-tap rule as entry: the first tap after a build shows the exit-gate
                    // prompt, and a later tap sends mention_leave.
                    if (!ContextUtil.getBooleanSp("save_show_dialog_yes_ok")) {
                        Map<String, Object> mParams = new HashMap<>();
                        mParams.put("app_key", "xiaoqing");
                        mParams.put("access_token", UserInfoSp.getCurrentToken());
                        mParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                        mParams.put("order_id", mOrderId);
                        // Reports that the user wants to leave this order, through the v1
                        // endpoint.
                        HttpHelper.getInstance().post(mActivity, "v1/order/mention_leave", 15, mParams, new LoadingResponseCallback<String>
                                (mActivity) {
                            @Override
                            public void onSuccess(String s) {
                                JSONObject jsonObject;
                                int code;
                                try {
                                    jsonObject = new JSONObject(s);
                                    // A missing code makes getInt throw; the catch below only logs
                                    // it, so the dialog stays as it was.
                                    code = jsonObject.getInt("code");

                                    if (code == 200) {
                                        // Code 200 rebuilds the leave dialog from saved data with
                                        // "确认支付" and "等待离场确认". The pay button ends up disabled,
                                        // because save_big_button_cliable is set false just before
                                        // the rebuild reads it.
                                        ContextUtil.setBooleanCarParkBooleanSp("save_big_button_cliable", false);
                                        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                                        Constant.mLeaveParkDialog = DialogFactory.showLeaveParkDialog(mActivity, ContextUtil.getIntCarParkIntSp
                                                        ("save_car_order_id"),
                                                ContextUtil.getStringCarParkStringSp("save_car_numble"),
                                                ContextUtil.getStringCarParkStringSp("save_park_postion_name"),
                                                ContextUtil.getIntCarParkIntSp("save_car_park_type"),
                                                ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"),
                                                ContextUtil.getStringCarParkStringSp("save_car_park_location"),
                                                ContextUtil.getIntCarParkIntSp("save_free_time_no_money"),
                                                ContextUtil.getIntCarParkIntSp("save_car_first_price"),
                                                ContextUtil.getIntCarParkIntSp("save_car_park_price"),
                                                "确认支付",
                                                "等待离场确认",
                                                false,
                                                ContextUtil.getBooleanCarParkBooleanSp("save_big_button_cliable"),
                                                new OnDefaultDialogListener() {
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

                                        // Tells other screens that the order is now waiting for
                                        // exit confirmation.
                                        EventBusManager.post(new MainBeen("等待离场确认", 0, 0, 16, 0));

                                    } else if (code == 210) {
                                        // Code 210 shows the shortfall from Distance.sub, trimming
                                        // a zero fraction. For example, 7.0 reads "7元" and 2.5
                                        // reads "2.5元". It then opens the wallet.
                                        // save_user_account must parse as a number.
                                        List<OrderCancle.DataBean> mData = new ArrayList<>();
                                        JSONObject mObject = jsonObject.getJSONObject("data");
                                        OrderCancle.DataBean mDataBean = new OrderCancle.DataBean();
                                        mDataBean.setPay_money(mObject.optDouble("pay_money"));
                                        mData.add(mDataBean);

                                        //钱包不够
                                        double mNeedMoney = Distance.sub(mData.get(0).getPay_money(), Double
                                                .parseDouble(ContextUtil.getStringSp("save_user_account")));
                                        Constant.mToastShow.mMyToast(mActivity, "余额不足\n您还需充值" + (mNeedMoney % 1.0 == 0.0 ? (long) mNeedMoney + "元" :
                                                mNeedMoney + "元"));
                                        //接下来应该跳转到充值页面
                                        Intent mIntent = new Intent(mActivity, MyWalletActivity.class);
                                        mActivity.startActivity(mIntent);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int errorType, RequestException exception) {
                                Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                                // Any error shows its message and closes the leave dialog. Error
                                // type 202 is also treated as the order being finished, so the
                                // saved order state, timers and elapsed time are cleared too.
                                if (errorType == 202) {
                                    ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
                                    ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);

                                    ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);

                                    ContextUtil.clearCarParking();
                                    ContextUtil.clearDialogParking();
                                    ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                                    AutoDialogShow.cancleAutoDialogTimeStart();

                                    //发送给首页面消掉订单的view
                                    EventBusManager.post(new MainBeen("", 0, 0, 16, 0));

                                    //清除累计时间的pause到了事件
                                    ServiceHelp.stopTimeService(mActivity);
                                    ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
                                    Constant.mAddTime = 0;
                                    ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);

                                    EventBusManager.post(new MainBeen("", 0, 2, 2, 0));
                                }
                                if (Constant.mLeaveParkDialog != null) {
                                    if (Constant.mLeaveParkDialog.isShowing()) {
                                        Constant.mLeaveParkDialog.cancel();
                                    }
                                    Constant.mLeaveParkDialog = null;
                                }
                            }
                        }, true, true);

                    } else {
                        // The first tap only speaks and shows the exit-gate notice. It clears the
                        // flag so the next tap sends mention_leave.
                        Constant.mTtsManager.playText("请在,出口道闸处确认出场");
                        ContextUtil.setBoonleanSp("save_show_dialog_yes_ok", false);
                        Constant.mDealDialog = DialogFactory.showEnterUnDeals(mActivity, "请在出口道闸处确认出场", "知道了", false, new OnCallPhoneDialogListener
                                () {
                            @Override
                            public void onClick() {

                            }
                        });
                    }
                } else if (ContextUtil.getIntCarParkIntSp("save_car_account_type") == 2) {
                    //直接支付扣钱
                    Map<String, Object> mParams = new HashMap<>();
                    // Direct settlement sends the literal "分钟" as parking_duration and the saved
                    // save_car_account_all string as the amount; neither value is computed here.
                    mParams.put("app_key", "xiaoqing");
                    mParams.put("access_token", UserInfoSp.getCurrentToken());
                    mParams.put("mobilephone", UserInfoSp.getCurrentPhone());
                    mParams.put("order_id", mOrderId);
                    mParams.put("parking_duration", "分钟");
                    mParams.put("pay_money", ContextUtil.getStringCarParkStringSp("save_car_account_all"));

                    HttpHelper.getInstance().post(mActivity, "v2/order/end_order", 15, mParams, new LoadingResponseCallback<String>(mActivity) {
                        @Override
                        public void onSuccess(String s) {
                            int code;
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                code = jsonObject.getInt("code");
                                List<OrderCancle.DataBean> mData = new ArrayList<>();
                                // getJSONObject throws when data is missing, so every code
                                // here, including 200, depends on a data object being present.
                                JSONObject mObject = jsonObject.getJSONObject("data");
                                OrderCancle.DataBean mDataBean = new OrderCancle.DataBean();
                                mDataBean.setPay_money(mObject.optDouble("pay_money"));
                                mData.add(mDataBean);
                                // Code 200 clears the saved order, stops the timers, posts the two
                                // events and shows the fee notice. Pressing "知道了" on the notice
                                // opens the exit animation; this dialog then closes.
                                if (code == 200) {
                                    ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
                                    ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
                                    ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
                                    ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
                                    ContextUtil.clearCarParking();
                                    ContextUtil.clearDialogParking();
                                    ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                                    AutoDialogShow.cancleAutoDialogTimeStart();

                                    ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                                    ServiceHelp.stopTimeService(mActivity);
                                    Constant.mAddTime = 0;
                                    ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);

                                    EventBusManager.post(new MainBeen("", 0, 0, 16, 0));
                                    EventBusManager.post(new MainBeen("", 0, 2, 2, 0));
                                    Constant.mDealDialog = DialogFactory.showEnterUnDeals(mActivity, "本次收费" + (mData.get(0).getPay_money() % 1.0
                                            == 0.0 ? (long) mData.get(0).getPay_money() + "元" : mData.get(0).getPay_money() + "元") + "\n欢迎再次使用小青停车", "知道了",
                                            false, new OnCallPhoneDialogListener() {
                                                @Override
                                                public void onClick() {
                                                    // The animation is opened with isOuterOrEnter true.
                                                    // It therefore shows "感谢使用" and closes itself three
                                                    // seconds after the car finishes moving, unless its
                                                    // close icon is used first.
                                                    DialogFactory.showAnimalEnterOrOuterPark(mActivity, mParkType, mFloor, mSpaceNumble,
                                                            mActivity.getResources().getString(R.string.animal_outer_park), true, new
                                                                    OnCallPhoneDialogListener() {
                                                                        @Override
                                                                        public void onClick() {
                                                                            // The host's class name decides: a host other than
                                                                            // MainActivity starts MainActivity and finishes
                                                                            // itself, while MainActivity itself gets event 9. In
                                                                            // both cases the animation slot is then cleared.
                                                                            if (!mActivity.getClass().getName().equals("com.st.xiaoqing.activity" +
                                                                                    ".MainActivity")) {
                                                                                Intent mIntent = new Intent(mActivity, MainActivity.class);
                                                                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                mIntent.putExtra("exit_setting", "enter_not_to_go");
                                                                                mActivity.startActivity(mIntent);
                                                                                mActivity.finish();
                                                                                mActivity.overridePendingTransition(R.anim.tran_pre_in, R
                                                                                        .anim.tran_pre_out);
                                                                            } else {
                                                                                EventBusManager.post(new MainBeen("", 0, 0, 9, 0));
                                                                            }
                                                                            if (Constant.mAnimalDialog != null) {
                                                                                if (Constant.mAnimalDialog.isShowing()) {
                                                                                    Constant.mAnimalDialog.cancel();
                                                                                }
                                                                                Constant.mAnimalDialog = null;
                                                                            }
                                                                        }
                                                                    });
                                                }
                                            });
                                    // The leave dialog closes right after the fee notice opens, so
                                    // only the notice stays up.
                                    if (Constant.mLeaveParkDialog != null) {
                                        if (Constant.mLeaveParkDialog.isShowing()) {
                                            Constant.mLeaveParkDialog.cancel();
                                        }
                                        Constant.mLeaveParkDialog = null;
                                    }
                                } else if (code == 210) {
                                    //钱包不够的，进行充值
                                    double mNeedMoney = Distance.sub(mData.get(0).getPay_money(), Double.parseDouble
                                            (ContextUtil.getStringSp("save_user_account")));
                                    // The insufficient-balance path matches mention_leave's 210
                                    // branch, except for a comma instead of a line break in the
                                    // toast.
                                    Constant.mToastShow.mMyToast(mActivity, "余额不足，您还需充值" + (mNeedMoney % 1.0 == 0.0 ? (long) mNeedMoney + "元" :
                                            mNeedMoney + "元"));
                                    Intent mIntent = new Intent(mActivity, MyWalletActivity.class);
                                    mActivity.startActivity(mIntent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int errorType, RequestException exception) {
                            Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                            // Error type 202 runs the full order cleanup and goes straight to the
                            // exit animation, without a fee notice. Every error still closes the
                            // leave dialog below.
                            if (errorType == 202) {
                                ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
                                ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
                                //清除累计时间的pause到了事件
                                ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                                ContextUtil.clearCarParking();
                                ContextUtil.clearDialogParking();
                                ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                                AutoDialogShow.cancleAutoDialogTimeStart();
                                ServiceHelp.stopTimeService(mActivity);
                                ContextUtil.setStringCarParkStringSp("save_enter_park_time", "");
                                Constant.mAddTime = 0;
                                ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);

                                ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);

                                EventBusManager.post(new MainBeen("", 0, 0, 16, 0));
                                EventBusManager.post(new MainBeen("", 0, 2, 2, 0));
                                DialogFactory.showAnimalEnterOrOuterPark(mActivity, mParkType, mFloor, mSpaceNumble, mActivity.getResources().getString
                                        (R.string.animal_outer_park), true, new OnCallPhoneDialogListener() {
                                    @Override
                                    public void onClick() {
                                        if (!mActivity.getClass().getName().equals("com.st.xiaoqing.activity.MainActivity")) {
                                            Intent mIntent = new Intent(mActivity, MainActivity.class);
                                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mIntent.putExtra("exit_setting", "enter_not_to_go");
                                            mActivity.startActivity(mIntent);
                                            mActivity.finish();
                                            mActivity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                                        } else {
                                            EventBusManager.post(new MainBeen("", 0, 0, 9, 0));
                                        }
                                        if (Constant.mAnimalDialog != null) {
                                            if (Constant.mAnimalDialog.isShowing()) {
                                                Constant.mAnimalDialog.cancel();
                                            }
                                            Constant.mAnimalDialog = null;
                                        }
                                    }
                                });
                            }
                            if (Constant.mLeaveParkDialog != null) {
                                if (Constant.mLeaveParkDialog.isShowing()) {
                                    Constant.mLeaveParkDialog.cancel();
                                }
                                Constant.mLeaveParkDialog = null;
                            }
                        }
                    }, true, true);
                }
            }
        });
        // The leave dialog is shown last, after all views and handlers are set.
        Constant.mLeaveParkDialog.show();

        return Constant.mLeaveParkDialog;
    }

    /**
     * 授权例子用户loading
     *
     * @param layout
     * @param id
     */
    public static BaseDialog showExampleAuthenDialog(Activity activity, int layout, int id) {
        // Shows a caller-chosen layout at full screen width, with a height of half the width, for
        // example 1080 by 540. No close handler is wired, so closing depends on the layout and on
        // BaseDialog.
        if (activity == null) return null;
        if (Constant.mShowExampleAuthenDialog != null) {
            if (Constant.mShowExampleAuthenDialog.isShowing()) {
                Constant.mShowExampleAuthenDialog.cancel();
            }
            Constant.mShowExampleAuthenDialog = null;
        }
        View mView = View.inflate(activity, layout, (ViewGroup) activity.findViewById(id));
        Constant.mShowExampleAuthenDialog = new BaseDialog.Builder(activity)
                .setContentView(mView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenWidth(activity) * 1 / 2)
                .create();
        Constant.mShowExampleAuthenDialog.show();
        return Constant.mShowExampleAuthenDialog;
    }

    /**
     * 分享帮助界面
     *
     * @param activity
     * @param layout
     * @param id
     */
    public static BaseDialog showShareHelpDialog(Activity activity, int layout, int id) {
        // Help dialog with a caller-chosen layout. The layout must contain image_dismiss and
        // image_help_to_help, because both are used without null checks; each of them only closes
        // the dialog.
        if (activity == null) return null;
        if (Constant.mShowShareHelpDialog != null) {
            if (Constant.mShowShareHelpDialog.isShowing()) {
                Constant.mShowShareHelpDialog.cancel();
            }
            Constant.mShowShareHelpDialog = null;
        }
        View mView = View.inflate(activity, layout, (ViewGroup) activity.findViewById(id));
        Constant.mShowShareHelpDialog = new BaseDialog.Builder(activity)
                .setContentView(mView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(activity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        ImageView mImageClose = (ImageView) mView.findViewById(R.id.image_dismiss);
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mShowShareHelpDialog != null) {
                    if (Constant.mShowShareHelpDialog.isShowing()) {
                        Constant.mShowShareHelpDialog.cancel();
                    }
                    Constant.mShowShareHelpDialog = null;
                }
            }
        });
        ImageView mImageHelpToHelp = (ImageView) mView.findViewById(R.id.image_help_to_help);
        mImageHelpToHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mShowShareHelpDialog != null) {
                    if (Constant.mShowShareHelpDialog.isShowing()) {
                        Constant.mShowShareHelpDialog.cancel();
                    }
                    Constant.mShowShareHelpDialog = null;
                }
            }
        });
        Constant.mShowShareHelpDialog.show();
        return Constant.mShowShareHelpDialog;
    }

    /**
     * 车位例子用户展示
     *
     * @param layout
     * @param id
     */
    public static BaseDialog showExampleParkDialog(Activity activity, int layout, int id) {
        // Sized at five sixths of the width by half the width, for example 900 by 540 on a 1080
        // screen.
        if (activity == null) return null;
        if (Constant.mShowExampleParkDialog != null) {
            if (Constant.mShowExampleParkDialog.isShowing()) {
                Constant.mShowExampleParkDialog.cancel();
            }
            Constant.mShowExampleParkDialog = null;
        }
        View mView = View.inflate(activity, layout, (ViewGroup) activity.findViewById(id));
        Constant.mShowExampleParkDialog = new BaseDialog.Builder(activity)
                .setContentView(mView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(activity) * 5 / 6, ScreenUtils.getScreenWidth(activity) * 1 / 2)
                .create();
        //开始动态添加view
        ViewPager mViewPage = (ViewPager) mView.findViewById(R.id.viewpager_example);
        // The example page is added to the list passed to GuideAdapter before setAdapter runs, so
        // the pager starts with a single page.
        LayoutInflater mInflater = activity.getLayoutInflater();
        ArrayList<View> mViewList;
        mViewList = new ArrayList<>();
        GuideAdapter guideAdapter = new GuideAdapter(activity, mViewList);

        View mViewGuideFirst = mInflater.inflate(R.layout.example_item_park_first, (ViewGroup) activity.findViewById(R.id.linearlayout_park_first));

        mViewList.add(mViewGuideFirst);
        mViewPage.setAdapter(guideAdapter);

        Constant.mShowExampleParkDialog.show();
        return Constant.mShowExampleParkDialog;
    }

    /**
     * Single-action callback shared by the call, notice, exit-prompt and animation dialogs.
     */
    public interface OnCallPhoneDialogListener {
        //确认点击
        void onClick();
    }

    /**
     * 动画车离开各个车位，或者进入各个车位
     */
    public static BaseDialog showAnimalEnterOrOuterPark(final Activity mActivity, final int mPartType, int mFloor, String spaceNumble, String
            detail, final boolean isOuterOrEnter, final OnCallPhoneDialogListener listener) {
        // Shows a car sliding across the dialog. isOuterOrEnter true means an exit: "感谢使用" as
        // title and auto-dismiss. False means an entry with "车位号" as title, and the dialog stays
        // open.
        if (mActivity == null) return null;
        if (Constant.mAnimalDialog != null) {
            if (Constant.mAnimalDialog.isShowing()) {
                Constant.mAnimalDialog.cancel();
            }
            Constant.mAnimalDialog = null;
        }
        View mView = View.inflate(mActivity, R.layout.animal_enter_or_outer_park, (ViewGroup) mActivity.findViewById(R.id.linearlayout_animal));
        // Sized at five sixths of the width by seven tenths of the height, for example 900 by 1344
        // on a 1080 by 1920 screen.
        Constant.mAnimalDialog = new BaseDialog.Builder(mActivity)
                .setContentView(mView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 5 / 6, ScreenUtils.getScreenHeight(mActivity) * 7 / 10)
                .create();

        // Cannot be closed by touching outside; only the close icon or the exit timer closes it.
        Constant.mAnimalDialog.setCanceledOnTouchOutside(false);

        TextView mTextTitle = (TextView) mView.findViewById(R.id.text_title);
        TextView mTextParkNumble = (TextView) mView.findViewById(R.id.text_car_park_name);
        String mFloorString;

        if (isOuterOrEnter) {
            mTextTitle.setText("感谢使用");
        } else {
            mTextTitle.setText("车位号");
        }

        // Type 0 shows "公共车位" at size 40. Type 1 shows the floor string and the full space number
        // at size 35. Any other type keeps the layout's text.
        if (mPartType == 0) {
            mTextParkNumble.setTextSize(40);
            mTextParkNumble.setText("公共车位");
        } else if (mPartType == 1) {
            mFloorString = HistoryOrder.getFloorToString(mFloor);
            mTextParkNumble.setTextSize(35);
            mTextParkNumble.setText(mFloorString + " " + spaceNumble);
        }

        TextView mTextDetail = (TextView) mView.findViewById(R.id.text_tanks_everyone);
        mTextDetail.setText(detail);
        //如果是离开车场，就3秒之后进行自动消失

        ImageView mImageClose = (ImageView) mView.findViewById(R.id.image_close);

        ImageView mImageCar = (ImageView) mView.findViewById(R.id.animal_car);
        final RelativeLayout mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.relativeLayout_annimal);
        // Waits for layout so that the container's getWidth() returns its real size, which sets
        // how far the car moves. The listener removes itself on the first call, so the animation
        // starts only once.
        mRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRelativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //小车向右移动，耗时2000毫秒
                AnimationMySelf.moveToRight(mImageCar, mRelativeLayout.getWidth(), 2000, false).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // After the two-second move, a three-second delay follows. Only the exit
                        // variant then closes the dialog, and it checks whatever dialog is in the
                        // shared slot at that moment.
                        Constant.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Constant.mAnimalDialog != null) {
                                    if (isOuterOrEnter) {
                                        if (Constant.mAnimalDialog.isShowing()) {
                                            Constant.mAnimalDialog.cancel();
                                        }
                                        Constant.mAnimalDialog = null;
                                    }
                                }
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only calls the listener and closes nothing itself. The listeners
                // in this file clear Constant.mAnimalDialog themselves.
                listener.onClick();
            }
        });

        Constant.mAnimalDialog.show();

        return Constant.mAnimalDialog;
    }

    /**
     * 下拉选择楼层
     *
     * @param activity
     * @param mJson
     */
    public static BaseDialog showNumbleFloorSelect(final Activity activity, String mJson, final AutenticationATInterface autenticationListener) {
        if (activity == null) return null;

        // Each item in the data array gives floor_id, car_park_id, floor and floor_info. Missing
        // numbers default to 0 through optInt, and a missing text defaults to an empty string
        // through optString.
        List<Floor.DataBean> mDataList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(mJson);
            JSONArray mArrayData = jsonObject.getJSONArray("data");
            for (int i = 0; i < mArrayData.length(); i++) {
                JSONObject mObject = mArrayData.getJSONObject(i);
                Floor.DataBean mDataBean = new Floor.DataBean();
                mDataBean.setFloor_id(mObject.optInt("floor_id"));
                mDataBean.setCar_park_id(mObject.optInt("car_park_id"));
                mDataBean.setFloor(mObject.optInt("floor"));
                mDataBean.setFloor_info(mObject.optString("floor_info"));
                mDataList.add(mDataBean);
            }
        } catch (JSONException e) {
            // A parse error leaves the list empty or partially filled; an empty list is turned
            // away below.
            e.printStackTrace();
        }

        // With no floors, null is returned before the slot is touched, so an open floor dialog
        // stays up.
        if (mDataList.size() <= 0) {
            return null;
        }
        if (Constant.mNumbleFloorDialog != null) {
            if (Constant.mNumbleFloorDialog.isShowing()) {
                Constant.mNumbleFloorDialog.cancel();
            }
            Constant.mNumbleFloorDialog = null;
        }
        View mView = View.inflate(activity, R.layout.dialog_numble_floor_select, (ViewGroup) activity.findViewById(R.id.linearlayout_floor));
        Constant.mNumbleFloorDialog = new BaseDialog.Builder(activity)
                .setContentView(mView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(activity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Cannot be closed by touching outside; the close icon or code that uses the slot must
        // close it.
        Constant.mNumbleFloorDialog.setCanceledOnTouchOutside(false);

        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.list_activity_record);
        //垂直布局直接可以单列显示就是listview的显示
        LinearLayoutManager mManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mManager);

        // Selection is handled inside FloorAdapter, which receives the caller's listener; this
        // method only shows the list.
        final FloorAdapter mFloorAdapter = new FloorAdapter(mDataList, activity, autenticationListener);

        mRecyclerView.setAdapter(mFloorAdapter);

        ImageView mImageClose = (ImageView) mView.findViewById(R.id.image_close);
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mNumbleFloorDialog != null) {
                    if (Constant.mNumbleFloorDialog.isShowing()) {
                        Constant.mNumbleFloorDialog.cancel();
                    }
                    Constant.mNumbleFloorDialog = null;
                }
            }
        });

        Constant.mNumbleFloorDialog.show();

        return Constant.mNumbleFloorDialog;

    }


    /**
     * Passes the chosen option's displayed text back to the caller.
     */
    public interface OnNumbleFloorDialogListener {
        void onClick(String content);
    }

    /**
     * 产权选择
     *
     * @param activity
     * @return
     */
    public static BaseDialog showPropertyRightSelect(final Activity activity, final OnNumbleFloorDialogListener listener) {
        // Two-choice picker. Each choice returns its own trimmed label text to the caller and then
        // closes the dialog, so callers must match on the label strings from the layout.
        if (activity == null) return null;
        if (Constant.mPropertyRightDialog != null) {
            if (Constant.mPropertyRightDialog.isShowing()) {
                Constant.mPropertyRightDialog.cancel();
            }
            Constant.mPropertyRightDialog = null;
        }
        View mView = View.inflate(activity, R.layout.dialog_numble_priperty_right, (ViewGroup) activity.findViewById(R.id.linearlayout_priperty));
        Constant.mPropertyRightDialog = new BaseDialog.Builder(activity)
                .setContentView(mView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(activity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Cannot be closed by touching outside; the close icon dismisses without calling the
        // listener.
        Constant.mPropertyRightDialog.setCanceledOnTouchOutside(false);

        final TextView text_peple_else = (TextView) mView.findViewById(R.id.text_peple_else);
        final TextView text_peple_our = (TextView) mView.findViewById(R.id.text_peple_our);
        text_peple_else.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(text_peple_else.getText().toString().trim());
                if (Constant.mPropertyRightDialog != null) {
                    if (Constant.mPropertyRightDialog.isShowing()) {
                        Constant.mPropertyRightDialog.cancel();
                    }
                    Constant.mPropertyRightDialog = null;
                }
            }
        });

        text_peple_our.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(text_peple_our.getText().toString().trim());
                if (Constant.mPropertyRightDialog != null) {
                    if (Constant.mPropertyRightDialog.isShowing()) {
                        Constant.mPropertyRightDialog.cancel();
                    }
                    Constant.mPropertyRightDialog = null;
                }
            }
        });

        ImageView mImageClose = (ImageView) mView.findViewById(R.id.image_close);
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mPropertyRightDialog != null) {
                    if (Constant.mPropertyRightDialog.isShowing()) {
                        Constant.mPropertyRightDialog.cancel();
                    }
                    Constant.mPropertyRightDialog = null;
                }
            }
        });

        Constant.mPropertyRightDialog.show();

        return Constant.mPropertyRightDialog;
    }

    /**
     * 登录的dialog
     */
    public static BaseDialog showLoginDialog(final Activity mActivity, final boolean isFromParkDetaiActivity) {
        // SMS-code login dialog. A successful login saves the credentials, registers the push id,
        // reloads plates and notifies other screens.
        if (mActivity == null) return null;

        if (Constant.mLoginDialog != null) {
            if (Constant.mLoginDialog.isShowing()) {
                Constant.mLoginDialog.cancel();
            }
            Constant.mLoginDialog = null;
        }

        View mLoginView = View.inflate(mActivity, R.layout.layout_dialog_login, (ViewGroup) mActivity.findViewById(R.id
                .linearlayout_login));
        Constant.mLoginDialog = new BaseDialog.Builder(mActivity)
                .setContentView(mLoginView)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(mActivity) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Cannot be closed by touching outside, so the typed phone number and code are not lost by
        // a stray tap.
        Constant.mLoginDialog.setCanceledOnTouchOutside(false);
        final TextView mTextSendCode = (TextView) mLoginView.findViewById(R.id.mTextSendCode);
        ClearEditText mEditLoginPhone = (ClearEditText) mLoginView.findViewById(R.id.edit_login_phone);
        final ClearEditText mEditLoginCode = (ClearEditText) mLoginView.findViewById(R.id.edit_login_code);

        final CircleImageView mCircleImageView = (CircleImageView) mLoginView.findViewById(R.id.imageview_user_head);

        // Turns off the clear control on the code field; the phone field keeps its own.
        mEditLoginCode.setDeleteVisit(false);

        final Button mButtonLogin = (Button) mLoginView.findViewById(R.id.button_login);
        final TextView mTextAgentMent = (TextView) mLoginView.findViewById(R.id.text_agreement);
        CardView mCard = (CardView) mLoginView.findViewById(R.id.cardview_login);
        // Focuses the phone field and opens the keyboard as soon as the dialog is built.
        mEditLoginPhone.requestFocus();
        InputFromWindow.openKeybord(mEditLoginPhone, mActivity);

        mEditLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once four characters have been typed into the code field, the keyboard closes.
                // If the phone number then fails validation, focus and the keyboard go back to the
                // phone field.
                if (mEditLoginCode.getText().toString().trim().length() == 4) {
                    InputFromWindow.closeKeybord(mEditLoginCode, mActivity);
                    if (!LoginUtil.isPhoneNumbleLegal(mActivity, mEditLoginPhone.getText().toString().trim())) {
                        mEditLoginPhone.requestFocus();
                        InputFromWindow.openKeybord(mEditLoginPhone, mActivity);
                    }
                }
            }
        });
        // Tapping the card outside the fields closes the keyboard for both fields.
        mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputFromWindow.closeKeybord(mEditLoginPhone, mActivity);
                InputFromWindow.closeKeybord(mEditLoginCode, mActivity);
            }
        });

        mTextAgentMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, H5BindActivity.class);
                mIntent.putExtra("enterActivity", "mLoinDialog");
                mActivity.startActivity(mIntent);
            }
        });

        // Prefills the last phone number with the cursor at its end, and loads the saved head
        // picture into the avatar. The cache is created lazily, and a null URL is passed as an
        // empty string.
        if (UserInfoSp.getCurrentPhone() != null && !TextUtils.isEmpty(UserInfoSp.getCurrentPhone())) {
            mEditLoginPhone.setText(UserInfoSp.getCurrentPhone());
            mEditLoginPhone.setSelection(UserInfoSp.getCurrentPhone().length());
            //获取图片缓存
            if (Constant.mMyCache == null) {
                Constant.mMyCache = new MyNearListCache();
            }

            String url;
            if (ContextUtil.getPhoneNumbleSp("save_picture_head") == null) {
                url = "";
            } else {
                url = ContextUtil.getPhoneNumbleSp("save_picture_head");
            }
            // The last argument is the fallback image used for the avatar.
            Constant.mMyCache.loadBitmaps(url, null, mCircleImageView, null, R.mipmap.touxiang_login, false);
        }

        //初始化了获取验证码的定时器
        final CountDownTimer mCountDownTimer = LoginUtil.initTimerCountDown(mTextSendCode);
        // Final copies of the phone field for use inside the listeners.
        final ClearEditText finalMEditLoginPhone = mEditLoginPhone;
        ImageView mImageClose = (ImageView) mLoginView.findViewById(R.id.image_close);
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes both keyboards before the dialog goes, so no keyboard stays up over the
                // screen underneath.
                InputFromWindow.closeKeybord(finalMEditLoginPhone, mActivity);
                InputFromWindow.closeKeybord(mEditLoginCode, mActivity);
                if (Constant.mLoginDialog != null) {
                    if (Constant.mLoginDialog.isShowing()) {
                        Constant.mLoginDialog.cancel();
                    }
                    Constant.mLoginDialog = null;
                }
            }
        });

        //获取验证码的按钮点击
        mTextSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only for a phone number that passes validation; an invalid
                // number sends nothing.
                final String mPhone = mEditLoginPhone.getText().toString().trim();
                if (LoginUtil.isPhoneNumbleLegal(mActivity, mPhone)) {
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put("mobilephone", mPhone);
                    HttpHelper.getInstance().post(mActivity, "v1/UserRegister/send_Code", 15, mParams, new LoadingResponseCallback<String>
                            (mActivity) {
                        @Override
                        public void onSuccess(String s) {
                            // After the code is sent, the send text stops accepting taps and the
                            // countdown from LoginUtil starts. Focus goes to the code field unless
                            // four characters are already there.
                            Constant.mToastShow.mMyToast(mActivity, Constant.mApplication.getResources().getString(R.string.send_code_success));
                            //获取验证码成功
                            mTextSendCode.setClickable(false);
                            //并且开启定时器
                            mCountDownTimer.start();
                            //如果目前的验证码输入为4位
                            if (mEditLoginCode.getText().toString().trim().length() == 4) {
                                InputFromWindow.closeKeybord(mEditLoginCode, mActivity);
                                if (!LoginUtil.isPhoneNumbleLegal(mActivity, mEditLoginPhone.getText().toString().trim())) {
                                    mEditLoginPhone.requestFocus();
                                    InputFromWindow.openKeybord(mEditLoginPhone, mActivity);
                                }
                            } else {
                                mEditLoginCode.requestFocus();
                                InputFromWindow.openKeybord(mEditLoginCode, mActivity);
                            }
                        }

                        @Override
                        public void onError(int errorType, RequestException exception) {
                            Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                        }
                    }, true, true);
                }
            }
        });

        final ClearEditText finalMEditLoginPhone1 = mEditLoginPhone;
        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mPhone = finalMEditLoginPhone1.getText().toString().trim();
                String mCode = mEditLoginCode.getText().toString().trim();

                // Login needs both a valid phone number and a valid code; otherwise nothing is
                // sent.
                if (LoginUtil.isPhoneNumbleLegal(mActivity, mPhone) && LoginUtil.isCodeNumbleLegal(mCode)) {
                    //这个地方开始请求
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put("mobilephone", mPhone);
                    mParams.put("code", mCode);

                    HttpHelper.getInstance().post(mActivity, "v1/UserRegister/login", 15, mParams, new LoadingResponseCallback<String>(mActivity) {
                        @Override
                        public void onSuccess(String s) {
                            //数据解析
                            List<LoginBeen.DataBean> mDataList = new ArrayList<LoginBeen.DataBean>();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Reads user_id and access_token from data. A missing data object
                                // leaves the list empty, and the user sees "数据返回异常".
                                JSONObject mJsonData = jsonObject.getJSONObject("data");
                                LoginBeen.DataBean mDataBean = new LoginBeen.DataBean();
                                mDataBean.setUser_id(mJsonData.optInt("user_id"));
                                mDataBean.setAccess_token(mJsonData.optString("access_token"));
                                mDataList.add(mDataBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (mDataList.size() > 0) {
                                Constant.mToastShow.mMyToast(mActivity, "登录成功");
                                // Resets the saved order step to 290, the same value the
                                // order-clearing paths write, before the new session is stored.
                                ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);

                                finalMEditLoginPhone1.clearFocus();
                                mEditLoginCode.clearFocus();

                                // Saves the user id, phone number and token for automatic login.
                                // The UserInfoSp reads just below take their values from this
                                // login.
                                SaveAutoLoginSp.setAutoLogin(mDataList.get(0).getUser_id(), mPhone, mDataList.get(0).getAccess_token());

                                // Resets the registration flag to -1, then uploads the push
                                // registration id for the new user.
                                ContextUtil.setIntSp("save_load_registration_id", -1);

                                AllPubliceUserful.getUploadRegistrationId(mActivity, UserInfoSp.getCurrentId(), JPushInterface
                                        .getRegistrationID(Constant
                                                .mApplication.getApplicationContext()), false);

                                // Only callers that pass true get the park-detail refresh event.
                                if (isFromParkDetaiActivity) {
                                    EventBusManager.post(new ParkDetailReginrd("", 0, 0, 1, 0));
                                }

                                //初始化车牌的集合数据
                                AllPubliceUserful.getMyCarInformation(mActivity, UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                                        UserInfoSp
                                                .getCurrentId(), true, new AllPubliceUserful.OnCarNumbleObgainSuccessListener() {
                                            @Override
                                            public void onObgainSuccess(String s) {
                                                ContextUtil.setStringSp("my_car_numble_txt", s);
                                            }
                                        });

                                //通知各页面刷新登录后的状态
                                EventBusManager.post(new MainBeen("", 0, 0, 16, 0));
                                EventBusManager.post(new MainBeen("", 0, 0, 7, 0));
                                EventBusManager.post(new MainBeen("", 0, 0, 2, 0));
                                EventBusManager.post(new MainBeen("", 0, 0, 4, 0));
                                EventBusManager.post(new MainBeen("", 0, 0, 13, 0));

                                if (Constant.mLoginDialog != null) {
                                    if (Constant.mLoginDialog.isShowing()) {
                                        Constant.mLoginDialog.cancel();
                                    }
                                    Constant.mLoginDialog = null;
                                }
                            } else {
                                Constant.mToastShow.mMyToast(mActivity, "数据返回异常");
                            }
                        }

                        @Override
                        public void onError(int errorType, RequestException exception) {
                            // A failed login keeps the dialog open with the fields as they were,
                            // so the user can try again.
                            Constant.mToastShow.mMyToast(mActivity, exception.getMessage());
                        }
                    }, true, true);
                }
            }
        });
        Constant.mLoginDialog.show();

        return Constant.mLoginDialog;
    }

    /**
     * 清除全局所有的dialog
     */
    public static void letAllDialogDismissAndNull(boolean dismissAll) {
        // Does nothing when dismissAll is false. Otherwise it closes and nulls each slot below.
        // mAnimalDialog and mUpdateForceDialog are not among them, so those dialogs survive this
        // call.
        if (dismissAll) {
            if (Constant.mDealDialog != null) {
                if (Constant.mDealDialog.isShowing()) {
                    Constant.mDealDialog.cancel();
                }
                Constant.mDealDialog = null;
            }
            if (Constant.mExitDialog != null) {
                if (Constant.mExitDialog.isShowing()) {
                    Constant.mExitDialog.cancel();
                }
                Constant.mExitDialog = null;
            }

            if (Constant.mEnterParkDialog != null) {
                if (Constant.mEnterParkDialog.isShowing()) {
                    Constant.mEnterParkDialog.cancel();
                }
                Constant.mEnterParkDialog = null;
            }

            if (Constant.mLeaveParkDialog != null) {
                if (Constant.mLeaveParkDialog.isShowing()) {
                    Constant.mLeaveParkDialog.cancel();
                }
                Constant.mLeaveParkDialog = null;
            }
            if (Constant.mShowExampleAuthenDialog != null) {
                if (Constant.mShowExampleAuthenDialog.isShowing()) {
                    Constant.mShowExampleAuthenDialog.cancel();
                }
                Constant.mShowExampleAuthenDialog = null;
            }
            if (Constant.mShowExampleParkDialog != null) {
                if (Constant.mShowExampleParkDialog.isShowing()) {
                    Constant.mShowExampleParkDialog.cancel();
                }
                Constant.mShowExampleParkDialog = null;
            }
            // mEnterAnimationDialog is closed here, although no method in this class creates it.
            if (Constant.mEnterAnimationDialog != null) {
                if (Constant.mEnterAnimationDialog.isShowing()) {
                    Constant.mEnterAnimationDialog.cancel();
                }
                Constant.mEnterAnimationDialog = null;
            }
            if (Constant.mLoginDialog != null) {
                if (Constant.mLoginDialog.isShowing()) {
                    Constant.mLoginDialog.cancel();
                }
                Constant.mLoginDialog = null;
            }
            if (Constant.mShowShareHelpDialog != null) {
                if (Constant.mShowShareHelpDialog.isShowing()) {
                    Constant.mShowShareHelpDialog.cancel();
                }
                Constant.mShowShareHelpDialog = null;
            }

            if (Constant.mUpdateNormalDialog != null) {
                if (Constant.mUpdateNormalDialog.isShowing()) {
                    Constant.mUpdateNormalDialog.cancel();
                }
                Constant.mUpdateNormalDialog = null;
            }
            if (Constant.mTonkenOutDialog != null) {
                if (Constant.mTonkenOutDialog.isShowing()) {
                    Constant.mTonkenOutDialog.cancel();
                }
                Constant.mTonkenOutDialog = null;
            }
            if (Constant.mNumbleFloorDialog != null) {
                if (Constant.mNumbleFloorDialog.isShowing()) {
                    Constant.mNumbleFloorDialog.cancel();
                }
                Constant.mNumbleFloorDialog = null;
            }
            if (Constant.mCallDialog != null) {
                if (Constant.mCallDialog.isShowing()) {
                    Constant.mCallDialog.cancel();
                }
                Constant.mCallDialog = null;
            }

            if (Constant.mPropertyRightDialog != null) {
                if (Constant.mPropertyRightDialog.isShowing()) {
                    Constant.mPropertyRightDialog.cancel();
                }
                Constant.mPropertyRightDialog = null;
            }
        }
    }

    /**
     * Three-action callback taken by the enter and leave dialogs. In this class only
     * onConfirmClick is called, from the leave dialog's pay button.
     */
    public interface OnDefaultDialogListener {
        void onConfirmClick();

        void onDeleteClick();

        void onToNavigation();
    }

    /**
     * Callback pair for a JSON reply or a request error, typed like HttpHelper's RequestException.
     */
    public interface OnNumbleQuest {
        void onSuccess(String json);

        void onFaild(int errorType, RequestException exception);
    }
}
