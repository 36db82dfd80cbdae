package com.st.xiaoqing.myutil;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.st.xiaoqing.Constant;

/**
 * Checks of the login input (a mainland mobile number, the 4-digit SMS code) and the countdown of
 * the send-code button.
 */
public class LoginUtil {

    /**
     * true for an 11-digit mobile number beginning 13 to 19. Otherwise toasts why and returns
     * false.
     */
    public static boolean isPhoneNumbleLegal(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Constant.mToastShow.mMyToast(context, "手机号不能为空");
            return false;
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            Constant.mToastShow.mMyToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * true for the 4 digits the server sends by SMS.
     */
    public static boolean isCodeNumbleLegal(String code) {
        return code != null && code.matches("\\d{4}");
    }

    /**
     * The 60 s countdown of the send-code view, not started: the caller starts it once the code
     * was sent (and made the view unclickable). It shows the seconds left and at the end restores
     * the view's text and makes it clickable again.
     */
    public static CountDownTimer initTimerCountDown(final TextView view) {
        final CharSequence mText = view.getText();
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(mText);
                view.setClickable(true);
            }
        };
    }
}
