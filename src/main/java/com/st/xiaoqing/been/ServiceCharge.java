package com.st.xiaoqing.been;

/**
 * 提现服务费. WithdrawActivity reads the "data" object of v1/mine/show_withdrawal_money into one
 * DataBean.
 */
public class ServiceCharge {

    /**
     * first is 1 when this is the user's first (free) withdrawal; withdrawal_fee is the fee in 元.
     */
    public static class DataBean {

        private int first;
        private double withdrawal_fee;

        public int getFirst() {
            return first;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public double getWithdrawal_fee() {
            return withdrawal_fee;
        }

        public void setWithdrawal_fee(double withdrawal_fee) {
            this.withdrawal_fee = withdrawal_fee;
        }
    }
}
