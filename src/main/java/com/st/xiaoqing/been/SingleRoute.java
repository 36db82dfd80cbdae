package com.st.xiaoqing.been;

/**
 * EventBus event for SingleRouteCalculateActivity, built like MainBeen. A getmAge() of 1 closes the
 * navigation screen.
 */
public class SingleRoute {
    private String mName;
    private double mLat;
    private double mLon;
    private int mAge;
    private int mType;

    public SingleRoute(String mName, double mLat, double mLon, int mAge, int mType) {
        this.mName = mName;
        this.mLat = mLat;
        this.mLon = mLon;
        this.mAge = mAge;
        this.mType = mType;
    }

    public int getmAge() {
        return mAge;
    }
}
