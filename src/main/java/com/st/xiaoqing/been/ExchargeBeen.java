/*
 * Holds one order record: ids for the order, user, car park and space, the plate number, status
 * and parking-type codes, start and end times, a use date, the park name, the amount paid and an
 * undone-order value. Each field is private with a matching getter and setter, and nothing is
 * validated or derived. The fields m_tra_id and m_id come first with their accessors, and m_id
 * itself is declared after its accessors, which Java allows.
 */
package com.st.xiaoqing.been;

public class ExchargeBeen {
    private int m_tra_id;

    public int getM_tra_id() {
        return m_tra_id;
    }

    public void setM_tra_id(int m_tra_id) {
        this.m_tra_id = m_tra_id;
    }

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    private int m_id;

    /**
     * order_id and order_num are set independently; nothing keeps the numeric id and the string
     * number in step.
     */
    private int order_id;

    /**
     * An int code; no allowed values are defined or checked here.
     */
    private int order_status;

    private String order_num;

    private int user_id;

    private int car_park_id;

    private int p_spaces_id;

    private String car_plate_num;

    private int parking_type;

    /**
     * Start time, end time and use date are raw strings that are never parsed, so any format is
     * stored unchanged.
     */
    private String start_time;

    private String car_park_name;

    private String p_spaces_num;
    private String use_date;
    private String end_time;
    /**
     * An int, while InComeBeen and LoadNoPay hold pay_money as a double; copying 12.5 from one of
     * them through an int cast stores 12.
     */
    private int pay_money;
    /**
     * Plain int; nothing here ties it to order_status.
     */
    private int undone_order;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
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

    public int getPay_money() {
        return pay_money;
    }

    public void setPay_money(int pay_money) {
        this.pay_money = pay_money;
    }

    public int getUndone_order() {
        return undone_order;
    }

    public void setUndone_order(int undone_order) {
        this.undone_order = undone_order;
    }
}
