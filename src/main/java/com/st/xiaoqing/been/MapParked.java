/*
 * A plain data holder with a status code, a message and a list of per-park DataBean entries.
 * Nothing here computes, checks or converts values. Each setter stores the value it is given, and
 * each getter returns it unchanged. The list passed to setData is the same object getData later
 * returns, so a change made through either reference shows in both. Unset fields keep their Java
 * defaults: 0 for int, 0.0 for double, and null for String and List.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class MapParked {

    /**
     * No range check is made on the code, and it stays 0 until setCode runs.
     */
    private int code;
    private String message;
    /**
     * This is null until setData is called, so callers must null-check it before iterating. A null
     * list and an empty list are different states here.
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
     * DataBean is a static nested class, so an entry can be built without a MapParked instance.
     * Its fields mix int flags, strings for times and doubles for coordinates.
     */
    public static class DataBean {
        private int all_day;
        /**
         * The start and end times are kept as raw strings in whatever format they arrive. No
         * parsing or comparison with now_time happens in this class.
         */
        private String public_start_time;
        private String public_end_time;
        private String now_time;
        /**
         * all_day, is_open, have_camera and teamwork are ints, not booleans, and any int value is
         * accepted for them.
         */
        private int is_open;
        private int highest_price;
        private int toll_hour;
        private int have_camera;
        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        private String parking_district;
        /**
         * The coordinates are doubles while distance below is an int, so a fractional distance
         * must be made whole before it is passed to setDistance.
         */
        private double car_park_latitude;
        private double car_park_longitude;
        /**
         * price is an int here but a double in NearBeen.DataBean, so copying a price between the
         * two needs an explicit conversion.
         */
        private int price;
        private int free_time;
        private int teamwork;
        private String park_img;
        private int distance;
        private int count;
        private int remain_parking_spaces;
        private List<String> user_icons;//用户头像

        public int getAll_day() {
            return all_day;
        }

        public void setAll_day(int all_day) {
            this.all_day = all_day;
        }

        public String getPublic_start_time() {
            return public_start_time;
        }

        public void setPublic_start_time(String public_start_time) {
            this.public_start_time = public_start_time;
        }

        public String getPublic_end_time() {
            return public_end_time;
        }

        public void setPublic_end_time(String public_end_time) {
            this.public_end_time = public_end_time;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getHighest_price() {
            return highest_price;
        }

        public void setHighest_price(int highest_price) {
            this.highest_price = highest_price;
        }

        public int getToll_hour() {
            return toll_hour;
        }

        public void setToll_hour(int toll_hour) {
            this.toll_hour = toll_hour;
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

        public int getFree_time() {
            return free_time;
        }

        public void setFree_time(int free_time) {
            this.free_time = free_time;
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

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getRemain_parking_spaces() {
            return remain_parking_spaces;
        }

        public void setRemain_parking_spaces(int remain_parking_spaces) {
            this.remain_parking_spaces = remain_parking_spaces;
        }


        /**
         * This returns the stored list itself, or null if the list was never set. No copy is made.
         */
        public List<String> getUser_icons() {
            return user_icons;
        }

        public void setUser_icons(List<String> user_icons) {
            this.user_icons = user_icons;
        }
    }
}
