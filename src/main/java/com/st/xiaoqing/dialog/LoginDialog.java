package com.st.xiaoqing.dialog;

import android.view.View;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;

public class LoginDialog {
    /**
     * Inflated with the application context and no parent, so no parent layout params apply.
     */
    public LoginDialog() {
        // The inflated view is not shown anywhere yet
        View.inflate(Constant.mApplication, R.layout.layout_dialog_login, null);
    }
}
