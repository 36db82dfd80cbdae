package com.st.xiaoqing.been;

/**
 * 预约共享车位的车牌. ReserveParkActivity reads each entry of "data" into a DataBean and shows the
 * first plate.
 */
public class ReserveParkShare {

    /**
     * One plate number.
     */
    public static class DataBean {

        private String car_plate_num;

        public String getCar_plate_num() {
            return car_plate_num;
        }

        public void setCar_plate_num(String car_plate_num) {
            this.car_plate_num = car_plate_num;
        }
    }
}
