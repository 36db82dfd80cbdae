/*
 * Holds a status code, a message and a list of DataBean entries. Each entry has a park's id, name,
 * address, coordinates, an int price, a plate number and a charge_rules string. Values are stored
 * and returned as given, with no validation and no parsing of charge_rules.
 */
package com.st.xiaoqing.been;

import java.util.List;

/**
 * 预约车位列表
 */
public class ReserveParkPublic {

    private int code;
    private String message;
    /**
     * This is null until setData is called, and getData returns this same list object.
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

    public static class DataBean {

        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        private double car_park_latitude;
        private double car_park_longitude;
        private int price;
        /**
         * The plate and charge rules are free strings. Nothing here checks their format or ties
         * charge_rules to price.
         */
        private String car_plate_num;
        private String charge_rules;

        public int getCar_park_id() {
            return car_park_id;
        }

        public void setCar_park_id(int car_park_id) {
            this.car_park_id = car_park_id;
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

        public String getCharge_rules() {
            return charge_rules;
        }

        public void setCharge_rules(String charge_rules) {
            this.charge_rules = charge_rules;
        }
    }
}
