/*
 * Holds a status code, a message and a list of DataBean entries. Each entry carries a park's name,
 * address and price, an image list, and a nested list of SpacesBean records. SpacesBean repeats
 * park-level fields such as name, address, coordinates and prices next to per-space ones like the
 * space number, floor and plate, so a single space record carries those values itself. Everything
 * is stored and returned by reference with no validation, and unset fields stay 0, false or null.
 */
package com.st.xiaoqing.been;

import java.util.List;

/**
 * 停车点详细信息
 */
public class ParkPointDetail {

    private int code;
    private String message;
    /**
     * This is null until setData is called. getData returns the same list object, not a copy.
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
     * DataBean is a static nested class, so an entry and its spaces list can be built
     * independently of the outer object.
     */
    public static class DataBean {

        private String car_park_name;
        private String car_park_addr;
        /**
         * This is the park-level price. SpacesBean has its own price field, and nothing here keeps
         * the two equal.
         */
        private int price;
        private List<String> park_imgs;
        /**
         * This is null until setSpaces is called. Null and an empty list are distinct, so callers
         * iterating getSpaces must handle both.
         */
        private List<SpacesBean> spaces;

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

        public List<SpacesBean> getSpaces() {
            return spaces;
        }

        public void setSpaces(List<SpacesBean> spaces) {
            this.spaces = spaces;
        }

        /**
         * One parking space record. Its per-space fields (ids, floor, plate, and the switch and
         * use flags) sit beside copies of park-level data.
         */
        public static class SpacesBean {

            /**
             * These three camelCase fields differ from the snake_case ones below. Their accessors
             * follow bean naming, so isPublic/setPublic expose a property called public and
             * isFromElseYes/setFromElseYes expose one called fromElseYes.
             */
            private boolean isPublic;
            private int mType;
            private boolean isFromElseYes;

            /**
             * p_spaces_id and car_park_id are separate ints. Nothing here ties car_park_id to the
             * enclosing DataBean.
             */
            private int p_spaces_id;
            private int car_park_id;
            private int user_id;
            private int floor;
            /**
             * The plate and the space number are strings, so values with letters or leading zeros
             * are kept exactly as given.
             */
            private String car_plate_num;
            private String p_spaces_num;
            /**
             * use_or_not, space_switch and is_self are int flags, not booleans, and any int value
             * is accepted for them.
             */
            private int use_or_not;
            private int space_switch;
            private int is_self;
            /**
             * The four time values are held as unparsed strings. The order of start_time and
             * end_time is not checked.
             */
            private String start_time;
            private String end_time;
            private String now_time;
            private String open_time;
            /**
             * free_time, toll_hour, highest_price and price are ints stored as given, and no fee
             * is computed from them in this class.
             */
            private int free_time;
            private int toll_hour;
            private int highest_price;
            private int price;
            /**
             * count and remain_parking_spaces are independent ints. Nothing derives one from the
             * other or keeps either non-negative.
             */
            private int remain_parking_spaces;
            private int have_camera;
            private int all_day;
            private int count;
            private int is_open;
            /**
             * This image list is separate from the park_imgs field of DataBean, and setting one
             * does not change the other.
             */
            private List<String> park_imgs;
            private String car_park_name;
            private String car_park_addr;
            /**
             * The coordinates default to 0.0, which cannot be told apart from a stored zero.
             */
            private double car_park_latitude;
            private double car_park_longitude;

            public List<String> getPark_imgs() {
                return park_imgs;
            }

            public void setPark_imgs(List<String> park_imgs) {
                this.park_imgs = park_imgs;
            }

            public int getIs_self() {
                return is_self;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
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

            public int getAll_day() {
                return all_day;
            }

            public void setAll_day(int all_day) {
                this.all_day = all_day;
            }

            public String getNow_time() {
                return now_time;
            }

            public void setNow_time(String now_time) {
                this.now_time = now_time;
            }

            public boolean isPublic() {
                return isPublic;
            }

            /**
             * public is a reserved word in Java, so it cannot be used as the parameter name. The
             * value goes into the isPublic field.
             */
            public void setPublic(boolean aPublic) {
                isPublic = aPublic;
            }

            /**
             * getmType and setmType keep the m prefix in the property name, unlike the is-prefixed
             * booleans above.
             */
            public int getmType() {
                return mType;
            }

            public void setmType(int mType) {
                this.mType = mType;
            }

            public boolean isFromElseYes() {
                return isFromElseYes;
            }

            public void setFromElseYes(boolean fromElseYes) {
                isFromElseYes = fromElseYes;
            }

            public int getRemain_parking_spaces() {
                return remain_parking_spaces;
            }

            public void setRemain_parking_spaces(int remain_parking_spaces) {
                this.remain_parking_spaces = remain_parking_spaces;
            }

            public int getToll_hour() {
                return toll_hour;
            }

            public void setToll_hour(int toll_hour) {
                this.toll_hour = toll_hour;
            }

            public String getOpen_time() {
                return open_time;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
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

            public int getFloor() {
                return floor;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public String getCar_plate_num() {
                return car_plate_num;
            }

            public void setCar_plate_num(String car_plate_num) {
                this.car_plate_num = car_plate_num;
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

            public int getSpace_switch() {
                return space_switch;
            }

            public void setSpace_switch(int space_switch) {
                this.space_switch = space_switch;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
