/*
 * Reads and writes the current user's id, phone number and token under fixed keys through
 * ContextUtil.
 */
package com.st.xiaoqing.sharepreference;

public class UserInfoSp {

    public static void setCurrentId(int id) {
        ContextUtil.setIntSp("id_user", id);
    }

    //is -1[no_login],above is cur_login
    public static int getCurrentId() {
        return ContextUtil.getIntSp("id_user");
    }

    public static void setCurrentPhone(String phone) {
        // The phone goes to first_install while the id and token go to user_table_name, so
        // clearDatasAll keeps the phone.
        ContextUtil.setPhoneNumbleSp("phone_user", phone);
    }

    public static String getCurrentPhone() {
        return ContextUtil.getPhoneNumbleSp("phone_user");
    }

    public static void setCurrentToken(String token) {
        ContextUtil.setStringSp("token_whole", token);
    }

    public static String getCurrentToken() {
        return ContextUtil.getStringSp("token_whole");
    }
}
