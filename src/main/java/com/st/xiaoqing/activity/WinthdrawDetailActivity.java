/*
 * Shows one withdrawal record that arrives in the intent extras: amount, service fee, status,
 * account name, phone and time. initData sets up the toolbar, and initView fills the bound views
 * from the extras. Both the left menu click and the back key close the screen. The extras keys
 * must match the ones the record list puts when an item is tapped.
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
import com.st.xiaoqing.myutil.ToolBarUtil;

/**
 * 类说明 我的提现记录详情
 */

public class WinthdrawDetailActivity extends SwipeBackActivity {

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;//下拉刷新
    @BindView(R.id.text_account_all)
    TextView text_account_all;//提现金额
    @BindView(R.id.text_account_service)
    TextView text_account_service;//服务费
    @BindView(R.id.text_exchange_state)
    TextView text_exchange_state;//交易状态
    @BindView(R.id.text_name)
    TextView text_name;//账户
    @BindView(R.id.text_phone)
    TextView text_phone;//账号
    @BindView(R.id.text_time)
    TextView text_time;//提现时间

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("提现记录", R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);
        // getExtras returns null when the intent carries no extras, and this line would then
        // throw; the record list's item click always adds a bundle.
        String create_time = getIntent().getExtras().getString("create_time");//提现时间
        int exchange_state = getIntent().getExtras().getInt("withdraw_status");//交易状态
        String phone = getIntent().getExtras().getString("user_phone");//手机号码
        double account_all = getIntent().getExtras().getDouble("money");
        double account_service = getIntent().getExtras().getDouble("service_money");
        String name = getIntent().getExtras().getString("user_name");
        text_phone.setText(phone);
        text_name.setText(name);
        // Whole amounts lose their decimal part: 75.0 passes 75.0 % 1 == 0 and prints as 75元,
        // while 75.5 keeps its fraction and prints as 75.5元.
        text_account_all.setText(account_all%1 == 0 ? (long) account_all+"元" : account_all+"元");//提现金额
        text_account_service.setText(account_service%1 == 0 ? (long) account_service+"元" : account_service+"元");//服务费
        String exchetemp = "";
        // Status 0 means in progress and 1 means success; any other value shows failure. A missing
        // key reads as 0 and so shows in progress.
        if(exchange_state == 0){
            exchetemp = "交易处理中";
        }else if(exchange_state == 1){
            exchetemp = "交易成功";
        }else{
            exchetemp = "交易失败";
        }
        text_exchange_state.setText(exchetemp);//交易状态
        if(!TextUtils.isEmpty(create_time)){
            // Keeps only hours and minutes: "12:30:45" splits into three parts and becomes
            // "12:30". A value without a colon is shown unchanged, and an empty or null time
            // leaves text_time untouched.
            if(create_time.split(":").length>1){
                text_time.setText(create_time.split(":")[0]+":"+create_time.split(":")[1]);
            }else{
                text_time.setText(create_time);
            }
        }

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_winthdraw_detail;
    }

    @OnClick({R.id.menu_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeCurrentActivity();
            // Returning true consumes the back key, so the default back handling does not also run
            // after closeCurrentActivity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
