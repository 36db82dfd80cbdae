package com.st.xiaoqing.been;

/**
 * 个人中心. MySelfFragment reads each entry of the "data" array of v1/mine/show_mine into a DataBean
 * and shows the first.
 */
public class MySelfBeen {

    /**
     * Wallet balance, total income, plate text, collection text and head image url.
     */
    public static class DataBean {

        private double user_wallet;
        private double income;
        private String car_plate_num;
        private String nearer_order;
        private String user_icon;

        public double getUser_wallet() {
            return user_wallet;
        }

        public void setUser_wallet(double user_wallet) {
            this.user_wallet = user_wallet;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public String getCar_plate_num() {
            return car_plate_num;
        }

        public void setCar_plate_num(String car_plate_num) {
            this.car_plate_num = car_plate_num;
        }

        public String getNearer_order() {
            return nearer_order;
        }

        public void setNearer_order(String nearer_order) {
            this.nearer_order = nearer_order;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }
    }
}
