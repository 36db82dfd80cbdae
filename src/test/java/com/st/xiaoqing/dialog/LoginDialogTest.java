package com.st.xiaoqing.dialog;

import android.view.View;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DialogFactory's login dialog opens on a screen and checks the phone before any request. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Test
    public void sendCodeWithAnEmptyPhoneShowsTheCodesOwnMessage() {
        MainActivity main = AppTestSupport.startMain();
        DialogFactory.showLoginDialog(main, false);
        AppTestSupport.idle();
        assertTrue(Constant.mLoginDialog.isShowing());
        View dialog = Constant.mLoginDialog.getWindow().getDecorView();
        dialog.findViewById(R.id.mTextSendCode).performClick();
        AppTestSupport.idle();
        assertEquals("手机号不能为空", AppTestSupport.toast());
        assertTrue(dialog.findViewById(R.id.mTextSendCode).isClickable());
    }
}
