/*
 * Holds a status code, a message and a list of car-park entries, each carrying position, distance,
 * pricing rules, opening hours, spaces left and an income figure. The nested DataBean declares its
 * fields in two groups with accessors between them, and that order has no effect on behaviour.
 * Compared with CollectionBeen.DataBean, it adds parking_district, pubic_spaces_id,
 * car_park_income and teamwork, and has no user icon list, p_coll_id or selection flag. Everything
 * is plain storage: no method validates, converts or derives a value.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class MapListBeen {

    private int code;
    private String message;
    /**
     * Null until setData is called; getData returns the stored list, not a copy.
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
     * Static nested, so entries can be created without an outer MapListBeen.
     */
    public static class DataBean {
        /**
         * toll_hour, free_time and highest_price are plain ints with no unit, bounds or
         * cross-check, so a highest_price of 0, for instance, is stored as is.
         */
        private int toll_hour;//多长时间收费一次
        /**
         * Held as an int instead of a boolean, so any integer is accepted; the same applies to
         * is_open, have_camera and teamwork.
         */
        private int all_day;//停车场是否二十四小时营业

        private int free_time;//每天多少时间免费

        private int highest_price;//最高收费

        private int is_open;//是否开放

        private String parking_district;//楼栋编号
        /**
         * now_time and the opening times are raw strings that are never parsed here, so deciding
         * whether a park is open is left to callers.
         */
        private String now_time;
        private String public_start_time;//开放时间
        private String public_end_time;//开放结束时间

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

        /**
         * An int id kept apart from car_park_id; the accessors below use exactly this name.
         */
        private int pubic_spaces_id;//公共空间编号

        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        /**
         * price is an int while car_park_income is a double, so a fractional value like 12.5
         * survives only in the income field.
         */
        private int price;
        /**
         * No lower bound is applied; zero or negative counts are stored as given.
         */
        private int remain_parking_spaces;
        /**
         * Coordinates are stored as received with no range check.
         */
        private double car_park_latitude;
        private double car_park_longitude;
        private double car_park_income;
        /**
         * An int, so a fractional distance must be cut before it is set; casting 850.9 to int
         * stores 850.
         */
        private int distance;
        /**
         * Plain int with no link to remain_parking_spaces or any other field.
         */
        private int count;

        /**
         * A string with no format check; null when unset.
         */
        private String park_img;//停车场图片
        private int have_camera;//是否有监控

        private int teamwork;//是否协同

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
