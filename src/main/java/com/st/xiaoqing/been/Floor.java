package com.st.xiaoqing.been;

/**
 * 地下停车场楼层. DialogFactory.showNumbleFloorSelect reads each entry of the "data" array of
 * v2/CarParkJoin/show_park_floor into a DataBean by hand; FloorAdapter lists them.
 */
public class Floor {

    /**
     * One floor: floor is the number sent back on selection, floor_info the text shown.
     */
    public static class DataBean {

        private int floor_id;
        private int car_park_id;
        private int floor;
        private String floor_info;

        public void setFloor_id(int floor_id) {
            this.floor_id = floor_id;
        }

        public void setCar_park_id(int car_park_id) {
            this.car_park_id = car_park_id;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getFloor_info() {
            return floor_info;
        }

        public void setFloor_info(String floor_info) {
            this.floor_info = floor_info;
        }
    }
}
