/*
 * Holds a status code, a message and a list of DataBean entries describing parks, with fields for
 * capacity, pricing, hours, coordinates and income. Setters store values and getters return them
 * unchanged. The list is kept by reference, and nothing validates ranges or formats. Unset fields
 * keep Java defaults, so a missing number reads as 0 and a missing string or list reads as null.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class PublicBeen {

    private int code;
    private String message;
    /**
     * This is null until setData is called. Callers share this list object with the holder.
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

        /**
         * The field is spelled pubic_spaces_id here and in its accessors, so getPubic_spaces_id is
         * the name to call.
         */
        private int pubic_spaces_id;
        /**
         * all_day, teamwork, have_camera and count are plain ints. No value is checked or mapped
         * to a meaning here.
         */
        private int all_day;
        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        private String parking_district;
        /**
         * The remaining-spaces count has no lower bound, so a negative value is stored as given.
         */
        private int remain_parking_spaces;
        private double car_park_latitude;
        private double car_park_longitude;
        /**
         * Income is a double while price is an int, so fractional income is kept but a fractional
         * price cannot be stored.
         */
        private double car_park_income;
        private int price;
        private int free_time;
        private int teamwork;
        private String park_img;
        private int toll_hour;
        private int have_camera;
        private int count;
        /**
         * now_time and the public start and end times below are unparsed strings, and no
         * comparison among them is made here.
         */
        private String now_time;
        /**
         * highest_price and price are independent ints. Nothing keeps price at or below
         * highest_price.
         */
        private int highest_price;
        private String public_start_time;
        private String public_end_time;
        /**
         * distance is an int, so any computed distance must be made whole before it is passed to
         * setDistance.
         */
        private int distance;

        public int getHighest_price() {
            return highest_price;
        }

        public void setHighest_price(int highest_price) {
            this.highest_price = highest_price;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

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

        public int getPubic_spaces_id() {
            return pubic_spaces_id;
        }

        public void setPubic_spaces_id(int pubic_spaces_id) {
            this.pubic_spaces_id = pubic_spaces_id;
        }

        public int getCar_park_id() {
            return car_park_id;
        }

        public void setCar_park_id(int car_park_id) {
            this.car_park_id = car_park_id;
        }

        public int getRemain_parking_spaces() {
            return remain_parking_spaces;
        }

        public void setRemain_parking_spaces(int remain_parking_spaces) {
            this.remain_parking_spaces = remain_parking_spaces;
        }

        public double getCar_park_income() {
            return car_park_income;
        }

        public void setCar_park_income(double car_park_income) {
            this.car_park_income = car_park_income;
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
    }
}
