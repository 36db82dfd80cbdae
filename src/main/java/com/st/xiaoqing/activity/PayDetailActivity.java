/*
 * Shows the details of one parking payment: lot name, plate, address, entry and exit times,
 * duration, record number, space, hourly price, the money amounts and the order status. initView
 * reads every value from the launching Intent's extras and writes it into the bound views. Money
 * amounts are formatted, and timestamps are reformatted into a Chinese year-month-day form, with
 * the raw text as the fallback. Both the menu_left button and the hardware back key call
 * closeCurrentActivity.
 */
package com.st.xiaoqing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.ToolBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PayDetailActivity extends SwipeBackActivity {
	@BindView(R.id.smoothRefreshLayout)
	SmoothRefreshLayout smoothRefreshLayout;

	@BindView(R.id.text_park_name)
	TextView text_park_name;
	@BindView(R.id.text_car_numble)
	TextView text_car_numble;
	@BindView(R.id.text_address)
	TextView text_address;
	@BindView(R.id.text_time_start)
	TextView text_time_start;
	@BindView(R.id.text_time_end)
	TextView text_time_end;
	@BindView(R.id.text_time_long)
	TextView text_time_long;
	@BindView(R.id.text_order_numble)
	TextView text_order_numble;
	@BindView(R.id.text_account)
	TextView text_account;
	@BindView(R.id.text_space_numble)
	TextView text_space_numble;
	@BindView(R.id.text_order_statu)
	TextView text_order_statu;

	@BindView(R.id.text_price)
	ColorTextView text_price;

	@BindView(R.id.text_pay_before)
	TextView text_pay_before;
	@BindView(R.id.text_pay_ing)
	TextView text_pay_ing;
	@BindView(R.id.text_pay_after)
	TextView text_pay_after;


	private int  order_id;


	@OnClick({R.id.menu_left})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.menu_left:
				closeCurrentActivity();
				break;
			default:
				break;
		}
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
	    ToolBarUtil.initToolbarLeftImageRightText("支付详情", R.mipmap.icon_return,"编辑");
	}

	@Override
	public int initLayoutResID() {
		return R.layout.activity_pay_detail;
	}

	@Override
	protected void initView() {
		// Passing false to each disable flag leaves both pull-to-refresh and load-more active on
		// the layout.
		smoothRefreshLayout.setDisableRefresh(false);
		smoothRefreshLayout.setDisablePerformRefresh(false);
		smoothRefreshLayout.setDisableLoadMore(false);
		smoothRefreshLayout.setDisablePerformLoadMore(false);

		//    1.显示  停车场名字，车牌，停车场地址    进城时间，出城时间，停车时长，进出城记录编号
		String p_spaces_num = getIntent().getExtras().getString("p_spaces_num");
		String car_park_name = getIntent().getExtras().getString("car_park_name");
		String car_plate_num = getIntent().getExtras().getString("car_plate_num");
		String car_park_addr = getIntent().getExtras().getString("car_park_addr");
		String start_time = getIntent().getExtras().getString("start_time");
		String end_time = getIntent().getExtras().getString("end_time");
		String order_num = getIntent().getExtras().getString("order_num");
		String parking_duration = getIntent().getExtras().getString("parking_duration");
		order_id = getIntent().getExtras().getInt("order_id");
		//0  未完成    1 已完成   2  已取消
		int order_statu = getIntent().getExtras().getInt("order_statu");
		int price = getIntent().getExtras().getInt("price");
		int toll_hour = getIntent().getExtras().getInt("toll_hour");
		//总计金额
		double pay_money = getIntent().getExtras().getDouble("pay_money");
		//出城付款
		double pay_money_before = getIntent().getExtras().getDouble("pay_money_before");
		//交费中
		double pay_money_and = getIntent().getExtras().getDouble("pay_money_and");
		//待付款
		double pay_money_after = getIntent().getExtras().getDouble("pay_money_after");

		// The % 1 == 0 test drops the decimal part of whole amounts: 12.0 shows as "12元", while
		// 12.5 shows as "12.5元".
		text_account.setText(pay_money%1==0?(long) pay_money+"元":pay_money+"元");

		// A zero amount is drawn in normal black text, and any nonzero amount in bold red, so
		// outstanding sums stand out.
		text_pay_before.setTextColor(pay_money_before==0?getResources().getColor(R.color.text_black):getResources().getColor(R.color.red_light));
		text_pay_before.setText(pay_money_before%1==0?(long) pay_money_before+"元":pay_money_before+"元");
		text_pay_before.getPaint().setFakeBoldText(!(pay_money_before==0));

		text_pay_ing.setTextColor(pay_money_and==0?getResources().getColor(R.color.text_black):getResources().getColor(R.color.red_light));
		text_pay_ing.setText(pay_money_and%1==0?(long) pay_money_and+"元":pay_money_and+"元");
		text_pay_ing.getPaint().setFakeBoldText(!(pay_money_and==0));

		text_pay_after.setTextColor(pay_money_after==0?getResources().getColor(R.color.text_black):getResources().getColor(R.color.red_light));
		text_pay_after.setText(pay_money_after%1==0?(long) pay_money_after+"元":pay_money_after+"元");
		text_pay_after.getPaint().setFakeBoldText(!(pay_money_after==0));

		text_car_numble.setText(car_plate_num);
		text_park_name.setText(car_park_name);
		text_address.setText(car_park_addr);
		text_time_long.setText(parking_duration);
		text_order_numble.setText(order_num);

		// Empty text and the literal string "null" both count as missing and leave the view as
		// laid out.
		if(!TextUtils.isEmpty(start_time)&&!start_time.equals("null")){
			// At least three ':' parts are required, so a value without seconds keeps its raw
			// text.
			if(start_time.split(":")!=null&&start_time.split(":").length>2){
				// Traced for "yyyy-MM-dd HH:mm:ss": this join drops the seconds to give
				// "yyyy-MM-dd HH:mm". The '-' split then gives "yyyy年MM月dd HH:mm", and the space
				// split gives "yyyy年MM月dd日 HH:mm". Any shape that fails one of these splits shows
				// the raw timestamp instead.
				String  dateTimeString=start_time.split(":")[0]+":"+start_time.split(":")[1];
				if(dateTimeString.split("-")!=null&&dateTimeString.split("-").length>2){
					String  str=dateTimeString.split("-")[0]+"年"+dateTimeString.split("-")[1]+"月"+dateTimeString.split("-")[2];
					if(str.split(" ")!=null&&str.split(" ").length>1){
						text_time_start.setText(str.split(" ")[0]+"日 "+str.split(" ")[1]);
					}else {
						text_time_start.setText(start_time);
					}
				}else {
					text_time_start.setText(start_time);
				}
			}else {
				text_time_start.setText(start_time);
			}
		}

		// Same formatting and fallbacks as the entry time above, applied to the exit time.
		if(!TextUtils.isEmpty(end_time)&&!end_time.equals("null")){
			if(end_time.split(":")!=null&&end_time.split(":").length>2){
				String  dateTimeString=end_time.split(":")[0]+":"+end_time.split(":")[1];
				if(dateTimeString.split("-")!=null&&dateTimeString.split("-").length>2){
					String  str=dateTimeString.split("-")[0]+"年"+dateTimeString.split("-")[1]+"月"+dateTimeString.split("-")[2];
					if(str.split(" ")!=null&&str.split(" ").length>1){
						text_time_end.setText(str.split(" ")[0]+"日 "+str.split(" ")[1]);
					}else {
						text_time_end.setText(end_time);
					}
				}else {
					text_time_end.setText(end_time);
				}
			}else {
				text_time_end.setText(end_time);
			}
		}
		// Without a space number, whether missing, empty or the text "null", the space is labelled
		// as a public space.
		if(!TextUtils.isEmpty(p_spaces_num)&&!p_spaces_num.equals("null")){
			text_space_numble.setText(p_spaces_num);
		}else {
			text_space_numble.setText("公共车位");
		}
		// With toll_hour 5 and price 8, this produces "5元/小时(首小时8元)".
		text_price.setText(""+toll_hour+"元/小时"+"(首小时"+price+"元)");
		List<CorlorText> list=new ArrayList<>();
		// The same string is also handed to ColorTextView as a single segment coloured text_black.
		list.add(new CorlorText(""+toll_hour+"元/小时"+"(首小时"+price+"元)", getResources().getColor(R.color.text_black)));
		text_price.setStringList(list);

		//0  未完成    1 已完成   2  已取消
		switch (order_statu){
			// Status codes other than 0, 1 and 2 match no case and leave the view's text
			// unchanged.
			case 0:
				text_order_statu.setText("未完成");
				break;
			case 1:
				text_order_statu.setText("已完成");
				break;
			case 2:
				text_order_statu.setText("已取消");
				break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default handling in super.onKeyDown does not
		// run after closeCurrentActivity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//返回
			closeCurrentActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
