/*
 * Holds one parking-use record with a getter and setter for each value: park name, space number,
 * start, entry and end times, a use date and the amount paid. Nothing is parsed or computed, so
 * times and dates stay as strings.
 */
package com.st.xiaoqing.been;

public class InComeBeen {

    private String start_time;

    /**
     * Kept separately from start_time; nothing here orders or compares the two.
     */
    private String entry_time;


    private String car_park_name;
    private String p_spaces_num;
    private String use_date;
    private String end_time;
    /**
     * A double, so a fractional amount such as 3.5 is kept exactly as set.
     */
    private double pay_money;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }

    public String getCar_park_name() {
        return car_park_name;
    }

    public void setCar_park_name(String car_park_name) {
        this.car_park_name = car_park_name;
    }

    public String getP_spaces_num() {
        return p_spaces_num;
    }

    public void setP_spaces_num(String p_spaces_num) {
        this.p_spaces_num = p_spaces_num;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }
}
