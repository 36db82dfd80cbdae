/*
 * Runs a recharge screen: the user picks one of six fixed amounts and a payment method, and the
 * app requests a pay order from the server and passes the response to PayMentPresenter. initView
 * sizes the two panels, labels the buttons from parallel arrays, checks the first amount and first
 * pay style, and shows the stored balance. It also creates the presenter and registers its WeChat
 * result receiver, which onDestroy unregisters. A click on text_Recharge stores the chosen amount
 * in mAllAccount. requestCallBackAgain, for pay type 0 or 1, adds that amount to the balance saved
 * under "save_user_account" and redisplays it.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.my_at_agent.PayMentPresenter;
import com.st.xiaoqing.my_at_interface.PayMentInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends SwipeBackActivity implements CompoundButton.OnCheckedChangeListener, PayMentInterface {
    @BindView(R.id.linearlayout_top)
    LinearLayout linearlayout_top;
    @BindView(R.id.linearlayout_bottom)
    LinearLayout linearlayout_bottom;

    //滑动刷新
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    @BindView(R.id.radio_first)
    RadioGroup radio_first;
    @BindView(R.id.radio_second)
    RadioGroup radio_second;

    //余额
    @BindView(R.id.text_account)
    TextView text_account;

    //充值金额六个按钮
    @BindView(R.id.rdoBtn20yuan)
    RadioButton rdoBtn20yuan;
    @BindView(R.id.rdoBtn30yuan)
    RadioButton rdoBtn30yuan;
    @BindView(R.id.rdoBtn50yuan)
    RadioButton rdoBtn50yuan;
    @BindView(R.id.rdoBtn100yuan)
    RadioButton rdoBtn100yuan;
    @BindView(R.id.rdoBtn200yuan)
    RadioButton rdoBtn200yuan;
    @BindView(R.id.rdoBtn500yuan)
    RadioButton rdoBtn500yuan;
    @BindViews({R.id.rdoBtn20yuan, R.id.rdoBtn30yuan, R.id.rdoBtn50yuan, R.id.rdoBtn100yuan, R.id.rdoBtn200yuan, R.id.rdoBtn500yuan})
    List<RadioButton> mListRadio;

    @BindViews({R.id.rdoBtn_wx, R.id.rdoBtn_zfb})
    List<RadioButton> mListPayStyle;

    private PayMentInterface mPayMentInterface;
    private PayMentPresenter mPresenter;

    /**
     * Last requested recharge amount in yuan. It stays 0 until text_Recharge is clicked with an
     * amount checked, and requestCallBackAgain reads it to credit the balance.
     */
    private double mAllAccount=0;
    /**
     * Labels by index for mListPayStyle: index 0 is the wx button, index 1 the zfb button.
     */
    private String[] mStringPayStyle={"微信","支付宝"};
    /**
     * Parallel to mIntAmount and mListRadio by index. For example, index 3 labels the fourth
     * button "￥100", and a recharge with that button checked sends 100.
     */
    private String[] mStringAmount={"￥20","￥30","￥50","￥100","￥200","￥500"};
    private int[] mIntAmount={20,30,50,100,200,500};

   @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImage(this,getResources().getString(R.string.my_recharge),R.mipmap.icon_return);
    }

    @Override
    protected void initView() {
        // The top panel gets 3/10 of Constant.myDeviceHight and the bottom 7/10, with integer
        // division truncating. A height of 1920 gives 576 and 1344.
        WidgetPercentage.setWidgetHeight(linearlayout_top,Constant.myDeviceHight*3/10,false);
        WidgetPercentage.setWidgetHeight(linearlayout_bottom,Constant.myDeviceHight*7/10,false);

        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);


        // The activity itself is the presenter's PayMentInterface callback. onSuccess reuses this
        // same reference when it has to recreate the presenter.
        mPayMentInterface=this;
        // The loop bound is the list size, so mStringAmount needs at least as many entries as
        // mListRadio. Every amount button also reports check changes to onCheckedChanged.
        for (int i=0;i<mListRadio.size();i++){
            mListRadio.get(i).setText(mStringAmount[i]);
            mListRadio.get(i).setOnCheckedChangeListener(this);
        }
        for (int i=0;i<mListPayStyle.size();i++){
            mListPayStyle.get(i).setText(mStringPayStyle[i]);
        }

        // Checking the first amount fires onCheckedChanged, which clears radio_second.
        mListRadio.get(0).setChecked(true);
        mListPayStyle.get(0).setChecked(true);

        // A whole balance such as "35.0" passes the %1 test and prints through the long cast as
        // "35元", while "35.5" prints as "35.5元". An empty stored value skips parsing and shows
        // just "元".
        if (!TextUtils.isEmpty(ContextUtil.getStringSp("save_user_account"))){
            double save_user_account = Double.parseDouble(ContextUtil.getStringSp("save_user_account"));
            text_account.setText((save_user_account%1==0?(long) save_user_account+"元":save_user_account+"元"));
        }else {
            text_account.setText(ContextUtil.getStringSp("save_user_account")+"元");
        }

        // The presenter is kept in a field so onSuccess can use it and onDestroy can unregister
        // its receiver.
        mPresenter=new PayMentPresenter(this,mPayMentInterface);
        mPresenter.loadWeiXinResultReceiver();//获取微信支付结果

    }

    /**
     * isChecked is ignored, so the clear also runs when a button is unchecked. Changes on the 20,
     * 30 and 50 buttons clear radio_second; changes on 100, 200 and 500 clear radio_first.
     * clearCheck itself unchecks buttons, which calls back into this method for them.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.rdoBtn20yuan:
                radio_second.clearCheck();
                break;
            case R.id.rdoBtn30yuan:
                radio_second.clearCheck();
                break;
            case R.id.rdoBtn50yuan:
                radio_second.clearCheck();
                break;
            case R.id.rdoBtn100yuan:
                radio_first.clearCheck();
                break;
            case R.id.rdoBtn200yuan:
                radio_first.clearCheck();
                break;
            case R.id.rdoBtn500yuan:
                radio_first.clearCheck();
                break;
        }
    }

    @OnClick({R.id.menu_left,R.id.rdoBtn_wx,R.id.rdoBtn_zfb,R.id.text_Recharge,R.id.text_recharge_record})
    public void click(View view){
        switch (view.getId()){
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.rdoBtn_wx:
                // Forces wx checked and zfb unchecked explicitly, so the two buttons act as a
                // single choice whatever group they sit in. The zfb case does the reverse.
                setCheckboxSelect(mListPayStyle.get(0),mListPayStyle.get(1));
                break;
            case R.id.rdoBtn_zfb:
                setCheckboxSelect(mListPayStyle.get(1),mListPayStyle.get(0));
                break;
            case R.id.text_Recharge://充值
                // Takes the first checked amount in index order. If none is checked, mAllAccount
                // keeps its earlier value, which is 0 before any recharge.
                for (int i=0;i<mIntAmount.length;i++){
                    if(mListRadio.get(i).isChecked()){
                        mAllAccount=mIntAmount[i];
                        break;
                    }
                }

                // Pay type 0 is WeChat and 1 is Alipay, matching the request map. The same value
                // is passed on to onSuccess to pick which presenter call runs.
                if(mListPayStyle.get(0).isChecked()){
                    loadPayOrderMoney(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),0,mAllAccount,true);
                }else if(mListPayStyle.get(1).isChecked()){
                    loadPayOrderMoney(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),1,mAllAccount,true);
                }else if(mListPayStyle.get(2).isChecked()){
                    Constant.mToastShow.mMyToast(this,"银联支付暂未开放");
                }
                break;
            case R.id.text_recharge_record:
                startActivity(new Intent(MyWalletActivity.this,RechargeRecordActivity.class));
                break;
        }
    }
    /**
     * Order matters only in which button ends up checked: check1 becomes checked and check2
     * unchecked.
     */
    private void setCheckboxSelect(RadioButton check1,RadioButton check2){
        check1.setChecked(true);
        check2.setChecked(false);
    }


    /**
     * 统一支付接口
     */
    private void loadPayOrderMoney(String access_token,String mobilephone,int user_id,int pay_type,double pay_money, boolean isShowDialog) {
        // These fields form the body posted to "v1/pay/pay_order". isShowDialog is passed through
        // unchanged as the last argument.
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "YOUR_APP_KEY");
        map.put("access_token", access_token);
        map.put("mobilephone", mobilephone);
        map.put("user_id", user_id);

        map.put("pay_type", pay_type);//支付方式  0 ：微信  1 ：支付宝
        map.put("pay_money", pay_money);
        HttpHelper.getInstance().post(this, "v1/pay/pay_order", 15, map, new LoadingResponseCallback<String>(this) {

            @Override
            public void onSuccess(String response) {
                // An empty response is dropped without any message. Otherwise the raw response
                // goes to the presenter call for the pay type that was requested, and any other
                // type is ignored.
                if (!TextUtils.isEmpty(response)) {
                    switch (pay_type) {
                        case 0:
                            // The presenter is recreated when null, since onDestroy sets
                            // mPresenter to null.
                            if (mPresenter==null){
                                mPresenter=new PayMentPresenter(MyWalletActivity.this,mPayMentInterface);
                            }
                            mPresenter.loadPayWXTask(response,Constant.weixinapis);
                            break;
                        case 1:
                            if (mPresenter==null){
                                mPresenter=new PayMentPresenter(MyWalletActivity.this,mPayMentInterface);
                            }
                            mPresenter.loadPayZFBTask(response);
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorCode, RequestException e) {
                // On failure only the exception message is shown, and the balance and mAllAccount
                // stay as they were.
                Constant.mToastShow.mMyToast(MyWalletActivity.this, e.getMessage());
            }
        }, true, isShowDialog);
    }

    /**
     * For type 0 or 1, the saved balance read as a double is combined with mAllAccount through
     * Distance.add. The result is stored back as a string and shown with the same whole-number
     * formatting as initView. Any other payType does nothing.
     */
    @Override
    public void requestCallBackAgain(String result, int payType) {
        switch (payType) {
            case 0:
                Constant.mToastShow.mMyToast(this,"微信支付"+mAllAccount+"成功");
                ContextUtil.setStringSp("save_user_account", String.valueOf(Distance.add(ContextUtil.getDoubleSp("save_user_account"),mAllAccount)));
                if (!TextUtils.isEmpty(ContextUtil.getStringSp("save_user_account"))){
                    double save_user_account = Double.parseDouble(ContextUtil.getStringSp("save_user_account"));
                    text_account.setText((save_user_account%1==0?(long) save_user_account+"元":save_user_account+"元"));
                }else {
                    text_account.setText(ContextUtil.getStringSp("save_user_account")+"元");
                }
                // The stored string is parsed again here without an empty check, relying on the
                // value written a few lines above. A result of zero or more from Distance.sub
                // against 20 calls setNotFirstChargeCard.
                if (Distance.sub(Double.parseDouble(ContextUtil.getStringSp("save_user_account")),20)>=0){//修改首次充值卡
                    SaveFirstInstallSp.setNotFirstChargeCard();
                }

                // After each successful credit a MainBeen event is posted on EventBusManager, so
                // subscribers elsewhere can react to the new balance.
                EventBusManager.post(new MainBeen("",0,2,2,0));

                break;
            // Same steps as case 0; only the toast text differs.
            case 1:
                Constant.mToastShow.mMyToast(this,"支付宝支付"+mAllAccount+"成功");
                ContextUtil.setStringSp("save_user_account", String.valueOf(Distance.add(ContextUtil.getDoubleSp("save_user_account"),mAllAccount)));
                if (!TextUtils.isEmpty(ContextUtil.getStringSp("save_user_account"))){
                    double save_user_account = Double.parseDouble(ContextUtil.getStringSp("save_user_account"));
                    text_account.setText((save_user_account%1==0?(long) save_user_account+"元":save_user_account+"元"));
                }else {
                    text_account.setText(ContextUtil.getStringSp("save_user_account")+"元");
                }
                if (Distance.sub(Double.parseDouble(ContextUtil.getStringSp("save_user_account")),20)>=0){//修改首次充值卡
                    SaveFirstInstallSp.setNotFirstChargeCard();
                }

                EventBusManager.post(new MainBeen("",0,2,2,0));
                break;
        }
    }

    /**
     * Left empty: this screen takes nothing from the pledge or balance callbacks.
     */
    @Override
    public void loadPledgeMoneySuccess(String response) {
        //交押金

    }

    @Override
    public void loadPledgeMoneyFailed(RequestException exceptionMsg) {

    }

    @Override
    public void loadWalletBalanceSuccess(String response) {
        //钱包余额
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initView and drops the presenter. The null check skips
        // this when no presenter exists.
        if (mPresenter!=null){
            mPresenter.unRegisterWXReceiver();
            mPresenter=null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through closeCurrentActivity, the same path as menu_left. Returning true
        // stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;//如果你不想back后面的执行代码执行，就return true.

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * This layout must contain every id the ViewBinder looks up, because each of those lookups is
     * required.
     */
    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_wallet;
    }
}
