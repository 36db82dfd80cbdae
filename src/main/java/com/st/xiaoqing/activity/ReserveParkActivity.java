/*
 * Shows an order page for one parking space, using park, price and time values from the launching
 * intent's extras. mType chooses between public (0) and shared (1) wording, opening-hours text and
 * price line, and it also picks which presenter request fetches the user's plates. The plate in
 * text_car_no starts as the first plate of that response, unless the user has already chosen one
 * through listeners registered with CarSelectAdapter or AddCarNumbleActivity, or the confirm page
 * has returned one. mList holds the plates parsed from the "my_car_numble_txt" preference and
 * feeds the plate picker. click handles back, navigation (network, duplicate and 15-yuan balance
 * checks), choosing a plate, and renting, which opens the confirm page for result 151.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.CarSelectAdapter;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.ReserveParkPublic;
import com.st.xiaoqing.been.ReserveParkShare;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_agent.ReserveParkATPresenter;
import com.st.xiaoqing.my_at_interface.OnParkNumbleSelectListener;
import com.st.xiaoqing.my_at_interface.ReserveParkATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.MyTextView;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.navigation.SingleRouteCalculateActivity;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports plate loads back through the interface's success and failure callbacks
 * below.
 */
public class ReserveParkActivity extends SwipeBackActivity implements ReserveParkATInterface {

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @BindView(R.id.text_park_name)
    TextView text_park_name;
    @BindView(R.id.text_park_addr)
    MyTextView text_park_addr;
    @BindView(R.id.text_end_time)
    TextView text_end_time;
    @BindView(R.id.car_park_price)
    ColorTextView car_park_price;
    @BindView(R.id.text_car_no)
    TextView text_car_no;
    @BindView(R.id.cardview_myself_car_no)
    LinearLayout cardview_myself_car_no;
    @BindView(R.id.text_title_first)
    ColorTextView text_title_first;
    @BindView(R.id.text_title_second)
    MyTextView text_title_second;
    @BindView(R.id.text_title_third)
    ColorTextView text_title_third;
    @BindView(R.id.button_rent)
    Button button_rent;
    /**
     * Becomes true once the user picks a plate through either listener. From then on, plate lists
     * from the presenter no longer replace the plate on screen.
     */
    private boolean isLoadCarNumbleYes = false;
    private String car_park_name;
    private String car_park_addr;
    private int toll_hour;
    private int price;
    private int free_time;
    private int mType;
    private int floor;
    private int car_park_id;
    private int p_spaces_id;
    private String p_spaces_num;
    private int have_camera;
    private double mLon;
    private double mLat;
    /**
     * Filled only by initPresenter. Its size decides whether tapping the plate opens the picker
     * with these plates or the add-plate screen.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ReserveParkATPresenter mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar uses the return icon and the "编辑" right text, and the next line hides that
        // right text on this screen.
        ToolBarUtil.initToolbarLeftImageRightText("预定下单", R.mipmap.icon_return, "编辑");
        toolbar_text_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {

        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);

        // The screen expects to be started with extras. Absent int keys read as 0, absent string
        // keys as null, and is_open falls back to -1.
        free_time = getIntent().getExtras().getInt("free_time");
        price = getIntent().getExtras().getInt("price");
        toll_hour = getIntent().getExtras().getInt("toll_hour");
        int highest_price = getIntent().getExtras().getInt("highest_price");
        mType = getIntent().getExtras().getInt("mType");
        floor = getIntent().getExtras().getInt("floor");
        int isOpen = getIntent().getExtras().getInt("is_open", -1);
        car_park_id = getIntent().getExtras().getInt("car_park_id");
        p_spaces_id = getIntent().getExtras().getInt("p_spaces_id");
        p_spaces_num = getIntent().getExtras().getString("p_spaces_num");
        have_camera = getIntent().getExtras().getInt("have_camera");
        mLat = getIntent().getExtras().getDouble("mLat");
        mLon = getIntent().getExtras().getDouble("mLon");
        String now_time = getIntent().getExtras().getString("now_time");
        // carId reads the same "p_spaces_id" extra as p_spaces_id, and it is the id sent with the
        // shared-space plate request.
        int carId = getIntent().getExtras().getInt("p_spaces_id");

        // The presenter is created only when none exists yet.
        if (mPresenter == null) mPresenter = new ReserveParkATPresenter(this, this);

        // Only 0 and 1 are handled; any other mType keeps the layout's texts and sends no plate
        // request.
        switch (mType) {
            case 0: //公共车位

                button_rent.setText("立即前往");
                text_title_first.setVisibility(View.GONE);
                text_title_third.setVisibility(View.GONE);
                text_title_second.setText("1.请确认驾驶车辆车牌号与APP绑定车牌号一致，否则可能导致您无法进入停车场。");

                // all_day == 1 takes precedence and ignores any start and end times.
                int all_day = getIntent().getExtras().getInt("all_day");
                if (all_day == 1) {
                    text_end_time.setText("全天开放");
                } else {

                    String public_start_time = getIntent().getExtras().getString("public_start_time");
                    String public_end_time = getIntent().getExtras().getString("public_end_time");

                    // The literal "null" counts as missing, and either missing value gives "暂不开放".
                    // Both values also need a date and a time separated by a space; otherwise
                    // text_end_time is left unchanged.
                    if (!TextUtils.isEmpty(public_start_time) && !public_start_time.equals("null") && !TextUtils.isEmpty(public_end_time) && !public_end_time.equals("null")) {
                        if (public_start_time.split(" ") != null && public_start_time.split(" ").length > 1 && public_end_time.split(" ") != null && public_end_time.split(" ").length > 1) {
                            try {
                                // Only the date parts are parsed, so the difference compares whole
                                // dates, with 86400000 ms meaning one day.
                                long public_start_time_second = Constant.mYMDDateFormat.parse(public_start_time.split(" ")[0]).getTime();
                                long public_end_time_second = Constant.mYMDDateFormat.parse(public_end_time.split(" ")[0]).getTime();
                                long big_time_one = public_end_time_second - public_start_time_second;
                                if (big_time_one == 0) { //同一天

                                    // With three colon parts the seconds are dropped, e.g.
                                    // "08:00:00" and "18:30:00" give "08:00-18:30"; times without
                                    // seconds are shown whole.
                                    if (public_start_time.split(" ")[1].split(":").length > 2 && public_end_time.split(" ")[1].split(":").length > 2) {
                                        text_end_time.setText(public_start_time.split(" ")[1].split(":")[0] + ":" + public_start_time.split(" ")[1].split(":")[1] + "-" + public_end_time.split(" ")[1].split(":")[0] + ":" + public_end_time.split(" ")[1].split(":")[1]);
                                    } else {
                                        text_end_time.setText(public_start_time.split(" ")[1] + "-" + public_end_time.split(" ")[1]);
                                    }

                                } else if (big_time_one >= 86400000) { //大于等于一天

                                    // For a window of a day or more, the end date is compared with
                                    // the date part of now_time. A now_time without a space leaves
                                    // the text unchanged.
                                    if (now_time.split(" ") != null && now_time.split(" ").length > 1) {
                                        long big_time_now = public_end_time_second - Constant.mYMDDateFormat.parse(now_time.split(" ")[0]).getTime();

                                        if (big_time_now == 0) { //结束日为今天
                                            if (public_end_time.split(" ")[1].split(":").length > 2) {
                                                // The window ends today, so it is shown from
                                                // midnight, e.g. an end time of "22:15:00" gives
                                                // "00:00-22:15".
                                                text_end_time.setText("00:00-" + public_end_time.split(" ")[1].split(":")[0] + ":" + public_end_time.split(" ")[1].split(":")[1]);
                                            } else {
                                                text_end_time.setText("00:00-" + public_end_time.split(" ")[1]);
                                            }

                                        } else if (big_time_now == 86400000) { //结束日为明天

                                            // The window ends tomorrow, so it is shown like the
                                            // same-day case, as daily start time to end time.
                                            if (public_start_time.split(" ")[1].split(":").length > 2 && public_end_time.split(" ")[1].split(":").length > 2) {
                                                text_end_time.setText(public_start_time.split(" ")[1].split(":")[0] + ":" + public_start_time.split(" ")[1].split(":")[1] + "-" + public_end_time.split(" ")[1].split(":")[0] + ":" + public_end_time.split(" ")[1].split(":")[1]);
                                            } else {
                                                text_end_time.setText(public_start_time.split(" ")[1] + "-" + public_end_time.split(" ")[1]);
                                            }

                                        } else {

                                            // Any other end date is shown with a two-digit year.
                                            // For example, "yyyy-MM-dd 18:30:00" has its space
                                            // replaced by 日 and is split on "-" into "yyyy", "MM"
                                            // and "dd日18:30:00". That becomes "yy年MM月dd日18:30:00",
                                            // which is cut at the second colon to give
                                            // "yy年MM月dd日18:30前". Any other shape shows the raw end
                                            // time followed by 前.
                                            if (public_end_time.split(" ").length == 2) {

                                                String time = public_end_time.replace(" ", "日");
                                                String[] time_day = time.split("-");
                                                if (time_day.length > 2) {
                                                    String timee = time_day[0].substring(time_day[0].length() - 2, time_day[0].length()) + "年" + time_day[1] + "月" + time_day[2];
                                                    if (timee.split(":").length > 2) {
                                                        text_end_time.setText(timee.split(":")[0] + ":" + timee.split(":")[1] + "前");
                                                    } else {
                                                        text_end_time.setText(public_end_time + "前");
                                                    }
                                                } else {
                                                    text_end_time.setText(public_end_time + "前");
                                                }
                                            } else {
                                                text_end_time.setText(public_end_time + "前");
                                            }
                                        }
                                    }
                                }

                            } catch (ParseException e) {
                                // A parse failure is only logged, and text_end_time keeps whatever
                                // it showed before.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        text_end_time.setText("暂不开放");
                    }
                }

                String fromPublicYes = getIntent().getExtras().getString("fromPublicYes");
                List<CorlorText> str_list = new ArrayList<>();
                // Only the exact extra "fromPublicYes" selects the detailed line with the cap in
                // red. For example, free_time 15, price 5, toll_hour 3 and highest_price 30 give
                // "15分钟内免费，首小时5元，首小时后3元/小时，24小时内" with a red "封顶30元".
                if (!TextUtils.isEmpty(fromPublicYes) && fromPublicYes.equals("fromPublicYes")) {
                    str_list.add(new CorlorText(free_time + "分钟内免费，首小时" + price + "元，首小时后" + toll_hour + "元/小时，24小时内", getResources().getColor(R.color.text_black)));
                    str_list.add(new CorlorText("封顶" + highest_price + "元", getResources().getColor(R.color.red_light)));
                    str_list.add(new CorlorText("。", getResources().getColor(R.color.text_black)));
                } else {
                    str_list.add(new CorlorText(toll_hour + "元/小时(首小时" + price + "元)", getResources().getColor(R.color.text_black)));
                }
                car_park_price.setStringList(str_list);

                // The public plate list is requested by car_park_id and arrives in
                // loadPuclicParkCarNumbleSuccessed.
                mPresenter.loadPubleParkCarNumble(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), car_park_id, true);

                break;
            case 1: //共享车位

                button_rent.setText("立即租用");
                text_title_first.setVisibility(View.VISIBLE);
                text_title_third.setVisibility(View.VISIBLE);

                List<CorlorText> title_first = new ArrayList<>();
                title_first.add(new CorlorText("1.确定订单", getResources().getColor(R.color.text_black)));
                title_first.add(new CorlorText("5分钟内免费", getResources().getColor(R.color.red_light)));
                title_first.add(new CorlorText("，5分钟后未驶入停车场，系统将自动按照", getResources().getColor(R.color.text_black)));
                // Floating division keeps fractions: price 6 shows "1.5元/15分钟", and price 5 shows
                // "1.25元/15分钟".
                title_first.add(new CorlorText(price / 4.0 + "元/15分钟", getResources().getColor(R.color.red_light)));
                title_first.add(new CorlorText("计费收取;", getResources().getColor(R.color.text_black)));
                text_title_first.setStringList(title_first);

                text_title_second.setText("2.请确认驾驶车辆车牌号与APP绑定车牌号一致，否则可能导致您无法进入停车场;");

                List<CorlorText> title_third = new ArrayList<>();
                title_third.add(new CorlorText("3.", getResources().getColor(R.color.text_black)));
                title_third.add(new CorlorText("超出共享车位使用时间部分", getResources().getColor(R.color.red_light)));
                title_third.add(new CorlorText("将按", getResources().getColor(R.color.text_black)));
                title_third.add(new CorlorText("首小时3倍", getResources().getColor(R.color.red_light)));
                title_third.add(new CorlorText("的价格收取服务费。", getResources().getColor(R.color.text_black)));
                text_title_third.setStringList(title_third);

                // The shared window goes through the same missing and "null" checks as the public
                // one; failing them gives "暂不开放".
                String start_time = getIntent().getExtras().getString("start_time");
                String end_time = getIntent().getExtras().getString("end_time");

                if (!TextUtils.isEmpty(start_time) && !start_time.equals("null") && !TextUtils.isEmpty(end_time) && !end_time.equals("null")) {
                    //车位可租时间
                    if (start_time.split(" ") != null && start_time.split(" ").length > 1 && end_time.split(" ") != null && end_time.split(" ").length > 1) {
                        try {
                            long start_time_second = Constant.mYMDDateFormat.parse(start_time.split(" ")[0]).getTime();
                            long end_time_second = Constant.mYMDDateFormat.parse(end_time.split(" ")[0]).getTime();
                            long big_time_one = end_time_second - start_time_second;
                            if (big_time_one == 0) { //同一天

                                // The start_time format only decides whether seconds are trimmed;
                                // only the end time is shown, e.g. "可停至今天18:30".
                                if (start_time.split(" ")[1].split(":").length > 2 && end_time.split(" ")[1].split(":").length > 2) {
                                    text_end_time.setText("可停至今天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                } else {
                                    text_end_time.setText("可停至今天" + end_time.split(" ")[1]);
                                }

                            } else if (big_time_one >= 86400000) { //大于等于一天
                                if (now_time.split(" ") != null && now_time.split(" ").length > 1) {
                                    long big_time_now = end_time_second - Constant.mYMDDateFormat.parse(now_time.split(" ")[0]).getTime();
                                    // Wording is relative to the end date minus today's date: 0
                                    // days gives 今天, one day 明天, and two days 后天. For example, an
                                    // end two days ahead at "09:45:00" gives "可停至后天09:45".
                                    if (big_time_now == 0) { //今天

                                        if (end_time.split(" ")[1].split(":").length > 2) {
                                            text_end_time.setText("可停至今天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_end_time.setText("可停至今天" + end_time.split(" ")[1]);
                                        }

                                    } else if (big_time_now == 86400000) { //明天

                                        if (start_time.split(" ")[1].split(":").length > 2 && end_time.split(" ")[1].split(":").length > 2) {
                                            text_end_time.setText("可停至明天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_end_time.setText("可停至明天" + end_time.split(" ")[1]);
                                        }

                                    } else if (big_time_now == 86400000 + 86400000) { //后天

                                        if (start_time.split(" ")[1].split(":").length > 2 && end_time.split(" ")[1].split(":").length > 2) {
                                            text_end_time.setText("可停至后天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                        } else {
                                            text_end_time.setText("可停至后天" + end_time.split(" ")[1]);
                                        }

                                    } else { //除过上面的情况

                                        // Further end dates keep the year only when it differs
                                        // from now_time's year, which is compared as the text
                                        // before the first "-". Dates without two dashes show the
                                        // raw end time.
                                        if (end_time.split("-") != null && end_time.split("-").length > 2 && now_time.split("-") != null && now_time.split("-").length > 2) {

                                            if (end_time.split("-")[0].equals(now_time.split("-")[0])) { //同一年时间

                                                // Same year: "yyyy-MM-dd 18:30:00" becomes "MM-dd
                                                // 18:30:00", then "MM-dd日18:30:00", then
                                                // "MM月dd日18:30:00", and finally "可停至MM月dd日18:30前".
                                                // Without exactly one space, the text is left
                                                // unchanged.
                                                String time_end_temp = end_time.split("-")[1] + "-" + end_time.split("-")[2]; //只保留月日时分
                                                if (time_end_temp.split(" ").length == 2) {
                                                    String time = time_end_temp.replace(" ", "日");
                                                    String[] time_day = time.split("-");
                                                    if (time_day.length > 1) {
                                                        String timee = time_day[0] + "月" + time_day[1];
                                                        if (timee.split(":") != null && timee.split(":").length > 2) {
                                                            text_end_time.setText("可停至" + timee.split(":")[0] + ":" + timee.split(":")[1] + "前");
                                                        } else {
                                                            text_end_time.setText("可停至" + timee + "前");
                                                        }
                                                    } else {
                                                        text_end_time.setText("可停至" + time_end_temp + "前");
                                                    }
                                                }
                                            } else {

                                                // Different year: the same two-digit-year form as
                                                // the public branch, prefixed with 可停至.
                                                if (end_time.split(" ").length == 2) {
                                                    String time = end_time.replace(" ", "日");
                                                    String[] time_day = time.split("-");
                                                    if (time_day.length > 2) {
                                                        String timee = time_day[0].substring(time_day[0].length() - 2, time_day[0].length()) + "年" + time_day[1] + "月" + time_day[2];
                                                        if (timee.split(":").length > 2) {
                                                            text_end_time.setText("可停至" + timee.split(":")[0] + ":" + timee.split(":")[1] + "前");
                                                        } else {
                                                            text_end_time.setText("可停至" + end_time + "前");
                                                        }
                                                    } else {
                                                        text_end_time.setText("可停至" + end_time + "前");
                                                    }
                                                }
                                            }
                                        } else {
                                            text_end_time.setText("可停至" + end_time + "前");
                                        }
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    text_end_time.setText("暂不开放");
                }

                // Right alignment is set only in the shared branch, and the public branch keeps
                // the layout's gravity.
                car_park_price.setGravity(Gravity.RIGHT);
                List<CorlorText> str_list_values = new ArrayList<>();
                str_list_values.add(new CorlorText(toll_hour + "元/小时(首小时" + price + "元)", getResources().getColor(R.color.text_black)));
                car_park_price.setStringList(str_list_values);

                // The shared plate list is requested by carId and arrives in
                // loadShareParkCarNumbleSuccessed.
                mPresenter.loadShareParkCarNumble(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), carId, true);

                break;
        }

        // The name and address are set for every mType, after the switch.
        car_park_name = getIntent().getExtras().getString("car_park_name");
        text_park_name.setText(car_park_name);
        car_park_addr = getIntent().getExtras().getString("car_park_addr");
        text_park_addr.setText(car_park_addr);

        // Runs when a plate is chosen from the picker list.
        CarSelectAdapter.setOnParkNumbleSelectListener(new OnParkNumbleSelectListener() {
            @Override
            public void onCarNumbleRetrun(String car_numble) {

                // The flag is set before the equality check, so re-choosing the plate already on
                // screen also stops later server results from overwriting it.
                isLoadCarNumbleYes = true;
                if (car_numble.equals(text_car_no.getText().toString().trim())) return;

                if (text_car_no != null) {
                    text_car_no.setText(car_numble);
                }

                // An 8-character plate gets backgroud_car_no_new_select, and any other length gets
                // backgroud_car_no_normal_select. The same rule is used everywhere a plate is
                // shown.
                cardview_myself_car_no.setBackground(car_numble.length() == 8 ? getResources().getDrawable(R.mipmap.backgroud_car_no_new_select) : getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));
            }
        });

        // Runs after a plate is added. Besides showing the new plate, it refetches the user's
        // plates so the picker sees the addition.
        AddCarNumbleActivity.setOnParkNumbleSelectListener(new OnParkNumbleSelectListener() {
            @Override
            public void onCarNumbleRetrun(String car_numble) {

                isLoadCarNumbleYes = true;
                if (car_numble.equals(text_car_no.getText().toString().trim())) return;

                if (text_car_no != null) {
                    text_car_no.setText(car_numble);
                }

                if (cardview_myself_car_no != null)
                    cardview_myself_car_no.setBackground(car_numble.length() == 8 ? getResources().getDrawable(R.mipmap.backgroud_car_no_new_select) : getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));

                AllPubliceUserful.getMyCarInformation(ReserveParkActivity.this, UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), true, new AllPubliceUserful.OnCarNumbleObgainSuccessListener() {
                    @Override
                    public void onObgainSuccess(String json) {

                        // The fresh JSON replaces the stored plate list, and initPresenter(false,
                        // "") reparses it into mList without touching the shown plate.
                        ContextUtil.setStringSp("my_car_numble_txt", json);
                        initPresenter(false, "");
                    }
                });
            }
        });

        // With false and an empty value, this only fills mList from the stored preference, so the
        // picker is ready before any tap.
        initPresenter(false, "");
    }

    @Override
    public void loadShareParkCarNumbleSuccessed(String json) {
        // optString yields "" for a missing car_plate_num. If the JSON fails to parse, the plates
        // read before the error are kept.
        List<ReserveParkShare.DataBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data_jsonarray = jsonObject.getJSONArray("data");
            for (int i = 0; i < data_jsonarray.length(); i++) {
                JSONObject json_temp = data_jsonarray.getJSONObject(i);
                ReserveParkShare.DataBean data2 = new ReserveParkShare.DataBean();
                data2.setCar_plate_num(json_temp.optString("car_plate_num"));
                list.add(data2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //已经选定了车牌号，就不选择该车牌号了
        if (list.size() > 0 && !isLoadCarNumbleYes) {
            // Only the first plate is used, and only if the user has not chosen one; an empty list
            // leaves the current text.
            if (text_car_no != null) {
                text_car_no.setText(list.get(0).getCar_plate_num());
            }
            cardview_myself_car_no.setBackground(list.get(0).getCar_plate_num().length() == 8 ? getResources().getDrawable(R.mipmap.backgroud_car_no_new_select) : getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));
        }
    }

    @Override
    public void loadPuclicParkCarNumbleSuccessed(String json) {
        // This mirrors the shared handler for the public request.
        List<ReserveParkPublic.DataBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data_jsonarray = jsonObject.getJSONArray("data");
            for (int i = 0; i < data_jsonarray.length(); i++) {
                JSONObject json_temp = data_jsonarray.getJSONObject(i);
                ReserveParkPublic.DataBean data2 = new ReserveParkPublic.DataBean();
                data2.setCar_plate_num(json_temp.optString("car_plate_num"));
                list.add(data2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //已经选定了车牌号，就不选择该车牌号了
        if (list.size() > 0 && !isLoadCarNumbleYes) {
            if (text_car_no != null) {
                text_car_no.setText(list.get(0).getCar_plate_num());
            }
            cardview_myself_car_no.setBackground(list.get(0).getCar_plate_num().length() == 8 ? getResources().getDrawable(R.mipmap.backgroud_car_no_new_select) : getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));
        }
    }

    @Override
    public void loadShareParkCarNumbleFaild(int code, RequestException fail) {
    }

    @Override
    public void loadPuclicParkCarNumbleFaild(int code, RequestException fail) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Has two modes. A non-empty value is simply displayed. Otherwise the stored plate JSON is
     * reparsed into mList, and is_personal_center controls whether the display may change.
     */
    private void initPresenter(boolean is_personal_center, String personal_center_value) {

        // This return comes before the preference is read, so mList is not refreshed in this mode.
        if (!TextUtils.isEmpty(personal_center_value)) {
            text_car_no.setText(personal_center_value);
            return;
        }

        //至于车牌号处于第一个车牌号或者添加车牌等
        if (ContextUtil.getStringSp("my_car_numble_txt") == null || TextUtils.isEmpty(ContextUtil.getStringSp("my_car_numble_txt")))
            return;

        // The list is cleared only after the preference is known to be non-empty, so an empty
        // preference keeps the previous plates.
        mList.clear();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(ContextUtil.getStringSp("my_car_numble_txt"));
            JSONArray data_jsonarray = jsonObject.getJSONArray("data");
            for (int i = 0; i < data_jsonarray.length(); i++) {
                JSONObject json_temp = data_jsonarray.getJSONObject(i);
                // getString throws on a missing key, which ends the loop but keeps the plates read
                // so far.
                mList.add(json_temp.getString("car_plate_num"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mList.size() > 0) {
            if (is_personal_center) {
                // Only the "暂无车牌" placeholder is replaced. The background still follows the first
                // stored plate even when a different plate is shown.
                if (text_car_no.getText().toString().trim().equals("暂无车牌")) {
                    text_car_no.setText(mList.get(0));
                }
                cardview_myself_car_no.setBackground(mList.get(0).length() == 8 ? getResources().getDrawable(R.mipmap.backgroud_car_no_new_select) : getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));
            }
        }
    }

    @OnClick({R.id.menu_left, R.id.cardview_myself_car_no, R.id.image_navi, R.id.button_rent})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.image_navi: //导航

                // The network check runs before the duplicate and balance checks, so an offline
                // tap only shows the toast.
                if (!CheckNetUtils.checkNetWorkState()) {
                    Constant.mToastShow.mMyToast(this, "网络连接不可用\n请检查网络");
                    return;
                }
                // Returns silently if a route screen is already running, so repeated taps do not
                // stack a second one.
                if (ActivityStack.isClsRunning(SingleRouteCalculateActivity.class.getName(), this))
                    return;

                // An empty "save_user_account" counts as 0. Below 15 the user is told the minimum
                // balance and sent to the wallet instead.
                if (Distance.sub(ContextUtil.getDoubleSp("save_user_account"), 15) >= 0) {

                    // The route starts at the location held in Constant and ends at this park's
                    // coordinates, and the park and price data travel with it.
                    Intent intent = new Intent(this, SingleRouteCalculateActivity.class);
                    intent.putExtra("startLat", Constant.mLatitude);
                    intent.putExtra("startLon", Constant.mLongitude);
                    intent.putExtra("endLat", mLat);
                    intent.putExtra("endLon", mLon);
                    intent.putExtra("car_park_id", car_park_id);
                    intent.putExtra("p_spaces_id", p_spaces_id);
                    intent.putExtra("mPrice", price);
                    intent.putExtra("toll_hour", toll_hour);
                    intent.putExtra("mParkType", mType);
                    intent.putExtra("p_spaces_num", p_spaces_num);
                    intent.putExtra("car_park_addr", car_park_addr);
                    intent.putExtra("car_park_free_time", free_time);
                    startActivity(intent);

                } else {
                    Constant.mToastShow.mMyToast(this, "预用余额不能低于15元");
                    startActivity(new Intent(this, MyWalletActivity.class));
                }

                break;
            case R.id.cardview_myself_car_no: //选择车牌号

                // A user who is not logged in gets the login dialog, stored in
                // Constant.mLoginDialog, instead of either plate screen.
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    if (mList != null && mList.size() > 0) {
                        Intent intent = new Intent(this, CarNumbleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("mList", mList);
                        bundle.putInt("whereIsFrom", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Constant.mToastShow.mMyToast(this, "请先添加车牌");
                        Intent intent = new Intent(this, AddCarNumbleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("whereIsFrom", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(this, false);
                }
                break;
            case R.id.button_rent: //租用

                // The placeholder check comes first, so no network or login check happens until a
                // real plate is shown.
                if (text_car_no.getText().toString().trim().equals("暂无车牌")) {
                    Constant.mToastShow.mMyToast(this, "请先选择车牌");
                    return;
                }

                if (!CheckNetUtils.checkNetWorkState()) {
                    Constant.mToastShow.mMyToast(this, "网络连接不可用\n请检查网络");
                    return;
                }

                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    //车牌号确定页面
                    Intent intent = new Intent(this, CarNumbleComfirmActivity.class);
                    // The confirm page is opened for request 151, which onActivityResult uses to
                    // pick up the returned plate.
                    Bundle bundle = new Bundle();
                    bundle.putString("text_car_no", text_car_no.getText().toString().trim());
                    bundle.putInt("car_park_id", car_park_id);
                    bundle.putInt("p_spaces_id", p_spaces_id);
                    bundle.putString("p_spaces_num", p_spaces_num);
                    bundle.putString("car_park_addr", car_park_name);
                    bundle.putInt("toll_hour", toll_hour);
                    bundle.putInt("price", price);
                    bundle.putInt("free_time", free_time);
                    bundle.putDouble("mLat", mLat);
                    bundle.putDouble("mLon", mLon);
                    bundle.putInt("mType", mType);
                    bundle.putInt("have_camera", have_camera);
                    bundle.putInt("floor", floor);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 151);
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(this, false);
                }

                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for request 151 with a non-empty "boolean_personal" extra. That
        // value is displayed through initPresenter's early return.
        if (resultCode == RESULT_OK) {
            if (requestCode == 151) { //刷新下单车牌号
                if (data != null && data.getStringExtra("boolean_personal") != null && !TextUtils.isEmpty(data.getStringExtra("boolean_personal"))) {
                    initPresenter(true, data.getStringExtra("boolean_personal"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both listeners are cleared here so a later selection does not call back into this
        // destroyed activity or its views.
        CarSelectAdapter.setOnParkNumbleSelectListener(null);
        AddCarNumbleActivity.setOnParkNumbleSelectListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through closeCurrentActivity, like the toolbar's left button, and
        // returning true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_reserve_park;
    }

}
