/*
 * Immutable holder for a time string and an added mileage, set once in the constructor and only
 * read back through the getters.
 */
package com.st.xiaoqing.been;

public class EventBusDriving {
    private String mTime;
    private double mAddMiles;

    public String getmTime() {
        return mTime;
    }

    public double getmAddMiles() {
        return mAddMiles;
    }

    /**
     * 刷新line行驶路程和时间
     * @param mTime 时间
     * @param mAddMiles  距离
     */
    public EventBusDriving(String mTime , double mAddMiles){
        this.mTime = mTime;
        this.mAddMiles = mAddMiles;
    }
}
