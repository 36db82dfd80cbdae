/*
 * Keeps one withdrawal per DataBean as plain fields. The server values and the display flag
 * lastViewGone live side by side. Every getter returns what its setter stored, and nothing is
 * derived or validated.
 */
package com.st.xiaoqing.been;

/**
 * 提现记录. WinthdrawRecordActivity reads each entry of "data" of v1/mine/withdraw_record into a
 * DataBean.
 */
public class WinthdrawRecord {

    /**
     * One withdrawal. withdraw_type 0 WeChat, otherwise Alipay; withdraw_status 0 processing, 1
     * done, otherwise failed. lastViewGone is set on the last row so its divider is hidden.
     */
    public static class DataBean {

        /**
         * Date and time are two separate strings, kept as received and never combined or parsed.
         */
        private String create_date;
        private String create_time;
        /**
         * The amount and the service fee are separate doubles. Nothing here adds or subtracts
         * them, so any net figure is left to the reader of the bean.
         */
        private double money;
        /**
         * Left unset this reads 0, which the scheme above treats as WeChat.
         */
        private int withdraw_type;
        /**
         * Left unset this reads 0, the processing state. Any value other than 0 or 1 counts as
         * failed.
         */
        private int withdraw_status;
        private String user_phone;
        private double service_money;
        private String user_name;
        /**
         * Defaults to false, so every row shows its divider until the last row is given true.
         */
        private boolean lastViewGone;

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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getWithdraw_type() {
            return withdraw_type;
        }

        public void setWithdraw_type(int withdraw_type) {
            this.withdraw_type = withdraw_type;
        }

        public int getWithdraw_status() {
            return withdraw_status;
        }

        public void setWithdraw_status(int withdraw_status) {
            this.withdraw_status = withdraw_status;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public double getService_money() {
            return service_money;
        }

        public void setService_money(double service_money) {
            this.service_money = service_money;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public boolean isLastViewGone() {
            return lastViewGone;
        }

        public void setLastViewGone(boolean lastViewGone) {
            this.lastViewGone = lastViewGone;
        }
    }
}
