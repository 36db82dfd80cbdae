/*
 * Handles JPush broadcasts, but only received and opened notifications do any work. An opened
 * notification relaunches the class of the activity on top of ActivityStack in a new task and, for
 * auto-login users, posts an EventBusManager event. A received notification has its extras JSON
 * checked against a chain of field tests in fixed order, and only the first match runs. A match
 * updates the parking state stored through ContextUtil, logs the user out, asks the server about
 * an expired shared space, or posts MainBeen events with a numeric code.
 */
package com.st.xiaoqing.my_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.UpDateShareActivity;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.base.TokenExpired;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.ShareReSet;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JiGuangReceiver extends BroadcastReceiver {

    /**
     * Dispatches on the intent action; registration, custom-message, connection-change and unknown
     * actions are received but ignored.
     */
    @Override
	public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        	
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        	 
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
           getMethodDeelWith(context,intent);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            // The receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required for
            // startActivity; the target is the class of the topmost tracked activity rather than a
            // fixed screen.
            Intent cameraIntent = new Intent(context, ActivityStack.mCurrentActivity().getClass()); 
            cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
            context.startActivity(cameraIntent); 
            
            // Event code 8 is posted only for users who chose auto-login.
            if(SaveAutoLoginSp.shouldAutoLogin()){
        		EventBusManager.post(new MainBeen("",0,0,8,0));
        	}
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        } else {
        }
    }

	// 处理收到的推送通知
    private void getMethodDeelWith(final Context context,Intent intent) {
    	Bundle bundle = intent.getExtras();
        
        if (bundle == null)
        	return;
        // org.json optString returns "" for a missing key and "null" for a JSON null, so the !=
        // null checks below always pass and the emptiness and "null" tests do the filtering.
        try {
			JSONObject notification = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
			// An empty payload posts code 11 but does not leave here: with every field missing it
			// falls through the chain to the final alert check, which can post code 11 a second
			// time.
			if(notification.toString().trim().equals("{}")){
				EventBusManager.post(new MainBeen("",0,0,11,0));
			}
			// A start_time that is set and not 1970-01-01 00:00:00 ends the chain with no further
			// action.
			if(notification!=null&&notification.optString("start_time")!=null&&!TextUtils.isEmpty(notification.optString("start_time"))&&!notification.optString("start_time").equals("null")&&!notification.optString("start_time").equals("1970-01-01 00:00:00")){
				//能正常抵达的单子的推送
				
			}else if(notification!=null&&notification.optString("entry_time")!=null&&!TextUtils.isEmpty(notification.optString("entry_time"))&&!notification.optString("entry_time").equals("null")&&!notification.optString("entry_time").equals("1970-01-01 00:00:00")){
				//无法抵达错误单 必须是没有开始，但是有到场 1970-01-01 00:00:00
				//错误单被纠正后的抵达单
				if(!TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))||!TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_park_location"))){
					// The saved step only moves forward: a value of 292 or more returns early, so
					// repeats of this push change nothing.
					if(ContextUtil.getIntCarParkIntSp("save_enter_park_state_step")>=292){
						return ;
					}else{
						ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "我要离场");
						ContextUtil.setIntCarParkIntSp("save_enter_park_state_step",292);
						ContextUtil.setBoonleanSp("save_already_enter_park_yes", false);
						// Compares by class name: outside MainActivity it opens MainActivity with
						// the two extras and finishes the current screen; inside it, it posts code
						// 9 and shows the park position directly.
						if(!ActivityStack.mCurrentActivity().getClass().getName().equals("com.st.xiaoqing.activity.MainActivity")){
						     Intent intent2 = new Intent(ActivityStack.mCurrentActivity(), MainActivity.class);
				             intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				             intent2.putExtra("exit_setting", "enter_not_to_go");
				             intent2.putExtra("enter_not_to_go", "enter_welcome_to_go");
				             ActivityStack.mCurrentActivity().startActivity(intent2);
				             ActivityStack.mCurrentActivity().finish();
				             ActivityStack.mCurrentActivity().overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
						}else{
						     EventBusManager.post(new MainBeen("",0,0,9,0));
						     HistoryOrder.showParkPosition(ActivityStack.mCurrentActivity());
						}
					}
				}
			}else if(notification!=null&&notification.optInt("logout")==1){
				// A logout flag of 1 acts only for auto-login users: it clears the JPush alias,
				// posts code 16, then exits through TokenExpired with the forced-offline message.
				if(SaveAutoLoginSp.shouldAutoLogin()){
				   // 清空别名
				   AllPubliceUserful.setAliasJPushClear();
				   EventBusManager.post(new MainBeen("",0,0,16,0));
				   TokenExpired.mExitByOutToken(context, "账号在别处登录\n被迫下线");
				}else{//不选择自动登录的功能 
					
				}
			}else if(notification!=null&&!TextUtils.isEmpty(notification.optString("p_spaces_id"))&&!notification.optString("p_spaces_id").equals("null")){
				
				final String  mSpacesId = notification.optString("p_spaces_id");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("app_key", "xiaoqing");
				map.put("access_token", UserInfoSp.getCurrentToken());
				map.put("mobilephone", UserInfoSp.getCurrentPhone());
				// p_spaces_id must parse as an int; a non-numeric value throws
				// NumberFormatException, which the JSONException handler below does not catch.
				map.put("p_spaces_id", Integer.parseInt(mSpacesId));
				// Sends the space id with the current token and phone to
				// v1/CarParkJoin/space_time_out, and the reply decides whether the dialog below
				// appears.
				HttpHelper.getInstance().post( ActivityStack.mCurrentActivity(),"v1/CarParkJoin/space_time_out", 15, map, new LoadingResponseCallback<String>(ActivityStack.mCurrentActivity()) {
					@Override
					public void onSuccess(String result) {
						List<ShareReSet.DataBean> mListData = new ArrayList<>();
						try {
							// Each element of data becomes a DataBean; a parse failure keeps the
							// entries read so far, and an empty list shows no dialog.
							JSONObject object = new JSONObject(result);
							JSONArray jsonArray = object.getJSONArray("data");
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jsonObject2=jsonArray.getJSONObject(i);
								ShareReSet.DataBean dataBean = new ShareReSet.DataBean();
								dataBean.setP_spaces_num(jsonObject2.optString("p_spaces_num")); 
								dataBean.setUse_or_not(jsonObject2.optInt("use_or_not"));
							    dataBean.setCar_park_id(jsonObject2.optInt("car_park_id"));
							    dataBean.setCar_park_name(jsonObject2.optString("car_park_name"));
								dataBean.setStart_time(jsonObject2.optString("start_time"));
							    dataBean.setEnd_time(jsonObject2.optString("end_time"));
							    mListData.add(dataBean);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(mListData.size()>0){
							// Only the first entry is shown; for park A and space 12 the message
							// reads 'A-12' followed by the expiry prompt. The dialog handle is
							// kept in Constant.mExitDialog.
							Constant.mExitDialog = DialogFactory.showExitPrograme(ActivityStack.mCurrentActivity(),false,"'"+mListData.get(0).getCar_park_name()+"-"+mListData.get(0).getP_spaces_num()+"'共享过期\n前往设置?","暂不","确定",new DialogFactory.OnCallPhoneDialogListener() {
	
				    			@Override
				    			public void onClick() {
				    				Intent intent = new Intent(ActivityStack.mCurrentActivity(),UpDateShareActivity.class);
	                                Bundle bundle = new Bundle();
	                                bundle.putInt("p_spaces_id", Integer.parseInt(mSpacesId));
	                                bundle.putString("car_park_name", mListData.get(0).getCar_park_name());
	                                bundle.putString("p_spaces_num", mListData.get(0).getP_spaces_num());
	                                 bundle.putString("mStartTime", mListData.get(0).getStart_time());
	                                 bundle.putString("mEndTime", mListData.get(0).getEnd_time());
	                                bundle.putBoolean("isEidtYes", true);
	                                bundle.putBoolean("isFromOutReset", true);
	                                intent.putExtras(bundle);
	                                // Request code 151 returns the edit result to whichever
	                                // activity is on top when the confirm button is pressed.
	                                ActivityStack.mCurrentActivity().startActivityForResult(intent, 151);
				    			}
				    		});
	                        
						}
					}
					@Override
					public void onError(int statusCode, RequestException e) {
					}
				}, true,false);
			}else if(notification!=null&&(notification.optString("start_time")==null||notification.optString("start_time").equals("null"))){
				// Reached when start_time is the string "null" or a JSON null and no earlier field
				// matched.
				EventBusManager.post(new MainBeen("",0,0,11,0));
			} else if(notification!=null&&notification.optInt("type")==1){//type=1 付款状态 为离场缴费做数据更改
				// Payment pushes apply only while a car number or park location is saved, and only
				// while the step is below 293; the step is then set to 293 so repeats return
				// early.
				if(TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))&&TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_park_location"))){
					return ;
				}
				if(ContextUtil.getIntCarParkIntSp("save_enter_park_state_step")>=293){
					return ;
				}
				ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "确认支付");
				ContextUtil.setIntCarParkIntSp("save_enter_park_state_step",293);
				
				if(TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))&&TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_park_location"))){
					return;
				}
				
                    // The flags and amount are saved before the dialog is built because the
                    // dialog's arguments are read back from the same store.
                    ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", true);
					ContextUtil.setIntCarParkIntSp("save_car_account_type", 2);
					ContextUtil.setBooleanCarParkBooleanSp("save_big_button_cliable", true);
					// String.valueOf on a double always keeps a decimal part, so 12 is stored as
					// "12.0".
					ContextUtil.setStringCarParkStringSp("save_car_account_all", String.valueOf(notification.optDouble("pay_money")));
				    
				    // Whole amounts drop the decimal part: pay_money 12.0 gives "12元", while 12.5
				    // gives "12.5元".
				    String cost =  notification.optDouble("pay_money")%1 ==0.0? (long)notification.optDouble("pay_money")+"元":notification.optDouble("pay_money")+"元";
				    EventBusManager.post(new MainBeen(cost,0,0,16,0));
				    // The handle is kept in Constant.mLeaveParkDialog, and the three callbacks do
				    // nothing here.
				    Constant.mLeaveParkDialog= DialogFactory.showLeaveParkDialog(ActivityStack.mCurrentActivity(),ContextUtil.getIntCarParkIntSp("save_car_order_id"),ContextUtil.getStringCarParkStringSp("save_car_numble"),ContextUtil.getStringCarParkStringSp("save_park_postion_name"), ContextUtil.getIntCarParkIntSp("save_car_park_type"), ContextUtil.getIntCarParkIntSp("save_car_park_place_floor"), ContextUtil.getStringCarParkStringSp("save_car_park_location"), ContextUtil.getIntCarParkIntSp("save_free_time_no_money"),ContextUtil.getIntCarParkIntSp("save_car_first_price"),ContextUtil.getIntCarParkIntSp("save_car_park_price"),ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"),cost, false,ContextUtil.getBooleanCarParkBooleanSp("save_big_button_cliable"),new DialogFactory.OnDefaultDialogListener() {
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
				    
			}else if(intent.getExtras().getString(JPushInterface.EXTRA_ALERT)!=null){
				
				// Any other notification that carries alert text posts code 11.
				EventBusManager.post(new MainBeen("",0,0,11,0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
          
                    
                    
	}
	public static String eventType;
	
}
