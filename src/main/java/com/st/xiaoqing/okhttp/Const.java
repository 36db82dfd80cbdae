/*
 * Shared string constants: preference keys, some read through SpUtil by NetworkInterceptor, and a
 * fixed service address.
 */
package com.st.xiaoqing.okhttp;

public interface Const {


    String SERVER_TIME_CHA = "server_time_cha";
    String GUIDE_SHOWED = "guide_showed";
    String USER_NAME = "user_name";
    String TOKEN = "token";
    String IS_LOGIN = "is_login";
    String DATAADDRESS = "http://api.backend.example/v1/";
    String KEY_CODE = "key_code";

}
