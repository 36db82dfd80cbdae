/*
 * Holds a result record of an integer code, a message and a list of car parks, where each car park
 * also carries a nested list of ParkingSpacesBean entries for single spaces. Data is reached level
 * by level: a ShareBeen holds DataBean items, and each DataBean holds its spaces, all through
 * plain getters and setters with no validation. Nothing is copied on set or get, so a list handed
 * in is the same object handed back, and later changes to it show through. Unset object fields
 * stay null and unset numbers stay 0.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class ShareBeen {

    private int code;
    private String message;
    /**
     * Null until setData runs; an empty list and a missing list are distinct states that callers
     * must both handle.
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
     * One car park; it repeats the pricing and location fields of SearchMark.DataBean and adds
     * count, space_count, is_open and the parking_spaces list.
     */
    public static class DataBean {

        private int car_park_id;
        private String car_park_name;
        private String car_park_addr;
        private String parking_district;
        private double car_park_longitude;
        private double car_park_latitude;
        /**
         * price, free_time, toll_hour and highest_price are ints, and their setters store any
         * value, including negatives.
         */
        private int price;
        /**
         * count and space_count are separate fields with no code tying them to each other or to
         * the size of parking_spaces, so they can disagree.
         */
        private int count;
        private int free_time;
        private int toll_hour;
        private int highest_price;
        private int teamwork;
        private String park_img;
        private int have_camera;
        /**
         * distance is an int here, while SearchMark.DataBean keeps it as a double, so this field
         * cannot hold a fractional distance.
         */
        private int distance;
        private int space_count;
        /**
         * is_open is an int, not a boolean; nothing here restricts it to 0 and 1, so callers
         * comparing it should not assume only two values.
         */
        private int is_open;
        /**
         * Null until set; setting it stores the caller's list itself, so later changes to that
         * list also change this car park.
         */
        private List<ParkingSpacesBean> parking_spaces;

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getToll_hour() {
            return toll_hour;
        }

        public void setToll_hour(int toll_hour) {
            this.toll_hour = toll_hour;
        }

        /**
         * The accessor pairs are not grouped, so the setter for highest_price sits below the
         * have_camera accessors.
         */
        public int getHighest_price() {
            return highest_price;
        }

        public int getHave_camera() {
            return have_camera;
        }

        public void setHave_camera(int have_camera) {
            this.have_camera = have_camera;
        }

        public void setHighest_price(int highest_price) {
            this.highest_price = highest_price;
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

        public int getSpace_count() {
            return space_count;
        }

        public void setSpace_count(int space_count) {
            this.space_count = space_count;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ParkingSpacesBean> getParking_spaces() {
            return parking_spaces;
        }

        public void setParking_spaces(List<ParkingSpacesBean> parking_spaces) {
            this.parking_spaces = parking_spaces;
        }

        /**
         * One parking space inside a car park; it repeats car_park_id and the park's coordinates
         * and address, and nothing keeps these copies in step with the enclosing DataBean.
         */
        public static class ParkingSpacesBean {
            private int p_spaces_id;
            private int car_park_id;
            private int user_id;
            private int price;
            private int free_time;
            /**
             * p_spaces_num is a String, unlike the int p_spaces_id, so it can hold leading zeros
             * or letters.
             */
            private String p_spaces_num;
            /**
             * open_time and add_time are kept as raw Strings; no parsing or format check happens
             * here.
             */
            private String open_time;
            private int use_or_not;
            /**
             * review_id is a plain int, so an unset value and a real id of 0 both read as 0.
             */
            private int review_id;
            private String pos_img;
            private String opp_img;
            /**
             * permisstion_to_access and use_or_not are int flags with no range checks in this
             * class.
             */
            private int permisstion_to_access;
            /**
             * refuse_reason is typed Object, so it may hold a String, a number, null or a nested
             * structure; callers must check its type before casting.
             */
            private Object refuse_reason;
            private double car_park_latitude;
            private double car_park_longitude;
            private String car_park_addr;

            private String add_time;
            /**
             * This count belongs to the space and is separate from DataBean.count.
             */
            private int count;

            /**
             * Price and free_time are int here too, so fractional values cannot be held.
             */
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

            public int getP_spaces_id() {
                return p_spaces_id;
            }

            public void setP_spaces_id(int p_spaces_id) {
                this.p_spaces_id = p_spaces_id;
            }

            public int getCar_park_id() {
                return car_park_id;
            }

            public void setCar_park_id(int car_park_id) {
                this.car_park_id = car_park_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getP_spaces_num() {
                return p_spaces_num;
            }

            public void setP_spaces_num(String p_spaces_num) {
                this.p_spaces_num = p_spaces_num;
            }

            public int getUse_or_not() {
                return use_or_not;
            }

            public void setUse_or_not(int use_or_not) {
                this.use_or_not = use_or_not;
            }

            public int getReview_id() {
                return review_id;
            }

            public void setReview_id(int review_id) {
                this.review_id = review_id;
            }

            public String getPos_img() {
                return pos_img;
            }

            public void setPos_img(String pos_img) {
                this.pos_img = pos_img;
            }

            public String getOpp_img() {
                return opp_img;
            }

            public void setOpp_img(String opp_img) {
                this.opp_img = opp_img;
            }

            public int getPermisstion_to_access() {
                return permisstion_to_access;
            }

            public void setPermisstion_to_access(int permisstion_to_access) {
                this.permisstion_to_access = permisstion_to_access;
            }

            public Object getRefuse_reason() {
                return refuse_reason;
            }

            public void setRefuse_reason(Object refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getOpen_time() {
                return open_time;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
            }
        }
    }
}
