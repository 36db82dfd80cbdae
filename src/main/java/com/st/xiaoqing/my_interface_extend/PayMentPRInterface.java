/*
 * Declares payment callbacks: three WeChat steps around an IWXAPI, three ZFB outcome
 * notifications, and a service-request success hook carrying an order number.
 */
package com.st.xiaoqing.my_interface_extend;

import com.tencent.mm.sdk.openapi.IWXAPI;

//支付管理接口
public interface PayMentPRInterface {

    boolean WXInBackground(String type, IWXAPI api);//类型

    void WXPreExecute(IWXAPI api);

    void WXPostExecute(boolean isSecc);

    void ZFBPaySus(String result);

    void ZFBPayWait();

    void ZFBPayFail();

    void RequestServiceSuccess(String orderNum, int network);

}
