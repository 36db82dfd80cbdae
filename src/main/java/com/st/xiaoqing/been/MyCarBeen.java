package com.st.xiaoqing.been;

/**
 * 我的车辆. MyCarActivity reads each plate of v1/car_plate/show_plate into a DataBean.
 */
public class MyCarBeen {

    /**
     * One plate. isSeclect is the tick of the edit mode in MyCarAdapter.
     */
    public static class DataBean {

        private String car_plate_num;
        private int car_plate_id;
        private boolean isSeclect;

        public String getCar_plate_num() {
            return car_plate_num;
        }

        public void setCar_plate_num(String car_plate_num) {
            this.car_plate_num = car_plate_num;
        }

        public int getCar_plate_id() {
            return car_plate_id;
        }

        public void setCar_plate_id(int car_plate_id) {
            this.car_plate_id = car_plate_id;
        }

        public boolean isSeclect() {
            return isSeclect;
        }

        public void setSeclect(boolean isSeclect) {
            this.isSeclect = isSeclect;
        }
    }
}
