/*
 * Shows a static share screen: it sets the layout and a toolbar with a back icon and right-hand
 * text, does no view setup, and sends back-key presses to closeCurrentActivity instead of the
 * default handling.
 */
package com.st.xiaoqing.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.st.xiaoqing.R;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.myutil.ToolBarUtil;

public class ShareLogoActivity extends BaseActivity {

    @Override
    public int initLayoutResID() {
        return R.layout.activity_share_logo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("软件分享", R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
