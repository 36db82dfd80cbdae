/*
 * Keeps one shared parking space per DataBean as plain fields with getters and setters. Nothing is
 * computed or checked, so each getter returns exactly what its setter last received, and a field
 * never set keeps Java's default (0, 0.0 or null).
 */
package com.st.xiaoqing.been;

/**
 * 我的共享车位. IssueShareFragment reads the show_parking_review reply's "data" entries into
 * DataBeans by hand.
 */
public class SharePark {

    /**
     * One shared space. permisstion_to_access 0 under review, 1 passed, 2 refused; space_switch 1
     * is on.
     */
    public static class DataBean {

        private String car_park_name;
        private String car_park_addr;
        /**
         * Held as text, not a number, so the space number is shown just as it was received.
         */
        private String p_spaces_num;
        /**
         * The setter stores any int unchecked. An entry never given this value reads 0, the
         * under-review state.
         */
        private int permisstion_to_access;
        private int p_spaces_id;
        /**
         * A double, so a fractional price is kept as it was set.
         */
        private double price;
        /**
         * Left unset it stays 0, which is not the on value 1, so such a space reads as switched
         * off.
         */
        private int space_switch;
        /**
         * Start and end are kept as two separate strings and are never parsed or compared, so an
         * end before the start is not caught here.
         */
        private String start_time;
        private String end_time;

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

        public String getP_spaces_num() {
            return p_spaces_num;
        }

        public void setP_spaces_num(String p_spaces_num) {
            this.p_spaces_num = p_spaces_num;
        }

        public int getPermisstion_to_access() {
            return permisstion_to_access;
        }

        public void setPermisstion_to_access(int permisstion_to_access) {
            this.permisstion_to_access = permisstion_to_access;
        }

        public int getP_spaces_id() {
            return p_spaces_id;
        }

        public void setP_spaces_id(int p_spaces_id) {
            this.p_spaces_id = p_spaces_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSpace_switch() {
            return space_switch;
        }

        public void setSpace_switch(int space_switch) {
            this.space_switch = space_switch;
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
    }
}
