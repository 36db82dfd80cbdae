/*
 * Holds a result record made of an integer code, a message and a list of DataBean entries. Each
 * entry describes one car park: name, address, district, coordinates, integer pricing fields, an
 * image string, a camera flag and a distance. All state is plain fields behind getters and
 * setters, with no checks or conversions, so whatever is set is returned unchanged.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class SearchMark {

    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers reading getData must handle null as well as
     * an empty list.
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
     * One car park entry; unset int and double fields read as 0 and unset String fields as null,
     * so a price of 0 cannot be told apart from a missing one.
     */
    public static class DataBean {

        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        private String parking_district;
        private double car_park_longitude;
        private double car_park_latitude;
        /**
         * The pricing fields are int, so a fractional amount cannot be stored here without loss.
         */
        private int price;
        private int toll_hour;
        private int free_time;
        private int highest_price;
        private int teamwork;
        private String park_img;
        /**
         * have_camera is an int rather than a boolean, and nothing here limits it to particular
         * values.
         */
        private int have_camera;
        /**
         * Here distance is a double, while ShareBeen.DataBean keeps it as an int, so values from
         * the two types need a cast to be mixed.
         */
        private double distance;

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

        public String getParking_district() {
            return parking_district;
        }

        public void setParking_district(String parking_district) {
            this.parking_district = parking_district;
        }

        public double getCar_park_longitude() {
            return car_park_longitude;
        }

        /**
         * The latitude and longitude setters appear in swapped order, but each one writes its own
         * field.
         */
        public void setCar_park_latitude(double car_park_latitude) {
            this.car_park_latitude = car_park_latitude;
        }

        public double getCar_park_latitude() {
            return car_park_latitude;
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

        public int getToll_hour() {
            return toll_hour;
        }

        public void setToll_hour(int toll_hour) {
            this.toll_hour = toll_hour;
        }

        public int getFree_time() {
            return free_time;
        }

        public void setFree_time(int free_time) {
            this.free_time = free_time;
        }

        public int getHighest_price() {
            return highest_price;
        }

        public void setHighest_price(int highest_price) {
            this.highest_price = highest_price;
        }

        public int getTeamwork() {
            return teamwork;
        }

        public void setTeamwork(int teamwork) {
            this.teamwork = teamwork;
        }

        public String getPark_img() {
            return park_img;
        }

        public void setPark_img(String park_img) {
            this.park_img = park_img;
        }

        public int getHave_camera() {
            return have_camera;
        }

        public void setHave_camera(int have_camera) {
            this.have_camera = have_camera;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
