/*
 * Adds the stored user name as userid and a freshly computed vcode to form and multipart request
 * bodies. It also appends the same pairs to sb as &name=value text. The vcode is rebuilt on each
 * call, so it reflects the send time.
 */
package com.st.xiaoqing.okhttp;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/**
 * 默认网络拦截器
 */

public class NetworkInterceptor extends NetWorkAbstractInterceptor {

    @Override
    protected void addParamsToFormBody(FormBody.Builder bodyBuilder, StringBuilder sb) {
                String userName = SpUtil.getString(Const.USER_NAME);

                String vCode = getVCode();

        bodyBuilder.add("userid", userName);
        bodyBuilder.add("vcode", vCode);
        sb.append("&");
        sb.append("userid=").append(userName);

        sb.append("&");
        sb.append("vcode=").append(vCode);
    }

    @Override
    protected void addParamsToMultipartBody(MultipartBody.Builder bodyBuilder, StringBuilder sb) {
        String userName = SpUtil.getString(Const.USER_NAME);
        String vCode = getVCode();
        bodyBuilder.addFormDataPart("userid", userName);
        bodyBuilder.addFormDataPart("vcode", vCode);
        sb.append("&");
        sb.append("userid=").append(userName);

        sb.append("&");
        sb.append("vcode=").append(vCode);
    }

    /**
     * 获取已加密参数
     */
    private static String getVCode(){
        // vcode加密:time->userid->key
        try {
                    // Seconds since the epoch plus the stored server time offset. A missing offset
                    // reads as -1 from SpUtil, so at 1000 s with no offset the text is "999".
                    String unEncryptStr = Long.toString((System.currentTimeMillis() / 1000) + SpUtil.getLong(Const.SERVER_TIME_CHA));
                    // substring throws for user names shorter than 8 characters; that, like any
                    // failure in encryptDES, surfaces as a RuntimeException.
                    String useridEncryptKey = SpUtil.getString(Const.USER_NAME).substring(0, 8);
                    String keyEncryptKey = SpUtil.getString( Const.KEY_CODE);
                    return DESUtils.encryptDES(unEncryptStr,
                            useridEncryptKey, keyEncryptKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("加密错误");
                }

    }
}
