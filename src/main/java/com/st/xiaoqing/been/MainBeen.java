package com.st.xiaoqing.been;

/**
 * The app-wide EventBus event that MainActivity receives. getmAge() picks what the main screen
 * does (1 home car card, 2 personal centre, 3 recommend a park near mLat/mLon, 12 to 16 timer
 * texts taken from mName, ...); mType is an extra for the home car card. All values are set only in
 * the constructor.
 */
public class MainBeen {
    private String mName;
    private double mLat;
    private double mLon;
    private int mAge;
    private int mType;

    /**
     * @param mName 显示的文字（计时等）
     * @param mLat  纬度
     * @param mLon  经度
     * @param mAge  事件类型
     * @param mType 附加类型
     */
    public MainBeen(String mName, double mLat, double mLon, int mAge, int mType) {
        this.mName = mName;
        this.mLat = mLat;
        this.mLon = mLon;
        this.mAge = mAge;
        this.mType = mType;
    }

    public String getmName() {
        return mName;
    }

    public double getmLat() {
        return mLat;
    }

    public double getmLon() {
        return mLon;
    }

    public int getmAge() {
        return mAge;
    }

    public int getmType() {
        return mType;
    }
}
