package com.st.xiaoqing.been;

/**
 * 充值记录: one row of RechargeRecordActivity. The reply groups records under a key per period;
 * mCrrentData holds that key on a group's first row and mLastOne is set on its last row, the rest
 * are the record's own fields.
 */
public class Recharge {

    private String mCrrentData;
    private String mLastOne;
    private int pay_id;
    private String pay_order_id;
    private int user_id;
    private int pay_type;
    private double pay_money;
    private int pay_order_status;
    private String pay_time;
    private String pay_date;

    public String getmCrrentData() {
        return mCrrentData;
    }

    public void setmCrrentData(String mCrrentData) {
        this.mCrrentData = mCrrentData;
    }

    public String getmLastOne() {
        return mLastOne;
    }

    public void setmLastOne(String mLastOne) {
        this.mLastOne = mLastOne;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_order_id(String pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_order_status(int pay_order_status) {
        this.pay_order_status = pay_order_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }
}
