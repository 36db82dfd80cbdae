/*
 * Collects a parking space number and hands it back to the screen that started this one.
 * Submitting with a non-empty trimmed entry puts it on the launching intent under the key
 * boolean_park_position, sets RESULT_OK with that intent and closes the screen. An empty entry
 * only shows a toast. The back view and back key close the screen without setting a result here.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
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

/**
 * Describe:请输入车位信息
 */
public class ParkPostionActivity extends SwipeBackActivity {

    @BindView(R.id.edit_name)
    ClearEditText edit_name;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_park_position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImage(this, "编辑车位", R.mipmap.icon_return);
    }

    @Override
    protected void initView() {
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
    }

    @OnClick({R.id.menu_left, R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.btn_submit:
                // Whitespace-only input counts as empty, so "  " is rejected while " 12 " is
                // returned as "12".
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    Constant.mToastShow.mMyToast(this, "车位号不能为空");
                } else {
                    // The result reuses the intent that launched this screen, so any extras the
                    // caller put on it are returned along with the new one.
                    Intent intent = this.getIntent();
                    intent.putExtra("boolean_park_position", edit_name.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    closeCurrentActivity();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after closing keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
