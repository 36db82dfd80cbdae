package com.st.xiaoqing.been;

import java.util.List;

/**
 * 系统消息. Gson fills it from the message list reply (SystemMessageFragment); MessageReciveActivity
 * reads the "data" entries into DataBeans by hand.
 */
public class SystemBeen {

    public List<DataBean> data;

    /**
     * One message with its date and time texts.
     */
    public static class DataBean {

        private String message;
        private String create_date;
        private String create_time;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
