/*
 * Collects a name, a phone number and an address for an invoice on one order and posts them to the
 * server. initView reads the order id from the launching intent and fills the two-colour heading.
 * Pressing apply checks the three inputs in turn, and only when all pass does it call
 * getLoadMyBillApply, whose success callback shows a toast and closes the screen.
 */
package com.st.xiaoqing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.LoginUtil;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillApplyActivity extends SwipeBackActivity {


    @BindView(R.id.edit_name)
    ClearEditText edit_name;
    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.edit_address)
    ClearEditText edit_address;
    @BindView(R.id.text_title_first)
    ColorTextView text_title_first;
    private int order_id;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_bill_apply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("发票申请", R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when the extras lack order_id, and that 0 would then be sent as
        // the order id.
        order_id = getIntent().getExtras().getInt("order_id");
        edit_name.setDeleteVisit(false);
        edit_phone.setDeleteVisit(false);
        edit_address.setDeleteVisit(false);
        // Each CorlorText pairs a piece of text with its colour, and setStringList receives them
        // in display order: a black numbering prefix, then a red note.
        List<CorlorText> list = new ArrayList<>();
        list.add(new CorlorText("1.", getResources().getColor(R.color.text_black)));
        list.add(new CorlorText("发票邮费自付", getResources().getColor(R.color.red_light)));
        text_title_first.setStringList(list);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key event closes the screen and is consumed, whatever the event's action; other
        // keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeCurrentActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.menu_left, R.id.button_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.button_apply:
                // The checks run in order and stop at the first failure with a toast: an empty
                // trimmed name, then a phone that LoginUtil rejects, then an empty trimmed
                // address. The trimmed values are what gets sent.
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "姓名不能为空");
                } else if (!LoginUtil.isPhoneNumbleLegal(this, edit_phone.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "手机号不能为空");
                } else if (TextUtils.isEmpty(edit_address.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "地址不能为空");
                } else {
                    getLoadMyBillApply(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), order_id, edit_name.getText().toString().trim(), edit_phone.getText().toString().trim(), edit_address.getText().toString().trim(), true);
                }
                break;
        }
    }

    /**
     * The account's token and phone from UserInfoSp go out as access_token and mobilephone.
     * phone_two is the contact number typed into the form and goes out as invoice_phone, and
     * orderId comes from the intent.
     */
    private void getLoadMyBillApply(String token, String phone, int orderId, String name, String phone_two, String address, boolean isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", token);
        map.put("mobilephone", phone);
        map.put("order_id", orderId);
        map.put("invoice_name", name);
        map.put("invoice_phone", phone_two);
        map.put("invoice_address", address);
        // On error the toast shows the exception's message and the screen stays open with the form
        // still filled in.
        HttpHelper.getInstance().post(this, "v2/order/invoice_application", 15, map, new LoadingResponseCallback<String>(this) {
            public void onSuccess(String response) {
                Constant.mToastShow.mMyToast(BillApplyActivity.this, "提交申请成功");
                BillApplyActivity.this.closeCurrentActivity();
            }

            public void onError(int responseCode, RequestException exception) {
                Constant.mToastShow.mMyToast(BillApplyActivity.this, exception.getMessage());
            }
        }, true, isShow);
    }
}
