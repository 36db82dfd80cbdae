/*
 * Collects free-text feedback and posts it to the server. A submit tap first checks that the
 * trimmed text is not empty. If it has text, the tap reads the token, phone and user id from
 * UserInfoSp and calls submitFeedback. submitFeedback builds a form map and posts it to
 * "v1/mine/feed_back". On success it shows a toast and closes the screen. On error it shows the
 * exception message and keeps the screen open so the user can try again. The back key and
 * menu_left close the screen without sending.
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
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends SwipeBackActivity {


    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText(getResources().getString(R.string.device_back),R.mipmap.icon_return,"编辑");

    }
    @Override
    protected void initView() {
        // Load-more is left enabled, while performing a refresh and performing a load-more are
        // both disabled.
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);

    }
    @OnClick({R.id.menu_left,R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.btn_submit:
                // Text made only of whitespace counts as empty. If there is other text, the
                // untrimmed text is what gets sent.
                if(TextUtils.isEmpty(etContent.getText().toString().trim())){
                    Constant.mToastShow.mMyToast(this,"请先填写您的意见");
                }else{
                    submitFeedback(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),etContent.getText().toString(),true);
                }
                break;
        }
    }

    /**
     * openLoading is passed as the last argument to post. The only caller here passes true.
     */
    private void submitFeedback(String access_token, String mobilephone,int user_id, String message, boolean openLoading) {
        Map<String,Object> mMap = new HashMap<>();
        // app_key is fixed. The other four entries come from the method's parameters.
        mMap.put("app_key","xiaoqing");
        mMap.put("access_token",access_token);
        mMap.put("mobilephone",mobilephone);
        mMap.put("user_id",user_id);
        mMap.put("message",message);
        HttpHelper.getInstance().post(this, "v1/mine/feed_back", 15, mMap, new LoadingResponseCallback<String>(this){
            @Override
            public void onSuccess(String modelObj) {
                Constant.mToastShow.mMyToast(FeedBackActivity.this,"反馈成功");
                // The screen closes only on success, so after an error the typed text is still
                // there for a retry.
                closeCurrentActivity();
            }

            @Override
            public void onError(int errorCode, RequestException e) {
                Constant.mToastShow.mMyToast(FeedBackActivity.this,e.getMessage());
            }
        }, true,openLoading);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the car selection screen, this does not check the key action, so any key event
        // for back closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_setting_feed_back;
    }
}
