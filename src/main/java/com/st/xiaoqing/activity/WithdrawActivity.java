/*
 * Screen for requesting a withdrawal of the user's stored income to a payout account. Setup shows
 * the balance kept in shared preferences under save_user_income and hands the amount field, that
 * balance and a WithdrawATPresenter to PricePoint. The withdraw button checks the three inputs and
 * calls the presenter to submit. Results come back through the WithdrawATInterface callbacks here,
 * which show the service charge or an error. On success they deduct the amount from the stored
 * balance, post an event-bus message and close the screen. mMoneyWithdraw carries the submitted
 * amount from the click to the success callback.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.ServiceCharge;
import com.st.xiaoqing.my_at_agent.WithdrawATPresenter;
import com.st.xiaoqing.my_at_interface.WithdrawATInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.PricePoint;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rebus.bottomdialog.BottomDialog;

/**
 * Description 提现界面
 */
public class WithdrawActivity extends SwipeBackActivity implements WithdrawATInterface {
    @BindView(R.id.edit_withdraw_account) ClearEditText edit_withdraw_account;//提现金额
    @BindView(R.id.edit_account) ClearEditText edit_account;//提现账号
    @BindView(R.id.edit_name) ClearEditText edit_name;//提现姓名
    @BindView(R.id.text_service_charge) ColorTextView text_service_charge;//服务费
    @BindView(R.id.text_income) TextView text_income;//可提现金额
    @BindView(R.id.smoothRefreshLayout) SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.imageview_icon_pay) CircleImageView imageview_icon_pay;
    @BindView(R.id.toolbar_text_right) TextView toolbar_text_right;//提现记录

    /**
     * Sent as the payout type on submit. It starts at 1, and only the pay-style dialog changes it,
     * to 1 or 2.
     */
    private int mPayStyle = 1;//提现支付方式类型 1微信2支付宝
    private double mostMoney = -1;
    private WithdrawATPresenter mPresenter;
    /**
     * Set from the amount field on each submit, so loadSubmitWithdrawSuccessed deducts the same
     * amount after the request returns.
     */
    private double mMoneyWithdraw = 0;//提现的金额




    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar gets a title, the return icon on the left and a text label on the right. The
        // label is then made visible because it is the entry to the withdrawal record screen.
        ToolBarUtil.initToolbarLeftImageRightText("提现",
                R.mipmap.icon_return,
                "记录");

        toolbar_text_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Views are prepared before the presenter is built; initPresenter also uses the bound
        // amount field.
        initViews();
        initPresenter();
    }

    private void initViews() {
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        //不显示删除按钮
        edit_account.setDeleteVisit(false);
        edit_name.setDeleteVisit(false);
        edit_withdraw_account.setDeleteVisit(false);

        // A whole balance drops its decimal part: a stored 12.0 shows as 12元, and 12.5 stays
        // 12.5元. Parsing happens only when a value is stored, since Double.parseDouble throws on
        // an empty string; otherwise the stored text is shown as is with the unit.
        if (!TextUtils.isEmpty(ContextUtil.getStringSp("save_user_income"))) {
            double save_user_income = Double.parseDouble(ContextUtil.getStringSp("save_user_income"));
            text_income.setText((save_user_income % 1 == 0 ? String.valueOf((long) save_user_income) : String.valueOf(save_user_income)) + "元");
        } else {
            text_income.setText(ContextUtil.getStringSp("save_user_income") + "元");
        }

    }

    private void initPresenter() {
        // An existing presenter is reused, so running this again still leaves a single presenter.
        if (mPresenter == null) {
            mPresenter = new WithdrawATPresenter(this, this);
        }

        //设置EditText输入小数点格式
        PricePoint.setPricePoint(edit_withdraw_account, ContextUtil.getDoubleSp("save_user_income"),mPresenter,this);

    }


    @OnClick({R.id.menu_left, R.id.toolbar_text_right, R.id.button_withdraw})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.toolbar_text_right: {
                startActivity(new Intent(WithdrawActivity.this, WinthdrawRecordActivity.class));
            }
            break;
            case R.id.button_withdraw: {//提交提现申请


                // Fields are checked in the order account, name, amount. The first empty one gets
                // a toast and focus, and nothing is submitted.
                if (TextUtils.isEmpty(edit_account.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "账号不能为空");
                    edit_account.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "姓名不能为空");
                    edit_name.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(edit_withdraw_account.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "提现金额不能为空");
                    edit_withdraw_account.requestFocus();
                    return;
                }


                // The amount is saved in mMoneyWithdraw before submitting. The same trimmed text
                // is parsed again for the request argument, so both hold the same value.
                mMoneyWithdraw = Double.parseDouble(edit_withdraw_account.getText().toString().trim());
                // The presenter is recreated if missing, so submission does not depend on
                // initPresenter having run.
                if (mPresenter == null) {
                    mPresenter = new WithdrawATPresenter(this, this);
                }
                // Token, phone and id come from the stored user session, and mPayStyle picks the
                // payout channel.
                mPresenter.loadSubmitWithdrawYes(UserInfoSp.getCurrentToken(),
                        UserInfoSp.getCurrentPhone(),
                        UserInfoSp.getCurrentId(),
                        mPayStyle,
                        edit_account.getText().toString().trim(),
                        edit_name.getText().toString().trim(),
                        Double.parseDouble(edit_withdraw_account.getText().toString().trim()), true);


            }
            break;

        }

    }

    @Override
    public void loadSubmitWithdrawServiceChargeNull() {
        text_service_charge.setText("");
    }

    @Override
    public void loadSubmitWithdrawServiceChargeSuccessed(String st) {

        // The response's data object becomes a single ServiceCharge.DataBean. If parsing throws,
        // the list stays empty and the service charge text is left as it was.
        List<ServiceCharge.DataBean> mList = new ArrayList<>();
        try {
            JSONObject json_all = new JSONObject(st);
            JSONObject json = json_all.getJSONObject("data");


            ServiceCharge.DataBean serviceCharge = new ServiceCharge.DataBean();
            serviceCharge.setFirst(json.optInt("first"));
            // optDouble gives NaN and optInt gives 0 when a key is missing, so a response without
            // first falls into the fee branch below.
            serviceCharge.setWithdrawal_fee(json.optDouble("withdrawal_fee"));
            mList.add(serviceCharge);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mList.size() > 0) {
            // A first value of 1 shows the free-first-withdrawal message; any other value shows
            // the fee.
            if (mList.get(0).getFirst() == 1) {
                text_service_charge.setText("首次提现免费");
            } else {
                List<CorlorText> myCorlorTexts = new ArrayList<>();
                CorlorText corlorText1 = new CorlorText("额外扣除", getResources().getColor(R.color.black_text_555555));
                // The fee drops its decimal part when whole: 2.0 becomes ¥2元 and 1.5 stays ¥1.5元.
                // The three pieces are drawn in grey, red and grey.
                CorlorText corlorText2 = new CorlorText(

                        "¥" + (mList.get(0).getWithdrawal_fee() % 1 == 0 ?
                                (long) mList.get(0).getWithdrawal_fee() + "元" :
                                mList.get(0).getWithdrawal_fee() + "元"), getResources().getColor(R.color.red_light)

                );
                CorlorText corlorText3 = new CorlorText("手续费", getResources().getColor(R.color.black_text_555555));
                myCorlorTexts.add(corlorText1);
                myCorlorTexts.add(corlorText2);
                myCorlorTexts.add(corlorText3);
                text_service_charge.setStringList(myCorlorTexts);
            }
        }
    }

    @Override
    public void loadSubmitWithdrawServiceChargeFailed(int code, RequestException e) {
        // A toast appears only when the network is down; any other failure leaves the service
        // charge text unchanged.
        if (!CheckNetUtils.checkNetWorkState())
            Constant.mToastShow.mMyToast(this, "网络连接不可用\n请检查网络");
    }

    @Override
    public void loadSubmitWithdrawSuccessed(String st) {
        Constant.mToastShow.mMyToast(this, "提交成功\n请侯等提现金额到帐");
        // The stored balance is read three times here and written only last, so each read sees the
        // pre-withdrawal value; storing it first would subtract the amount twice. With 100 stored
        // and 30 withdrawn, the label, the value given to PricePoint and the stored balance all
        // use 70.
        text_income .setText(PricePoint.sub(Double.valueOf(Double.parseDouble(ContextUtil.getStringSp("save_user_income")))
                , Double.valueOf(mMoneyWithdraw)) + "元");
        if (mPresenter == null) {
            mPresenter = new WithdrawATPresenter(this, this);
        }
        PricePoint.setPricePoint(edit_withdraw_account,
                PricePoint.sub(Double.parseDouble(ContextUtil.getStringSp("save_user_income")), mMoneyWithdraw),
                mPresenter, this);
        ContextUtil.setStringSp("save_user_income",
                String.valueOf(PricePoint.sub(Double.valueOf(Double.parseDouble(ContextUtil.getStringSp("save_user_income")))
                        , Double.valueOf(mMoneyWithdraw)))

        );

        // The event is posted before the screen closes, so event-bus listeners receive it while
        // this activity is still active.
        EventBusManager.post(new MainBeen("", 0d, 2d, 2, 0));

        closeCurrentActivity();
    }

    @Override
    public void loadSubmitWithdrawFailed(int code, RequestException e) {
        // The request exception's message is shown to the user as is.
        Constant.mToastShow.mMyToast(this, e.getMessage());
    }

    /**
     * 选择支付方式
     */
    private void onClickPayStyle() {
        // Lets the user switch between the two payout types, updating both mPayStyle and the icon.
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.inflateMenu(R.menu.menu_pick_pay_style);
        bottomDialog.setOnItemSelectedListener(new BottomDialog.OnItemSelectedListener() {
            @Override
            public boolean onItemSelected(int id) {
                switch (id) {
                    case R.id.action_pick_from_wx://微信
                        mPayStyle = 1;
                        imageview_icon_pay.setImageResource(R.mipmap.icon_weixin);
                        break;
                    case R.id.action_pick_from_zfb://支付宝
                        mPayStyle = 2;
                        imageview_icon_pay.setImageResource(R.mipmap.icon_zhifubao);
                        break;
                }
                // Any selection dismisses the dialog; an unrecognised id leaves mPayStyle and the
                // icon unchanged.
                bottomDialog.dismiss();
                return false;
            }
        });
        bottomDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_withdraw;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled. It closes the screen through
        // closeCurrentActivity, like the return icon, and returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
