package com.st.xiaoqing.been;

/**
 * Answer of cancel_order / end_order. DialogFactory copies the reply code and data.pay_money into
 * one DataBean.
 */
public class OrderCancle {

    /**
     * pay_money is the amount owed; code is the reply's code (200 done, 210 wallet too low).
     */
    public static class DataBean {

        private double pay_money;
        private int code;

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
