package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;

import com.st.xiaoqing.R;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;

/**
 * The launcher: opens the guide on the first install, else the main screen, and closes.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public int initLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        startActivity(new Intent(this, SaveFirstInstallSp.getFirstInstallState() ? GuideActivity.class : MainActivity.class));
        closeCurrentActivity();
    }
}
