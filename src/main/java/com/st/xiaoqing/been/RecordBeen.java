/*
 * A flat record of one order: ids, plate, space and park names, start and end times, duration,
 * several money amounts, and a boolean flag. It has no nested types, no list and no logic, and
 * each getter returns what its setter stored. Unset numbers read as 0 or 0.0 and unset strings as
 * null.
 */
package com.st.xiaoqing.been;

public class RecordBeen {

    /**
     * order_id is an int and order_num is a separate String. The class does not derive one from
     * the other.
     */
    private int order_id;
    private String order_num;

    private int user_id;
    private int car_park_id;
    private int p_spaces_id;
    /**
     * price and toll_hour are ints, but the pay_money amounts are doubles, so the amounts can
     * carry fractions the price cannot.
     */
    private int price;
    private int toll_hour;
    private String car_plate_num;
    /**
     * parking_type and order_statu are raw ints, and no set of allowed values is enforced here.
     */
    private int parking_type;
    private int order_statu;
    /**
     * The times, use_date and parking_duration are strings kept as given. The duration is not
     * computed from start_time and end_time here.
     */
    private String start_time;
    private int leave_id;
    private String use_date;
    private String end_time;
    private String parking_duration;
    private double pay_money;
    /**
     * These three amounts sit beside pay_money. No relation among the four is computed or checked.
     */
    private double pay_money_before;
    private double pay_money_and;
    private double pay_money_after;
    private String car_park_name;
    private String car_park_addr;
    private String p_spaces_num;
    private boolean isLinesVisit;//是否显示线，默认为false

    public double getPay_money_before() {
        return pay_money_before;
    }

    public void setPay_money_before(double pay_money_before) {
        this.pay_money_before = pay_money_before;
    }

    public double getPay_money_and() {
        return pay_money_and;
    }

    public void setPay_money_and(double pay_money_and) {
        this.pay_money_and = pay_money_and;
    }

    public double getPay_money_after() {
        return pay_money_after;
    }

    public void setPay_money_after(double pay_money_after) {
        this.pay_money_after = pay_money_after;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getToll_hour() {
        return toll_hour;
    }

    public void setToll_hour(int toll_hour) {
        this.toll_hour = toll_hour;
    }

    public int getOrder_statu() {
        return order_statu;
    }

    public void setOrder_statu(int order_statu) {
        this.order_statu = order_statu;
    }

    public boolean isLinesVisit() {
        return isLinesVisit;
    }

    /**
     * This writes the isLinesVisit field. The bean property name is linesVisit, without the is
     * prefix.
     */
    public void setLinesVisit(boolean linesVisit) {
        isLinesVisit = linesVisit;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCar_park_id() {
        return car_park_id;
    }

    public void setCar_park_id(int car_park_id) {
        this.car_park_id = car_park_id;
    }

    public int getP_spaces_id() {
        return p_spaces_id;
    }

    public void setP_spaces_id(int p_spaces_id) {
        this.p_spaces_id = p_spaces_id;
    }

    public String getCar_plate_num() {
        return car_plate_num;
    }

    public void setCar_plate_num(String car_plate_num) {
        this.car_plate_num = car_plate_num;
    }

    public int getParking_type() {
        return parking_type;
    }

    public void setParking_type(int parking_type) {
        this.parking_type = parking_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(int leave_id) {
        this.leave_id = leave_id;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getParking_duration() {
        return parking_duration;
    }

    public void setParking_duration(String parking_duration) {
        this.parking_duration = parking_duration;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public String getCar_park_name() {
        return car_park_name;
    }

    public void setCar_park_name(String car_park_name) {
        this.car_park_name = car_park_name;
    }

    public String getCar_park_addr() {
        return car_park_addr;
    }

    public void setCar_park_addr(String car_park_addr) {
        this.car_park_addr = car_park_addr;
    }

    public String getP_spaces_num() {
        return p_spaces_num;
    }

    public void setP_spaces_num(String p_spaces_num) {
        this.p_spaces_num = p_spaces_num;
    }
}
