/*
 * Holds a status code, a message and a list of order entries. Each entry ties a car park to a
 * space, a plate number and an order id, along with entry, start, end and current times, a charge
 * rate, an amount and a location. The outer class only wraps the list, and the nested DataBean is
 * a plain set of fields read and written through getters and setters. Nothing is parsed or
 * computed: times stay strings, amounts stay as received, and an unset list reads null.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class LoadNoPay {

    private int code;
    private String message;
    /**
     * Null until setData is called; getData returns the stored list itself rather than a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries are built without an outer instance; unlike the park entries in
     * CollectionBeen, it has no opening-hour, image or icon fields.
     */
    public static class DataBean {

        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        /**
         * The space has both this numeric id and the string p_spaces_num; they are set
         * independently and nothing keeps them consistent.
         */
        private int p_spaces_id;
        /**
         * price is an int while pay_money is a double, so an amount like 7.5 fits only pay_money;
         * casting it into price stores 7.
         */
        private int price;
        /**
         * All four times are unparsed strings, so any duration or charge based on entry and
         * current times has to be worked out by callers.
         */
        private String entry_time;
        private String end_time;
        private String start_time;
        private String now_time;
        private String car_plate_num;
        private double pay_money;
        private int order_id;
        private String p_spaces_num;//空间编号
        private int free_time;//每天多少免费
        /**
         * Both free_time and toll_hour are plain ints with no unit or bounds applied here.
         */
        private int toll_hour;//多长时间收费一次



        /**
         * Stored as an int, not a boolean, so any integer is accepted.
         */
        private int have_camera;//是否有监控

        /**
         * Coordinates are kept as given with no range check.
         */
        private double car_park_latitude;//纬度
        private double car_park_longitude;//经度

        /**
         * An int code; no set of allowed values is defined or checked in this class.
         */
        private int parking_type;//停车方式

        private String parking_district;//车库区域编号

        /**
         * Any int is accepted, including zero and negative values.
         */
        private int floor;//楼层

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getParking_district() {
            return parking_district;
        }

        public void setParking_district(String parking_district) {
            this.parking_district = parking_district;
        }

        public String getCar_park_name() {
            return car_park_name;
        }

        public void setCar_park_name(String car_park_name) {
            this.car_park_name = car_park_name;
        }

        public int getToll_hour() {
            return toll_hour;
        }

        public void setToll_hour(int toll_hour) {
            this.toll_hour = toll_hour;
        }

        public double getCar_park_latitude() {
            return car_park_latitude;
        }

        public void setCar_park_latitude(double car_park_latitude) {
            this.car_park_latitude = car_park_latitude;
        }

        public double getCar_park_longitude() {
            return car_park_longitude;
        }

        public void setCar_park_longitude(double car_park_longitude) {
            this.car_park_longitude = car_park_longitude;
        }

        public int getHave_camera() {
            return have_camera;
        }

        public void setHave_camera(int have_camera) {
            this.have_camera = have_camera;
        }

        public int getCar_park_id() {
            return car_park_id;
        }

        public void setCar_park_id(int car_park_id) {
            this.car_park_id = car_park_id;
        }

        public String getEntry_time() {
            return entry_time;
        }

        public void setEntry_time(String entry_time) {
            this.entry_time = entry_time;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public int getFree_time() {
            return free_time;
        }

        public void setFree_time(int free_time) {
            this.free_time = free_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getP_spaces_id() {
            return p_spaces_id;
        }

        public void setP_spaces_id(int p_spaces_id) {
            this.p_spaces_id = p_spaces_id;
        }

        public int getParking_type() {
            return parking_type;
        }

        public void setParking_type(int parking_type) {
            this.parking_type = parking_type;
        }

        public String getCar_park_addr() {
            return car_park_addr;
        }

        public void setCar_park_addr(String car_park_addr) {
            this.car_park_addr = car_park_addr;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCar_plate_num() {
            return car_plate_num;
        }

        public void setCar_plate_num(String car_plate_num) {
            this.car_plate_num = car_plate_num;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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
}
