package com.st.xiaoqing.been;

/**
 * 共享过期. JiGuangReceiver reads each entry of "data" of v1/CarParkJoin/space_time_out into a
 * DataBean and offers to set the first space again.
 */
public class ShareReSet {

    /**
     * One shared space whose sharing time ran out.
     */
    public static class DataBean {

        private String p_spaces_num;
        private int use_or_not;
        private int car_park_id;
        private String car_park_name;
        private String start_time;
        private String end_time;

        public String getP_spaces_num() {
            return p_spaces_num;
        }

        public void setP_spaces_num(String p_spaces_num) {
            this.p_spaces_num = p_spaces_num;
        }

        public void setUse_or_not(int use_or_not) {
            this.use_or_not = use_or_not;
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
