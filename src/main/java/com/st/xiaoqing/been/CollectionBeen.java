/*
 * Holds a status code, a message and a list of car-park entries, each with location, distance,
 * pricing, opening hours, spaces left, a photo string and user icon strings. The outer class only
 * wraps that list, and the nested DataBean is filled and read through its setters and getters. No
 * method checks, converts or derives a value, so on a fresh object each int reads 0, each string
 * and list reads null and the selection flag reads false.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class CollectionBeen {

    private int code;
    private String message;
    /**
     * Null until setData is called; getData returns this same list, so edits made through the
     * returned reference change this object's contents.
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
     * Static nested class, so entries can be created without an outer CollectionBeen; nothing here
     * links count, distance or the icons list to one another.
     */
    public static class DataBean {

        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        private int price;
        private int remain_parking_spaces;
        /**
         * Coordinates are stored as given with no range check, so a value such as 200.0 is kept
         * unchanged.
         */
        private double car_park_latitude;
        private double car_park_longitude;
        /**
         * Held as an int, so a fractional distance must be cut before it is set; casting 1234.7 to
         * int stores 1234.
         */
        private int distance;
        private int count;

        /**
         * Separate from car_park_id; the two ids are never compared or linked in this class.
         */
        private int p_coll_id;


        private String park_img;//停车场图片
        /**
         * An int rather than a boolean, so any integer is accepted and no value-to-meaning mapping
         * is enforced here; the same holds for is_open and all_day.
         */
        private int have_camera;//是否有监控

        /**
         * Null unless set; getUser_icons hands back the stored reference, not a copy.
         */
        private List<String> user_icons;

        /**
         * Free time, toll interval and highest price are plain ints with no unit conversion,
         * bounds or cross-check, so a highest_price below price is accepted.
         */
        private int free_time;//每天多少免费停车时长

        private int toll_hour;//多长时间收费一次

        private int highest_price;//最高收费

        private int is_open;//是否开放

        /**
         * Current, start and end times are raw strings that are never parsed here, so working out
         * whether a park is open now is left to callers, and any format passes through unchanged.
         */
        private String now_time;//当前时间

        private String public_start_time;//开放时间
        private String public_end_time;//开放结束时间

        private int all_day;//是否24小时

        /**
         * Only changed through setSeclect; because the accessors follow the boolean is/set
         * pattern, bean tools see the property as seclect.
         */
        private boolean isSeclect;//私有属性，判断是否选择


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

        public int getAll_day() {
            return all_day;
        }

        public void setAll_day(int all_day) {
            this.all_day = all_day;
        }

        public boolean isSeclect() {
            return isSeclect;
        }

        public void setSeclect(boolean seclect) {
            isSeclect = seclect;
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

        public int getFree_time() {
            return free_time;
        }

        public void setFree_time(int free_time) {
            this.free_time = free_time;
        }

        public int getP_coll_id() {
            return p_coll_id;
        }

        public void setP_coll_id(int p_coll_id) {
            this.p_coll_id = p_coll_id;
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getRemain_parking_spaces() {
            return remain_parking_spaces;
        }

        public void setRemain_parking_spaces(int remain_parking_spaces) {
            this.remain_parking_spaces = remain_parking_spaces;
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

        public List<String> getUser_icons() {
            return user_icons;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through this
         * entry.
         */
        public void setUser_icons(List<String> user_icons) {
            this.user_icons = user_icons;
        }
    }
}
