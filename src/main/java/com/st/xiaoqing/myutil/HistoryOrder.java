/*
 * Fetches the user's current parking order from the server and turns the first order it returns
 * into app-wide parking state: values written through ContextUtil, static fields on Constant,
 * MainBeen events posted through EventBusManager, and an enter or leave dialog from DialogFactory.
 * Which state is chosen depends on which timestamps that order carries, checked end_time first,
 * then entry_time, then start_time. An empty result clears everything. showParkPosition later
 * rebuilds the leaving state from values already stored, including the elapsed time under
 * "Constant_mAddTime". Two helpers format order timestamps and floor numbers as Chinese display
 * text.
 */
package com.st.xiaoqing.myutil;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.LoadNoPay;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrder {


    /**
     * Posts the user's credentials to the order endpoint and handles the reply in the callback.
     * Nothing is returned, so all results are side effects. have_order is only passed on to
     * HttpHelper.post. isShowToast decides whether the empty-result and error cases show a toast.
     * Only the first element of the reply's data array drives the outcome.
     */
    public static void getNoPayOrderDetail(final Activity mActivity, String access_token, String mobilephone, int user_id, boolean have_order, final boolean isShowToast){
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", access_token);
        params.put("mobilephone", mobilephone);
        params.put("user_id", user_id);
        // The 15 and the trailing true and have_order are passed to HttpHelper.post as they stand.
        // onSuccess and onError both clear Constant.isClickHistoryTrue, so the flag is reset on
        // either callback.
        HttpHelper.getInstance().post(mActivity, "v2/order/judgment_order", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String response) {
                ShowLog.showLog("mmmmmmmmmmfddfdfdf===" + response);
                Constant.isClickHistoryTrue = false;
                // load_no_pay is set true as soon as any successful reply arrives, before the body
                // is parsed. It is therefore set even when the reply holds no order.
                ContextUtil.setBooleanCarParkBooleanSp("load_no_pay", true);
                List<LoadNoPay.DataBean> mDataBeen = new ArrayList<>();
                try {
                    // If the reply is not JSON, or data is missing or not an array, JSONException
                    // is thrown before anything is added. The catch then leaves mDataBeen empty,
                    // so the no-order branch below runs and clears local parking state.
                    JSONObject object = new JSONObject(response);
                    if (object.getJSONArray("data") != null) {
                        JSONArray mArray = object.getJSONArray("data");
                        for (int i = 0; i < mArray.length(); i++) {
                            // Fields are read with opt getters, so a missing key gives 0 for
                            // optInt, "" for optString and NaN for optDouble rather than an error.
                            // A JSON null read with optString comes back as the text "null", which
                            // is why the timestamp checks below compare against that word.
                            JSONObject mOb = mArray.optJSONObject(i);
                            LoadNoPay.DataBean mDataBean = new LoadNoPay.DataBean();
                            mDataBean.setOrder_id(mOb.optInt("order_id"));
                            mDataBean.setParking_type(mOb.optInt("parking_type"));
                            mDataBean.setCar_park_addr(mOb.optString("car_park_addr"));
                            mDataBean.setPrice(mOb.optInt("price"));
                            mDataBean.setToll_hour(mOb.optInt("toll_hour"));
                            mDataBean.setCar_plate_num(mOb.optString("car_plate_num"));
                            mDataBean.setStart_time(mOb.optString("start_time"));
                            mDataBean.setNow_time(mOb.optString("now_time"));
                            mDataBean.setEnd_time(mOb.optString("end_time"));
                            mDataBean.setEntry_time(mOb.optString("entry_time"));
                            mDataBean.setP_spaces_num(mOb.optString("p_spaces_num"));
                            mDataBean.setFree_time(mOb.optInt("free_time"));
                            mDataBean.setPay_money(mOb.optDouble("pay_money"));
                            mDataBean.setCar_park_id(mOb.optInt("car_park_id"));
                            mDataBean.setP_spaces_id(mOb.optInt("p_spaces_id"));
                            mDataBean.setHave_camera(mOb.optInt("have_camera"));
                            mDataBean.setCar_park_latitude(mOb.optDouble("car_park_latitude"));
                            mDataBean.setCar_park_longitude(mOb.optDouble("car_park_longitude"));
                            mDataBean.setParking_district(mOb.optString("parking_district"));
                            mDataBean.setCar_park_name(mOb.optString("car_park_name"));

                            mDataBean.setFloor(mOb.optInt("floor"));

                            mDataBeen.add(mDataBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty list means no order came back, or the reply could not be parsed.
                // Otherwise the first order is matched against three cases in order, and the first
                // timestamp that looks set wins: end_time, then entry_time, then start_time. If
                // none of the three holds, no branch runs and the stored state is left as it was.
                if(mDataBeen.size() != 0){
                    // An order with an end_time is put in the payment state. The branch records
                    // step 293, copies the order fields into the car-park store and stores account
                    // type 2. It then shows the leave dialog with the amount due in place of an
                    // elapsed time.
                    if(mDataBeen.get(0).getEnd_time() != null && !TextUtils.isEmpty(mDataBeen.get(0).getEnd_time()) && !mDataBeen.get(0).getEnd_time().equals("null") && !mDataBeen.get(0).getEnd_time().equals("Null") && !mDataBeen.get(0).getEnd_time().equals("NULL")){
                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "立即支付");
                        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 293);
                        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);

                        ContextUtil.setIntCarParkIntSp("save_car_order_id", mDataBeen.get(0).getOrder_id());
                        ContextUtil.setStringCarParkStringSp("save_car_numble", mDataBeen.get(0).getCar_plate_num());
                        ContextUtil.setStringCarParkStringSp("save_park_postion_name", mDataBeen.get(0).getP_spaces_num());
                        ContextUtil.setIntCarParkIntSp("save_car_park_type", mDataBeen.get(0).getParking_type());
                        ContextUtil.setStringCarParkStringSp("save_car_park_location", mDataBeen.get(0).getCar_park_name());
                        ContextUtil.setIntCarParkIntSp("save_free_time_no_money", mDataBeen.get(0).getFree_time());
                        ContextUtil.setIntCarParkIntSp("save_car_park_price", mDataBeen.get(0).getToll_hour());
                        ContextUtil.setIntCarParkIntSp("save_car_first_price", mDataBeen.get(0).getPrice());
                        ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlat", String.valueOf(mDataBeen.get(0).getCar_park_latitude()));
                        ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlon", String.valueOf(mDataBeen.get(0).getCar_park_longitude()));
                        ContextUtil.setStringCarParkStringSp("save_car_account_all", String.valueOf(mDataBeen.get(0).getPay_money()));
                        ContextUtil.setIntCarParkIntSp("save_car_account_type", 2);

                        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                        ContextUtil.setBooleanCarParkBooleanSp("save_big_button_cliable", true);
                        // This later write replaces the label set at the top of the branch, so
                        // showLeaveParkDialog reads "确认支付", not "立即支付".
                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "确认支付");

                        ContextUtil.setIntCarParkIntSp("save_car_park_place_floor", mDataBeen.get(0).getFloor());
                        // The amount is read back from the string just stored, so it is the same
                        // pay_money value. A stored "12.0" parses to 12.0, and 12.0 % 1 == 0,
                        // giving "12元". "12.5" keeps its fraction as "12.5元". A missing pay_money
                        // was stored as "NaN", fails the test and prints as "NaN元".
                        double mAccount = Double.parseDouble(ContextUtil.getStringCarParkStringSp("save_car_account_all"));
                        // whole amounts are shown without a decimal part
                        String mAllAccount = mAccount % 1 == 0 ? (long) mAccount + "元" : mAccount + "元";
                        // The amount goes out under code 16 with zero coordinates, the same code
                        // the other branches use for their elapsed-time text.
                        EventBusManager.post(new MainBeen(mAllAccount, Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));

                        // The dialog arguments are read back from the store rather than taken from
                        // the order directly, so the dialog shows exactly what was just saved. The
                        // result is kept in Constant.mLeaveParkDialog so that the no-order branch
                        // can later cancel it.
                        Constant.mLeaveParkDialog = DialogFactory.showLeaveParkDialog(mActivity,  ContextUtil.getIntCarParkIntSp("save_car_order_id"),
                                ContextUtil.getStringCarParkStringSp("save_car_numble"), ContextUtil.getStringCarParkStringSp("save_park_postion_name"), ContextUtil.getIntCarParkIntSp("save_car_park_type"),
                                ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"),
                                ContextUtil.getStringCarParkStringSp("save_car_park_location"),
                                ContextUtil.getIntCarParkIntSp("save_free_time_no_money"),
                                ContextUtil.getIntCarParkIntSp("save_car_first_price"),
                                ContextUtil.getIntCarParkIntSp("save_car_park_price"),
                                ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"),
                                mAllAccount, false, ContextUtil.getBooleanCarParkBooleanSp("save_big_button_cliable"),new DialogFactory.OnDefaultDialogListener() {
                                    // All three listener callbacks are empty, so this code reacts
                                    // to none of the dialog's buttons.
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

                    }else if(mDataBeen.get(0).getEntry_time() != null && !TextUtils.isEmpty(mDataBeen.get(0).getEntry_time()) && !mDataBeen.get(0).getEntry_time().equals("null") && !mDataBeen.get(0).getEntry_time().equals("Null") && !mDataBeen.get(0).getEntry_time().equals("NULL") && !mDataBeen.get(0).getEntry_time().equals("0000-00-00 00:00:00")){
                        // An order whose entry_time is not empty, not a null word and not the
                        // all-zero date "0000-00-00 00:00:00" is put in the leaving state. The
                        // branch records step 292, copies the order fields and shows the leave
                        // dialog with an elapsed time.
                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "我要离场");
                        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 292);
                        ContextUtil.setBooleanCarParkBooleanSp("save_big_button_cliable", true);
                        // Moving to the leaving state clears the dialog-car store, the
                        // already-entered flag and the auto-dialog timer, which the start_time
                        // branch may have set up.
                        ContextUtil.clearDialogParking();
                        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                        AutoDialogShow.cancleAutoDialogTimeStart();
                        ContextUtil.setIntCarParkIntSp("save_car_order_id", mDataBeen.get(0).getOrder_id());
                        ContextUtil.setStringCarParkStringSp("save_car_numble", mDataBeen.get(0).getCar_plate_num());
                        ContextUtil.setStringCarParkStringSp("save_park_postion_name", mDataBeen.get(0).getP_spaces_num());
                        ContextUtil.setIntCarParkIntSp("save_car_park_type", mDataBeen.get(0).getParking_type());
                        ContextUtil.setStringCarParkStringSp("save_car_park_location",mDataBeen.get(0).getCar_park_name());
                        ContextUtil.setIntCarParkIntSp("save_free_time_no_money", mDataBeen.get(0).getFree_time());
                        ContextUtil.setIntCarParkIntSp("save_car_park_price", mDataBeen.get(0).getToll_hour());
                        ContextUtil.setIntCarParkIntSp("save_car_first_price", mDataBeen.get(0).getPrice());
                        ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlat", String.valueOf(mDataBeen.get(0).getCar_park_latitude()));
                        ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlon", String.valueOf(mDataBeen.get(0).getCar_park_longitude()));

                        // save_time_add_pause_present is false here, while the payment branch and
                        // the no-order branch set it true.
                        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", false);
                        ContextUtil.setIntCarParkIntSp("save_car_park_place_floor",mDataBeen.get(0).getFloor());

                        // Elapsed milliseconds are measured up to the order's now_time. The start
                        // point is entry_time for parking type 0 and start_time for any other
                        // type.
                        if(ContextUtil.getIntCarParkIntSp("save_car_park_type") == 0){
                            Constant.mAddTime = TimeFormat.Convert(mDataBeen.get(0).getNow_time(), "yyyy-MM-dd HH:mm:ss") - TimeFormat.Convert(mDataBeen.get(0).getEntry_time(), "yyyy-MM-dd HH:mm:ss");
                        }else{
                            Constant.mAddTime = TimeFormat.Convert(mDataBeen.get(0).getNow_time(), "yyyy-MM-dd HH:mm:ss") - TimeFormat.Convert(mDataBeen.get(0).getStart_time(), "yyyy-MM-dd HH:mm:ss");
                        }

                        // Splits the elapsed milliseconds into days, hours, minutes and seconds,
                        // each taken as what remains after the larger units. For 90061000 ms: day
                        // = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1, s = 90061 - 86400 -
                        // 3600 - 60 = 1. The text is built from hour, min and s only, so the one
                        // day does not appear in it.
                        long day=  Constant.mAddTime/(1000*24*60*60);
                        long hour=(Constant.mAddTime/(1000*60*60)-day*24);
                        long min=((Constant.mAddTime/(60*1000))-day*24*60-hour*60);
                        long s=(Constant.mAddTime/1000-day*24*60*60-hour*60*60-min*60);
                        String mHourWrong = hour+"";
                        String mMiniteWrong = min+"";
                        String mSencendWrong = s+"";
                        String mHour = TimeFormat.add0fillLength(mHourWrong, 2);
                        String mMinite = TimeFormat.add0fillLength(mMiniteWrong, 2);
                        String mSencend = TimeFormat.add0fillLength(mSencendWrong, 2);
                        // mTime is the text handed to the leave dialog. The same text is also
                        // posted under code 16 just below.
                        String mTime = mHour + ":" + mMinite + ":" + mSencend;

                        EventBusManager.post(new MainBeen(mHour + ":" + mMinite + ":" + mSencend, Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));
                        ServiceHelp.startTimeService(mActivity, Constant.mAddTime);
                        // Any enter dialog still held in Constant.mEnterParkDialog is cancelled if
                        // showing and the field cleared before the leave dialog is created.
                        if (Constant.mEnterParkDialog != null) {
                            if (Constant.mEnterParkDialog.isShowing()) {
                                Constant.mEnterParkDialog.cancel();
                            }
                            Constant.mEnterParkDialog = null;
                        }

                        // This key holds 1 here and 2 in the payment branch, so the two
                        // leave-dialog states differ in the store by this value.
                        ContextUtil.setIntCarParkIntSp("save_car_account_type", 1);

                        Constant.mLeaveParkDialog = DialogFactory.showLeaveParkDialog(mActivity,  ContextUtil.getIntCarParkIntSp("save_car_order_id"),
                                ContextUtil.getStringCarParkStringSp("save_car_numble"), ContextUtil.getStringCarParkStringSp("save_park_postion_name"), ContextUtil.getIntCarParkIntSp("save_car_park_type"),
                                ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"),
                                ContextUtil.getStringCarParkStringSp("save_car_park_location"),
                                ContextUtil.getIntCarParkIntSp("save_free_time_no_money"),
                                ContextUtil.getIntCarParkIntSp("save_car_first_price"),
                                ContextUtil.getIntCarParkIntSp("save_car_park_price"),
                                ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"),
                                mTime, false, ContextUtil.getBooleanCarParkBooleanSp("save_big_button_cliable"), new DialogFactory.OnDefaultDialogListener() {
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


                    }else if(mDataBeen.get(0).getStart_time() != null && !TextUtils.isEmpty(mDataBeen.get(0).getStart_time()) && !mDataBeen.get(0).getStart_time().equals("null") && !mDataBeen.get(0).getStart_time().equals("Null") && !mDataBeen.get(0).getStart_time().equals("NULL")){
                        // An order with only a start_time is put in the entering state, labelled
                        // "我要进场", and records step 291. Besides the usual fields, it stores the
                        // car-park id, the space id and the have_camera flag, and then shows the
                        // enter dialog.
                        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "我要进场");
                        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 291);
                        ContextUtil.setIntCarParkIntSp("save_car_order_id", mDataBeen.get(0).getOrder_id());
                        ContextUtil.setStringCarParkStringSp("save_car_numble", mDataBeen.get(0).getCar_plate_num());
                        ContextUtil.setStringCarParkStringSp("save_park_postion_name", mDataBeen.get(0).getP_spaces_num());
                        ContextUtil.setIntCarParkIntSp("save_car_park_type", mDataBeen.get(0).getParking_type());
                        ContextUtil.setStringCarParkStringSp("save_car_park_location", mDataBeen.get(0).getCar_park_name());
                        ContextUtil.setIntCarParkIntSp("save_free_time_no_money", mDataBeen.get(0).getFree_time());
                        ContextUtil.setIntCarParkIntSp("save_car_first_price", mDataBeen.get(0).getPrice());
                        ContextUtil.setIntCarParkIntSp("save_car_park_price", mDataBeen.get(0).getToll_hour());
                        // These three keys are written only in this branch. The enter dialog below
                        // reads them; the other branches leave them holding whatever was stored
                        // before.
                        ContextUtil.setIntCarParkIntSp("save_car_park_id", mDataBeen.get(0).getCar_park_id());
                        ContextUtil.setIntCarParkIntSp("save_car_position_id", mDataBeen.get(0).getP_spaces_id());
                        ContextUtil.setIntCarParkIntSp("save_car_exist_state", mDataBeen.get(0).getHave_camera());
                        ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlat", String.valueOf(mDataBeen.get(0).getCar_park_latitude()));
                        ContextUtil.setStringCarParkStringSp("save_dialog_enter_space_mlon", String.valueOf(mDataBeen.get(0).getCar_park_longitude()));
                        ContextUtil.setIntCarParkIntSp("save_car_park_place_floor", mDataBeen.get(0).getFloor());

                        // When have_camera is 0, the order is also copied into the dialog-car
                        // store under its own keys and the auto-dialog timer is started. Any other
                        // value clears that store and cancels the timer, as the leaving branch
                        // does.
                        if(ContextUtil.getIntCarParkIntSp("save_car_exist_state") == 0) {
                            ContextUtil.setDialogCarIntSp("save_free_enter_park_order_id", ContextUtil.getIntCarParkIntSp("save_car_order_id"));
                            ContextUtil.setDialogCarStringSp("save_free_enter_park_car_numble", ContextUtil.getStringCarParkStringSp("save_car_numble"));
                            ContextUtil.setDialogCarStringSp("save_dialog_enter_space_name", ContextUtil.getStringCarParkStringSp("save_park_postion_name"));
                            ContextUtil.setDialogCarIntSp("save_dialog_enter_park_type", ContextUtil.getIntCarParkIntSp("save_car_park_type"));
                            ContextUtil.setDialogCarStringSp("save_dialog_enter_space_address", ContextUtil.getStringCarParkStringSp("save_car_park_location"));
                            ContextUtil.setDialogCarIntSp("save_free_enter_park_time", ContextUtil.getIntCarParkIntSp("save_free_time_no_money"));
                            ContextUtil.setDialogCarIntSp("save_dialog_enter_first_price", ContextUtil.getIntCarParkIntSp("save_car_first_price"));
                            ContextUtil.setDialogCarIntSp("save_dialog_enter_space_sprice", ContextUtil.getIntCarParkIntSp("save_car_park_price"));
                            ContextUtil.setDialogCarIntSp("save_dialog_enter_park_id", ContextUtil.getIntCarParkIntSp("save_car_park_id"));
                            ContextUtil.setDialogCarIntSp("save_dialog_enter_space_id", ContextUtil.getIntCarParkIntSp("save_car_position_id"));
                            ContextUtil.setDialogCarIntSp("save_free_enter_park_have_camera", ContextUtil.getIntCarParkIntSp("save_car_exist_state"));
                            ContextUtil.setDialogCarStringSp("save_dialog_enter_space_mlat", ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlat"));
                            ContextUtil.setDialogCarStringSp("save_dialog_enter_space_mlon", ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlon"));
                            AutoDialogShow.showAutoDialogTimeStart();
                        }else {
                            ContextUtil.clearDialogParking();
                            ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                            AutoDialogShow.cancleAutoDialogTimeStart();
                        }
                        // For parking type 0 nothing is counted yet: codes 14 and 16 get empty
                        // text and pause-present is set true. Other types already count from
                        // start_time to now_time. They post the same time text under both codes
                        // and start the time service with that value.
                        if(ContextUtil.getIntCarParkIntSp("save_car_park_type") == 0)
                        {
                            ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                            EventBusManager.post(new MainBeen("", Double.valueOf(0.00d), Double.valueOf(0.00d), 14, 0));
                            EventBusManager.post(new MainBeen("", Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));

                        }else {
                            ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", false);
                            Constant.mAddTime = TimeFormat.Convert(mDataBeen.get(0).getNow_time(), "yyyy-MM-dd HH:mm:ss") - TimeFormat.Convert(mDataBeen.get(0).getStart_time(), "yyyy-MM-dd HH:mm:ss");
                            long day=  Constant.mAddTime/(1000*24*60*60);
                            long hour=(Constant.mAddTime/(1000*60*60)-day*24);
                            long min=((Constant.mAddTime/(60*1000))-day*24*60-hour*60);
                            long s=(Constant.mAddTime/1000-day*24*60*60-hour*60*60-min*60);
                            String mHourWrong = hour+"";
                            String mMiniteWrong = min+"";
                            String mSencendWrong = s+"";
                            String mHour = TimeFormat.add0fillLength(mHourWrong, 2);
                            String mMinite = TimeFormat.add0fillLength(mMiniteWrong, 2);
                            String mSencend = TimeFormat.add0fillLength(mSencendWrong, 2);
                            EventBusManager.post(new MainBeen(mHour + ":" + mMinite + ":" + mSencend, Double.valueOf(0.00d), Double.valueOf(0.00d), 14, 0));
                            EventBusManager.post(new MainBeen(mHour + ":" + mMinite + ":" + mSencend, Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));
                            ServiceHelp.startTimeService(mActivity, Constant.mAddTime);
                        }
                        // The enter dialog shows the trimmed text currently in
                        // Constant.text_time_account. It falls back to "加载中..." when that view is
                        // unset or its text is blank.
                        String mTimeAdd = "";
                        if (Constant.text_time_account == null) {
                            mTimeAdd = "加载中...";
                        }else  {
                            if (TextUtils.isEmpty(Constant.text_time_account.getText().toString().trim()))
                                mTimeAdd = "加载中...";
                            else
                                mTimeAdd = Constant.text_time_account.getText().toString().trim();
                        }

                        // As with the leave dialog, the arguments are read back from the store,
                        // here including the park id, space id and camera flag saved above. The
                        // new dialog is kept in Constant.mEnterParkDialog.
                        Constant.mEnterParkDialog = DialogFactory.showEnterParkDialog(mActivity, ContextUtil.getIntCarParkIntSp("save_car_order_id"), ContextUtil.getStringCarParkStringSp("save_car_numble"), ContextUtil.getStringCarParkStringSp("save_park_postion_name"),
                                ContextUtil.getIntCarParkIntSp("save_car_park_type"), false, ContextUtil.getStringCarParkStringSp("save_car_park_location"), ContextUtil.getIntCarParkIntSp("save_free_time_no_money"),
                                ContextUtil.getIntCarParkIntSp("save_car_first_price"),
                                ContextUtil.getIntCarParkIntSp("save_car_park_price"), ContextUtil.getIntCarParkIntSp("save_car_park_id"), ContextUtil.getIntCarParkIntSp("save_car_position_id"),
                                ContextUtil.getIntCarParkIntSp("save_car_exist_state"), mTimeAdd,ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlat"),
                                ContextUtil.getStringCarParkStringSp("save_dialog_enter_space_mlon"), ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"), false, new DialogFactory.OnDefaultDialogListener() {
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

                }else {
                    // No order: both held dialogs are cancelled and cleared, and the enter and
                    // car-park stores are wiped. The auto-dialog timer and the time service are
                    // stopped, step 290 is recorded, and empty text is posted under codes 14 and
                    // 16.
                    if (Constant.mEnterParkDialog != null)
                    {
                        if (Constant.mEnterParkDialog.isShowing()) {
                            Constant.mEnterParkDialog.cancel();
                        }
                        Constant.mEnterParkDialog = null;
                    }
                    if (Constant.mLeaveParkDialog != null)
                    {
                        if (Constant.mLeaveParkDialog.isShowing()) {
                            Constant.mLeaveParkDialog.cancel();
                        }
                        Constant.mLeaveParkDialog = null;
                    }

                    // This toast is the only message shown for the empty case, and it appears only
                    // when the caller passed isShowToast true.
                    if (isShowToast) {
                        Constant.mToastShow.mMyToast(mActivity, "暂无车卡");
                    }
                    ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "没有订单");
                    ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 290);
                    ContextUtil.clearDialogParking();
                    AutoDialogShow.cancleAutoDialogTimeStart();
                    ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
                    ContextUtil.clearCarParking();
                    ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
                    ServiceHelp.stopTimeService(mActivity);


                    // Zero is also written under "Constant_mAddTime". A later showParkPosition for
                    // a type other than 0 therefore posts 00:00:00 rather than an older elapsed
                    // value.
                    Constant.mAddTime = 0L;
                    ContextUtil.setLongSp("Constant_mAddTime", Constant.mAddTime);
                    EventBusManager.post(new MainBeen("", Double.valueOf(0.00d), Double.valueOf(0.00d), 14, 0));
                    EventBusManager.post(new MainBeen("", Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));
                }

            }


            @Override
            public void onError(int errorCode, RequestException e) {
                // On failure nothing stored is changed. Only the click flag is reset and, if
                // requested, the error's message is shown.
                Constant.isClickHistoryTrue = false;
                if (isShowToast) {
                    Constant.mToastShow.mMyToast(mActivity, e.getMessage());
                }
            }
        }, true, have_order);
    }
    /**
     * Puts the app into the leaving state from values already in the store, with no server call.
     * It clears the enter-dialog state and auto-dialog timer, posts the elapsed time and starts
     * the time service. For type 1 it also shows DialogFactory.showAnimalEnterOrOuterPark. It
     * relies on the car-park type, floor, space name and "Constant_mAddTime" having been stored
     * earlier.
     */
    public static void showParkPosition(Activity mActivity) {
        ContextUtil.setBooleanCarParkBooleanSp("save_big_button_cliable", true);
        ContextUtil.clearDialogParking();
        ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
        AutoDialogShow.cancleAutoDialogTimeStart();
        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", false);

        // Type 0 posts 00:00:00 under code 16 and leaves Constant.mAddTime as it is. The time
        // service below then starts from whatever value that field already holds.
        if(ContextUtil.getIntCarParkIntSp("save_car_park_type") == 0)
        {
            EventBusManager.post(new MainBeen("00:00:00", Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));
        }else {
            // Other types restore the elapsed milliseconds saved under "Constant_mAddTime". They
            // post the value under codes 14 and 16, split into hours, minutes and seconds as in
            // getNoPayOrderDetail, with days left out.
            Constant.mAddTime = ContextUtil.getLongSp("Constant_mAddTime");
            long day=  Constant.mAddTime/(1000*24*60*60);
            long hour=(Constant.mAddTime/(1000*60*60)-day*24);
            long min=((Constant.mAddTime/(60*1000))-day*24*60-hour*60);
            long s=(Constant.mAddTime/1000-day*24*60*60-hour*60*60-min*60);
            String mHourWrong = hour+"";
            String mMiniteWrong = min+"";
            String mSencendWrong = s+"";
            String mHour = TimeFormat.add0fillLength(mHourWrong, 2);
            String mMinite = TimeFormat.add0fillLength(mMiniteWrong, 2);
            String mSencend = TimeFormat.add0fillLength(mSencendWrong, 2);

            EventBusManager.post(new MainBeen(mHour + ":" + mMinite + ":" + mSencend, Double.valueOf(0.00d), Double.valueOf(0.00d), 14, 0));
            String mTime = mHour + ":" + mMinite + ":" + mSencend;
            EventBusManager.post(new MainBeen(mHour + ":" + mMinite + ":" + mSencend, Double.valueOf(0.00d), Double.valueOf(0.00d), 16, 0));
        }
        ServiceHelp.startTimeService(mActivity, Constant.mAddTime);
        if (Constant.mEnterParkDialog != null)
        {
            if (Constant.mEnterParkDialog.isShowing()) {
                Constant.mEnterParkDialog.cancel();
            }
            Constant.mEnterParkDialog = null;
        }

        // Stores account type 1, the same value the leaving branch of getNoPayOrderDetail uses.
        ContextUtil.setIntCarParkIntSp("save_car_account_type", 1);

        // Only type 1 shows this dialog. Its listener just cancels Constant.mAnimalDialog if it is
        // showing and clears the field.
        if( ContextUtil.getIntCarParkIntSp("save_car_park_type") == 1)
            DialogFactory.showAnimalEnterOrOuterPark(mActivity, ContextUtil.getIntCarParkIntSp("save_car_park_type"), ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"),ContextUtil.getStringCarParkStringSp("save_park_postion_name") , Constant.mApplication.getString(R.string.animal_enter_park), false, new DialogFactory.OnCallPhoneDialogListener() {
                @Override
                public void onClick() {
                    if (Constant.mAnimalDialog != null)
                    {
                        if (Constant.mAnimalDialog.isShowing()) {
                            Constant.mAnimalDialog.cancel();
                        }
                        Constant.mAnimalDialog = null;
                    }
                }
            });
    }

    /**
     * Rewrites each timestamp for display, dropping the seconds and inserting 年, 月 and 日. Take the
     * pattern "yyyy-MM-dd HH:mm:ss". Splitting on ":" gives three parts, so mTime is "yyyy-MM-dd
     * HH:mm". Splitting that on "-" gives "yyyy", "MM" and "dd HH:mm", so mC is "yyyy年MM月dd
     * HH:mm". Splitting on the space gives "yyyy年MM月dd" and "HH:mm", so the result is "yyyy年MM月dd日
     * HH:mm".
     */
    public static void setSingleStartAndEndTime(String mStartTime, String mEndTime, TextView start_time,TextView end_time){
        // A null, empty or "null" start value leaves start_time untouched. A value without at
        // least two colons, two dashes in its date-and-time part and a space falls back to showing
        // the raw string.
        if(!TextUtils.isEmpty(mStartTime) &&!mStartTime.equals("null")){
            if(mStartTime.split(":") != null&& mStartTime.split(":").length>2){
                String mTime = mStartTime.split(":")[0]+":"+mStartTime.split(":")[1];
                if(mTime.split("-") != null&& mTime.split("-").length>2){
                    String mC = mTime.split("-")[0]+"年"+mTime.split("-")[1]+"月"+mTime.split("-")[2];
                    if(mC.split(" ") != null&& mC.split(" ").length>1){
                        start_time.setText(mC.split(" ")[0]+ "日"+" "+mC.split(" ")[1]);
                    }else{
                        start_time.setText(mStartTime);
                    }
                }else{
                    start_time.setText(mStartTime);
                }
            }else{
                start_time.setText(mStartTime);
            }

        }
        // The end value goes through the same steps into end_time, independently of the start
        // value, so one failing its checks does not change how the other is shown.
        if(!TextUtils.isEmpty(mEndTime)&&!mEndTime.equals("null")){
            if(mEndTime.split(":") != null&& mEndTime.split(":").length>2){
                String mTime = mEndTime.split(":")[0]+":"+mEndTime.split(":")[1];
                if(mTime.split("-") != null&& mTime.split("-").length>2){
                    String mC = mTime.split("-")[0]+"年"+mTime.split("-")[1]+"月"+mTime.split("-")[2];
                    if(mC.split(" ") != null&& mC.split(" ").length>1){
                        end_time.setText(mC.split(" ")[0] + "日"+" "+mC.split(" ")[1]);
                    }else{
                        end_time.setText(mEndTime);
                    }
                }else{
                    end_time.setText(mEndTime);
                }
            }else{
                end_time.setText(mEndTime);
            }
        }
    }



    /**
     * Maps a floor number to its display name. Negative numbers are above ground, from -1 "地上一层"
     * to -5. 0 is "地面". Positive numbers are basement levels, from 1 "负一层" to 5. Any value outside
     * -5 to 5 matches no case and returns the empty string.
     */
    public static String getFloorToString(int floor){
        String mFloor = "";
        switch (floor) {
            case -5:
                mFloor = "地上五层";
                break;
            case -4:
                mFloor = "地上四层";
                break;

            case -3:
                mFloor = "地上三层";
                break;

            case -2:
                mFloor = "地上二层";
                break;

            case -1:
                mFloor = "地上一层";
                break;

            case 0:
                mFloor = "地面";
                break;

            case 1:
                mFloor = "负一层";
                break;

            case 2:
                mFloor = "负二层";
                break;

            case 3:
                mFloor = "负三层";
                break;

            case 4:
                mFloor = "负四层";
                break;

            case 5:
                mFloor = "负五层";
                break;

        }

        return mFloor;
    }

}
