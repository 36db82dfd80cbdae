/*
 * Lets the user set or change the time window in which a parking space is shared, then sends it to
 * the server. Intent extras choose the mode: edit mode prefills the fields from existing start and
 * end strings and submits to the update endpoint. The other mode starts both ends at the current
 * hour and submits to the open-time endpoint. Tapping a time row opens a bottom dialog whose
 * wheels are seeded from ymdData and the current text, and confirming writes the choice back to
 * the TextViews. Submit rebuilds both timestamps from those TextViews, requires start before end,
 * posts them, and closes the screen on success.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.ArrayWheelAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.GetTimeUtil;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.st.xiaoqing.wheelview.NumericWheelAdapter;
import com.st.xiaoqing.wheelview.WheelView;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

public class UpDateShareActivity extends SwipeBackActivity {
    @BindView(R.id.edit_plot)
    TextView edit_plot;
    @BindView(R.id.edit_name)
    TextView edit_name;
    @BindView(R.id.text_start_date)
    TextView text_start_date;
    @BindView(R.id.text_end_date)
    TextView text_end_date;
    @BindView(R.id.text_start_time_hour)
    TextView text_start_time_hour;
    @BindView(R.id.text_start_time_min)
    TextView text_start_time_min;
    @BindView(R.id.text_end_time_hour)
    TextView text_end_time_hour;
    @BindView(R.id.text_end_time_min)
    TextView text_end_time_min;
    @BindView(R.id.button_submit)
    Button button_submit;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.rl_main)
    LinearLayout rl_main;


    private PopupWindow popupWindow;
    /**
     * Day labels for the date wheel, filled by initData() with one entry per day starting 360 days
     * back, so index 360 is today; it must be filled before a picker dialog opens.
     */
    private String[] ymdData = new String[720];

    /**
     * True when the intent asks to edit an existing share: it selects the prefill from mStartTime
     * and mEndTime and the update endpoint on submit.
     */
    private boolean isEdidtYes;//能否编辑时间
    /**
     * Space id from the p_spaces_id extra, -1 when absent; sent unchanged in both requests.
     */
    private int mSpacesId;
    /**
     * Read only after a successful update: true posts an event instead of returning a result to
     * the caller.
     */
    private boolean isFromOutReset;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_update_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);
    }

    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String hours = new SimpleDateFormat("HH").format(calendar.getTime());//当前小时
        String minate = new SimpleDateFormat("mm").format(calendar.getTime());//当前分钟
        // The launching intent must carry extras, since getExtras() is dereferenced with no check.
        isEdidtYes = getIntent().getExtras().getBoolean("isEidtYes", false);
        isFromOutReset = getIntent().getExtras().getBoolean("isFromOutReset", false);
        mSpacesId = getIntent().getExtras().getInt("p_spaces_id", -1);
        edit_plot.setText(getIntent().getExtras().getString("car_park_name"));
        edit_name.setText(getIntent().getExtras().getString("p_spaces_num"));


        //判断是否属于修改时间

        if (isEdidtYes) {
            button_submit.setText("修改时间");
            ToolBarUtil.initToolbarLeftImageRightText("修改分享", R.mipmap.icon_return, "编辑");
            edit_plot.setText(getIntent().getExtras().getString("car_park_name"));
            edit_name.setText(getIntent().getExtras().getString("p_spaces_num"));
            // Edit mode expects a date and a time separated by a space: "yyyy-MM-dd 08:30:00"
            // yields the date label yyyy年MM月dd日, hour "08" and minute "30". Without a space
            // neither the start nor the end fields are filled here.
            if (getIntent().getExtras().getString("mStartTime").split(" ").length > 1) {
                String strStarTime = getIntent().getExtras().getString("mStartTime");
                if (!TextUtils.isEmpty(strStarTime) && !strStarTime.equals("null")) {
                    if (strStarTime.split(" ") != null && strStarTime.split(" ").length > 1) {
                        String startTime_ = strStarTime.split(" ")[0];
                        text_start_date.setText(startTime_.split("-")[0] + "年" + startTime_.split("-")[1] + "月" + startTime_.split("-")[2] + "日");
                    } else {
                        text_start_date.setText(strStarTime);
                    }
                }
                // The minute is copied as given; if it is not 00, 15, 30 or 45, the picker later
                // opens on the first minute entry.
                text_start_time_hour.setText(getIntent().getExtras().getString("mStartTime").split(" ")[1].split(":")[0]);
                text_start_time_min.setText(getIntent().getExtras().getString("mStartTime").split(" ")[1].split(":")[1]);
                String strEndTime = "";
                String endTime_ = "";
                // The end time is parsed the same way, but only when the start time was also in
                // date-time form.
                if (getIntent().getExtras().getString("mEndTime").split(" ").length > 1) {
                    strEndTime = getIntent().getExtras().getString("mEndTime");
                    if (!TextUtils.isEmpty(strEndTime) && !strEndTime.equals("null")) {
                        if (strEndTime.split(" ") != null && strEndTime.split(" ").length > 1) {
                            endTime_ = strEndTime.split(" ")[0];
                            text_end_date.setText(endTime_.split("-")[0] + "年" + endTime_.split("-")[1] + "月" + endTime_.split("-")[2] + "日");
                        } else {
                            text_end_date.setText(strEndTime);
                        }
                    }
                    text_end_time_hour.setText(getIntent().getExtras().getString("mEndTime").split(" ")[1].split(":")[0]);
                    text_end_time_min.setText(getIntent().getExtras().getString("mEndTime").split(" ")[1].split(":")[1]);
                }
            }

        } else {
            button_submit.setText("马上出租");
            ToolBarUtil.initToolbarLeftImageRightText("设置分享", R.mipmap.icon_return, "编辑");
            // Both ends start at today and the current hour with minute 00, so at 14:37 start and
            // end both read 14:00, and the user must move one end before submit passes the
            // start-before-end check.
            text_start_date.setText(yearNow + "年" + (month < 10 ? "0" + month : month) + "月" + (day < 10 ? "0" + day : day) + "日");
            text_start_time_hour.setText(hours.length() < 2 ? "0" + hours : hours);
            text_start_time_min.setText("00");
            text_end_date.setText(yearNow + "年" + (month < 10 ? "0" + month : month) + "月" + (day < 10 ? "0" + day : day) + "日");
            text_end_time_hour.setText(hours.length() < 2 ? "0" + hours : hours);
            text_end_time_min.setText("00");
        }
        // Builds ymdData here, before any time row can be tapped and open a wheel dialog.
        initData();
    }

    /**
     * Entry i is the day at now minus 360 days plus i days, built from the first three
     * dash-separated parts of getYMDTime's output as year, month and day; index 360 is today,
     * which is also the wheel's fallback position ymdData.length / 2.
     */
    private void initData() {
        long current_ = System.currentTimeMillis();
        // 360*24*60*60 is evaluated as an int (31,104,000, within range), and only the final
        // multiply by 1000L widens it to long, giving 31,104,000,000 ms.
        long countOne_ = current_ - 360 * 24 * 60 * 60 * 1000L;
        long countIndex_ = 0L;
        for (int i = 0; i < 360 * 2; i++) {
            countIndex_ = countOne_ + 24 * 60 * 60 * 1000L * i;
            ymdData[i] = GetTimeUtil.getYMDTime(countIndex_).split("-")[0] + "年" + GetTimeUtil.getYMDTime(countIndex_).split("-")[1] + "月" +
                    GetTimeUtil.getYMDTime(countIndex_).split("-")[2] + "日";
        }
    }

    /**
     * Halves the opacity of the whole activity window; makeWindowLight sets it back to fully
     * opaque.
     */
    private void makeWindowDark() {
        final android.view.Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);
    }

    private void makeWindowLight() {
        final android.view.Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeCurrentActivity, the same exit as the toolbar's left button;
        // returning true stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All four bound views share this handler; the time rows open the picker with location 0 for
     * the start and 1 for the end.
     */
    @OnClick({R.id.menu_left, R.id.relativelayout_start_time, R.id.relativelayout_end_time, R.id.button_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_left:
                //自定义退出
                closeCurrentActivity();
                break;
            case R.id.relativelayout_start_time:
                onClickShowBottom(R.layout.pop_item, 0);
                break;
            case R.id.relativelayout_end_time:
                onClickShowBottom(R.layout.pop_item, 1);
                break;
            case R.id.button_submit:
                // The pattern mirrors the text built below: date label, a space, hour:minute, and
                // a fixed :00 for seconds.
                SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");// 设置日期格式
                String startTime_ = text_start_date.getText().toString().trim() + " " + text_start_time_hour.getText().toString().trim()
                        + ":" + text_start_time_min.getText().toString().trim() + ":00";
                String endTime_ = text_end_date.getText().toString().trim() + " " + text_end_time_hour.getText().toString().trim()
                        + ":" + text_end_time_min.getText().toString().trim() + ":00";
                String mStartMin_ = "";
                String mEndMin_ = "";
                try {
                    // Start must be strictly earlier, so equal times get the error toast; text
                    // that does not fit the pattern raises ParseException, handled below.
                    if (df.parse(startTime_).getTime() < df.parse(endTime_).getTime()) {//如果开始时间小于结束时间、上传服务器
                        // Swapping the Chinese markers gives the request format, e.g.
                        // year年month月day日 09:15:00 becomes year-month-day 09:15:00.
                        mStartMin_ = startTime_.replace("年", "-").replace("月", "-").replace("日", "");
                        mEndMin_ = endTime_.replace("年", "-").replace("月", "-").replace("日", "");
                        if (isEdidtYes) {
                            getUpDateShareImformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), mSpacesId, mStartMin_, mEndMin_, true);
                        } else {
                            setUpDateShareImformation(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), mSpacesId, mStartMin_, mEndMin_, true);
                        }
                    } else {
                        Constant.mToastShow.mMyToast(this, "结束时间必须大于开始时间");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    Constant.mToastShow.mMyToast(this, "请选择开始和结束时间");
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //修改分享信息
    private void getUpDateShareImformation(String mToken, String mPhoneNum, int mSpacesId, String startTime, String endTime, boolean request) {
        // Token and phone are read from UserInfoSp at click time.
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", mToken);
        params.put("mobilephone", mPhoneNum);
        params.put("p_spaces_id", mSpacesId);
        params.put("start_time", startTime);
        params.put("end_time", endTime);

        // On error only a toast with the exception message is shown and the screen stays open, so
        // the user can submit again.
        HttpHelper.getInstance().post(UpDateShareActivity.this, "v2/CarParkJoin/update_parking_space", 15, params, new LoadingResponseCallback<String>(UpDateShareActivity.this) {
            @Override
            public void onSuccess(String response) {
                Constant.mToastShow.mMyToast(UpDateShareActivity.this, "修改成功");
                // From the reset flow the change is announced through EventBusManager instead of
                // setResult; in both branches the screen closes after the toast.
                if (isFromOutReset) {
                    EventBusManager.post(new MainBeen("", 0.0, 0.0, 13,0));
                } else {
                    // The launching intent is reused as the result data and carries a message
                    // extra back to the caller.
                    Intent intent = getIntent();
                    intent.putExtra("boolean_personal", "修改分享成功");
                    setResult(RESULT_OK, intent);
                }
                closeCurrentActivity();
            }

            @Override
            public void onError(int errorCode, RequestException exception) {
                Constant.mToastShow.mMyToast(UpDateShareActivity.this, exception.getMessage());
            }
        }, true, request);
    }

    //重新设置分享信息
    private void setUpDateShareImformation(String mToken, String mPhoneNum, int mSpacesId, String startTime, String endTime, boolean request) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", mToken);
        params.put("mobilephone", mPhoneNum);
        params.put("p_spaces_id", mSpacesId);
        params.put("start_time", startTime);
        params.put("end_time", endTime);

        // Same parameters as the update call but another endpoint; success always returns
        // RESULT_OK, whatever isFromOutReset is.
        HttpHelper.getInstance().post(UpDateShareActivity.this, "v2/carparkjoin/spaces_open_time", 15, params, new LoadingResponseCallback<String>(UpDateShareActivity.this) {
            @Override
            public void onSuccess(String response) {
                Intent intent = getIntent();
                Constant.mToastShow.mMyToast(UpDateShareActivity.this, "设置成功");
                intent.putExtra("boolean_personal", "设置分享成功");
                setResult(RESULT_OK, intent);
                closeCurrentActivity();
            }

            @Override
            public void onError(int errorCode, RequestException exception) {
                Constant.mToastShow.mMyToast(UpDateShareActivity.this, exception.getMessage());
            }
        }, true, request);
    }

    /**
     * Each tap builds a new listener for the chosen end, so no wheel state carries over between
     * dialogs; the dialog handle is passed in after show() so the confirm button can dismiss it.
     */
    private void onClickShowBottom(int layoutRes, int mLocation) {
        HelpButtonClickListener mListener = new HelpButtonClickListener(mLocation);

        BaseBottomDialog dialog = BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(layoutRes)
                .setViewListener(mListener)
                .setDimAmount(0.6f)
                .show();
        mListener.setDialog(dialog);
    }

    /**
     * Builds one picker dialog's wheels, seeds them from the TextViews of location 0 (start) or 1
     * (end), and on confirm writes the selection back to those same TextViews.
     */
    private class HelpButtonClickListener implements BottomDialog.ViewListener, View.OnClickListener {
        private BaseBottomDialog mDialog;
        private int mLocation;

        private WheelView wl_ymd;
        private WheelView wl_week;
        private WheelView wl_hour;
        private WheelView wl_min;

        String[] week_str = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] xiaoshi_start = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        /**
         * Minute choices are quarter hours; the minute wheel's positions 0 to 3 index into this
         * array on confirm.
         */
        String[] fenzhong_start = {"00", "15", "30", "45"};

        public HelpButtonClickListener(int mLocation) {
            this.mLocation = mLocation;
        }

        @Override
        public void onClick(View view) {
            view.getId();
        }

        @Override
        public void bindView(View v) {
            wl_ymd = (WheelView) v.findViewById(R.id.wl_ymd);
            wl_week = (WheelView) v.findViewById(R.id.wl_week);
            wl_hour = (WheelView) v.findViewById(R.id.wl_hour);
            wl_min = (WheelView) v.findViewById(R.id.wl_min);
            // The date wheel shows ymdData directly, so its item index is also the index into
            // mYearList used on confirm.
            ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(UpDateShareActivity.this, ymdData);
            wl_ymd.setViewAdapter(adapter1);
            adapter1.setTextSize(20);
            wl_ymd.setCyclic(true);

            ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(UpDateShareActivity.this, week_str);
            wl_week.setViewAdapter(adapter2);
            adapter2.setTextSize(20);
            // The weekday wheel is disabled, so the user cannot scroll it.
            wl_week.setEnabled(false);
            wl_week.setCyclic(true);


            // Hour positions 0 to 23 line up with xiaoshi_start, so position 9 reads back as "09".
            NumericWheelAdapter adapter3 = new NumericWheelAdapter(UpDateShareActivity.this, 0, 23, false);
            adapter3.setLabel("");
            adapter3.setTextSize(20);
            wl_hour.setViewAdapter(adapter3);
            wl_hour.setCyclic(true);

            NumericWheelAdapter adapter4 = new NumericWheelAdapter(UpDateShareActivity.this, 0, 3, true);
            adapter4.setLabel("");
            adapter4.setTextSize(20);
            wl_min.setViewAdapter(adapter4);
            wl_min.setCyclic(true);

            final List<String> mYearList = Arrays.asList(ymdData);
            int index_start_data_year = 0;
            if (mLocation == 0) {
                // indexOf finds a date only when the label equals an entry exactly.
                index_start_data_year = mYearList.indexOf(text_start_date.getText().toString());
            } else if (mLocation == 1) {
                index_start_data_year = mYearList.indexOf(text_end_date.getText().toString());
            }

            // A label outside the 720-day range gives -1, and the wheel then opens on the middle
            // entry, today.
            wl_ymd.setCurrentItem(index_start_data_year < 0 ? ymdData.length / 2 : index_start_data_year);

            final List<String> mHourList = Arrays.asList(xiaoshi_start);
            int index_start_data_hour = 0;
            if (mLocation == 0) {
                index_start_data_hour = mHourList.indexOf(text_start_time_hour.getText().toString());
            } else if (mLocation == 1) {
                index_start_data_hour = mHourList.indexOf(text_end_time_hour.getText().toString());
            }
            // Math.max turns a missing hour label into position 0, "00"; the minute wheel below
            // does the same.
            wl_hour.setCurrentItem(Math.max(0, index_start_data_hour));

            final List<String> mMinList = Arrays.asList(fenzhong_start);
            int index_start_data_min = 0;
            if (mLocation == 0) {
                index_start_data_min = mMinList.indexOf(text_start_time_min.getText().toString());
            } else if (mLocation == 1) {
                index_start_data_min = mMinList.indexOf(text_end_time_min.getText().toString());
            }

            wl_min.setCurrentItem(Math.max(0, index_start_data_min));

            LinearLayout relativelayout_comfirm = (LinearLayout) v.findViewById(R.id.relativelayout_comfirm);
            relativelayout_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLocation == 0) {
                        // Reading the labels back from the lists keeps the TextViews in the
                        // formats that submit parses and that indexOf matches the next time.
                        text_start_date.setText(mYearList.get(wl_ymd.getCurrentItem()));
                        text_start_time_hour.setText(mHourList.get(wl_hour.getCurrentItem()));
                        text_start_time_min.setText(mMinList.get(wl_min.getCurrentItem()));

                    } else if (mLocation == 1) {
                        text_end_date.setText(mYearList.get(wl_ymd.getCurrentItem()));
                        text_end_time_hour.setText(mHourList.get(wl_hour.getCurrentItem()));
                        text_end_time_min.setText(mMinList.get(wl_min.getCurrentItem()));
                    }
                    // Needs the handle set by onClickShowBottom; dismissing also clears it.
                    cancleDialog();
                }
            });

        }

        private void setDialog(BaseBottomDialog dialog) {
            this.mDialog = dialog;

        }

        private void cancleDialog() {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
