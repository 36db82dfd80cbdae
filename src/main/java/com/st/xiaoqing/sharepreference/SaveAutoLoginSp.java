/*
 * Records a login as an id, a phone number, a token and a per-user flag, and decides from those
 * saved values whether to log in automatically.
 */
package com.st.xiaoqing.sharepreference;

import com.st.xiaoqing.myutil.StringUtil;

public class SaveAutoLoginSp {

    public static void setAutoLogin(int id, String phone, String token) {
        UserInfoSp.setCurrentId(id);
        UserInfoSp.setCurrentPhone(phone);
        UserInfoSp.setCurrentToken(token);
        ContextUtil.setBoonleanSp("auto_login" + id, true);
    }

    //全部清0
    public static void setAutoLoginFalse() {
        ContextUtil.clearDatasAll();
    }

    public static Boolean shouldAutoLogin() {
        // After setAutoLoginFalse the id reads -1, so this returns false even though the phone
        // number is still stored.
        if (UserInfoSp.getCurrentId() == -1 || StringUtil.isStringEmpty(UserInfoSp.getCurrentPhone())) {
            return false;
        }

        return ContextUtil.getBooleanSp("auto_login" + UserInfoSp.getCurrentId());
    }
}
