package com.st.xiaoqing.been;

/**
 * EventBus event for ParkDetailActivity, built like MainBeen. A getmAge() of 1 (posted after a
 * login started from that screen) makes it reload the car park.
 */
public class ParkDetailReginrd {
    private String mName;
    private double mLat;
    private double mLon;
    private int mAge;
    private int mType;

    public ParkDetailReginrd(String mName, double mLat, double mLon, int mAge, int mType) {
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
