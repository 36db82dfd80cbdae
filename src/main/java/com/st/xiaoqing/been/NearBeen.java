/*
 * Holds a status code, a message and a list of nearby-park DataBean entries, each with eight
 * fields. Values pass through the setters and getters unchanged, and unset fields keep their Java
 * defaults.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class NearBeen {

    private int code;
    private String message;
    /**
     * This is null until setData is called, and getData returns this same reference.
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
        /**
         * price is stored as a double, unlike the int price in the MapParked and PublicBeen
         * entries, so amounts with fractions are kept here.
         */
        private double price;
        private int teamwork;
        /**
         * The distance is a whole number, and the class records no unit for it.
         */
        private int distance;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getCar_park_longitude() {
            return car_park_longitude;
        }

        public void setCar_park_longitude(double car_park_longitude) {
            this.car_park_longitude = car_park_longitude;
        }

        public int getTeamwork() {
            return teamwork;
        }

        public void setTeamwork(int teamwork) {
            this.teamwork = teamwork;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
