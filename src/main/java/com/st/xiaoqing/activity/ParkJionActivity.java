/*
 * Shows a parking-lot join form with a building name, a contact name and a phone number, plus
 * three step icons that switch to a finished image as each field is filled. A text change in any
 * field recomputes all three icons. The submit click validates the fields in order and, only when
 * all pass, posts them with the stored user's token, phone and id through HttpHelper. A successful
 * post shows a toast and closes the screen, and a failed one toasts the error message. The back
 * view and back key both close the screen.
 */
package com.st.xiaoqing.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.LoginUtil;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 停车场加盟
 */
public class ParkJionActivity extends SwipeBackActivity {

    /**
     * Package-private so the binder in the same package can assign them directly; every id must
     * exist in the bound layout or binding fails, and the fields are null after unbind.
     */
    @BindView(R.id.edit_plot)
    ClearEditText edit_plot;
    @BindView(R.id.edit_name)
    ClearEditText edit_name;
    @BindView(R.id.edit_phone)
    ClearEditText edit_phone;
    @BindView(R.id.image_first)
    ImageView image_first;
    @BindView(R.id.image_second)
    ImageView image_second;
    @BindView(R.id.image_third)
    ImageView image_third;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_park_jion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title comes from the park_join string, with the return icon on the left and fixed
        // text on the right.
        ToolBarUtil.initToolbarLeftImageRightText(getResources().getString(R.string.park_join), R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
    }

    /**
     * Each icon depends only on its own field: trimmed empty text shows that field's step image,
     * anything else shows numble_finish. Example: edit_plot holding "   " trims to empty and keeps
     * numble_first, while "A" switches image_first to numble_finish; the other two icons are
     * recomputed too.
     */
    @OnTextChanged({R.id.edit_plot, R.id.edit_name, R.id.edit_phone})
    void onEditTextChanged() {
        image_first.setImageDrawable(TextUtils.isEmpty(edit_plot.getText().toString().trim())
                ? ContextCompat.getDrawable(ParkJionActivity.this, R.mipmap.numble_first)
                : ContextCompat.getDrawable(ParkJionActivity.this, R.mipmap.numble_finish));
        image_second.setImageDrawable(TextUtils.isEmpty(edit_name.getText().toString().trim())
                ? ContextCompat.getDrawable(ParkJionActivity.this, R.mipmap.numble_second)
                : ContextCompat.getDrawable(ParkJionActivity.this, R.mipmap.numble_finish));
        image_third.setImageDrawable(TextUtils.isEmpty(edit_phone.getText().toString().trim())
                ? ContextCompat.getDrawable(ParkJionActivity.this, R.mipmap.numble_third)
                : ContextCompat.getDrawable(ParkJionActivity.this, R.mipmap.numble_finish));
    }

    /**
     * Both ids share one handler switched on the view id; any other id falls through the switch
     * with no effect.
     */
    @OnClick({R.id.menu_left, R.id.button_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.button_submit:
                // Checks run in field order and stop at the first failure, which shows a toast and
                // moves focus to that field; with both name and phone empty, only the name is
                // reported. The phone is tested for emptiness before LoginUtil's legality test, so
                // that test never receives an empty string.
                if (TextUtils.isEmpty(edit_plot.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "大厦、小区名称\n不能为空");
                    edit_plot.requestFocus();
                } else if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "您的姓名\n不能为空");
                    edit_name.requestFocus();
                } else if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "您的手机号码\n不能为空");
                    edit_phone.requestFocus();
                } else if (!LoginUtil.isPhoneNumbleLegal(this, edit_phone.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "您的手机号码\n不合法");
                    edit_phone.requestFocus();
                } else {
                    // The logged-in user's token, phone and id come from UserInfoSp, the three
                    // form values are sent trimmed, and true is passed as ifDiscView.
                    submitFeedback(UserInfoSp.getCurrentToken(),
                            UserInfoSp.getCurrentPhone(),
                            UserInfoSp.getCurrentId(),
                            edit_plot.getText().toString().trim(),
                            edit_name.getText().toString().trim(),
                            edit_phone.getText().toString().trim(), true);
                }
                break;
        }
    }

    /**
     * 提交停车场加盟信息
     *
     * @param access_token 用户的token
     * @param mobilephone  手机号码
     * @param user_id      用户id
     * @param car_park_name       停车场名字
     * @param user_name        用户名称
     * @param phone        用户手机号码
     * @param ifDiscView   需要还是否显示progressDialog
     */
    private void submitFeedback(String access_token, String mobilephone, int user_id, String car_park_name, String user_name, String phone, boolean ifDiscView) {
        // mobilephone carries the stored account phone and phone carries the number typed in the
        // form, so the two can differ; user_id goes into the map boxed as an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("access_token", access_token);
        params.put("mobilephone", mobilephone);
        params.put("user_id", user_id);
        params.put("car_park_name", car_park_name);
        params.put("user_name", user_name);
        params.put("phone", phone);

        // The screen closes only in onSuccess, so after an error the form keeps its input for
        // another try; ifDiscView is passed through as the last argument.
        HttpHelper.getInstance().post(ParkJionActivity.this, "v1/carparkjoin/car_yard_joining", 15, params,
                new LoadingResponseCallback<String>(ParkJionActivity.this) {
                    @Override
                    public void onSuccess(String result) {
                        Constant.mToastShow.mMyToast(ParkJionActivity.this, "提交加盟信息成功，请等待结果");
                        closeCurrentActivity();
                    }

                    @Override
                    public void onError(int code, RequestException e) {
                        Constant.mToastShow.mMyToast(ParkJionActivity.this, e.getMessage());
                    }
                }, true, ifDiscView);
    }

    /**
     * The back key takes the same closeCurrentActivity path as the back view and returns true so
     * the default handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
