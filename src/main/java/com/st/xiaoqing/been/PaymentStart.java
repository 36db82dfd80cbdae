package com.st.xiaoqing.been;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay order of the pay reply; Gson fills it and PayMentPresenter copies prepay_order into
 * the PayReq it sends to WeChat.
 */
public class PaymentStart {

    public PrepayOrderBean prepay_order;

    public static class PrepayOrderBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * JSON "package", a Java keyword.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public long timestamp;
        public String sign;
    }
}
